/*
 * Binds a mixed list of shopping-mall entries into two row layouts: type 1 rows show an image
 * carousel and type 2 rows show one product card. The base multi-item adapter picks each row's
 * layout from the entity's item type, as registered in init, then calls convert, which branches on
 * the holder's view type. A listener set through setOnDynamicBannerListener receives the carousel
 * view whenever a non-empty banner row is bound, so it should be set before data is shown. Product
 * rows report taps on their container through the base adapter's child-click mechanism.
 */
package com.elrazo.hkshanghutong.view.home.adapter.newShoppingAdapter

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.home.shoppingMall.ShoppingMultiItemEntity
import com.elrazo.hkshanghutong.utils.GlideUtils
import com.elrazo.hkshanghutong.view.home.listener.OnDynamicBannerListener
import com.stx.xhb.xbanner.XBanner

class ShoppingMallMainAdapter(data: List<ShoppingMultiItemEntity>?) :
    BaseMultiItemQuickAdapter<ShoppingMultiItemEntity, BaseViewHolder>(data) {

    /**
     * Stays null until setOnDynamicBannerListener is called; while null, banner binding skips the
     * callback.
     */
    private var mDynamicBannerListener: OnDynamicBannerListener? = null

    init {
        // These codes must match the item types the entities report; any other code binds nothing
        // in convert.
        addItemType(1, R.layout.shopping_mall_layout_multi_item_1)
        addItemType(2, R.layout.shopping_mall_layout_multi_item_2)
    }

    override fun convert(helper: BaseViewHolder?, item: ShoppingMultiItemEntity?) {
        helper?.let { helper ->
            when(helper.itemViewType) {
                1 -> {
                    //轮播图
                    val dynamicBanner = helper.getView<XBanner>(R.id.dynamicBanner)
                    val dynamicBannerInfo = item?.dynamicBannerInfo
                    val bannerLL = helper.getView<LinearLayout>(R.id.bannerLL)
                    // A null item, a null list or an empty list hides the whole banner block, so a
                    // recycled row never shows stale slides.
                    if (dynamicBannerInfo.isNullOrEmpty()) {
                        bannerLL.visibility = View.GONE
                    } else {
                        bannerLL.visibility = View.VISIBLE
                        mDynamicBannerListener?.setBannerView(dynamicBanner)
                        dynamicBanner.setBannerData(R.layout.home_layout_banner_item_3, dynamicBannerInfo)
                        dynamicBanner.loadImage(XBanner.XBannerAdapter { banner, model, view, position ->
                            val bannerImageView = view.findViewById<ImageView>(R.id.bannerImageView)
                            // Reads the image by position from the captured list rather than the
                            // model argument; a missing image URL becomes an empty string passed
                            // to the loader.
                            GlideUtils.loadImage(mContext, dynamicBannerInfo[position].xBannerUrl.img ?: "", bannerImageView)
                        })
                        dynamicBanner.setOnItemClickListener({ banner, model, view, position ->
                            when (dynamicBannerInfo[position].xBannerUrl.target) {
                                "2" -> {
                                    if (dynamicBannerInfo[position].xBannerUrl.param == "8000") {
                                    }
                                }
                                "3" -> {
                                }
                                "4" -> {

                                }
                            }
                        })
                    }
                }
                2 ->{
                    helper.setText(R.id.mProductTV,item?.goodsItemInfo?.productName)
                    helper.setText(R.id.mContent,item?.goodsItemInfo?.productDesc)
                    helper.setText(R.id.mPrice,item?.goodsItemInfo?.unitAmt)
                    val originalPrice = helper.getView<TextView>(R.id.mOriginalPrice)
                    // Sets the paint flags to strike-through only, so the old price is drawn
                    // crossed out.
                    originalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    // A null or blank market amount hides the old-price line; for example, a
                    // marketAmt of "99" shows 原价：￥99.
                    if (!item?.goodsItemInfo?.marketAmt.isNullOrBlank()){
                        originalPrice.visibility = View.VISIBLE
                        helper.setText(R.id.mOriginalPrice,"原价：￥${item?.goodsItemInfo?.marketAmt}")
                    }else{
                        originalPrice.visibility = View.GONE
                    }
                    GlideUtils.loadImage(mContext,item?.goodsItemInfo?.coverPhoto.toString(),helper.getView<ImageView>(R.id.mPic))
                    val mTagRV = helper.getView<RecyclerView>(R.id.mTagRV)
                    // A new horizontal layout manager and BrandLabelAdapter are created on every
                    // bind, so a recycled row never keeps another product's tags.
                    val mLayoutManager = LinearLayoutManager(mContext)
                    mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
                    mTagRV.layoutManager = mLayoutManager
                    val adapter = BrandLabelAdapter()
                    mTagRV.adapter = adapter
                    adapter.setNewData(item?.goodsItemInfo?.tagList)
                    // The tap is delivered by view id through the base adapter's item-child-click
                    // listener, not handled here.
                    helper.addOnClickListener(R.id.mShoppingLL)

                }
                else -> {}
            }
        }
    }

    /**
     * Replaces any earlier listener; only banner rows bound after this call report to the new one.
     */
    fun  setOnDynamicBannerListener(listener:OnDynamicBannerListener){
        mDynamicBannerListener = listener
    }
}
