/*
 * Shows the merchant's default fixed collection QR code and lets the user save it, open related
 * screens, or bind a device by scanning a code. On setup the presenter is asked for two things:
 * the default QR image and the WeChat real-name link. Its success callbacks cache the loaded
 * bitmap and the link in fields. After a scan, the text goes into scanContent, and the presenter
 * reads it back through getQrCodeUrl and getQrCodeSn to query the code's info. A reply with code
 * "0000" is forwarded in mDeliveryData to the bind screen.
 */
package com.elrazo.hkshanghutong.view.fixedcode.activity.fixedcodecollect

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.zxing.integration.android.IntentIntegrator
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseActivity
import com.elrazo.hkshanghutong.model.data.college.QueryWechatMerchantRealAuth
import com.elrazo.hkshanghutong.model.data.fixedcode.QueryCriterionQrCodeInfoResponse
import com.elrazo.hkshanghutong.model.data.fixedcode.QueryDefaultQrCodeResponse
import com.elrazo.hkshanghutong.utils.Constants
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.NewBitmapUtils
import com.elrazo.hkshanghutong.view.main.activity.sweep.equipmentScan.ScannActivity
import com.tbruyelle.rxpermissions2.RxPermissions

import kotlinx.android.synthetic.main.activity_fixcode_collect.*

/**
 * 固定码收款
 */
class FixedCodeCollectActivity : BaseActivity<FixedCodeCollectContract.View, FixedCodeCollectPresenter>(), FixedCodeCollectContract.View {

    override fun getChildPresent(): FixedCodeCollectPresenter {
        return FixedCodeCollectPresenter()
    }

    //合成后的图片
    private var mergeBitmap:Bitmap?=null
    //微信实名链接
    private var mWechatRealAuthUrl:String = ""

    override fun getLayoutID(): Int = R.layout.activity_fixcode_collect

    override fun initView() {
        super.initView()
        mABC.rightTextView.setOnClickListener {
            NavigationManager.goToBrandActivity(this, mDeliveryData)
        }
        mABC.leftIconView.setOnClickListener { finish() }
        // The image request starts here and the WeChat link request starts in initData; each fills
        // its own field, so neither depends on the other.
        mPresenter?.queryDefaultQrCodeUrl()
    }

    override fun initData() {
        super.initData()
        mPresenter?.queryWechatMerchantRealAuth()
    }

    override fun initListener() {
        super.initListener()
        saveCollect.setOnClickListener(this)
        downMore.setOnClickListener(this)
        tvWx.setOnClickListener(this)
        requestCollect.setOnClickListener(this)
        tvBind.setOnClickListener(this)
    }

