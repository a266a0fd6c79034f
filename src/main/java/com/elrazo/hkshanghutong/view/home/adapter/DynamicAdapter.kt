/*
 * Shows each dynamic section as a title above a four-column grid of its app menu entries. Every
 * bind gives that grid a new Home2Adapter and makes this adapter its item click listener. A tap on
 * any cell comes back to onItemClick, which finds the menu entry and passes it to the listener set
 * through setOnClickItemViewClickListener. Until that listener is set, taps do nothing.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.aspsine.irecyclerview.IRecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.listener.OnClickItemViewClickListener
import com.elrazo.hkshanghutong.model.data.home.AppMenuInfoResponse
import com.elrazo.hkshanghutong.model.data.home.DynamicResponse

class DynamicAdapter :
    BaseQuickAdapter<DynamicResponse.DynamicInfo, BaseViewHolder>(R.layout.home_layout_rv_item_dynamic),
    BaseQuickAdapter.OnItemClickListener {

    /**
     * Holds only the grid adapter built most recently; onItemClick reads the adapter argument, so
     * earlier rows' grids still resolve their own data.
     */
    private var homeAdapter: Home2Adapter? = null
    private var mListener: OnClickItemViewClickListener? = null
    override fun convert(helper: BaseViewHolder, item: DynamicResponse.DynamicInfo) {
        helper.setText(R.id.mTitle, item.title)
        val view: IRecyclerView = helper.getView(R.id.mFootRV)
        // A new layout manager is set on every bind, including rebinds of recycled rows.
        view.layoutManager = GridLayoutManager(mContext, 4)
        // Each bind gives this row's grid its own Home2Adapter holding this row's apps.
        this.homeAdapter = Home2Adapter()
        this.homeAdapter!!.setNewData(item.apps)
        view.setIAdapter(this.homeAdapter)
        this.homeAdapter!!.onItemClickListener = this
    }

    // Positions are offset by the two wrapper rows added by IRecyclerView
    override fun onItemClick(adapter: BaseQuickAdapter<out Any?, out BaseViewHolder>?, view: View?, position: Int) {
        // For example, a tap on the first grid cell arrives as position 2 and reads data[0]; the
        // cast assumes the grid holds MenuInfo items.
        val info = adapter!!.data[position - 2] as AppMenuInfoResponse.MenuInfo
        // A funFlag of exactly "0" goes native with groupCode and name; any other value, including
        // null, goes to the web page from getFunUrl().
        if (info.funFlag == "0") {//跳转原生
            mListener?.goToAndroid(info.groupCode, info.name)
        } else {//跳转h5
            mListener?.goToWeb(info.name, info.getFunUrl())
        }
    }


    fun setOnClickItemViewClickListener(listener: OnClickItemViewClickListener) {
        mListener = listener
    }
}
