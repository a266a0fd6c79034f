/*
 * Loads the merchant's missing documents as groups of image slots, lets the user fill one slot at
 * a time from the album or camera, and submits every slot at once. The ID number comes from the
 * caller's extras; if it is missing, the bound-merchant query supplies it, and only then does the
 * missing-info query run. Tapping a slot sets mCurrItem and the picked image sets mCurrImagePath.
 * Portrait-side ID and bank-card images pass OCR first. Each image is then uploaded, and the
 * returned path is written into mCurrItem.
 */
package com.elrazo.hkshanghutong.view.merService.activity.merCheck

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.model.data.ocr.OCRInfoResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.MerCheckEntity
import com.elrazo.hkshanghutong.model.data.servicemanage.OfficeBindMerchantResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.QueryMerLackResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.UploadResponse
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PhotoUtils
import com.elrazo.hkshanghutong.view.merService.adapter.MerCheckAdapter
import com.elrazo.hkshanghutong.view.merService.listener.OnItemMerCheckLisener
import com.google.gson.Gson
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.activity_mer_check.*

/**
 * 商户资质核验：列出商户缺少的资料，逐项拍照/选图上传后提交
 */
class MerCheckActivity : BackBaseActivity<MerCheckContract.View, MerCheckPresenter>(),
    MerCheckContract.View, ChoiceDialog.ChooseItemListener {

    // Certificate number sent with the missing-info query and with the submit; it stays empty
    // until initData or the bound-merchant result fills it.
    private var idCardNum = ""
    // Holds only the groups that have slots, in cardType order. Its item lists are the same
    // objects the adapter shows and the submit serializes.
    private val mList = ArrayList<MerCheckEntity>()
    private var adapter: MerCheckAdapter? = null

    // The slot that the picked image fills.
    private var mCurrItem: QueryMerLackResponse.CurrencyItem? = null
    // Absolute path of the last picked or taken image; the presenter reads it for OCR and upload.
    private var mCurrImagePath = ""
    // Output uri of the camera launch, read back when the camera result arrives.
    private var uri: Uri? = null

    override fun getChildPresent(): MerCheckPresenter = MerCheckPresenter()

    override fun getLayoutID(): Int = R.layout.activity_mer_check

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("商户资质核验")
        mRV.layoutManager = LinearLayoutManager(this)
        adapter = MerCheckAdapter()
        mRV.adapter = adapter
        adapter!!.setOnItemMerCheckLisener(object : OnItemMerCheckLisener {
            override fun onItemClickListener(position: Int, outPostion: Int) {
                // position indexes inside a group and outPostion indexes the group in mList. Empty
                // groups are skipped in mList, so both indexes are needed to find the slot.
                mCurrItem = mList[outPostion].list[position]
                ChoiceDialog.show(this@MerCheckActivity, "0", this@MerCheckActivity)
            }
        })
    }

    override fun initData() {
        super.initData()
        // With no extras the chained call yields null, and toString turns it into the text "null",
        // which the next check also treats as missing.
        idCardNum = mReceiverData?.getString("idCardNum", "").toString()
        // Without the ID number from the caller it is read from the bound-merchant query first.
        if (TextUtils.isEmpty(idCardNum) || idCardNum == "null") {
            mPresenter?.getOfficeBindMerchant()
        } else {
            mPresenter?.queryMerLackInfo()
        }
    }

    override fun initListener() {
        super.initListener()
        mCommit.setOnClickListener(this)
    }

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {
            R.id.mCommit -> mPresenter?.supplyMerInfo()
        }
    }

    override fun getOfficeBindMerchantSuccess(info: OfficeBindMerchantResponse.OfficeBindMerchantInfo) {
        idCardNum = info.certNbr.toString()
        mPresenter?.queryMerLackInfo()
    }

    override fun getOfficeBindMerchantFail(msg: String?) {
        showToast(msg)
    }

    override fun queryMerLackInfoSuccess(info: QueryMerLackResponse.QueryMerLackInfo) {
        mList.clear()
        // cardType "0".."9" in the order MerCheckContentAdapter labels them.
        addGroup("身份证人像面", "0", info.certFaceList)
        addGroup("身份证国徽面", "1", info.certBackList)
        addGroup("手持身份证照", "2", info.certHoldList)
        addGroup("结算银行卡", "3", info.bankCardList)
        addGroup("手持营业执照", "4", info.scyyzzList)
        addGroup("营业执照", "5", info.yyzzList)
        addGroup("店内照", "6", info.dnzList)
        addGroup("收银台照", "7", info.sytzList)
        addGroup("门头照", "8", info.mtzList)
        addGroup("辅助证明材料", "9", info.fzzmclList)
        adapter?.setNewData(mList)
    }

    private fun addGroup(title: String, cardType: String, list: ArrayList<QueryMerLackResponse.CurrencyItem>?) {
        // Null or empty lists add no group. If certFaceList is empty, for example, the first group
        // in mList is 身份证国徽面 with cardType 1.
        if (list.isNullOrEmpty()) return
        // Each slot carries its group's cardType, so getCurrNameType can tell OCR and upload which
        // kind of image the current slot holds.
        list.forEach { it.cardType = cardType }
        mList.add(MerCheckEntity(list, title, cardType.toInt()))
    }

    override fun queryMerLackInfoFail(msg: String?) {
        showToast(msg)
    }

    // A readable card goes on to the upload.
    override fun queryOCRInfoSuccess(info: OCRInfoResponse.OCRInfo) {
        // The OCR result itself is not kept; its success only lets the upload go ahead with the
        // slot's platform.
        mPresenter?.uploadFile(mCurrItem?.platform.toString())
    }

    override fun queryOCRInfoFail(msg: String?) {
        showToast(msg)
    }

    override fun uploadFileSuccess(info: UploadResponse.UploadInfo) {
        // Only the first returned path is used. It is written into the shared slot object, so the
        // list redraws it and the next submit includes it; an empty list changes nothing.
        if (info.list.isNotEmpty()) {
            mCurrItem?.imagPath = info.list[0].imgPath
            adapter?.notifyDataSetChanged()
        }
    }

    override fun uploadFileFail(msg: String?) {
        showToast(msg)
    }

    override fun supplyMerInfoSuccess(msg: String?) {
        // Opens the result page with mDeliveryData passed on, then this screen closes.
        NavigationManager.goToMerCheckResultActivity(this, mDeliveryData)
        finish()
    }

    override fun supplyMerInfoFail(msg: String?) {
        showToast(msg)
    }

    override fun getCurrImagePath(): String = mCurrImagePath

    // Every slot with what it now holds, as JSON.
    override fun getMerInfoList(): String = Gson().toJson(mList.flatMap { it.list })

    override fun getIdCardNum(): String = idCardNum

    // Before any slot is tapped, this is the text "null".
    override fun getCurrNameType(): String = mCurrItem?.cardType.toString()

    override fun chooseTopItem() {
        // The album is the dialog's top item; the chosen image comes back in onActivityResult with
        // REQUEST_CODE_ALBUM.
        RxPermissions(this)
            .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe {
                PhotoUtils.openAlbum(this)
            }
    }

    override fun chooseCenterItem() {
        RxPermissions(this)
            .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe {
                // The camera writes to this uri, which onActivityResult later turns into a file
                // path.
                uri = PhotoUtils.openCamera(this, null, "pic")
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick changes nothing: mCurrImagePath keeps its old value and no request
        // starts.
        if (resultCode != Activity.RESULT_OK) return
        try {
            when (requestCode) {
                // 拍照
                PhotoUtils.REQUEST_CODE_CAMERA -> {
                    PhotoUtils.updateSystem(this, uri)
                    mCurrImagePath = PhotoUtils.getFileAbsolutePath(this, uri)
                }
                // 相册
                PhotoUtils.REQUEST_CODE_ALBUM -> mCurrImagePath = PhotoUtils.getFileAbsolutePath(this, data?.data)
                else -> return
            }
            // ID portrait side and bank card are read by OCR before they are uploaded.
            if (getCurrNameType() == "0" || getCurrNameType() == "3") {
                mPresenter?.queryOCRInfo()
            } else {
                // Every other slot type goes straight to upload; with a null mCurrItem the
                // platform is sent as "null".
                mPresenter?.uploadFile(mCurrItem?.platform.toString())
            }
        } catch (e: Exception) {
            // Any exception from reading the path or starting the requests ends here in a toast
            // instead of ending the screen.
            showToast("图片处理失败，请重试")
        }
    }
}
