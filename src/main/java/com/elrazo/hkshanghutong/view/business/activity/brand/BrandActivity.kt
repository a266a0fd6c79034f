/*
 * Shows a paged stock list with pull-to-refresh and load-more, and opens the inventory screen when
 * an item's child view is clicked. mLoadType records which of three request kinds is pending: the
 * presenter reads it to pick the page, the loading hooks read it to pick an indicator, and
 * getStockInfoSuccess reads it to decide between appending rows and replacing them. The presenter
 * answers through getStockInfoSuccess, getStockInfoFail or showEmpty.
 */
package com.elrazo.hkshanghutong.view.business.activity.brand

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.business.StockInfoResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.business.adapter.MyInventoryAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.business_activity_brand.*

/**
 *@description: 品牌页面
*/
class BrandActivity : BackBaseActivity<BrandContract.View, BrandPresenter>(), BrandContract.View,
        OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    private var adapter: MyInventoryAdapter? = null

    /**上拉加载—底部加载视图*/
    private var loadMoreFooterView: LoadMoreFooterView? = null

    /** 请求的类型 1 ：第一次加载，2 : 下拉加载，3 : 上拉加载  */
    private var mLoadType = 1

    /**控制加载更多的开关*/
    private var isOpenLoadMore = true

    /**
     * Description:上拉加载的文字
     */
    private var mShowBottomTxt: String? = null

    // The presenter reads this before each request, and any value other than 3 makes it restart at
    // page 1.
    override fun getLoadType() : Int = mLoadType
    /**
     * Description:上拉加载
     */
    override fun onLoadMore() {
        mLoadType = 3

        // Blocks a second load-more while one is running; closeLoadingDialog reopens the gate.
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.getStockInfo(true)
        }
    }

    override fun onRefresh() {
        // Type 2 resets paging to page 1 and makes the success handler replace the rows instead of
        // appending them.
        mLoadType = 2
        mPresenter?.getStockInfo(true)
    }

    override fun showEmpty() {
        // Old rows are cleared only when some are shown, and the multi-state view then switches to
        // its empty layout.
        if (adapter?.itemCount ?: 0 > 0) {
            adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun getStockInfoSuccess(it: StockInfoResponse.StockInfo,b: Boolean) {
        // b is true when the returned page is the last one. Load-more is then switched off and the
        // footer shows its end state; otherwise load-more stays on and the footer is hidden.
        if (b) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }
        // Load-more appends the page. First load and refresh replace the list, and an empty
        // replacement page switches to the empty layout.
        if (mLoadType==3){
            adapter!!.addData(it.resultList)
        }else{
            adapter!!.setNewData(it.resultList)
            if (it.resultList.isEmpty()){
                MultiStateUtils.toEmpty(mMSV)
            }
        }
    }

    override fun getStockInfoFail(msg: String?) {
        showToast(msg)
    }

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(this)
        adapter = MyInventoryAdapter()
        mRV.iAdapter = adapter
        adapter!!.onItemChildClickListener = this@BrandActivity
    }

    override fun initListener() {
        super.initListener()
        // The footer captured here is later updated by the loading hooks and by
        // getStockInfoSuccess. Until this runs it is null, and those updates are skipped.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)

        //设置上拉加载文字
        mShowBottomTxt?.let {
            loadMoreFooterView?.setBottomTxt(it)
        }
    }

    override fun initData() {
        super.initData()
        // The adapter is built before the first request because getStockInfoSuccess dereferences
        // it with !!. mLoadType is still 1 here, so this request shows the full loading dialog.
        initAdapter()
        mPresenter?.getStockInfo(true)
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("库存设备")
    }

    override fun getChildPresent(): BrandPresenter {
       return BrandPresenter()
    }

    override fun showLoadingDialog() {
        // This shows the dialog for the first load, the refresh header for a pull-down, or the
        // footer's loading state for a load-more.
        when (mLoadType) {
            1 -> {
                //第一次加载
                super.showLoadingDialog()
            }
            2 -> {
                //下拉加载
                mRV?.setRefreshing(true)
            }
            3 -> {
                //上拉加载
                loadMoreFooterView?.status = LoadMoreFooterView.Status.LOADING
            }
        }
    }

    override fun closeLoadingDialog() {
        isOpenLoadMore = true
        when (mLoadType) {
            1 -> {
                //第一次加载
                super.closeLoadingDialog()
            }
            2 -> {
                //下拉加载
                mRV?.setRefreshing(false)
            }
            3 -> {
                //上拉加载
                loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
            }
        }
    }

    override fun getLayoutID(): Int = R.layout.business_activity_brand

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The reported position is reduced by two before the item is looked up. The item is then
        // passed in mDeliveryData to the inventory screen.
        val clickItem = adapter!!.getItem(position - 2) as StockInfoResponse.StockItemInfo
        mDeliveryData?.putSerializable("Brand_STOCK_ITEM_INFO",clickItem)
        NavigationManager.goToInventoryActivity(this,mDeliveryData)
    }
}
