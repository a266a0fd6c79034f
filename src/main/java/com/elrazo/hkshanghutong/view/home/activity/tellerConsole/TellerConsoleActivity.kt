/*
 * Runs a checkout screen: it loads the available pay methods for an order, lets the user pick one,
 * and then starts a WeChat, Alipay, balance or offline-remittance payment. initView reads the
 * entry source and asks the presenter for pay types. Those arrive in the success callbacks, which
 * fill the shared list with the first entry pre-checked. On confirm, confirmPay takes payCode and
 * vacancy from the checked entry and calls the presenter, whose callbacks either open the SMS-code
 * screen or launch a payment SDK on a worker thread. The worker reports back through mHandler,
 * which either treats the payment as cancelled or queries the order result. A separate path picks
 * or shoots a remittance-proof photo, uploads it and keeps the returned file path in uploadStatus.
 */
package com.elrazo.hkshanghutong.view.home.activity.tellerConsole

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.sdk.app.PayTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.model.data.home.OemBankResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.BuyMemberOrderDetailResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.MemOrderPayResponse
import com.elrazo.hkshanghutong.model.data.home.shoppingMall.NewOperOerInfoGoToResult
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.order.AliPayResponse
import com.elrazo.hkshanghutong.model.data.order.PayTypeResponse
import com.elrazo.hkshanghutong.model.data.order.QueryPayOrderResponse
import com.elrazo.hkshanghutong.model.data.order.alipay.PayResult
import com.elrazo.hkshanghutong.utils.AppCheckUtils
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.BigDecimalUtils
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.home.activity.header.hysj.HysjActivity
import com.elrazo.hkshanghutong.view.home.activity.header.spcg.SpcgActivity
import com.elrazo.hkshanghutong.view.home.adapter.TellerConsoleAdapter
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File
import kotlinx.android.synthetic.main.home_activity_teller_console.*
import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.compress.CompressConfig
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TResult
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.TakePhotoInvocationHandler

/**
 * Serves as the View for TellerConsolePresenter, so the presenter pulls its inputs through the
 * getters here (pay code, order code, bank fields, image path) and reports back through the
 * success/fail callbacks.
 */
