/*
 * Shows a selected merchant's transactions for a date range and passes every query through the
 * presenter. On start both dates default to today, and the presenter is asked for the bound
 * merchants. The flagged merchant then triggers the first trade query. The presenter reads the
 * merchant code, platform, dates and load type back through this view's getters. The date picker,
 * the merchant popup, pull-to-refresh and load-more each set mLoadType before requesting trades.
 * That value decides which loading indicator appears and whether the results replace the list or
 * are appended to it.
 */
package com.elrazo.hkshanghutong.view.merService.fragment.otherTransactionSelect

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.dialog.MerSelectPopupWindow
import com.elrazo.hkshanghutong.model.data.servicemanage.BindMerListResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.MerTradeListResponse
import com.elrazo.hkshanghutong.utils.AppDateUtils
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PickerTimeUtils
import com.elrazo.hkshanghutong.view.merService.adapter.TransactionAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.fragment_transaction_select_other.*

import java.util.ArrayList
import java.util.Date

class OtherTransactionSelectFragment : BaseFragment<OtherTransactionSelectContract.View, OtherTransactionSelectPresenter>(),
    OtherTransactionSelectContract.View, BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    override fun getChildPresent(): OtherTransactionSelectPresenter = OtherTransactionSelectPresenter()

    override fun getLayoutRes(): Int = R.layout.fragment_transaction_select_other

    private var startDate: String = ""
    private var endDate: String = ""
    private var merCode: String = ""
    private var merPlatform: String = ""
    private var merList1: BindMerListResponse.MerList? = null
    private var list: List<BindMerListResponse.MerList> = ArrayList()
    private var merSelectPopupWindow: MerSelectPopupWindow? = null
    private var transaction: TransactionAdapter? = null
    /**
     * Set this before every getMerTradeList call, because showLoadingDialog, closeLoadingDialog
     * and getMerTradeListSuccess all branch on the value current at that moment.
     */
    private var mLoadType: Int = 0// 0-正常加载 ,1-Dialog, 2-下拉刷新,3-加载更多
    private var loadMoreFooterView: LoadMoreFooterView? = null

    override fun initData() {
        super.initData()
        // A date that is already set is kept when initData runs again. The text views, not these
        // fields, are what getStartDate and getEndDate hand to the presenter.
        if (TextUtils.isEmpty(startDate)) {
            startDate = AppDateUtils.getDateStr(Date(), "yyyy-MM-dd")
            mTvStartDate.text = startDate
        } else {
            mTvStartDate.text = startDate
        }
        if (TextUtils.isEmpty(endDate)) {
            endDate = AppDateUtils.getDateStr(Date(), "yyyy-MM-dd")
            mTvEndDate.text = endDate
        } else {
            mTvEndDate.text = endDate
        }
        transaction = TransactionAdapter()
        rvPayList.layoutManager = LinearLayoutManager(activity)
        rvPayList.iAdapter = transaction
        // Trades are not requested here; that waits until getBindMerListSuccess finds a flagged
        // merchant.
        getMPresenter()?.getBindMerList()
    }

    override fun initListener() {
        super.initListener()
        llMer.setOnClickListener(this)
        mTvSelect.setOnClickListener(this)
        transaction?.setOnItemClickListener(this)
        // The cast accepts null, so every footer access below uses a safe call.
        loadMoreFooterView = rvPayList.loadMoreFooterView as LoadMoreFooterView?
        rvPayList.setOnRefreshListener(this)
        rvPayList.setOnLoadMoreListener(this)
    }


    /**
     * isEmpty only controls paging: true disables load-more and shows the end footer, and false
     * re-enables it. The list contents are handled separately below.
     */
    override fun getMerTradeListSuccess(it: MerTradeListResponse.MerTradeListInfo, isEmpty: Boolean){
        MultiStateUtils.toContent(mMSV)
        if (isEmpty) {
            rvPayList.isLoadMoreEnabled = false
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            rvPayList.isLoadMoreEnabled = true
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
        // Any load type other than 3 replaces the totals and the list, and shows the empty state
        // when the returned page has no items. Type 3 appends the page and leaves the totals
        // unchanged.
        if (mLoadType != 3){
            tvTodayAmount.text = "${it.totalTransAmount}"
            tvTodayOrderNum.text = "${it.totalTransNum}"
            transaction?.setNewData(it.tradeInfo.list)
            if (it.tradeInfo.list.isEmpty()){
                MultiStateUtils.toEmpty(mMSV)
            }
        }else{
            val list = it.tradeInfo.list
            transaction?.addData(list)
        }
        transaction?.notifyDataSetChanged()

        //默认定位到第一个数据
        try {
            // The catch absorbs any exception thrown here, including one from the !! when the
            // adapter is null.
            if (transaction?.data?.size!! > 0) {
                rvPayList.layoutManager?.scrollToPosition(1)
            }
        } catch (ignored: Exception) {

        }
    }

    override fun getMerTradeListFail(msg: String) {
        showToast(msg)
    }

    override fun getBindMerListSuccess(it: BindMerListResponse.BindMerInfo) {
        list = it.list
        // Only the first merchant whose isFlag is "1" is selected. If none has that flag, no trade
        // request is made and the labels stay unchanged.
        for (mList in it.list) {
            if (mList.isFlag == "1") {
                merList1 = mList
                merCode = "${mList.merCode}"
                merPlatform = "${mList.merPlatform}"
                mTvMerName.text = mList.merName
                mTvMerCode.text = mList.merCode
                mLoadType = 0
                getMPresenter()?.getMerTradeList(true)
                break
            }
        }
    }

    override fun getBindMerListFail(msg: String) {
        showToast(msg)
    }

    override fun getMerCode(): String {
        return merCode
    }

    override fun getMerPlatform(): String {
        return merPlatform
    }

    /**
     * Reads the view text rather than startDate, so the dates written into the text views by the
     * picker are the ones sent.
     */
    override fun getStartDate(): String {
        return mTvStartDate.text.toString()
    }

    override fun getEndDate(): String {
        return mTvEndDate.text.toString()
    }

    override fun getLoadType(): Int {
        return mLoadType
    }

    override fun showEmpty() {
        tvTodayAmount.text = "0"
        tvTodayOrderNum.text = "0"
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {
            R.id.mTvSelect -> {
                // The picker writes into both text views itself. The callback only marks the
                // request as a dialog load and queries again with the new range.
                PickerTimeUtils.showSelectStartData(
                    activity!!,
                    mTvStartDate,
                    mTvEndDate,
                    object : PickerTimeUtils.SelectListener {
                        override fun select(time: String) {
                            mLoadType = 1
                            getMPresenter()?.getMerTradeList(true)
                        }
                    })
            }
            // Does nothing until the merchant list has loaded, so a tap before that neither opens
            // the popup nor changes the arrow icon.
            R.id.llMer -> {
                if (!list.isNullOrEmpty()) {
                    mIvRight.setImageResource(R.drawable.icon_mer_bottom)
                    /*初始化商户选择PopupWindow*/
                    if (merSelectPopupWindow == null) {
                        merSelectPopupWindow = MerSelectPopupWindow(
                            activity!!,
                            list!!,
                            llMer,
                            object : MerSelectPopupWindow.MerSelectItemListener {
                                // Selecting a merchant updates the same fields and labels as the
                                // initial selection, then reloads with load type 0, which shows no
                                // indicator.
                                override fun chooseItem(merList: BindMerListResponse.MerList) {
                                    merList1 = merList
                                    merCode = "${merList1?.merCode}"
                                    mTvMerName.text = merList1?.merName
                                    mTvMerCode.text = merList1?.merCode
                                    merPlatform = "${merList.merPlatform}"
                                    mLoadType = 0
                                    getMPresenter()?.getMerTradeList(true)
                                }
                            })
                    }
                    // Each tap toggles the popup. The dismiss listener is set again on every tap
                    // and restores the right-pointing arrow, however the popup was closed.
                    if (!merSelectPopupWindow?.isShowing!!) {
                        merSelectPopupWindow?.show()
                    } else {
                        merSelectPopupWindow?.dismiss()
                    }
                    merSelectPopupWindow?.setOnDismissListener {
                        mIvRight.setImageResource(R.drawable.home_icon_pay_back_right)
                    }
                }
            }
        }

    }

    /**
     * Type 0 deliberately shows nothing. Type 1 uses the base dialog, type 2 the pull spinner, and
     * type 3 the footer.
     */
    override fun showLoadingDialog() {
        when (mLoadType) {
            0 -> {

            }
            1 -> {
                super.showLoadingDialog()
            }
            2 -> {
                rvPayList?.isRefreshing = true
            }
            3 -> {
                loadMoreFooterView?.status = LoadMoreFooterView.Status.LOADING
            }
        }

    }

    /**
     * Mirrors showLoadingDialog case by case, so the indicator that was shown is the one cleared.
     */
    override fun closeLoadingDialog() {
        when (mLoadType) {
            0 -> {

            }
            1 -> {
                super.closeLoadingDialog()
            }
            2 -> {
                rvPayList?.isRefreshing = false
            }
            3 -> {
                loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
            }
        }
    }

    /**
     * Refresh and load-more pass false, while the other triggers pass true. How the presenter uses
     * that flag is not visible here.
     */
    override fun onRefresh() {
        mLoadType = 2
        getMPresenter()?.getMerTradeList(false)
    }

    override fun onLoadMore() {
        mLoadType = 3
        getMPresenter()?.getMerTradeList(false)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The adapter position is shifted by 2 to get the data index: position 2 maps to the first
        // trade.
        val item = adapter?.data?.get(position - 2) as MerTradeListResponse.TradeInfoItem
        // The trade, merchant code and platform are placed in mDeliveryData for the result screen.
        mDeliveryData?.putSerializable("TradeInfo", item)
        mDeliveryData?.putString("merCode", merCode)
        mDeliveryData?.putString("platform", merPlatform)
        NavigationManager.goToTransactionResultActivity(activity, mDeliveryData)
    }


    /**
     * This only closes an open merchant popup. It returns nothing, so the host decides separately
     * whether to go back.
     */
    fun onBackPressed(){
        if (merSelectPopupWindow != null) {
            if (merSelectPopupWindow?.isShowing!!) {
                merSelectPopupWindow?.dismiss()
            }
        }
    }
}
