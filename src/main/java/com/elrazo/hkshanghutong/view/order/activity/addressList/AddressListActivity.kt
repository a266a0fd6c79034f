/*
 * Shows a paged list of delivery addresses. The list loads on start, on pull-to-refresh, on
 * scroll-to-end, and when an AddressListEvent with code 1000005 asks for it. mLoadType records
 * which of the three kinds of load is running. The presenter reads it through getLoadType to
 * decide whether to restart at page 1, and the show/close loading hooks use it to pick the dialog,
 * the refresh header or the footer. getAddrListSuccess replaces or appends rows. When the screen
 * was opened from an order, tapping a row posts a ModifyAddressEvent with that address and closes
 * the screen.
 */
package com.elrazo.hkshanghutong.view.order.activity.addressList

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.order.ReceiveAddressResponse
import com.elrazo.hkshanghutong.model.event.AddressListEvent
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.ModifyAddressEvent
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.order.adapter.AddressListAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView

import kotlinx.android.synthetic.main.order_activity_address_list.*

class AddressListActivity : BackBaseActivity<AddressListContract.View, AddressListPresenter>(), AddressListContract.View, OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    companion object {
        //加载方式
        private const val PAGE_FIRST_LOAD = 1//第一次进入加载
        private const val PAGE_REFRESH_LOAD = 2//主动刷新加载
        private const val PAGE_MORE_LOAD = 3//加载更多
    }

    private var adapter: AddressListAdapter? = null
    // Starts as PAGE_FIRST_LOAD and is afterwards only set to PAGE_REFRESH_LOAD or PAGE_MORE_LOAD,
    // so the full loading dialog appears just for the first load.
    private var mLoadType = PAGE_FIRST_LOAD
    private var mShowBottomTxt: String? = null//显示的文案
    private var loadMoreFooterView: LoadMoreFooterView? = null
    // Gate against repeated load-more calls: onLoadMore clears it before requesting, and
    // closeLoadingDialog sets it back to true.
    private var isOpenLoadMore = true

    override fun getLoadType(): Int {
        return mLoadType
    }

    override fun onLoadMore() {
        mLoadType = PAGE_MORE_LOAD
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.getAddrList(true)
        }
    }

    // A refresh requests with no gate; because the load type is not 3, the presenter restarts at
    // page 1.
    override fun onRefresh() {
        mLoadType = PAGE_REFRESH_LOAD
        mPresenter?.getAddrList(true)
    }

    // Clears any rows already shown before switching the state view to empty, so old addresses are
    // dropped from the adapter.
    override fun showEmpty() {
        if ((adapter?.itemCount ?: 0) > 0) {
            adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun getAddrListFail(msg: String) {
        showToast(msg)
    }

    /**
     * 获取地址列表
     */
    override fun getAddrListSuccess(it: ReceiveAddressResponse.ReceiveAddressInfo, isMore: Boolean) {
        MultiStateUtils.toContent(mMSV)

        // isMore is true when the presenter found the fetched page to be the last one (totalPage
        // equals mPage), so load-more is turned off and the footer shows the end; otherwise
        // load-more is turned back on.
        if (isMore) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }
        // First loads and refreshes replace the whole list and fall back to the empty state on an
        // empty page; a load-more appends the page to the existing rows.
        if (mLoadType != PAGE_MORE_LOAD) {
            adapter!!.setNewData(it.resultList)
            if (it.resultList.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            }
        } else {
            adapter!!.addData(it.resultList)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // 列表带有刷新头和包装头，位置需减 2
        val addressInfo: ReceiveAddressResponse.AddressInfo = adapter!!.getItem(position - 2) as ReceiveAddressResponse.AddressInfo

        // Only the edit button is handled: the address goes into mDeliveryData under
        // Address_list_ADDRESS_INFO before opening the modify screen.
        when (view!!.id) {
            R.id.mEdit -> {
                mDeliveryData?.putSerializable("Address_list_ADDRESS_INFO", addressInfo)
                NavigationManager.goToModifyAddressActivity(this, mDeliveryData)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val addressInfo: ReceiveAddressResponse.AddressInfo = adapter!!.getItem(position - 2) as ReceiveAddressResponse.AddressInfo
        // Only these two order sources react to a tap; for any other source the click does
        // nothing. Both branches build the same event and differ only in its code.
        if (orderViewSource == "ORDER_DETAIL") {
            val model = ModifyAddressEvent()
            model.code = 1000016
            model.addID = addressInfo.addrID
            // Address parts are concatenated with no separator, while name and phone are joined by
            // one space.
            model.address = addressInfo.province + addressInfo.city + addressInfo.country + addressInfo.addr
            model.default = addressInfo.status
            model.linkNamePhone = addressInfo.linkName + " " + addressInfo.linkPhone
            model.provinceCity = addressInfo.province + addressInfo.city + addressInfo.country
            sendEvent(model)
            finish()
        } else if (orderViewSource == "ORDER_CHANGE") {
            val model = ModifyAddressEvent()
            model.code = 10000161
            model.addID = addressInfo.addrID
            model.address = addressInfo.province + addressInfo.city + addressInfo.country + addressInfo.addr
            model.default = addressInfo.status
            model.linkNamePhone = addressInfo.linkName + " " + addressInfo.linkPhone
            model.provinceCity = addressInfo.province + addressInfo.city + addressInfo.country
            sendEvent(model)
            finish()
        }


    }

    override fun getChildPresent(): AddressListPresenter {
        return AddressListPresenter()
    }

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(this)
        adapter = AddressListAdapter()
        mRV.iAdapter = adapter
        adapter!!.onItemClickListener = this
        adapter!!.onItemChildClickListener = this
    }

    override fun getLayoutID(): Int = R.layout.order_activity_address_list

    override fun isRegisterEventBus(): Boolean {
        //需要订阅
        return true
    }

    override fun receiveEvent(event: BaseEvent) {
        // Code 1000005 is always cast to AddressListEvent. The reload passes false so no loading
        // UI is shown, and it loads as a refresh, so the presenter restarts at page 1.
        if (event.code == 1000005) {
            val addressListEvent = event as AddressListEvent
            if (addressListEvent.updateList) {
                mLoadType = PAGE_REFRESH_LOAD
                mPresenter?.getAddrList(false)
            }
        }
    }

    override fun initData() {
        super.initData()
        initAdapter()
        mPresenter?.getAddrList(true)
    }

    private var orderViewSource: String? = null
    override fun initView() {
        super.initView()
        // orderViewSource stays null when there is no receiver data or no such key, and then row
        // taps do nothing.
        orderViewSource = mReceiverData?.getString("ORDER_VIEW_SOURCE")
    }

    override fun initListener() {
        // The footer is taken from the recycler view here; before this runs, the ?. calls on
        // loadMoreFooterView skip footer updates.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        mShowBottomTxt?.let { loadMoreFooterView?.setBottomTxt(it) }
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)

        mABC.leftIconView.setOnClickListener { finish() }
        mAddAddr.setOnClickListener(this)
    }

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {
            R.id.mAddAddr -> {
                NavigationManager.goToAddressActivity(this, mDeliveryData)
            }
        }
    }

    // Picks the indicator by load type: the base dialog for the first load, the refresh header for
    // a refresh, the footer for load-more.
    override fun showLoadingDialog() {
        when (mLoadType) {
            PAGE_FIRST_LOAD -> {
                super.showLoadingDialog()
            }
            PAGE_REFRESH_LOAD -> {
                mRV?.setRefreshing(true)
            }
            PAGE_MORE_LOAD -> {
                loadMoreFooterView?.status = LoadMoreFooterView.Status.LOADING
            }
        }
    }

    // Reopens the load-more gate for every load type, then hides whichever indicator
    // showLoadingDialog chose for the same mLoadType.
    override fun closeLoadingDialog() {
        isOpenLoadMore = true
        when (mLoadType) {
            PAGE_FIRST_LOAD -> {
                super.closeLoadingDialog()
            }
            PAGE_REFRESH_LOAD -> {
                mRV?.setRefreshing(false)
            }
            PAGE_MORE_LOAD -> {
                loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
            }
        }
    }
}
