/*
 * Shows a business's membership levels as a swipeable banner, with the selected level's rules and
 * rewards listed below it, and runs the Alipay purchase flow. initData asks the presenter for the
 * level list. getBusRgtLevelsByBusUidSuccess picks the user's current level and requests that
 * level's detail. getRgtLevelDetailSuccess then rebuilds the banner, which fills the header text
 * and the list rows. Swiping to another page changes the selected index and rgtUid and requests
 * the detail again, so that loop repeats. For payment, PayTask runs on a worker thread and posts
 * its result to mHandler, which either closes the loading dialog or asks for a server-side order
 * query.
 */
package com.elrazo.hkshanghutong.view.member.fragment.myRights

import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.alipay.sdk.app.PayTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.LazyLoadFragment
import com.elrazo.hkshanghutong.model.data.home.BannerInfoUrl
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.BuyMemberOrderDetailResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.MemberProfCfgResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.MemberResponse
import com.elrazo.hkshanghutong.model.data.member.BusRgtLevelsByBusUidResponse
import com.elrazo.hkshanghutong.model.data.member.MemberMyRightsInnerMultiItemEntity
import com.elrazo.hkshanghutong.model.data.member.MemberRightsMultiItemEntity
import com.elrazo.hkshanghutong.model.data.member.RgtLevelDetailResponse
import com.elrazo.hkshanghutong.model.data.order.AliPayResponse
import com.elrazo.hkshanghutong.model.data.order.QueryPayOrderResponse
import com.elrazo.hkshanghutong.model.data.order.alipay.PayResult
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.member.activity.rights.MineRightsActivity
import com.elrazo.hkshanghutong.view.member.adapter.MyRightsAdapter
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment

import kotlinx.android.synthetic.main.memeber_fragment_my_rights.*

class MyRightsFragment : LazyLoadFragment<MyRightsContract.View, MyRightsPresenter>(), MyRightsContract.View, BaseQuickAdapter.OnItemChildClickListener{

    // Level-list response; stays null until the first success. initBannerInfo, showMemberMbrInfo,
    // getRgtVersion and the page listener all read it.
    private var busRgtLevelByBusUidInfo: BusRgtLevelsByBusUidResponse.BusRgtLevelByBusUidInfo? = null
    private val bannerList = ArrayList<BannerInfoUrl>()
    // Set in showMemberMbrInfo: true when the selected level is at or below a non-"0" current
    // level, otherwise false.
    private var isAlreadyVip = false
    private var mChannelInfo: RgtLevelDetailResponse.RgtLevelDetailInfo? = null
    // Detail of the selected level. Each getRgtLevelDetailSuccess replaces it. It supplies the
    // selected banner page's images, costDesc and the rows put into innerList.
    private var rgtLevelDetailInfo: RgtLevelDetailResponse.RgtLevelDetailInfo? = null
    // Overwritten in showMemberMbrInfo with the shown level's busRgtCode. It stays "" until a
    // level is shown and is passed on through getMbrCode and Banner_MBR_CODE.
    private var mbrCode = ""//按钮个人/商户会员code
    // Index into busRgtList of the level shown. It stays 0 when the list is empty or no level
    // matches currentLevel.
    private var isSelectPosition = 0
    private var rightsAdapter: MyRightsAdapter? = null
    // Tags pay-result messages so that mHandler only handles those.
    private val SDK_PAY_FLAG = 1
    private val list = ArrayList<MemberRightsMultiItemEntity>()
    // MyRightsAdapter is built on this same list, so clearing it and adding to it, then calling
    // notifyDataSetChanged, refreshes the rows.
    private val innerList = ArrayList<MemberMyRightsInnerMultiItemEntity>()
    // Set by buyMemberSuccess and returned by getOrderCode; null before any order is placed.
    private var orderCode :String? = null
    // Code of the selected level; it starts as "". The page listener can make it null, and
    // getRgtUid then returns "null".
    private var rgtUid: String? = ""

