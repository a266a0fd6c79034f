/*
 * Shows one membership channel's tiers as a swipeable banner and drives the upgrade purchase for
 * the selected tier. Banner pages and mChannelInfo.mbrList share indices, so each page change
 * calls showMemberMbrInfo, which refreshes the benefit text, stores the tier's mbrCode and decides
 * whether the buy bar shows. The confirm button asks the presenter for order detail and passes it
 * to the teller console screen. When an Alipay order string arrives, PayTask runs on a worker
 * thread and posts its result to mHandler, which either reports a cancel or asks the presenter to
 * query the pay order. That query's result appears in a dialog whose confirm button closes
 * HysjActivity.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.hysj

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View

import com.alipay.sdk.app.PayTask
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.LazyLoadFragment
import com.elrazo.hkshanghutong.model.data.home.BannerInfoUrl
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.BuyMemberOrderDetailResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.MemberInfoResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.MemberProfCfgResponse
import com.elrazo.hkshanghutong.model.data.home.hysj.MemberResponse
import com.elrazo.hkshanghutong.model.data.order.AliPayResponse
import com.elrazo.hkshanghutong.model.data.order.QueryPayOrderResponse
import com.elrazo.hkshanghutong.model.data.order.alipay.PayResult
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.BigDecimalUtils
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.home.activity.header.hysj.HysjActivity
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import com.stx.xhb.xbanner.XBanner
import kotlinx.android.synthetic.main.home_fragment_banner.*

class BannerFragment
    /**
     * memberChannelInfo supplies the tier list that feeds both the banner pages and the detail
     * panel.
     */
    constructor(memberChannelInfo:MemberInfoResponse.MemberChannelInfo,channelName:String?) : LazyLoadFragment<BannerContract.View, BannerPresenter>(), BannerContract.View {
    override fun getMemberProfCfgSuccess(it: MemberProfCfgResponse.MemberProfCfgInfo) {
    }

    override fun getChildPresent(): BannerPresenter {
        return BannerPresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.home_fragment_banner
    }

    // Holds the last page reported by onPageSelected, so that when scrolling goes idle the panel
    // and buy bar can be restored for that page after dragging hid the bar.
    private var isSelectPosition = 0
    private var orderCode:String? = null

    private val images = arrayListOf(
            R.drawable.home_icon_vip0,
            R.drawable.home_icon_vip1,
            R.drawable.home_icon_vip2,
            R.drawable.home_icon_vip3,
            R.drawable.home_icon_vip4,
            R.drawable.home_icon_vip5,
            R.drawable.home_icon_vip6,
            R.drawable.home_icon_vip7,
            R.drawable.home_icon_vip8,
            R.drawable.home_icon_vip9
    )
    private val colors = arrayListOf(
            R.color.tv_vip0,
            R.color.tv_vip1,
            R.color.tv_vip2,
            R.color.tv_vip3,
            R.color.tv_vip4,
            R.color.tv_vip5,
            R.color.tv_vip6,
            R.color.tv_vip7,
            R.color.tv_vip8,
            R.color.tv_vip9
    )
    private val picList = arrayListOf<Int>()
    private val bannerList = arrayListOf<BannerInfoUrl>()
    private val mChannelInfo = memberChannelInfo
    private val mChannelName = channelName
    // Holds the code of the tier on screen, or an empty string if that tier has none; the
    // presenter reads it through getMbrCode, and it is forwarded to the teller console.
    private var mbrCode = ""
    private val SDK_PAY_FLAG = 1
    // Handler() binds to the looper of the thread that creates the fragment, so PayTask results
    // posted from the worker thread are handled on that thread, where UI calls are made.
    private val mHandler: Handler = object : Handler() {
        @Suppress("UNCHECKED_CAST")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultStatus = payResult.resultStatus
                    // Only status 6001 is handled as a cancel here; every other status, successful
                    // or not, triggers a server query, so the server's order state decides what
                    // the user sees.
                    if (TextUtils.equals(resultStatus, "6001")) {
                        closeTIP()
                        showToast("取消支付")
                    } else {
                        mPresenter?.queryPayOrder(false)
                    }
                }
            }
        }
    }


    // The banner is built before tier 0 is shown, so page 0 and mbrList[0] refer to the same tier.
    override fun initData() {
        initBannerInfo()
        showMemberMbrInfo(0)
    }

    override fun initListener() {
        super.initListener()
        mConfirm.setOnClickListener(this)
    }

    override fun onMultiClick(v: android.view.View) {
        when (v.id) {
            com.pos.fuyu.R.id.mConfirm -> {
                // Requests order detail for the current mbrCode; on success,
                // buyMemberOrderDetailSuccess navigates onward.
                mPresenter?.buyMemberOrderDetail(false)
            }
        }

    }


    private fun showMemberMbrInfo(position: Int) {
        // Returning on an empty list also keeps the index below from throwing.
        if (mChannelInfo.mbrList.isEmpty()) return
        val memberMbrInfo = mChannelInfo.mbrList[position]
        mbrCode = memberMbrInfo.mbrCode ?: ""
        // Type "0" shows separate card and QR rates, and type "1" shows a single profit rate and
        // hides the QR row; any other type leaves the previous tier's text in place.
        when (memberMbrInfo.mbrType) {
            "0" -> {
                mSksyTV.text = "${memberMbrInfo.cardProfRate}%"
                mSmsyTV.text = "${memberMbrInfo.qrProfRate}%"
                mBothSksyTV.text = "刷卡收益"
                mSmsyLL.visibility = View.VISIBLE
            }
            "1" -> {
                mBothSksyTV.text = "利润收益"
                mSmsyLL.visibility = View.GONE
                mSksyTV.text = "${memberMbrInfo.leftProfRate}%"
            }
        }
        mKtjlTV.text = "${BigDecimalUtils.formatAmount(memberMbrInfo.buyMbrProf)}元"
        mCgjlTV.text = "123"
        mHbjbTV.text = "V${memberMbrInfo.mbrLevel} (${memberMbrInfo.mbrName})"
        mHbsxTV.text = "${memberMbrInfo.sonOfficeCnt}人"
        mJydbTV.text = memberMbrInfo.status
        // The discount is compared as a string, so "0.85" sorts below "1" and is shown as 8.5折 via
        // mul(0.85, 10, scale 1); "1" and above, or exactly "0.0", show 暂无折扣.
        if (memberMbrInfo.shopDiscount!=null&&memberMbrInfo.shopDiscount!!.isNotEmpty()) {
            if (memberMbrInfo.shopDiscount!! >="1" ||  memberMbrInfo.shopDiscount == "0.0") mXfzkTV.text = "暂无折扣"
            else {
                mXfzkTV.text = "${BigDecimalUtils.mul(memberMbrInfo.shopDiscount, "10",1)}折"
            }
        }

        (activity as HysjActivity).setVipLevel(mChannelInfo.channelCode ?: "")
        val myVipLevel= (activity as HysjActivity).getVipLevel()
        // A level of "非" always shows the buy bar. Otherwise the levels are compared as integers:
        // with the user at 3, tier 2 hides the bar and tier 5 shows it.
        if (myVipLevel =="非"){
            mBottomLL.visibility = View.VISIBLE
        }else {
            if (memberMbrInfo.mbrLevel!!.toInt()<=myVipLevel!!.toInt()){
                mBottomLL.visibility = View.INVISIBLE
            }else{
                mBottomLL.visibility = View.VISIBLE
            }
        }
    }


    private fun initBannerInfo(){
        // Adds one banner entry per tier, in list order, which keeps each banner position equal to
        // its mbrList index.
        for (i in 0 until mChannelInfo.mbrList.size){
            bannerList.add(
                    BannerInfoUrl(
                            BannerMouldResponse.BannerInfo(mChannelInfo.mbrList[i].backImg,
                                    mChannelName,
                                    mChannelInfo.mbrList[i].detailImg,
                                    "",
                                    "",
                                    ""
                            ))
            )
        }
        mBanner.setData(R.layout.home_layout_iv_hysj,bannerList,null)
        mBanner.loadImage(XBanner.XBannerAdapter{ _, _, view, position ->
            FrescoUtils.loadImage(bannerList[position].xBannerUrl.img ?: "", view.findViewById<SimpleDraweeView>(R.id.iv))
        })
        // Copies the clicked entry's type and param into mDeliveryData. If mDeliveryData is null,
        // nothing is stored, but navigation still happens.
        mBanner.setOnItemClickListener { _, _, _, position ->
            mDeliveryData?.run {
                putString("Banner_FRAGMENT_URL_PIC",bannerList[position].xBannerUrl.type)
            }
            mDeliveryData?.run {
                putString("Banner_FRAGMENT_URL_TITLE",bannerList[position].xBannerUrl.param)
            }
            NavigationManager.goToBannerPictureActivity(activity,mDeliveryData)
        }
        //监听轮播图切换事件
        mBanner.setOnPageChangeListener(object :androidx.viewpager.widget.ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
                when(state){
                    // The buy bar is hidden during a drag and restored for isSelectPosition once
                    // the pager is idle again.
                    androidx.viewpager.widget.ViewPager.SCROLL_STATE_DRAGGING ->{
                        mBottomLL.visibility = View.INVISIBLE
                    }
                    androidx.viewpager.widget.ViewPager.SCROLL_STATE_IDLE ->{
                        showMemberMbrInfo(isSelectPosition)
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                isSelectPosition = position
                showMemberMbrInfo(position)
            }

        })
    }




    /** 购买会员下单 start-----------------------------------------------------------------------------------------*/
    override fun buyMemberFail(msg: String?) {
        showToast(msg)
    }

    override fun buyMemberSuccess(it: MemberResponse.MemberInfo) {
        // The loading dialog stays open until the handler reports a cancel or the pay-order query
        // returns.
        showLoadingDialog()
        // The order code is saved before payment starts, so getOrderCode can return it when the
        // pay order is queried afterwards.
        orderCode = it.orderCode
        //吊起支付宝
        val payRunnable = Runnable {
            val alipay = PayTask(activity)
            // payV2 blocks until Alipay returns, which is why it runs on its own thread; its
            // result map is handed to mHandler as SDK_PAY_FLAG.
            val result = alipay.payV2(it.body, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        // 必须异步调用
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    fun closeTIP() {
        closeLoadingDialog()
    }


    /** 下单查询支付订单 */
    override fun queryPayOrderSuccess(it: QueryPayOrderResponse.QueryPayOrderInfo) {
        closeLoadingDialog()
        tip(it.msg)
    }

    override fun queryPayOrderFail(msg:String?) {
        closeLoadingDialog()
        tip(msg)
    }

    // Uses the same Alipay flow as buyMemberSuccess, but opens no loading dialog and leaves
    // orderCode unchanged.
    override fun aliPaySuccess(it: AliPayResponse.AliPayInfo) {
        //吊起支付宝
        val payRunnable = Runnable {
            val alipay = PayTask(activity)
            val pay = alipay.payV2(it.body, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = pay
            mHandler.sendMessage(msg)
        }
        // 必须异步调用
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    override fun aliPayFail(msg: String?) {
        showToast(msg)
    }

    // Passes the displayed tier's code, the order detail and the source tag "BANNER" to the teller
    // console through mDeliveryData.
    override fun buyMemberOrderDetailSuccess(it: BuyMemberOrderDetailResponse.BuyMemberOrderDetailInfo) {
        //开通会员下单成功数据获取
        mDeliveryData?.run {
            putString("Banner_MBR_CODE", mbrCode)
        }
        mDeliveryData?.run {
            putSerializable("Banner_MEMBER_ORDER_DETAIL_INFO", it)
        }
        mDeliveryData?.run {
            putString("VIEW_SOURCE", "BANNER")
        }
        NavigationManager.goToTellerConsoleActivity(
                activity, mDeliveryData
        )
    }

    override fun buyMemberOrderDetailFail(msg: String?) {
        showToast(msg)
    }



    override fun getMemberProfCfgFail(msg: String?) {
        showToast(msg)
    }
    /** 购买会员下单 end-----------------------------------------------------------------------------------------*/

    private fun tip(msg:String?) {
        // Confirming closes HysjActivity whatever the message says; fragmentManager!! throws if
        // the fragment is no longer attached.
        CommonDialogFragment.CommonDialogBuilder()
                .setMessage(msg ?: "")
                .setTitle("温馨提示")
                .setConfirmBtn {
            AppManager.finishActivity(HysjActivity::class.java)

        }.isAutoDismiss(true)
                .build()
                .apply { show(fragmentManager!!, "test") }
    }

    override fun getMbrCode(): String? {
        return mbrCode
    }

    override fun getOrderCode(): String? {
        return  orderCode
    }

    override fun onResume() {
        super.onResume()
        // Auto-play runs only between onResume and onStop, so the banner stops cycling while the
        // screen is not visible.
        mBanner.startAutoPlay()
    }

    override fun onStop() {
        super.onStop()
        mBanner.stopAutoPlay()
    }
}
