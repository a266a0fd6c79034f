/*
 * Shows one score-redeemable product and starts its order. initView reads the item from the
 * received bundle into itemInfo. initData then builds the banner from the item's bar image URLs,
 * shows the name, the score price and the struck-through market price, and lists the detail
 * images. A confirm click wraps the item in a list and opens the score order screen.
 */
package com.elrazo.hkshanghutong.view.score.activity.detail

import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.home.BannerInfoUrl
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse
import com.elrazo.hkshanghutong.model.data.score.AvailableScoreProductResponse.AvailableScoreProductItemInfo
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.home.adapter.SpxqAdapter
import kotlinx.android.synthetic.main.score_activity_products_detail.*

class ProductsDetailActivity : BackBaseActivity<ProductsDetailContract.View, ProductsDetailPresenter>(), ProductsDetailContract.View {

    override fun getLayoutID(): Int = R.layout.score_activity_products_detail

    override fun getChildPresent(): ProductsDetailPresenter = ProductsDetailPresenter()

    // Banner entries built from the bar URLs. The image loader indexes this list by position, so
    // it must match the data given to mBanner.
    private val picList = ArrayList<BannerInfoUrl>()

    private val list = ArrayList<String>()

    private val orderDetailList = ArrayList<AvailableScoreProductItemInfo>()

    private var itemInfo: AvailableScoreProductItemInfo? = null

    override fun initData() {
        super.initData()
        showBannerInfo()
        mTV1.text = itemInfo?.productName
        // A score count of "100" shows "100积分". A null item leaves the text null.
        mScore.text = itemInfo?.scoreCount?.plus("积分")
        mScore2.text = "市场价:¥" + itemInfo?.amount
        mScore2.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        list.clear()
        val productDetailUrl = itemInfo?.productDetailUrl
        // The detail URL list must be non-null here. When it is empty, no layout manager or
        // adapter is set.
        if (productDetailUrl!!.isNotEmpty()) {
            for (i in 0 until productDetailUrl.size) {
                list.add(productDetailUrl[i])
            }
            //商品详情
            mRV.layoutManager = LinearLayoutManager(this)
            val adapter = SpxqAdapter()
            adapter.setNewData(list)
            mRV.iAdapter = adapter
        }
    }


    private fun showBannerInfo() {
        picList.clear()
        val productBarUrl = itemInfo?.productBarUrl
        if (productBarUrl!!.isNotEmpty()) {
            for (i in 0 until productBarUrl.size) {
                // Each bar URL becomes the banner image, and the other banner fields are left
                // empty.
                picList.add(BannerInfoUrl(BannerMouldResponse.BannerInfo(productBarUrl[i], "", "", "", "", "")))
            }
        }

        mBanner.setBannerData(R.layout.home_layout_banner_item_2, picList)

        mBanner.loadImage { _, _, view, position ->
            val catpicItem = view!!.findViewById<SimpleDraweeView>(R.id.mIV)
            // Runs for each banner page. It finds that page's image view and loads the URL at the
            // same position, using an empty string when img is null.
            FrescoUtils.loadImage(picList[position].xBannerUrl.img ?: "", catpicItem)
        }
    }


    override fun initView() {
        super.initView()
        setActionBarCommonTitle("商品详情")
        // The cast expects the bundle to hold an AvailableScoreProductItemInfo under this key.
        itemInfo = mReceiverData?.getSerializable("SCORE_ITEM_INFO") as AvailableScoreProductItemInfo
    }


    override fun onMultiClick(v: View) {
        when (v.id) {
            com.pos.fuyu.R.id.mConfirm -> {
                orderDetailList.clear()
                orderDetailList.add(itemInfo!!)
                // The item goes to the order screen as a one-element list, with ORDER_SOURCE set
                // to "2".
                mDeliveryData?.putSerializable("SHOPPING_ORDER_ITEM_INFO", orderDetailList)
                mDeliveryData?.putString("ORDER_SOURCE", "2")
                NavigationManager.goToScoreOrderActivity(this, mDeliveryData)
            }
            else -> {

            }
        }
    }

    override fun initListener() {
        super.initListener()
        mConfirm.setOnClickListener(this)
    }
}
