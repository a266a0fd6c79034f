/*
 * Screen for changing a merchant's name, which needs three photos: door, store and cashier.
 * Tapping a photo row records which slot is being filled in imageType and opens ChoiceDialog. The
 * top choice opens the album and the centre choice opens the camera, each after requesting
 * permissions. When a picture comes back, its file path is stored in mCurrImagePath and the
 * presenter's uploadFile is called. The upload reply lands in uploadFileSuccess, which files the
 * returned server path under the slot named by imageType. toSubmit sends the name and the three
 * server paths only once all four are filled.
 */
package com.elrazo.hkshanghutong.view.merService.activity.merNameUpdate

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.model.data.servicemanage.UploadResponse
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.PhotoUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.activity_mernameupdate.*

class MerNameUpdateActivity : BackBaseActivity<MerNameUpdateContract.View, MerNameUpdatePresenter>(), MerNameUpdateContract.View, ChoiceDialog.ChooseItemListener{
    override fun getChildPresent(): MerNameUpdatePresenter {
        return MerNameUpdatePresenter()
    }

    private var mercNum : String = ""
    private var merPlatform : String = ""
    private var mercName : String = ""

    // Server paths returned by uploads, not local file paths; each stays empty until the matching
    // upload succeeds, which toSubmit checks.
    private var doorImgPath : String = ""
    private var storeImgPath : String = ""
    private var cashierImgPath : String = ""

    // One of "door", "store" or "cashier", set on tap and read later when the upload reply
    // arrives, so the reply goes to whichever row was tapped last.
    private var imageType : String = ""
    private var mCurrImagePath: String = ""
    // Camera output target kept between openCamera and onActivityResult, since the camera branch
    // reads the photo from this uri rather than from the result Intent.
    private var uri: Uri? = null

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("商户名称修改")
    }

    override fun initData() {
        super.initData()
        // Both extras must be present: the !! calls throw if the Intent lacks merCode or
        // merPlatform.
        mercNum = mReceiverData!!.getString("merCode")!!
        merPlatform = mReceiverData!!.getString("merPlatform")!!
    }

    override fun initListener() {
        super.initListener()
        ll_door.setOnClickListener(this)
        ll_store.setOnClickListener(this)
        ll_cashier.setOnClickListener(this)
        mConfirm.setOnClickListener(this)
    }

    override fun getMerPlatform(): String = merPlatform.toString()

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        try {
            when (v.id) {
                R.id.ll_door -> {
                    imageType = "door"
                    ChoiceDialog.show(this, "0", this, true)
                }
                R.id.ll_store -> {
                    imageType = "store"
                    ChoiceDialog.show(this, "0", this, true)
                }
                R.id.ll_cashier -> {
                    imageType = "cashier"
                    ChoiceDialog.show(this, "0", this, true)
                }
                com.pos.fuyu.R.id.mConfirm -> toSubmit()
                else -> {
                }
            }
        } catch (ex: Exception) {
            // Any exception from a click handler is shown as a toast, with a fallback text when it
            // has no message.
            showToast(ex.message ?: "操作失败")
        }
    }

    private fun toSubmit(){
        mercName = mMerName.text.toString()

        if(TextUtils.isEmpty(mercName)){
            showToast("请输入商户名称")
            return
        }

        if (TextUtils.isEmpty(doorImgPath)) {
            showToast("请上传门头照")
            return
        }

        if (TextUtils.isEmpty(storeImgPath)) {
            showToast("请上传店内照")
            return
        }

        if (TextUtils.isEmpty(cashierImgPath)) {
            showToast("请上传收银台照")
            return
        }

        // merPlatform is read again from the extras here, giving the same value initData stored.
        mPresenter!!.updateMerInfo(mReceiverData!!.getString("merPlatform")!!,
                mercNum, mercName, doorImgPath, storeImgPath, cashierImgPath)
    }

    override fun updateMerSuccess(msg: String) {
        showToast("修改成功")
        finish()
    }

    override fun updateMerFail(msg: String) {
        showToast(msg)
    }

    override fun getCurrImagePath(): String = mCurrImagePath

    override fun uploadFileSuccess(it: UploadResponse.UploadInfo) {
        when(imageType){
            "door" -> {
                // Only the first entry of the returned list is used; an empty list throws here.
                doorImgPath = it.list[0].imgPath
                FrescoUtils.loadImage( doorImgPath, iv_door)
            }
            "store" -> {
                storeImgPath = it.list[0].imgPath
                FrescoUtils.loadImage( storeImgPath, iv_store)
            }
            "cashier" -> {
                cashierImgPath = it.list[0].imgPath
                FrescoUtils.loadImage( cashierImgPath, iv_cashier)
            }
        }
    }

    override fun uploadFileFail(msg: String) {
        showToast(msg)
    }

    // Returns imageType, so the value is "" until a photo row has been tapped.
    override fun getCurrNameType(): String = imageType


    override fun chooseTopItem() {
        RxPermissions(this)
            .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe {
                PhotoUtils.openAlbum(this)
            }
    }

    override fun chooseCenterItem() {
        RxPermissions(this)
            .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe {
                // Unlike the album path, the camera only opens when CAMERA has actually been
                // granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    uri = PhotoUtils.openCamera(this, null, "pic")
                } else {
                    showToast("请授予相机权限")
                }
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers are ignored, leaving the slot unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // camera
                PhotoUtils.REQUEST_CODE_CAMERA -> try {
                    PhotoUtils.updateSystem(this, uri)
                    // Set before uploadFile so that getCurrImagePath returns this new file during
                    // the upload.
                    mCurrImagePath = PhotoUtils.getFileAbsolutePath(this, uri).toString()
                    mPresenter?.uploadFile(mReceiverData!!.getString("merPlatform")!!)
                } catch (e: Exception) {
                    showToast("图片上传失败")
                }
                // album
                PhotoUtils.REQUEST_CODE_ALBUM ->
                    try {
                        mCurrImagePath = PhotoUtils.getFileAbsolutePath(this, data?.data).toString()
                        mPresenter?.uploadFile(mReceiverData!!.getString("merPlatform")!!)
                    } catch (e: Exception) {
                        showToast("图片上传失败")
                    }
            }
        }
    }

    override fun getLayoutID(): Int =  R.layout.activity_mernameupdate

}
