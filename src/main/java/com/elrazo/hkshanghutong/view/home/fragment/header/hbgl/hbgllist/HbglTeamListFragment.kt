/*
 * Shows one page of team records in a pull-to-refresh list that loads further pages on demand, and
 * reports the total count to its parent by event. The presenter answers through the
 * HbglListContract.View callbacks. mLoadType records whether the request in flight is the first
 * load (1), a refresh (2) or a load-more (3), and showLoadingDialog, closeLoadingDialog and the
 * success callback all branch on it. initData must build the adapter before the first request,
 * because the success callback dereferences it. A row tap stores that row in mDeliveryData, and a
 * tap on its phone button opens the dialer.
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
import com.elrazo.hkshanghutong.view.home.adapter.TeamAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.fragment_hbgl_list.*

/**
 * 团队列表fragment
 */
class HbglTeamListFragment(searchType: String = "",
                           officeBusStatus: String = "",
                           queryOfficeType: String = "") : BaseFragment<HbglListContract.View, HbglListPresenter>(),
        HbglListContract.View, OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    // Kept in the arguments, which the system hands back when it re-creates the fragment through
    // the no-argument constructor.
    init {
        arguments = Bundle().apply {
            putString("searchType", searchType)
            putString("officeBusStatus", officeBusStatus)
            putString("queryOfficeType", queryOfficeType)
        }
    }
    // Both throw if the arguments are gone or a key is missing; the init block always stores all
    // three keys, with an empty string by default.
    private val mSearchType get() = requireArguments().getString("searchType")!!
    private val mOfficeBusStatus get() = requireArguments().getString("officeBusStatus")!!

    override fun getSearchType(): String? = mSearchType

    override fun getOfficeBusStatus(): String? = mOfficeBusStatus

    override fun getQueryOfficeType(): String? = "1"

    override fun getLoadType(): Int = mLoadType

    private var adapter: TeamAdapter? = null

    private var loadMoreFooterView: LoadMoreFooterView? = null

    // 1 is the first load, 2 a pull-to-refresh and 3 a load-more. It is set before each request
    // and left in place afterwards, so the kind of the last request decides how the next callbacks
    // behave.
    private var mLoadType = 1

    // Lets only one load-more request run at a time; reset in closeLoadingDialog.
    private var isOpenLoadMore = true

    override fun getLayoutRes(): Int = R.layout.fragment_hbgl_list

    override fun getChildPresent(): HbglListPresenter = HbglListPresenter()

    override fun getDevelopOfficeDetailSuccess(detailInfo: DevelopOfficeDetailResponse.DevelopOfficeDetailInfo, b: Boolean) {
        // When b is true the last page has arrived, so load-more is switched off and the footer
        // shows the end status. When it is false, load-more is enabled again for the next page.
        if (b) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
        // First loads and refreshes replace the rows and report the total, while a load-more
        // appends rows and sends no event. Example: the page for tab 1 sends searchType "1" and
        // totalCount "12", and TeamFragment puts that count into the title of tab 1.
        if (mLoadType != 3) {
            val event = DevelopOfficeEvent()
            event.code = 10000029
            event.searchType = mOfficeBusStatus.toString()
            event.totalCount = detailInfo.totalCount.toString()
            sendEvent(event)
            // An earlier empty load left the empty page up; the rows are shown in its place.
            MultiStateUtils.toContent(mMSV)
            adapter!!.setNewData(detailInfo.resultList)
            adapter!!.notifyDataSetChanged()
        } else {
            adapter!!.addData(detailInfo.resultList)
        }
    }


    override fun getDevelopOfficeDetailFail(msg: String?) {
        showToast(msg)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The offset of 2 maps the position reported for mRV to the adapter's data index, so
        // position 2 is item 0.
        val detailItem = adapter!!.getItem(position - 2) as DevelopOfficeDetailResponse.DevelopDetailItemInfo
        when (view?.id) {
            //点击的是拨打电话的按钮
            R.id.mPhone -> {
                // An empty phone makes the tap do nothing; the dialer opens whether or not
                // CALL_PHONE is granted.
                if (!TextUtils.isEmpty(detailItem.phone)) {
                    RxPermissions(activity!!).request(Manifest.permission.CALL_PHONE).subscribe {
                        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detailItem.phone)))
                    }
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val detailItem = adapter!!.getItem(position - 2) as DevelopOfficeDetailResponse.DevelopDetailItemInfo
        mDeliveryData?.putString("Hbgl_DEVELOP_TYPE", "1")
        mDeliveryData?.putSerializable("Hbgl_DIRECT_TEAM", detailItem)
    }

    override fun initData() {
        super.initData()
        // The adapter must exist before the request is sent, because the success callback uses
        // adapter!!.
        initAdapter()
        mPresenter?.getDevelopOfficeDetail(false)
    }

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(activity)
        adapter = TeamAdapter()
        mRV.setIAdapter(adapter)
        adapter?.onItemClickListener = this
        adapter?.onItemChildClickListener = this
    }

    private var mShowBottomTxt: String? = null

    override fun initListener() {
        super.initListener()
        // This is null when mRV has no footer of this type, and the footer status calls elsewhere
        // are then skipped.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
        mShowBottomTxt?.let {
            loadMoreFooterView?.setBottomTxt(it)
        }
    }

    override fun onRefresh() {
        mLoadType = 2
        mPresenter?.getDevelopOfficeDetail(true)
    }

    override fun onLoadMore() {
        mLoadType = 3
        // A second load-more while one is still pending is dropped, although mLoadType has already
        // been set to 3.
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.getDevelopOfficeDetail(true)
        }
    }

    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> {
                super.showLoadingDialog()
            }
            2 -> {
                mRV?.setRefreshing(true)
            }
            3 -> {
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.LOADING)
            }
        }
    }

    override fun closeLoadingDialog() {
        // The flag is cleared for every load type, so a finished first load or refresh also opens
        // load-more again.
        isOpenLoadMore = true
        when (mLoadType) {
            1 -> {
                super.closeLoadingDialog()
            }
            2 -> {
                mRV?.setRefreshing(false)
            }
            3 -> {
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            }
        }
    }

    /**
     * 展示空布局
     */
    override fun showEmpty() {
        //先清空数据
        if ((adapter?.itemCount ?: 0) > 0) {
            adapter?.setNewData(null)
        }
        //处理布局显示
        MultiStateUtils.toEmpty(mMSV)
    }
}
