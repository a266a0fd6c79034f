/*
 * Shows a dynamic payment QR code for the selected channel (UnionPay, Alipay or WeChat),
 * optionally for a set amount, and watches for the payment result. Presenter calls (onlineUnion,
 * onReceivePayment, onlineQuery) return through the contract callbacks below. onPaySignUpSuccess
 * asks for a code only when the report status is "0". onReceivePaymentSuccess draws the code,
 * restarts a 60-count countdown and queries once. Countdown events then reach receiveEvent, which
 * polls on every other tick and reissues the code at zero. The selected tradeType, the amount,
 * tradeNum and the last location are held in fields and exposed through the contract getters, so a
 * location refresh is requested before most actions.
 */
package com.elrazo.hkshanghutong.view.payment.activity.collect

import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.location.Location
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat

import com.google.zxing.integration.android.IntentIntegrator
import com.gyf.barlibrary.ImmersionBar
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.dialog.ConfirmCollectDialog
import com.elrazo.hkshanghutong.model.data.college.QueryJumpInfoResponse
import com.elrazo.hkshanghutong.model.data.college.QueryWechatMerchantRealAuth
import com.elrazo.hkshanghutong.model.data.mine.ChannelExplainResponse
import com.elrazo.hkshanghutong.model.data.mine.manage.MerchantChannelListResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.PayInfoResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.PaySignUpResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanCodePayResultQuery
import com.elrazo.hkshanghutong.model.data.receivePayment.ReceivePaymentResponse
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.CollectAmountEvent
import com.elrazo.hkshanghutong.model.event.TimeTaskEvent
import com.elrazo.hkshanghutong.utils.BigDecimalUtils
import com.elrazo.hkshanghutong.utils.Constants
import com.elrazo.hkshanghutong.utils.CountTimeUtils
import com.elrazo.hkshanghutong.utils.GlideUtils
import com.elrazo.hkshanghutong.utils.LocationUtil
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.QRCodeUtil
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.main.activity.sweep.ScanItActivity
import com.tbruyelle.rxpermissions2.RxPermissions

import kotlinx.android.synthetic.main.payment_activity_collect.*

