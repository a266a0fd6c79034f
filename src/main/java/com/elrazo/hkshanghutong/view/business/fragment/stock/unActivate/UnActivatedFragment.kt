/*
 * Shows a paged, refreshable list of stock detail rows for the product held by the hosting
 * InventoryActivity. A request starts in initData, on pull-to-refresh, on load-more, or when one
 * event code arrives. The shared mLoadType decides how loading is shown and whether results
 * replace or append to the adapter. isOpenLoadMore holds back further load-more requests until
 * closeLoadingDialog runs.
 */
package com.elrazo.hkshanghutong.view.business.fragment.stock.unActivate

import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.LazyLoadFragment
import com.elrazo.hkshanghutong.model.data.business.StockDetailResponse
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.business.activity.inventory.InventoryActivity
import com.elrazo.hkshanghutong.view.business.adapter.InvertoryAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.business_fragment_activate.*

class UnActivatedFragment : LazyLoadFragment<UnActivatedContract.View, UnActivatedPresenter>(), UnActivatedContract.View, OnRefreshListener, OnLoadMoreListener {


    private var adapter: InvertoryAdapter? = null

    private var mShowBottomTxt: String? = null

    private var loadMoreFooterView: LoadMoreFooterView? = null

    // onRefresh and onLoadMore set this before each request, and nothing in this class sets it
    // back to 1.
    private var mLoadType = 1//页面加载类型  1 正常加载  2 下拉刷新 3 上啦加载

    private var isOpenLoadMore = true//是否开启加载更多（每次请求结束再可加载）

    override fun getLoadType() = mLoadType

    // The presenter keeps its next page number only when the load type is 3, so the type must be
    // set before the request is sent.
    override fun onLoadMore() {
        mLoadType = 3
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.getStockDetail(true)
        }
    }

    override fun onRefresh() {
        mLoadType = 2
        mPresenter?.getStockDetail(true)
    }

    // Clears any rows still shown so the empty state does not appear over old data.
    override fun showEmpty() {
        if (adapter?.itemCount ?: 0 > 0) {
            adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    /**
     * 获取商品列表成功
     */
    override fun getStockDetailSuccess(it: StockDetailResponse.StockDetailInfo, isEnd: Boolean) {
        MultiStateUtils.toContent(mMSV)
        // On the last page, load-more is turned off and the footer shows the end marker; otherwise
        // load-more is re-enabled and the footer is hidden.
        if (isEnd) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
        when (mLoadType) {
            3 -> {//上啦加载
                adapter!!.addData(it.resultList)
            }
            else -> {//首次加载或者下拉刷新
                // A first load or a refresh replaces the whole list, and an empty page then
                // switches to the empty state even though toContent ran above.
                adapter!!.setNewData(it.resultList)
                if(it.resultList.isEmpty())
                {
                    MultiStateUtils.toEmpty(mMSV)
                }
            }
        }
    }

    override fun getStockDetailFail(msg: String?) {
        showToast(msg)
    }

    // Both code getters cast the host activity, so this fragment only works inside
    // InventoryActivity.
    override fun getProductCode(): String? = (activity as InventoryActivity).stockItemInfo?.productCode

    /**
     * 获取商品串码
     */
    private fun getProductNo(): String? = (activity as InventoryActivity).stockItemInfo?.productNO

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(activity)
        adapter = InvertoryAdapter()
        mRV.iAdapter = adapter
        adapter!!.setProductNo(getProductNo())
        adapter!!.setTitleName("unActivated")
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        super.initData()
        initAdapter()
        mPresenter?.getStockDetail(true)
    }

    /**
     * 初始化点击事件
     */
    override fun initListener() {
        super.initListener()
        // The footer is fetched here so that showLoadingDialog, closeLoadingDialog and the success
        // callback can update its status.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        mShowBottomTxt?.let { loadMoreFooterView?.setBottomTxt(it) }
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)

    }

    override fun getLayoutRes() = R.layout.business_fragment_activate

    override fun isRegisterEventBus() = true

    override fun getChildPresent() = UnActivatedPresenter()

    // Loading feedback follows the load type: 1 uses the base dialog, 2 the pull-to-refresh
    // spinner and 3 the footer's loading status.
    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> {
                super.showLoadingDialog()
            }
            2 -> {
                mRV?.isRefreshing = true
            }
            3 -> {
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.LOADING);
            }
        }
    }

    override fun closeLoadingDialog() {
        // Re-opens load-more so that onLoadMore can send its next request.
        isOpenLoadMore = true
        when (mLoadType) {
            1 -> {
                super.closeLoadingDialog()
            }
            2 -> {//下拉刷新
                mRV?.isRefreshing = false
            }
            3 -> {//上啦加载
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            }
        }
    }

    override fun receiveEvent(event: BaseEvent) {
        super.receiveEvent(event)
        when (event.code) {
            // This event code triggers the same reload as a pull-to-refresh, which restarts paging
            // at page 1.
            10000032 -> {
                onRefresh()
            }
        }
    }
}
