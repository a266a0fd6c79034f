/*
 * Shows one product's detail page. initView reads the product id from the incoming bundle, and
 * initData asks the presenter to load it. The success callback stores the result in spxqInfo and
 * fills the banner, prices, title, description, activity row and image list. The Buy popup, the
 * activity dialog and order building all read spxqInfo. Buy opens the purchase dialog, which calls
 * addShopping to build a one-item order and open the order screen. Picking an activity in its
 * dialog calls choiceGoods, which opens a web view with that activity's URL.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.newspcg.shoppingDetails

import android.graphics.Paint
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ChooseGoodsTypeDialog
import com.elrazo.hkshanghutong.dialog.NewShoppingMallDialog
import com.elrazo.hkshanghutong.model.data.home.BannerInfoUrl
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse
import com.elrazo.hkshanghutong.model.data.home.ShoppingResponse
import com.elrazo.hkshanghutong.model.data.home.shoppingMall.ShoppingDetailsResponse
import com.elrazo.hkshanghutong.utils.BigDecimalUtils
import com.elrazo.hkshanghutong.utils.GlideUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.home.adapter.SpxqAdapter
import com.stx.xhb.xbanner.XBanner
import kotlinx.android.synthetic.main.shopping_mall_details_activity.*

/**
 *商品详情
 */
