/*
 * Screen where the user enters a name and ID number, filled in either by hand or by OCR of a
 * camera photo, and submits them for real-name checks through IDVerifyPresenter. The OCR path
 * requests permissions and opens the camera, stores the resolved file path in onActivityResult,
 * then asks the presenter for OCR, and the success callback fills both fields. Confirm calls
 * safeVerifyCertificate, and its callback branches on verifyStatus. "1" goes on to updateRealAuth,
 * while "2" and "3" forward the entered data to the user-verify screen and close this one.
 * companyAccountItem is shared between callbacks, so safeVerifyCertificateSuccess must run before
 * checkFaceAuthResultSuccess.
 */
package com.elrazo.hkshanghutong.view.mine.activity.bind.idVerify

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.mine.VerifyCertificateResponse
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.model.data.verify.UpdateFaceAuthResponse
import com.elrazo.hkshanghutong.model.data.verify.UpdateRealAuthResponse
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PhotoUtils
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.mine_activity_id_verify.*

class IDVerifyActivity : BackBaseActivity<IDVerifyContract.View, IDVerifyPresenter>(), IDVerifyContract.View {

    // Taken from the incoming extras in initView. It is passed on as CASH_COME_SOURCE only when
    // verifyCertificateSuccess gets status "1".
    private var mCashSource : String? = null
    private var sex : Int = 0
    private var hasGotToken = false

    private val REQUEST_CODE_CAMERA = 101

    private var dialog: ProgressDialog?=null

    private var OCRtoken: String = ""

    // An empty string means no usable photo. It is set only when a camera result resolves to a
    // path, cleared when reading fails, and read by the presenter through getCurrImagePath.
    private var mCurrImagePath: String = ""

    private var electronicAttest : Boolean? = null

    override fun getChildPresent(): IDVerifyPresenter =
        IDVerifyPresenter()

    // Status "1" opens the info screen but keeps this one open. "2" and "3" hand off the ID and
    // name and finish. Any other status does nothing.
    override fun verifyCertificateSuccess(info: VerifyCertificateResponse.VerifyCertificateInfo) {
        when(info.verifyStatus){
            "1" -> {
                mDeliveryData?.putString("CASH_COME_SOURCE", mCashSource)
                NavigationManager.goToShowInfoActivity(this, mDeliveryData)
            }
            "2" -> {
                mDeliveryData?.putString("ID_VERIFY_CERT_NBR", getID())
                mDeliveryData?.putString("ID_VERIFY_NAME", getName())
                mDeliveryData?.putString("status", info.verifyStatus)
                NavigationManager.goToUserVerifyActivity(this, mDeliveryData)
                finish()
            }
            "3" -> {
                mDeliveryData?.putString("ID_VERIFY_CERT_NBR", getID())
                mDeliveryData?.putString("ID_VERIFY_NAME", getName())
                // Status "3" is forwarded as "2", so the next screen gets the same status value as
                // in the "2" branch.
                mDeliveryData?.putString("status", "2")
                NavigationManager.goToUserVerifyActivity(this, mDeliveryData)
                finish()
            }
        }
    }

    override fun verifyCertificateFail(msg: String?) {
        showToast(msg)
    }

    // Set by safeVerifyCertificateSuccess and read with !! by checkFaceAuthResultSuccess. If that
    // check succeeds before any safe-verify result arrives, the call throws.
    private var companyAccountItem: CompanyAccountRealNameResponse.CompanyAccountRealNameItem? = null
    override fun safeVerifyCertificateSuccess(info: CompanyAccountRealNameResponse.CompanyAccountRealNameItem) {
        companyAccountItem = info
        if ("1" == info?.verifyStatus){
            // Status "1" needs no further screen and goes straight to updateRealAuth with the item
            // just stored.
            mPresenter?.updateRealAuth(companyAccountItem!!)
        }else if("2" == info?.verifyStatus){
            mDeliveryData?.putString("ID_VERIFY_CERT_NBR", getID())
            mDeliveryData?.putString("ID_VERIFY_NAME", getName())
            mDeliveryData?.putString("status", info.verifyStatus)
            // The photo path is added only after a successful capture, so typing the fields by
            // hand sends no cardIdPhoto.
            if (!TextUtils.isEmpty(mCurrImagePath)){
                mDeliveryData?.putString("cardIdPhoto", mCurrImagePath)
            }
            NavigationManager.goToUserVerifyActivity(this, mDeliveryData)
            finish()
        }else if("3" == info?.verifyStatus){
            mDeliveryData?.putString("ID_VERIFY_CERT_NBR", getID())
            mDeliveryData?.putString("ID_VERIFY_NAME", getName())
            mDeliveryData?.putString("status", "2")
            NavigationManager.goToUserVerifyActivity(this, mDeliveryData)
            finish()
        }
    }

