/*
 * Shows a paged goods list in a refreshable recycler view and leaves fetching to
 * DetectionHomePresenter. mLoadType records what started the current request: the first load, a
 * pull-to-refresh or a load-more. That value picks the loading indicator and decides whether
 * results replace or extend the list. The presenter reads it through getLoadType and reports back
 * through the success, failure and empty callbacks. Tapping an item opens a detail screen with
 * that item's product code.
 */
package com.elrazo.hkshanghutong.view.detection.fragment.main

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.barlibrary.ImmersionBar
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.PermissionsFragment
import com.elrazo.hkshanghutong.model.data.home.GoodsResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.home.adapter.GoodsAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.detection_fragment_detection_home.*

/**
 * @ProjectName: hkshanghutong
 * @Description: 首页商品列表
 */
class DetectionHomeFragment : PermissionsFragment<DetectionHomeContract.View, DetectionHomePresenter>(), DetectionHomeContract.View, BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    private var adapter: GoodsAdapter? = null
    private var loadMoreFooterView: LoadMoreFooterView? = null

    private var mShowBottomTxt: String? = null
    // 1 is the first or forced load, 2 is pull-to-refresh and 3 is load-more. The presenter resets
    // to page 1 for any value other than 3.
    private var mLoadType = 1

    // Guards against starting another load-more request while one is running
    private var isOpenLoadMore = true

    override fun getLayoutRes(): Int = R.layout.detection_fragment_detection_home

    override fun getLoadType(): Int {
        return mLoadType
    }

    override fun showEmpty() {
        // The adapter is cleared only when it holds rows, and then the multi-state view switches
        // to its empty layout.
        if (adapter?.itemCount ?: 0 > 0) adapter?.setNewData(null)
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun getShopListSuccess(it: GoodsResponse.GoodsInfo, b: Boolean) {
        MultiStateUtils.toContent(mMSV)
        // b is true when the presenter has just served the last page, so load-more is turned off
        // and the footer shows the end state.
        if (b) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
        // Results from the first load or a refresh replace the list, while load-more results are
        // appended. An empty replacement also shows the empty state.
        if (mLoadType != 3) {
            adapter!!.setNewData(it.resultList!!)
            if (it.resultList!!.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            }
        } else {
            adapter!!.addData(it.resultList!!)
        }
    }

    override fun getShopListFail(msg: String?) {
        showToast(msg)
    }

    /**
     * 适配器初始化
     */
    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(activity)
        adapter = GoodsAdapter()
        mRV.iAdapter = adapter
        adapter!!.onItemClickListener = this
    }

    /**
     * 适配器点击监听器
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = adapter!!.getItem(position - 2) as GoodsResponse.GoodsItemInfo
        // The product code goes into the shared delivery bundle, which is then handed to the
        // detail screen.
        getMDeliveryData()?.putString("Goods_PRODUCT_CODE", item.productCode)
        NavigationManager.goToSpxqActivity(activity, getMDeliveryData())
    }

    override fun initListener() {
        super.initListener()
        // The footer is cached so that the success and loading handlers can change its status
        // later. Custom bottom text is applied only when both the text and the footer exist.
        val loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        this.loadMoreFooterView = loadMoreFooterView
        val mShowBottomTxt = this.mShowBottomTxt
        if (mShowBottomTxt != null && loadMoreFooterView != null) {
            loadMoreFooterView.setBottomTxt(mShowBottomTxt)
        }
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
    }

    override fun initData() {
        super.initData()
        // The adapter must exist before the first request, because getShopListSuccess dereferences
        // it. mLoadType is still 1 here, so this load uses the full dialog and replaces the data.
        initAdapter()
        getMPresenter()?.getShopList(true)
    }

    override fun getChildPresent(): DetectionHomePresenter = DetectionHomePresenter()

    /**
     * 显示dialog
     */
    override fun showLoadingDialog() {
        // The indicator follows the load type: a dialog for the first load, the refresh spinner
        // for a refresh, and the footer's loading status for load-more.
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

    /**
     * 关闭dialog
     */
    override fun closeLoadingDialog() {
        // The load-more guard reopens here, whatever the current load type. Until this runs,
        // further onLoadMore calls send no request.
        isOpenLoadMore = true
        // Each branch undoes the indicator that showLoadingDialog started for the same load type.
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

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).statusBarColor(R.color.colorWhite).fitsSystemWindows(false).statusBarDarkFont(true).init()
    }

    override fun onLoadMore() {
        // The type is set to 3 even when the guard blocks the request, so a later
        // showLoadingDialog or success callback still treats the load as load-more.
        mLoadType = 3
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            getMPresenter()?.getShopList(true)
        }
    }

    override fun onRefresh() {
        // With type 2, the presenter restarts at page 1 and the results replace the current list.
        mLoadType = 2
        getMPresenter()?.getShopList(true)
    }

    /**
     * fragment刷新 item数据
     */
    fun update_view_date() {
        // Reset to 1 so the data is reloaded and replaced, not appended as the next page.
        mLoadType = 1
        getMPresenter()?.getShopList(false)
    }
}
