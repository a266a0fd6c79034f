/*
 * Lists the questions of one question type, passed in the launch bundle, in a pull-to-refresh,
 * load-more list. The presenter asks this view for the type id and for mLoadType. mLoadType (1
 * first load, 2 refresh, 3 load more) decides which loading indicator is shown and closed, and
 * whether a result page replaces or extends the list. Tapping a row or its arrow toggles that
 * question's answer in the adapter.
 */
package com.elrazo.hkshanghutong.view.college.activity.detail.question

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.college.QuestionInfoResponse
import com.elrazo.hkshanghutong.model.data.college.QuestionTypeInfoResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.college.adapter.QuestDetailAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.college_activity_question.*

class QuestionDetailActivity : BackBaseActivity<QuestionDetailContract.View, QuestionDetailPresenter>(), QuestionDetailContract.View,
    OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener,BaseQuickAdapter.OnItemClickListener {

    private var questionDetailAdapter: QuestDetailAdapter? = null
    // Shared by every request: 1 initial load, 2 pull refresh, 3 load more. Whichever trigger set
    // it last decides how the next response and loading callbacks are handled.
    private var mLoadType: Int = 1
    // Blocks overlapping load-more requests. closeLoadingDialog resets it for types 2 and 3.
    private var isOpenLoadMore = true
    private var loadMoreFooterView: LoadMoreFooterView? = null
    private var mShowBottomTxt: String? = null
    private var info: QuestionTypeInfoResponse.QuestionTypeItemInfo? = null
    private var isShowDesc:Boolean = false


    override fun getQuestionTypeId(): String? = info?.uid


    // b is the last-page flag: true turns load-more off and shows the end footer. Type 3 appends
    // the page, while types 1 and 2 replace the list, and an empty page shows the empty state.
    override fun getQuestionInfoSuccess(it: QuestionInfoResponse.QuestionInfo, b: Boolean) {
        MultiStateUtils.toContent(mMSV)
        if (b) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }

        if (mLoadType != 3) {
            questionDetailAdapter!!.setNewData(it.resultList)
            if (it.resultList.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            }
        } else {
            it.resultList.let { it1 -> questionDetailAdapter!!.addData(it1) }
        }
    }

    override fun getQuestionInfoFail(msg: String?) {
        showToast(msg)
    }

    override fun onLoadMore() {
        // Set even when the guard below skips the request.
        mLoadType = 3
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.getQuestionInfo(true)
        }
    }

    override fun onRefresh() {
        mLoadType = 2
        // Unlike onLoadMore, this has no guard, so a refresh is sent on every pull.
        mPresenter?.getQuestionInfo(true)
    }

    override fun showEmpty() {
        // Clears the rows only when some are shown, then shows the empty state.
        if ((questionDetailAdapter?.itemCount ?: 0) > 0) {
            questionDetailAdapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun getLoadType(): Int = mLoadType


    // Only the arrow child is handled; other child ids are ignored.
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when(view?.id){
            R.id.mQuestionArrow->{
                // Each question shows or hides its own answer, so only the tapped row is notified.
                val item = questionDetailAdapter!!.getItem(position-2)!!
                isShowDesc = !questionDetailAdapter!!.isShowDesc(item)
                questionDetailAdapter?.setShowDescStatus(item, isShowDesc)
                questionDetailAdapter?.notifyItemChanged(position-2)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Same toggle as the arrow: rows sit two positions after their data index, so position 5
        // maps to item 3.
        val item = questionDetailAdapter!!.getItem(position-2)!!
        isShowDesc = !questionDetailAdapter!!.isShowDesc(item)
        questionDetailAdapter?.setShowDescStatus(item, isShowDesc)
        questionDetailAdapter?.notifyItemChanged(position-2)
    }

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(this)
        questionDetailAdapter = QuestDetailAdapter()
        mRV.iAdapter = questionDetailAdapter
        questionDetailAdapter?.onItemClickListener = this
        // Both click routes end in the same answer toggle on this activity.
        questionDetailAdapter?.onItemChildClickListener = this
    }

    override fun initData() {
        super.initData()
        setActionBarCommonTitle(info?.typeName)
        initAdapter()
        // mLoadType still holds its initial 1 here, so the first load uses the full-screen dialog.
        mPresenter?.getQuestionInfo(true)
    }

    override fun initView() {
        super.initView()
        info = mReceiverData?.getSerializable("COLLEGE_QUESTION_DETAIL_ITEM_INFO") as QuestionTypeInfoResponse.QuestionTypeItemInfo
    }

    override fun initListener() {
        super.initListener()
        // Cast to the app's footer type so its status can be set after each page.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        mShowBottomTxt?.let {
            loadMoreFooterView?.setBottomTxt(it)
        }

        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
    }


    override fun getLayoutID(): Int = R.layout.college_activity_question

    override fun getChildPresent(): QuestionDetailPresenter = QuestionDetailPresenter()

    override fun showLoadingDialog() {
        // Type 1 uses the base dialog, 2 the list's refresh header and 3 the footer's loading
        // status; other values show nothing.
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
        // Mirrors showLoadingDialog; types 2 and 3 also reopen load-more, while type 1 leaves it
        // unchanged.
        when (mLoadType) {
            1 -> {
                super.closeLoadingDialog()
            }
            2 -> {
                isOpenLoadMore = true
                mRV?.setRefreshing(false)
            }
            3 -> {
                isOpenLoadMore = true
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            }
        }
    }

}
