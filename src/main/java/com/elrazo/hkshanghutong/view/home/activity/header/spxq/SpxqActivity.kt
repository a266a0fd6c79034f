/*
 * Shows the detail page for one product and lets the user add it to the cart or buy it at once.
 * initView reads the product code from the received data. The presenter then loads the detail and
 * calls back getShopDetailSuccess, which stores spxqInfo and fills the banner, text, prices and
 * photo list. The Add and Buy buttons record clickType and open ShopingDialog. The dialog reports
 * the chosen count to addShopping, which either asks the presenter to add the item to the cart or
 * builds a one-item order and moves to the order screen. Add and Buy rely on the detail having
 * loaded, because showPopup and the Buy branch dereference spxqInfo with !!.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.spxq

import android.graphics.Color
import android.graphics.Paint
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.ShopingDialog
import com.elrazo.hkshanghutong.model.data.home.BannerInfoUrl
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse.BannerInfo
import com.elrazo.hkshanghutong.model.data.home.OperCartOrderResponse.OperCartOrderInfo
import com.elrazo.hkshanghutong.model.data.home.ShoppingResponse.ShoppingItemInfo
import com.elrazo.hkshanghutong.model.data.home.SpxqResponse.SpxqInfo
import com.elrazo.hkshanghutong.model.event.ShoppingUpdateEvent
import com.elrazo.hkshanghutong.utils.BigDecimalUtils
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.home.adapter.SpxqAdapter
import com.stx.xhb.xbanner.XBanner
import kotlinx.android.synthetic.main.home_activity_spxq.*

class SpxqActivity : BackBaseActivity<SpxqContract.View, SpxqPresenter>(), SpxqContract.View, ShopingDialog.ShoppingListener {

    // Set in showArticleInfo and read only by the Buy branch of addShopping, where it picks
    // discountAmt over unitAmt as the per-unit price.
    private var isUseDiscountAmt = false//是否使用优惠价格
    // The presenter pulls this through getProductCode for both the detail request and the
    // add-to-cart request.
    private var productCode: String? = null
    // Stays null until getShopDetailSuccess runs; later dialog and Buy handling read all product
    // data from here.
    private var spxqInfo: SpxqInfo? = null
    // Holds the banner image list; the banner's image loader indexes it by position, so it must
    // match the data handed to setBannerData.
    private val picList = ArrayList<BannerInfoUrl>()
    // Takes the value "Add" or "Buy" in onMultiClick before the dialog opens; with the initial
    // empty string, addShopping matches no branch and does nothing.
    private var clickType = ""
    // Holds at most one item: it is cleared before each Buy and then passed whole to the order
    // screen.
    private val orderDetailList = ArrayList<ShoppingItemInfo>()

    override fun getLayoutID(): Int = R.layout.home_activity_spxq

    override fun getChildPresent(): SpxqPresenter {
        return SpxqPresenter()
    }

    override fun getProductCode(): String? = productCode

    // Always empty, so add-to-cart requests and the item built for Buy carry an empty cart order
    // code.
    override fun getCartOrderCode(): String = ""

    // Broadcasts a ShoppingUpdateEvent with code 1000000 and isUpdate true so that cart listeners
    // can refresh.
    override fun operCartOrderSuccess(it: OperCartOrderInfo) {
        showToast("商品已添加到购物车")
        val event = ShoppingUpdateEvent()
        event.code = 1000000
        event.isUpdate = true
        sendEvent(event)
    }

    override fun operCartOrderFail(msg: String?) {
        showToast(msg)
    }

    private fun showArticleInfo(it: SpxqInfo) {

        mTV1.text = "${it.channelName}--"
        mTV2.text = "${it.productNO}--"
        mTV3.text = it.productName

        //销售价格
        mPrice.text = BigDecimalUtils.formatAmount(it.unitAmt)
        //市场价格
        mPrice2.text = "¥" + BigDecimalUtils.formatAmount(it.marketAmt)
        //市场价添加删除线
        mPrice2.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

        mTitle.text = it.productName
        mDesc.text = it.productDesc


        // The photo-detail list gets a new layout manager and adapter only when it has entries;
        // otherwise the RecyclerView is left untouched.
        if (it.photodatail.isNotEmpty()) {
            mRV.setLayoutManager(LinearLayoutManager(this))
            val adapter = SpxqAdapter()
            adapter.setNewData(it.photodatail)
            mRV.setIAdapter(adapter)
        }

        //优惠价
        if (it.discountAmt?.isNotEmpty()!!) {
            // If the compare call returns true, Buy subtotals use discountAmt; otherwise they use
            // unitAmt. The discount row stays hidden either way.
            if (BigDecimalUtils.compare(it.discountAmt!!, "0")) {
                isUseDiscountAmt = true
                mDiscountLL.visibility = View.GONE

                //优惠价
                mDiscountPrice.text = BigDecimalUtils.formatAmount(it.discountAmt!!)

            } else {
                isUseDiscountAmt = false
                mDiscountLL.visibility = View.GONE

            }
        }

        //如果LeftCnt为0，不能点击购物车以及购买
        if (it.productLeftCnt == "0") {
            // This is a plain string match: only exactly "0" disables Add and Buy, so a value such
            // as "0.0" leaves them enabled.
            mAdd.isEnabled = false
            mBuy.isEnabled = false

            mAdd.setTextColor(Color.WHITE)

            mAdd.setBackgroundResource(R.drawable.res_tv_bg_not_click_shape)
            mBuy.setBackgroundResource(R.drawable.res_tv_bg_not_click_shape)
        }

    }


    private fun showBannerInfo(it: SpxqInfo) {
        // Cleared first so that a repeated detail load does not stack old images. Each photo URL
        // is wrapped with empty strings in the other BannerInfo fields.
        picList.clear()
        if (it.photoList.isNotEmpty()) {
            val size = it.photoList.size
            for (i in 0 until size) {
                picList.add(BannerInfoUrl(BannerInfo(it.photoList[i], "", "", "", "", "")))
            }
        }


        mBanner.setBannerData(R.layout.home_layout_banner_item_2, picList)
        mBanner.loadImage(object : XBanner.XBannerAdapter {
            override fun loadBanner(banner: XBanner?, o: Any?, view: View, position: Int) {
                // A null image path is turned into an empty string before Fresco is asked to load
                // it.
                FrescoUtils.loadImage(picList[position].xBannerUrl.img ?: "", view.findViewById<SimpleDraweeView>(R.id.mSDV))
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Auto-play runs only between onStart and onStop, so it pauses while the screen is hidden.
        mBanner.startAutoPlay()
    }

    override fun onStop() {
        super.onStop()
        mBanner.stopAutoPlay()
    }


    override fun getShopDetailSuccess(it: SpxqInfo) {
        // Stored before rendering so that a later dialog or purchase reads this same detail.
        spxqInfo = it
        showBannerInfo(it)
        showArticleInfo(it)
    }

    override fun getShopDetailFail(msg: String?) {
        showToast(msg)
    }

    // ShopingDialog calls this with the count the user picked, as a string; what happens next
    // depends on the clickType set before the dialog opened.
    override fun addShopping(actualCnt: String) {
        when(clickType){
            "Buy"->{
                orderDetailList.clear()
                // The subtotal is the count multiplied by the chosen price. The item's unit-price
                // field below still gets unitAmt, even when the discounted price was used here.
                var subTotalAmt = if (isUseDiscountAmt) {
                    BigDecimalUtils.mul(actualCnt, spxqInfo?.discountAmt,2)
                } else {
                    BigDecimalUtils.mul(actualCnt, spxqInfo?.unitAmt,2)
                }

                val shoppingItemInfo = ShoppingItemInfo(
                        getCartOrderCode(),
                        spxqInfo?.channelCode,
                        spxqInfo?.channelName,
                        spxqInfo?.productCode,
                        spxqInfo?.productName,
                        spxqInfo?.productType,
                        spxqInfo?.productNO,
                        spxqInfo?.unitAmt,
                        spxqInfo?.unitType,
                        actualCnt,
                        subTotalAmt.toString(),
                        "",
                        "",
                        (if (spxqInfo?.photoList!!.isNotEmpty()) {
                            // Uses the first photo as the item's picture, or an empty string when
                            // there are none; a null photoList throws at the !! above.
                            spxqInfo?.photoList!![0]
                        } else {
                            ""
                        })
                                ?: "",
                        spxqInfo?.buyMinCnt,
                        spxqInfo?.buyMaxCnt,
                        spxqInfo?.productLeftCnt,
                        spxqInfo?.productSaleCnt,
                        spxqInfo?.productDesc
                )

                orderDetailList.add(shoppingItemInfo)

                // ORDER_SOURCE "0" goes along with the one-item list. finish() closes this screen,
                // so going back from the order screen skips the detail page.
                getMDeliveryData()?.putSerializable("SHOPPING_ORDER_ITEM_INFO", orderDetailList)
                getMDeliveryData()?.putString("ORDER_SOURCE","0")
                NavigationManager.goToOrderActivity(this,getMDeliveryData())
                finish()
            }
            "Add"->{
                // Adding to the cart keeps this screen open; the result comes back through
                // operCartOrderSuccess or operCartOrderFail.
                mPresenter?.operCartOrder(actualCnt)
            }
        }
    }

    // Passes the purchase limits and remaining stock to the dialog, asserted non-null, and
    // registers this activity as the listener that receives the chosen count.
    private fun showPopup() {
        ShopingDialog.show(
                this,
                spxqInfo?.photoList,
                spxqInfo?.productDesc ?: "",
                spxqInfo?.buyMinCnt!!,
                spxqInfo?.buyMaxCnt!!,
                spxqInfo?.productLeftCnt!!,
                this
        )
    }

    // Both buttons open the same dialog; only the clickType recorded here differs.
    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mAdd -> {
                clickType = "Add"
                showPopup()
            }
            R.id.mBuy -> {
                clickType = "Buy"
                showPopup()
            }
        }
    }

    override fun initListener() {
        super.initListener()
        mAdd.setOnClickListener(this)
        mBuy.setOnClickListener(this)
        // The detail request starts here and needs productCode to be set already.
        mPresenter?.getShopDetail()

    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("商品详情")
        // The product code arrives under the key "Goods_PRODUCT_CODE".
        productCode = getMReceiverData()?.getString("Goods_PRODUCT_CODE")

    }


}
