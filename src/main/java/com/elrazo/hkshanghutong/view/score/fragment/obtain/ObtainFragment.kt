/*
 * Shows a paged list in a recycler view and drives its loading through ObtainPresenter.
 * initListener sends the first request, and reaching the bottom sets load type 3 to fetch the next
 * page. refreshFragmentView sets type 1 and starts again from page one. The presenter reads the
 * type through getLoadType to decide whether to reset its page, and the success callback uses the
 * same value to replace or append rows. The loading callbacks use it to choose the dialog, the
 * refresh spinner or the footer.
 */
package com.elrazo.hkshanghutong.view.score.fragment.obtain

import androidx.recyclerview.widget.LinearLayoutManager

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.LazyLoadFragment
import com.elrazo.hkshanghutong.model.data.score.ScoActiveOemInfoListResponse
import com.elrazo.hkshanghutong.model.event.ScoreRefreshFragmentEvent
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.score.adapter.ObtainAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.score_fragment_obtain.*

/**
 *   desc   : 获得积分Fragment
 */

class ObtainFragment: LazyLoadFragment<ObtainContract.View, ObtainPresenter>(),
ObtainContract.View {

    private var adapter:ObtainAdapter? = null

    // Read by the presenter and the loading callbacks: 1 uses the dialog and replaces the list, 2
    // uses the refresh spinner, 3 uses the footer and appends.
    private var mLoadType = 1

    private var mShowBottomTxt:String? = null

    // Blocks a second load-more request until closeLoadingDialog sets it back to true.
    private var isOpenLoadMore = true//是否开启加载更多

    private var loadMoreFooterView: LoadMoreFooterView? = null

    override fun getLayoutRes(): Int = R.layout.score_fragment_obtain

    override fun initData() {
        super.initData()
        initAdapter()
    }

    override fun initListener() {
        super.initListener()

        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        if(mShowBottomTxt != null && loadMoreFooterView != null){
            loadMoreFooterView!!.setBottomTxt(mShowBottomTxt!!)
        }

        // Load more starts off and is turned on only after a successful page that is not the last;
        // pull-to-refresh stays off.
        mRV.setLoadMoreEnabled(false)
        mRV.setRefreshEnabled(false)

        mRV.setOnLoadMoreListener {
            if(isOpenLoadMore){
                isOpenLoadMore = false
                mLoadType = 3
                mPresenter?.getScoActiveOemInfoList()
            }
        }

        mPresenter?.getScoActiveOemInfoList()
    }

    /**
     * 初始化Adpter
     */
    private fun initAdapter(){
        mRV.layoutManager = LinearLayoutManager(activity)

        adapter = ObtainAdapter()
        mRV.setIAdapter(adapter)
    }

    override fun getChildPresent(): ObtainPresenter = ObtainPresenter()

    override fun getScoActiveOemInfoListSuccess(data: ScoActiveOemInfoListResponse.ScoActiveOemInfo,isEnd:Boolean) {

        // The parent page gets the same finished event on success, failure, empty and error alike.
        sendRefreshFragmentViewEvent(true)
        MultiStateUtils.toContent(mMSV)

        if(isEnd){
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END
        }else{
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }

        // Types 1 and 2 replace the list with the new page; type 3 appends it to the rows already
        // shown.
        if(mLoadType != 3){
            adapter!!.setNewData(data.scoActiveOemInfoRes)

            if(data.scoActiveOemInfoRes.isEmpty()){
                MultiStateUtils.toEmpty(mMSV)
            }

        }else{
            adapter!!.addData(data.scoActiveOemInfoRes)
        }

    }

    override fun getScoActiveOemInfoListFail(msg: String?) {
        sendRefreshFragmentViewEvent(true)
        showToast(msg)
    }

    override fun getLoadType(): Int = mLoadType

    override fun showLoadingDialog() {
        when(mLoadType){
            1 -> {
                super.showLoadingDialog()
            }

            2 -> {
                mRV?.setRefreshing(true)
            }

            3 -> {
                if(loadMoreFooterView != null){
                    loadMoreFooterView!!.setStatus(LoadMoreFooterView.Status.LOADING)
                }

            }
        }
    }

    override fun closeLoadingDialog() {
        isOpenLoadMore = true
        when(mLoadType){
            1 -> {
                super.closeLoadingDialog()
            }

            2 -> {
                mRV?.setRefreshing(false)

            }

            3 -> {
                if(loadMoreFooterView != null){
                    loadMoreFooterView!!.setStatus(LoadMoreFooterView.Status.GONE)
                }

            }
        }
    }

    fun refreshFragmentView(){
        mLoadType = 1
        mPresenter?.getScoActiveOemInfoList()
    }

    override fun sendRefreshFragmentViewEvent(isFinish: Boolean) {
        val event = ScoreRefreshFragmentEvent()
        // 积分页顶部刷新事件
        event.code = 1000018
        event.refreshFinish = isFinish
        sendEvent(event)
    }

    // Clears any rows still shown so the empty state does not sit over old data.
    override fun showEmpty() {

        if((adapter?.itemCount ?: 0) > 0){
            adapter?.setNewData(null)
        }

        MultiStateUtils.toEmpty(mMSV)
        sendRefreshFragmentViewEvent(true)
    }

    override fun exceptionHandlingLayout() {
        sendRefreshFragmentViewEvent(true)
    }

}
