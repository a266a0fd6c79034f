/*
 * Shows one membership channel's tiers as a banner carousel with a locked V1..Vn picker. For the
 * selected tier, it compares the tier level with the user's VIP level, read from the hosting
 * MineRightsActivity, to choose the badge, the status label and the rule rows. initData builds the
 * banner and list adapter, then shows the activity's initial position. Page-selected and
 * scroll-idle events re-run showMemberMbrInfo, which also refreshes mbrCode for getMbrCode.
 * Payment callbacks run Alipay's PayTask on a worker thread and post the result to mHandler. Any
 * result except a cancellation triggers an order query, whose outcome shows a dialog that closes
 * MineRightsActivity on confirm.
 */
package com.elrazo.hkshanghutong.view.member.fragment.rights

import android.annotation.SuppressLint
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
import com.elrazo.hkshanghutong.model.data.member.MemberRightsInnerMultiItemEntity
import com.elrazo.hkshanghutong.model.data.member.MemberRightsMultiItemEntity
import com.elrazo.hkshanghutong.model.data.member.MemberRightsResponse
import com.elrazo.hkshanghutong.model.data.order.AliPayResponse
import com.elrazo.hkshanghutong.model.data.order.QueryPayOrderResponse
import com.elrazo.hkshanghutong.model.data.order.alipay.PayResult
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.member.activity.rights.MineRightsActivity
import com.elrazo.hkshanghutong.view.member.adapter.RankRuleInnerAdapter
import com.elrazo.hkshanghutong.view.member.adapter.RightsAdapter
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import com.stx.xhb.xbanner.XBanner

import kotlinx.android.synthetic.main.home_fragment_rights.*

/**
 * @Introduction  权益内容页
 */
class RightsFragment(memberChannelInfo: MemberRightsResponse.MemberChannelRightsInfo, channelName: String?) : LazyLoadFragment<RightsContract.View, RightsPresenter>(), RightsContract.View, BaseQuickAdapter.OnItemChildClickListener {

    // Set by showMemberMbrInfo to true only when the selected tier's level is at or below the
    // user's VIP level; it is copied into the rights list entity.
    private var isAlreadyVip =false

    // Last page reported by onPageSelected; reused when the banner scroll goes idle so the bottom
    // info for that page is shown again.
    private var isSelectPosition = 0

    // Stored from buyMemberSuccess and handed out through getOrderCode; it stays null until a
    // purchase succeeds.
    private var orderCode : String? = null

    private var rankRuleInnerAdapter: RankRuleInnerAdapter? = null
    private var rightsAdapter: RightsAdapter? = null

    private val picList = ArrayList<Int>()
    private val bannerList= ArrayList<BannerInfoUrl>()
    // Its mbrList supplies the tiers, and banner page i always maps to mbrList[i].
    private val mChannelInfo = memberChannelInfo
    private val mChannelName = channelName

    // Code of the tier currently shown. It is empty until showMemberMbrInfo runs, or when that
    // tier has no code.
    private var mbrCode = ""

    // Both order-query outcomes close the loading dialog opened in buyMemberSuccess and show the
    // message in the tip dialog.
    override fun queryPayOrderFail(msg: String?) {
        closeLoadingDialog()
        tip(msg)
    }
    override fun queryPayOrderSuccess(it: QueryPayOrderResponse.QueryPayOrderInfo) {
        closeLoadingDialog()
        tip(it.msg)
    }

    private val SDK_PAY_FLAG = 1

    // Backing list of rightsAdapter; showMemberMbrInfo clears it and adds one entry per selection.
    private val list = ArrayList<MemberRightsMultiItemEntity>()
    // Backing list of rankRuleInnerAdapter; refilled by initInnerRankRuleData on every selection.
    private val innerList = ArrayList<MemberRightsInnerMultiItemEntity>()
    private var viewList = ArrayList<View>()

