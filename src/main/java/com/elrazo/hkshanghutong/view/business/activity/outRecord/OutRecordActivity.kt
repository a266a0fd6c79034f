/*
 * Shows a paged list of outbound stock records and sends each fetch's loading feedback to one of
 * three indicators. mLoadType records what started the current request (1 first load, 2
 * pull-to-refresh, 3 load-more). The presenter reads it through getLoadType to restart at page one
 * or continue, and the callbacks here read it to choose the indicator and whether to replace or
 * append rows. isOpenLoadMore keeps a refresh and a load-more from overlapping.
 */
package com.elrazo.hkshanghutong.view.business.activity.outRecord

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.business.StockOrderResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.business.adapter.EntryRecordAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.business_activity_entry_record.*

class OutRecordActivity : BackBaseActivity<OutRecordContract.View, OutRecordPresenter>(), OutRecordContract.View, OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private var mLoadType = 1   //1:默认加载框加载 2：下拉刷新 3：上拉加载
    private var mShowBottomTxt: String? = null
    private var adapter: EntryRecordAdapter? = null
    // Taken from mRV in initListener; its status shows loading, hidden or end of list.
    private var loadMoreFooterView: LoadMoreFooterView? = null

    override fun showLoadingDialog() {
        when(mLoadType){
            1 -> super.showLoadingDialog()
            2 -> mRV?.setRefreshing(true)
            3 -> loadMoreFooterView?.status = LoadMoreFooterView.Status.LOADING
        }
    }

    // Ending a load-more also reopens isOpenLoadMore, so the next scroll to the bottom can fetch
    // again.
    override fun closeLoadingDialog() {
        when(mLoadType){
            1 -> super.closeLoadingDialog()
            2 -> mRV?.setRefreshing(false)
            3 -> {
                isOpenLoadMore = true
                loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
            }
        }
    }

    //上拉加载是否可发起 True 可加载 False 加载中
    private var isOpenLoadMore = true

    // b is true when the last page has arrived, which turns load-more off and shows the end
    // marker.
    override fun getStockOrderSuccess(it: StockOrderResponse.StockOrderInfo, b: Boolean) {
        if (b){
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END
        }else{
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }

        // Any type other than 3 replaces the rows, and an empty result switches mMSV to the empty
        // state.
        if(mLoadType != 3){
            adapter!!.setNewData(it.resultList)
            if(it.resultList.isEmpty()){
                MultiStateUtils.toEmpty(mMSV)
            }
        } else{
            adapter!!.addData(it.resultList)
        }
    }

    override fun getStockOrderFail(msg: String?) {
        showToast(msg)
    }

    override fun getLoadType(): Int {
        return mLoadType
    }

    // The flag is cleared here and set back in closeLoadingDialog, so only one load-more runs at a
    // time.
    override fun onLoadMore() {
        mLoadType = 3
        if(isOpenLoadMore){
            isOpenLoadMore = false
            mPresenter?.getStockOrder(true)
        }
    }

    // A refresh is refused while a load-more is pending; otherwise type 2 makes the presenter
    // restart at page one.
    override fun onRefresh() {
        if(!isOpenLoadMore){
            mRV?.setRefreshing(false)
            return
        }
        mLoadType = 2
        mPresenter?.getStockOrder(true)
    }

    override fun showEmpty() {
        if(adapter?.itemCount?:0 > 0)adapter?.setNewData(null)
        MultiStateUtils.toEmpty(mMSV)
    }

    // Reads the tapped record at position minus two and passes its batchNo under RECORD_BATCH_NO
    // to the next screen.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val itemInfo = adapter?.getItem(position-2) as StockOrderResponse.StockOrderItemInfo
        mDeliveryData?.putString("RECORD_BATCH_NO", itemInfo.batchNo)
        NavigationManager.goToInstockQuantityActivity(this, mDeliveryData)
    }

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(this)
        adapter = EntryRecordAdapter()
        mRV.iAdapter = adapter
        adapter!!.onItemClickListener = this
        adapter!!.source = 1
    }


    override fun initData() {
        initAdapter()
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("出库记录")
    }

    override fun initListener() {
        super.initListener()
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
        mShowBottomTxt?.let {
            loadMoreFooterView?.setBottomTxt(it)
        }
        // Runs with mLoadType still 1, so the first page shows the standard loading dialog.
        mPresenter?.getStockOrder(true)
    }

    override fun getChildPresent()= OutRecordPresenter()

    override fun getLayoutID()= R.layout.business_activity_entry_record
}
