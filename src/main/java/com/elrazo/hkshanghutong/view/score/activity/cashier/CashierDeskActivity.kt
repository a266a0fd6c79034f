/*
 * Runs a checkout screen for one order. The VIEW_SOURCE extra decides which order code and amount
 * are read and which presenter call loads the payment options; those options fill a list whose
 * first entry starts selected. Confirming takes the selected option's pay code and calls the
 * presenter request that matches the source. The presenter answers through the View callbacks
 * here, which start Alipay or WeChat on worker threads, send balance and score payments on to an
 * SMS code screen, or open the result screen. Pay code 4 shows a remittance account panel and a
 * voucher photo that is picked or taken, uploaded and previewed.
 */
package com.elrazo.hkshanghutong.view.score.activity.cashier

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.sdk.app.PayTask
import com.aspsine.irecyclerview.IRecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChoiceDialog
import com.elrazo.hkshanghutong.model.data.home.OemBankResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.BuyMemberOrderDetailResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.MemOrderPayResponse
import com.elrazo.hkshanghutong.model.data.mine.UploadPicResponse
import com.elrazo.hkshanghutong.model.data.order.AliPayResponse
import com.elrazo.hkshanghutong.model.data.order.PayTypeResponse
import com.elrazo.hkshanghutong.model.data.order.QueryPayOrderResponse
import com.elrazo.hkshanghutong.model.data.order.alipay.PayResult
import com.elrazo.hkshanghutong.model.data.score.ScorePayCashierDeskResponse
import com.elrazo.hkshanghutong.utils.AppCheckUtils
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.BigDecimalUtils
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.home.activity.header.hysj.HysjActivity
import com.elrazo.hkshanghutong.view.home.activity.header.spcg.SpcgActivity
import com.elrazo.hkshanghutong.view.home.adapter.TellerConsoleAdapter
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File
import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.compress.CompressConfig
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TResult
import org.devio.takephoto.permission.InvokeListener
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.TakePhotoInvocationHandler

