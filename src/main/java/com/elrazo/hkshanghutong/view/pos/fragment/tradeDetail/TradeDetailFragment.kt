/*
 * Shows a paged list of POS payment records with pull-to-refresh and load-more, and hands all
 * fetching to TradeDetailPresenter. mLoadType records which action started the current request.
 * The presenter reads it through getLoadType to decide whether to restart at page one.
 * showLoadingDialog, closeLoadingDialog and mobilePosPayListSuccess read it to pick the matching
 * progress indicator and to choose between replacing and appending rows. Tapping a row opens a
 * detail screen that carries the tapped record.
 */
package com.elrazo.hkshanghutong.view.pos.fragment.tradeDetail

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.model.data.pos.MobilePosPayListResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.pos.adapter.TradeDetailAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import com.kennyc.view.MultiStateView
import kotlinx.android.synthetic.main.pos_fragment_trade_detail.*

class TradeDetailFragment : BaseFragment<TradeDetailContract.View, TradeDetailPresenter>(), TradeDetailContract.View,
        OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    private var tradeDetailAdapter: TradeDetailAdapter? = null
    private var mShowBottomTxt: String? = null
    private var loadMoreFooterView: LoadMoreFooterView? = null
    //1 第一次默认  2、下拉刷新   3、上拉加载
    private var mLoadType = 1

    private var isOpenLoadMore = true

    // A refresh sets type 2, so the presenter resets to page one and the rows are replaced rather
    // than appended.
    override fun onRefresh() {
        mLoadType = 2
        mPresenter?.mobilePosPayList(true)
    }

    override fun onLoadMore() {
        mLoadType = 3
        // The flag blocks repeated load-more requests until closeLoadingDialog sets it back to
        // true.
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.mobilePosPayList(true)
        }
    }

    override fun getLoadType(): Int {
        return mLoadType
    }

    override fun mobilePosPayListSuccess(it: MobilePosPayListResponse.MobilePosPayListInfo,b:Boolean) {

        MultiStateUtils.toContent(mMSV as MultiStateView)
        // When b is true, the page just received is the last one, so load-more is switched off and
        // the footer shows the end marker; otherwise load-more stays available.
        if (b) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
        // Types 1 and 2 replace the rows with this page, and only type 3 appends; for example,
        // after pages 1 and 2 of ten rows each, the list holds twenty.
        if (mLoadType != 3) {
            tradeDetailAdapter!!.setNewData(it.resultList)
            if (it.resultList.isEmpty()) {
                //空数据页面
                MultiStateUtils.toEmpty(mMSV as MultiStateView)
            }
        } else {
            tradeDetailAdapter!!.addData(it.resultList)
        }
    }

    override fun mobilePosPayListFail(msg: String?) {

        showToast(msg)

    }

    override fun showEmpty() {
        // Called when the presenter cannot map the response to a page; stale rows are dropped so
        // the empty state does not sit over old data.
        if ((tradeDetailAdapter?.itemCount?:0)>0){
            //列表中已有数据时先清空
            tradeDetailAdapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV as MultiStateView)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        val item = adapter?.getItem(position - 2) as MobilePosPayListResponse.MobilePosPayInfo
        // The record is stored in mDeliveryData, which is then passed to the detail screen; if
        // mDeliveryData is null, nothing is stored.
        mDeliveryData?.putSerializable("POS_TRADE_DETAIL_ITEM", item)
        NavigationManager.goToPosDetailActivity(activity, mDeliveryData)
    }


    private fun initItemData() {
        tradeDetailAdapter = TradeDetailAdapter()
        mRV.layoutManager = LinearLayoutManager(activity)
        tradeDetailAdapter?.run {
            mRV.setIAdapter(this)

        }
        tradeDetailAdapter?.run {
            onItemClickListener = this@TradeDetailFragment
        }

    }

    override fun initData() {
        super.initData()
        initItemData()
    }

    override fun initListener() {
        super.initListener()
        // The footer is fetched once here and reused by the load-state methods; setBottomTxt runs
        // only when both the text and the footer exist.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        if (mShowBottomTxt != null && loadMoreFooterView != null) {
            loadMoreFooterView!!.setBottomTxt(mShowBottomTxt!!)
        }
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)

        // Starts the first request while mLoadType is still 1, so the full loading dialog is
        // shown; mobilePosPayListSuccess uses the adapter with !!, so initItemData must already
        // have run.
        mPresenter?.mobilePosPayList(true)
    }

    override fun getChildPresent(): TradeDetailPresenter {
        return TradeDetailPresenter()
    }

    override fun getLayoutRes(): Int = R.layout.pos_fragment_trade_detail

    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> super.showLoadingDialog()
            2 -> mRV?.setRefreshing(true)
            3 -> loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.LOADING)
        }
    }

    override fun closeLoadingDialog() {
        // This is reset for every load type, so a load-more request is accepted again once any
        // request has finished.
        isOpenLoadMore = true
        when (mLoadType) {
            1 -> super.closeLoadingDialog()
            2 -> mRV?.setRefreshing(false)
            3 -> {
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            }
        }
    }

}
