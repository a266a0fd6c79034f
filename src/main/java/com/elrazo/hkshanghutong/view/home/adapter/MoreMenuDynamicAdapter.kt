/*
 * Renders each dynamic section as a title above a nested four-column grid of app menu entries, and
 * sends taps on any grid entry to a listener supplied from outside. Each bind builds a new
 * HomePageAdapter over the section's apps and registers this adapter as its item click listener,
 * so onItemClick receives the nested adapter rather than this one. Set the listener with
 * setOnClickItemViewClickListener before taps happen, or the safe calls drop them.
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

class MoreMenuDynamicAdapter : BaseQuickAdapter<HomePageDynamicResponse.DynamicInfo, BaseViewHolder>(R.layout.home_layout_rv_item_dynamic),
    BaseQuickAdapter.OnItemClickListener {


    private var mListener: OnClickItemViewClickListener? = null

    override fun convert(helper: BaseViewHolder, item: HomePageDynamicResponse.DynamicInfo) {
        helper.setText(R.id.mTV0, item.title)
        // Only the section titled "功能" gets the red line background; the else branch clears it
        // with 0 because recycled holders keep the previous row's background.
        if (item.title == "功能") {
            helper.setBackgroundRes(R.id.mTV0, R.drawable.res_line_v_bg_red)
        } else {
            helper.setBackgroundRes(R.id.mTV0, 0)
        }
        helper.getView<IRecyclerView>(R.id.mFootRV).run {
            layoutManager = GridLayoutManager(mContext, 4)
            val homePageAdapter = HomePageAdapter()
            homePageAdapter.setNewData(item.apps)
            setIAdapter(homePageAdapter)
            homePageAdapter.onItemClickListener = (this@MoreMenuDynamicAdapter)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The position is shifted back by two before indexing the nested adapter's data, so a
        // position below 2 would index out of range.
        val item: HomePageAppMenuInfoResponse.HomePageMenuInfo = adapter!!.data[position - 2] as HomePageAppMenuInfoResponse.HomePageMenuInfo
        // busFlag "0" opens the business screen; otherwise clientType "0" opens a native page by
        // busCode and any other value opens buttonUrl as a web page.
        if (item.busFlag == "0") {
            mListener?.goToBusiness(item)
        } else {
            if (item.clientType == "0") {
                mListener?.goToAndroid(item.busCode, item.menuName)
            } else {
                mListener?.goToWeb(item.menuName, item.buttonUrl)
            }
        }

    }
    // 暴露点击事件
    fun setOnClickItemViewClickListener(listener: OnClickItemViewClickListener) {
        mListener = listener
    }
}
