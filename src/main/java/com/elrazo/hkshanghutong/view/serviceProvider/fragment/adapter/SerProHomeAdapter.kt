/*
 * Binds a two-type list on the service-provider home page. Type 1 rows fill a banner carousel from
 * the item's dynamic banner data, and type 2 rows build a strip of period tabs. Each banner view
 * is handed to the listener set through setOnDynamicBannerListener.
 */
package com.elrazo.hkshanghutong.view.serviceProvider.fragment.adapter

import android.view.View

import com.androidkun.xtablayout.XTabLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.home.HomeMultiItemEntity
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.view.home.listener.OnDynamicBannerListener
import com.stx.xhb.xbanner.XBanner

/**
 * 聚合首页
 */
class SerProHomeAdapter ( data: List<HomeMultiItemEntity>):
    BaseMultiItemQuickAdapter<HomeMultiItemEntity, BaseViewHolder>(data),
    BaseQuickAdapter.OnItemClickListener {
    private var mDynamicBannerListener: OnDynamicBannerListener? = null//banner接口
    /**
     * Labels for the five period tabs built in type 2 rows.
     */
    private val times = arrayOf( "全部", "今日", "昨日", "本月","上月")

    /**
     * Type 1 maps to the banner row layout and type 2 to the tab row layout, and convert switches
     * on the same numbers.
     */
    init {
        addItemType(1, R.layout.aggregate_layout_aggregate_multi_item_2)
        addItemType(2, R.layout.aggregate_layout_aggregata_multi_item_4)
    }

    override fun convert(helper: BaseViewHolder?, item: HomeMultiItemEntity?) {

        helper?.apply {
            when (itemViewType) {
                1 -> {

                    val xBanner = getView<XBanner>(R.id.xBanner)
                    val bannerList = if(item != null)item?.dynamicBannerInfo else null
                    // The banner view goes to the listener on every bind, even when there is no
                    // banner data.
                    mDynamicBannerListener?.setBannerView(xBanner)
                    if (bannerList != null && bannerList.isNotEmpty()){
                        // Banner data is set only for a non-null, non-empty list.
                        xBanner!!.setBannerData(R.layout.home_layout_banner_item_3, bannerList) //设置广告图片,及点击事件
                        xBanner.loadImage { banner, model, view, position ->
                            val item =  view.findViewById<SimpleDraweeView>(R.id.item_fresco)
                            // position indexes bannerList, the same list passed to setBannerData,
                            // so each image matches its entry.
                            FrescoUtils.loadImage(bannerList[position].xBannerUrl.img ?: "", item)
                        }
                        xBanner.setOnItemClickListener { banner, model, view, position ->
                            val item = bannerList[position]
                            item.xBannerUrl.target

                        }
                    }
                }
                2 ->{
                    val tabLayout = helper?.getView<XTabLayout>(R.id.xTabLayout)
                    // Old tabs are cleared first so that rebinding a recycled row does not stack
                    // extra tabs.
                    tabLayout!!.removeAllTabs()
                    val length = times.size
                    for (i in 0 until length){
                        tabLayout!!.addTab(tabLayout.newTab()!!.setText(times[i]))
                    }
                    // After both selections, the first tab ("全部") ends up selected.
                    tabLayout!!.getTabAt(4)?.select()
                    tabLayout.getTabAt(0)?.select()
                }

            }
        }

    }
    /**
     * Must be set before rows bind, or the banner view is not passed on.
     */
    fun setOnDynamicBannerListener(listener: OnDynamicBannerListener){
        mDynamicBannerListener = listener
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }
}
