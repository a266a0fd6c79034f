/*
 * Runs the cash withdrawal screen: it shows the available and frozen balances, a numbered list of
 * withdrawal rules, and a selectable list of payout types. The account info read from the launch
 * bundle in initView is kept in officeAccountInfo and drives the balance labels, the rule text,
 * the limit getters and the fee maths in getCash. initListener asks the presenter for payout
 * types, and getOfficeDrawTypeListSuccess fills the list, selects the first type and sets the bind
 * flags. The confirm button calls checkParams on the presenter; getCash opens ConfirmDrawDialog,
 * and its confirmDraw callback submits officedraw with the typed amount and the chosen type code.
 */
package com.elrazo.hkshanghutong.view.mine.activity.draw

import android.Manifest
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ConfirmDrawDialog
import com.elrazo.hkshanghutong.dialog.RealNameDialog
import com.elrazo.hkshanghutong.model.data.mine.DrawRuleResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountInfoResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeDrawResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeDrawTypeListResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeSprataBindCardResponse
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.CashAccountEvent
import com.elrazo.hkshanghutong.utils.BigDecimalUtils
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.mine.adapter.DrawAdapter
import com.elrazo.hkshanghutong.view.mine.adapter.DrawRuleAdapter
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import com.kennyc.view.MultiStateView
import com.tbruyelle.rxpermissions2.RxPermissions

import kotlinx.android.synthetic.main.mine_activity_draw_new_style.*

/**
*@description    提现主页
 */