    /**
     * 获取默认固定二维码URL成功
     */
    override fun queryDefaultQrCodeSuccess(it: QueryDefaultQrCodeResponse.QueryDefaultQrCodeInfo?) {
        // Only the first entry of backgroundUrlList is used; with an empty list nothing loads,
        // mergeBitmap stays null and the save button does nothing.
        if(it?.backgroundUrlList!!.size>0){//有背景图片
            Glide.with(this).asBitmap().load(it?.backgroundUrlList?.get(0)!!.url).into(object : SimpleTarget<Bitmap>(){
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Keeping the decoded bitmap lets the save button write the same image shown
                    // on screen without loading it again.
                    mergeBitmap = resource
                    ivCollect.setImageBitmap(resource)
                }

            })
        }
    }

    /**
     * 获取默认固定二维码URL失败
     */
    override fun queryDefaultQrCodeFail(msg: String?) {
        showToast(msg)
    }

    /**
     * 获取微信实名链接成功
     */
    override fun QueryWechatMerchantRealAuthSuccess(it: QueryWechatMerchantRealAuth.QueryWechatMerchantRealAuthInfo) {
        mWechatRealAuthUrl = it.wechatRealAuthUrl
    }

    /**
     * 获取微信实名链接失败
     */
    override fun QueryWechatMerchantRealAuthFail(msg: String?) {

    }

    override fun onMultiClick(v: View) {
        when(v.id){
            //保存收款码
            R.id.saveCollect->{
                // Before the image has loaded, mergeBitmap is null and the tap is ignored with no
                // message.
                if (mergeBitmap != null) {
                    NewBitmapUtils.saveCollectBitmap(this, mergeBitmap!!)
                    showToast("下载完成")
                }
            }
            //下载更多
            R.id.downMore->{
                NavigationManager.goToSaveFixedCodeActivity(this,mDeliveryData)
            }
            //微信实名
            R.id.tvWx-> {
                // The link cached by QueryWechatMerchantRealAuthSuccess goes into the shared
                // bundle; if that request failed or has not returned, the initial empty value is
                // passed.
                mDeliveryData?.putString("WechatRealAuthUrl",mWechatRealAuthUrl)
                NavigationManager.goToCustoMerchCertificatDialog(this,mDeliveryData)
            }
            //申请收款
            R.id.requestCollect->{
                NavigationManager.goToSpcgActivity(this,mDeliveryData)
            }
            //绑定设备
            R.id.tvBind->{
                // Both permissions are requested together, and the scanner opens only when all are
                // granted; it is started under BIND_EQUIPMENT_NEW, so its result takes the second
                // branch of onActivityResult.
                RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe { t ->
                    if (t) {
                        startActivityForResult(Intent(this, ScannActivity::class.java), Constants.scanToPay.BIND_EQUIPMENT_NEW)
                    }
                }
            }
        }
    }
    private var scanContent: String? = ""
    private var scanSnContent: String = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This branch reads a ZXing scanner result and clears the SN first; it queries whenever
        // the contents are non-null, even if empty.
        if (requestCode == Constants.scanToPay.BIND_EQUIPMENT) {
            scanSnContent  = ""
            val result = IntentIntegrator.parseActivityResult(resultCode, data)
            scanContent = result.contents
            Log.d("扫一扫绑定设备信息",this.scanContent.toString())
            if (scanContent != null) {
                mPresenter?.queryCriterionQrCodeInfo()
            }
        }else if(requestCode == Constants.scanToPay.BIND_EQUIPMENT_NEW){
            // ScannActivity returns its text as a string extra; a cancelled scan with null data
            // leaves scanContent null, and no query is sent.
            scanContent = data?.extras?.getString(Constants.scanToPay.INTENT_EXTRA_KEY_QR_SCAN)
            Log.d("扫一扫绑定设备信息",this.scanContent.toString())
            if (!scanContent.isNullOrEmpty()) {
                mPresenter?.queryCriterionQrCodeInfo()
            }
        }
    }
    /**
     * 查询固定码信息成功
     */
    override fun QueryCriterionQrCodeInfoSuccess(it: QueryCriterionQrCodeInfoResponse.QueryCriterionQrCodeInfo?) {
        // The code inside the payload is checked again here, after the presenter already checked
        // the outer response code.
        if(it?.code=="0000"){
            mDeliveryData?.putSerializable("QRCODE_INFO",it)
            // The scanned text travels with the code info, so the bind screen receives both.
            mDeliveryData?.putString("QRCODE_URL",scanContent.toString())
            //跳到填写页面
            NavigationManager.goToBindEquipmentScanActivity(this,mDeliveryData)
        }else{
            showToast(it?.msg)
        }
    }

    /**
     * 获取固定码信息失败
     */
    override fun QueryCriterionQrCodeInfoFail(msg: String?) {
        showToast(msg)
    }

    override fun getQrCodeUrl(): String {
        return scanContent.toString()
    }

    // Returns the SN field, which this class only ever sets to empty, so the presenter leaves
    // qrCodeSn out of the query.
    override fun getQrCodeSn(): String {
        return scanSnContent.toString()
    }

}
