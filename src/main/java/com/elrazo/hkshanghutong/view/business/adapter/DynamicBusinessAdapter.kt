/*
 * Renders business sections whose header is styled by title and whose body is a four-column grid
 * of menu entries from item.apps. Each bind builds a new DynamicBusinessChildAdapter and sets this
 * adapter as its item click listener. Taps in every grid therefore arrive at onItemClick with the
 * child adapter as the source. onItemClick picks the tapped menu entry and chooses between the two
 * listener callbacks by its busCode.
 */
package com.elrazo.hkshanghutong.view.business.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.aspsine.irecyclerview.IRecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.listener.OnClickItemViewClickListener
import com.elrazo.hkshanghutong.model.data.business.DynamicBusinessResponse
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse

/**
 *  @Description：业务Adapter
 */
class DynamicBusinessAdapter : BaseQuickAdapter<DynamicBusinessResponse.DynamicBusinessInfo, BaseViewHolder>(R.layout.business_layout_rv_business), BaseQuickAdapter.OnItemClickListener {
    /**
     * Set through setOnClickItemViewClickListener; while it is null, onItemClick does nothing
     * after the lookup.
     */
    private var mListener: OnClickItemViewClickListener? = null


    override fun convert(helper: BaseViewHolder, item: DynamicBusinessResponse.DynamicBusinessInfo) {
        val topLayout = helper.getView<LinearLayout>(R.id.mTopLL)
        val bottomLayout = helper.getView<LinearLayout>(com.pos.fuyu.R.id.mBottomLL)
        val lineView = helper.getView<TextView>(R.id.mLineTV)
        // Reset to hidden before the title switch so that recycled holders do not carry over the
        // summary rows of a previous section.
        topLayout.visibility = View.GONE
        bottomLayout.visibility = View.GONE
        lineView.visibility = View.GONE

        // Only "交易订单" and "库存管理" show the top and bottom rows with their own labels; "机具转让" and
        // any other title leave them hidden.
        when (item.title) {
            "交易订单" -> {//交易订单
                helper.setBackgroundRes(R.id.mTV0, R.drawable.res_line_v_bg_green)
                helper.setText(R.id.mTopNameTV, "待发货")
                helper.setText(R.id.mBottomNameTV, "已发货")
                topLayout.visibility = View.VISIBLE
                bottomLayout.visibility = View.VISIBLE
                lineView.visibility = View.VISIBLE
            }
            "库存管理" -> {//库存管理
                helper.setBackgroundRes(R.id.mTV0, R.drawable.res_line_v_bg_red)
                helper.setText(R.id.mTopNameTV, "未激活")
                helper.setText(R.id.mBottomNameTV, "已激活")
                topLayout.visibility = View.VISIBLE
                bottomLayout.visibility = View.VISIBLE
                lineView.visibility = View.VISIBLE
            }
            "机具转让" -> {//机具转让
                helper.setBackgroundRes(R.id.mTV0, R.drawable.res_line_v_bg_blue)
                topLayout.visibility = View.GONE
                bottomLayout.visibility = View.GONE
                lineView.visibility = View.GONE
            }
        }

        helper.setText(R.id.mTV1, item.title)


        val childRV = helper.getView<IRecyclerView>(R.id.mChildRV)
        childRV.layoutManager = GridLayoutManager(mContext, 4)
        val childAdapter = DynamicBusinessChildAdapter()
        childAdapter.setNewData(item.apps)
        childRV.iAdapter = childAdapter
        childAdapter.setOnItemClickListener(this@DynamicBusinessAdapter)
    }

    // position is offset by 2 for the IRecyclerView header rows
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The cast holds because the child adapter's data are the HomePageMenuInfo items taken
        // from item.apps.
        val api = adapter!!.data[position - 2] as HomePageAppMenuInfoResponse.HomePageMenuInfo

        if (mListener != null) {
            // An entry with busCode "-1" goes to goToAndroid with its menuName as both arguments;
            // any other code, for example "5", passes the whole entry to goToBusiness.
            if (api.busCode == "-1") {
                mListener?.goToAndroid(api.menuName, api.menuName)
            } else {
                mListener?.goToBusiness(api)
            }
        }
    }

    fun setOnClickItemViewClickListener(listener: OnClickItemViewClickListener) {
        mListener = listener
    }
}
