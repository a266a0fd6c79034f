/*
 * Binds titled rows, each holding a four-column grid of app menu tiles. Taps on any grid tile come
 * back to this adapter. It picks a destination from the tile's flags and hands it to the listener
 * set through setOnClickItemViewClickListener.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.aspsine.irecyclerview.IRecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.listener.OnClickItemViewClickListener
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse
import com.elrazo.hkshanghutong.model.data.home.HomePageDynamicResponse

class HomePageDynamicAdapter : BaseQuickAdapter<HomePageDynamicResponse.DynamicInfo, BaseViewHolder>(R.layout.home_layout_rv_item_dynamic), BaseQuickAdapter.OnItemClickListener {

    /**
     * Until this is set, tile taps do nothing, because every call on it is null-safe.
     */
    private var mListener: OnClickItemViewClickListener? = null

    /**
     * Holds only the grid adapter from the latest bind. onItemClick reads the adapter passed to
     * it, so each grid still resolves taps against its own apps.
     */
    private var homeAdapter: HomePageAdapter? = null

    override fun convert(helper: BaseViewHolder, item: HomePageDynamicResponse.DynamicInfo) {
        helper.setText(R.id.mTitle, item.title)

        val iRecyclerView = helper.getView<View>(R.id.mFootRV) as IRecyclerView
        iRecyclerView.layoutManager = GridLayoutManager(mContext, 4)

        // Each bind gives this row's grid its own inner adapter holding this row's apps.
        homeAdapter = HomePageAdapter()

        homeAdapter!!.setNewData(item.apps)
        iRecyclerView.setIAdapter(homeAdapter)

        homeAdapter!!.onItemClickListener = this
    }

    fun setOnClickItemViewClickListener(listener: OnClickItemViewClickListener) {
        this.mListener = listener
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // position 包含 IRecyclerView 的两个头部项
        val info = adapter!!.data[position - 2] as HomePageAppMenuInfoResponse.HomePageMenuInfo
        // busFlag "0" routes to the business screen. Otherwise, clientType "0" opens a native
        // screen by busCode, and any other value opens buttonUrl as a web page.
        if (info.busFlag == "0") {
            mListener?.goToBusiness(info)
        } else {
            if (info.clientType == "0") {
                mListener?.goToAndroid(info.busCode, info.menuName)
            } else {
                mListener?.goToWeb(info.menuName, info.buttonUrl)      //跳转到网页
            }
        }

    }
}
