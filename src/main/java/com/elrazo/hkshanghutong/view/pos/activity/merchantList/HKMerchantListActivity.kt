/*
 * Pages through the merchant list via the presenter and shows it in a load-more RecyclerView with
 * pull-to-refresh. mLoadType records which path started the current request: first load, refresh
 * or load more. The loading and result callbacks use it to choose between the dialog, the refresh
 * spinner and the footer, and between appending and replacing rows. isOpenLoadMore is cleared when
 * a load more starts and set again in closeLoadingDialog, so a second load more cannot start
 * meanwhile. The override getters answer the contract's filter queries with developType "1" and
 * empty strings for the rest.
 */
package com.elrazo.hkshanghutong.view.pos.activity.merchantList

import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.home.MerchantResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.home.adapter.DirectlyAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.pos_activity_hk_merchant_list.*

/**
 * POS专区 商户列表：my direct merchants (developType "1"), paged, with the enterprise-merchant
 * report entry of each row.
 */
class HKMerchantListActivity : BackBaseActivity<MerchantListContract.View, MerchantListPresenter>(), MerchantListContract.View,
    OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    // 1 first load, 2 refresh, 3 load more
    private var mLoadType = 1
    // False while a load more is outstanding; closeLoadingDialog sets it back to true.
    private var isOpenLoadMore = true
    private var adapter: DirectlyAdapter? = null
    private var loadMoreFooterView: LoadMoreFooterView? = null

    override val developType: String? get() = "1"
    override val loadType: Int get() = mLoadType
    override val merName: String? get() = ""
    override val mobile: String? get() = ""
    override val productSN: String? get() = ""
    override val developDateBeg: String? get() = ""
    override val developDateEnd: String? get() = ""

    override fun getChildPresent(): MerchantListPresenter = MerchantListPresenter()

    override fun getLayoutID(): Int = R.layout.pos_activity_hk_merchant_list

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("商户列表")
        mRV.layoutManager = LinearLayoutManager(this)
        adapter = DirectlyAdapter()
        mRV.setIAdapter(adapter)
        adapter!!.onItemChildClickListener = this
    }

    override fun initListener() {
        super.initListener()
        // A null footer passes the nullable cast, and the later footer updates then do nothing.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        mRV.setOnLoadMoreListener(this)
        mSRL.setOnRefreshListener {
            mLoadType = 2
            // The refresh passes false, while the first load and load more pass true.
            mPresenter?.getMerchantList(false)
        }
    }

    override fun initData() {
        super.initData()
        // The empty state shows until getMerchantListSuccess switches to content.
        MultiStateUtils.toEmpty(mMSV)
        mPresenter?.getMerchantList(true)
    }

    override fun onLoadMore() {
        // mLoadType is set even when a load more is already running, so the callbacks treat the
        // current request as a load more.
        mLoadType = 3
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.getMerchantList(true)
        }
    }

    override fun getMerchantListSuccess(it: MerchantResponse.MerchantInfo, isEnd: Boolean) {
        mSRL.isRefreshing = false
        MultiStateUtils.toContent(mMSV)
        // isEnd decides whether scrolling may load more. The footer reads THE_END on the last page
        // and is hidden otherwise.
        if (isEnd) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }
        // Only load more appends. First load and refresh replace the rows, so after a refresh that
        // returns 10 rows the list holds exactly those 10.
        if (mLoadType == 3) {
            adapter!!.addData(it.resultList)
        } else {
            adapter!!.setNewData(it.resultList)
            // An empty replacing page returns to the empty state, while an empty appended page
            // leaves the current rows in view.
            if (it.resultList.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            }
        }
    }

    override fun getMerchantListFail(msg: String?) {
        mSRL.isRefreshing = false
        showToast(msg)
    }

    override fun showEmpty() {
        mSRL.isRefreshing = false
        // Rows are cleared only when some exist, and then the empty state shows.
        if ((adapter?.itemCount ?: 0) > 0) adapter?.setNewData(null)
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: android.view.View?, position: Int) {
        // the list has two header rows before the first item
        val selectItem = adapter!!.getItem(position - 2) as MerchantResponse.MerchantItemInfo
        when (view!!.id) {
            R.id.mReportTV -> {
                // The chosen merchant goes under "fragment_directly"; if mDeliveryData is null
                // nothing is stored, but navigation still runs.
                mDeliveryData?.putSerializable("fragment_directly", selectItem)
                NavigationManager.goToBasicBusinessSecondActivity(this, mDeliveryData)
            }
        }
    }

    override fun showLoadingDialog() {
        // Only the first load uses the dialog and load more uses the footer. A refresh, type 2,
        // shows nothing here because the swipe spinner is already running.
        when (mLoadType) {
            1 -> super.showLoadingDialog()
            3 -> loadMoreFooterView?.status = LoadMoreFooterView.Status.LOADING
        }
    }

    override fun closeLoadingDialog() {
        // Reopened for every load type, so the next scroll to the end can start a request.
        isOpenLoadMore = true
        when (mLoadType) {
            1 -> super.closeLoadingDialog()
            2 -> mSRL.isRefreshing = false
            3 -> {
                loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
            }
        }
    }

    override fun exceptionHandlingLayout() {
        mSRL.isRefreshing = false
    }
}
