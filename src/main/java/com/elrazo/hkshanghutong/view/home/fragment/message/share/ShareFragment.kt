/*
 * Shows a vertical list of share notices built from three local sample rows, with no presenter
 * supplied. initData fills the list and installs the adapter. initListener takes the footer and
 * registers this fragment for refresh and load-more. Both callbacks use those fields with !!, so
 * both setup methods must have run before a gesture arrives. Neither callback fetches data, and
 * each resets its indicator after 3000 ms.
 */
package com.elrazo.hkshanghutong.view.home.fragment.message.share

import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.LazyLoadFragment
import com.elrazo.hkshanghutong.model.data.home.MessageShareResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.home.adapter.MessageShareAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.home_fragment_message.*

class ShareFragment : LazyLoadFragment<ShareContract.View, SharePresenter>(),
    ShareContract.View, OnRefreshListener, OnLoadMoreListener {

    override fun getChildPresent(): SharePresenter? {
        return null
    }

    override fun getLayoutRes(): Int {
        return R.layout.home_fragment_message
    }

    private var loadMoreFooterView: LoadMoreFooterView? = null

    private val list = arrayListOf<MessageShareResponse.MessageShareInfo>()

    private var adapter: MessageShareAdapter? = null

    override fun initData() {
        super.initData()
        initList()
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun initListener() {
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView

        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
    }

    override fun onRefresh() {
        loadMoreFooterView!!.status = LoadMoreFooterView.Status.GONE
        // Handler() binds to the calling thread's looper, and mRV?. skips the call when the view
        // lookup yields null.
        Handler().postDelayed({ mRV?.setRefreshing(false) }, 3000)
    }

    override fun onLoadMore() {
        // LOADING appears only past 10 adapter items, while initList supplies three rows.
        if (loadMoreFooterView!!.canLoadMore() && adapter!!.itemCount > 10) {
            loadMoreFooterView!!.status = LoadMoreFooterView.Status.LOADING
        }
        Handler().postDelayed({
            loadMoreFooterView!!.status = LoadMoreFooterView.Status.GONE
        }, 3000)
    }

    private fun initList() {
        // Clearing first keeps repeated calls from duplicating rows; 0..2 is inclusive, so three
        // rows are added with ids ending 0, 1 and 2.
        list.clear()
        for (it in 0..2) {
            // Every row carries the same amount and type text, and only the trailing id digit
            // differs.
            list.add(MessageShareResponse.MessageShareInfo(
                "分润到账",
                "09-10  10:01:03",
                "10.21元",
                "XXXXX",
                "123456789${it}"
            ))
        }

        val manager = LinearLayoutManager(activity)
        mRV.layoutManager = manager
        manager.orientation = RecyclerView.VERTICAL
        adapter = MessageShareAdapter()
        adapter?.setNewData(list)
        mRV.iAdapter = adapter
    }
}
