/*
 * Shows a paged list of question entries and opens a detail screen for a tapped row. initData
 * builds the adapter. initListener then stores the footer, attaches the refresh and load-more
 * listeners and asks QuestionPresenter for the first page. The presenter reads mLoadType through
 * getLoadType to decide whether to restart at page 1. It answers through getQuestionTypeSuccess,
 * getQuestionTypeFail or showEmpty, which update the adapter, the footer and the multi-state view.
 */
package com.elrazo.hkshanghutong.view.college.activity.question

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.college.QuestionTypeInfoResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.college.adapter.CommonQuestionAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.college_activity_question.*

class QuestionActivity : BackBaseActivity<QuestionContract.View, QuestionPresenter>(), QuestionContract.View, OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    // Called with one page of results. When isLastPage is true, load-more is turned off and the
    // end footer is shown; otherwise load-more stays on and the footer is hidden.
    override fun getQuestionTypeSuccess(it: QuestionTypeInfoResponse.QuestionTypeInfo, isLastPage: Boolean) {
        // Reopens the gate that onLoadMore closed, so another page can be requested.
        isOpenLoadMore = true
        MultiStateUtils.toContent(mMSV)
        if (isLastPage) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
        // The first load and a refresh replace the whole list, while load type 3 appends to it.
        if (mLoadType != 3) {
            adapter!!.setNewData(it.resultList)
            // An empty first or refreshed page switches the multi-state view from content to
            // empty.
            if (it.resultList.size == 0) {
                MultiStateUtils.toEmpty(mMSV)
            }
        } else {
            adapter!!.addData(it.resultList)
        }
        mRV.setRefreshing(false)
    }

    override fun getQuestionTypeFail(msg: String?) {
        // A failed request keeps the current rows and still reopens the load-more gate.
        isOpenLoadMore = true
        showToast(msg)
        mRV.setRefreshing(false)
    }

    // 1 is the first load, 2 is pull-to-refresh and 3 is load-more; the presenter keeps its page
    // counter only for 3.
    private var mLoadType = 1
    private var adapter: CommonQuestionAdapter? = null
    // Stays false while a load-more request is pending, so repeated onLoadMore calls send only one
    // request.
    private var isOpenLoadMore = true
    private var mShowBottomTxt: String? = null
    private var loadMoreFooterView: LoadMoreFooterView? = null

    override fun getLoadType(): Int {
        return mLoadType
    }

    override fun showEmpty() {
        // Clears rows left from an earlier page before the empty state is shown.
        if ((adapter?.itemCount ?: 0) > 0) {
            adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
        mRV.setRefreshing(false)
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Row positions are shifted by 2 before the lookup, so a click at position 2 reads data
        // item 0.
        val item = adapter?.getItem(position - 2) as QuestionTypeInfoResponse.QuestionTypeItemInfo
        getMDeliveryData()?.putSerializable("COLLEGE_QUESTION_DETAIL_ITEM_INFO", item)
        NavigationManager.goToQuestionDetailActivity(this, getMDeliveryData())
    }

    override fun onLoadMore() {
        mLoadType = 3
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            getMPresenter()?.getQuestionType(true)
        }

    }

    override fun onRefresh() {
        mLoadType = 2
        getMPresenter()?.getQuestionType(true)
    }

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(this)
        adapter = CommonQuestionAdapter()
        mRV.iAdapter = adapter
        adapter?.onItemClickListener = this
    }

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("常见问题")
        initAdapter()
    }

    override fun initListener() {
        super.initListener()
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        if (mShowBottomTxt != null && loadMoreFooterView != null) {
            loadMoreFooterView?.setBottomTxt(mShowBottomTxt)
        }
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
        // Sent after both listeners are set and while mLoadType is still 1, so the presenter
        // starts at page 1.
        getMPresenter()?.getQuestionType(true)
    }


    override fun getChildPresent(): QuestionPresenter {
        return QuestionPresenter()
    }

    override fun getLayoutID(): Int {
        return R.layout.college_activity_question
    }

}
