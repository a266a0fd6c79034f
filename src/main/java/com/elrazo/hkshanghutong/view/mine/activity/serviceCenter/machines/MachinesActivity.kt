/*
 * Machine application form screen that collects the applicant's name, phone, machine type and
 * city, checks them, and asks the presenter to submit. On start, the presenter loads dictionary
 * labels that replace the default machine-type choices in place. The city arrives as an event sent
 * back from the address-area screen. TakePhoto plumbing covers gallery and camera picks and
 * permission checks, and stores the picked image path that the view exposes as currImagePath.
 */
package com.elrazo.hkshanghutong.view.mine.activity.serviceCenter.machines

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.TextView

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.dialog.CustomerServicePopupWindow
import com.elrazo.hkshanghutong.model.data.mine.QuerySysDictResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadFeedbackResponse
import com.elrazo.hkshanghutong.model.event.AddrAreaEvent
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File

import kotlinx.android.synthetic.main.activity_machines.*

import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.compress.CompressConfig
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TResult
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.TakePhotoInvocationHandler

/**
 * 机具申请
 */
class MachinesActivity : BackBaseActivity<MachinesContract.View, MachinesPresenter>(),
        MachinesContract.View, ChoiceDialog.ChooseItemListener {

    /**
     * Created once by getTakePhoto and then reused. It stays null until the first photo action.
     */
    private var takePhoto: TakePhoto? = null
    /**
     * Holds the pending TakePhoto call when the permission check answers WAIT, so
     * onRequestPermissionsResult can resume or fail it.
     */
    private var invokeParam: InvokeParam? = null
    /**
     * Set in takeSuccess and read through currImagePath.
     */
    private var mCurrImagePath: String? = null

    private var mCurrNameType: String? = null
    private var feedbackFilePath: String = ""
    /**
     * Default machine-type labels for the popup. querySysDictSuccess clears and refills this same
     * list object, so any popup opened later shows the dictionary labels.
     */
    private var list: ArrayList<String> = arrayListOf("传统POS", "QPOS", "电签", "码牌", "其他")

    override fun getLayoutID(): Int = R.layout.activity_machines

    override fun isRegisterEventBus(): Boolean = true

    override fun getChildPresent(): MachinesPresenter = MachinesPresenter()

    override val currImagePath: String?
        get() = mCurrImagePath

    override val uploadPicNameType: String = ""

    /**
     * The dictionary query is asynchronous; its labels arrive later through querySysDictSuccess.
     */
    override fun initData() {
        super.initData()

        setActionBarCommonTitle("机具申请")
        getMPresenter()?.querySysDict()
    }

    override fun initListener() {
        super.initListener()

        llterminal.setOnClickListener(this)
        mCommit.setOnClickListener(this)
        llCity.setOnClickListener(this)
    }

    /**
     * For commit, the checks run in a fixed order: name, phone not blank, phone exactly 11
     * characters, city chosen. The first failure shows a toast and returns. The machine type is
     * not checked.
     */
    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {
            R.id.mCommit -> {
                if (mTvName.text.isNullOrBlank()) {
                    showToast("请输入你的姓名")
                    return
                }
                if (mTvPhone.text.isNullOrBlank()) {
                    showToast("请输入你的手机号")
                    return
                }
                // This counts characters only, so "1380000000" (10 characters) fails here, while
                // any 11 characters pass.
                if (mTvPhone.text.length != 11) {
                    showToast("请输入正确手机号")
                    return
                }
                if (mTvCity.text.isNullOrBlank()) {
                    showToast("请选择城市")
                    return
                }

                getMPresenter()?.saveCltClientOfferInfo()
            }
            R.id.llterminal -> {
                // The popup lists the current labels. The chosen label is written to mTvterm,
                // which getType reads at submit time.
                CustomerServicePopupWindow(this, list, findViewById<TextView>(R.id.mTvterm), object : CustomerServicePopupWindow.CustomerServiceListener {
                    override fun onSelect(type: String) {
                        mTvterm.text = type
                    }
                }).show()
            }
            R.id.llCity -> {
                // The bundle carries code "-1" to the address-area screen. The picked area comes
                // back as event 1000002 in receiveEvent.
                getMDeliveryData()?.putString("code", "-1")
                NavigationManager.goToAddrAreaActivity(this, getMDeliveryData())

            }

        }
    }

    ///////////////////////下面是图片使用///////////////////////////
    override fun chooseTopItem() {

        // Gallery pick. It goes through the proxied TakePhoto, so invoke() runs the permission
        // check first.
        getTakePhoto()?.onPickFromGallery()
    }

    override fun chooseCenterItem() {
        // The subscribe lambda ignores the grant result t and always starts the capture into a new
        // file from imageCropUri.
        RxPermissions(this)
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { t ->
                    getTakePhoto()?.onPickFromCapture(imageCropUri)
                }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are passed on to TakePhoto. Any exception while processing them
        // is shown as a toast saying the image is too large.
        if (resultCode == Activity.RESULT_OK) {
            try {
                getTakePhoto()?.onActivityResult(requestCode, resultCode, data)
            } catch (e: Exception) {
                showToast("图片过大，请重新选择图片")
            }
        }
    }


    override fun takeSuccess(result: TResult?) {
        // A null result or image stores an empty path.
        mCurrImagePath = result?.image?.originalPath ?: ""
    }

    override fun takeFail(result: TResult?, msg: String) {
        showToast(msg)
    }

    override fun takeCancel() {

    }

    /**
     * TakePhoto calls this before acting. WAIT means a permission request is pending, so the call
     * is saved for later.
     */
    override fun invoke(invokeParam: InvokeParam): PermissionManager.TPermissionType {
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.method)
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.invokeParam = invokeParam
        }
        return type
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Converts the grant results into a type, then lets PermissionManager resume or fail the
        // saved invokeParam.
        val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this)
    }

    /**
     * Wraps TakePhotoImpl in a proxy once so every call passes through invoke(). Compression is
     * re-applied on each call with a size limit of 1024000 and a pixel limit of 800.
     */
    private fun getTakePhoto(): TakePhoto? {
        if (takePhoto == null) {
            takePhoto = TakePhotoInvocationHandler.of(this).bind(TakePhotoImpl(this, this)) as TakePhoto
        }
        val builder: CompressConfig.Builder = CompressConfig.Builder()
                .setMaxSize(1024000)
                .setMaxPixel(800)
        takePhoto!!.onEnableCompress(builder.create(), false)
        return takePhoto
    }

    /**
     * Each read builds a new file path under external storage, such as temp/<millis>.jpg, and
     * creates the temp directory if it is missing.
     */
    private val imageCropUri: Uri
        get() {
            val imageCropFile = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
            if (!imageCropFile.parentFile.exists()) {
                imageCropFile.parentFile.mkdirs()
            }
            return Uri.fromFile(imageCropFile)
        }

    /**
     * 类型
     */
    override fun getType(): String = mTvterm.text.toString()

    /**
     * 姓名
     */
    override fun getName(): String = mTvName.text.toString()

    /**
     * 手机
     */
    override fun getPhone(): String = mTvPhone.text.toString()

    /**
     * 城市
     */
    override fun getCltText(): String = mTvCity.text.toString()


    /**
     * On success, shows a toast and closes the screen.
     */
    override fun uploadFeedbackSuccess(info: UploadFeedbackResponse.UploadFeedbackInfo) {
        showToast("提交成功")
        finish()
    }

    override fun uploadFeedbackFail(msg: String?) {
        showToast(msg)
    }

    override fun receiveEvent(event: BaseEvent) {
        // Only code 1000002 is handled, and the cast expects that event to be an AddrAreaEvent.
        // Other codes are ignored.
        when (event.code) {
            // area picked on the address screen
            1000002 -> {
                val areaEvent = event as AddrAreaEvent

                // The names are joined with single spaces, for example "P C D" from province P,
                // city C and country D.
                mTvCity.text = areaEvent.provinceName + " " + areaEvent.cityName + " " + areaEvent.countryName

            }
        }
    }

    override fun querySysDictSuccess(info: QuerySysDictResponse.QuerySysDistInfo) {
        // An empty dictionary list leaves the default labels in place.
        if (info.sysDictList.size > 0) {
            list.clear()
            for (item in info.sysDictList) {
                list.add(item.label)
            }
        }
    }

    override fun querySysDictFail(msg: String) {
        showToast(msg)
    }
}
