/*
 * Feedback screen that first looks up the user's real-name info and shows the name, a masked ID
 * number and a masked phone. The user can attach an image from the gallery or the camera through
 * ChoiceDialog and TakePhoto. A taken image is uploaded at once, and its server path is kept for
 * submission. Confirm checks the name, phone and content, then asks the presenter to submit. When
 * the masked fields are left untouched, the getters hand back the real ID number and phone instead
 * of the masked text.
 */
package com.elrazo.hkshanghutong.view.mine.activity.serviceCenter.feedback

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.view.View

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.model.data.mine.UploadFeedbackResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.user.RealNameInfoResponse
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.StringUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File

import kotlinx.android.synthetic.main.feed_back_activity.*

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.compress.CompressConfig
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TResult
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.TakePhotoInvocationHandler

class FeedbackActivity: BackBaseActivity<FeedbackContract.View, FeedbackPresenter>(), FeedbackContract.View,
    ChoiceDialog.ChooseItemListener  {
    override fun getChildPresent(): FeedbackPresenter {
        return FeedbackPresenter()
    }

    override fun getLayoutID(): Int {
        return R.layout.feed_back_activity
    }

    /**
     * 上传图片名类型
     */
    private var uploadPicNameType = ""

    /**
     * Server path from the last successful upload; it stays empty if no image was uploaded.
     */
    private var feedbackFilePath: String = ""

    /**
     * Selects the branch in uploadSuccess; mAddFeedback sets it to the one value handled there.
     */
    private var mCurrNameType: String?=null

    /**
     * Local path of the picked or captured image, used for the upload and for the preview.
     */
    private var mCurrImagePath: String? = null

    /**
     * Raw values from the lookup, each paired with the masked text first shown; the getters
     * compare the current field text with the shown text to choose which one to return.
     */
    private var mCertNbr: String? = null
    private var mShownCertNbr: String? = null
    private var mPhone: String? = null
    private var mShownPhone: String? = null

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("意见反馈")
        // The result arrives in realNameInfoSuccess or realNameInfoFail.
        mPresenter?.getRealNameInfo()
    }

    override fun initListener() {
        super.initListener()
        mAddFeedback.setOnClickListener(this)
        mConfirmFeedback.setOnClickListener(this)
    }

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when(v.id){
            R.id.mAddFeedback -> {
                mCurrNameType = "意见反馈"
                uploadPicNameType = "feedbackPhoto"
                // Picking an item calls back chooseTopItem (gallery) or chooseCenterItem (camera)
                // on this activity.
                ChoiceDialog.show(this,"0",this)
            }
            R.id.mConfirmFeedback -> {
                // The name comes from mTvName, which only realNameInfoSuccess fills.
                // realNameInfoFail only shows the error, so a failed lookup leaves it empty and blocks
                // submission.
                if (TextUtils.isEmpty(getLinkName())) {
                    showToast("请输入您的姓名")
                    return
                }

                // The value checked is the unmasked phone behind the masked text that
                // realNameInfoSuccess wrote into mTvPhone.
                if (TextUtils.isEmpty(getLinkPhone())) {
                    showToast("请输入您的手机号")
                    return
                }
               // isBlank rejects text made only of whitespace; attaching an image is not checked
               // here.
               val str= et_content.text
                if (str == null || str.isBlank()) {
                    showToast("请输入你的反馈意见")
                    return
                }
                // Reached only when name, phone and content all pass the checks above.
                mPresenter?.saveCltClientOfferInfo()
            }
        }
    }
    /**
     * 弹框的差异化
     */
    override fun chooseTopItem() {
        getTakePhoto()?.onPickFromGallery()
    }

    override fun chooseCenterItem() {
        RxPermissions(this)
            .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe{
                // Each capture writes to a new timestamped file from getImageCropUri.
                getTakePhoto()?.onPickFromCapture(getImageCropUri())
            }
    }

    /**
     * 结果成功返回
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are not forwarded to TakePhoto.
        if (resultCode == Activity.RESULT_OK) {
            try {
                getTakePhoto()?.onActivityResult(requestCode, resultCode, data)
            } catch (e: Exception) {
                // Any exception while TakePhoto handles the result is shown as the image-too-large
                // toast.
                showToast("图片过大，请重新选择图片")
            }

        }
    }

    override fun takeSuccess(result: TResult?) {
        val imagePath = result?.image?.originalPath
        // A null result or image gives an empty path rather than null.
        mCurrImagePath = imagePath ?: ""
        // The presenter can read the path back through getCurrImagePath.
        mPresenter?.upload()
    }

    override fun takeFail(result: TResult?, msg: String?) {
        showToast(msg)
    }

    override fun takeCancel() {
    }

    /**
     * 处理权限申请Activity
     */
    private var invokeParam: InvokeParam? = null

    override fun invoke(invokeParam: InvokeParam?): PermissionManager.TPermissionType {
        // On WAIT the param is kept so onRequestPermissionsResult can resume the same call later.
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam!!.method)
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.invokeParam = invokeParam
        }
        return type
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Resumes with the invokeParam saved in invoke, which is still null if invoke never
        // returned WAIT.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this)
    }

    /**
     * TakePhoto
     */
    private var takePhoto: TakePhoto? = null

    private fun getTakePhoto(): TakePhoto? {
        if (takePhoto == null) {
            // Created once and then reused by later calls.
            takePhoto = TakePhotoInvocationHandler.of(this).bind(TakePhotoImpl(this, this)) as TakePhoto
        }
        // The compression settings (max size 1024000, max pixel 800) are applied again on every
        // call, not only on creation.
        takePhoto!!.onEnableCompress(CompressConfig.Builder().setMaxSize(1024000)
            .setMaxPixel(800)
            .create(), false)
        return takePhoto
    }

    private fun getImageCropUri(): Uri {
        // The file is named by the current time in milliseconds under a temp folder on external
        // storage, and that folder is created if missing.
        val file = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
        if (!file.parentFile.exists()) file.parentFile.mkdirs()
        return Uri.fromFile(file)
    }

    override fun getCurrImagePath(): String? {
        return mCurrImagePath
    }

    override fun getUploadPicNameType(): String {
        return uploadPicNameType
    }

    override fun uploadSuccess(it: UploadPicResponse.UploadPicInfo) {
        // Only the 意见反馈 type is handled; any other value leaves the upload result unused.
        when(mCurrNameType){
        "意见反馈" -> {
            // 意见反馈
            feedbackFilePath = it.filePath ?: ""
            // The preview uses the local file, not the uploaded server path.
            FrescoUtils.loadLocalImage(mCurrImagePath!!, mSDV)
        }
    }
    }

    override fun uploadFail(it: UploadPicResponse.UploadPicInfo) {
        showToast(it.msg)
    }

    override fun realNameInfoSuccess(it: RealNameInfoResponse.RealNameInfo) {
        mTvName.setText(it.name)
        mTvCardID.setText(StringUtils.custNoDesensitization(it.certNbr))
        mTvPhone.setText(StringUtils.maskMobile(it.phone))
        mCertNbr = it.certNbr
        // The masked strings as actually shown are stored, so a later edit of either field can be
        // detected.
        mShownCertNbr = mTvCardID.text.toString()
        mPhone = it.phone
        mShownPhone = mTvPhone.text.toString()

    }

    override fun realNameInfoFail(msg: String) {
        showToast(msg)
    }

    override fun getFeedbackFilePath(): String {
        return feedbackFilePath
    }

    override fun getCltText(): String? {
        return et_content.text.toString()
    }

    override fun getCertNbr(): String? {
        val text = mTvCardID.text.toString()
        // Example: the field still shows the masked number, so the real mCertNbr is returned; if
        // the user typed a new number, that text is returned. Before a successful lookup
        // mShownCertNbr is null, so the field text is returned.
        return if (mShownCertNbr != null && text == mShownCertNbr) mCertNbr else text
    }

    override fun getLinkName(): String? {
        return mTvName.text.toString()
    }

    override fun getLinkPhone(): String? {
        val text = mTvPhone.text.toString()
        // Same rule as getCertNbr: the unmasked phone while the masked text is untouched,
        // otherwise the typed text.
        return if (mShownPhone != null && text == mShownPhone) mPhone else text
    }

    override fun uploadFeedbackSuccess(it: UploadFeedbackResponse.UploadFeedbackInfo) {
        showToast("提交成功")
        // Closes the screen after a successful submit.
        finish()
    }

    override fun uploadFeedbackFail(msg: String?) {
        showToast(msg)
    }

}
