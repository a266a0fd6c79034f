/*
 * Shows a paged goods list in a pull-to-refresh, load-more list and sends each load to
 * GoodsPresenter. Each trigger first records its load type in mLoadType and then asks the
 * presenter for the list. The presenter reads that type back through getLoadType to pick the page.
 * The loading show and close hooks and getShopListSuccess also read it, to pick an indicator and
 * to decide whether to append or replace. isOpenLoadMore blocks a second load-more until
 * closeLoadingDialog runs, and tapping an item opens its detail screen with the product code.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.spcg.goods

import androidx.recyclerview.widget.LinearLayoutManager

import com.aspsine.irecyclerview.IRecyclerView
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.LazyLoadFragment
import com.elrazo.hkshanghutong.model.data.home.GoodsResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.home.adapter.GoodsAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import com.kennyc.view.MultiStateView
import kotlinx.android.synthetic.main.home_fragment_goods.*

class GoodsFragment : LazyLoadFragment<GoodsContract.View, GoodsPresenter>(), GoodsContract.View, BaseQuickAdapter.OnItemClickListener,
        OnRefreshListener, OnLoadMoreListener {
    private var adapter: GoodsAdapter? = null
    private var loadMoreFooterView: LoadMoreFooterView? = null            //加载更多View
    private var mShowBottomTxt: String? = null//加载更多底部提示
    private var mLoadType = 1 // 1.初次加载,2.下拉刷新,3.上拉加载更多
    private var isOpenLoadMore: Boolean = true // 是否允许上拉加载,加载中时关闭

    override fun getLayoutRes(): Int {
        return R.layout.home_fragment_goods
    }

    override fun getChildPresent(): GoodsPresenter {
        return GoodsPresenter()
    }

    override fun getLoadType(): Int {
        return mLoadType
    }

    override fun onRefresh() {
        mLoadType = 2
        mPresenter?.getShopList(true)
    }


    // Sets type 3 even while a load-more is already running, so the guard stops only the second
    // request, not the type change.
    override fun onLoadMore() {
        mLoadType = 3
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.getShopList(true)
        }
    }


    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> {
                super.showLoadingDialog()
            }
            2 -> {
                mRV?.setRefreshing(true)
            }
            3 -> {
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.LOADING)
            }
        }
    }


    // Reopens load-more on every close, whatever the load type, so the next scroll to the end can
    // request again.
    override fun closeLoadingDialog() {
        isOpenLoadMore = true
        when (mLoadType) {
            1 -> {
                super.closeLoadingDialog()
            }
            2 -> {
                mRV?.setRefreshing(false)
            }
            3 -> {
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            }
        }
    }

    override fun initData() {
        super.initData()
        initAdapter()
        mPresenter?.getShopList(true)
    }

    override fun initListener() {
        super.initListener()
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        if (mShowBottomTxt != null && loadMoreFooterView != null) {
            loadMoreFooterView!!.setBottomTxt(mShowBottomTxt!!)
        }
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
    }

    /**
     * 显示空布局
     */
    override fun showEmpty() {
        // Clears old rows first so stale items do not stay behind the empty view; the check skips
        // the call when the list is already empty or the adapter is not set.
        if ((adapter?.itemCount ?: 0) > 0) {
            adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun getShopListSuccess(info: GoodsResponse.GoodsInfo, isLastPage: Boolean) {
        MultiStateUtils.toContent(mMSV)
        // On the last page load-more is switched off and the footer shows the end marker;
        // otherwise load-more stays on with the footer hidden.
        if (isLastPage) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
        // Type 3 appends the new page; types 1 and 2 replace the list, and an empty replacement
        // shows the empty state.
        if (mLoadType == 3) {
            adapter!!.addData(info.resultList)
        } else {
            adapter!!.setNewData(info.resultList)
            if (info.resultList.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            }
        }
    }

    override fun getShopListFail(msg: String?) {
        showToast(msg)
    }


    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(activity)
        adapter = GoodsAdapter()
        mRV.setIAdapter(adapter)
        adapter!!.onItemClickListener = this
    }

    // A tap at list position 2 maps to adapter item 0; the product code is stored in mDeliveryData
    // before navigating.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: android.view.View?, position: Int) {

        // 列表前有刷新头和头部两个位置,需减去偏移
        val info = adapter!!.getItem(position - 2) as GoodsResponse.GoodsItemInfo
        mDeliveryData?.putString("Goods_PRODUCT_CODE", info.productCode)
        NavigationManager.goToSpxqActivity(activity, mDeliveryData)
    }

}
