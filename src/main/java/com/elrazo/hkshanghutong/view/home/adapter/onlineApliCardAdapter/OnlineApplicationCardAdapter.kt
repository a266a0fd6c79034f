/*
 * Drives the online-application card list as a multi-type adapter, in which type 1 rows hold a
 * dynamic banner and type 2 rows hold a two-column grid of popular goods. Convert routes by the
 * row's view type. Banner clicks are dispatched by their target code to the menu-click listener,
 * and grid item clicks go to the spreat listener. Listeners live in nullable fields filled by the
 * setters, so clicks whose listener was never set do nothing. The banner listener is handed the
 * XBanner view each time a type 1 row is bound.
 */
package com.elrazo.hkshanghutong.view.home.adapter.onlineApliCardAdapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.BannerInfoUrl
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse.HomePageMenuInfo
import com.elrazo.hkshanghutong.model.data.home.onlineAppliCard.onlineApplicationCardMultiItemEntity
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.view.home.adapter.BusinessListAdapter
import com.elrazo.hkshanghutong.view.home.listener.OnDynamicBannerListener
import com.elrazo.hkshanghutong.view.home.listener.OnDynamicMenuItemClickClickListener
import com.elrazo.hkshanghutong.view.home.listener.OnSpreatItemListener
import com.stx.xhb.xbanner.XBanner

class OnlineApplicationCardAdapter(data: List<onlineApplicationCardMultiItemEntity>) :
    BaseMultiItemQuickAdapter<onlineApplicationCardMultiItemEntity, BaseViewHolder>(data),
    BaseQuickAdapter.OnItemClickListener {

    private val noticeList = arrayListOf<String>()
    private var mOnClickGoTOBestListener: OnDynamicMenuItemClickClickListener? = null
    private var mDynamicBannerListener: OnDynamicBannerListener? = null
    private var mOnSpreatItemListener: OnSpreatItemListener? = null

    /**
     * Convert's when branches key on these same numbers; for a row of any other type, convert
     * binds nothing.
     */
    init {
        addItemType(1, R.layout.home_online_applic_card_item_1)
        addItemType(2, R.layout.home_online_applic_card_item_2)

    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder?, item: onlineApplicationCardMultiItemEntity?) {

        helper?.let {
            when (helper.itemViewType) {
                1 -> {

                    //banner
                    val xbanner = helper.getView<XBanner>(R.id.mXBanner)
                    var dynamicBannerInfo: List<BannerInfoUrl>? = item?.dynamicBannerInfo
                    // This runs before the empty check, so the listener receives the banner view
                    // even when there is no banner data.
                    mDynamicBannerListener?.setBannerView(xbanner)
                    // A null or empty banner list leaves the banner without new data, image
                    // loading or a click handler.
                    if (dynamicBannerInfo?.isNotEmpty() == true) {
                        xbanner.setBannerData(R.layout.home_layout_banner_item_3, dynamicBannerInfo!!)
                        // The loader looks up the banner entry by its index; a null img is passed
                        // on as an empty string.
                        xbanner.loadImage({ _, _, view, i ->
                            FrescoUtils.loadImage(dynamicBannerInfo!!.get(i).xBannerUrl.img ?: "", view.findViewById<SimpleDraweeView>(R.id.mImg))
                        })

                        //点击跳转
                        xbanner.setOnItemClickListener { banner, model, view, position ->
                            val target = dynamicBannerInfo!![position].xBannerUrl.target
                            // Target "1" is ignored, "2" routes by param, "3" goes to goToBanner
                            // and "4" opens a web page; any other target code is silently ignored.
                            when (target) {
                                "1" -> {//App营销页面，不做处理

                                }
                                "2" -> {
                                    //运营活动页面/贷款页面
                                    when (dynamicBannerInfo[position].xBannerUrl.param) {
                                        "8000" -> {//跳贷款
                                            // For param "8000" the menu info carries only the
                                            // banner's menuUid and busCode. Every other string
                                            // field is blank and the last field is 0, and the
                                            // result is sent to goToBusiness.
                                            val infoUrl = HomePageMenuInfo(
                                                dynamicBannerInfo[position].xBannerUrl.menuUid,
                                                "",
                                                "",
                                                dynamicBannerInfo[position].xBannerUrl.busCode,
                                                "",
                                                "",
                                                "",
                                                "",
                                                "",
                                                "",
                                                0
                                            )
                                            mOnClickGoTOBestListener?.goToBusiness(infoUrl)
                                        }
                                        else -> {//跳转营销页
                                            // Any other param is passed as the first argument to
                                            // goToAndroid, with an empty string as the second.
                                            mOnClickGoTOBestListener?.goToAndroid(dynamicBannerInfo[position].xBannerUrl.param, "")
                                        }
                                    }
                                }
                                "3" -> {
                                    //h5页面跳转
                                    mOnClickGoTOBestListener?.goToBanner(dynamicBannerInfo[position].xBannerUrl.param)//跳转Banner

                                }
                                "4" -> {
                                    // Opens param with the fixed title 详情 (details).
                                    mOnClickGoTOBestListener?.goToWeb("详情", dynamicBannerInfo[position].xBannerUrl.param)
                                }
                            }
                        }
                    }
                }
                2 -> {
                    //热门
                    val btn = helper.getView<TextView>(R.id.tv)
                    btn.text = "全部"
                    val btn_more = helper.getView<LinearLayout>(R.id.mClick)
                    // The 全部 (all) button always sends the same menu info: "9000" in the fourth
                    // field, the other strings blank and 0 last.
                    btn_more.setOnClickListener {
                        val infoBus = HomePageMenuInfo(
                            "", "", "", "9000", "", "", "", "", "", "", 0
                        )
                        mOnClickGoTOBestListener?.goToBusiness(infoBus)
                    }

                    // Each bind builds a new grid layout manager and a new BusinessListAdapter, so
                    // nothing is reused when the row is recycled.
                    val recyclerView = helper.getView<RecyclerView>(R.id.mRV3)
                    recyclerView.layoutManager = GridLayoutManager(mContext, 2)
                    val mBestBusinessAdapter = BusinessListAdapter()
                    recyclerView.adapter = mBestBusinessAdapter
                    mBestBusinessAdapter.setNewData(item?.bestMenuItemInfoList)
                    mBestBusinessAdapter.notifyDataSetChanged()

                    // The clicked entry is cast to SonMenuItemInfo, matching the
                    // bestMenuItemInfoList the grid was filled from.
                    mBestBusinessAdapter.setOnItemClickListener { adapter, view, position ->
                        mOnSpreatItemListener?.goToSpreat(adapter.data[position] as PageBusShopListResponse.SonMenuItemInfo)
                    }

                }
            }
        }
    }

    /**
     * Required by the implemented OnItemClickListener interface; its body is empty, so any click
     * routed here has no effect.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }


    //动态banner点击接口
    fun setOnDynamicBannerListener(listener: OnDynamicBannerListener) {
        // Each setter replaces the earlier listener, so only the most recent one is kept.
        mDynamicBannerListener = listener
    }

    fun setOnClickGoTOBestListener(listener: OnDynamicMenuItemClickClickListener) {
        mOnClickGoTOBestListener = listener
    }

    fun setOnSpreatItemListener(listener: OnSpreatItemListener) {
        mOnSpreatItemListener = listener
    }


}