class DrawActivity : BackBaseActivity<DrawContract.View, DrawPresenter>(),
        DrawContract.View,
        BaseQuickAdapter.OnItemClickListener,
        ConfirmDrawDialog.ConfirmDrawListener {

    // Created in initAdapter; onItemClick and getOfficeDrawTypeListSuccess dereference it with !!,
    // so a type list that arrives before initData has run would throw.
    private var adapter: DrawAdapter? = null
    // These three flags are overwritten by whichever bind or type-list callback ran last, and the
    // getBind getters read them back.
    private var isBindYHC = false     //提现银行卡是否绑定  默认不绑定
    private var isXBindYHC = false     //信用卡是否绑定  默认不绑定
    private var isBindZFB = false     //支付宝是否绑定  默认不绑定
    // Assigned in initView from the launch bundle and not replaced afterwards; the limit getters
    // use !!, so they throw if called before initView.
    private var officeAccountInfo: OfficeAccountResponse.OfficeAccountInfo? = null
    // Empty until the type list loads. receiveEvent compares it with "1" and "2", and confirmDraw
    // sends it to the presenter.
    private var tradeTypeCode = ""  //申请提现打款类型
    private var tradeTypeName = ""  //申请提现打款名称
    // Holds the same item objects that were handed to the adapter, so changing isSelect here
    // changes the rows on screen.
    private val list = ArrayList<OfficeDrawTypeListResponse.OfficeDrawTypeItemInfo>()
    // Cleared at the start of initRuleData, so calling it again rebuilds the rules instead of
    // adding them twice.
    private val ruleList = ArrayList<DrawRuleResponse.DrawRuleInfo>()
    // "0" before any result, "1" after a non-empty card or type list, "2" after an empty one; when
    // it is "2", replaceBindEmptyView shows the unbound layout instead of navigating.
    private var bindCardList = "0"
    // Set from the status of whichever type "1" or "2" entry was processed last; when true, cases
    // 1 and 2 of replaceBindEmptyView do nothing.
    private var isShowUserData = false
     // The value "1" lets the credit card case go straight to binding; any other value shows the
     // real-name dialog first.
     private var mAuthStatus = ""

    // Items are matched by name, not by object, so selection is exclusive by name. Example: the
    // list is [银行卡 selected, 支付宝] and 支付宝 is clicked; 银行卡 is deselected, 支付宝 is selected, the rule
    // panel is hidden and tradeTypeCode takes the 支付宝 type. The position is reduced by 2 before
    // the item is looked up.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        var info = adapter?.getItem(position - 2) as OfficeDrawTypeListResponse.OfficeDrawTypeItemInfo
         info.let {
             for (i in 0 until list.size){
                 if (list[i].name == it.name){
                     // Clicking the item that is already selected only shows a toast, but the type
                     // code and name below are still set again.
                     if (it.isSelect){
                         showToast("已选中")
                     }else{
                            list[i].isSelect = true
                     }
                     if (it.name == "支付宝"){
                         // INVISIBLE keeps the panel's space in the layout, so the screen does not
                         // shift when switching to Alipay.
                         mRuleLL.visibility = View.INVISIBLE
                     }else{
                         mRuleLL.visibility = View.VISIBLE
                     }
                     tradeTypeCode = list[i].type ?: ""
                     tradeTypeName = list[i].name ?:""
                 }else{
                     if (list[i].isSelect){
                         list[i].isSelect =false
                     }
                 }
             }
        }
        // The selection flags were changed in place, so every row is redrawn.
        adapter!!.notifyDataSetChanged()
    }

    override fun initData() {
        super.initData()
        initAdapter()
    }

    private fun initAdapter() {
        adapter = DrawAdapter()
        mRV.layoutManager = LinearLayoutManager(this)
        mRV.setIAdapter(adapter)
        adapter!!.setOnItemClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.mConfirm -> {
                mPresenter?.checkParams()
            }
            R.id.mALLCash -> {
                // Copies the formatted balance text, so the amount field holds whatever
                // formatAmount produced.
                mAmount.setText(mCashAmount.text)
            }
        }
    }


    override fun initListener() {
        super.initListener()
        mALLCash.setOnClickListener(this)
        mConfirm.setOnClickListener(this)
        // The title bar's right text opens the withdrawal records and passes the shared delivery
        // bundle.
        mABC.rightTextView.setOnClickListener( object : View.OnClickListener{
            override fun onClick(v: View?) {
                NavigationManager.goToDrawRecordsActivity(this@DrawActivity,mDeliveryData)
            }
        })
        //获取打款类型
        mPresenter?.getOfficeDrawTypeList()
    }

    /** 初始化金额数据*/
    private fun initViewData(officeAccountInfo: OfficeAccountResponse.OfficeAccountInfo){
            // Both values go through formatAmount, so these labels show display strings;
            // getTotalAmount reads this label back.
            mCashAmount.text = BigDecimalUtils.formatAmount(officeAccountInfo.useAmount)         //可提现余额
             mFreezeAmount.text = BigDecimalUtils.formatAmount(officeAccountInfo.freezeAmount)       //冻结金额
    }
    /** 初始化提现规则数据*/
    private fun initRuleData(officeAccountInfo: OfficeAccountResponse.OfficeAccountInfo){
        // Builds a new adapter on every call. Rules are appended in a fixed order: fee, tax,
        // amount limits, daily count, phone. Each number prefix comes from the current
        // ruleList.size, so the numbers stay consecutive when a rule is skipped. Example: no fee
        // or tax, plus a daily count and a phone number, gives "1、" and "2、".
        var drawRuleadapter = DrawRuleAdapter()
        mRuleRV.layoutManager = LinearLayoutManager(this)
        mRuleRV.adapter = drawRuleadapter
        ruleList.clear()
   //手续费 提现费率判空
    if (!officeAccountInfo.drawFee.isNullOrBlank() || !officeAccountInfo.drawRate.isNullOrBlank()){
        // Fee and rate are joined with "+". Example: fee "2" and rate "0.006" give "2 元+", then
        // 0.6 from mul at two decimals, then "%".
        var feeStr = ""        //手续费显示字符串
        //提现费
                if (!officeAccountInfo.drawFee.isNullOrBlank() && BigDecimalUtils.compare(officeAccountInfo.drawFee,"0.00")){
                    feeStr = officeAccountInfo.drawFee+" 元"
                }
        //提现费率
                if (!officeAccountInfo.drawRate.isNullOrBlank() && BigDecimalUtils.compare(officeAccountInfo.drawRate,"0.00")){
                    if (feeStr == ""){
                        feeStr+= BigDecimalUtils.mul(officeAccountInfo.drawRate,"100",2)+"%"
                    }else{
                        feeStr+="+"+ BigDecimalUtils.mul(officeAccountInfo.drawRate,"100",2)+"%"
                    }
                }
                if (feeStr != ""){
                    // The fee rule is always added first, so its label can be fixed at "1、".
                    var feeRuleRepsonse  = DrawRuleResponse.DrawRuleInfo("1、单笔提现手续费",feeStr)
                    ruleList.add(feeRuleRepsonse)
                }
    }
    //个税判空
        if (!officeAccountInfo.taxRate.isNullOrBlank() && BigDecimalUtils.compare(officeAccountInfo.taxRate,"0.00")){
            // The tax rate is multiplied by 100 to show a percentage. The title picks "1、" or "2、"
            // depending on whether a fee rule was added.
            var tax = BigDecimalUtils.mul(officeAccountInfo.taxRate,"100",2)+"%"
            var taxRule = tax+"，您无需提供发票"
            if (ruleList.size == 0){
                var taxRuleResponse = DrawRuleResponse.DrawRuleInfo("1、个人所得税：每笔提现“"+getString(R.string.app_name)+"”将为您代缴个人所得税，税率为",taxRule)
                ruleList.add(taxRuleResponse)
            }else{
                var taxRuleResponse = DrawRuleResponse.DrawRuleInfo("2、个人所得税：每笔提现“"+getString(R.string.app_name)+"”将为您代缴个人所得税，税率为",taxRule)
                ruleList.add(taxRuleResponse)
            }
        }
        //单笔提现金额规则判空
        if (!officeAccountInfo.singleLowest.isNullOrBlank()||!officeAccountInfo.singleMaxAmt.isNullOrBlank() ||
            !officeAccountInfo.dayMaxAmount.isNullOrBlank()){
            // Combines the minimum, the maximum and the daily cap into one rule, adding a leading
            // comma to each part that follows an earlier part, for example
            // "单笔提现金额最小…元,最大…元,单日封顶金额…元".
            var singleAmtStr = ""
            var singleLowestStr = ""  //最低提现金额
            var dayMaxAmountStr = ""  //单日封顶提现

            if (!officeAccountInfo.singleLowest.isNullOrBlank() && BigDecimalUtils.compare(officeAccountInfo.singleLowest,"0.00")){
                singleLowestStr = "单笔提现金额最小"+BigDecimalUtils.formatAmount(officeAccountInfo.singleLowest)+"元"
            }
            if (!officeAccountInfo.singleMaxAmt.isNullOrBlank() && BigDecimalUtils.compare(officeAccountInfo.singleMaxAmt,"0.00")){
                if (singleLowestStr == ""){
                     singleLowestStr+="最大"+BigDecimalUtils.formatAmount(officeAccountInfo.singleMaxAmt)+"元"
                }else{
                    singleLowestStr+=",最大"+BigDecimalUtils.formatAmount(officeAccountInfo.singleMaxAmt)+"元"
                }
            }
            if (!officeAccountInfo.dayMaxAmount.isNullOrBlank() && BigDecimalUtils.compare(officeAccountInfo.dayMaxAmount,"0.00")){
                if (singleLowestStr == ""){
                    dayMaxAmountStr = singleLowestStr+"单日封顶金额" +BigDecimalUtils.formatAmount(officeAccountInfo.dayMaxAmount)+"元"
                }else{
                    dayMaxAmountStr = ",单日封顶金额" +BigDecimalUtils.formatAmount(officeAccountInfo.dayMaxAmount)+"元"
                }
            }
            singleAmtStr = singleLowestStr+dayMaxAmountStr
            if (singleAmtStr != ""){
                if (ruleList.size == 0){
                    var singleAmtRuleResponse = DrawRuleResponse.DrawRuleInfo("1、",singleAmtStr)
                    ruleList.add(singleAmtRuleResponse)
                }else if (ruleList.size == 1){
                    var singleAmtRuleResponse = DrawRuleResponse.DrawRuleInfo("2、",singleAmtStr)
                    ruleList.add(singleAmtRuleResponse)
                }else{
                    var singleAmtRuleResponse = DrawRuleResponse.DrawRuleInfo("3、",singleAmtStr)
                    ruleList.add(singleAmtRuleResponse)
                }
            }
        }
        //每日提现次数判空
        if (!officeAccountInfo.dayMaxCnt.isNullOrBlank() && BigDecimalUtils.compare(officeAccountInfo.dayMaxCnt,"0.00")){
            // dayMaxCnt is shown as it arrives, without formatting.
            var dayMaxCntStr = "每日最多可发起"+officeAccountInfo.dayMaxCnt+"次提现"
            if (ruleList.size == 0){
                var  dayMaxCntRuleResponse= DrawRuleResponse.DrawRuleInfo("1、",dayMaxCntStr)
                ruleList.add(dayMaxCntRuleResponse)
            }else if (ruleList.size == 1){
                var  dayMaxCntRuleResponse= DrawRuleResponse.DrawRuleInfo("2、",dayMaxCntStr)
                ruleList.add(dayMaxCntRuleResponse)
            }else if (ruleList.size == 2){
                var  dayMaxCntRuleResponse= DrawRuleResponse.DrawRuleInfo("3、",dayMaxCntStr)
                ruleList.add(dayMaxCntRuleResponse)
            }else{
                var  dayMaxCntRuleResponse= DrawRuleResponse.DrawRuleInfo("4、",dayMaxCntStr)
                ruleList.add(dayMaxCntRuleResponse)
            }
        }
        //电话服务
        if (!officeAccountInfo.servicePhone.isNullOrBlank()){
            // The phone rule can be the fifth at most, because only four rules can come before it.
            var servicePhoneStr = "如在提现过程中有任何疑问，请致电“"+getString(R.string.app_name)+"”客服电话"+officeAccountInfo.servicePhone+"咨询"
            if (ruleList.size == 0){
                var  servicePhoneRuleResponse= DrawRuleResponse.DrawRuleInfo("1、",servicePhoneStr)
                ruleList.add(servicePhoneRuleResponse)
            }else if (ruleList.size == 1){
                var  servicePhoneRuleResponse= DrawRuleResponse.DrawRuleInfo("2、",servicePhoneStr)
                ruleList.add(servicePhoneRuleResponse)
            }else if (ruleList.size == 2){
                var  servicePhoneRuleResponse= DrawRuleResponse.DrawRuleInfo("3、",servicePhoneStr)
                ruleList.add(servicePhoneRuleResponse)
            }else if (ruleList.size == 3){
                var  servicePhoneRuleResponse= DrawRuleResponse.DrawRuleInfo("4、",servicePhoneStr)
                ruleList.add(servicePhoneRuleResponse)
            }else{
                var  servicePhoneRuleResponse= DrawRuleResponse.DrawRuleInfo("5、",servicePhoneStr)
                ruleList.add(servicePhoneRuleResponse)
            }
        }

        // The adapter is given ruleList itself, so the rule rows show that collection.
        drawRuleadapter.setNewData(ruleList)
    }

    override fun initView() {
        super.initView()
        // The cast throws if the bundle has no object under "Mine_USER_AMOUNT", so the screen must
        // be launched with it.
        var officeAccountInfo  = mReceiverData?.getSerializable("Mine_USER_AMOUNT")
                as OfficeAccountResponse.OfficeAccountInfo
        this.officeAccountInfo = officeAccountInfo
        initViewData(officeAccountInfo)
        initRuleData(this.officeAccountInfo!!)
        // Gives mAuthStatus its first value; officeAccountSuccess later overwrites it.
        mAuthStatus = this.officeAccountInfo?.authStatus ?: ""
    }

    override fun getChildPresent(): DrawPresenter {
        return DrawPresenter()
    }

    override fun getLayoutID(): Int {
        return R.layout.mine_activity_draw_new_style
    }

    override fun isRegisterEventBus(): Boolean {
        // Registers the screen for bus events; without this, receiveEvent gets no account
        // refreshes.
        return true
    }

    /*** 事件处理*/
    override fun receiveEvent(event: BaseEvent) {
        //获取提现账户成功
        if (event.code == 1000011 && (event as CashAccountEvent).isRefresh) {
            // For code 1000011 the refresh depends on the current type: "1" reloads the types
            // directly, while "2" reloads the account first, and officeAccountSuccess then reloads
            // the types if the type is still "2".
            if (getTradeType() == "1"){
                mPresenter?.getOfficeDrawTypeList()
            }else if (getTradeType() == "2") {
                mPresenter?.officeAccount(false)
            }
        }
        if (event.code == 1000020 && (event as CashAccountEvent).isRefresh) {
            mPresenter?.officeAccount(true)
        }
    }


    /** 替换解绑提现账户布局
     * @param i  0: 支付宝 1:银行卡  2:信用卡
     * **/
    private fun  replaceBindEmptyView(i:Int){
        // An empty account list takes priority over the requested account kind: the EMPTY state is
        // swapped for the unbound layout, whose button starts a call.
        if (bindCardList == "2"){
            var emptyView = LayoutInflater.from(this).inflate(R.layout.mine_activity_draw_layout_unbind_account,null,false)
            mMSV.setViewForState(emptyView, MultiStateView.ViewState.EMPTY,true)
            MultiStateUtils.toEmpty(mMSV)
            emptyView .findViewById<TextView>(R.id.mCall).setOnClickListener(object  :View.OnClickListener{
                override fun onClick(v: View?) {
                    call()
                }
            })
            return
        }

        when (i){
            0->{
                // These puts change the shared mDeliveryData, so the keys stay set for later
                // navigations that use the same bundle, such as records and call.
                mDeliveryData?.putString("CASH_COME_SOURCE","CASH")
                NavigationManager.goToBindZfbActivity(this,mDeliveryData)
            }
            1->{
                // The bank card case never opens a binding page directly; it always goes through
                // the real-name dialog, with ELECTRONIC_ACCOUNT_ATTEST set to false.
                if (!isShowUserData){
                    RealNameDialog.show(this,object  :RealNameDialog.PolicyListener{
                        override fun goToRealName() {
                            mDeliveryData?.putString("CASH_COME_SOURCE","CASH")
                            mDeliveryData?.putBoolean("ELECTRONIC_ACCOUNT_ATTEST",false)
                            NavigationManager.goToRealNamePhotoActivity(this@DrawActivity,mDeliveryData)
                        }
                    })
                }
            }
            2->{
                if (!isShowUserData){
                    if (mAuthStatus == "1") {
                        mDeliveryData?.putString("CASH_COME_SOURCE","CASH")
                        NavigationManager.goToXBindElectronicActivity(this,mDeliveryData)
                    }else{
                        //去实名认证
                        RealNameDialog.show(this,object  :RealNameDialog.PolicyListener{
                            override fun goToRealName() {
                                mDeliveryData?.putString("CASH_COME_SOURCE","CASH")
                                // Same dialog as the bank card case, but with
                                // ELECTRONIC_ACCOUNT_ATTEST set to true, and only shown when
                                // mAuthStatus is not "1".
                                mDeliveryData?.putBoolean("ELECTRONIC_ACCOUNT_ATTEST",true)
                                NavigationManager.goToRealNamePhotoActivity(this@DrawActivity,mDeliveryData)
                            }
                        })
                    }
                }
            }


        }

    }

    /*** 替换没有打款类型的布局*/
    private fun replaceDrawTypeEmptyView(){
        var emptyView = LayoutInflater.from(this).inflate(R.layout.mine_activity_draw_layout_empty,null,false)
        // Passing true switches the view to the EMPTY state as soon as the layout is set.
        mMSV.setViewForState(emptyView, MultiStateView.ViewState.EMPTY,true)
        MultiStateUtils.toEmpty(mMSV)
        emptyView .findViewById<TextView>(R.id.mCall).setOnClickListener(object  :View.OnClickListener{
            override fun onClick(v: View?) {
                call()
            }
        })
    }

    override fun officeAccountSuccess(it: OfficeAccountResponse.OfficeAccountInfo) {
        // Only the displayed balances and the auth status are refreshed. The stored
        // officeAccountInfo keeps the launch values, so the limits, rates and phone number do not
        // change. The typed amount is cleared.
        mAuthStatus = it.authStatus ?: ""
        mAmount.setText("")
        initViewData(it)
        if (getTradeType()=="2"){
            mPresenter?.getOfficeDrawTypeList()
        }
    }

    override fun officeAccountFail(it: OfficeAccountResponse.OfficeAccountInfo) {
        showToast(it.msg)
    }

    override fun getOfficeAccountInfoSuccess(it: OfficeAccountInfoResponse.OfficeAccountInfo) {
        if (it.accountlList.isNotEmpty()){
            // Alipay counts as bound if any entry has an Alipay account, and the bank card if any
            // entry has an account number; other entries do not change this.
            isBindZFB = it.accountlList.any { a -> !a.aliAccount.isNullOrBlank() }
            isBindYHC = it.accountlList.any { a -> !a.accountNo.isNullOrBlank() }
        }else{
            isBindYHC = false  //银行卡未绑定
            isBindZFB = false   //支付宝未绑定
        }
    }

    override fun getOfficeAccountInfoFail(msg: String?) {
        showToast(msg)
    }

    // Returns the formatted label text, not a raw number.
    override fun getTotalAmount(): String = mCashAmount.text.toString()      //可提现余额

    override fun getCashAmount(): String = mAmount.text.toString()           //提现金额

    // Returns the raw value from the launch bundle, not the formatted text shown in the rules.
    override fun getSingleLowest(): String = officeAccountInfo!!.singleLowest      //单笔最低提现金额

    override fun getSingleMaxAmt(): String? = officeAccountInfo!!.singleMaxAmt      //单笔最高能提现金额

    override fun getDayMaxAmount(): String = officeAccountInfo!!.dayMaxAmount      //日最高能提现金额

    override fun getBindYHC(): Boolean = isBindYHC        //银行卡

    override fun getXBindYHC(): Boolean = isXBindYHC        //信用卡

    override fun getBindZFB(): Boolean = isBindZFB         //支付宝

    override fun officedrawSuccess(officeDrawInfo: OfficeDrawResponse.OfficeDrawInfo) {
        //跳转提现申请页面
        NavigationManager.goToDrawApplyActivity(this, mDeliveryData)
    }

    override fun officedrawFail(msg: String) {
        // Passes 0, so the failure dialog stays on this screen; tip finishes the activity only
        // when given 1.
        tip(msg, 0)
    }

    private fun tip(msg: String?, isFinishView: Int) {
        // A null message becomes an empty string. The dialog is shown under the tag "test".
        CommonDialogFragment.CommonDialogBuilder().setMessage(msg ?: "").setTitle("温馨提示")
                .setConfirmBtn(click = {
                    if (isFinishView == 1) {
                        finish()
                    }
                }).isAutoDismiss(true).build().show(supportFragmentManager, "test")
    }

    override fun getOfficeSprataBindCardSuccess(it: OfficeSprataBindCardResponse.OfficeSprataBindCardInfo) {

        if (it.resultList.isNotEmpty()){
                // Any non-empty result sets bindCardList to "1", even if no entry has type 1, 2 or
                // 3.
                bindCardList = "1"
            for (i in 0 until it.resultList.size){
                when(it.resultList[i].type){
                    "1"->{
                        isBindYHC = !it.resultList[i].accountNo.isNullOrBlank()
                        // This second assignment decides the flag: the bank card counts as bound
                        // only when its status is "0". The same holds for the credit card two
                        // lines below.
                        isBindYHC = it.resultList[i].status == "0"
                        isShowUserData = it.resultList[i].status == "5"
                    }
                    "2"->{
                        isXBindYHC  = !it.resultList[i].accountNo.isNullOrBlank()
                        isXBindYHC = it.resultList[i].status == "0"
                        isShowUserData = it.resultList[i].status == "5"
                    }
                    "3"->{
                        isBindZFB = !it.resultList[i].accountNo.isNullOrBlank()
                    }

                }
            }
        }else{
            isBindYHC = false  //银行卡未绑定
            isBindZFB = false   //支付宝未绑定
            bindCardList = "2"
        }
    }

    override fun getOfficeSprataBindCardFail(it: OfficeSprataBindCardResponse.OfficeSprataBindCardInfo) {
        showToast(it.msg)

    }

    override fun getOfficeDrawTypeListSuccess(it: OfficeDrawTypeListResponse.OfficeDrawTypeListInfo) {
        // An empty result resets the bank card and Alipay flags, sets bindCardList to "2" and
        // shows the empty layout; the list and the selection are left as they were.
        if (it.resultList.isEmpty()){
            isBindYHC = false  //银行卡未绑定
            isBindZFB = false   //支付宝未绑定
            bindCardList = "2"
            replaceDrawTypeEmptyView()
        }else{
            MultiStateUtils.toContent(mMSV)
            bindCardList = "1"
            //初始化
            list.clear()
            for (i in 0 until it.resultList.size){
                when(it.resultList[i].type){
                    "1"->{
                        isBindYHC = !it.resultList[i].accountNo.isNullOrBlank()
                        isBindYHC = it.resultList[i].status == "0"
                        isShowUserData = it.resultList[i].status == "5"
                    }
                    "2"->{
                        isXBindYHC  = !it.resultList[i].accountNo.isNullOrBlank()
                        isXBindYHC = it.resultList[i].status == "0"
                        isShowUserData = it.resultList[i].status == "5"
                    }
                    "3"->{
                        isBindZFB = !it.resultList[i].accountNo.isNullOrBlank()
                    }
                }
                // The first item becomes the default: its name and type become the current trade
                // type, and an Alipay default hides the rule panel, as onItemClick does.
                if (i == 0){
                    it.resultList[i].isSelect = true
                    tradeTypeName = it.resultList[i].name ?:""
                    tradeTypeCode = it.resultList[i].type ?: ""
                    if (it.resultList[i].name == "支付宝"){
                        mRuleLL.visibility = View.INVISIBLE
                    }else{
                        mRuleLL.visibility = View.VISIBLE
                    }
                }
                list.add(it.resultList[i])
            }
            // The adapter shows list itself, the collection that onItemClick later changes.
            adapter!!.setNewData(list)

        }
    }

    override fun getOfficeDrawTypeListFail(msg: String?) {
        showToast(msg)
    }

    override fun getTradeTypeName(): String = tradeTypeName        //提现打款名称

    override fun getTradeType(): String = tradeTypeCode            //提现打款类型
    // goBindZFB, goBindYHC and goXBindYHC pass 0, 1 and 2 to replaceBindEmptyView.
    override fun goBindZFB() {
        replaceBindEmptyView(0)
    }

    override fun goBindYHC() {
        replaceBindEmptyView(1)
    }

    override fun goXBindYHC() {
        replaceBindEmptyView(2)
    }

    private fun call() {
        // The call screen opens whether or not CALL_PHONE is granted.
        RxPermissions(this).request(Manifest.permission.CALL_PHONE).subscribe {
            // The phone number comes from the launch account info and is written into the shared
            // bundle before navigating.
            mDeliveryData?.putString("COLLEGE_PHONE", officeAccountInfo?.servicePhone)
            NavigationManager.goToCallActivity(this, mDeliveryData)
        }
    }

    override fun getCash() {
        //   展示确定提现金额弹框
        var amount = mAmount.text.toString()
        //计算规则：
        //1.  扣税=提现金额*提现税率
        //2   扣服务费=（提现金额-扣税）*提现服务费率 + 提现服务费
        //3.  实际提现=提现金额-（扣税+扣服务费）
        var fee = officeAccountInfo?.drawFee
        // Worked example for amount 100, taxRate 0.03, drawRate 0.01 and drawFee 2: tax = 3.00,
        // fee = (100 − 3.00) × 0.01 + 2 = 2.97, actual = 100 − 5.97 = 94.03. sub(amount,"0",2)
        // first turns the typed text into a two-decimal value.
        var feeRate = officeAccountInfo?.drawRate
        var taxRate = officeAccountInfo?.taxRate
        //扣税金额=提现金额*提现个税税率
        var  taxAmount = BigDecimalUtils.mul(BigDecimalUtils.sub(amount,"0",2),taxRate,2)
        //扣服务费=（提现金额-扣税）*提现手续费率 + 提现手续费
        var feeAmount = BigDecimalUtils.add(BigDecimalUtils.mul(BigDecimalUtils.sub(amount,taxAmount,2),feeRate,2),fee,2)
        //实际提现金额=提现金额-（扣税+扣服务费）
        var actualAmount = BigDecimalUtils.sub(amount,BigDecimalUtils.add(feeAmount,taxAmount,2),2)

        // The dialog only shows the three results; nothing is submitted until it calls
        // confirmDraw.
        ConfirmDrawDialog.show(this,actualAmount,feeAmount,taxAmount,this)

    }

    override fun confirmDraw() {
        // Reads the field again and sends the raw text, not the two-decimal value from getCash,
        // together with the current type code.
        var amount = mAmount.text.toString()
        mPresenter?.officedraw(amount,tradeTypeCode)
    }

}
