/*
 * Shows a cash notification list filled with three fixed sample entries. Refresh and load-more
 * fetch no data: each only changes the footer state, then hides the footer or stops the refresh
 * spinner after 3000 ms. Both callbacks rely on the footer that initListener looks up.
 */
package com.elrazo.hkshanghutong.view.home.fragment.message.cash

import android.os.Handler

import androidx.recyclerview.widget.LinearLayoutManager

import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.LazyLoadFragment
import com.elrazo.hkshanghutong.model.data.home.MessageCashResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.home.adapter.MessageCashAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.home_fragment_message.*

class CashFragment : LazyLoadFragment<CashContract.View, CashPresenter>(), CashContract.View, OnRefreshListener, OnLoadMoreListener {


    override fun getLayoutRes(): Int {
        return R.layout.home_fragment_message
    }

    override fun getChildPresent(): CashPresenter? {
        return null
    }

    private val list = arrayListOf<MessageCashResponse.MessageCashInfo>()

    private var adapter: MessageCashAdapter? = null

    private var loadMoreFooterView: LoadMoreFooterView? = null

    // Kept as a field so onDestroyView can clear its pending refresh-stop callback.
    private val refreshHandler = Handler()


    override fun onLoadMore() {
        // Shows the loading footer only when the footer allows it and the adapter has more than 10
        // items; either way, the footer is hidden 3000 ms later.
        if (loadMoreFooterView!!.canLoadMore() && adapter!!.itemCount > 10) {
            loadMoreFooterView!!.status = LoadMoreFooterView.Status.LOADING
        }

        Handler().postDelayed({
            loadMoreFooterView!!.status = LoadMoreFooterView.Status.GONE
        }, 3000)
    }

    override fun onRefresh() {
        loadMoreFooterView!!.status = LoadMoreFooterView.Status.GONE

        // Stops the refresh spinner after 3000 ms. This runnable is cleared in onDestroyView, so
        // it cannot touch mRV after the view is gone.
        refreshHandler.postDelayed({
            mRV.isRefreshing = false
        }, 3000)

    }


    private fun initList() {
        list.clear()
        // Fixed sample entries shown in the list
        for (i in 0..2) {
            // Index i is appended to each amount, so i = 0 yields 10000 and 9980, and i = 2 yields
            // 10002 and 9982.
            list.add(MessageCashResponse.MessageCashInfo("提现通知", "09-10  10:01:03", "1000${i}元", "998${i}元", "已到账"))
        }

        val mManager = LinearLayoutManager(activity)
        mRV.layoutManager = mManager
        mManager.orientation = LinearLayoutManager.VERTICAL
        adapter = MessageCashAdapter()
        adapter!!.setNewData(list)
        mRV.iAdapter = adapter

    }

    override fun initData() {
        super.initData()
        initList()
        MultiStateUtils.toEmpty(mMSV)
    }


    override fun initListener() {
        // Set before the listeners are registered, because both callbacks dereference it with !!.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
    }

    override fun onDestroyView() {
        refreshHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }


}