class TellerConsoleActivity :BackBaseActivity<TellerConsoleContract.View,TellerConsolePresenter>(),
    TellerConsoleContract.View, BaseQuickAdapter.OnItemClickListener, ChoiceDialog.ChooseItemListener {



    /**
     * Only set for the "ORDER" source; when true, a paid order goes to the shopping result screen
     * instead of the generic pay result screen.
     */
    private var mNewShopMallOrder : Boolean? = null
    /**
     * Handed on as "PayResult" to the shopping result screen; only read when mNewShopMallOrder is
     * true.
     */
    private var mGoToResultData : NewOperOerInfoGoToResult.OperOrderInfos? = null



    /**
     * Created in registerToWx during initView; the WeChat branches dereference it with !!, so they
     * rely on initView having run first.
     */
    var mWxApi: IWXAPI? = null
    /**
     * Pay-type rows shown by the adapter. Selection state lives in each row's isCheck, and
     * confirmPay reads it from here rather than from the adapter.
     */
    private var list : ArrayList<PayTypeResponse.PayTypeItemInfo>  = ArrayList()

    /**
     * Only filled for the "BANNER" source, where it supplies the order code and amount.
     */
    private var orderDetailInfo : BuyMemberOrderDetailResponse.BuyMemberOrderDetailInfo? = null

    /**
     * Overwritten in confirmPay from the checked row, so its starting value matters only before
     * the first confirm.
     */
    private var payCode : String? = "1" //1 --> 支付宝  2 --> 余额支付  4 --> 线下汇款

    /**
     * Amount carried by the checked pay row; confirmPay compares it against mTradeAmt for the
     * balance option.
     */
    private var vacancy : String? = ""

    private var mAdapter : TellerConsoleAdapter? = null


    private var height: Int = 0
    private var width: Int = 0

    /**
     * Member code from the banner entry; passed to memOrderPay and forwarded to the SMS screen.
     */
    private var mbrCode : String? = null

    private var mOrderCode : String? = null
    /**
     * Trade amount kept as a string; confirmPay replaces a blank value with "0.00" before the
     * balance check.
     */
    private var mTradeAmt : String? = null

    private var mViewSource : String? = null//区分进入页面来源

    /**
     * Message "what" codes that tell mHandler whether a worker thread finished an Alipay call or a
     * WeChat request.
     */
    private val SDK_PAY_FLAG : Int = 1
    private val SDK_WEIXIN_PAY_FLAG : Int = 2

    /**
     * Fills and shows the remittance account panel that the user needs for offline transfer (pay
     * code "4").
     */
    override fun getOemBankInfoSuccess(it: OemBankResponse.OemBankInfo) {
        mRemittanceAccount.visibility = View.VISIBLE
        mAccountName.text = it.accountName
        mBankAccount.text = it.accountNo
        mOpenName.text = it.bankName
        mBranchName.text = it.openBank
    }

    /**
     * Hides the panel so no stale account data remains visible after a failed lookup.
     */
    override fun getOemBankInfoFail(msg: String?) {
        mRemittanceAccount.visibility = View.GONE
        showToast(msg)
    }

    override fun queryPayOrderFail(msg: String?) {
        super.closeLoadingDialog()
        showToast(msg)
    }

    /**
     * Opens the result screen chosen by mNewShopMallOrder and puts the shopping payload in the
     * delivery bundle first. It then closes the origin screen picked by queryOrderType: "1" closes
     * SpcgActivity, "2" closes HysjActivity.
     */
    override fun queryPayOrderSuccess(it: QueryPayOrderResponse.QueryPayOrderInfo) {
        super.closeLoadingDialog()
        if(getNewShopping() == true) {
            getMDeliveryData()?.putSerializable("PayResult", mGoToResultData)
            NavigationManager.goToShoppingResultActivity(this,getMDeliveryData())
            this.finish()
        }else{
            NavigationManager.goToPayResultActivity(this,getMDeliveryData())
            this.finish()
        }
        when(getQueryPayOderType()){
            "1" ->{
                AppManager.finishActivity(SpcgActivity::class.java)
            }
            "2" -> {
                AppManager.finishActivity(HysjActivity::class.java)
            }
        }
        this@TellerConsoleActivity.finish()
    }

    /**
     * Result of memOrderPay. The WeChat branch does not change queryOrderType, so it keeps its
     * previous value. The Alipay branch sets it to "2", so a later successful query closes
     * HysjActivity. Any other pay code only shows a toast.
     */
    override fun memOrderPayAliPaySuccess(memOrderPayInfo: MemOrderPayResponse.MemOrderPayInfo) {
        LogUtils.e("ssssss",memOrderPayInfo.body)
        when(getPayCode()){
        //微信
            "5"->{
                    // The SDK call runs off the main thread and then posts SDK_WEIXIN_PAY_FLAG, so
                    // the handler can close the loading dialog on the main thread.
                    val runnable = Runnable {
                        val req = PayReq()
                        req.appId = memOrderPayInfo.appid
                        req.partnerId = memOrderPayInfo.partnerid
                        req.prepayId = memOrderPayInfo.prepayid
                        req.packageValue = memOrderPayInfo.packageStr
                        req.nonceStr = memOrderPayInfo.nonceStr
                        req.timeStamp = memOrderPayInfo.timeStamp
                        req.sign = memOrderPayInfo.sign

                        mWxApi!!.sendReq(req)
                        val msg = Message()
                        msg.what = SDK_WEIXIN_PAY_FLAG
                        mHandler.sendMessage(msg)
                    }

                    val payThread = Thread(runnable)
                    payThread.start()
                return
            }
        //支付宝
            "1"->{
                queryOrderType = "2"
                // PayTask.payV2 blocks until Alipay returns, so it runs on a new thread. Its
                // result map travels in msg.obj to mHandler, which reads it on the main thread.
                val payRunnable = Runnable {
                    val alipay = PayTask(this)
                    val result = alipay.payV2(memOrderPayInfo.body, true)
                    val msg = Message()
                    msg.what = SDK_PAY_FLAG
                    msg.obj = result
                    mHandler.sendMessage(msg)
                }

                val payThread = Thread(payRunnable)
                payThread.start()
                return
            }
        }
        // Reached only when the pay code matches neither branch above, for example "2" or "4".
        showToast("敬请期待！")
    }

    override fun memOrderPayFail(msg: String?) {
        showToast(msg)
    }

    /**
     * Balance-style payment for the banner source. It puts order code, pay code, member code,
     * amount and the "TELLER" source into the delivery bundle, and the SMS-code screen reads them
     * from there.
     */
    override fun memOrderPayVacancySuccess() {
        getMDeliveryData()?.putString("Teller_OR_Order_ORDER_CODE", getOrderCode())
        getMDeliveryData()?.putString("Teller_OR_Order_PAY_CODE", getPayCode())
        getMDeliveryData()?.putString("Teller_OR_Order_MBR_CODE", getMbrCode())
        getMDeliveryData()?.putString("Teller_OR_Order_SOURCE","TELLER")
        getMDeliveryData()?.putString("Teller_OR_Order_AMOUNT", mTradeAmt)
        NavigationManager.goToSmsCodeActivity(this,getMDeliveryData())
    }

    /**
     * Result of mWaitOrderPay. queryOrderType becomes "1" before branching, so a later successful
     * query closes SpcgActivity.
     */
    override fun paySuccess(aliPayInfo: AliPayResponse.AliPayInfo) {
        LogUtils.e("ssssss",aliPayInfo.body)
        queryOrderType = "1"
        when(getPayCode()){
        //微信
            "5"->{
                var runnable = Runnable {
                    val req = PayReq()
                    req.appId = aliPayInfo.appid
                    req.partnerId = aliPayInfo.partnerid
                    req.prepayId = aliPayInfo.prepayid
                    req.packageValue = aliPayInfo.packageStr
                    req.nonceStr = aliPayInfo.nonceStr
                    req.timeStamp = aliPayInfo.timeStamp
                    req.sign = aliPayInfo.sign

                    mWxApi!!.sendReq(req)
                    val msg = Message()
                    msg.what = SDK_WEIXIN_PAY_FLAG
                    mHandler.sendMessage(msg)
                }

                var payThread = Thread(runnable)
                payThread.start()
                return
            }
        //支付宝
            "1"->{
                var payRunnable = Runnable {
                    val alipay = PayTask(this)
                    val result = alipay.payV2(aliPayInfo.body, true)
                    val msg = Message()
                    msg.what = SDK_PAY_FLAG
                    msg.obj = result
                    mHandler.sendMessage(msg)
                }

                var payThread = Thread(payRunnable)
                payThread.start()
                return
            }
        //线下汇款
            "4" -> {
                // Offline remittance needs no SDK and goes straight to the common result screen
                // without any bundle.
                NavigationManager.goToCommonPayResultActivity(this,null)
                return
            }
        }
        showToast("敬请期待！")
    }

    override fun payFail(msg: String?) {
        showToast(msg)
    }

    /**
     * Same hand-off as memOrderPayVacancySuccess, but for order/wait sources. The member code is
     * empty and the source is "ORDER".
     */
    override fun mWaitOrderPayVacancySuccess() {
        getMDeliveryData()?.putString("Teller_OR_Order_ORDER_CODE", getOrderCode())
        getMDeliveryData()?.putString("Teller_OR_Order_PAY_CODE", getPayCode())
        getMDeliveryData()?.putString("Teller_OR_Order_MBR_CODE", "")
        getMDeliveryData()?.putString("Teller_OR_Order_SOURCE","ORDER")
        getMDeliveryData()?.putString("Teller_OR_Order_AMOUNT", mTradeAmt)
        NavigationManager.goToSmsCodeActivity(this,getMDeliveryData())
    }

    /**
     * Rebuilds list from the server rows and marks only index 0 as checked (i==0). For example,
     * with three rows only the first is preselected. An empty response clears the adapter and
     * leaves list as it was.
     */
    override fun payCashierDeskURLSuccess(it: PayTypeResponse.PayTypeInfo) {
        if (it.resultList.isNotEmpty()) {
            list.clear()
            for (i in 0 until it.resultList.size){
                val payInfo = PayTypeResponse.PayTypeItemInfo(
                    it.resultList[i].amount,
                    it.resultList[i].payCode,
                    it.resultList[i].payName,
                    it.resultList[i].status,
                    it.resultList[i].payPhotoURL,
                    i==0)
                list.add(payInfo)
            }
            this.mAdapter!!.setNewData(list)
            // Runs after the list is set, so the remittance panel matches the preselected row, for
            // example requesting bank info when the first row is code "4".
            handleOemIsSend()

        } else {
            this.mAdapter!!.setNewData(null)
        }
    }

    /**
     * Same rebuild as payCashierDeskURLSuccess; the banner source gets here through getPayType.
     */
    override fun getPayTypeSuccess(it: PayTypeResponse.PayTypeInfo) {
        if (it.resultList.isNotEmpty()) {
            list.clear()
            for (i in 0 until it.resultList.size){
                val payInfo = PayTypeResponse.PayTypeItemInfo(
                    it.resultList[i].amount,
                    it.resultList[i].payCode,
                    it.resultList[i].payName,
                    it.resultList[i].status,
                    it.resultList[i].payPhotoURL,
                    i==0)
                list.add(payInfo)
            }
            this.mAdapter!!.setNewData(list)
            handleOemIsSend()
        } else {
            this.mAdapter!!.setNewData(null)
        }
    }

    override fun getPayTypeFail(msg: String?) {
        showToast(msg)
    }

    /**
     * Server path of the uploaded proof, or "" before any upload succeeds.
     */
    override fun getUploadStatus(): String {
        return uploadStatus?:""
    }

    override fun getOpenBank(): String {
        return mBranchName.text.toString()
    }

    override fun getBankName(): String {
        return mOpenName.text.toString()
    }

    override fun getAccountNo(): String {
        return mBankAccount.text.toString()
    }

    override fun getAccountName(): String {
        return mAccountName.text.toString()
    }

    private var mCurrImagePath: String? = null

    private var mCurrNameType: String? = null

    /**
     * "1" or "2"; decides which origin activity queryPayOrderSuccess closes.
     */
    override fun getQueryPayOderType(): String {
        return queryOrderType
    }

    /**
     * Uses !!, so payCode must not be null when the presenter asks for it.
     */
    override fun getPayCode(): String {
        return payCode!!
    }

    override fun getMbrCode(): String? {
        return mbrCode
    }

    override fun getOrderCode(): String? {
        return mOrderCode
    }

    /**
     * Returns true when mWxApi is still null, so the check only blocks once the API exists and
     * reports the client missing.
     */
    override fun getInstallWeiXinResult(): Boolean {
        if(mWxApi != null){
            if(!mWxApi!!.isWXAppInstalled){
                showToast("当前设备没有安装微信客户端！")
                return false
            }
        }
        return true
    }

    /**
     * Shows a toast as a side effect when Alipay is missing, so callers only need the boolean.
     */
    override fun getInstallAliResult() : Boolean{
        return if(AppCheckUtils.isAliPayInstalled(this)){
            true
        }else{
            showToast("当前设备没有安装支付宝客户端！")
            false
        }
    }

    override fun getNewShopping() : Boolean?{
        return mNewShopMallOrder
    }

    /**
     * Written by paySuccess ("1") and by the Alipay branch of memOrderPayAliPaySuccess ("2").
     */
    private var queryOrderType : String = "1"// 支付结果查询类型

    /**
     * Single-choice toggle over list. Clicking an already checked row only shows a toast.
     * Otherwise the clicked row is checked, rows with other pay names are unchecked, and choosing
     * code "4" requests the bank account.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The adapter position is two ahead of the data index, so position 2 maps to the first pay
        // row.
        var item : PayTypeResponse.PayTypeItemInfo = adapter!!.getItem(position-2) as PayTypeResponse.PayTypeItemInfo
        if (item.isCheck) {
            showToast("已选中")
            return
        }
        // Matching is by payName. Rows with the same name as the clicked one are left as they are,
        // and only the clicked item itself is set.
        for (i in 0 until list.size) {
            if (item.payName == list[i].payName) {
                item.isCheck = true
                if (item.payCode == "4") {
                    mPresenter?.getOemBankInfo()
                } else {
                    mRemittanceAccount.visibility = View.GONE
                }
            } else {
                list[i].isCheck = false
            }
        }
        adapter?.notifyDataSetChanged()
    }


    /**
     * Must run before any pay-type callback, because those dereference mAdapter with !!. initData
     * calls it first.
     */
    private fun initAdapter(){
        /**初始化adapter**/
        this.mAdapter = TellerConsoleAdapter()
        this.mRV.layoutManager = LinearLayoutManager(this)
        this.mRV.setIAdapter(mAdapter)
        this.mAdapter?.let {
            it.setOnItemClickListener(this)
        }
    }


    /**
     * The order code text is set even when mOrderCode is null. The amount line is only filled when
     * mTradeAmt is not blank, after formatting by BigDecimalUtils.
     */
    override fun initData() {
        super.initData()
        initAdapter()
        mOrderCodeTV.text = "订单编号: $mOrderCode"
        if(!mTradeAmt.isNullOrBlank()){
            mAmountTV.text = "¥ ${BigDecimalUtils.formatAmount(mTradeAmt)}"
        }
        width = windowManager.defaultDisplay.width
        height = windowManager.defaultDisplay.height
    }

    private var uploadStatus : String? = ""

    /**
     * VIEW_SOURCE picks which bundle keys to read and which presenter request loads pay types:
     * "BANNER" uses getPayType, while "ORDER" and "WAIT" use payCashierDeskURL. An unknown source
     * loads nothing.
     */
    override fun initView() {
        super.initView()
        setActionBarCommonTitle("收银台")
        /**区分进入页面来源**/
        mViewSource = mReceiverData?.getString("VIEW_SOURCE")
        when(mViewSource){
            "BANNER"->{
                mbrCode = mReceiverData?.getString("Banner_MBR_CODE")
                // A non-null cast, so the "BANNER" source requires this serializable extra to be
                // present.
                orderDetailInfo = mReceiverData?.getSerializable("Banner_MEMBER_ORDER_DETAIL_INFO") as BuyMemberOrderDetailResponse.BuyMemberOrderDetailInfo
                orderDetailInfo?.let {
                    mOrderCode = it.orderCode
                    mTradeAmt = it.mbrAmt
                }
                mPresenter?.getPayType()
            }
            "ORDER"->{
                mOrderCode = mReceiverData?.getString("ORDER_VIEW_ORDER_CODE")
                mTradeAmt = mReceiverData?.getString("ORDER_VIEW_ORDER_AMT")
                mNewShopMallOrder = mReceiverData?.getBoolean("NEW_SHOPPING_MALL_ORDER")
                if(mNewShopMallOrder == true){
                    // A nullable cast, so a missing shopping payload leaves mGoToResultData null
                    // instead of failing.
                    mGoToResultData = mReceiverData?.getSerializable("GO_TO_RESULT_SHOW_DATA") as NewOperOerInfoGoToResult.OperOrderInfos?
                }
                mPresenter?.payCashierDeskURL()
            }
            "WAIT"->{
                mOrderCode = mReceiverData?.getString("WAIT_ORDER_Order_Code")
                mTradeAmt = mReceiverData?.getString("WAIT_ORDER_Order_Amt")
                mPresenter?.payCashierDeskURL()
            }
        }

        // Runs for every source, so mWxApi exists before any WeChat branch can use it.
        registerToWx()

    }

    /**
     * Refuses to pay until the pay types have loaded. The balance option ("2") is stopped with
     * "余额不足" when BigDecimalUtils.compare(vacancy, mTradeAmt) returns false. After that, the entry
     * source picks the presenter call.
     */
    private fun confirmPay(){
        if(list.size == 0) {
            showToast("请稍后尝试！")
            return
        }
        // No break in this loop: if several rows were checked, the last one would supply payCode
        // and vacancy.
        for (i in 0 until list.size){
            if(list[i].isCheck){
                payCode = list[i].payCode
                vacancy = list[i].amount
            }
        }
        when{
            "2"==payCode ->{
                if(mTradeAmt.isNullOrBlank()){
                    mTradeAmt = "0.00"
                }
                if(!BigDecimalUtils.compare(vacancy,mTradeAmt)){
                    showToast("余额不足")
                    return
                }
            }
        }
        // Sources other than these three send no request on confirm.
        when(mViewSource){
            "BANNER"->{
                mPresenter?.memOrderPay(mbrCode)
            }
            "ORDER","WAIT"->{
                mPresenter?.mWaitOrderPay()
            }
        }
    }

    /**
     * Called for both clickable views registered in initListener. The upload click tags the
     * picture as remittance proof before the chooser opens, and uploadSuccess checks that tag.
     */
    override fun onMultiClick(v: View) {
        when(v.id){
            com.pos.fuyu.R.id.mConfirm->{
                confirmPay()
            }
            R.id.mRLUpload->{
                mCurrNameType = "打款凭证"
                ChoiceDialog.show(this, "0", this)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        mRLUpload.setOnClickListener(this)
        mConfirm?.setOnClickListener(this)
    }

    override fun getLayoutID(): Int {
        return R.layout.home_activity_teller_console
    }

    override fun getChildPresent(): TellerConsolePresenter {
        return TellerConsolePresenter()
    }


    /**
     * Shows a dialog whose confirm button closes HysjActivity.
     */
    private fun tip(msg: String?){
        CommonDialogFragment.CommonDialogBuilder()
            .setMessage(msg?:"").setTitle("温馨提示")
            .setConfirmBtn {
                AppManager.finishActivity(HysjActivity::class.java)
            }.isAutoDismiss(true)
            .build().show(supportFragmentManager, "test")
    }

    /**
     * Creates the WeChat API with this activity as context and registers the app id, so later
     * PayReq calls have a registered app.
     */
    private fun registerToWx() {
        mWxApi = WXAPIFactory.createWXAPI(this@TellerConsoleActivity, "WX_APP_ID_PLACEHOLDER", false)
        // 将应用的appId注册到微信
        mWxApi!!.registerApp("WX_APP_ID_PLACEHOLDER")
    }

    /**
     * Only the remittance-proof tag is handled: it stores the server path and previews the local
     * file that was picked.
     */
    override fun uploadSuccess(it: UploadPicResponse.UploadPicInfo) {
        when(mCurrNameType){
            "打款凭证"->{
                uploadStatus = it.filePath
                FrescoUtils.loadLocalImage(mCurrImagePath?:"", mSdvUpload)
            }
        }
    }

    override fun uploadFail(it: UploadPicResponse.UploadPicInfo) {
        showToast(it.msg)
    }

    override fun getCurrImagePath(): String? {
        return mCurrImagePath
    }

    override fun getCurrNameType(): String? {
        return mCurrNameType
    }

    /**
     * Top choice in the chooser opens the gallery, and the centre choice opens the camera writing
     * to a new temp file.
     */
    override fun chooseTopItem() {
        getTakePhoto()?.onPickFromGallery()
    }

    override fun chooseCenterItem() {
        getTakePhoto()?.onPickFromCapture(getImageCropUri())
    }

    /**
     * Keeps the local path for the preview and the presenter, then starts the upload. An image
     * without a path becomes "".
     */
    override fun takeSuccess(result: TResult?) {
        mCurrImagePath = result?.image?.originalPath?:""
        mPresenter?.upload()
    }

    override fun takeCancel() {

    }

    override fun takeFail(result: TResult?, msg: String?) {
        showToast(msg)
    }

    private var takePhoto : TakePhoto ? = null
    private var invokeParam : InvokeParam ? = null

    /**
     * TakePhoto's permission hook. A WAIT result means the runtime permission dialog is pending,
     * so the call is saved and onRequestPermissionsResult can resume it.
     */
    override fun invoke(invokeParam: InvokeParam): PermissionManager.TPermissionType {
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.method)
        if (PermissionManager.TPermissionType.WAIT === type) {
            this.invokeParam = invokeParam
        }
        return type
    }

    /**
     * Forwards gallery and camera results to TakePhoto, which then calls takeSuccess, takeFail or
     * takeCancel.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        getTakePhoto()?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Resumes the saved invokeParam once the user answers the permission prompt.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionManager.handlePermissionsResult(this, PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults), invokeParam, this)
    }

    /**
     * Creates the TakePhoto proxy once, so permission checks go through invoke. The compression
     * config is applied again on every call.
     */
    private fun getTakePhoto(): TakePhoto? {
        if(takePhoto == null){
            takePhoto = TakePhotoInvocationHandler.of(this).bind(
                TakePhotoImpl(this, this)
            ) as TakePhoto
        }
        //图片压缩配置：最大100KB，最大边长800像素
        takePhoto!!.onEnableCompress(CompressConfig.Builder().setMaxSize(100 * 1024).setMaxPixel(800).create(), false)
        return takePhoto
    }

    /**
     * Names the file by the current millisecond under /temp on external storage and creates the
     * folder if needed, so the camera has a writable target.
     */
    private fun getImageCropUri(): Uri {
        val file = File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg")
        if (!file.parentFile.exists()) file.parentFile.mkdirs()
        return Uri.fromFile(file)
    }

    /**
     * Syncs the remittance panel with the selection. Unchecked rows hide it, and a checked code
     * "4" requests bank info; the panel is shown again later by getOemBankInfoSuccess.
     */
    private fun handleOemIsSend(){
        for (i in 0 until list.size) {
            if (list[i].isCheck) {
                if(list[i].payCode == "4"){
                    mPresenter?.getOemBankInfo()
                }else{
                    mRemittanceAccount.visibility = View.GONE
                }
            }else{
                mRemittanceAccount.visibility = View.GONE
            }
        }
    }

    /**
     * Created on the main thread with the activity, so messages from the payment threads are
     * handled on the UI thread where views and the presenter can be touched.
     */
    private val mHandler = @SuppressLint("HandlerLeak")
    object :Handler(){
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultStatus = payResult.resultStatus
                    // 6001、4000 视为取消支付，其余情况查询订单结果
                    if (TextUtils.equals(resultStatus?:"", "6001") || TextUtils.equals(resultStatus?:"", "4000")) {
                        closeTIP()
                        showToast("取消支付")
                    }else{
                        // Any status other than the two cancel codes triggers a server-side order
                        // query, so the final state comes from queryPayOrderSuccess or
                        // queryPayOrderFail.
                        mPresenter?.queryPayOrder(false)
                    }


                }
                // The WeChat path only closes the loading dialog here; this message is posted
                // right after sendReq returns.
                SDK_WEIXIN_PAY_FLAG->{
                    closeTIP()
                }
            }
        }
    }

    /**
     * Gives the anonymous handler a way to reach the base class's closeLoadingDialog.
     */
    private fun closeTIP(){
        super.closeLoadingDialog()
    }

}
