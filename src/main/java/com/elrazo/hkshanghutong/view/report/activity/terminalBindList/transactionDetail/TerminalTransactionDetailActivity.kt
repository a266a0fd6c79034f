/*
 * Shows a paged list of transactions for one POS serial number between two picked dates. It feeds
 * a presenter through the contract getters and renders whatever the presenter sends back. The date
 * range comes from two TextViews that start at today; confirming a new date checks the order of
 * the two dates and reloads the list as a first load. mLoadType is set before each request. The
 * presenter reads it to decide whether to reset its page, and showLoadingDialog and
 * closeLoadingDialog read it to pick which progress indicator to toggle. Load types 1 and 2
 * replace the rows, type 3 appends them, and the positive flag marks the last page.
 */
package com.elrazo.hkshanghutong.view.report.activity.terminalBindList.transactionDetail

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.report.GZJHZMerchantOrderResponse.GZJHZMerchantOrderInfo
import com.elrazo.hkshanghutong.model.data.report.GZJHZMerchantOrderResponse.GZJHZMerchantOrderItemInfo
import com.elrazo.hkshanghutong.utils.KeyBoardUtils
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PickerTimeUtils2
import com.elrazo.hkshanghutong.utils.TimeUtile
import com.elrazo.hkshanghutong.view.report.adapter.TerminalTransactionDetailAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.activity_terminal_transaction_detail_layout.*

/**
 * 终端交易明细
 */