    // Receives the payV2 result map from the worker threads, so dialog and toast work runs on the
    // thread that owns this handler.
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {

            when (msg.what) {
                SDK_PAY_FLAG -> {
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultStatus = payResult.resultStatus
                    when {
                        // Status "6001" is treated as a cancellation: the loading dialog closes
                        // and a toast shows, with no server query.
                        TextUtils.equals(resultStatus, "6001")-> {
                           closeTIP()
                            showToast("取消支付")
                        }
                        else -> {
                            // Every other status, including failures, defers to the server-side
                            // order query instead of trusting the client result.
                            mPresenter?.queryPayOrder(false)
                        }
                    }
                }
            }
        }
    }

    override fun aliPaySuccess(it: AliPayResponse.AliPayInfo) {
        //准备订单信息
        val orderInfo = it.body

        // payV2 blocks until the payment UI returns, so it runs on a separate thread and only the
        // result map travels back through mHandler.
        val runnable = Runnable {
            val payTask = PayTask(activity)
            val result = payTask.payV2(orderInfo, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }

        val payThread = Thread(runnable)
        payThread.start()
    }

    override fun aliPayFail(msg: String?) {
      showToast(msg)
    }

    override fun buyMemberOrderDetailSuccess(it: BuyMemberOrderDetailResponse.BuyMemberOrderDetailInfo) {
        // Each put is skipped when mDeliveryData is null, but navigation still happens.
        mDeliveryData?.putString("Banner_MBR_CODE", mbrCode)
        mDeliveryData?.putSerializable("Banner_MEMBER_ORDER_DETAIL_INFO", it)
        mDeliveryData?.putString("VIEW_SOURCE", "BANNER")
        NavigationManager.goToTellerConsoleActivity(activity, mDeliveryData)
    }

    override fun buyMemberOrderDetailFail(msg: String?) {
        showToast(msg)
    }
    override fun getMemberProfCfgSuccess(it: MemberProfCfgResponse.MemberProfCfgInfo) {}
    override fun getMemberProfCfgFail(msg: String?) {
        showToast(msg)
    }

    override fun buyMemberSuccess(it: MemberResponse.MemberInfo) {
        // This loading dialog is closed by closeTIP on cancel, or by the query callbacks
        // otherwise.
        showLoadingDialog()

        orderCode = it.orderCode

        //准备订单信息
        val orderInfo = it.body

        val runnable = Runnable {
            val payTask = PayTask(activity)
            val result = payTask.payV2(orderInfo, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }

        val payThread = Thread(runnable)
        payThread.start()
    }

    fun closeTIP(){
        super.closeLoadingDialog()
    }

    override fun buyMemberFail(msg: String?) {
        showToast(msg)
    }
    // The confirm action finishes MineRightsActivity, which also removes this fragment. The
    // fragmentManager!! call throws if the fragment is already detached.
    private fun tip(msg:String?){
        CommonDialogFragment.CommonDialogBuilder()
            .setMessage(msg?:"")
            .setTitle("温馨提示")
            .setConfirmBtn(click = {
                AppManager.finishActivity(MineRightsActivity::class.java)
            }).isAutoDismiss(true)
            .build()
            .show(this.fragmentManager!!, "test")
    }


    override fun getMbrCode(): String? {
        return mbrCode
    }

    override fun getOrderCode(): String? {
        return orderCode
    }
    override fun getChildPresent(): RightsPresenter {
        return RightsPresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.home_fragment_rights
    }

    override fun onResume() {
        super.onResume()
        // Auto-play is tied to the visible lifecycle: it starts on resume and stops on stop.
        mBanner.startAutoPlay()
    }

    override fun onStop() {
        super.onStop()
        mBanner.stopAutoPlay()
    }

    private fun initBannerInfo() {
        // One banner entry is built per tier, in mbrList order, so banner positions line up with
        // mbrList indices.
        mChannelInfo.mbrList.indices.forEach {
            bannerList.add(BannerInfoUrl(BannerMouldResponse.BannerInfo(mChannelInfo.mbrList[it].backImg, mChannelName,
                mChannelInfo.mbrList[it].detailImg, "", "", "")))
        }
        mBanner.setData(R.layout.home_layout_iv_rights, bannerList, null)
        mBanner.loadImage { banner, model, view, position ->
            FrescoUtils.loadImage(bannerList[position].xBannerUrl.img ?: "", view.findViewById<SimpleDraweeView>(R.id.mIvClose))
        }

        val list = ArrayList<String>()
        // Labels are sequential rather than the tier's mbrLevel: three tiers give "V1", "V2",
        // "V3".
        for (i in 1..bannerList.size) {
            list.add("V${i}")
        }
        mScrollPicker.data = list

        // Returning true swallows all touches, so the picker moves only when showMemberMbrInfo
        // sets selectedPosition.
        mScrollPicker.setOnTouchListener { v, event -> true }
        mBanner.setOnItemClickListener(object : XBanner.OnItemClickListener {
            override fun onItemClick(banner: XBanner?, model: Any?, view: View?, position: Int) {
                mDeliveryData?.putString("Banner_FRAGMENT_URL_PIC", bannerList[position].xBannerUrl.type)
                mDeliveryData?.putString("Banner_FRAGMENT_URL_TITLE", bannerList[position].xBannerUrl.param)
            }

        })
        mBanner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // State 1 is dragging, which hides the bottom bar. State 0 is idle, which re-shows
                // the info for the last selected page.
                if (state == 1) {
                    mBottomLL.visibility = View.INVISIBLE
                } else if (state == 0) {
                    showMemberMbrInfo(isSelectPosition)
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                isSelectPosition = position
                showMemberMbrInfo(isSelectPosition)
            }

        })
    }
    @SuppressLint("WrongViewCast")
    private fun showMemberMbrInfo(i: Int) {
        // An empty tier list exits early; otherwise i must be a valid mbrList index.
        if (mChannelInfo.mbrList.isEmpty()) return
        val info = mChannelInfo.mbrList[i]
        mbrCode = info.mbrCode ?: ""

        // 解锁状态—— （ -1 未解锁
        (activity as MineRightsActivity).setVipLevel(mChannelInfo.channelCode ?: "")
        val vipLevel = (activity as MineRightsActivity).getVipLevel()
        if (mInnerLevel != null){
            mInnerLevel.text = "V" + info.mbrLevel
        }
        if (mInnerLevelName != null){
            mInnerLevelName.text = info.mbrName.toString()
        }
        innerList.clear()
        // Worked case with vipLevel "3": tier 2 shows reached with rule type 1, tier 3 shows
        // current level with type 2, and tier 4 shows locked with type 3. Tiers 2 and 3 get the
        // coloured badge; tier 4 gets the grey one.
        if ("-1" != vipLevel) {
            // The toInt calls throw NumberFormatException on a non-numeric level.
            val parseInt = info.mbrLevel!!.toInt()
            if (parseInt <= vipLevel!!.toInt()) {
                mBottomLL.visibility = View.INVISIBLE
                mContentLevelBg.setBackgroundResource(R.drawable.member_icon_rights_vip)
                isAlreadyVip = true
                mInnerIV?.visibility = View.INVISIBLE
            } else {
                mBottomLL.visibility = View.INVISIBLE
                mContentLevelBg.setBackgroundResource(R.drawable.member_icon_rights_vip_gray)
                isAlreadyVip = false
                mInnerIV?.visibility = View.VISIBLE

            }

            if (parseInt < vipLevel.toInt()) {
                mContentLevel.text = "已达到"
                mContentLevel.setTextColor(resources.getColor(R.color.rights_color_select))
                initInnerRankRuleData(info, 1)
            } else if (parseInt == vipLevel.toInt()) {
                mContentLevel.text = "当前等级"
                mContentLevel.setTextColor(resources.getColor(R.color.rights_color_select))
                initInnerRankRuleData(info, 2)
            } else {
                mContentLevel.text = "未解锁"
                mContentLevel.setTextColor(resources.getColor(R.color.rights_color_un_select))
                initInnerRankRuleData(info, 3)
            }
        } else {
            mBottomLL.visibility = View.INVISIBLE
            mContentLevelBg.setBackgroundResource(R.drawable.member_icon_rights_vip_gray)
            isAlreadyVip = false
            mInnerIV?.visibility = View.VISIBLE
            mContentLevel.text = "未解锁"
            initInnerRankRuleData(info, 3)
        }

        // A new adapter is attached over the same innerList on every selection.
        initInnerRankRuleAdapter()
        rankRuleInnerAdapter?.notifyDataSetChanged()

        // Keeps the banner and picker aligned with i. This matters on the first call from
        // initData, where i comes from the activity rather than from a page event.
        mBanner.setBannerCurrentItem(i)
        mScrollPicker.selectedPosition = i


        // After clearing, exactly one type-1 entry is added, carrying this tier's cost list and
        // VIP flag.
        list.clear()

        initRankRightsData(info,isAlreadyVip)

        rightsAdapter?.notifyDataSetChanged()

    }

    private fun initInnerRankRuleAdapter() {
        mInnerRV?.layoutManager = LinearLayoutManager(activity)
        rankRuleInnerAdapter = RankRuleInnerAdapter(innerList)
        mInnerRV?.adapter = rankRuleInnerAdapter
    }

    // Type 2 (current level) adds every rule. Types 1 and 3 stop after the first, so four rules
    // give four rows at the current tier but only one row otherwise.
    private fun initInnerRankRuleData(memberMbrInfo: MemberRightsResponse.MemberMbrInfo, type: Int) {
        for (i in memberMbrInfo.rgtRuleLevelList?.indices!!) {
            val entity = MemberRightsInnerMultiItemEntity()
            entity.itemTpe = type
            entity.ruleCostItemInfo = memberMbrInfo.rgtRuleLevelList[i]
            innerList.add(entity)
            if (type == 1 || type == 3) {
                break
            }
        }
    }

    private fun initRankRuleData(memberMbrInfo: MemberRightsResponse.MemberMbrInfo) {
        val entity = MemberRightsMultiItemEntity()
        entity.itemTpe = 2
        entity.rgtRuleLevelList = memberMbrInfo.rgtRuleLevelList
        list.add(entity)
    }

    private fun initRankRightsData(memberMbrInfo: MemberRightsResponse.MemberMbrInfo,isVip:Boolean){
        val entity =  MemberRightsMultiItemEntity()
        entity.itemTpe = 1
        entity.mbrLevel = memberMbrInfo.mbrLevel
        entity.isVip = isVip
        entity.rgtRuleCostList = memberMbrInfo.costResponseInfoList
        list.add(entity)
    }
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Both branches show a toast and return without navigating when the chosen list is empty.
        // Any other child view id skips both branches and navigates with whatever mDeliveryData
        // already holds.
        val entity = adapter?.getItem(position - 2) as MemberRightsMultiItemEntity
        when (view?.id) {
            R.id.mMoreRights -> {
                if (entity.rgtRuleCostList.isEmpty()) {
                    showToast("请稍后尝试！")
                    return
                }
                mDeliveryData?.putString("MEMBER_RIGHTS_RULE_LIST_INFO_TYPE", "RIGHTS")
                mDeliveryData?.putSerializable("MEMBER_RIGHTS_RULE_LIST_INFO", entity)
            }
            R.id.mMoreRule -> {
                if (entity.rgtRuleLevelList.isEmpty()) {
                    showToast("请稍后尝试！")
                    return
                }
                mDeliveryData?.putString("MEMBER_RIGHTS_RULE_LIST_INFO_TYPE", "RULE")
                mDeliveryData?.putSerializable("MEMBER_RIGHTS_RULE_LIST_INFO", entity)
            }
        }
        NavigationManager.goToMemberMoreListInfoActivity(activity, mDeliveryData)
    }

    private fun initAdapter() {
        // Must run before showMemberMbrInfo, whose notifyDataSetChanged needs rightsAdapter to be
        // set.
        mRV.layoutManager = LinearLayoutManager(activity)
        rightsAdapter = RightsAdapter(list)
        mRV.iAdapter = rightsAdapter
        rightsAdapter?.setOnItemChildClickListener(this)

    }

    override fun initData() {
        // The banner and picker data are set before the first showMemberMbrInfo call, which
        // selects a page in both.
        initBannerInfo()
        initAdapter()

        (activity as MineRightsActivity).setVipLevel(mChannelInfo.channelCode ?: "")
        showMemberMbrInfo((activity as MineRightsActivity).getInitPosition())
    }

    override fun onMultiClick(v: View) {
        when (v.id) {
            com.pos.fuyu.R.id.mConfirm -> {
               // Requests order details. On success, buyMemberOrderDetailSuccess navigates to the
               // teller console with the current mbrCode.
               mPresenter?.buyMemberOrderDetail(false)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        mConfirm.setOnClickListener(this)
    }
}