class CashierDeskActivity :
    BackBaseActivity<CashierDeskContract.View, CashierDeskPresenter>(),
    CashierDeskContract.View, BaseQuickAdapter.OnItemClickListener,
    ChoiceDialog.ChooseItemListener, InvokeListener {

    /**
     * Payment options in display order; each item's isCheck flag marks the selection. The
     * list-building callbacks, the item click handler, confirmPay and handleOemIsSend all read and
     * write this list.
     */
    private val list = ArrayList<PayTypeResponse.PayTypeItemInfo>()
    private var mAdapter: TellerConsoleAdapter? = null
    // 交易金额
    private var mTradeAmt: String? = null
    /**
     * Member code read only for the BANNER source; it is passed to memOrderPay and forwarded to
     * the SMS screen by memOrderPayVacancySuccess.
     */
    private var mbrCode: String? = null
    /**
     * Created by registerToWx at the end of initView; until then getInstallWeiXinResult skips its
     * check and returns true.
     */
    var mWxApi: IWXAPI? = null
    // 会员订单详情
    private var orderDetailInfo: BuyMemberOrderDetailResponse.BuyMemberOrderDetailInfo? = null
    // 订单编号
    private var mOrderCode: String? = null
    /**
     * Starts as "1" and is overwritten by confirmPay with the checked option's code. If nothing is
     * checked, the value from the previous confirm stays.
     */
    private var payCode: String = "1"
    /**
     * Amount of the checked option, copied in confirmPay; for pay code 2 it is compared against
     * mTradeAmt as the available balance.
     */
    private var vacancy: String = ""
    // 来源界面：WAIT、ORDER、SCORE、BANNER
    private var mViewSource:String? = null
    /**
     * Local path of the last picked or captured voucher image, or "" when the picker result has no
     * original path; the presenter reads it through getCurrImagePath before uploading.
     */
    private var mCurrImagePath: String? = null
    /**
     * Set to "打款凭证" before the picker opens; uploadSuccess only stores and previews the upload
     * while it holds that value.
     */
    private var mCurrNameType: String? = null

    // 图片选择
    private var invokeParam: InvokeParam? = null
    /**
     * Created lazily by getTakePhoto and then reused for every pick, capture and activity result.
     */
    private var takePhoto: TakePhoto? = null

    private var width: Int = 0
    private var height: Int = 0
    /**
     * Message codes that mHandler switches on: 1 carries an Alipay result map, 2 only signals that
     * the WeChat request was sent.
     */
    private val SDK_PAY_FLAG = 1
    private val SDK_WEIXIN_PAY_FLAG = 2
    /**
     * Tells queryPayOrderSuccess which purchase screen to close: paySuccess sets "1"
     * (SpcgActivity) and the Alipay branch of memOrderPayAliPaySuccess sets "2" (HysjActivity).
     */
    private var queryOrderType: String = "1"

    override fun getLayoutID(): Int {
        return R.layout.score_activity_cashier_desk
    }

    /**
     * 处理支付结果
     */
    private val mHandler = object : Handler() {
        // Runs on the thread that created the handler, so the worker threads that start Alipay and
        // WeChat can post their results here for the dialog and toast work.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {

                    @Suppress("UNCHECKED_CAST")
                    val result = PayResult(msg.obj as Map<String, String>)

                    // Any status other than the two cancel codes, failures included, goes on to
                    // the server query; the server's answer decides what the user sees.
                    val resultStatus = result.getResultStatus()
                    // 6001、4000 视为取消支付
                    if (TextUtils.equals(resultStatus, "6001") || TextUtils.equals(resultStatus, "4000")) {
                        // The loading dialog here is the one opened by memOrderPayAliPaySuccess;
                        // on the query path it is closed by queryPayOrderSuccess or
                        // queryPayOrderFail.
                        closeTIP()
                        showToast("取消支付")
                    } else {
                        // 查询订单支付结果
                        mPresenter?.queryPayOrder(false)
                    }
                }
                // Closes the dialog as soon as the WeChat request has been handed off; this screen
                // does not receive the WeChat payment outcome.
                SDK_WEIXIN_PAY_FLAG -> closeTIP()
                else -> {}
            }
        }
    }


    //**************************************Presenter层返回View方法开始******************************************//
    override fun getScorePayCashierDeskSuccess(it: ScorePayCashierDeskResponse.ScorePayCashierDeskInfo) {
        // An empty result clears the list view but leaves the old contents of list in place, so
        // confirmPay can still read earlier options.
        if (it.resultList.isNotEmpty()){
            list.clear()
            val size = it.resultList.size
            for (i in 0 until size) {
                // Copies each response row into a selectable item; i == 0 preselects the first
                // option, so with options [1, 5] pay code 1 starts checked.
                list.add(
                    PayTypeResponse.PayTypeItemInfo(
                        it.resultList[i].amount,
                        it.resultList[i].payCode,
                        it.resultList[i].payName,
                        it.resultList[i].status,
                        it.resultList[i].payPhotoURL,
                        i == 0
                    )
                )
            }
            mAdapter!!.setNewData(list)

            //判断是否需要显示汇款账户
            handleOemIsSend()
        }else{
            mAdapter!!.setNewData(null)
        }
    }

    override fun getScorePayCashierDeskFail(msg: String?) {
        showToast(msg)
    }

    override fun getOemBankInfoSuccess(it: OemBankResponse.OemBankInfo) {
        // Fills the remittance panel; the getAccountName, getAccountNo, getBankName and
        // getOpenBank getters read these same views back.
        findViewById<LinearLayout>(R.id.mRemittanceAccount).visibility= View.VISIBLE
        findViewById<TextView>(R.id.mAccountName).text=it.accountName
        findViewById<TextView>(R.id.mBankAccount).text=it.accountNo
        findViewById<TextView>(R.id.mOpenName).text=it.bankName
        findViewById<TextView>(R.id.mBranchName).text=it.openBank
    }

    override fun getOemBankInfoFail(msg: String?) {
        findViewById<LinearLayout>(R.id.mRemittanceAccount).visibility= View.GONE
        showToast(msg)
    }

    /**
     * 关闭加载框
     */
    private fun closeTIP() {
        super.closeLoadingDialog()
    }

    /**
     * 查询订单接口失败
     */
    override fun queryPayOrderFail(msg: String?) {
        super.closeLoadingDialog()
        showToast(msg)
    }

    /**
     * Opens the common result screen, closes the purchase screen picked by queryOrderType (other
     * values close nothing extra), then finishes this screen.
     */
    override fun queryPayOrderSuccess(it: QueryPayOrderResponse.QueryPayOrderInfo) {
        super.closeLoadingDialog()
        NavigationManager.goToCommonPayResultActivity(this,null)
        when(getQueryPayOderType()){
            "1"->{ AppManager.finishActivity(SpcgActivity::class.java)}
            "2"->{AppManager.finishActivity(HysjActivity::class.java) }
        }
        finish()
    }

    /**
     * 会员升级支付调起支付
     */
    override fun memOrderPayAliPaySuccess(it: MemOrderPayResponse.MemOrderPayInfo) {
        // The dialog is closed by mHandler: directly on an Alipay cancel or the WeChat signal,
        // otherwise by the order query callbacks.
        super.showLoadingDialog()
        when(payCode){
            "1"->{
                // PayTask.payV2 blocks until the Alipay flow returns, so it runs on a new thread
                // and its result map is posted to mHandler as SDK_PAY_FLAG.
                val payRunnable = Runnable {
                    val alipay = PayTask(this)
                    val result = alipay.payV2(it.body, true)
                    val msg = Message()
                    msg.what = SDK_PAY_FLAG
                    msg.obj = result
                    mHandler.sendMessage(msg)
                }
                // Set before the thread starts, so queryPayOrderSuccess closes HysjActivity for
                // this Alipay payment.
                queryOrderType="2"
                Thread(payRunnable).start()
            }
            "5"-> {
                //拉起微信支付
                val thread = Runnable {
                    // Copies the server's signed prepay fields one to one into the WeChat request;
                    // mWxApi must already be set by registerToWx.
                    val request = PayReq()
                    request.appId = it.appid
                    request.partnerId = it.partnerid
                    request.prepayId = it.prepayid
                    request.packageValue = it.packageStr
                    request.nonceStr = it.nonceStr
                    request.timeStamp = it.timeStamp
                    request.sign = it.sign
                    mWxApi!!.sendReq(request)
                    val msg = Message()
                    msg.what = SDK_WEIXIN_PAY_FLAG
                    mHandler.sendMessage(msg)
                }
                Thread(thread).start()
            }
            else->{
                closeTIP()
                showToast("敬请期待！")
            }
        }
    }

    override fun mWaitOrderPayVacancySuccess() {
        // Builds the extras for the SMS code screen: order code, pay code, an empty member code,
        // source "ORDER" and the trade amount. memOrderPayVacancySuccess differs only in member
        // code and source.
        mDeliveryData?.putString("Teller_OR_Order_ORDER_CODE", getOrderCode())
        mDeliveryData?.putString("Teller_OR_Order_PAY_CODE", getPayCode())
        mDeliveryData?.putString("Teller_OR_Order_MBR_CODE", "")
        mDeliveryData?.putString("Teller_OR_Order_SOURCE", "ORDER")
        mDeliveryData?.putString("Teller_OR_Order_AMOUNT", mTradeAmt)
        NavigationManager.goToSmsCodeActivity(this, mDeliveryData)
    }
    /**
     * 会员升级支付失败
     */
    override fun memOrderPayFail(msg: String?) {
        showToast(msg)
    }

    /**
     * 余额支付
     */
    override fun memOrderPayVacancySuccess() {
        // Same handoff as mWaitOrderPayVacancySuccess, but it carries the real member code and the
        // source "TELLER".
        mDeliveryData?.putString("Teller_OR_Order_ORDER_CODE", getOrderCode())
        mDeliveryData?.putString("Teller_OR_Order_PAY_CODE", getPayCode())
        mDeliveryData?.putString("Teller_OR_Order_MBR_CODE", getMbrCode())
        mDeliveryData?.putString("Teller_OR_Order_SOURCE", "TELLER")
        mDeliveryData?.putString("Teller_OR_Order_AMOUNT", mTradeAmt)
        NavigationManager.goToSmsCodeActivity(this,mDeliveryData)

    }

    /**
     * Unlike memOrderPayAliPaySuccess, this opens no loading dialog, and it sets queryOrderType to
     * "1" for every pay code so a later success closes SpcgActivity.
     */
    override fun paySuccess(it: AliPayResponse.AliPayInfo) {
            queryOrderType="1"
            when(payCode){
                "1" -> {
                    //支付宝
                    val thread = Runnable {
                        val alipay =  PayTask(this)
                        val result = alipay.payV2(it.body, true)
                        val msg = Message()
                        msg.what = SDK_PAY_FLAG
                        msg.obj = result
                        mHandler.sendMessage(msg)
                    }
                    Thread(thread).start()
                }
                "5"-> {
                    //微信
                    //拉起微信支付
                    val thread = Runnable {
                        val request = PayReq()
                        request.appId = it.appid
                        request.partnerId = it.partnerid
                        request.prepayId = it.prepayid
                        request.packageValue = it.packageStr
                        request.nonceStr = it.nonceStr
                        request.timeStamp = it.timeStamp
                        request.sign = it.sign
                        mWxApi!!.sendReq(request)
                        val msg = Message()
                        msg.what = SDK_WEIXIN_PAY_FLAG
                        mHandler.sendMessage(msg)
                    }
                    Thread(thread).start()
                }
                "4"->{
                    // Pay code 4 (remittance) needs no client-side payment step, so the result
                    // screen opens directly.
                    NavigationManager.goToCommonPayResultActivity(this,null)
                }
                "6"->{
                    // Pay code 6 goes to the SMS screen with source "SCORE" and an empty member
                    // code.
                    mDeliveryData?.putString("Teller_OR_Order_ORDER_CODE", getOrderCode())
                    mDeliveryData?.putString("Teller_OR_Order_PAY_CODE", getPayCode())
                    mDeliveryData?.putString("Teller_OR_Order_MBR_CODE", "")
                    mDeliveryData?.putString("Teller_OR_Order_SOURCE", "SCORE")
                    mDeliveryData?.putString("Teller_OR_Order_AMOUNT", mTradeAmt)
                    NavigationManager.goToSmsCodeActivity(this,mDeliveryData)
                }
                else->{
                    showToast("敬请期待！")
                }
            }
    }

    override fun payFail(msg: String?) {
        showToast(msg)
    }

    /**
     * Builds the list the same way as getScorePayCashierDeskSuccess; this path serves the WAIT and
     * ORDER sources.
     */
    override fun payCashierDeskURLSuccess(it: PayTypeResponse.PayTypeInfo) {
        if (it.resultList.isNotEmpty()){
            list.clear()
            for (i in 0 until it.resultList.size) {
                list.add(
                    PayTypeResponse.PayTypeItemInfo(
                        it.resultList[i].amount,
                        it.resultList[i].payCode,
                        it.resultList[i].payName,
                        it.resultList[i].status,
                        it.resultList[i].payPhotoURL,
                        i == 0
                    )
                )
            }
            mAdapter!!.setNewData(list)
            //判断是否需要显示汇款账户
            handleOemIsSend()
        }else{
            mAdapter!!.setNewData(null)
        }
    }

    /**
     * Same list build for the BANNER (member upgrade) source after getPayType.
     */
    override fun getPayTypeSuccess(it: PayTypeResponse.PayTypeInfo) {
        if (it.resultList.isNotEmpty()){
            list.clear()
            for (i in 0 until it.resultList.size) {
                list.add(
                    PayTypeResponse.PayTypeItemInfo(
                        it.resultList[i].amount,
                        it.resultList[i].payCode,
                        it.resultList[i].payName,
                        it.resultList[i].status,
                        it.resultList[i].payPhotoURL,
                        i == 0
                    )
                )
            }
            mAdapter!!.setNewData(list)

            //判断是否需要显示汇款账户
            handleOemIsSend()
        }else{
            mAdapter!!.setNewData(null)
        }
    }

    override fun getPayTypeFail(msg: String?) {
        showToast(msg)
    }
    //**************************************Presenter层返回View方法结束******************************************//
    override fun getUploadStatus(): String {
        // Server path of the last uploaded voucher, or "" until uploadSuccess stores one.
        return uploadStatus
    }

    private var uploadStatus:String =""

    override fun getOpenBank(): String {
        // Reads the remittance panel back as text, so the values are whatever
        // getOemBankInfoSuccess last wrote, or the layout's defaults.
        return findViewById<TextView>(R.id.mBranchName).text.toString()
    }

    override fun getBankName(): String {
        return findViewById<TextView>(R.id.mOpenName).text.toString()
    }

    override fun getAccountNo(): String {
        return findViewById<TextView>(R.id.mBankAccount).text.toString()
    }

    override fun getAccountName(): String {
        return findViewById<TextView>(R.id.mAccountName).text.toString()
    }

    override fun getQueryPayOderType(): String {
        return queryOrderType
    }

    override fun getPayCode(): String {
        return payCode
    }

    override fun getMbrCode(): String? {
        return mbrCode
    }

    override fun getOrderCode(): String? {
        return mOrderCode
    }

    /**
     * Returns false with a toast only when the WeChat API exists and reports the app as missing; a
     * null API counts as installed.
     */
    override fun getInstallWeiXinResult(): Boolean? {
        if (mWxApi != null) {
            if (!mWxApi!!.isWXAppInstalled) {
                showToast("当前设备没有安装微信客户端！")
                return false
            }
        }
        return true
    }

    override fun getInstallAliResult(): Boolean? {
        if (AppCheckUtils.isAliPayInstalled(this)) {
            return true
        } else {
            showToast("当前设备没有安装支付宝客户端！")
            return false
        }
    }
    /**
     * adapter的点击item事件
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Subtracts 2 from the clicked position to get the adapter item index; clicking position 2
        // reads item 0.
        val itemInfo = adapter!!.getItem(position - 2) as PayTypeResponse.PayTypeItemInfo
        if (itemInfo.isCheck) {
            showToast("已选中")
            return
        } else {
            // Checks the clicked item and unchecks every entry whose payName differs, so entries
            // that share the clicked name keep their flags. Choosing pay code 4 fetches bank info;
            // any other choice hides the panel.
            for (i in 0 until list.size) {
                if(itemInfo.payName == list[i].payName){
                    itemInfo.isCheck = true
                    if(itemInfo.payCode=="4"){
                        mPresenter?.getOemBankInfo()
                    }else{
                        findViewById<LinearLayout>(R.id.mRemittanceAccount).visibility= View.GONE
                    }
                }else{
                    list[i].isCheck = false
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    private fun initAdapter() {
        mAdapter = TellerConsoleAdapter()
        findViewById<IRecyclerView>(R.id.mRV).layoutManager = LinearLayoutManager(this)
        findViewById<IRecyclerView>(R.id.mRV).iAdapter = mAdapter
        mAdapter?.setOnItemClickListener(this)
    }

    override fun initData() {
        super.initData()
        initAdapter()
        findViewById<TextView>(R.id.mOrderCodeTV).text = "订单编号: $mOrderCode"
        // The amount is formatted only when present; BigDecimalUtils.formatAmount defines the
        // display format.
        if (!mTradeAmt.isNullOrBlank()) {
            val amt = BigDecimalUtils.formatAmount(mTradeAmt!!)
            findViewById<TextView>(R.id.mAmountTV).text = "$amt 积分"
        }
        width = windowManager.defaultDisplay!!.width
        height = windowManager.defaultDisplay!!.height
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("收银台")
        // Each source reads its own pair of extras for order code and amount and triggers a
        // different presenter load; an unknown or missing source loads no options.
        mViewSource = mReceiverData?.getString("VIEW_SOURCE")
        when (mViewSource) {
            "WAIT" -> {  //待定订单
                mOrderCode = mReceiverData?.getString("WAIT_ORDER_Order_Code")
                mTradeAmt = mReceiverData?.getString("WAIT_ORDER_Order_Amt")
                mPresenter?.payCashierDeskURL()
            }
            "ORDER" -> {  //订单界面进来的
                mOrderCode = mReceiverData?.getString("ORDER_VIEW_ORDER_CODE")
                mTradeAmt = mReceiverData?.getString("ORDER_VIEW_ORDER_AMT")
                mPresenter?.payCashierDeskURL()
            }
            "SCORE" -> {  //积分订单进来的
                mOrderCode = mReceiverData?.getString("ORDER_VIEW_SCORE_ORDER_CODE")
                mTradeAmt = mReceiverData?.getString("ORDER_VIEW_SCORE_ORDER_AMT")
                mPresenter?.getScorePayCashierDesk()
            }
            "BANNER" -> {  //  会员升级进来的
                mbrCode = mReceiverData?.getString("Banner_MBR_CODE")
                // The BANNER source needs this serialized order detail; the non-null cast throws
                // if the extra is absent. The order code and amount come from it rather than from
                // plain extras.
                orderDetailInfo =
                    mReceiverData?.getSerializable("Banner_MEMBER_ORDER_DETAIL_INFO") as BuyMemberOrderDetailResponse.BuyMemberOrderDetailInfo
                mOrderCode = orderDetailInfo?.orderCode
                mTradeAmt = orderDetailInfo?.mbrAmt
                mPresenter?.getPayType()
            }
        }
       registerToWx()
    }



    /**
     * 确认付款
     */
    private fun confirmPay() {
        // With no options loaded, the confirm is refused instead of reusing the default pay code.
        if (list.size == 0) {
            showToast("请稍后尝试！")
            return  //有时候取支付方式为空
        }
        // If several items are checked, the last one wins; if none is, payCode and vacancy keep
        // their earlier values.
        for (i in list.indices) {
            if (list[i].isCheck) {
                payCode = list[i].payCode ?: ""
                vacancy = list[i].amount ?: ""
            }
        }
        // Pay code 2 is a balance payment; an empty trade amount becomes "0.00" before the check.
        // When BigDecimalUtils.compare returns false, the payment stops with the insufficient
        // balance toast.
        if(payCode == "2"){
            if (mTradeAmt.isNullOrBlank()) {
                mTradeAmt = "0.00"
            }
            if (!BigDecimalUtils.compare(vacancy,mTradeAmt!!)) {
                showToast("余额不足")
                return
            }
        }
        // WAIT and ORDER share mWaitOrderPay. An unknown source sends no request, even though
        // payCode and vacancy were already updated.
        when(mViewSource){
            "WAIT"->{
                /**
                 * 待定订单
                 */
                mPresenter?.mWaitOrderPay()
            }
            "ORDER"->{
                /**
                 * 订单
                 */
                mPresenter?.mWaitOrderPay()
            }
            "SCORE"->{
                /**
                 * 积分支付
                 */
                mPresenter?.mScorePay()
            }
            "BANNER"->{
                /**
                 * 升级会员
                 * Banner支付
                 */
                mPresenter?.memOrderPay(mbrCode)
            }
        }
    }

    override fun onMultiClick(v: View) {
        when(v.id){
            com.pos.fuyu.R.id.mConfirm->{ confirmPay() }
            R.id.mRLUpload->{
                // Tags the coming upload as the payment voucher before ChoiceDialog asks for
                // gallery or camera through chooseTopItem and chooseCenterItem.
                mCurrNameType = "打款凭证"
                ChoiceDialog.show(this, "0", this)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        // Both views route clicks to this activity, which dispatches them in onMultiClick by view
        // id.
        findViewById<RelativeLayout>(R.id.mRLUpload).setOnClickListener(this)
        findViewById<TextView>(R.id.mConfirm)?.setOnClickListener(this)
    }

    override fun getChildPresent(): CashierDeskPresenter {
       return CashierDeskPresenter()
    }

    private fun tip(msg: String?) {
        CommonDialogFragment.CommonDialogBuilder()
            .setMessage(msg?:"")
            .setTitle("温馨提示")
            .setConfirmBtn {
                AppManager.finishActivity(HysjActivity::class.java)
            }.isAutoDismiss(true).build().show(
            this.supportFragmentManager,
            "test"
        )
    }
    /**
     * 注册到微信
     */
    private fun registerToWx() {
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        mWxApi!!.registerApp("YOUR_WECHAT_APP_ID")
    }

    /**
     * 上传成功
     */
    override fun uploadSuccess(it: UploadPicResponse.UploadPicInfo) {
        when(mCurrNameType){
            "打款凭证"->{
                uploadStatus = if (it.filePath!=null) it.filePath!!.toString() else ""
                FrescoUtils.loadLocalImage(mCurrImagePath ?: "", findViewById<SimpleDraweeView>(R.id.mSdvUpload))
            }
        }
    }
    /**
     * 上传失败
     */
    override fun uploadFail(it: UploadPicResponse.UploadPicInfo) {
        showToast(it.msg)
    }

    /**
     * 获取最新的图片路径
     */
    override fun getCurrImagePath(): String? {
        return mCurrImagePath
    }

    /**
     * 获取最新的type
     */
    override fun getCurrNameType(): String? {
        return mCurrNameType
    }

    override fun chooseTopItem() {
        // Opens the gallery through TakePhoto; the result comes back through takeSuccess, takeFail
        // or takeCancel.
        getTakePhoto()?.onPickFromGallery()
    }

    override fun chooseCenterItem() {
        // Camera capture writes to the new file URI from getImageCropUri.
        getTakePhoto()?.onPickFromCapture(getImageCropUri())
    }

    override fun takeSuccess(result: TResult?) {
        // A missing result or original path becomes "", and upload is still called, so the
        // presenter sees an empty path.
        mCurrImagePath = if (result?.image != null && result.image.originalPath != null) result.image.originalPath else ""
        mPresenter?.upload()
    }

    override fun takeFail(result: TResult?, msg: String?) {
        showToast(msg)
    }

    override fun takeCancel() {

    }

    override fun invoke(invokeParam: InvokeParam?): PermissionManager.TPermissionType {
        // Stores the request only when the permission check answers WAIT, so
        // onRequestPermissionsResult can resume it through handlePermissionsResult.
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam!!.method)
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.invokeParam = invokeParam
        }
        return type
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes every activity result on to TakePhoto so it can finish a pick or capture that it
        // started.
        getTakePhoto()?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(
            this,
            type,
            invokeParam,
            this
        )
    }

    /**
     * Wrapping the implementation with TakePhotoInvocationHandler sends its calls through invoke()
     * for permission checks.
     */
    private fun getTakePhoto(): TakePhoto? {
        if (takePhoto == null) {
            takePhoto = TakePhotoInvocationHandler.of(this)
                .bind(TakePhotoImpl(this, this)) as TakePhoto
        }
        // Compression settings are applied again on every call: 1024 * 100 = 102400 for the max
        // size and 800 for the max pixel edge.
        val compressConfig = CompressConfig.Builder().setMaxSize(1024 * 100).setMaxPixel(800).create();
        takePhoto!!.onEnableCompress(compressConfig, false)
        return takePhoto
    }

    private fun getImageCropUri(): Uri? {
        // Each capture gets a new file named by the current millisecond under temp in external
        // storage, for example temp/1700000000000.jpg.
        val file = File(
            Environment.getExternalStorageDirectory(),
            "/temp/" + System.currentTimeMillis() + ".jpg"
        )
        // Creates the temp folder on first use; if it already exists, nothing happens.
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        return Uri.fromFile(file)
    }

    private fun handleOemIsSend(){
        // Walks every option: any unchecked option hides the remittance panel, and a checked
        // option with pay code "4" asks the presenter for bank info, whose success callback shows
        // the panel.
        for (i in list.indices) {
            if (list[i].isCheck) {
                if(list[i].payCode=="4"){
                    mPresenter?.getOemBankInfo()
                }else{
                    findViewById<LinearLayout>(R.id.mRemittanceAccount).visibility= View.GONE
                }
            }else{
                findViewById<LinearLayout>(R.id.mRemittanceAccount).visibility= View.GONE
            }
        }
    }
}