class ShoppingMallDetailsActivity:
    BackBaseActivity<ShoppingMallDetailsContract.View,ShoppingMallDetailsPresenter>()
    ,ShoppingMallDetailsContract.View
    , NewShoppingMallDialog.ShoppingListener, ChooseGoodsTypeDialog.ChooseGoodsTypeListener {
    // Null until the detail response arrives; Buy and the activity row do nothing until then.
    private var spxqInfo:ShoppingDetailsResponse.ShoppingDetailsInfo? = null
    override fun getLayoutID(): Int {
        return R.layout.shopping_mall_details_activity
    }

    override fun getChildPresent(): ShoppingMallDetailsPresenter {
        return ShoppingMallDetailsPresenter()
    }

    private var mProductUid:String? = ""

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("商品详情")
        // This must be set before the request in initData, because the presenter reads the id back
        // through getProductUid.
        mProductUid = mReceiverData?.getString("ProductUid")
    }

    override fun initData() {
        super.initData()
        // The reply comes back through getShoppingDetailsResponseSuccess or
        // getShoppingDetailsResponseFail.
        mPresenter?.getProductDetail()
    }

    override fun initListener() {
        super.initListener()
        mBuy.setOnClickListener(this)
        mActiveLL.setOnClickListener(this)
    }

    // The banner entries are rebuilt from the product's banner URLs. The XBanner loader reads this
    // same list by page position.
    private val picList = ArrayList<BannerInfoUrl>()
    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        // Only the two views registered in initListener are handled here.
        when(v.id){
            R.id.mBuy->{
                showPopup()
            }
            R.id.mActiveLL->{
                // The list is null until the details load, so the dialog cannot open before then.
                var list = spxqInfo?.activeList
                if(list != null){
                    ChooseGoodsTypeDialog.show(this,list,this)
                }
            }
        }

    }

    // Passes the loaded banner, prices and purchase limits to the purchase dialog, which reports
    // back through addShopping.
    private fun showPopup() {
        if (spxqInfo == null) return
        var list = spxqInfo?.productBannerImgList
        var productUid = spxqInfo?.productUid?:""
        val unitAmt = spxqInfo?.unitAmt.toString()
        val marketAmt = spxqInfo?.marketAmt.toString()
        var buyMinCnt:String? = spxqInfo?.buyMinCnt
        var buyMaxCnt:String? = spxqInfo?.buyMaxCnt
        NewShoppingMallDialog.show(this,list,productUid,unitAmt,marketAmt,buyMinCnt,buyMaxCnt,this)
    }


    override fun getShoppingDetailsResponseSuccess(it: ShoppingDetailsResponse.ShoppingDetailsInfo) {
        spxqInfo = it
        showBannerInfo(it)
        //产品单价
        mPrice.text = it.unitAmt.toString()
        //标题
        mTitle.text = it.productName.toString()
        //描述
        mDesc.text = it.productDesc.toString()
        // The strike-through marks the market price as the old price shown beside unitAmt.
        mPrice2.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        //原价
        mPrice2.text = "原价：￥${it.marketAmt}"
        // The row shows only the first activity's name, but the dialog offers the whole
        // activeList.
        if(it.activeList.isNotEmpty()){
            mActiveLL.visibility = View.VISIBLE
            mActiviteName.text = it.activeList[0].activeName
        }else{
            mActiveLL.visibility = View.GONE
        }
        // When there are no detail images, mRV gets no layout manager or adapter.
        if(it.productImgDetailList.isNotEmpty()){
            mRV.layoutManager = LinearLayoutManager(this)
            val adapter = SpxqAdapter()
            adapter.setNewData(it.productImgDetailList)
            mRV.iAdapter = adapter
        }
    }

    override fun getShoppingDetailsResponseFail(msg: String?) {
        showToast(msg)
    }

    private fun showBannerInfo(it: ShoppingDetailsResponse.ShoppingDetailsInfo) {
        // The list is cleared first so a repeated response does not add duplicate pages.
        picList.clear()
        if(it.productBannerImgList.isNotEmpty()){
            val size = it.productBannerImgList.size
            for (i in 0.until(size)){
                // Only the image URL is set; every other banner field is empty.
                picList.add(BannerInfoUrl(BannerMouldResponse.BannerInfo(it.productBannerImgList[i],"","","","","")))
            }
        }
        mBanner!!.setBannerData(R.layout.home_layout_banner_item_2, picList)
        // XBanner calls this for each page with its position, and a null img loads as "".
        mBanner!!.loadImage(XBanner.XBannerAdapter { _, _, view, position ->
            val mSDV = view.findViewById<ImageView>(R.id.xbanner_pic)
            GlideUtils.loadImage(this@ShoppingMallDetailsActivity, picList[position].xBannerUrl.img ?: "" , mSDV)
        })
    }

    override fun getProductUid(): String {
        return mProductUid.toString()
    }

    override fun onStart() {
        super.onStart()
        // Autoplay runs only while the screen is visible and stops again in onStop.
        mBanner.startAutoPlay()
    }

    override fun onStop() {
        super.onStop()
        mBanner.stopAutoPlay()
    }


    // This list is reused for each purchase and cleared so that it carries exactly one item.
    private val orderDetailList = ArrayList<ShoppingResponse.ShoppingItemInfo>()
    override fun addShopping(actualCnt: String) {
        orderDetailList.clear()
        // The line total is the quantity times the unit price, kept to 2 decimals. For example,
        // quantity "3" at 12.5 gives 37.50.
        val mul = BigDecimalUtils.mul(actualCnt, spxqInfo?.unitAmt, 2)//总价
        // The first banner image is the item picture, or "" when there is none.
        val bannerImg = (if(spxqInfo?.productBannerImgList!!.isNotEmpty())  spxqInfo?.productBannerImgList!![0]  else "") ?: "" //图片
        // The fields shown on this page are copied in, and the ones it does not know are left as
        // "".
        val item = ShoppingResponse.ShoppingItemInfo(
            getCartOrderCode(),
            spxqInfo?.channelUid,
            spxqInfo?.channelName,
            spxqInfo?.productUid,
            spxqInfo?.productName,
            "",
            "",
            spxqInfo?.unitAmt,
            "",
            actualCnt,
            mul.toString(),
            "",
            "",
            bannerImg,
            spxqInfo?.buyMinCnt,
            spxqInfo?.buyMaxCnt,
            "",
            "",
            spxqInfo?.productDesc
        )
        orderDetailList.add(item)
        // The order screen gets the one-item list and the order source "0" through mDeliveryData.
        mDeliveryData?.putSerializable("SHOPPING_ORDER_ITEM_INFO",orderDetailList)
        mDeliveryData?.putString("ORDER_SOURCE","0")
        NavigationManager.goToShoppingMallOrderActivity(this,mDeliveryData)
    }

    // A purchase made from this page has an empty cart order code.
    override fun getCartOrderCode(): String {
        return ""
    }


    override fun choiceGoods(index: Int) {
        // index is the position picked in the activity dialog and is looked up in the same
        // activeList. The URL it finds is passed on as REDIRECT_URL.
        val activeUrl = spxqInfo?.activeList?.get(index)?.activeUrl
        mDeliveryData?.putString("REDIRECT_URL",activeUrl)
        NavigationManager.goToPaymentWebViewActivity(this, mDeliveryData)
    }
}
