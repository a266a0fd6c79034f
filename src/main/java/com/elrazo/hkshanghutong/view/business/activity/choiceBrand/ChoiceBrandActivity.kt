/*
 * Shows a paged brand list in a pull-to-refresh RecyclerView, and tapping a row opens the
 * model-choice screen with that brand's channel code. mLoadType records which action started the
 * current request. The presenter reads it through getLoadType to decide whether to reset its page.
 * The loading callbacks use it to choose between the base dialog, the refresh header and the
 * footer. Results arrive in getBrandInfoSuccess, which replaces the rows or appends to them
 * depending on that same type.
 */
package com.elrazo.hkshanghutong.view.business.activity.choiceBrand

import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.business.BrandInfoResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.business.adapter.ChoiceBrandAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.business_activity_choice_brand.*

/**
 * @描述: 选择品牌页
 */
class ChoiceBrandActivity : BackBaseActivity<ChoiceBrandContract.View, ChoiceBrandPresenter>(),
        ChoiceBrandContract.View, BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    private var adapter: ChoiceBrandAdapter? = null
    // Which action issued the current request: 1 is set by initData, 2 by onRefresh and 3 by
    // onLoadMore. It is set before each getBrandInfo call because the presenter reads it to keep
    // or reset its page.
    private var mLoadType = 0
    private var loadMoreFooterView: LoadMoreFooterView? = null
    private var mShowBottomTxt: String? = null
    // Stops load-more requests from stacking. Only closeLoadingDialog sets it back to true, for
    // types 2 and 3.
    private var isOpenLoadMore: Boolean = true
    override fun getLoadType(): Int {
        return mLoadType
    }

    /**
     * 上拉加载更多
     */
    override fun onLoadMore() {
        mLoadType = 3
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.getBrandInfo(true)
        }
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh() {
        // Refresh is not blocked by the load-more guard, and closing a type 2 request also reopens
        // that guard.
        mLoadType = 2
        mPresenter?.getBrandInfo(true)
    }

    override fun showEmpty() {
        if (adapter?.getItemCount() ?: 0 > 0) {
            adapter?.setNewData(null)
        }
        //显示页面空布局
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun getBrandInfoSuccess(brandInfo: BrandInfoResponse.BrandInfo, isLastPage: Boolean) {
        // The last page turns load-more off and shows the end footer. Any other page turns it back
        // on, so a refresh after reaching the end makes paging possible again.
        if (isLastPage) {
            mRV.setLoadMoreEnabled(false)
            //显示已经到底了
            loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END
        } else {
            mRV.setLoadMoreEnabled(true)
            //隐藏底部加载布局
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }
        // Types 1 and 2 replace the rows with page one, and type 3 appends the next page. Only a
        // replaced list that comes back empty switches to the empty state.
        if (mLoadType != 3) {
            adapter!!.setNewData(brandInfo.resultList)
            if (brandInfo.resultList.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            }
        } else {
            adapter!!.addData(brandInfo.resultList)
        }
    }

    override fun getBrandInfoFail(msg: String?) {
        showToast(msg)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // 列表前有刷新头和自定义头布局，位置需减 2
        val item = adapter!!.getItem(position - 2) as BrandInfoResponse.BrandItemInfo
        // The channel code is added to mDeliveryData, and that whole bundle is handed to the
        // model-choice screen.
        mDeliveryData?.putString("Choice_Brand_CHANNEL_CODE", item.channelCode)
        NavigationManager.goToChoiceModelActivity(this, mDeliveryData)
    }

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(this)
        //添加头布局
        val view = LayoutInflater.from(this).inflate(
                R.layout.business_layout_choice_brand_header_view, null, false)
        mRV.addHeaderView(view)
        adapter = ChoiceBrandAdapter()
        mRV.setIAdapter(adapter)
        adapter!!.onItemClickListener = this
    }

    override fun initListener() {
        super.initListener()
        // The cast requires the RecyclerView's load-more footer to be a LoadMoreFooterView.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)

        if (mShowBottomTxt != null) {
            loadMoreFooterView?.setBottomTxt(mShowBottomTxt!!)
        }
    }

    override fun initData() {
        super.initData()
        initAdapter()
        // Type 1 sends the loading indicator to the base dialog and makes the presenter start from
        // page 1.
        mLoadType = 1
        mPresenter?.getBrandInfo(true)
    }

    override fun initView() {
        super.initView()
        var title = mReceiverData?.getString("HOME_TITLE")
        // A missing, empty or whitespace-only HOME_TITLE falls back to the fixed title.
        if (title.isNullOrBlank()) {
            title = "选择品牌"
        }
        setActionBarCommonTitle(title)
    }

    override fun getChildPresent(): ChoiceBrandPresenter {
        return ChoiceBrandPresenter()
    }

    override fun showLoadingDialog() {
        // Each load type shows its own indicator: the full dialog for the first load, the pull
        // header for a refresh and the footer's loading state for load-more.
        when (mLoadType) {
            1 -> super.showLoadingDialog()
            2 -> mRV?.setRefreshing(true)
            3 -> loadMoreFooterView?.status = LoadMoreFooterView.Status.LOADING
        }
    }

    override fun closeLoadingDialog() {
        // Types 2 and 3 reopen the load-more guard so a later onLoadMore can send a request. Type
        // 1 leaves the guard unchanged.
        when (mLoadType) {
            1 -> super.closeLoadingDialog()
            2 -> {
                isOpenLoadMore = true
                mRV?.setRefreshing(false)
            }
            3 ->{
                isOpenLoadMore=true
                loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE}

        }
    }

    override fun getLayoutID(): Int {
        return R.layout.business_activity_choice_brand
    }

}
