/*
 * Lists one merchant's transactions under two tabs, developType "1" (mZsLL) and "2" (mTdLL), each
 * with its own monthly amount. initView reads the merchant and the starting tab from the launch
 * bundle, and initData builds the adapter and loads the first page. Before every presenter call,
 * mLoadType is set: 1 for the first load or a tab switch, 2 for pull-to-refresh and 3 for
 * load-more. getLoadType hands that mode to the presenter, and showLoadingDialog and
 * closeLoadingDialog use it to pick which indicator to drive. Results arrive at
 * getMerchantTradeSuccess, which appends rows in mode 3 and replaces them otherwise.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.shjy

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.home.MerchantResponse
import com.elrazo.hkshanghutong.model.data.home.MerchantTradeResponse
import com.elrazo.hkshanghutong.utils.BigDecimalUtils
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.home.adapter.ShjyAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.home_activity_shjy.*

/** 商户交易页
 * @Package: com.elrazo.hkshanghutong.view.home.activity.header.shjy
 * @Description: 商户交易页
 */

class ShjyActivity : BackBaseActivity<ShjyContract.View, ShjyPresenter>(), ShjyContract.View, View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    // Gives the presenter the current load mode through the contract.
    override fun getLoadType(): Int {
        return mLoadType
    }

    // Null until initView reads the bundle. Null is treated like "1" when the tabs are first
    // highlighted.
    private var developType: String? = null

    override fun getDevelopType(): String? {
        return developType
    }

    // 商户信息
    private var merchantInfo: MerchantResponse.MerchantItemInfo? = null

    // Created in initData, so the list callbacks rely on initData having run.
    private var adapter: ShjyAdapter? = null

    // 1 初始加载，2 下拉刷新，3 上拉加载
    private var mLoadType = 1
    // Taken from mRV in initListener.
    private var loadMoreFooterView: LoadMoreFooterView? = null
    private var mShowBottomTxt: String? = null
    // This gate blocks a second load-more until closeLoadingDialog reopens it.
    private var isOpenLoadMore = true

    // The mode is set to 3 even when the gate is closed, so a second scroll during a load keeps
    // the footer in loading mode without sending another request.
    override fun onLoadMore() {
        mLoadType = 3
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.getMerchantTrade(true)
        }
    }

    // Refresh is not gated, unlike load-more.
    override fun onRefresh() {
        mLoadType = 2
        mPresenter?.getMerchantTrade(true)
    }

    // Clears the rows only if some exist, then switches the state view to empty.
    override fun showEmpty() {
        if ((adapter?.itemCount ?: 0) > 0) {
            adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    // When b is true, load-more is switched off and the footer shows the end state; otherwise
    // load-more is switched back on. In mode 3 the page is appended. In any other mode the list is
    // replaced and the current tab's monthly amount is updated, with a null amount shown as the
    // formatted "0.00".
    override fun getMerchantTradeSuccess(it: MerchantTradeResponse.MerchantTradeInfo, b: Boolean) {
        MultiStateUtils.toContent(mMSV)
        if (b) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
        when (mLoadType) {
            3 -> {
                adapter!!.addData(it.resultList)
            }
            else -> {
                adapter!!.setNewData(it.resultList)
                when (developType) {
                    "1" -> mZsTvValue.text = BigDecimalUtils.formatAmount(it.monthAmt ?: "0.00")
                    "2" -> mTdTvValue.text = BigDecimalUtils.formatAmount(it.monthAmt ?: "0.00")
                }
                // Only a replaced list can switch to the empty state, so an empty appended page
                // keeps the existing rows.
                if (it.resultList.isEmpty()) {
                    MultiStateUtils.toEmpty(mMSV)
                }
            }
        }
    }

    override fun getMerchantTradeFail(msg: String?) {
        showToast(msg)
    }

    // True highlights the developType "2" tab views; false greys them.
    private fun updateBgColorMerchantLL(b: Boolean) {
        if (b) {
            mTdLL.setBackgroundResource(R.drawable.home_ll_bg_shape_5_check)
            mTdTv.setTextColor(resources.getColor(R.color.colorWhite))
            mTdTvValue.setTextColor(resources.getColor(R.color.colorWhite))

        } else {
            mTdLL.setBackgroundResource(R.drawable.home_ll_bg_shape_5_uncheck)
            mTdTv.setTextColor(resources.getColor(R.color.font_gray))
            mTdTvValue.setTextColor(resources.getColor(R.color.font_gray))
        }

    }

    // Same as updateBgColorMerchantLL, but for the developType "1" tab.
    private fun updateBgColorAddLL(b: Boolean) {
        if (b) {
            mZsLL.setBackgroundResource(R.drawable.home_ll_bg_shape_5_check)
            mZsTv.setTextColor(resources.getColor(R.color.colorWhite))
            mZsTvValue.setTextColor(resources.getColor(R.color.colorWhite))
        } else {
            mZsLL.setBackgroundResource(R.drawable.home_ll_bg_shape_5_uncheck)
            mZsTv.setTextColor(resources.getColor(R.color.font_gray))
            mZsTvValue.setTextColor(resources.getColor(R.color.font_gray))
        }

    }

    // Requires merchantInfo from initView; the !! throws if it is still null.
    override fun getMerOfficeCode(): String? {
        return merchantInfo!!.sunOfficeCode
    }

    override fun getLayoutID(): Int {
        return R.layout.home_activity_shjy
    }

    override fun getChildPresent(): ShjyPresenter {
        return ShjyPresenter()
    }

    // Sets mode 1 so that a tab switch shows the full loading dialog and replaces the list rather
    // than appending to it.
    override fun onClick(v: View?) {
        mLoadType = 1
        when (v!!.id) {
            R.id.mTdLL -> {
                developType = "2"
                updateBgColorAddLL(false)
                updateBgColorMerchantLL(true)
                mPresenter?.getMerchantTrade(true)
            }
            R.id.mZsLL -> {
                developType = "1"
                updateBgColorAddLL(true)
                updateBgColorMerchantLL(false)
                mPresenter?.getMerchantTrade(true)
            }
        }
    }


    /**
     * 初始化adapter
     */
    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(this)
        adapter = ShjyAdapter()
        mRV.iAdapter = adapter
    }

    override fun initData() {
        super.initData()
        initAdapter()
        // Exactly one tab is highlighted: mTdLL only for "2", otherwise mZsLL.
        updateBgColorAddLL(developType != "2")
        updateBgColorMerchantLL(developType == "2")
        mPresenter?.getMerchantTrade(true)
    }

    override fun initListener() {
        super.initListener()
        // The cast requires mRV's footer to be a LoadMoreFooterView.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
        // The footer text is applied only when mShowBottomTxt is non-null.
        mShowBottomTxt?.let {
            loadMoreFooterView?.let { view -> view.setBottomTxt(it) }
        }
        mZsLL.setOnClickListener(this)
        mTdLL.setOnClickListener(this)
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("商户交易")
        // The cast is to a non-null type, so the bundle must carry this entry or the screen fails
        // here.
        merchantInfo = mReceiverData?.getSerializable("Shcx_MERCHANT_INNFO") as MerchantResponse.MerchantItemInfo
        developType = mReceiverData?.getString("Shcx_DEVELOP_TYPE")

    }

    // Mode 1 uses the base dialog, mode 2 the pull-to-refresh spinner and mode 3 the footer's
    // loading state.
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

    // Reopens the load-more gate on every close, whatever the mode, before clearing the matching
    // indicator.
    override fun closeLoadingDialog() {
        isOpenLoadMore = true
        when (mLoadType) {
            1 -> super.closeLoadingDialog()
            3 -> {
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            }
            2 -> {
                mRV?.setRefreshing(false)
            }
        }
    }
}
