/*
 * Shows a paged list of shop items for an activate code received from the caller, fetched through
 * MerchandisePresenter. Before each request the activity sets a load mode, which the presenter
 * reads through getLoadType and which picks the loading indicator shown and hidden around the
 * request. The first load starts once listeners are set, and pull-to-refresh and scrolling to the
 * bottom start later loads. Results replace the list, or are appended for load more, and the
 * footer shows an end marker on the last page.
 */
package com.elrazo.hkshanghutong.view.home.activity.merchandise

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.home.ActiveShopListResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.home.adapter.MerchandiseAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.home_activity_merchandise.*

class MerchandiseActivity : BackBaseActivity<MerchandiseContract.View, MerchandisePresenter>(), MerchandiseContract.View, BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    // Load mode of the current request: 1 is the first load, 2 is pull-to-refresh and 3 is load
    // more. The loading hooks and the result handling branch on it.
    private var mLoadType = 1
    private var loadMoreFooterView: LoadMoreFooterView? = null
    // Blocks a second load-more request until closeLoadingDialog reopens it, so the same
    // page is not fetched twice.
    private var isOpenLoadMore: Boolean = true
    private var activateCode:String? = null
    private var adapter:MerchandiseAdapter? = null
    private var mShowBottomTxt: String? = null

    override fun getLoadType(): Int = mLoadType

    // Sets mode 3 even while a load more is still running, and only skips the request while the
    // flag is closed.
    override fun onLoadMore() {
        mLoadType = 3
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.getActiveShopList(true)
        }
    }

    override fun onRefresh() {
        mLoadType = 2
        mPresenter?.getActiveShopList(true)
    }

    // Clears rows already shown so that old items do not stay behind the empty state.
    override fun showEmpty() {
        if (adapter?.itemCount ?: 0 > 0) {
            adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun getActivateCode(): String? = activateCode

    // On the last page, load more is switched off and the footer shows the end; otherwise load
    // more is switched back on and the footer is hidden.
    override fun getActiveShopListSuccess(info: ActiveShopListResponse.ActiveShopListInfo, isLastPage: Boolean) {
        MultiStateUtils.toContent(mMSV)
        if (isLastPage) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }
        // Load more appends the page, while the first load and refresh replace the list, and an
        // empty replacement switches to the empty state.
        if (mLoadType == 3) {
            adapter!!.addData(info.resultList)
        } else {
            adapter!!.setNewData(info.resultList)
            if (info.resultList.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            }
        }
    }

    override fun getActiveShopListFail(msg: String?) {
        showToast(msg)
    }

    // The clicked position is shifted down by two before reading the adapter item, whose product
    // code is passed to the next screen.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val info = adapter!!.getItem(position - 2) as ActiveShopListResponse.ActiveShopInfo
        mDeliveryData?.putString("Goods_PRODUCT_CODE", info?.productCode)
        NavigationManager.goToSpxqActivity(this, mDeliveryData)
    }

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(this)
        adapter = MerchandiseAdapter()
        mRV.iAdapter = adapter
        adapter!!.onItemClickListener = this@MerchandiseActivity
    }

    override fun initData() {
        super.initData()
        initAdapter()

    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("商品列表")
        // The presenter reads this code for every request, and shows a toast instead of requesting
        // while it is blank.
        activateCode = mReceiverData?.getString("KTHD_ACTIVATE_CODE")
    }

    override fun initListener() {
        super.initListener()
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        mRV.setOnRefreshListener(this@MerchandiseActivity)
        mRV.setOnLoadMoreListener(this@MerchandiseActivity)
        mShowBottomTxt?.let {
            loadMoreFooterView?.setBottomTxt(it)
        }
        // The first request runs while the load mode is still 1, so the full loading dialog is
        // used.
        mPresenter?.getActiveShopList(true)
    }

    override fun getChildPresent(): MerchandisePresenter = MerchandisePresenter()

    override fun getLayoutID(): Int = R.layout.home_activity_merchandise

    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> super.showLoadingDialog()
            2 -> mRV?.setRefreshing(true)
            3 -> loadMoreFooterView?.status = LoadMoreFooterView.Status.LOADING
        }
    }

    // Runs after each request, reopening load more and hiding whichever indicator the current mode
    // showed.
    override fun closeLoadingDialog() {
        isOpenLoadMore = true
        when (mLoadType) {
            1 -> super.closeLoadingDialog()
            2 -> mRV?.setRefreshing(false)
            3 -> {
                loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
            }
        }
    }
}
