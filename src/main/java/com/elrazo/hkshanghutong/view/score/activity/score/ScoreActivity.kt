/*
 * Lists exchangeable points products in a pull-to-refresh, load-more list, with the account
 * balance above it. mLoadType records why a load started: 1 for the first open, 2 for a pull or
 * event refresh, 3 for load more. It is exposed to the presenter through getLoadType.
 * showLoadingDialog, closeLoadingDialog and the success callback branch on it to choose the
 * indicator and whether rows are replaced or appended. Each successful product load then requests
 * the balance. A code 1000019 event reloads in refresh mode. Tapping a row opens its detail, with
 * the item put into mDeliveryData.
 */
package com.elrazo.hkshanghutong.view.score.activity.score

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.score.AvailableScoreProductResponse
import com.elrazo.hkshanghutong.model.data.score.ScoreAccountResponse
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.ScoreRefreshEvent
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.score.adapter.ScoreAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.score_activity_score.*

class ScoreActivity : BackBaseActivity<ScoreContract.View, ScorePresenter>(), ScoreContract.View,
        OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private var adapter: ScoreAdapter? = null

    private var loadMoreFooterView: LoadMoreFooterView? = null

    private var mShowBottomTxt: String? = null

    // Starts at 1 so the first request from initListener shows the full loading dialog; onRefresh
    // sets 2 and onLoadMore sets 3.
    private var mLoadType = 1

    // Gate that lets only one load-more request run at a time. closeLoadingDialog reopens it.
    private var isOpenLoadMore = true

    //账户积分余额
    private var mineTotalScore: String = "0"

    override fun getChildPresent(): ScorePresenter = ScorePresenter()

    override fun getScoreAccountSuccess(it: ScoreAccountResponse.AvailableScoreProductInfo) {
        // The stored total and the shown available amount come from different fields; each falls
        // back to "0" when null.
        mineTotalScore = it.totalAmt ?: "0"
        mScore?.let { view ->
            view.text = it.availAmt ?: "0"
        }
    }

    override fun getScoreAccountFail(msg: String?) {
        showToast(msg)
    }

    override fun getAvailableScoreProductSuccess(it: AvailableScoreProductResponse.AvailableScoreProductInfo, isEnable: Boolean) {
        MultiStateUtils.toContent(mMSV)
        // isEnable true means there are no more pages, so load-more is switched off and the footer
        // shows the end marker; false keeps load-more open.
        if (isEnable) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }
        when (mLoadType) {
            // Types 1 and 2 replace the list, so an empty first page shows the empty state; type 3
            // appends, and an empty page adds nothing.
            1, 2 -> {
                adapter!!.setNewData(it.scoreProducts)
                if (it.scoreProducts.isEmpty()) {
                    MultiStateUtils.toEmpty(mMSV)
                }
            }
            else -> {
                adapter!!.addData(it.scoreProducts)
            }
        }
        // The balance is reloaded after every product load, so a refresh or an exchange also
        // updates the score shown.
        mPresenter?.getScoreAccount()
    }

    override fun getAvailableScoreProductFail(msg: String?) {
        showToast(msg)
    }

    override fun showEmpty() {
        // Clears any rows before switching to the empty view, so stale products are not left
        // behind.
        if (adapter?.itemCount ?: 0 > 0) {
            adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun onLoadMore() {
        mLoadType = 3
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.getAvailableScoreProduct(true)
        }
    }

    override fun onRefresh() {
        mLoadType = 2
        mPresenter?.getAvailableScoreProduct(true)
    }

    override fun getLoadType(): Int = mLoadType

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // the list has two header rows before the first item
        val item = adapter?.getItem(position - 2)
                ?: throw NullPointerException("null cannot be cast to non-null type com.elrazo.hkshanghutong.model.data.score.AvailableScoreProductResponse.AvailableScoreProductItemInfo")
        // Example: the first product row sits at adapter position 2 and reads item 0; the cast
        // fails if the adapter holds another type.
        item as AvailableScoreProductResponse.AvailableScoreProductItemInfo
        mDeliveryData?.putSerializable("SCORE_ITEM_INFO", item)
        NavigationManager.goToProductsDetailActivity(this, mDeliveryData)
    }

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(this)
        adapter = ScoreAdapter()
        mRV.setIAdapter(adapter)
        adapter?.onItemClickListener = this
    }

    override fun initData() {
        super.initData()
        val title = mReceiverData?.getString("HOME_TITLE")
        // A missing or blank HOME_TITLE falls back to the default title.
        if (title.isNullOrBlank()) {
            setActionBarCommonTitle("积分兑换")
        } else {
            setActionBarCommonTitle(title)
        }
        initAdapter()
        //初始化展示情况
        mScore.text = "0"
    }

    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mTV -> {
                NavigationManager.goToExchangeRecordActivity(this, mDeliveryData)
            }
            R.id.mMS -> {
                NavigationManager.goToMineScoreActivity(this, mDeliveryData)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        loadMoreFooterView = mRV.getLoadMoreFooterView() as LoadMoreFooterView?
        val txt = mShowBottomTxt
        if (txt != null && loadMoreFooterView != null) {
            loadMoreFooterView?.setBottomTxt(txt)
        }
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
        mExchange?.setOnClickListener(this)
        mTV?.setOnClickListener(this)
        mMS?.setOnClickListener(this)
        mABC.rightTextView.setOnClickListener {
            NavigationManager.goToRuleActivity(this, mDeliveryData)
        }
        // First product load; mLoadType is still 1 here, so the full loading dialog is shown.
        mPresenter?.getAvailableScoreProduct(true)
    }

    override fun showLoadingDialog() {
        // Each load type has its own indicator: the dialog for the first load, the list's pull
        // spinner for refresh, and the footer for load more.
        when (mLoadType) {
            1 -> {
                super.showLoadingDialog()
            }
            2 -> {
                mRV?.setRefreshing(true)
            }
            3 -> {
                loadMoreFooterView?.status = LoadMoreFooterView.Status.LOADING
            }
        }
    }

    override fun closeLoadingDialog() {
        // The gate reopens when any request finishes, not only a load-more one, which lets the
        // next load-more through.
        isOpenLoadMore = true
        when (mLoadType) {
            1 -> {
                super.closeLoadingDialog()
            }
            2 -> {
                mRV?.setRefreshing(false)
            }
            3 -> {
                loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
            }
        }
    }

    override fun isRegisterEventBus(): Boolean = true

    override fun receiveEvent(event: BaseEvent) {
        //兑换成功,刷新页面
        if (event.code == 1000019) {
            // This reload runs in refresh mode, so the list is replaced from the first page.
            if ((event as ScoreRefreshEvent).isRefreshFinish) {
                // Setting 2 shows the pull spinner instead of the dialog while reloading.
                mLoadType = 2
                mPresenter?.getAvailableScoreProduct(true)
            }
        }
    }

    override fun getLayoutID(): Int = R.layout.score_activity_score

}
