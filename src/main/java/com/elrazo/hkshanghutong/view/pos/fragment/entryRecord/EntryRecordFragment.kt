/*
 * Shows the entry record list with pull-to-refresh and load-more, and renders what the presenter
 * returns. A load type of 1 (first load), 2 (refresh) or 3 (load more) is set before each request.
 * The presenter reads it to pick the page. The loading show and close hooks use it to pick a
 * dialog, spinner or footer, and the success handler uses it to replace or append rows. Clicking a
 * record opens its quantity detail with that record's batch number.
 */
package com.elrazo.hkshanghutong.view.pos.fragment.entryRecord

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.model.data.business.StockOrderResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.business.adapter.EntryRecordAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.fragment_entry_record.*

class EntryRecordFragment : BaseFragment<EntryRecordContract.View, EntryRecordPresenter>(),
    EntryRecordContract.View, OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private var mShowBottomTxt:String? = null
    private var adapter: EntryRecordAdapter? = null
    private var loadMoreFooterView:LoadMoreFooterView? = null
    // Starts at 1, so the request sent from initListener uses the full loading dialog and resets
    // paging.
    private var mLoadType = 1//1 默认第一条加载 2：下拉刷新 3：上拉加载
    // Cleared when a load-more starts and set again when a request closes its loading
    // state.
    private var isOpenLoadMore = true//防止重复触发上拉加载

    override fun getLayoutRes(): Int {
        return R.layout.fragment_entry_record
    }

    override fun getChildPresent(): EntryRecordPresenter {
        return EntryRecordPresenter()
    }

    override fun initData() {
        initAdapter()
    }



    // Creates the adapter and attaches it to the list with this fragment as click listener; the
    // success and empty handlers use it with a non-null assertion.
    private fun initAdapter(){
        mRV.layoutManager = LinearLayoutManager(context)
        adapter = EntryRecordAdapter()
        mRV.iAdapter = adapter
        adapter!!.onItemClickListener = this
        adapter!!.source = 0
    }

    override fun getLoadType(): Int {
        return mLoadType
    }

    override fun showEmpty() {
        // Existing rows are cleared only when there are any, so no stale records stay behind the
        // empty state.
        if (adapter?.itemCount?:0 > 0){
            adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun getStockOrderSuccess(responseData: StockOrderResponse.StockOrderInfo, isLastPage: Boolean) {
        // On the last page, load-more is switched off and the footer shows its end marker;
        // otherwise load-more stays on and the footer is hidden.
        if (isLastPage){
            mRV.setLoadMoreEnabled(false);//加载完毕，无下一页啦
            loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END
        } else {
            mRV.setLoadMoreEnabled(true);//恢复状态，可再次加载
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }
        //刷新页面
        if (mLoadType != 3){
            adapter!!.setNewData(responseData.resultList)
            if (responseData.resultList.isEmpty()){
                MultiStateUtils.toEmpty(mMSV)
            }
        }else{
            adapter!!.addData(responseData.resultList)
        }
    }

    override fun getStockOrderFail(msg: String?) {
        showToast(msg)
    }

    override fun initListener() {
        super.initListener()
        // The footer is looked up before the first request so that the load-more handlers and
        // result handlers can set its status.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
        mShowBottomTxt?.let {
            loadMoreFooterView?.setBottomTxt(it)
        }
        mPresenter?.getStockOrder(true)
    }

    override fun showLoadingDialog() {
        // Type 1 uses the base dialog, type 2 the pull-down spinner and type 3 the footer's
        // loading status.
        when(mLoadType){
            1 -> super.showLoadingDialog()
            2 -> mRV?.setRefreshing(true)
            3 -> loadMoreFooterView?.status = LoadMoreFooterView.Status.LOADING
        }
    }

    override fun closeLoadingDialog() {
        // Load-more is reopened whenever the loading state closes, for every load type.
        isOpenLoadMore = true
        when(mLoadType){
            1 -> super.closeLoadingDialog()
            2 -> mRV?.setRefreshing(false)
            3 -> {
                loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
            }
        }
    }

    override fun onLoadMore() {
        // The type becomes 3 even while a load-more is pending; only the second request is
        // skipped.
        mLoadType = 3
        if (isOpenLoadMore){
            isOpenLoadMore = false
            mPresenter?.getStockOrder(true)
        }
    }

    override fun onRefresh() {
        // While a load-more is pending, a refresh only stops its spinner and sends nothing, so the
        // two never share the page counter.
        if (!isOpenLoadMore){
            mRV?.setRefreshing(false)
            return
        }
        mLoadType = 2
        mPresenter?.getStockOrder(true)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The click position is offset by two from the adapter's items, so position 2 reads the
        // first record.
        val data = adapter?.getItem(position - 2) as StockOrderResponse.StockOrderItemInfo
        mDeliveryData?.putString("RECORD_BATCH_NO", data.batchNo)
        mDeliveryData?.putString("type", "入库数量")
        NavigationManager.goToInstockQuantityActivity(context, mDeliveryData)
    }
}
