/*
 * Shows a paged list of activated devices for a KtjdActivity host, which supplies the activation
 * code and date range. Date lookup, pull refresh and load-more set mLoadType to 1, 2 and 3 before
 * asking the presenter for data, while the first load keeps 0. The presenter reads that value to
 * choose the page, and this class uses it to pick the loading indicator and to replace or extend
 * the list.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.hdjd.ktjd.flunk

import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.LazyLoadFragment
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveDevicelResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.home.activity.header.hdjd.ktjd.KtjdActivity
import com.elrazo.hkshanghutong.view.home.adapter.KtjdAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.home_fragment_me.*

class FlunkFragment : LazyLoadFragment<FlunkContract.View, FlunkPresenter>(), FlunkContract.View,
    OnRefreshListener, OnLoadMoreListener {

    private var adapter: KtjdAdapter? = null
    private var loadMoreFooterView: LoadMoreFooterView? = null
    private var mLoadType: Int = 0
    private var mShowBottomTxt: String? = null

    override fun getLayoutRes(): Int {
        return R.layout.home_fragment_me
    }

    private var isOpenLoadMore: Boolean = true //解决加载更多调用两次的问题

    override fun getLoadType(): Int {
        return mLoadType
    }

    override fun getChildPresent(): FlunkPresenter {
        return FlunkPresenter()
    }

    override fun onLoadMore() {
        mLoadType = 3
        // Cleared here and set again only by closeLoadingDialog, so one load-more
        // request runs at a time.
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            getMPresenter()?.getActiveDevice(true)
        }
    }

    override fun onRefresh() {
        mLoadType = 2
        getMPresenter()?.getActiveDevice(true)
    }

    // Clears any rows already shown so an empty result does not leave an earlier list under the
    // empty state.
    override fun showEmpty() {
        if ((adapter?.itemCount ?: 0) > 0) {
            adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun getActiveDeviceSuccess(it: ActiveDevicelResponse.ActivateDeviceInfo, isLastPage: Boolean) {
        MultiStateUtils.toContent(mMSV)
        // On the last page load-more is switched off and the footer reads THE_END; otherwise
        // scrolling to the end can request the next page.
        if (isLastPage) {
            mRV.isLoadMoreEnabled = false
            loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END
        } else {
            mRV.isLoadMoreEnabled = true
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }

        when (mLoadType) {
            3 -> {
                adapter!!.addData(it.resultList)
            }
            else -> {
                adapter!!.setNewData(it.resultList)
                loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
                if (it.resultList.isEmpty()){
                    MultiStateUtils.toEmpty(mMSV)
                }
            }
        }
    }

    override fun getActiveDeviceFail(msg: String?) {
        showToast(msg)
    }

    // These getters cast the host, so the fragment must be attached to a KtjdActivity or the cast
    // throws.
    override fun getActiveCode(): String? {
        return (activity as KtjdActivity).activeCode
    }

    override fun getStartTime(): String? {
        // Dashes are stripped so the presenter can compare the two values with toInt and join them
        // into one range.
        return (activity as KtjdActivity).getStartTime()?.replace("-","")
    }

    override fun getEndTime(): String? {
        return (activity as KtjdActivity).getEndTime()?.replace("-","")
    }

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(activity)
        adapter = KtjdAdapter()
        mRV.iAdapter = adapter
        adapter!!.type = "1"
    }

    // The adapter must exist before the first request, because the success callback dereferences
    // it with !!.
    override fun initData() {
        super.initData()
        initAdapter()
        getMPresenter()?.getActiveDevice(true)
    }

    override fun initListener() {
        super.initListener()
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)

        mShowBottomTxt?.let {
            loadMoreFooterView?.bottomTxt = it
        }
    }

    // Type 0, used by the first load, matches no branch, so that request shows no indicator.
    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> {
                super.showLoadingDialog()
            }
            2 -> {
                mRV?.setRefreshing(true)
            }
            3 -> {
                loadMoreFooterView?.status = LoadMoreFooterView.Status.LOADING
            }
        }
    }

    override fun closeLoadingDialog() {
        // Reset for every load type, so a refresh or date lookup that finishes also reopens
        // load-more.
        isOpenLoadMore = true
        when (mLoadType) {
            1 -> {
                super.closeLoadingDialog()
            }
            2 -> {
                mRV?.setRefreshing(false)
            }
            3 -> {
                loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
            }
        }
    }

    // Type 1 restarts at page 1 and uses the full-screen loading dialog.
    fun childLookDataDate() {
        mLoadType = 1
        getMPresenter()?.getActiveDevice(true)
    }

}
