/*
 * Shows the paged device list and tells the presenter which of three load modes is running: 1 for
 * a first or reset load, 2 for pull-to-refresh and 3 for load-more. The presenter reads the mode,
 * code and dates back through this view. It calls showLoadingDialog and closeLoadingDialog around
 * each request, and those pick the indicator by mode. A returned page goes to
 * getActiveDeviceSuccess. The refresh and load-more paths share isOpenLoadMore so that they don't
 * run at the same time.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.hdjd.dbjd.standard

import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.model.data.home.hdcx.ActiveDevicelResponse
import com.elrazo.hkshanghutong.utils.toContent
import com.elrazo.hkshanghutong.utils.toEmpty
import com.elrazo.hkshanghutong.view.home.activity.header.hdjd.dbjd.DbjdActivity
import com.elrazo.hkshanghutong.view.home.adapter.DbjdAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.home_fragment_me.*

class StandardFragment :BaseFragment<StandardContract.View,StandardPresenter>(),StandardContract.View,OnRefreshListener,OnLoadMoreListener {
    private var mShowBottomTxt:String? =null
    private var loadMoreFooterView: LoadMoreFooterView? =null
    // Load mode; the presenter restarts from page 1 for any value other than 3.
    private var mLoadType=1
    private var isOpenLoadMore =true
    private var adapter: DbjdAdapter?=null

    override fun getLoadType(): Int = mLoadType

    override fun onRefresh() {
        // A load-more request is still running, so the refresh spinner is stopped and this refresh
        // is dropped.
        if(!isOpenLoadMore){
            mRV?.isRefreshing=false
            return
        }
        mLoadType=2
        mPresenter?.getActiveDevice(true)
    }

    override fun onLoadMore() {
        mLoadType=3
        // Blocks overlapping load-more requests. The flag is reopened in closeLoadingDialog when a
        // request ends.
        if(isOpenLoadMore){
            isOpenLoadMore=false
            mPresenter?.getActiveDevice(true)
        }
    }

    override fun getLayoutRes(): Int = R.layout.home_fragment_me

    override fun showEmpty() {
        adapter?.let {
            if(it.itemCount>0){
                adapter?.setNewData(null)
            }
        }
        mMSV.toEmpty()
    }

    override fun getActiveDeviceSuccess(it: ActiveDevicelResponse.ActivateDeviceInfo,isTheEnd:Boolean) {
        mMSV.toContent()
        // On the last page, load-more is turned off and the footer shows the end state; otherwise
        // load-more stays enabled for the next page.
        if(isTheEnd){
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        }else{
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }

        // Load-more appends the page to the rows already shown; the other modes replace them, so a
        // reload that returns no rows ends in the empty view.
        when(mLoadType){
            3->{
                adapter!!.addData(it.resultList)
            }

            else ->{
                adapter!!.setNewData(it.resultList)
                if(it.resultList.isEmpty()){
                    mMSV.toEmpty()
                }
            }
        }
    }

    override fun getActiveDeviceFail(msg: String?) {
        showToast(msg)
    }

    override fun getActiveCode(): String? {
        // Assumes the fragment sits in a DbjdActivity; any other host makes this cast throw.
        return (activity as DbjdActivity).activeCode
    }

    override fun getStartTime(): String? {
        // Dashes are stripped so that the presenter can parse both dates as integers and compare
        // them.
        return (activity as DbjdActivity).getStartTime()?.replace("-","")
    }

    override fun getEndTime(): String? {
        return (activity as DbjdActivity).getEndTime()?.replace("-","")
    }

    private fun initAdapter() {
        mRV.layoutManager =LinearLayoutManager(activity)
        // The adapter must exist before the first request in initData, since the success callback
        // dereferences it with !!.
        adapter= DbjdAdapter()
        mRV.iAdapter=adapter
        adapter!!.type= "0"
    }

    override fun initData() {
        super.initData()
        initAdapter()
        mPresenter?.getActiveDevice(true)
    }

    override fun initListener() {
        super.initListener()
        loadMoreFooterView= mRV.loadMoreFooterView as LoadMoreFooterView
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
        mShowBottomTxt?.let {
            loadMoreFooterView?.setBottomTxt(it)
        }
    }
    override fun getChildPresent(): StandardPresenter =  StandardPresenter()

    override fun showLoadingDialog() {
       when(mLoadType){
           1->{
               super.showLoadingDialog()
           }

           2->{
               mRV?.isRefreshing=true
           }

           3->{
               loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.LOADING)
           }
       }
    }

    override fun closeLoadingDialog() {
       // Reopens load-more after any request ends, whatever the mode.
       isOpenLoadMore=true
       when(mLoadType){
           1->{
               super.closeLoadingDialog()
           }

           2->{
               mRV?.isRefreshing=false
           }

           3->{
               isOpenLoadMore=true
               loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
           }
       }
    }


    //以首次加载方式重新请求数据
    fun childLookDataDate(){
        // Mode 1 makes the presenter restart from page 1 and shows the full loading dialog.
        mLoadType=1
        mPresenter?.getActiveDevice(true)
    }

}
