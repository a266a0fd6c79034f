/*
 * Shows two fixed sample rows through SytjAdapter in a list that supports pull-to-refresh and has
 * a load-more footer, then switches the state view to its empty state. initListener must run
 * before the refresh or load-more callbacks, because both use the footer with !!. Neither callback
 * fetches data: each only changes an indicator and clears it again after 3 seconds.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.sytj.month

import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.LazyLoadFragment
import com.elrazo.hkshanghutong.model.data.home.SytjResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.home.adapter.SytjAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.home_fragment_message.*

class MonthFragment : LazyLoadFragment<MonthContract.View, MonthPresenter>(), MonthContract.View, OnRefreshListener, OnLoadMoreListener {

    private var adapter: SytjAdapter? = null
    private val list: MutableList<SytjResponse.SytjInfo> = mutableListOf()
    private var loadMoreFooterView: LoadMoreFooterView? = null
    override fun getChildPresent(): MonthPresenter? {
        return null
    }

    override fun getLayoutRes(): Int {
        return R.layout.home_fragment_message
    }

    // Loading shows only when the footer allows it and the adapter reports more than 10 items, so
    // 10 items stay hidden and 11 show it. The adapter is created in initData, so that must run
    // before this.
    override fun onLoadMore() {
        if (loadMoreFooterView!!.canLoadMore() && adapter!!.itemCount > 10) {
            loadMoreFooterView!!.status = LoadMoreFooterView.Status.LOADING
        }
        // Hides the footer 3000 ms later, whether or not it was shown above.
        Handler().postDelayed(Runnable { loadMoreFooterView!!.status = LoadMoreFooterView.Status.GONE }, 3000)
    }

    override fun onRefresh() {
        loadMoreFooterView!!.status = LoadMoreFooterView.Status.GONE
        // The ?. call skips stopping the spinner if the view is gone by then.
        Handler().postDelayed(Runnable { mRV?.isRefreshing = false }, 3000)
    }

    // Fills the list with fixed sample entries
    private fun initList() {
        // Clearing first keeps repeated calls from duplicating rows, and 0..1 yields exactly two
        // rows.
        list.clear()
        for (i in 0..1) {
            val name = if (i == 0) "个人收益" else "团队收益"
            list.add(SytjResponse.SytjInfo(name, "81055.80", "1555.80", "815055.80"))
        }
        val layoutManager = LinearLayoutManager(activity)
        mRV.layoutManager = layoutManager
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        adapter = SytjAdapter()
        adapter!!.setNewData(list)
        mRV.iAdapter = adapter
    }

    override fun initListener() {
        // The cast throws if the list's footer is another view type.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
    }

    override fun initData() {
        super.initData()
        initList()
        MultiStateUtils.toEmpty(mMSV)
    }

}
