/*
 * Shows a fixed two-row list of SytjResponse.SytjInfo items in the mRV recycler and fakes
 * pull-to-refresh and load-more with timed footer and spinner changes, without fetching anything.
 * initData builds the rows and the adapter through initList. initListener takes the recycler's
 * load-more footer and registers the fragment for both gestures. The refresh and load-more
 * handlers read the lateinit adapter and footer, so both init methods must have run before either
 * gesture fires. No presenter is supplied to the base class.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.sytj.yesterday

import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.model.data.home.SytjResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.home.adapter.SytjAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.home_fragment_message.*

class YesterdayFragment : BaseFragment<YesterdayContract.View, YesterdayPresenter>(),
    YesterdayContract.View, OnRefreshListener, OnLoadMoreListener {
    override fun getChildPresent(): YesterdayPresenter? {
        return null
    }

    override fun getLayoutRes(): Int = R.layout.home_fragment_message

    private lateinit var adapter: SytjAdapter
    private val list = ArrayList<SytjResponse.SytjInfo>()
    private lateinit var loadMoreFooterView: LoadMoreFooterView
    override fun onLoadMore() {
        // LOADING is shown only when the footer allows it and the adapter holds more than 10
        // items; if itemCount reports just the two rows from initList, the check fails and the
        // footer stays as it was.
        if (loadMoreFooterView.canLoadMore() && adapter.itemCount > 10) {
            loadMoreFooterView.status = LoadMoreFooterView.Status.LOADING
        }
        // Hides the footer 3000 ms later whether or not it was set to LOADING; the no-argument
        // Handler posts to the looper of the calling thread.
        Handler().postDelayed({
            loadMoreFooterView.status = LoadMoreFooterView.Status.GONE
        }, 3000)
    }

    override fun onRefresh() {
        // Hides the load-more footer at once and clears the refresh spinner 3000 ms later; no data
        // is reloaded.
        loadMoreFooterView.status = LoadMoreFooterView.Status.GONE
        Handler().postDelayed({
            mRV?.setRefreshing(false)
        }, 3000)
    }

    private fun initList() {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        list.clear()
        repeat(2) {
            // Index 0 gets the first label and index 1 the second, while both rows carry the same
            // three amount strings.
            val name = if (it == 0) {
                "个人收益"
            } else {
                "团队收益"
            }
            list.add(
                SytjResponse.SytjInfo(name, "81055.80",
                    "1555.80", "815055.80"))
        }
        val linearLayoutManager = LinearLayoutManager(activity)
//设置 recyclerview 布局方式为线性布局
        mRV.layoutManager = linearLayoutManager
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        // The adapter is created only here, so onLoadMore's itemCount check needs initList to have
        // run first.
        adapter = SytjAdapter()
        adapter.setNewData(list)
        mRV.iAdapter = adapter
    }

    override fun initData() {
        super.initData()
        initList()
        MultiStateUtils.toEmpty(mMSV)
    }


    override fun initListener() {
        // The cast assumes the recycler's footer is a LoadMoreFooterView; it is assigned before
        // the listeners are registered, so their callbacks never meet the lateinit field
        // uninitialized.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
    }
}