class TerminalTransactionDetailActivity :BackBaseActivity<TerminalTransactionDetailContract.View,TerminalTransactionDetailPresenter>(),TerminalTransactionDetailContract.View
        , BaseQuickAdapter.OnItemChildClickListener
        , OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener
        , PickerTimeUtils2.CheckConfirmListener{
    private lateinit var adapter: TerminalTransactionDetailAdapter
    private var loadMoreFooterView: LoadMoreFooterView? = null
    private var mShowBottomTxt:String? = null
    private var mLoadType = 1 // 1是首次 2是刷新  3是加载更多
    // Set back to true in closeLoadingDialog after every request of any load type.
    private var isOpenLoadMore = true
    private var mPosSn:String = ""
    // Suffixes added to the text of each date view to build full timestamps, so the range covers
    // the whole start day through the end of the end day.
    private var startTime = " 00:00:00"
    private var endTime = " 23:59:59"
    override fun onConfirm(confirm: String) {
        // Reloads only when the end timestamp passes the comparison against the start; otherwise
        // the list is left unchanged and a warning is shown.
        if(TimeUtile.isToCompareTime(mLegalStartTime.text.toString() + startTime ,mLegalEndTime.text.toString() + endTime)){
            mLoadType = 1
            mPresenter?.GZJHZMerchantOrder(true)
        }else{
            showToast("结束时间不能小于开始时间！")
        }

    }

    override fun getBeginDate(): String {
        return mLegalStartTime.text.toString() + startTime
    }

    override fun getEndDate(): String {
        return mLegalEndTime.text.toString() + endTime
    }

    override fun getPosSn(): String {
        return mPosSn
    }

    // positive is true when the presenter found this page to be the last one: load-more is
    // switched off and the footer shows the end state; false re-enables load-more.
    override fun GZJHZMerchantOrderSuccess(it: GZJHZMerchantOrderInfo,positive:Boolean) {
        MultiStateUtils.toContent(mMSV)
        if(positive){
            mRV.isLoadMoreEnabled = false
            loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END
        }else{
            mRV.isLoadMoreEnabled = true
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }
        when(mLoadType){
            1 ,2->{
                // First loads and refreshes replace all rows, and an empty page switches the
                // multi-state view to its empty state after it was set to content.
                adapter.setNewData(it.mtransResponseList)
                if(it.mtransResponseList.isEmpty()){
                    MultiStateUtils.toEmpty(mMSV)
                }
            }

            3->{
                // Load-more appends the page below the rows already shown.
                adapter.addData(it.mtransResponseList)
            }
        }
    }

    override fun GZJHZMerchantOrderFail(msg: String?) {
        showToast(msg)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Subtracts 2 from the reported position to reach the adapter's data index. The item is
        // passed on as a Serializable under "transactionItem".
        val item = adapter!!.getItem(position-2) as GZJHZMerchantOrderItemInfo
        mDeliveryData?.putSerializable("transactionItem", item)
        NavigationManager .goToTerminalTransItemDetailActivity(this,mDeliveryData)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        adapter!!.getItem(position-2) as GZJHZMerchantOrderItemInfo
    }

    override fun getLoadType(): Int {
        return mLoadType
    }

    override fun onLoadMore() {
        mLoadType = 3
        // Blocks a second load-more request until closeLoadingDialog sets the flag again.
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.GZJHZMerchantOrder(true)
        }
    }

    override fun onRefresh() {
        mLoadType = 2
        mPresenter?.GZJHZMerchantOrder(true)
    }

    // Clears any old rows so a stale list is not left behind the empty state.
    override fun showEmpty() {
        if (adapter.itemCount > 0) {
            adapter.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when(v.id){
            R.id.mLegalStartTime ,R.id.mLegalEndTime->{
                KeyBoardUtils.hideKeyBord(v, this)
                // The picker writes the chosen date into the clicked TextView and calls back
                // onConfirm on this activity.
                PickerTimeUtils2.show(this, v as TextView,this)
            }
        }
    }

    override fun initView() {
        super.initView()
        // substring(0,11) keeps the "yyyy-MM-dd" date and the space after it, dropping the clock
        // time.
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()).substring(0,11) //当前实时日期
        mLegalStartTime.text = time
        mLegalEndTime.text = time
    }

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(this)
        adapter = TerminalTransactionDetailAdapter()
        mRV.iAdapter = adapter
        adapter.onItemChildClickListener = this
        adapter.onItemClickListener = this
        // Initial request; mLoadType still holds its default of 1, so the full loading dialog is
        // used.
        mPresenter?.GZJHZMerchantOrder(true)
    }
    override fun initData() {
        super.initData()
        setActionBarCommonTitle("交易明细")
        // When the bundle or key is absent, toString on the null result gives the text "null",
        // which is then sent as posSn.
        mPosSn = mReceiverData?.getString("POS_SN").toString()
        mABC.rightTextView.setOnClickListener { NavigationManager.goToTerminalBindNewActivity(this,mDeliveryData) }
        initAdapter()
    }

    override fun initListener() {
        super.initListener()
        // Only when mShowBottomTxt has been set is it copied onto the footer.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        if (mShowBottomTxt != null && loadMoreFooterView != null) {
            loadMoreFooterView?.bottomTxt = mShowBottomTxt
        }
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
        mLegalStartTime.setOnClickListener(this)
        mLegalEndTime.setOnClickListener(this)
    }

    override fun getChildPresent(): TerminalTransactionDetailPresenter {
        return TerminalTransactionDetailPresenter()
    }

    // Chooses the indicator by load type: a dialog for a first load, the pull-to-refresh spinner
    // for a refresh, and the footer loading state for load-more.
    override fun showLoadingDialog() {
        when(mLoadType){
            1->{
                super.showLoadingDialog()
            }
            2->{
                mRV?.setRefreshing(true)
            }
            3->{
                loadMoreFooterView?.status = LoadMoreFooterView.Status.LOADING
            }
        }
    }

    override fun closeLoadingDialog() {
        // Runs for success and failure alike, which lets the next onLoadMore send a request again.
        isOpenLoadMore = true
        when(mLoadType){
            1->{
                super.closeLoadingDialog()
            }
            2->{
                mRV?.setRefreshing(false)
            }
            3->{
                loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
            }
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_terminal_transaction_detail_layout
    }

}
