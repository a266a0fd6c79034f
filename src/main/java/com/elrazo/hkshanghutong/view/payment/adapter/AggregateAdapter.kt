/*
 * Binds a mixed list by view type: type 1 fills a nested four-column grid of menu entries, type 2
 * fills an XBanner carousel, and type 3 writes five transaction totals into text views. Clicks
 * from the nested grid come back to this adapter's onItemClick. Both menu and banner clicks are
 * routed to the menu listener as business, native or web navigation. Listeners are read only at
 * click time, so one set after binding still gets clicks, and an unset menu listener makes those
 * calls do nothing.
 */
package com.elrazo.hkshanghutong.view.payment.adapter

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse
import com.elrazo.hkshanghutong.model.data.home.home.HomeMultiItemEntity
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.view.home.adapter.AggregateItemAdapter
import com.elrazo.hkshanghutong.view.home.listener.OnAuthStatusListener
import com.elrazo.hkshanghutong.view.home.listener.OnDynamicBannerListener
import com.elrazo.hkshanghutong.view.home.listener.OnDynamicMenuItemClickClickListener
import com.elrazo.hkshanghutong.view.home.listener.OnDynamicNoticeListener
import com.stx.xhb.xbanner.XBanner

/** 聚合页多类型列表：菜单、轮播图、交易统计 */
class AggregateAdapter(data: List<HomeMultiItemEntity>?) : BaseMultiItemQuickAdapter<HomeMultiItemEntity, BaseViewHolder>(data), BaseQuickAdapter.OnItemClickListener{

    private var mDynamicBannerListener: OnDynamicBannerListener?=null
    private var mDynamicMenuListener: OnDynamicMenuItemClickClickListener?=null
    private var mDynamicNoticeListener: OnDynamicNoticeListener?=null
    private var mOnAuthStatusListener: OnAuthStatusListener?=null
    private val noticeList:ArrayList<String> = ArrayList()


    /**
     * The view type comes from the holder and matches the layouts registered in init; a type
     * outside 1 to 3 matches no branch and stays as inflated.
     */
    override fun convert(helper: BaseViewHolder?, item: HomeMultiItemEntity?) {
        if (helper == null) return
        when(helper.itemViewType){

        //菜单
            1->{
                val mItem1RV = helper.getView<RecyclerView>(R.id.mMultiItem1RV)
                // A new layout manager and inner adapter are built on every bind, so a recycled
                // holder never keeps the previous item's menu list; with four spans, eight entries
                // show as two rows.
                mItem1RV.layoutManager = GridLayoutManager(mContext, 4)
                val aggregateItemAdapter = AggregateItemAdapter()
                // The inner adapter's clicks go to this adapter's onItemClick, which reads the
                // tapped entry from that inner adapter's data.
                mItem1RV.adapter = aggregateItemAdapter
                // data
                aggregateItemAdapter.setNewData(item?.dynamicInfo)
                // dynamic menu item click listener
                aggregateItemAdapter.setOnItemClickListener(this)
            }
            //xBanner
            2 -> {
                val mXBanner = helper.getView<XBanner>(R.id.mHomeXBanner)
                val bannerData = item?.dynamicBannerInfo
                // The banner listener gets the view on every bind, before any data is set.
                this@AggregateAdapter.mDynamicBannerListener?.setBannerView(mXBanner)
                if (!bannerData?.isEmpty()!!) {
                    mXBanner.setBannerData(R.layout.home_layout_banner_item_3, bannerData!!)
                    // The loader reads the captured bannerData by position rather than its model
                    // argument, so both refer to the same list.
                    mXBanner.loadImage(XBanner.XBannerAdapter { banner, model, view, position ->
                        val simpleDraweeView = view.findViewById<SimpleDraweeView>(R.id.mSimpleDraweeView)
                        val jsonModal = bannerData[position]
                        val url = jsonModal.xBannerUrl.img ?: ""
                        FrescoUtils.loadImage(url, simpleDraweeView)
                    })
                    // Target "2" opens a business or native screen chosen by param, "3" passes
                    // param to goToBanner, "4" opens param as a web page titled 详情; any other
                    // target does nothing.
                    mXBanner.setOnItemClickListener(XBanner.OnItemClickListener { banner, model, _, position ->
                        when (bannerData[position].xBannerUrl.target) {
                            "2" -> {
                                if (bannerData[position].xBannerUrl.param == "8000"){
                                    val menuUid = bannerData[position].xBannerUrl.menuUid
                                    // Only the menu uid is known here, so the menu info is filled
                                    // with blank strings and 0 before going to goToBusiness.
                                    val menuInfo = HomePageAppMenuInfoResponse.HomePageMenuInfo(menuUid,"","","","","","","","","",0)
                                    mDynamicMenuListener?.goToBusiness(menuInfo)
                                }else{
                                    val busCode = bannerData[position].xBannerUrl.param
                                    mDynamicMenuListener?.goToAndroid(busCode, "")
                                }

                            }
                            "3" -> mDynamicMenuListener?.goToBanner(bannerData[position].xBannerUrl.param)
                            "4" -> mDynamicMenuListener?.goToWeb("详情",bannerData[position].xBannerUrl.param)
                        }
                    })
                }
            }
            //总额/今日/昨日/本月/上月 交易统计
            3 -> {
                // The amounts are written as they come from countAmountInfo, with no formatting
                // here.
                helper.setText(R.id.mTotalAmount,item?.countAmountInfo?.totalAmount)
                helper.setText(R.id.mDayAmount,item?.countAmountInfo?.todayAmount)
                helper.setText(R.id.mYesterdayAmount,item?.countAmountInfo?.yesterdayAmount)
                helper.setText(R.id.mMonthAmount, item?.countAmountInfo?.monthAmount)
                helper.setText(R.id.mUpMonthAmount, item?.countAmountInfo?.lastMonthAmount)
            }
        }
    }