    // A Handler made without a Looper uses the creating thread's looper, so pay results from the
    // worker threads are handled back on that thread.
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == SDK_PAY_FLAG) {
                val alipayResult=PayResult(msg.obj as Map<String, String>)
                // Status 6001 is treated as a cancel: the dialog closes and a toast shows. Any
                // other status asks the server for the order state instead of trusting the client
                // result.
                if (TextUtils.equals(alipayResult.resultStatus, "6001")){
                    closeTIP()
                    showToast("取消支付")
                }else{
                    mPresenter?.queryPayOrder(false)
                }
            }
        }
    }

    // Public wrapper so the handler can close the loading dialog opened in buyMemberSuccess.
    fun closeTIP(){
        super.closeLoadingDialog()
    }

    // Closes the loading dialog and shows the server's message in a dialog whose confirm finishes
    // MineRightsActivity.
    override fun queryPayOrderSuccess(it: QueryPayOrderResponse.QueryPayOrderInfo) {
        super.closeLoadingDialog()
        tip(it.msg)
    }

    override fun queryPayOrderFail(msg: String?) {
        super.closeLoadingDialog()
        tip(msg)
    }

    // A null message is shown as an empty one. fragmentManager!! throws if the fragment is no
    // longer attached when the query returns.
    private fun tip(msg : String?){
        CommonDialogFragment.CommonDialogBuilder().setMessage(msg?:"").setTitle("温馨提示").setConfirmBtn {
            AppManager.finishActivity(MineRightsActivity::class.java)
        }.isAutoDismiss(true)
            .build()
            .show(fragmentManager!!,"test")
    }

    // Shows loading and keeps orderCode for the later queryPayOrder. payV2 blocks until the user
    // leaves the Alipay screen, so it must run off the main thread; true asks the SDK to show its
    // own loading UI.
    override fun buyMemberSuccess(it: MemberResponse.MemberInfo) {
        super.showLoadingDialog()
        orderCode = it.orderCode

        //调起支付
        val runnable = Runnable {
            val alipay = PayTask(activity)
            val result = alipay.payV2(it.body, true)
            val msg = Message().apply {
                what = SDK_PAY_FLAG
                obj = result
            }
            mHandler.sendMessage(msg)
        }

        // A new thread per payment; its result only comes back through mHandler.
        val thread = Thread(runnable)
        thread.start()

    }

    override fun buyMemberFail(msg: String?) {
        showToast(msg)
    }


    // Puts the selected mbrCode, the order detail and a BANNER source flag into mDeliveryData,
    // then opens the teller console. If mDeliveryData is null, the activity still opens without
    // these extras.
    override fun buyMemberOrderDetailSuccess(it: BuyMemberOrderDetailResponse.BuyMemberOrderDetailInfo) {
        mDeliveryData?.apply {
            putString("Banner_MBR_CODE", mbrCode)
        }
        mDeliveryData?.apply {
            putSerializable("Banner_MEMBER_ORDER_DETAIL_INFO", it)
        }
        mDeliveryData?.apply {
            putString("VIEW_SOURCE", "BANNER")
        }
        NavigationManager.goToTellerConsoleActivity(activity, mDeliveryData)

    }

    override fun buyMemberOrderDetailFail(msg: String?) {
        showToast(msg)
    }

    // Same pay launch as buyMemberSuccess, but without the loading dialog and without updating
    // orderCode, so a later query uses the last stored code.
    override fun aliPaySuccess(it: AliPayResponse.AliPayInfo) {
        //调起支付
        val runnable = Runnable {
            val alipay = PayTask(activity)
            val result = alipay.payV2(it.body, true)
            val msg = Message().apply {
                what = SDK_PAY_FLAG
                obj = result
            }
            mHandler.sendMessage(msg)
        }

        val thread = Thread(runnable)
        thread.start()
    }

    override fun aliPayFail(msg: String?) {
        showToast(msg)
    }

    //获取商家下权益列表成功回调
    override fun getMemberProfCfgSuccess(it: MemberProfCfgResponse.MemberProfCfgInfo) {
    }

    override fun getMemberProfCfgFail(msg: String?) {
        showToast(msg)
    }

    // Each detail result rebuilds the whole banner and the list for isSelectPosition.
    override fun getRgtLevelDetailSuccess(it: RgtLevelDetailResponse.RgtLevelDetailInfo) {
        LogUtils.d("根据权益uid获取权益等级详情",it.toString())
        rgtLevelDetailInfo = it
        initBannerInfo()
    }

    override fun getRgtLevelDetailFail(msg: String?) {
        showToast(msg)
    }

    // With a non-empty list, currentLevel "0" selects the first entry. Otherwise the loop selects
    // the entry whose busRgtLevel equals currentLevel, and the last match wins. For example,
    // levels ["1","2","3"] with currentLevel "2" give index 1. With no match, the old index and
    // rgtUid stay. An empty or null list skips the detail request and builds an empty banner.
    override fun getBusRgtLevelsByBusUidSuccess(it: BusRgtLevelsByBusUidResponse.BusRgtLevelByBusUidInfo) {
        LogUtils.d("根据业务uid获取对应的权益等级列表",it.toString())
        busRgtLevelByBusUidInfo = it
        if (it.busRgtList!=null && it.busRgtList!!.isNotEmpty()){
            //遍历判断，找到当前等级位置
            if (it.currentLevel=="0"){
                rgtUid = it.busRgtList!![0].busRgtCode
                isSelectPosition = 0
            }else{
                val size = it.busRgtList!!.size
                //遍历接口返回当前等级判断列表的busRgtLevel
                for (i in 0 until size) {
                    if (it.busRgtList!![i].busRgtLevel == it.currentLevel) {
                        rgtUid = it.busRgtList!![i].busRgtCode
                        isSelectPosition = i
                    }
                }
            }

            mPresenter?.getRgtLevelDetail()


        }else{
            initBannerInfo()
        }
    }

    override fun getBusRgtLevelsByBusUidFail(msg: String?) {
        showToast(msg)
    }

    override fun getMbrCode(): String {
        return mbrCode
    }

    override fun getOrderCode(): String? {
        return orderCode
    }

    override fun getRgtUid(): String {
        return rgtUid.toString()
    }

    override fun getRgtVersion(): String {
        // Returns the string "null" when no response has arrived or the version is null.
        return busRgtLevelByBusUidInfo?.rgtVersion.toString()
    }

    override fun getBusCode(): String {
        return ""
    }


    // Builds one banner page per level. Only the selected page carries the detail's backImg and
    // detailImg; the others are blank, so their images load from "". For example, 3 levels with
    // index 1 give [blank, images, blank]. Listeners are set again on every rebuild.
    private fun initBannerInfo(){
        this.bannerList.clear()
        for (i in 0 until (busRgtLevelByBusUidInfo?.busRgtList?.size ?: 0)) {
            if (i==isSelectPosition){
                bannerList.add(BannerInfoUrl(BannerMouldResponse.BannerInfo(rgtLevelDetailInfo?.backImg,
                    "",
                    rgtLevelDetailInfo?.detailImg,
                    "",
                    "",
                    "")))
            }else{
                bannerList.add(BannerInfoUrl(BannerMouldResponse.BannerInfo("",
                    "",
                    "",
                    "",
                    "",
                    "")))
            }


        }

        // setData must come before showMemberMbrInfo, which moves the banner to the selected page.
        mBanner.setData(R.layout.member_layout_iv_my_rights, bannerList, null)
        showMemberMbrInfo(isSelectPosition)

        mBanner.loadImage { _, _, view, position ->
            view.findViewById<SimpleDraweeView>(R.id.mIV).apply {
                FrescoUtils.loadImage(bannerList[position].xBannerUrl.img ?: "", this)
            }
        }

        // A tap only stores the page's type and param in mDeliveryData; nothing opens here.
        mBanner.setOnItemClickListener { _, _, _, position ->
            mDeliveryData?.apply {
                putString("Banner_FRAGMENT_URL_PIC", bannerList[position].xBannerUrl.type)
            }
            mDeliveryData?.apply {
                putString("Banner_FRAGMENT_URL_TITLE", bannerList[position].xBannerUrl.param)
            }

        }

        // Dragging hides the bottom bar; when the pager settles, the header is redrawn for
        // isSelectPosition.
        mBanner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                LogUtils.d("onPageScrollStateChanged===========1111==============",state.toString())
                if (state == ViewPager.SCROLL_STATE_DRAGGING){
                    mBottomLL.visibility = View.INVISIBLE
                }else if (state == ViewPager.SCROLL_STATE_IDLE){
                    showMemberMbrInfo(isSelectPosition)
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                LogUtils.d("onPageSelected==============3333==============",position.toString())
                // Only a real change of page updates rgtUid and requests a detail, whose success
                // rebuilds the banner. Re-selecting the page already shown sends nothing.
                if (isSelectPosition != position) {
                    isSelectPosition = position
                    rgtUid = busRgtLevelByBusUidInfo?.busRgtList?.get(isSelectPosition)?.busRgtCode
                    mPresenter?.getRgtLevelDetail()
                }
            }

        })
    }

    // Resets the extra views first, then returns early with no levels. Otherwise i must be a valid
    // index into busRgtList.
    private fun showMemberMbrInfo(i: Int) {

        mRewardTV.visibility = View.GONE
        mRewardTV2.visibility = View.GONE
        mExtraTv.visibility = View.GONE
        mExtraTv2.visibility = View.GONE
        mInnerLevelName.visibility = View.VISIBLE
        mRankTV.visibility = View.GONE
        val busRgtLevelList = busRgtLevelByBusUidInfo?.busRgtList
        if (busRgtLevelList.isNullOrEmpty()) {
            return
        }
        val busRgtLevelInfo = busRgtLevelList[i]
        mbrCode = busRgtLevelInfo.busRgtCode ?: ""
        val currentLevel = busRgtLevelByBusUidInfo?.currentLevel
        //赋值文本内容
        mInnerLevel?.apply {
            text = "V" + busRgtLevelInfo.busRgtLevel
        }
        mInnerLevelName?.apply {
            text = busRgtLevelInfo.busRgtName.toString()
        }
        // Shows "null" when no detail has been loaded.
        mExtraTv.text = rgtLevelDetailInfo?.costDesc.toString()

        // Every branch below adds the type-3 rule row first, and then the type-2 reward row
        // follows. This gives [rules, rewards] when detail exists and an empty list otherwise.
        innerList.clear()
        //当前等级不为"0"时，比较所选等级与当前等级：低于显示已达到，相等显示当前等级，高于显示待升级
        if ("0" != currentLevel) {
            // toInt throws on a non-numeric or null level. Example: current "2" with selected "3"
            // gives 待升级 on bg2, "2" gives 当前等级, and "1" gives 已达到.
            val selectLevel = busRgtLevelInfo.busRgtLevel!!.toInt()
            if (selectLevel <= currentLevel!!.toInt()){
                mBottomLL.visibility = View.INVISIBLE
                isAlreadyVip = true
            }else{
                mBottomLL.visibility = View.INVISIBLE
                isAlreadyVip = false
            }

            when {
                selectLevel < currentLevel.toInt() -> {
                    mProgressStatus?.text = "已达到"
                    mProgressStatus?.setTextColor(Color.parseColor("#753B00"))

                    rgtLevelDetailInfo?.apply {
                        initInnerRankRuleData(this,3)
                    }

                    mProgressStatus.setBackgroundResource(R.drawable.member_icon_tv_bg)
                }
                selectLevel == currentLevel.toInt() -> {
                    mProgressStatus?.text = "当前等级"
                    mProgressStatus?.setTextColor(Color.parseColor("#753B00"))

                    rgtLevelDetailInfo?.apply {
                        initInnerRankRuleData(this,3)
                    }

                    mProgressStatus.setBackgroundResource(R.drawable.member_icon_tv_bg)
                }
                else -> {
                    mProgressStatus?.text = "待升级"
                    mProgressStatus?.setTextColor(Color.parseColor("#ffffff"))

                    rgtLevelDetailInfo?.apply {
                        initInnerRankRuleData(this,3)
                    }

                    mProgressStatus.setBackgroundResource(R.drawable.member_icon_tv_bg2)
                }
            }
        }else{
            // A current level of "0" always shows the selected level as 待升级 in white on bg2.
            mBottomLL.visibility = View.INVISIBLE
            isAlreadyVip = false
            mProgressStatus?.text = "待升级"
            mProgressStatus?.setTextColor(Color.parseColor("#ffffff"))

            rgtLevelDetailInfo?.apply {
                initInnerRankRuleData(this,3)
            }

            mProgressStatus.setBackgroundResource(R.drawable.member_icon_tv_bg2)
        }

        //填充中间 赠送规则列表内容
        rgtLevelDetailInfo?.apply {
            initInnerRankRuleData(this,2)
        }

        // Keeps the banner on the page whose data was just shown.
        mBanner.bannerCurrentItem = i
        rightsAdapter?.notifyDataSetChanged()

    }

    // Builds one row of the given type: 3 carries the rule levels, 2 the reward resources, and any
    // other type carries only itemTpe. It appends without clearing, so callers clear innerList
    // first.
    private fun initInnerRankRuleData(memberMbrInfo: RgtLevelDetailResponse.RgtLevelDetailInfo
                                      , type: Int) {

        val memberProfCfgItem = MemberMyRightsInnerMultiItemEntity().apply {
            this.itemTpe = type
            if (type==3){
                rgtRuleLevelItem = memberMbrInfo.rgtRuleLevelList

            }
            if (type==2) {
                rewardResList = memberMbrInfo.rewardResList
            }

        }
        innerList.add(memberProfCfgItem)

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        // The click position is shifted by two before the adapter lookup. This adapter's rows are
        // MemberMyRightsInnerMultiItemEntity; the list screen takes the rules as a MemberRightsMultiItemEntity.
        val row = adapter?.getItem(position-2) as MemberMyRightsInnerMultiItemEntity
        // Copies the row field by field into the list screen's entity. A null rule list becomes
        // empty, and each rule item is rebuilt as a RuleLevelItemInfo.
        val innerResData = MemberRightsMultiItemEntity().apply {
            itemTpe = row.itemTpe; isVip = row.isVip; mbrLevel = row.mbrLevel; rgtRuleCostList = emptyList()
            rgtRuleLevelList = row.rgtRuleLevelItem.orEmpty().map {
                com.elrazo.hkshanghutong.model.data.member.MemberRightsResponse.RuleLevelItemInfo(it.ruleCode, it.cfgValue, it.rgtUid, it.cfgName, it.ruleName, it.unitName, it.completed)
            }
        }
        // Each branch sets the screen type, RIGHTS or RULE, along with the entity. An empty list
        // shows a toast and returns before navigating.
        when (view?.id){

            R.id.mMoreRights -> {//更多权益详情
                if (innerResData.rgtRuleCostList.isEmpty()){
                    showToast("请稍后尝试！")
                    return
                }
                mDeliveryData?.apply {
                    putString("MEMBER_RIGHTS_RULE_LIST_INFO_TYPE", "RIGHTS")
                }
                mDeliveryData?.apply {
                    putSerializable("MEMBER_RIGHTS_RULE_LIST_INFO", innerResData)
                }
            }
            R.id.mMoreRule -> {//更多规则
                if (innerResData.rgtRuleLevelList.isEmpty()){
                    showToast("请稍后尝试！")
                    return
                }

                mDeliveryData?.apply {
                    putString("MEMBER_RIGHTS_RULE_LIST_INFO_TYPE", "RULE")
                }
                mDeliveryData?.apply {
                    putSerializable("MEMBER_RIGHTS_RULE_LIST_INFO", innerResData)
                }
            }
        }

        // Opens the list screen with whatever mDeliveryData now holds.
        NavigationManager.goToMemberMoreListInfoActivity(activity, mDeliveryData)

    }

    // The adapter is created over innerList, which stays empty until the first level detail
    // arrives.
    private fun initAdapter(){
        mRV.layoutManager = LinearLayoutManager(activity)
        rightsAdapter = MyRightsAdapter(innerList)
        mRV.setIAdapter(rightsAdapter)

        rightsAdapter?.setOnItemChildClickListener(this)

    }
    override fun getChildPresent(): MyRightsPresenter {
        return MyRightsPresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.memeber_fragment_my_rights
    }

    override fun initData() {
        // Starts the load chain that ends in initBannerInfo.
        mPresenter?.getBusRgtLevelsByBusUid()
        initAdapter()
    }

    override fun initListener() {
        super.initListener()
        // Clicks on mConfirm are handled in onMultiClick.
        mConfirm.setOnClickListener(this)
    }
    override fun onMultiClick(v: View) {
        when (v.id) {

            R.id.mConfirm -> {
                // A success result arrives in buyMemberOrderDetailSuccess, which opens the teller
                // console.
                mPresenter?.buyMemberOrderDetail(false)
            }

        }
    }
    override fun onResume() {
        super.onResume()
        //开始轮播
        mBanner.startAutoPlay()
    }

    override fun onStop() {
        super.onStop()
        //结束轮播
        mBanner.stopAutoPlay()
    }


}
