/*
 * Shows the stock items of one product code in a paged list with pull-to-refresh and load-more,
 * lets the user check single items or all of them, and passes the checked serial numbers and the
 * product code on to the transfer screen. mLoadType (1 first or event-driven load, 2 refresh, 3
 * load more) is set before each presenter call. The presenter reads it to decide whether to
 * restart at page 1, and the callbacks read it to pick the spinner and to replace or append the
 * data. checkList mirrors the checked items, and isAllCheck, derived from it, drives the bottom
 * select-all icon and the count.
 */
package com.elrazo.hkshanghutong.view.business.activity.machinery

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.business.StockDetailResponse
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.MachineryListEvent
import com.elrazo.hkshanghutong.model.event.RefreshEvent
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.business.adapter.MachineryAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView

import kotlinx.android.synthetic.main.business_activity_machinery.*

/**
 * @Description:机具库存
 */
class MachineryActivity : BackBaseActivity<MachineryContract.View, MachineryPresenter>(), MachineryContract.View,
BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    // Set by onItemClick to whether the tapped item just became checked, and then used to decide
    // between adding it to checkList and removing it.
    var isAddItem = false
    // 1 means the first or event-driven load with a dialog, 2 a pull-to-refresh, and 3 a
    // load-more; it must be set before getStockDetail because the presenter reads it through
    // getLoadType.
    private var mLoadType = 1
    private var adapter: MachineryAdapter? = null
    private var loadMoreFooterView: LoadMoreFooterView? = null
    // Guard that allows only one load-more request at a time; onLoadMore clears it and
    // closeLoadingDialog sets it again for type 3.
    private var isOpenLoadMore = true
    // Items currently checked; its size is compared with the adapter data to derive isAllCheck and
    // is shown in mNum.
    private val checkList = ArrayList<StockDetailResponse.StockDetailItemInfo>()
    private val mSnList = ArrayList<String>()
    private var mShowBottomTxt: String? = null
    // Read from the incoming bundle in initView; productCode filters the request, and productSN is
    // handed to the adapter.
    private var productCode: String = ""
    private var productSN: String = ""
    private var isAllCheck = false

    override fun getLayoutID(): Int = R.layout.business_activity_machinery

    override fun getLoadType(): Int {
        return mLoadType
    }

    // Type 3 makes the presenter keep its current page and makes the success callback append
    // instead of replace.
    override fun onLoadMore() {
        isAllCheck = false
        mIVBottom.setImageResource(R.drawable.user_icon_uncheck)
        mLoadType = 3
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.getStockDetail(true)
        }
    }

    // Refresh drops the selection and reloads from page 1 with the refresh header as the spinner.
    override fun onRefresh() {
        checkList.clear()
        checkAllDataStatus()
        mLoadType = 2
        mPresenter?.getStockDetail(true)
    }

    override fun showEmpty() {
        // Data is cleared only when the adapter actually holds items.
        if (adapter?.itemCount ?: 0 > 0) {
            adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    // b is true when the presenter has reached the last page, so load-more is disabled and the
    // footer shows the end state; otherwise load-more stays open.
    override fun getStockDetailSuccess(it: StockDetailResponse.StockDetailInfo, b: Boolean) {
        MultiStateUtils.toContent(mMSV)
        if (b) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }
        // For example, on page 1 of 3 types 1 and 2 replace the data; the next load-more (type 3)
        // appends page 2.
        if (mLoadType != 3) {
            adapter!!.setNewData(it.resultList)
            if (it.resultList.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            }
        } else {
            adapter!!.addData(it.resultList)
        }
    }

    override fun getStockDetailFail(msg: String?) {
        showToast(msg)
    }

    override fun getProductCode(): String {
        return productCode
    }

    override fun initData() {
        super.initData()
        // The adapter must exist before the request, because the success callback dereferences it
        // with !!.
        initAdapter()
        mPresenter?.getStockDetail(true)
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("选择机具")
        // A missing key becomes an empty string.
        productCode = mReceiverData?.getString("Choice_model_PRODUCT_CODE") ?: ""
        productSN = mReceiverData?.getString("Choice_model_PRODUCT_SN") ?: ""
        mABC.leftIconView.setOnClickListener({ onBackPressed() })
    }

    override fun getChildPresent(): MachineryPresenter = MachineryPresenter()

    // Toggles the item's check flag and keeps checkList in step; a removal matches by productSN
    // and drops only the first match.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // skip the list's two header positions
        val offset = 2
        val realPos = position - offset
        val itemData = (adapter!!.getItem(realPos) as StockDetailResponse.StockDetailItemInfo)
        if (itemData.isCheck) {
            itemData.isCheck = false
            isAllCheck = false
            isAddItem = false
        } else {
            itemData.isCheck = true
            isAddItem = true
        }
        adapter.notifyItemChanged(realPos)
        // When checkList is empty, an uncheck has nothing to remove, so only an add changes it.
        if (!checkList.isEmpty()) {
            if (!isAddItem) {
                for (i in checkList.indices) {
                    if (itemData.productSN == checkList[i].productSN) {
                        checkList.removeAt(i)
                        break
                    }
                }
            } else {
                checkList.add(itemData)
            }
        } else {
            if (isAddItem) {
                checkList.add(itemData)
            }
        }

        // Recomputes the select-all state and the count after every toggle.
        checkAllDataStatus()
    }

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(this)
        adapter = MachineryAdapter()
        mRV.iAdapter = adapter
        adapter?.onItemClickListener = this
        adapter?.productSN = productSN
    }

    override fun initListener() {
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
        mShowBottomTxt?.let {
            loadMoreFooterView?.setBottomTxt(it)
        }
        // The icon and its label both toggle select-all through onClick.
        mIVBottom.setOnClickListener(this)
        mTV.setOnClickListener(this)
        mConfirm.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.mIVBottom, R.id.mTV -> {
                updateList()
            }

            R.id.mConfirm -> {
                confirmSubmit()
            }
        }
    }

    override fun showLoadingDialog() {
        // Picks the indicator by load type: the base dialog, the refresh header, or the footer's
        // LOADING state.
        when (mLoadType) {
            1 -> super.showLoadingDialog()
            2 -> mRV?.setRefreshing(true)
            3 -> loadMoreFooterView?.status = LoadMoreFooterView.Status.LOADING
        }
    }

    override fun closeLoadingDialog() {
        when (mLoadType) {
            1 -> super.closeLoadingDialog()
            2 -> mRV?.setRefreshing(false)
            3 -> {
                // Reopens the load-more guard once the request ends.
                isOpenLoadMore = true
                loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
            }
        }
    }

    override fun isRegisterEventBus(): Boolean = true

    override fun receiveEvent(event: BaseEvent) {
        // On event 1000007 with updateList set, isAllCheck is forced true so that updateList
        // unchecks everything and empties checkList, and the list then reloads from page 1 with
        // the dialog.
        if (event.code == 1000007) {
            if ((event as MachineryListEvent).updateList) {
                isAllCheck = true
                updateList()
                mLoadType = 1
                mPresenter?.getStockDetail(false)
            }
        }
    }

    // Flips select-all over the loaded data: if everything is checked, it unchecks all and clears
    // checkList; otherwise it checks all and checkList becomes a copy of the data.
    private fun updateList() {
        if (isAllCheck) {
            for (i in adapter!!.data.indices) {
                (adapter!!.data.get(i) as StockDetailResponse.StockDetailItemInfo).isCheck = false
            }
            checkList.clear()
            isAllCheck = false
        } else {
            for (i in adapter!!.data.indices) {
                (adapter!!.data.get(i) as StockDetailResponse.StockDetailItemInfo).isCheck = true
            }
            isAllCheck = true
            checkList.clear()
            checkList.addAll(adapter!!.data)
        }
        adapter!!.notifyDataSetChanged()
        updateShow()
    }

    private fun checkAllDataStatus() {
        // True when the counts match, for example 10 loaded and 10 checked.
        isAllCheck = adapter?.data!!.size == checkList.size
        updateShow()
    }

    private fun updateShow() {
        if (isAllCheck) {
            mIVBottom.setImageResource(R.drawable.mine_icon_checked)
        } else {
            mIVBottom.setImageResource(R.drawable.mine_icon_unchecked)
        }
        if (!checkList.isEmpty()) {
            mNum.text = checkList.size.toString()
        } else {
            mNum.text = "0"
        }
    }

    private fun confirmSubmit() {
        mSnList.clear()
        // SNs are taken from the adapter's check flags, not from checkList; a checked item with a
        // null productSN throws here.
        for (i in adapter!!.data.indices) {
            val data = adapter!!.data.get(i) as StockDetailResponse.StockDetailItemInfo
            if (data.isCheck) {
                mSnList.add(data.productSN!!)
            }
        }
        // With nothing checked the user gets a toast and the screen stays open.
        if (mSnList.isEmpty()) {
            showToast("请选择机具")
            return
        }
        // The selection travels to the transfer screen inside mDeliveryData.
        mDeliveryData?.putStringArrayList("Machinery_SN_LIST", mSnList)
        mDeliveryData?.putString("Machinery_PRODUCT_CODE", productCode)
        NavigationManager.goToTransferProcessActivity(this, mDeliveryData)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Sends a RefreshEvent with code 10000031 after the base back handling, then finishes.
        val event = RefreshEvent()
        event.code = 10000031
        sendEvent(event)
        finish()
    }
}
