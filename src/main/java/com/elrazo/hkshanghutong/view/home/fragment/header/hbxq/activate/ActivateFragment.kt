/*
 * Shows a paged list of merchants in which each row is one device of a merchant, loaded lazily on
 * first display. initData builds the adapter and asks the presenter for the first page.
 * Pull-to-refresh and load-more set mLoadType before calling the same presenter method. The
 * presenter reads mLoadType through getLoadType to decide whether to restart at page 1.
 * showLoadingDialog and closeLoadingDialog use the same value to choose which progress indicator
 * to toggle. Results come back through the contract callbacks and are flattened by assemblingData
 * into the list that was handed to the adapter.
 */
package com.elrazo.hkshanghutong.view.home.fragment.header.hbxq.activate

import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.IRecyclerView
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.LazyLoadFragment
import com.elrazo.hkshanghutong.model.data.home.ActivateResponse
import com.elrazo.hkshanghutong.model.data.home.MerchantResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.home.activity.header.hbxq.HbxqActivity
import com.elrazo.hkshanghutong.view.home.adapter.ActivateAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import com.kennyc.view.MultiStateView

class ActivateFragment : LazyLoadFragment<ActivateContract.View, ActivatePresenter>(),
        ActivateContract.View, OnRefreshListener, OnLoadMoreListener {

    private val list = arrayListOf<ActivateResponse.ActivateInfo>()
    private var adapter: ActivateAdapter? = null
    /**
     * Load type: 1 is the first load, 2 is pull-to-refresh and 3 is load-more.
     */
    private var mLoadType = 1
    /**
     * Blocks a second load-more request while one is running. onLoadMore clears it, and
     * closeLoadingDialog sets it back for types 2 and 3.
     */
    private var isOpenLoadMore = true
    /**
     * Sent as the merOpenStatus request parameter. Nothing in this class changes it from "0".
     */
    private var merOpenStatus = "0"
    private var loadMoreFooterView: LoadMoreFooterView? = null
    /**
     * Applied to the footer in initListener only when it is non-null. This class never assigns it.
     */
    private var mShowBottomTxt: String? = null


    override fun getLoadType(): Int {
        return mLoadType
    }

    override fun showEmpty() {
        // The list is cleared in place because it is the same object given to the adapter in
        // initAdapter. setNewData then redraws the empty list before the empty state is shown.
        if (adapter?.itemCount ?: 0 > 0) {
            list.clear()
            adapter?.setNewData(list)
        }
        MultiStateUtils.toEmpty(requireView().findViewById<MultiStateView>(R.id.mMSV))
    }

    override fun getMerchantListSuccess(it: MerchantResponse.MerchantInfo, b: Boolean) {
        //设置上拉加载底部布局
        if (b) {
            requireView().findViewById<IRecyclerView>(R.id.mRV).setLoadMoreEnabled(false)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            requireView().findViewById<IRecyclerView>(R.id.mRV).setLoadMoreEnabled(true)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
        //处理列表数据
        if (mLoadType != 3) {
            if (it.resultList.isNotEmpty()) {
                list.clear()
                assemblingData(it.resultList)
            } else {
                MultiStateUtils.toEmpty(requireView().findViewById<MultiStateView>(R.id.mMSV))
            }
        } else {
            assemblingData(it.resultList)
        }
    }

    private fun assemblingData(resultList: List<MerchantResponse.MerchantItemInfo>) {
        for (index in 0 until resultList.size) {
            // Each device becomes one row, and a merchant with no devices (or a null deviceList)
            // still gets one row with an empty SN. For example, merchants with 2 and 0 devices give
            // 3 rows.
            if (resultList[index].deviceList?.isNotEmpty() == true) {
                for (num in 0 until resultList[index].deviceList!!.size) {
                    val activateInfo = ActivateResponse.ActivateInfo(
                            resultList[index].mbrName,
                            resultList[index].developDate,
                            resultList[index].deviceList!![num].productSN)
                    list.add(activateInfo)
                }
            } else {
                val activateInfo = ActivateResponse.ActivateInfo(
                        resultList[index].mbrName,
                        resultList[index].developDate, "")
                list.add(activateInfo)
            }
        }
        // adapter!! depends on initAdapter having run, which initData does before its first
        // request.
        adapter!!.notifyDataSetChanged()
    }

    override fun getMerchantListFail(msg: String?) {
        showToast(msg)
    }

    override fun getSonOfficeCode(): String? {
        // The cast throws if the fragment is hosted by any activity other than HbxqActivity.
        // getDevelopType below has the same requirement.
        return (activity as HbxqActivity).sonOfficeCode
    }

    override fun getMerOpenStatus(): String {
        return merOpenStatus
    }

    override fun getDevelopType(): String? {
        return (activity as HbxqActivity).developType
    }

    override fun getLayoutRes(): Int {
        return R.layout.home_fragment_activate
    }

    override fun getChildPresent(): ActivatePresenter {
        return ActivatePresenter()
    }

    //------------ RecyclerView初始配置 start------------
    private fun initAdapter() {
        requireView().findViewById<IRecyclerView>(R.id.mRV).layoutManager = LinearLayoutManager(activity)
        adapter = ActivateAdapter()
        adapter!!.setNewData(list)
        requireView().findViewById<IRecyclerView>(R.id.mRV).setIAdapter(adapter)
    }
    //------------ RecyclerView初始配置 end------------

    //------------ 页面刷新监听 start------------
    override fun onLoadMore() {
        mLoadType = 3
        // Only one load-more request can be in flight at a time. isOpenLoadMore is set again in
        // closeLoadingDialog for type 3.
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            getMPresenter()?.getMerchantList(true)
        }
    }

    override fun onRefresh() {
        mLoadType = 2
        // Refresh has no guard. Because the type is not 3, the presenter restarts from page 1.
        getMPresenter()?.getMerchantList(true)
    }
    //------------ 页面刷新监听 end------------

    //------------ 初始化数据 start------------
    override fun initData() {
        super.initData()
        initAdapter()
        // The first request runs with mLoadType 1, so showLoadingDialog falls through to the base
        // dialog.
        getMPresenter()?.getMerchantList(true)
    }
    //------------ 初始化数据 end------------

    override fun initListener() {
        super.initListener()
        //底部上拉加载布局
        loadMoreFooterView = requireView().findViewById<IRecyclerView>(R.id.mRV).loadMoreFooterView as LoadMoreFooterView?
        //监听下拉刷新
        requireView().findViewById<IRecyclerView>(R.id.mRV).setOnRefreshListener(this)
        //监听上拉加载
        requireView().findViewById<IRecyclerView>(R.id.mRV).setOnLoadMoreListener(this)
        //设置底部加载更多显示文本
        mShowBottomTxt?.let {
            loadMoreFooterView?.setBottomTxt(it)
        }

    }

    //==================== 调度刷新父控件 start ====================
    override fun showLoadingDialog() {
        // Refresh uses the pull-down spinner, load-more uses the footer's loading state, and the
        // first load uses the base dialog. Any other type shows nothing.
        when (mLoadType) {
            2 -> this.requireView().findViewById<IRecyclerView>(R.id.mRV)?.setRefreshing(true)
            3 -> loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.LOADING)
            1 -> super.showLoadingDialog()
        }
    }

    override fun closeLoadingDialog() {
        // Both refresh and load-more re-enable load-more when they finish. Type 1 leaves
        // isOpenLoadMore unchanged.
        when (mLoadType) {
            2 -> {
                isOpenLoadMore = true
                this.requireView().findViewById<IRecyclerView>(R.id.mRV)?.setRefreshing(false)
            }
            3 -> {
                isOpenLoadMore = true
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            }
            1 -> super.closeLoadingDialog()
        }
    }
    //==================== 调度刷新父控件 end ====================
}
