/*
 * Shows a list of order menu entries handed in by the caller and opens the matching order screen
 * when one is tapped. initData reads the list from the receiver bundle and shows it through
 * MineMultiItem2Adapter, and each click goes through setOnClick. There, busCode is matched first,
 * and each matching branch returns. Only entries with other codes fall through to matching by
 * orderMenuName. Every route may add keys to the delivery bundle before passing it to
 * NavigationManager.
 */
package com.elrazo.hkshanghutong.view.mine.activity.orderMore

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseActivity
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.common.BusOrderMenuListResponse
import com.elrazo.hkshanghutong.utils.DoubleClickUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.mine.adapter.MineMultiItem2Adapter
import kotlinx.android.synthetic.main.activity_order_manage_more.*

/**
 * 注释:我的-订单管理-更多
 */
class OrdermanageMoreActivity : BaseActivity<MvpView, BasePresenter<MvpView>>() {

    override fun getLayoutID(): Int {
        return R.layout.activity_order_manage_more
    }

    // Returns no presenter, since the screen only shows data it was given and opens other screens.
    override fun getChildPresent(): BasePresenter<MvpView>? {
        return null
    }

    override fun initData() {
        super.initData()
        mABC?.leftIconView?.setOnClickListener { finish() }
        // The list is read from the receiver bundle under the key "MANGAGE_LIST" and is null when
        // that bundle or key is absent.
        val datas: List<BusOrderMenuListResponse.PageBusOrderItemInfo>? = getMReceiverData()?.getParcelableArrayList("MANGAGE_LIST")
        val adapter = MineMultiItem2Adapter()
        mRV.adapter = adapter
        adapter.setNewData(datas)
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            if (datas?.size!! > 0) {
                // position indexes datas, the same list given to the adapter, so the tapped row
                // maps to its item.
                setOnClick(datas!![position])
            }
        }
    }

    /**
     * 点击处理
     */
    private fun setOnClick(itemInfo: BusOrderMenuListResponse.PageBusOrderItemInfo) {
        // A second tap that comes too fast is dropped so the same screen is not opened twice.
        if (DoubleClickUtils.isFastDoubleClick()) {
            return
        }
        when(itemInfo.busCode) {
           "8002" -> {
               // 办卡订单
               getMDeliveryData()?.putString("COMMON_STATISTICAL_FRAGMENT_QUERY_TYPE","0")
               // Codes 8002 and 8003 put the same five keys, with query and search type "0" and an
               // empty detail name; only the title and bus code differ.
               getMDeliveryData()?.putString("COMMON_STATISTICAL_FRAGMENT_SEARCH_TYPE","0")
               getMDeliveryData()?.putString("COMMON_STATISTICAL_FRAGMENT_BUS_CODE","8002")
               getMDeliveryData()?.putString("COMMON_STATISTICAL_FRAGMENT_TITLE", "办卡订单")
               getMDeliveryData()?.putString("COMMON_STATISTICAL_FRAGMENT_DETAIL_NAME", "")
               NavigationManager.goToRiseDetailStatusActivity(this,getMDeliveryData())
               return
           }
            "8003" -> {
                // 贷款订单
                getMDeliveryData()?.putString("COMMON_STATISTICAL_FRAGMENT_TITLE", "贷款订单")
                getMDeliveryData()?.putString("COMMON_STATISTICAL_FRAGMENT_QUERY_TYPE","0")
                getMDeliveryData()?.putString("COMMON_STATISTICAL_FRAGMENT_SEARCH_TYPE","0")
                getMDeliveryData()?.putString("COMMON_STATISTICAL_FRAGMENT_BUS_CODE",itemInfo.busCode)
                getMDeliveryData()?.putString("COMMON_STATISTICAL_FRAGMENT_DETAIL_NAME", "")
                NavigationManager.goToRiseDetailStatusActivity(this,getMDeliveryData())
                return
            }
            "8006" -> {
                // Codes 8006 and 8008 pass the delivery bundle on without adding keys.
                NavigationManager.goToPayOrderActivity(this,getMDeliveryData())
                return
            }
            "8008" -> {
                NavigationManager.goToOrderListActivity(this,getMDeliveryData())
                return
            }
        }

        // Reached only when busCode matched none of the four codes above; any name other than the
        // two listed does nothing.
        when(itemInfo.orderMenuName) {
            "商城订单" -> {
                // Wraps the item's uid, busCode and name as a home menu entry, which is passed to
                // the trade order screen under "Business_TRADE_ORDER_ITEM_INFO".
                val info = com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse.HomePageMenuInfo(itemInfo.uid, "", "", itemInfo.busCode,
                    "", "", "商城订单", "", "", "商城订单", 0,
                    null, null, null, null)

                getMDeliveryData()?.putSerializable("Business_TRADE_ORDER_ITEM_INFO", info)
                getMDeliveryData()?.putString("HOME_TITLE", "商城订单")
                getMDeliveryData()?.putInt("Business_TRADE_ORDER_CURRENT_VIEW", 0)
                NavigationManager.goToTradeOrderActivity(this, getMDeliveryData())
            }
            "采购订单" -> {
                val info = com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse.HomePageMenuInfo(itemInfo.uid, "", "", itemInfo.busCode,
                            "", "", "采购订单", "", "", "采购订单", 0,
                            null, null, null, null)

                getMDeliveryData()?.putSerializable("Business_TRADE_ORDER_ITEM_INFO", info)
                getMDeliveryData()?.putString("HOME_TITLE", "采购订单")
                getMDeliveryData()?.putInt("Business_TRADE_ORDER_CURRENT_VIEW", 0)
                NavigationManager.goToTradeOrderActivity(this, getMDeliveryData())
            }
            else -> {
            }
        }
    }
}
