/*
 * Shows a form for adding supplementary account and bank card details. On start it asks the
 * presenter for the existing binding details and fills the text fields and three image views from
 * them. Tapping the hand-held ID area opens a choice dialog that starts a gallery pick or a camera
 * capture through TakePhoto. The resulting local path is stored and the presenter uploads it,
 * reading the path, the slot label and the upload statuses back through this activity's getters.
 * Next passes the loaded detail to addRealAuth, and the result is routed by the group code the
 * starting screen supplied.
 */
package com.elrazo.hkshanghutong.view.quick.activity.complemental

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardDetailResponse
import com.elrazo.hkshanghutong.model.data.mine.SprataModifyOfficeBindCardResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeDetailResponse
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import kotlinx.android.synthetic.main.quick_activity_complemental_card.*

import java.io.File

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.compress.CompressConfig
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TResult
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.TakePhotoInvocationHandler

/**
 * 快捷-我的 -补充信息
 */
class ComplementalActivity : BackBaseActivity<ComplementalContract.View,ComplementalPresenter>(),ComplementalContract.View,
        ChoiceDialog.ChooseItemListener{

    /**
     * Created lazily by getTakePhoto, so always go through that method to get the permission proxy
     * and the compression settings.
     */
    private var takePhoto: TakePhoto? = null
    /**
     * Kept only when the permission check answers WAIT, so that onRequestPermissionsResult can
     * resume the pending photo call.
     */
    private var invokeParam: InvokeParam? = null
    /**
     * Local path of the last picked or captured image. takeSuccess sets it before upload, the
     * presenter reads it through getCurrImagePath, and uploadSuccess displays it.
     */
    private var mCurrImagePath: String? = null
    /**
     * Label of the image slot being filled. uploadSuccess compares it with four fixed labels, so
     * any other value, including null, leaves every status field unchanged.
     */
    private var mCurrNameType: String? = null
    /**
     * Set by getOfficeSprataBindCarDetailSuccess and sent unchanged to addRealAuth. It stays null
     * until that response arrives.
     */
    private var info : OfficeSprataBindCardDetailResponse.OfficeSprataBindCardDetailInfo ?= null
    private var mGroupCode : String ?= null
    /**
     * Each status starts empty and holds the server file path once an upload for its slot
     * succeeds. It becomes empty again if the response carried no path.
     */
    private var uploadFaceFrontStatus = ""
    private var uploadFaceBackStatus = ""
    private var uploadFaceHandStatus = ""
    private var uploadBankStatus = ""
    /**
     * Set only when sprataVerificationSuccess receives a non-blank transId, so it keeps its
     * previous value otherwise.
     */
    private var transID = ""

    ///////////////////////////////////////////////////////////////////////////
    // Function
    ///////////////////////////////////////////////////////////////////////////

    private fun hideSoftKeyBoard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // peekDecorView returns null before the window's decor view exists, and in that case there
        // is no keyboard to hide.
        val v = window.peekDecorView()
        if (null != v) {
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }
    /**
     * 显示输入法
     */
    private fun showSoftKeyBorad(et: EditText) {
        //设置可获得焦点
        et.requestFocus()
        //获取InputMethodManager，显示输入法
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(et,InputMethodManager.SHOW_IMPLICIT)
    }

    override fun getChildPresent(): ComplementalPresenter {
        return ComplementalPresenter()
    }

    override fun getLayoutID(): Int {
        return R.layout.quick_activity_complemental_card
    }

    override fun getUploadFaceFrontStatus(): String = uploadFaceFrontStatus

    override fun getUploadFaceBackStatus(): String = uploadFaceBackStatus

    override fun getUploadFaceHandStatus(): String = uploadFaceHandStatus

    override fun getUploadBankStatus(): String = uploadBankStatus

    override fun getCurrImagePath(): String? = mCurrImagePath

    override fun getCurrNameType(): String? = mCurrNameType

    override fun getTransID(): String = transID

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("绑定结算卡")
        // If the starting data lacks this key, the value is null and addRealAuthSuccess matches
        // neither branch.
        mGroupCode = mReceiverData?.getString("HOME_GROUP_CODE")
    }

    override fun initListener() {
        super.initListener()
        mUploadFaceHand.setOnClickListener(this)
        mSlNext.setOnClickListener(this)//下一步按钮
        // The detail request starts here, after the listeners are set. If it fails, the activity
        // finishes.
        mPresenter?.getOfficeSprataBindCarDetail()
    }

    override fun uploadSuccess(it: UploadPicResponse.UploadPicInfo) {
        // Routes the uploaded path to the slot chosen before the picker opened. For example, the
        // label "手持身份证照" stores the path in uploadFaceHandStatus and shows the local file in
        // mSdvFaceHand.
        when(mCurrNameType){
            "手持身份证照" -> {
                uploadFaceHandStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath ?: "", mSdvFaceHand)
            }
            "身份证正面" -> {
                uploadFaceFrontStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath ?: "", mSdvFaceFront)

            }
            "身份证反面" -> {
                uploadFaceBackStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath ?: "", mSdvFaceBack)

            }
            "银行卡正面" -> {
                uploadBankStatus = it.filePath ?: ""
                FrescoUtils.loadLocalImage(mCurrImagePath ?: "", mSdvBank)
            }
        }
    }

    override fun uploadFail(it: UploadPicResponse.UploadPicInfo) {
        showToast(it.msg)
    }


    override fun takeSuccess(result: TResult?) {
        // A missing result or image gives an empty path, but the upload is still requested.
        mCurrImagePath = result?.image?.originalPath ?: ""
        mPresenter?.upload()

    }

    override fun takeFail(result: TResult?, msg: String?) {
        showToast(msg)

    }

    override fun takeCancel() {

    }
    override fun invoke(invokeParam: InvokeParam?): PermissionManager.TPermissionType {
        // TakePhotoInvocationHandler calls this before each photo method runs. invokeParam must be
        // non-null here.
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam!!.method)
        if(PermissionManager.TPermissionType.WAIT == type){
            this.invokeParam = invokeParam
        }
        return type
    }


    override fun getOfficeSprataBindCarDetailSuccess(it: OfficeSprataBindCardDetailResponse.OfficeSprataBindCardDetailInfo) {
        info = it
        mName.setText(it.name)
        mID.setText(it.certNbr)
        mStartTime.setText(it.certStime)
        //证件结束时间证件结束时间若为00000000或者20991231展示长期，其他正常展示
        if(it.certEtime == "00000000" || it.certEtime == "20991231"){
            // Only the two listed values are replaced. Any other end date, including null, goes to
            // the field as is.
            mEndTime.setText("长期")
        }else{
            mEndTime.setText(it.certEtime)
        }
        mSettlementAccount.setText(it.accountNo)
        mAreaTV.setText("${it.provinceName}${it.cityName}")
        mBankTV.setText(it.openBankName)
        // Null URLs become empty strings before loading. The hand-held photo view is not filled
        // from the detail.
        var faceUrl = it.certFace ?: ""
        FrescoUtils.loadImage(faceUrl, mSdvFaceFront)
        faceUrl = it.certBack ?: ""
        FrescoUtils.loadImage(faceUrl, mSdvFaceBack)
        faceUrl = it.bankImg ?: ""
        FrescoUtils.loadImage(faceUrl, mSdvBank)
    }

    override fun getOfficeSprataBindCarDetailFail(it: OfficeSprataBindCardDetailResponse.OfficeSprataBindCardDetailInfo) {
        showToast(it.msg)
        finish()
    }

    override fun sprataVerificationSuccess(it: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo) {
        val transId = it.transId
        if (transId.isNullOrBlank()) {
            showToast("transId为空")
        } else {
            transID = transId
        }
    }

    override fun sprataVerificationFail(it: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo) {
        showToast(it.msg)
    }

    override fun sprataOfficeBindcardSuccess(it: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo) {
        // Both buttons pass mDeliveryData to the next screen and finish this one. Cancel leads to
        // collection and confirm leads to card binding.
        CommonDialogFragment.CommonDialogBuilder()
                .setMessage("点击去绑卡进行绑卡，取消进入收款界面")
                .setTitle("温馨提示")
                .setCancelBtn("取消"){
                    NavigationManager.goToQuickCollectActivity(this, mDeliveryData)
                    finish()
                }
                .setConfirmBtn("去绑卡"){
                    NavigationManager.goToQuickBindCardActivity(this, mDeliveryData)
                    finish()
                }
                .isAutoDismiss(true).build().show(supportFragmentManager, "test")
    }

    override fun sprataOfficeBindcardFail(it: SprataModifyOfficeBindCardResponse.SprataModifyOfficeBindCardInfo) {
        showToast(it.msg)
    }

    override fun addRealAuthSuccess(it: OnlineTradeDetailResponse.OnlineTradeDetailInfo) {
        // Group "9" goes straight to the result screen. Group "10" shows a completion dialog whose
        // button finishes the activity. Any other value, null included, does nothing.
        when(mGroupCode){
            "9" -> {
                NavigationManager.goToQuickBindCardResultActivity(this,mDeliveryData)
                finish()
            }
            "10" -> {
                CommonDialogFragment.CommonDialogBuilder()
                        .setMessage("补充信息成功！")
                        .setTitle("温馨提示")
                        .setConfirmBtn("完成"){
                            finish()
                        }
                        .isAutoDismiss(true).build().show(supportFragmentManager, "test")
            }
        }
    }

    override fun addRealAuthFail(it: OnlineTradeDetailResponse.OnlineTradeDetailInfo) {
        showToast(it.msg)
    }


    ///////////////////////////////////////////////////////////////////////////
    //   Click
    ///////////////////////////////////////////////////////////////////////////

    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mUploadFaceHand -> {
                mCurrNameType = "手持身份证照"
                // The label must be set before the dialog opens, because it is read again only
                // when the upload response comes back. This activity is the listener, so the
                // dialog answers through chooseTopItem or chooseCenterItem.
                ChoiceDialog.show(this@ComplementalActivity, "0", this)
            }
            R.id.mSlNext -> {
                // info is still null if the detail response has not arrived yet.
                mPresenter?.addRealAuth(info)
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //   TakePhoto
    ///////////////////////////////////////////////////////////////////////////



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result to TakePhoto, which reports back through takeSuccess, takeFail or
        // takeCancel because this activity was given to TakePhotoImpl as its listener.
        getTakePhoto()?.onActivityResult(requestCode, resultCode, data)
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val type = PermissionManager.onRequestPermissionsResult(requestCode,permissions,grantResults)
        // Resumes or drops the photo call stored in invokeParam, depending on the permission
        // outcome.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this)
    }

    private fun getTakePhoto(): TakePhoto? {
        if (takePhoto == null) {
            // The proxy makes every TakePhoto call pass through invoke, which checks permissions
            // first.
            takePhoto = TakePhotoInvocationHandler.of(this).bind(TakePhotoImpl(this, this)) as TakePhoto
        }
        // Compression settings are applied again on every access. The size limit is 100 * 1024 =
        // 102400, and the longest side is capped at 800 pixels.
        takePhoto!!.onEnableCompress(CompressConfig.Builder().setMaxSize(100 * 1024).setMaxPixel(800).create(), false)//是否使用压缩
        return takePhoto
    }

    private fun getImageCropUri(): Uri {
        // The millisecond timestamp gives each capture its own file name. The temp folder is
        // created if it is missing.
        val file = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        return Uri.fromFile(file)
    }

    override fun chooseTopItem() {
        // The top dialog item picks from the gallery. The result arrives in takeSuccess.
        getTakePhoto()?.onPickFromGallery()
    }
    override fun chooseCenterItem() {
        // The center dialog item opens the camera, which writes to a fresh file from
        // getImageCropUri.
        getTakePhoto()?.onPickFromCapture(getImageCropUri())
    }



}
