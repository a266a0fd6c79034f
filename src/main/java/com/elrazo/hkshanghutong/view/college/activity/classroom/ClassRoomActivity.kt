/*
 * Lists classroom items in a pull-to-refresh list that can load more pages, and opens a detail
 * screen for a tapped item. mLoadType records the kind of request in flight: first load (1),
 * refresh (2) or load-more (3). The presenter reads it through getLoadType to choose the page.
 * showLoadingDialog, closeLoadingDialog and getClassroomInfoSuccess branch on it to pick the
 * loading indicator and to replace or append rows. initListener wires the list listeners and then
 * issues the first request while the type is still 1.
 */
package com.elrazo.hkshanghutong.view.college.activity.classroom

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.college.ClassRoomInfoResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.college.adapter.ClassRoomAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView

import kotlinx.android.synthetic.main.college_activity_class_room.*

class ClassRoomActivity : BackBaseActivity<ClassRoomContract.View, ClassRoomPresenter>(),
        ClassRoomContract.View, OnRefreshListener , OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    // Taken from mRV in initListener; until then it is null, which is why every use goes through
    // ?.
    private var loadMoreFooterView: LoadMoreFooterView? = null
    private var adapter: ClassRoomAdapter ?= null
    private var mShowBottomTxt : String? = null
    private var mLoadType: Int = 1//加载类型 1 普通 2 刷新 3 加载更多
    // Blocks a second load-more request until closeLoadingDialog runs with type 3, or a refresh
    // starts.
    private var isOpenLoadMore: Boolean = true

    // Switches to content first, then sets the footer: isTheEnd turns load-more off and shows the
    // end marker, otherwise load-more is turned back on. With type 3 the page is appended; with 1
    // or 2 it replaces the list, and an empty replacement switches to the empty state.
    override fun getClassroomInfoSuccess(it: ClassRoomInfoResponse.ClassRoomInfo,isTheEnd:Boolean) {
        MultiStateUtils.toContent(mMSV)

        if(isTheEnd) {
            mRV.isLoadMoreEnabled = false
            loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END
        }else{
            mRV.isLoadMoreEnabled = true
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }

        when(mLoadType){
            3->{
                adapter!!.addData(it.resultList)
            }
            else->{
                adapter!!.setNewData(it.resultList)
                if(it.resultList.isEmpty()){
                    MultiStateUtils.toEmpty(mMSV)
                }
            }
        }
    }

    override fun getClassroomInfoFail(msg: String?) {
        showToast(msg)
    }


    // The type is set to 3 before the guard is checked, so a skipped call still leaves
    // closeLoadingDialog on its load-more branch for the request already in flight.
    override fun onLoadMore() {
        mLoadType = 3
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.getClasssroomInfo(true)
        }
    }

    // Reopens the load-more guard and requests again; since the type is 2, the presenter restarts
    // at page 1.
    override fun onRefresh() {
        mLoadType = 2
        isOpenLoadMore = true
        mPresenter?.getClasssroomInfo(true)
    }

    override fun getLoadType(): Int {
        return mLoadType
    }


    // Type 1 uses the base full-screen dialog, type 2 the list's refresh header and type 3 the
    // footer's loading state.
    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> super.showLoadingDialog()
            2 -> mRV?.isRefreshing = true
            3 -> loadMoreFooterView?.status = LoadMoreFooterView.Status.LOADING
        }
    }

    override fun closeLoadingDialog() {
        when (mLoadType) {
            1 -> super.closeLoadingDialog()
            2 -> mRV?.isRefreshing = false
            3 -> {
                // Only the load-more branch releases the guard set in onLoadMore, letting the next
                // scroll to the bottom trigger a request.
                isOpenLoadMore = true
                loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
            }
        }
    }

    override fun showEmpty() {
        // Empties the adapter before the empty state is shown, so no old rows remain from an
        // earlier page.
        if((adapter?.itemCount?:0) > 0){
            adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    //item click
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The click position is shifted down by 2 before the adapter lookup. The item is then
        // stored in mDeliveryData under COLLEGE_CLASS_ROOM_DETAIL_INFO for the detail screen to
        // read.
        val itemInfo = adapter?.getItem(position-2) as ClassRoomInfoResponse.ClassRoomItemInfo
        mDeliveryData?.putSerializable("COLLEGE_CLASS_ROOM_DETAIL_INFO",itemInfo)
        NavigationManager.goToClassRoomDetailActivity(this@ClassRoomActivity, mDeliveryData)
    }

    //初始化adapter
    private fun initAdapter(){
        // Called from initData, so the adapter exists before initListener starts the first
        // request.
        mRV.layoutManager = LinearLayoutManager(this)
        adapter = ClassRoomAdapter()
        mRV.iAdapter = adapter
        adapter?.onItemClickListener = this
    }
    override fun getLayoutID(): Int {
        return com.elrazo.hkshanghutong.R.layout.college_activity_class_room
    }

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("学院课堂")
        initAdapter()
    }

    override fun initListener() {
        super.initListener()
        // Casts the list's footer to the app's LoadMoreFooterView so its status and bottomTxt can
        // be set.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView
        //加载尾部文字内容
        if (mShowBottomTxt != null && loadMoreFooterView != null) {
            loadMoreFooterView?.bottomTxt = mShowBottomTxt!!
        }
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
        // Runs with mLoadType still 1, so this first load shows the full-screen loading dialog.
        mPresenter?.getClasssroomInfo(true)
    }

    override fun getChildPresent(): ClassRoomPresenter {
        return ClassRoomPresenter()
    }
}