class CollectActivity : BackBaseActivity<CollectContract.View, CollectPresenter>(), CollectContract.View, ConfirmCollectDialog.ConfirmDrawListener,
        ChoiceDialog.CellectItemListener, LocationUtil.LocationCallBack,ChoiceDialog.CellectListItemListener {
    // Built in initView with code 1000004 and type "get_payment_code" and handed to the countdown.
    // receiveEvent replaces it with each incoming timer event, and it must be non-null when
    // onReceivePaymentSuccess dereferences it with !!.
    private var timeTaskEvent : TimeTaskEvent? = null
    private var countTimeUtils:CountTimeUtils? = null
    // True while an amount is set. It decides whether mSetting clears the amount or opens the
    // amount screen, and whether the failure overlay is hidden once a code is drawn.
    private var mIsClearAmount = false
    /**
     * 收款金额
     */
    private var mCollectAmount =""
    /**
     * 银联商户号（目前传固定值）
     */
    private var channelUid = ""
    /**
     * 通道业务编码
     */
    private var channelBusCode = "80060040"

    // Trade number of the latest issued code, set in onReceivePaymentSuccess. Timer ticks poll the
    // result only while this is not "".
    private var tradeNum: String? = ""
    // Latest countdown count seen by receiveEvent; its parity decides which ticks poll, and it
    // goes back to 0 when the countdown ends.
    private var hour_meter = 0
    private var startTimer = false
    private var isFixedCode = false
    /**
     * 交易方式
     */
    private var tradeType = "UNION_PAY_CODE"
    /**
     * 是否开通业务 0已开通 1在审核中 2 未开通 3失败
     */
    private var reportStatus: String? = ""

    // Stays null unless the server returned at least one item; while null, the title-bar icon
    // falls back to the fixed collect dialog.
    private var jumpInfoList:List<QueryJumpInfoResponse.JumpInfoListItem>? = null

    // Empty until getChannelExplainResponseSuccess supplies a non-blank URL. Its emptiness selects
    // dialog variant "0" or "1", and it is also passed on to the image screen.
    private var bankImgUrl = ""
    /**
     * 微信实名认证url
     */
    private var mWechatRealAuthUrl = ""

    // Handles three event codes. 1000024 carries a new amount, switches the button to clear mode
    // and requests a fresh code. 1000004 is a countdown tick. 1000026 only reissues the code,
    // without refreshing the location.
    override fun receiveEvent(event: BaseEvent) {
        if (event.code == 1000024){
            mCollectAmount = (event as CollectAmountEvent).collectAmount
            ll_amount.visibility = View.VISIBLE
            llHint.visibility = View.GONE
            mAmount.text = "¥${BigDecimalUtils.formatAmount(mCollectAmount)}"
            mSetting.text = "清除金额"
            mIsClearAmount = true
            mSetting.setTextColor(Color.parseColor("#909299"))
            // The countdown of the old code is removed before a new code is requested, so its
            // ticks cannot poll or reissue while the new one is being built.
            CountTimeUtils.removeAll()
            LocationUtil.getCurrentLocation(this,this)
            mPresenter?.onlineUnion()
        }else if (event.code == 1000004){
            timeTaskEvent = (event as TimeTaskEvent)
            if ("get_payment_code" == timeTaskEvent!!.type){
                // A count of zero ends the countdown. The counter is reset and a new code is
                // requested with a fresh location, so an expired code is replaced automatically.
                if (timeTaskEvent!!.count.toInt() ==0){
                    hour_meter = 0
                    CountTimeUtils.removeAll()
                    /*定位*/
                    LocationUtil.getCurrentLocation(this,this)
                    mPresenter?.onlineUnion()
                }else if (tradeNum != ""){
                    hour_meter = timeTaskEvent!!.count.toInt()
                    if (hour_meter %2 ==0){
                        mPresenter?.onlineQuery()
                    }
                }
            }

        }else if (event.code == 1000026){
            CountTimeUtils.removeAll()
            mPresenter?.onlineUnion()
        }
    }
    // Calls CountTimeUtils.removeAll, the same step taken before every code reissue, so the screen
    // leaves no countdown of its own running after it is destroyed.
    override fun onDestroy() {
        super.onDestroy()
        CountTimeUtils.removeAll()
    }
    // Starts with UnionPay selected and bold, asks for location, and calls payInfo to learn the
    // fixed-code status that the static code button depends on.
    override fun initData() {
        super.initData()
        modifyStatusColor()
        setActionBarCommonTitle("收款码")
        mUnionCollectSeclect.isSelected =true
        tv_yun.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        tv_ali.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        tv_wx.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        /**
         * 默认交易方式选择的是银联
         *
         */
        tradeType = "UNION_PAY_CODE"
        // From API 23 location needs a runtime grant. RxPermissions emits true only when every
        // requested permission is granted. On refusal only a toast is shown, and latitude and
        // longitude stay "".
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            val rxPermission = RxPermissions(this@CollectActivity)
            rxPermission
                    .request(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe { aBoolean ->
                        if (aBoolean) {
                            /*定位*/
                            LocationUtil.getCurrentLocation(this,this)
                        } else {
                            showMyToast("请给予定位权限")
                        }
                    }
        } else {
            // Below API 23 the location call is tried directly. If it throws, the permissions are
            // requested with request code 1, which onRequestPermissionsResult handles.
            try {
                LocationUtil.getCurrentLocation(this,this)
            } catch (e: Exception) {
                ActivityCompat.requestPermissions(this@CollectActivity, arrayOf(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION), 1)
            }

        }
        /**
         * 获取是否开通业务
         */
            mPresenter?.payInfo()
    }

    // Most branches first refresh the location so that the coordinates returned by getLongitude
    // and getLatitude stay current for the next request.
    override fun onMultiClick(v: View) {
        when (v.id) {
            /*主扫*/
            R.id.mCollectSweep -> {
                /*定位*/
                LocationUtil.getCurrentLocation(this,this)
                val rxPermission = RxPermissions(this@CollectActivity)
                // Scanning needs camera and storage access. When both are granted, a zxing scan
                // starts with ScanItActivity as the capture screen and request code 1001. When
                // refused, nothing happens.
                rxPermission
                        .request(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe { aBoolean ->
                            if (aBoolean) {
                                //aBoolean：允许权限
                                val intentIntegrator = IntentIntegrator(this)
                                intentIntegrator.setOrientationLocked(false)
                                intentIntegrator.setCaptureActivity(ScanItActivity::class.java)
                                intentIntegrator.setRequestCode(1001)
                                intentIntegrator.initiateScan()
                            }
                        }
            }
            // The three channel branches share one sequence: remove the countdown, mark the tab
            // selected and bold, replace the old image, show the failure overlay, and request a
            // code for the new tradeType. WeChat alone also shows the certification entry and
            // fetches the real-name auth URL.
            R.id.mWXCollect -> {
                /*定位*/
                LocationUtil.getCurrentLocation(this,this)
                CountTimeUtils.removeAll()
                mUnionCollectSeclect.isSelected = false
                mZFBCollectSeclect.isSelected = false
                mWXCollectSeclect.isSelected = true
                tv_yun.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                tv_ali.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                tv_wx.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                mMerchantCertification.visibility = View.VISIBLE
                tradeType = "WEIXIN_PAY_CODE"
                // Replaces the previous channel's code image and covers it with the overlay until
                // onReceivePaymentSuccess draws the new one.
                mIV.setImageBitmap(QRCodeUtil.createQRCode(""))
                mFailurePrompt.visibility = View.VISIBLE
                mPresenter?.onlineUnion()
                mPresenter?.queryWechatMerchantRealAuth()
            }
            R.id.mZFBCollect -> {
                /*定位*/
                LocationUtil.getCurrentLocation(this,this)
                CountTimeUtils.removeAll()
                mUnionCollectSeclect.isSelected = false
                mZFBCollectSeclect.isSelected = true
                mWXCollectSeclect.isSelected = false
                tv_yun.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                tv_ali.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                tv_wx.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                mMerchantCertification.visibility = View.GONE
                tradeType = "ALI_PAY_CODE"
                mIV.setImageBitmap(QRCodeUtil.createQRCode(""))
                mFailurePrompt.visibility = View.VISIBLE
                mPresenter?.onlineUnion()
            }
            R.id.mUnionCollect -> {
                /*定位*/
                LocationUtil.getCurrentLocation(this,this)
                CountTimeUtils.removeAll()
                mUnionCollectSeclect.isSelected = true
                mZFBCollectSeclect.isSelected = false
                mWXCollectSeclect.isSelected = false
                tv_yun.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                tv_ali.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                tv_wx.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                mMerchantCertification.visibility = View.GONE
                tradeType = "UNION_PAY_CODE"
                mIV.setImageBitmap(QRCodeUtil.createQRCode(""))
                mFailurePrompt.visibility = View.VISIBLE
                mPresenter?.onlineUnion()
            }
            /*清除金额或设置金额*/
            R.id.mSetting-> {
                // Toggles between the two states of mSetting. With an amount set, it clears the
                // amount, the image and the amount row, but requests no new code; the visible
                // overlay lets the user reissue one. Otherwise it opens the amount screen. Any
                // exception here is swallowed and leaves the screen unchanged.
                try {
                    /*定位*/
                    LocationUtil.getCurrentLocation(this,this)
                    if (mIsClearAmount){
                        mAmount.text =""
                        mCollectAmount = ""
                        mSetting.text = "设置金额"
                        mSetting.setTextColor(Color.parseColor("#31508f"))
                        mIsClearAmount = false
                        mIV.setImageBitmap(QRCodeUtil.createQRCode(""))
                        ll_amount.visibility = View.GONE
                        llHint.visibility = View.VISIBLE
                        mFailurePrompt.visibility = View.VISIBLE
                    }else {
                        NavigationManager.goToCollectSetAmountActivity(this, mDeliveryData)
                    }
                }catch (e:Exception){
                    // 忽略异常
                }

            }
            R.id.mCollectRecord ->{
                /*定位*/
                LocationUtil.getCurrentLocation(this,this)
                NavigationManager.goToCollectRecordActivity(this, mDeliveryData)
            }
            R.id.mCollectQrCode->{
                /*定位*/
                LocationUtil.getCurrentLocation(this,this)
                // Acts on reportStatus from payInfoSuccess. "0" opens the fixed-code screen and
                // "1" to "3" show a toast. "" or any other value, such as before payInfo returns,
                // does nothing.
                if (reportStatus.equals("0")){
                    NavigationManager.goToFixedCodeCollectActivity(this, mDeliveryData)
                }else if(reportStatus.equals("1")){
                    showMyToast("资质审核中 请耐心等候")
                }else if(reportStatus.equals("2")){
                    showMyToast("未开通业务")
                }else if(reportStatus.equals("3")){
                    showMyToast("固码开通失败，请在“商户开通”—“收款码”重新开通")
                }
            }
            // Tapping the overlay removes the countdown and requests a new code for the current
            // tradeType.
            R.id.mFailurePrompt ->{
                /*定位*/
                LocationUtil.getCurrentLocation(this,this)
                CountTimeUtils.removeAll()
                mPresenter?.onlineUnion()
            }
            R.id.mMerchantCertification->{
                /*定位*/
                LocationUtil.getCurrentLocation(this,this)
                // mWechatRealAuthUrl stays "" until QueryWechatMerchantRealAuthSuccess stores one,
                // so an early tap passes an empty URL.
                mDeliveryData?.putString("WechatRealAuthUrl",mWechatRealAuthUrl)
                NavigationManager.goToCustoMerchCertificatDialog(this, mDeliveryData)
            }
            R.id.tvHintSetting ->{
                NavigationManager.goToCollectSetAmountActivity(this, mDeliveryData)
            }
        }
    }

    // Prepares the reusable timer event, and takes the channel business code from the incoming
    // data, defaulting to 80060040 when none is given. It then requests the channel explanation
    // and the jump list.
    override fun initView() {
        super.initView()
        timeTaskEvent = TimeTaskEvent()
        timeTaskEvent!!.code = 1000004
        timeTaskEvent!!.type = "get_payment_code"
        countTimeUtils = CountTimeUtils()
        channelBusCode = mReceiverData?.getString("BUS_CODE")?:"80060040"
        /**
         * 通道说明
         */
        mPresenter?.getChannelExplain(false)

        mPresenter?.queryJumpInfo()
        /**
         * 判断是否显示静态码
         */
        if (SPUtils.getValue("isShowStaticQrCode").toString() == "0"){
            mCollectQrCode.visibility = View.VISIBLE
        }
    }

    override fun initListener() {
        mSetting.setOnClickListener(this)
        mCollectRecord.setOnClickListener(this)
        mCollectQrCode.setOnClickListener(this)
        mCollectSweep.setOnClickListener(this)

        mUnionCollect.setOnClickListener(this)
        mZFBCollect.setOnClickListener(this)
        mWXCollect.setOnClickListener(this)

        tvHintSetting.setOnClickListener(this)
        mMerchantCertification.setOnClickListener(this)
        mPayProcessingFeesBtn.setOnClickListener(this)
        mFailurePrompt.setOnClickListener(this)

        mABC.rightIconView.setOnClickListener {
            // The server-supplied list takes priority when it has items. Otherwise the fixed
            // dialog is shown in variant "1" when a bank limit image URL is known and "0" when it
            // is not.
            if (jumpInfoList!=null&&jumpInfoList!!.size>0){
                ChoiceDialog.showCollectList(this,jumpInfoList!!,this)
            }else{
                if (TextUtils.isEmpty(bankImgUrl)){
                    ChoiceDialog.showCollect(this,"0",this)
                }else{
                    ChoiceDialog.showCollect(this,"1",this)
                }
            }
        }
    }
    override fun getChildPresent(): CollectPresenter = CollectPresenter()

    override fun getLayoutID(): Int = R.layout.payment_activity_collect

    override fun isAollow(): Boolean = true

    /**
     * 是否需要注册EventBus
     */
    override fun isRegisterEventBus(): Boolean = true

    // Sets up the immersive status bar with light (non-dark) status bar text.
    override fun modifyStatusColor() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init()
    }
    // These getters expose the screen state that the contract defines, and that state changes as
    // the user switches channels or sets amounts.
    override fun getCollectAmount():String = mCollectAmount

    override fun getChannelUid(): String = channelUid

    override fun getChannelBusCode(): String = channelBusCode

    override fun getTradeType(): String = tradeType

    override fun getTradeNum(): String? = tradeNum

    override fun QueryWechatMerchantRealAuthSuccess(it: QueryWechatMerchantRealAuth.QueryWechatMerchantRealAuthInfo) {
        mWechatRealAuthUrl = it.wechatRealAuthUrl
    }

    override fun QueryWechatMerchantRealAuthFail(msg: String?) {
        LogUtils.e(TAG,msg)
    }

    override fun queryJumpInfoSuccess(it: QueryJumpInfoResponse.QueryJumpInfo) {
        // An empty list is ignored, so jumpInfoList keeps its previous value, which is null until
        // a non-empty list arrives.
        if (it.jumpInfoList.size>0){
            jumpInfoList = it.jumpInfoList
        }
    }

    override fun queryJumpInfoFail(msg: String?) {
    }

    override fun getLongitude(): String = longitude

    override fun getLatitude(): String = latitude

    override fun getChannelExplainResponseSuccess(it: ChannelExplainResponse.ChannelExplainResponseInfo) {
        /**
         * 支付过程说明图片url
         */
        if (!it.imgUrl.isNullOrBlank()){
            GlideUtils.loadFitCenterImage(this,it.imgUrl.toString(),mPayPreocessingIV)
        }
        /**
         * 银行限额图片url
         */
        if (!it.bankImgUrl.isNullOrBlank()){
            bankImgUrl = it.bankImgUrl!!
        }
    }

    private fun setRightTitleTV(){
        mABC.rightTextView.text = "银行限额"
        mABC.rightTextView.setTextColor(resources.getColor(R.color.white))
        mABC.rightTextView.setOnClickListener {
            mDeliveryData?.putString("BANK_IMG_URL",bankImgUrl)
            NavigationManager.goToPayExplanationImageActivity(this, mDeliveryData)
        }
    }
    override fun getChannelExplainResponseFail(msg: String?) {
        showMyToast(msg)
    }

    // Each channel entry whose channelCode equals channelBusCode fills mDeliveryData with the
    // settle card label, the entry itself and the merchant type, and then opens the detail screen.
    override fun getMerchantChannelListSuccess(it: MerchantChannelListResponse.MerchantChannelListInfo) {
        val settBankName = it.settBankName
        val msettBankNbr = it.settBankNbr
        for (i in 0 until it.channelList.size){
            if (it.channelList[i].channelCode == channelBusCode){
                var info = it.channelList[i]
                var subSettBanknbr = ""
                // With no settle account number, the label stays "" and the detail screen receives
                // an empty card text.
                if (msettBankNbr != null && msettBankNbr.isNotEmpty()) {
                    // Shows the last four characters of the account, or all of a shorter one. For
                    // example "6222001234" gives settBankName + "(1234)".
                    subSettBanknbr = settBankName + "(" + msettBankNbr.takeLast(4) + ")"
                }
                mDeliveryData?.putString("PAY_MANAGE_MERCHANT_CHANNEL_SETTLE_CARD", subSettBanknbr)
                mDeliveryData?.putSerializable("PAY_MANAGE_MERCHANT_CHANNEL_ITEM_INFO", info)
                mDeliveryData?.putString("MER_TYPE", it.merType)
                NavigationManager.goToPayManageDetailActivity(this,mDeliveryData)
            }
        }

    }


    override fun getMerchantChannelListFail(msg: String?) {
        showMyToast(msg)
    }

    // Takes reportStatus from the first fee entry with business code 80060040 and stops there.
    // With no such entry, or a null list, reportStatus keeps its earlier value, which starts as
    // "".
    override fun payInfoSuccess(it: PayInfoResponse.PayInfo) {
        it.onlineOfficeBusFeeInfos?.let {
            for (i in 0 until it.size){
                when(it[i].channelBusCode){
                    "80060040" ->{
                        /**
                         * 0已开通 1在审核中 2 未开通 3失败
                         */
                        reportStatus = it[i].reportStatus
                        return
                    }
                }
            }
        }
    }

    override fun payInfoFail(msg: String) {
        showMyToast(msg)
    }

    override fun confirmDraw() {
    }

    // Stores the trade number and draws the code from unionUrl. It then restarts the 60-count
    // countdown with the current timer event and queries the result once without waiting for a
    // tick.
    override fun onReceivePaymentSuccess(it: ReceivePaymentResponse.ReceivePaymentInfo) {
        ll_amount.visibility = View.VISIBLE
        llHint.visibility = View.GONE
        tradeNum = it.tradeNum
        // 生成二维码图片
        mIV.setImageBitmap(QRCodeUtil.createQRCode(it.unionUrl))
        CountTimeUtils.removeAll()
        countTimeUtils?.startNormalCountDownTime(60,timeTaskEvent!!,null)
        // The overlay is hidden only when a URL arrived and an amount is set; with no amount it
        // stays visible. A null URL switches the overlay image to the activate picture instead.
        if (it.unionUrl != null){
            if (mIsClearAmount){
                mFailurePrompt.visibility = View.GONE
            }else{
                mFailurePrompt.visibility = View.VISIBLE
            }
        }else{
            mFailurePrompt.setImageResource(R.drawable.qrcode_click_to_activate_im)
        }
        mPresenter?.onlineQuery()
    }
    // Restores the hint layout and the set-amount button after a failed request. mCollectAmount
    // keeps its value here.
    override fun onReceivePaymentFail(msg: String?) {
        showMyToast(msg)
        ll_amount.visibility = View.GONE
        llHint.visibility = View.VISIBLE
        mAmount.text = ""
        mSetting.text = "设置金额"
        mSetting.setTextColor(Color.parseColor("#31508f"))
        mFailurePrompt.visibility = View.VISIBLE
        mIsClearAmount = false
    }
    // Only statuses "0" and "2" are handled. Any other status leaves the code and countdown
    // running, so polling continues on later ticks.
    override fun onlineQuerySuccess(it: ScanCodePayResultQuery.ScanCodePayResultQueryInfo) {
        when(it.tranStatus){
            "0"->{
                // The dialog reads the amount text, so it must be shown before mAmount is cleared
                // a few lines below.
                ConfirmCollectDialog.show(this,mAmount.text.toString(),this)
                ll_amount.visibility = View.GONE
                llHint.visibility = View.VISIBLE
                CountTimeUtils.removeAll()
                mAmount.text =""
                mSetting.text = "设置金额"
                mSetting.setTextColor(Color.parseColor("#31508f"))
                mCollectAmount = ""
                mIsClearAmount = false
                mFailurePrompt.visibility = View.VISIBLE
                mIV.setImageBitmap(QRCodeUtil.createQRCode(""))
            }
            "2"->{
                ll_amount.visibility = View.GONE
                llHint.visibility = View.VISIBLE
                CountTimeUtils.removeAll()
                mAmount.text = ""
                mSetting.text = "设置金额"
                mSetting.setTextColor(Color.parseColor("#31508f"))
                mCollectAmount = ""
                mIsClearAmount = false
                mFailurePrompt.visibility = View.VISIBLE
                mIV.setImageBitmap(QRCodeUtil.createQRCode(""))
                showMyToast(it.msg)
            }
        }

    }
    override fun onlineQueryFail(msg: String) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show()
    }
    // Branches on the merchant report status. "0" requests the payment code, "1" and "2" explain
    // why no code is issued, and "3" blanks the image. "5" switches tradeType to REPORT_CODE and
    // reissues the code; that type stays in use until a channel tab sets it again. "6" opens the
    // signing web page at the returned URL.
    override fun onPaySignUpSuccess(it: PaySignUpResponse.PaySignUpInfoItem) {
        LogUtils.d("收款码相关接口:",it.toString())
        when(it.reportStatus){
            /**
             * 商户报备状态(0：已报备，1:审核中,2:未报备报备，3:报备失败)
             */
            "0"->{
                mPresenter?.onReceivePayment()
            }
            "1"->{
                showMyToast("业务审核中……")
            }
            "2"->{
                showMyToast("商户未报备，请先开通业务")
                // The 2000 ms delay leaves the toast on screen before the merchant access screen
                // opens with the COLLECT flag and business code 80060040.
                Handler().postDelayed({
                    mDeliveryData?.putBoolean("COLLECT",true)
                    mDeliveryData?.putString("BUS_CODE","80060040")
                    NavigationManager.goToMerchantAccessActivity(
                            this,
                            mDeliveryData
                    )
                },2000)
            }
            "3"->{
                mIV.setImageBitmap(QRCodeUtil.createQRCode(""))
                mFailurePrompt.visibility =View.VISIBLE
                showMyToast(it.msg)
            }
            "5"->{
                CountTimeUtils.removeAll()
                tradeType = "REPORT_CODE"
                mPresenter?.onlineUnion()
            }
            "6"->{
                // This branch writes into mReceiverData, not mDeliveryData, before opening the web
                // view.
                mReceiverData?.putString("View_Source","change")
                mReceiverData?.putString("BUSINESS_TYPE_CODE","COLLECT")
                mReceiverData?.putString("web_title","签约")
                mReceiverData?.putString("web_url",it.url)
                NavigationManager.goToWebViewActivity(
                        this,
                        mReceiverData)
            }
        }
    }
    override fun onPaySignUpFail(msg: String) {
        LogUtils.d("收款码相关接口:",msg)
        showMyToast(msg)
    }

    // Both stay "" until the first fix. A null Location stores the text "null", because a null
    // Double? turns into "null" with toString.
    private var latitude :String  = "" //纬度
    private var longitude :String = ""//经度
    override fun onSuccess(location: Location?) {
        LogUtils.d("回调经纬度：",location?.latitude.toString())
        latitude = location?.latitude.toString()
        longitude = location?.longitude.toString()
    }

    override fun onFail(msg: String?) {
        showMyToast(msg)
    }
    override fun chooseTopItem() {
        // The rules URL gets appTag=3 and the office code appended. If no user info is stored,
        // string concatenation puts "null" into the query.
        mDeliveryData?.putString("webUrl",Constants.URL.RETA_URL+"?appTag=3&officeCode="+SPUtils.getUserInfo()?.officeCode)
        mDeliveryData?.putString("title","交易规则")
        NavigationManager.goToRateDetailActivity(this, mDeliveryData)
    }
    override fun chooseCenterItem() {
        // The returned list is handled in getMerchantChannelListSuccess, which opens the detail
        // screen for the matching channel.
        mPresenter?.getMerchantChannelList(true)
    }
    override fun chooseBankItem() {
        mDeliveryData?.putString("BANK_IMG_URL",bankImgUrl)
        NavigationManager.goToPayExplanationImageActivity(this, mDeliveryData)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 1 comes only from the fallback in initData. Only the first result, coarse
        // location, is checked before locating again.
        when(requestCode) {
            1 ->if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LocationUtil.getCurrentLocation(this,this)
            }
        }
    }
    override fun chooseItem(jumpInfoList: QueryJumpInfoResponse.JumpInfoListItem) {
        // funFlag "0" opens the item's jumpUrl with the same appTag and officeCode query as
        // chooseTopItem. Any other flag requests the merchant channel list, just like
        // chooseCenterItem.
        if (jumpInfoList.funFlag == "0"){
            mDeliveryData?.putString("webUrl",jumpInfoList.jumpUrl+"?appTag=3&officeCode="+SPUtils.getUserInfo()?.officeCode)
            mDeliveryData?.putString("title",jumpInfoList.name)
            NavigationManager.goToRateDetailActivity(this, mDeliveryData)
        }else{
            mPresenter?.getMerchantChannelList(true)
        }

    }
    // Shared short toast used for server and validation messages throughout the screen.
    fun showMyToast(msg:String?){
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show()
    }
}
