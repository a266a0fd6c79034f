/*
 * Binds the home screen's multi-type list, where each entry's item type picks one of three
 * layouts: a four-column menu grid, a banner carousel with a scrolling notice row, or a two-column
 * grid of sub-menu items. Each bind either builds new child adapters or reloads the carousel and
 * marquee from the entity, then routes their clicks back through this adapter. Taps become calls
 * on listener objects that the host sets through the setters, and a listener that is still null
 * makes its taps do nothing. Taps on the menu grid arrive in onItemClick, which this class
 * implements for its child adapter.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.BannerInfoUrl
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse.HomePageMenuInfo
import com.elrazo.hkshanghutong.model.data.home.home.HomeMultiItemEntity
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse.SonMenuItemInfo
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.view.home.listener.OnAuthStatusListener
import com.elrazo.hkshanghutong.view.home.listener.OnDynamicBannerListener
import com.elrazo.hkshanghutong.view.home.listener.OnDynamicMenuItemClickClickListener
import com.elrazo.hkshanghutong.view.home.listener.OnDynamicNoticeListener
import com.elrazo.hkshanghutong.view.home.listener.OnSpreatItemListener
import com.stx.xhb.xbanner.XBanner
import com.sunfusheng.marqueeview.MarqueeView

class Home3Adapter(data: List<HomeMultiItemEntity>?) : BaseMultiItemQuickAdapter<HomeMultiItemEntity, BaseViewHolder>(data), BaseQuickAdapter.OnItemClickListener {

    private var mDynamicBannerListener: OnDynamicBannerListener? = null
    private var mDynamicMenuListener: OnDynamicMenuItemClickClickListener? = null
    private var mDynamicNoticeListener: OnDynamicNoticeListener? = null
    private var mOnAuthStatusListener: OnAuthStatusListener? = null
    private var mOnSpreatItemListener: OnSpreatItemListener? = null
    /**
     * Reused buffer of notice titles handed to the marquee; it is cleared and refilled on each
     * type-2 bind, so it holds only the latest entity's titles.
     */
    private val noticeList = ArrayList<CharSequence>()

    /**
     * convert handles only the item types 1, 2 and 3, and each of them is mapped to its layout
     * here.
     */
    init {
        addItemType(1, R.layout.home_layout_home_multi_item_1)
        addItemType(2, R.layout.home_layout_home_multi_item_2)
        addItemType(3, R.layout.home_layout_home_multi_item_3)
    }

    override fun convert(helper: BaseViewHolder?, item: HomeMultiItemEntity?) {
        //根据返回的数据来适配
        when (helper?.itemViewType) {
            1 -> {
                //常用动态菜单
                val mRecyclerView = helper.getView<RecyclerView>(R.id.mMultiItem1RV)
                // Each bind attaches a new four-column grid and a new child adapter, so a recycled
                // row keeps nothing from its earlier data.
                mRecyclerView.layoutManager = GridLayoutManager(mContext, 4)
                //发送适配器
                val adapter = HomeMultiItem1Adapter()
                mRecyclerView.adapter = adapter
                adapter.setNewData(item?.dynamicInfo)
                // Grid taps come back to onItemClick below, which casts the child's items to
                // HomePageMenuInfo.
                adapter.setOnItemClickListener(this)
            }

            2 -> {
                //动态Banner、动态公告
                val mXBanner = helper.getView<XBanner>(R.id.mXBanner)
                //Banner集合
                val bannerList: List<BannerInfoUrl>? = item?.dynamicBannerInfo
                // The listener gets the carousel view before any data is set, even when the banner
                // list turns out to be empty.
                mDynamicBannerListener?.setBannerView(mXBanner)
                // The item and its banner list must be non-null here; an empty list leaves the
                // carousel without new data or click handling.
                if (bannerList?.isNotEmpty()!!) {
                    mXBanner!!.setBannerData(R.layout.home_layout_banner_item_3, bannerList!!)
                    mXBanner.loadImage(object : XBanner.XBannerAdapter {
                        override fun loadBanner(banner: XBanner?, model: Any?, view: View, position: Int) {
                            // The callback's position indexes the captured bannerList, and a
                            // missing image URL becomes an empty string.
                            FrescoUtils.loadImage(bannerList[position].xBannerUrl.img ?: "", view.findViewById<SimpleDraweeView>(R.id.mItemIV))
                        }
                    })
                    // Routes by target: "2" opens a business or a native page, "3" passes param to
                    // goToBanner, "4" opens param as a web page titled "详情", and any other target
                    // does nothing.
                    mXBanner.setOnItemClickListener { _: XBanner?, _: Any?, _: View?, position: Int ->
                        when (bannerList[position].xBannerUrl.target) {
                            "2" -> {
                                // Only menuUid is known for param "8000", so the remaining string
                                // fields are filled with empty strings and the trailing number
                                // with 0; any other param is passed on as a native page code with
                                // an empty second argument.
                                if (bannerList[position].xBannerUrl.param == "8000") {
                                    //A端业务
                                    val menuInfo = HomePageMenuInfo(
                                        bannerList[position].xBannerUrl.menuUid,
                                        "", "", "", "", "", "", "", "", "", 0
                                    )
                                    mDynamicMenuListener?.goToBusiness(menuInfo)
                                } else {
                                    //A端页面
                                    mDynamicMenuListener?.goToAndroid(bannerList[position].xBannerUrl.param, "")
                                }
                            }
                            "3" -> {
                                mDynamicMenuListener?.goToBanner(bannerList[position].xBannerUrl.param)
                            }
                            "4" -> {
                                //H5跳转
                                mDynamicMenuListener?.goToWeb("详情", bannerList[position].xBannerUrl.param)
                            }
                            else -> {
                            }
                        }
                    }
                }
                //滚动公告
                val mNoticeMV = helper.getView<MarqueeView>(R.id.mNoticeMV)
                // This local list shadows the field: the field holds display titles, while this
                // one keeps the notice objects that the click handler passes on.
                val noticeList = item?.cltNoticeMagLists
                mDynamicNoticeListener?.setMarqueeView(mNoticeMV)
                // The notice list must be non-null; when it is empty, the marquee is not restarted
                // and keeps whatever it was showing before.
                if (noticeList!!.isNotEmpty()) {
                    // Null titles become empty strings instead of being skipped, so marquee
                    // position N still matches source notice N when it is clicked.
                    this.noticeList.clear()
                    (0 until noticeList.size).forEach { index ->
                        this.noticeList.add(noticeList[index].ntsName ?: "")
                    }
                    mNoticeMV?.startWithList(this.noticeList)
                    mNoticeMV?.setOnItemClickListener { position, _ ->
                        //公告详情
                        mDynamicNoticeListener?.goToNotice(noticeList[position])
                    }
                }
            }
            3 -> {
                val mRV3 = helper.getView<RecyclerView>(R.id.mRV3)
                // The sub-menu grid has two columns; each tap casts the item to SonMenuItemInfo
                // and hands it to the spread listener.
                mRV3.layoutManager = GridLayoutManager(mContext, 2)
                //发送适配器
                val adapter = HomeMultiItem3Adapter()
                mRV3.adapter = adapter
                adapter.setNewData(item?.sonMenuItemInfoList)
                adapter.setOnItemClickListener { _, _, position: Int ->
                    val mSonMenuItemInfo = adapter.getItem(position) as SonMenuItemInfo
                    mOnSpreatItemListener?.goToSpreat(mSonMenuItemInfo)
                }
            }
        }
    }

    /**
     * Routes a menu tap: busFlag "0" goes to the business flow; otherwise clientType "0" opens a
     * native page with busCode and menuName, and any other clientType opens buttonUrl as a web
     * page. Example: busFlag "1" with clientType "2" calls goToWeb(menuName, buttonUrl).
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val menuInfo = adapter!!.data[position] as HomePageMenuInfo
        if (menuInfo.busFlag == "0") {
            mDynamicMenuListener?.goToBusiness(menuInfo)
        } else {
            if (menuInfo.clientType == "0") {
                mDynamicMenuListener?.goToAndroid(menuInfo.busCode, menuInfo.menuName)
            } else {
                mDynamicMenuListener?.goToWeb(menuInfo.menuName, menuInfo.buttonUrl)
            }
        }
    }

    /**
     * Set these before rows are bound or tapped; until then the matching callbacks are skipped by
     * the null-safe calls.
     */
    fun setOnDynamicMenuItemClickListener(listener: OnDynamicMenuItemClickClickListener) {
        this.mDynamicMenuListener = listener
    }

    fun setOnDynamicBannerListener(listener: OnDynamicBannerListener) {
        this.mDynamicBannerListener = listener
    }

    fun setOnDynamicNoticeListener(listener: OnDynamicNoticeListener) {
        this.mDynamicNoticeListener = listener
    }

    fun setOnAuthStatusListener(listener: OnAuthStatusListener) {
        this.mOnAuthStatusListener = listener
    }

    fun setOnSpreatItemListener(listener: OnSpreatItemListener) {
        this.mOnSpreatItemListener = listener
    }
}
