/*
 * Binds stock-detail items into inventory rows. The model number set by setProductNo and the mode
 * set by setTitleName are shared by every row, so both should be set before data is bound, or the
 * list refreshed afterwards. In "unActivated" mode the merchant-code and activation-time blocks
 * are hidden. In "activate" mode they are shown, and the vNext view depends on each item's
 * nextLevel. Any other title leaves those views as the layout, or a recycled row, left them.
 */
package com.elrazo.hkshanghutong.view.business.adapter

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.model.data.business.StockDetailResponse.StockDetailItemInfo

class InvertoryAdapter : BaseQuickAdapter<StockDetailItemInfo, BaseViewHolder>(R.layout.business_layout_rv_item_stock) {

    /**
     * Stays empty until setTitleName is called, and then no branch of the when matches, so only
     * the three common texts are written.
     */
    private var mTitle = ""
    private var mProductNo = ""

    override fun convert(helper: BaseViewHolder, item: StockDetailItemInfo) {
        helper.setText(R.id.mXingHao, mProductNo)
        helper.setText(R.id.mDeviceCode, item.productSN)
        helper.setText(R.id.mIndividualTime, item.stockInputDate)
        val merchantCodeLL = helper.getView<LinearLayout>(R.id.mActiveMerchantCodeLL)
        val activeTimeLL = helper.getView<LinearLayout>(R.id.mActiveTimeLL)

        when (mTitle) {
            "unActivated" -> {
                merchantCodeLL.visibility = View.GONE
                activeTimeLL.visibility = View.GONE
            }
            "activate" -> {
                // Only the exact string "0" hides vNext; any other value, null included, shows it.
                if (item.nextLevel == "0") {
                    helper.setGone(R.id.vNext, true)
                } else {
                    helper.setGone(R.id.vNext, false)
                }
                merchantCodeLL.visibility = View.VISIBLE
                activeTimeLL.visibility = View.VISIBLE
                // A null or empty merCode hides the merchant-code block, overriding the VISIBLE
                // set just above, though the code text is still written into it.
                if (TextUtils.isEmpty(item.merCode)){
                    merchantCodeLL.visibility=View.GONE
                }else{
                    merchantCodeLL.visibility=View.VISIBLE
                }
                helper.setText(R.id.mActiveMerchantCode, item.merCode)
                helper.setText(R.id.mActiveTime, item.merOpenDate)
            }
        }

    }

    fun setTitleName(s: String) {
        mTitle = s

    }

    /**
     * A null product number becomes "", which leaves the model field blank on every row.
     */
    fun setProductNo(productNo: String?) {
        mProductNo = productNo ?: ""
    }
}
