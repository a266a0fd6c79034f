/*
 * Shows a paged merchant list split into two tabs, with developType "1" or "2", and drives the
 * presenter's requests. mLoadType records what started each request: 1 for the first load or a tab
 * switch, 2 for pull-to-refresh and 3 for load-more. The presenter reads it through getLoadType to
 * choose the page, and showLoadingDialog and closeLoadingDialog read it to pick the indicator.
 * Results come back in getMerchantListSuccess, which replaces the rows for types 1 and 2, appends
 * them for type 3, and turns load-more on or off from the last-page flag.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.shcx

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.home.MerchantResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.home.adapter.ShcxAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.home_activity_shcx.*

/**
 * 商户查询
 *
 */
class ShcxActivity : BackBaseActivity<ShcxContract.View, ShcxPresenter>(), ShcxContract.View,
        View.OnClickListener, OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {


    // 1 默认加载 2 下拉刷新 3 加载更多
    private var mLoadType = 1
    // Taken from mRV in initListener and null before then, so every use goes through a safe call.
    private var loadMoreFooterView: LoadMoreFooterView? = null
    // Cleared when a load-more request starts and set again in closeLoadingDialog, whatever the
    // load type, so only one page request runs at a time.
    private var isOpenLoadMore = true
    private var adapter: ShcxAdapter? = null
    // Set only by the tab clicks. The presenter reads it through getDevelopType, and it is also
    // passed to the adapter and to the detail screen.
    private var developType: String = "1"
    private var mShowBottomTxt: String? = null //底部显示文字

    // The presenter calls this while building each request and keeps its page counter only when
    // the value is 3.
    override fun getLoadType() = mLoadType

    // Type 3 makes the presenter reuse its stored page, which it already advanced past the last
    // page received. The footer shows the loading status instead of a dialog.
    override fun onLoadMore() {
        mLoadType = 3
        if (isOpenLoadMore) {
            isOpenLoadMore = false //防止重复加载
            getMPresenter()?.getMerchantList(true)
        }
    }

    // Type 2 makes the presenter restart at page 1 and makes showLoadingDialog use the pull-down
    // spinner.
    override fun onRefresh() {
        mLoadType = 2
        getMPresenter()?.getMerchantList(true)
    }

    // Rows from an earlier result are cleared, so they do not stay behind the empty state.
    override fun showEmpty() {
        if ((adapter?.itemCount ?: 0) > 0) {
            adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    // b is true when the page just received is the last one. For example, with totalPage 3, the
    // third page arrives with b true, so load-more is disabled and the footer shows the end
    // status.
    override fun getMerchantListSuccess(it: MerchantResponse.MerchantInfo, b: Boolean) {
        MultiStateUtils.toContent(mMSV)

        if (b) { // 没有更多数据 取消加载更多
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else { //开启加载更多
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }


        // Types 1 and 2 always fetch page 1, so the rows replace the list and the active tab's
        // counter shows totalCount.
        if (mLoadType != 3) { //刷新数据
            adapter!!.setNewData(it.resultList)

            when (getDevelopType()) {
                "1" -> { //直属
                    mZsTvValue.text = it.totalCount.toString()
                }
                "2" -> { //团队
                    mTdTvValue.text = it.totalCount.toString()
                }
            }
            // An empty first page still ends in the empty state, even though toContent ran above.
            if (it.resultList.isEmpty())
                MultiStateUtils.toEmpty(mMSV)
        } else  //加载更多
            adapter!!.addData(it.resultList)
    }

    override fun getMerchantListFail(msg: String?) {
        showToast(msg)
    }


    override fun getDevelopType() = developType

    // Selects or greys the team tab. Callers pair it with updateBgColorAddLL so that exactly one
    // tab looks selected.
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

    // Selects or greys the direct tab, mirroring updateBgColorMerchantLL.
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

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // 列表前有刷新头和头部两项，故位置减 2
        val data = adapter!!.data[position - 2] as MerchantResponse.MerchantItemInfo

        // The chosen item and the current developType travel in mDeliveryData to the detail
        // screen.
        mDeliveryData?.putSerializable("Shcx_MERCHANT_INNFO", data)
        mDeliveryData?.putString("Shcx_DEVELOP_TYPE", developType)
        NavigationManager.goToShjyActivity(this, mDeliveryData)
    }


    // A tab click resets the load type to 1, so the presenter starts again at page 1 and the full
    // loading dialog is shown.
    override fun onClick(v: View?) {
        mLoadType = 1
        when (v!!.id) {
            R.id.mZsLL -> { //直属
                developType = "1"
                updateBgColorAddLL(true)
                updateBgColorMerchantLL(false)
                getMPresenter()?.getMerchantList(true)
                adapter!!.setDevelopType(developType)
            }

            R.id.mTdLL -> { //团队
                developType = "2"
                updateBgColorAddLL(false)
                updateBgColorMerchantLL(true)
                getMPresenter()?.getMerchantList(true)
                adapter!!.setDevelopType(developType)
            }

        }
    }

    // The adapter starts with developType "1", matching the field's initial value.
    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(this)
        adapter = ShcxAdapter()
        mRV.iAdapter = adapter
        adapter!!.onItemClickListener = this
        adapter!!.setDevelopType(developType)

    }

    // The first request uses load type 1 and the direct tab, which is highlighted here to match
    // developType "1".
    override fun initData() {
        super.initData()

        initAdapter()

        updateBgColorAddLL(true)
        updateBgColorMerchantLL(false)
        getMPresenter()?.getMerchantList(true)
    }

    override fun initListener() {
        super.initListener()
        /**
         * 初始化IRecyclerView 用于无限加载更多
         */
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?

        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)

        // The footer text is applied only when a text has been set and the footer was found.
        if (mShowBottomTxt != null && loadMoreFooterView != null) {
            loadMoreFooterView!!.setBottomTxt(mShowBottomTxt!!)
        }

        mZsLL.setOnClickListener(this)
        mTdLL.setOnClickListener(this)
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("商户查询")

    }

    override fun getChildPresent() = ShcxPresenter()

    override fun getLayoutID() = R.layout.home_activity_shcx

    // Picks the indicator that matches the load type. For example, type 2 shows the pull-down
    // spinner instead of the dialog.
    override fun showLoadingDialog() {
        when (mLoadType) {
            3 -> {
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.LOADING)
            }
            2 -> {
                mRV?.setRefreshing(true)

            }
            1 -> {
                super.showLoadingDialog()
            }
        }
    }

    // Load-more is re-enabled for every load type, which ends the guard set in onLoadMore.
    override fun closeLoadingDialog() {
        isOpenLoadMore = true
        when (mLoadType) {
            3 -> {
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            }
            2 -> {
                mRV?.setRefreshing(false)
            }
            1 -> {
                super.closeLoadingDialog()
            }
        }
    }

}
