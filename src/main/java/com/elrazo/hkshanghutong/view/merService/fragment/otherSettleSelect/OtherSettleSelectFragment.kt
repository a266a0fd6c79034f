/*
 * Shows a bound merchant's settlements for a date range in a refreshable, paged list, together
 * with the total settled amount. On start it sets both dates to today and asks the presenter for
 * the bound merchants. It then selects the flagged merchant and requests its settlements.
 * mLoadType records what triggered each request: 0 for a merchant choice, 1 for a start-date pick,
 * 2 for pull refresh and 3 for load more. The presenter reads it through getLoadType, and the
 * loading hooks and the success handler branch on it. Tapping an item opens a detail screen with
 * that item passed in mDeliveryData.
 */
package com.elrazo.hkshanghutong.view.merService.fragment.otherSettleSelect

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
import com.elrazo.hkshanghutong.model.data.servicemanage.BindMerListResponse.MerList
import com.elrazo.hkshanghutong.model.data.servicemanage.MerTradeListResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.MerTradeListResponse.SettleInfoItem
import com.elrazo.hkshanghutong.utils.AppDateUtils
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.PickerTimeUtils
import com.elrazo.hkshanghutong.view.merService.adapter.SettleAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.fragment_settle_select_other.*

import java.util.Date

class OtherSettleSelectFragment : BaseFragment<OtherSettleSelectContract.View, OtherSettleSelectPresenter>(), OtherSettleSelectContract.View,
    OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Both dates hold yyyy-MM-dd strings, and an empty value means initData fills in today's date.
     */
    private var startDate: String = ""
    private var endDate: String = ""
    private var merCode: String = ""
    private var merPlatform: String = ""
    private var mLoadType: Int = 0
    /**
     * Holds the bound merchants from the last successful bind-list reply, and the merchant
     * selector opens only when this is non-empty.
     */
    private var list: List<MerList>? = mutableListOf()
    /**
     * Created on the first tap of the merchant row and reused after that.
     */
    private var merSelectPopupWindow: MerSelectPopupWindow? = null
    private var merList1: MerList? = null
    private var loadMoreFooterView: LoadMoreFooterView? = null
    private var settleAdapter: SettleAdapter?=null


    override fun getChildPresent(): OtherSettleSelectPresenter {
        return OtherSettleSelectPresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_settle_select_other
    }

    override fun initData() {
        super.initData()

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
        settleAdapter= SettleAdapter()
        /**绑定列表适配器*/
        rvPayList.layoutManager = LinearLayoutManager(context)
        rvPayList.iAdapter = settleAdapter

        // Starts the chain: a successful bind-list reply selects a merchant, which triggers the
        // first settlement query.
        mPresenter?.getBindMerList()

    }

    override fun initListener() {
        super.initListener()
        llMer.setOnClickListener(this)
        mTvStartDate.setOnClickListener(this)
        mTvEndDate.setOnClickListener(this)
        mTvSelect.setOnClickListener(this)
        settleAdapter?.onItemClickListener=this

        // Kept so that loading and end-of-list states can be shown in the list footer.
        loadMoreFooterView = rvPayList.loadMoreFooterView as LoadMoreFooterView?
        rvPayList.setOnRefreshListener(this)
        rvPayList.setOnLoadMoreListener(this)

    }

    /**请求成功*/
    override fun getMerSettleListSuccess(it: MerTradeListResponse.MerTradeListInfo, b: Boolean) {
        MultiStateUtils.toContent(mMSV)
        // When b is true, paging is switched off and the footer shows the end marker; otherwise
        // paging is switched back on and the footer is hidden.
        if (b) {
            rvPayList.setLoadMoreEnabled(false)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END
        } else {
            rvPayList.setLoadMoreEnabled(true)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }

        // Any load other than load more replaces both the list and the total, and an empty
        // replacement switches to the empty state. Load more (3) only appends the new page and
        // leaves the total unchanged.
        if (mLoadType != 3) {
            /**结算金额*/
            mTvTodayAmt.text = it.totalSettleAmount
            settleAdapter?.setNewData(it.settleInfo.list)
            if (it.settleInfo.list.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            }
        } else {
            val list = it.settleInfo.list
            settleAdapter?.addData(list)
        }
        settleAdapter?.notifyDataSetChanged()
        // Scrolls to position 1 when the adapter has data, and any exception raised here is
        // swallowed.
        try {
            if (settleAdapter?.data?.size!! > 0) {
                rvPayList.layoutManager?.scrollToPosition(1)
            }
        } catch (e: Exception) {

        }
    }

    override fun getMerSettleListFail(msg: String) {
        showToast(msg)
    }

    /**绑定商户列表成功*/
    override fun getBindMerListSuccess(it: BindMerListResponse.BindMerInfo) {

        list = it.list
        // Only the first merchant flagged "1" is selected and queried, and if none is flagged, no
        // settlement request is made.
        for (item in it.list) {
            if (item.isFlag == "1") {
                merList1 = item
                merCode = item?.merCode.toString()
                merPlatform = item?.merPlatform.toString()
                mTvMerName.text = item.merName
                mTvMerCode.text = item.merCode
                 mLoadType=0
                mPresenter?.getMerSettleList(true)
                break
            }
        }
    }

    /**绑定商户列表失败*/
    override fun getBindMerListFail(msg: String) {
        showToast(msg)
    }

    override fun onMultiClick(v: android.view.View) {
        super.onMultiClick(v)
        when (v.id) {
            R.id.llMer -> {
                // The selector opens only once merchants have been loaded.
                if (!list?.isEmpty()!!) {
                    mIvRight.setImageResource(R.drawable.icon_mer_bottom)
                    if (merSelectPopupWindow == null) {
                        merSelectPopupWindow = MerSelectPopupWindow(activity!!, list!!, v, object : MerSelectPopupWindow.MerSelectItemListener {
                            // Picking a merchant resets mLoadType to 0 and requests its
                            // settlements, the same as the automatic selection does.
                            override fun chooseItem(merList: MerList) {

                                merList1 = merList
                                merCode = merList.merCode.toString()
                                merPlatform = merList.merPlatform.toString()
                                mTvMerName.text = merList1?.merName
                                mTvMerCode.text = merList1?.merCode
                                mLoadType = 0
                                mPresenter?.getMerSettleList(true)
                            }
                        })
                    }

                    // Each tap on the row toggles the popup, and the dismiss listener restores the
                    // arrow icon however the popup closes.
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
            R.id.mTvStartDate -> {
                //开始时间
                PickerTimeUtils.showSelectStartData(activity!!, mTvStartDate, mTvEndDate, object : PickerTimeUtils.SelectListener {
                    // A new start date triggers a full query with load type 1, so the blocking
                    // loading dialog is shown.
                    override fun select(time: String) {
                     mLoadType=1
                        mPresenter?.getMerSettleList(true)
                    }
                })
            }

        }
    }

    override fun getMerCode(): String {
        return merCode
    }

    override fun getMerPlatform(): String {
        return merPlatform
    }

    /**
     * Reads the displayed text rather than the startDate field, which is set only in initData.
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

    //商户没有数据
    override fun showEmpty() {
        // Zeroes the total and shows the empty state without clearing the adapter's current items.
        mTvTodayAmt.text = "0"
        MultiStateUtils.toEmpty(mMSV)
    }

    // 按加载方式显示对应的加载状态
    override fun showLoadingDialog() {
        // Type 0 shows no indicator, 1 uses the base dialog, 2 uses the pull-to-refresh spinner
        // and 3 uses the footer.
        when (mLoadType) {
            1 -> super.showLoadingDialog()
            2 -> rvPayList?.setRefreshing(true)
            3 -> loadMoreFooterView?.status = LoadMoreFooterView.Status.LOADING
        }
    }

    override fun closeLoadingDialog() {
        when (mLoadType) {
            // Each type closes only the indicator that showLoadingDialog opened for it.
            1 -> super.closeLoadingDialog()
            2 -> rvPayList?.setRefreshing(false)
            3 -> loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }
    }

    override fun onLoadMore() {
        // Set before the request because the loading hooks and the success handler read it to
        // decide between appending and replacing.
        mLoadType = 3
        mPresenter?.getMerSettleList(false)
    }


    override fun onRefresh() {
        // 下拉刷新
        mLoadType = 2
        mPresenter?.getMerSettleList(false)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The click position is offset by two before indexing, so position 2 maps to the first
        // settlement item.
        val item = adapter?.data?.get(position - 2) as SettleInfoItem

        // The item is passed under the key SettleInfo, and if mDeliveryData is null nothing is
        // stored.
        mDeliveryData?.putSerializable("SettleInfo", item)

        NavigationManager.goToSettleResultActivity(activity, mDeliveryData)

    }
}
