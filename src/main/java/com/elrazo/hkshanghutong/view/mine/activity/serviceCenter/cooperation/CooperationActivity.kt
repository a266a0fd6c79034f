/*
 * Screen for a cooperation or franchise request: it gathers a name, a phone number, a terminal
 * type picked from a popup, a brand and a description, then has CooperationPresenter submit them.
 * On start it asks the presenter for dictionary labels, which may replace the default terminal
 * choices. Fields are checked here before the presenter is called, and the presenter reads them
 * back through the contract properties. Photo picking goes through TakePhoto. Permission checks
 * pass through invoke and onRequestPermissionsResult, and the chosen image path is stored for
 * getCurrImagePath.
 */
package com.elrazo.hkshanghutong.view.mine.activity.serviceCenter.cooperation

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.dialog.CustomerServicePopupWindow
import com.elrazo.hkshanghutong.model.data.mine.QuerySysDictResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadFeedbackResponse
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File

import kotlinx.android.synthetic.main.activity_cooperation.*

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.compress.CompressConfig
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TResult
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.TakePhotoInvocationHandler

class CooperationActivity : BackBaseActivity<CooperationContract.View, CooperationPresenter>(), CooperationContract.View, ChoiceDialog.ChooseItemListener {
    override fun getChildPresent() = CooperationPresenter()

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("合作加盟")
        // The request is sent at startup. Until the dictionary answers, the popup offers the
        // hard-coded defaults.
        mPresenter?.querySysDict()
    }

    private var takePhoto: TakePhoto? = null
    private var mCurrImagePath: String? = null

    /**
     * querySysDictSuccess replaces these labels in place. Since a new popup is built from this
     * list on every click, later openings show the new labels.
     */
    private val list = arrayListOf("样例产品", "手机POS", "传统POS", "QPOS", "电签", "码牌", "增值推广", "其他")

    private var feedbackFilePath = ""

    override fun getLayoutID() = R.layout.activity_cooperation

    override fun initListener() {
        super.initListener()
        llterminal.setOnClickListener(this)
        mCommit.setOnClickListener(this)
    }

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {
            R.id.llterminal -> {
                // mTvterm is passed to the popup and is set to the chosen label, which the type
                // property later returns to the presenter.
                CustomerServicePopupWindow(this, this.list, mTvterm, object : CustomerServicePopupWindow.CustomerServiceListener {
                    override fun onSelect(type: String) {
                        mTvterm.text = type
                    }
                }).show()
            }
            com.pos.fuyu.R.id.mCommit -> {
                // The checks stop at the first failure. The phone check counts characters only: a
                // 10-digit "1380013800" is rejected, while any 11-character text passes.
                if (mTvName.text.isNullOrBlank()) {
                    showToast("请输入你的姓名")
                    return
                }
                if (mTvPhone.text.isNullOrBlank()) {
                    showToast("请输入你的手机号")
                    return
                }
                if (mTvPhone.text.length != 11) {
                    showToast("请输入正确手机号")
                    return
                }
                if (et_content.text.isNullOrBlank()) {
                    showToast("请输入意向描述")
                    return
                }
                // The presenter reads the validated fields back through the name, phone, type,
                // brandType and cltText properties.
                mPresenter?.saveCltClientOfferInfo()
            }
        }
    }


    /**
     * ChoiceDialog选择回调
     */
    override fun chooseTopItem() {
        // 从相册选择
        getTakePhoto()?.onPickFromGallery()
    }

    override fun chooseCenterItem() {
        // Capture writes to a new timestamped file from getImageCropUri.
        RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe {
                    getTakePhoto()?.onPickFromCapture(getImageCropUri())
                }

    }


    /**
     * 图片拍摄相关回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results reach TakePhoto. Any exception thrown while TakePhoto handles a
        // result is shown as an "image too large" toast.
        if (resultCode == Activity.RESULT_OK) {
            try {
                getTakePhoto()?.onActivityResult(requestCode, resultCode, data)
            } catch (e: Exception) {
                showToast("图片过大，请重新选择图片")
            }
        }
    }

    override fun takeSuccess(result: TResult?) {
        // A null result or image is stored as an empty string rather than null.
        mCurrImagePath = result?.image?.originalPath ?: ""
    }

    override fun takeFail(result: TResult?, msg: String?) {
        showToast(msg)
    }

    override fun takeCancel() {
    }

    override fun invoke(invokeParam: InvokeParam?): PermissionManager.TPermissionType {
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam!!.method)
        // When the permission still has to be requested, the parameters are kept so that
        // onRequestPermissionsResult can pass them to handlePermissionsResult.
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.invokeParam = invokeParam
        }
        return type
    }

    private var invokeParam: InvokeParam? = null

    /**
     * 权限返回回调
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This uses the invokeParam saved by invoke; it stays null if no WAIT result occurred.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this)
    }

    /**
     * 拍照相关
     *
     */
    private fun getTakePhoto(): TakePhoto? {
        if (takePhoto == null) {
            // The TakePhotoImpl is created only once and bound through TakePhotoInvocationHandler
            // with this activity, so calls on it pass through invoke's permission check.
            takePhoto = TakePhotoInvocationHandler.of(this).bind(TakePhotoImpl(this, this)) as TakePhoto
        }
        // The compression limits of 1024000 and 800 pixels are applied again on every access, not
        // just when the object is created.
        takePhoto!!.onEnableCompress(CompressConfig.Builder().setMaxSize(1024000).setMaxPixel(800).create(), false)
        return takePhoto
    }

    private fun getImageCropUri(): Uri {
        // The file path is <external storage>/temp/<current millis>.jpg. The temp folder is
        // created if it is missing, and each call yields a new name.
        val file = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
        if (!file.parentFile.exists()) file.parentFile.mkdirs()
        return Uri.fromFile(file)
    }

    override fun getCurrImagePath(): String? = mCurrImagePath

    private var mCurrNameType: String? = null

    /**
     * This property always returns an empty string.
     */
    override val uploadPicNameType: String get() = ""

    /**
     * Like the properties below, this reads the widget's current text on every access.
     */
    override val cltText: String get() = et_content.text.toString()

    override val name: String get() = mTvName.text.toString()

    override val phone: String get() = mTvPhone.text.toString()

    override val type: String get() = mTvterm.text.toString()

    override val brandType: String get() = mTvBrand.text.toString()

    override fun uploadFeedbackSuccess(it: UploadFeedbackResponse.UploadFeedbackInfo) {
        showToast("提交成功")
        finish()
    }

    override fun uploadFeedbackFail(msg: String?) {
        showToast(msg)
    }

    override fun querySysDictSuccess(it: QuerySysDictResponse.QuerySysDistInfo) {
        // An empty dictionary keeps the defaults. A non-empty one replaces them all; for example,
        // two entries leave exactly two choices.
        if (it.sysDictList.size > 0) {
            list.clear()
            it.sysDictList.forEach {
                list.add(it.label)
            }
        }
    }

    override fun querySysDictFail(msg: String?) {
        showToast(msg)
    }
}
