/*
 * Fills the trade order recycler with ten locally built sample rows and does not use a presenter.
 * initList builds the entries, sets a vertical linear layout and hands the rows to a
 * ShoppingAdapter. initListener then switches mMSV to its empty state.
 */
package com.elrazo.hkshanghutong.view.business.fragment.tradeOrder.shopping

import androidx.recyclerview.widget.LinearLayoutManager
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.LazyLoadFragment
import com.elrazo.hkshanghutong.model.data.business.TradeOrderResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.business.adapter.ShoppingAdapter
import kotlinx.android.synthetic.main.business_fragment_trade_order.*

class ShoppingFragment : LazyLoadFragment<ShoppingContract.View,ShoppingPresenter>() , ShoppingContract.View {

    // Returns null instead of a presenter. Rows come from initList, not from a request.
    override fun getChildPresent(): ShoppingPresenter? {
        return null
    }

    override fun getLayoutRes(): Int {
        return R.layout.business_fragment_trade_order
    }

    private val list = arrayListOf<TradeOrderResponse.TradeOrderInfo>()

    private fun initList(){
        // Clearing first keeps a repeat call at ten rows instead of adding another ten.
        list.clear()
        for (i in 0..9){
            // The number field is random up to 1000000, the amount is random up to 1000 with the
            // yuan suffix, and the loop index is the ninth argument.
            val info = TradeOrderResponse.TradeOrderInfo(
                "2019-10-10 10:03:03" ,
                java.util.Random().nextInt(1000000).toString() ,
                "商品兑换" ,
                "" ,
                "" ,
                "购买成功" ,
                java.util.Random().nextInt(1000).toString() + "元" ,
                "" ,
                i.toString() ,
                "XXXXX")
            list.add(info)
        }
        val manager = LinearLayoutManager(activity)
        mRV.apply {
            layoutManager = manager
        }
        // Set after the manager is attached. A vertical orientation is also LinearLayoutManager's
        // default.
        manager.orientation = LinearLayoutManager.VERTICAL
        val adapter = ShoppingAdapter()
        adapter.setNewData(list)
        mRV.iAdapter = adapter
    }

    override fun initData() {
        super.initData()
        initList()
    }

    override fun initListener() {
        super.initListener()
        // Switches mMSV to empty whatever rows the adapter was given.
        MultiStateUtils.toEmpty(mMSV)
    }
}