    /**
     * The adapter argument is the nested grid adapter, whose entries are cast to HomePageMenuInfo.
     * busFlag "0" goes to goToBusiness; otherwise clientType "0" opens the native screen by
     * busCode, and any other clientType opens buttonUrl as a web page titled with menuName.
     * Example: busFlag "1" with clientType "1" calls goToWeb.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        //动态菜单
        val menuInfo = adapter!!.data[position] as HomePageAppMenuInfoResponse.HomePageMenuInfo
        if ( menuInfo.busFlag == "0"){
            mDynamicMenuListener?.goToBusiness(menuInfo)
        }else{
            if (menuInfo.clientType == "0"){
                mDynamicMenuListener?.goToAndroid(menuInfo.busCode,menuInfo.menuName)
            }else{
                mDynamicMenuListener?.goToWeb(menuInfo.menuName,menuInfo.buttonUrl)
            }
        }

    }

    /** 动态菜单条目点击*/
    fun setOnDynamicMenuItemClickListener(listener: OnDynamicMenuItemClickClickListener) {
        this.mDynamicMenuListener = listener
    }

    /** 动态广告位点击*/
    fun setOnDynamicBannerListener(listener: OnDynamicBannerListener) {
        this.mDynamicBannerListener = listener
    }

    /** 动态通告点击*/
    fun setOnDynamicNoticeListener(listener: OnDynamicNoticeListener) {
        this.mDynamicNoticeListener = listener
    }

    /** 动态入件认证点击*/
    fun setOnAuthStatusListener(listener: OnAuthStatusListener) {
        this.mOnAuthStatusListener = listener
    }

    /**
     * The base adapter inflates by these keys, so the branches in convert must use the same
     * numbers 1, 2 and 3.
     */
    init {
        addItemType(1, R.layout.aggregate_multi_item_1)
        addItemType(2, R.layout.aggregate_layout_aggregate_multi_item_2)
        addItemType(3, R.layout.aggregate_layout_aggregata_multi_item_3)
    }
}