    override fun safeVerifyCertificateFail(msg: String) {
        showToast(msg)
    }

    override fun checkFaceAuthResultSuccess(info: UpdateFaceAuthResponse.UpdateFaceAuthInfo) {
        mPresenter?.updateRealAuth(companyAccountItem!!)
    }

    override fun checkFaceAuthResultFail(msg: String) {
        showToast(msg)
    }

    override fun UpdateRealAuthResultSuccess(info: UpdateRealAuthResponse.UpdateRealAuthInfo) {
        // The confirm button closes the activity, so a finished real-name update returns the user
        // to the previous screen.
        CommonDialogFragment.CommonDialogBuilder()
                .setMessage("认证成功")
                .setTitle("温馨提示")
                .setConfirmBtn("确认") {
                    this.finish()
                }
                .isAutoDismiss(true)
                .build().show(supportFragmentManager, "test")
    }

    override fun UpdateRealAuthResultFail(info: UpdateRealAuthResponse.UpdateRealAuthInfo) {
        showToast(info.msg)
    }

    override fun queryOCRInfoSuccess(info: OCRInfoResponse.OCRInfo) {
        this.mName.setText(info.name.toString())
        this.mID.setText(info.certid.toString())
    }

    override fun queryOCRInfoFail(msg: String) {
        showToast(msg)
    }

    // Reads the field's current text rather than the OCR result, so manual edits after OCR are
    // what gets submitted.
    override fun getName(): String {
        return mName.text.toString()
    }

    override fun getCurrImagePath(): String = mCurrImagePath

    override fun getID(): String {
        return mID.text.toString()
    }

    override fun getLayoutID(): Int {
        return R.layout.mine_activity_id_verify
    }

    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mBankCardOCR -> {
                // Camera and storage access are requested before the camera opens, because the
                // photo is written to and then read back from storage.
                val rxPermissions = RxPermissions(this)
                rxPermissions
                        .request(Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe {
                            bankCamera()
                        }
            }
            com.pos.fuyu.R.id.mConfirm ->{
                mPresenter?.safeVerifyCertificate()
            }
        }
    }

    private fun bankCamera() {
        // The returned Uri is kept in a field, because onActivityResult only gets the request code
        // and has to find the captured file through it.
        uri = PhotoUtils.openCamera(this, null, "pic")
    }

    private var uri : Uri? = null

    override fun initListener() {
        super.initListener()
        mConfirm.setOnClickListener(this)
        mBankCardOCR.setOnClickListener(this)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed camera results are ignored, so mCurrImagePath keeps any earlier
        // photo path.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // photo taken by the camera opened in bankCamera()
                PhotoUtils.REQUEST_CODE_CAMERA -> try {
                    // The system is notified of the new image before its absolute path is
                    // resolved.
                    PhotoUtils.updateSystem(this, uri)
                    val realPathFromURI = PhotoUtils.getFileAbsolutePath(this, uri)
                    // If the path cannot be resolved, the !! throws. The catch then skips the OCR
                    // query, clears mCurrImagePath and tells the user.
                    mCurrImagePath = realPathFromURI!!
                    mPresenter?.queryOCRInfo()
                } catch (e: Exception) {
                    mCurrImagePath = ""
                    showToast("图片读取失败，请重新拍摄")
                }
                else -> {
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("实名认证")

        // Stored but not read again in the code shown.
        electronicAttest = mReceiverData?.getBoolean("ELECTRONIC_ACCOUNT_ATTEST")

        mCashSource = mReceiverData?.getString("CASH_COME_SOURCE")
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
