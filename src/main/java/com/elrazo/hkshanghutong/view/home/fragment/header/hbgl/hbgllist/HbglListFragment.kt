/*
 * Shows a list of office detail items with pull-to-refresh and load-more. The filters come from
 * constructor values stored in the arguments. initData builds the adapter and asks the presenter
 * for the first page. onRefresh and onLoadMore set mLoadType before asking again, and the
 * presenter reads it back through getLoadType to choose between restarting at page one and
 * continuing. mLoadType also decides which spinner is driven and whether results replace the list
 * or are appended.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.hbgl.hbgllist

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.model.data.home.DevelopOfficeDetailResponse
import com.elrazo.hkshanghutong.model.event.DevelopOfficeEvent
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.home.adapter.DirectAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.fragment_hbgl_list.*

class HbglListFragment(
        searchType: String? = null,
        officeBusStatus: String? = null,
        queryOfficeType: String? = null
) : BaseFragment<HbglListContract.View, HbglListPresenter>(), HbglListContract.View, OnRefreshListener, OnLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    // Kept in the arguments, which the system hands back when it re-creates the fragment through
    // the no-argument constructor.
    init {
        arguments = Bundle().apply {
            putString("searchType", searchType)
            putString("officeBusStatus", officeBusStatus)
            putString("queryOfficeType", queryOfficeType)
        }
    }
    // These values are re-read from the bundle on every access rather than cached, and
    // requireArguments throws if the bundle is gone.
    private val mSearchType get() = requireArguments().getString("searchType")
    private val mOfficeBusStatus get() = requireArguments().getString("officeBusStatus")
    private val mQueryOfficeType get() = requireArguments().getString("queryOfficeType")

    private var adapter: DirectAdapter? = null
    private var loadMoreFooterView: LoadMoreFooterView? = null

    private var mShowBottomTxt: String? = null
    // The presenter reads this through getLoadType, and any value other than 3 makes it restart at
    // page one.
    private var mLoadType = 1//1-首次进入或切换加载；2-下拉刷新；3-上拉加载更多
    // This is cleared when a load-more request starts and set again only in closeLoadingDialog, so
    // onLoadMore calls in between are ignored.
    private var isOpenLoadMore = true//防止加载更多时的连续调用


    override fun getLayoutRes() = R.layout.fragment_hbgl_list

    override fun getChildPresent() = HbglListPresenter()

    override fun getDevelopOfficeDetailSuccess(info: DevelopOfficeDetailResponse.DevelopOfficeDetailInfo, isEnd: Boolean) {
        if (isEnd) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }

        // A first load or a refresh replaces the list and reports the total in an event. A
        // load-more (3) appends the page with no event. Both paths need initAdapter to have run,
        // because they use adapter!!.
        if (mLoadType != 3) {
            val baseEvent = DevelopOfficeEvent()
            baseEvent.code = 10000028
            // The string template writes a null status as the text "null".
            baseEvent.searchType = "${mOfficeBusStatus}"
            baseEvent.totalCount = "${info.totalCount}"
            sendEvent(baseEvent)

            // An empty first page or refresh switches the state view to empty without clearing the
            // old adapter rows.
            if (info.resultList.isNotEmpty()) {
                MultiStateUtils.toContent(mMSV)
                adapter!!.setNewData(info.resultList)
                adapter!!.notifyDataSetChanged()
            } else {
                MultiStateUtils.toEmpty(mMSV)
            }
        } else {
            adapter!!.addData(info.resultList)
        }
    }

    override fun getDevelopOfficeDetailFail(msg: String?) = showToast(msg)

    override fun initData() {
        super.initData()

        // The adapter is created before the first request so that a result has a list to fill.
        // This load keeps mLoadType 1 and passes false as the dialog flag.
        initAdapter()
        mPresenter?.getDevelopOfficeDetail(false)
    }

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(activity)
        adapter = DirectAdapter()
        mRV.iAdapter = adapter

        adapter?.run {
            this.setOnItemClickListener(this@HbglListFragment)//Item点击监听
            this.setOnItemChildClickListener(this@HbglListFragment)//Item子控件点击监听
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The click position is reduced by 2 before indexing the adapter data, and the cast needs
        // a DevelopDetailItemInfo at that index.
        val direct = adapter?.getItem(position - 2) as DevelopOfficeDetailResponse.DevelopDetailItemInfo
        // This only stores the item and a type marker in the delivery bundle; no screen is opened
        // here.
        getMDeliveryData()?.run {
            this.putString("Hbgl_DEVELOP_TYPE","1")
            this.putSerializable("Hbgl_DIRECT_TEAM", direct)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val direct = adapter?.getItem(position - 2) as DevelopOfficeDetailResponse.DevelopDetailItemInfo
        when (view?.id) {
            R.id.mLLTrade -> {
                // The item must be put first, because the navigation below passes this same
                // bundle.
                getMDeliveryData()?.run {
                    this.putSerializable("DIRECT_DATA", direct)
                }
                NavigationManager.goToDirectDetailActivity(activity, getMDeliveryData())
            }
            R.id.mPhone -> {
                if (!TextUtils.isEmpty(direct.phone)) {
                    // The dial intent is started whether or not CALL_PHONE is granted. A phone
                    // number that is null or empty skips the request entirely.
                    val rxPermissions: RxPermissions = RxPermissions(activity!!)
                    rxPermissions
                            .request(Manifest.permission.CALL_PHONE)
                            .subscribe {
                                // Any exception from starting the dialer is caught and dropped.
                                try {
                                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + direct.phone)))//打电话
                                } catch (ex: Exception) {
                                }
                            }
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()

        // The cast assumes the footer is a LoadMoreFooterView; footer updates elsewhere go through
        // ?. and do nothing while this is null.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)

        mShowBottomTxt?.run {
            loadMoreFooterView?.setBottomTxt(this)
        }
    }

    override fun onRefresh() {
        mLoadType = 2
        mPresenter?.getDevelopOfficeDetail(true)
    }

    override fun onLoadMore() {
        mLoadType = 3
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.getDevelopOfficeDetail(true)
        }
    }

    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> super.showLoadingDialog()
            2 -> mRV?.setRefreshing(true)
            3 -> loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.LOADING)
        }
    }

    override fun closeLoadingDialog() {
        // Reopening the gate here for every load type is what lets the next onLoadMore send a
        // request.
        isOpenLoadMore = true
        when (mLoadType) {
            1 -> super.closeLoadingDialog()
            2 -> mRV?.setRefreshing(false)
            3 -> {
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            }
        }
    }

    override fun showEmpty() {
        // Rows are cleared only when the adapter holds items. The presenter calls this when the
        // page count from the server is below the current page.
        if ((adapter?.itemCount ?: 0) > 0) {
            adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun getSearchType(): String? = mSearchType
    override fun getOfficeBusStatus(): String? = mOfficeBusStatus
    override fun getLoadType(): Int = mLoadType
    override fun getQueryOfficeType(): String? = mQueryOfficeType
}
