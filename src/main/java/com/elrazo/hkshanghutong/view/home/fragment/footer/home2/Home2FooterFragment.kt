/*
 * Shows shops for one home menu entry in a two-column grid, loading pages through the presenter.
 * The load type field is read in two places. The presenter uses it to pick the page, and the
 * loading callbacks use it to pick an indicator: 1 for the first load, 2 for pull refresh and 3
 * for load more. A successful page replaces or appends adapter data, switches load-more on or off,
 * and shows the more link when there are several pages. Item taps and the more link pass data to
 * other screens through mDeliveryData.
 */
package com.elrazo.hkshanghutong.view.home.fragment.footer.home2

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.LazyLoadFragment
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.home.adapter.HomeMultiItem3Adapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.home_fragment_footer_item.*

class Home2FooterFragment : LazyLoadFragment<Home2FooterContract.View, Home2FooterPresenter>,
    Home2FooterContract.View, OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private var homeMultiItem3Adapter: HomeMultiItem3Adapter? = null
    private var loadMoreFooterView: LoadMoreFooterView? = null
    private var mShowBottomTxt: String? = null
    // 上拉下拉加载类型
    private var mLoadType: Int = 1
    // 滑动底部，只执行一次updata
    private var isOpenLoadMore = true
    // Null when the fragment is built with the no-argument constructor, so getParentUid then
    // returns null.
    private var menuInfo: HomePageAppMenuInfoResponse.HomePageMenuInfo? = null

    constructor() : super()

    constructor(homePageMenuInfo: HomePageAppMenuInfoResponse.HomePageMenuInfo) : super() {
        menuInfo = homePageMenuInfo
    }

    override fun pageBusShopListSuccess(it: PageBusShopListResponse.SonMenuInfo, b: Boolean) {
        MultiStateUtils.toContent(mMSV)
        // When b is true the last page has arrived, so load-more is disabled and the footer shows
        // its end state; otherwise load-more is enabled again.
        if (b) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }

        if (it.totalPage > 1) {
            //有多页时，显示更多按钮
            llMore.visibility = View.VISIBLE
        } else {
            llMore.visibility = View.GONE
        }
        //更改数据
        if (mLoadType != 3) {
            //首次加载或下拉刷新，刷新新数据
            homeMultiItem3Adapter!!.setNewData(it.busShopInfoVOList)
            // An empty first or refreshed page switches to the empty state instead of leaving a
            // blank grid.
            if (it.busShopInfoVOList.isEmpty()) {
                showEmpty()
            }
        } else {
            //加载更多，添加数据
            // Load-more appends, so earlier pages stay in place.
            homeMultiItem3Adapter!!.addData(it.busShopInfoVOList)
        }
    }

    override fun pageBusShopListFail(msg: String?) {
        showToast(msg)
    }

    override fun getParentUid(): String? {
        return menuInfo?.uid
    }

    override fun getLoadType(): Int {
        return mLoadType
    }

    override fun onLoadMore() {
        mLoadType = 3
        if (isOpenLoadMore) {
            isOpenLoadMore = false
        }
    }

    override fun onRefresh() {
        // Type 2 makes the presenter restart from page 1 and makes the loading callbacks drive the
        // refresh spinner.
        mLoadType = 2
        mPresenter?.pageBusShopList(true)
    }

    /**
     * 显示空页面
     */
    override fun showEmpty() {
        // Existing items are cleared only when there are any, and then the multi-state view
        // switches to empty.
        if ((homeMultiItem3Adapter?.itemCount ?: 0) > 0) {
            homeMultiItem3Adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        //判断是否是游客
        if (isTourist()) {
            showGotoLoginDialog()
        } else {
            // The adapter's items must be SonMenuItemInfo, or this cast throws.
            val mSonMenuItemInfo = adapter?.getItem(position) as PageBusShopListResponse.SonMenuItemInfo
            mDeliveryData?.putSerializable("HOME_BUSINESS_ITEM_INFO", mSonMenuItemInfo)
            NavigationManager.goToSpreadActivity(activity, mDeliveryData)
        }
    }

    private fun initAdapter() {
        mRV.layoutManager = GridLayoutManager(context, 2)
        homeMultiItem3Adapter = HomeMultiItem3Adapter()
        mRV.adapter = homeMultiItem3Adapter
        homeMultiItem3Adapter!!.onItemClickListener = this
        // With a null item animator, data changes redraw without item animations.
        mRV.itemAnimator = null
    }

    override fun initData() {
        super.initData()
        //初始化adapter
        initAdapter()
    }

    override fun initListener() {
        // The footer is fetched here, before any request, so the loading callbacks and success
        // handler can set its status.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
        // Both gestures start disabled; load-more is turned on only after a successful page that
        // is not the last.
        mRV.setRefreshEnabled(false)
        mRV.setLoadMoreEnabled(false)

        llMore.setOnClickListener {
            mDeliveryData?.putSerializable("HOME_APP_MENU_INFO_ITEM", menuInfo)
            NavigationManager.goToOnlineApplicationCardActivity(activity, mDeliveryData)
        }
        // The first request runs with load type 1, so the presenter starts at page 1 and the
        // standard loading dialog is shown.
        mPresenter?.pageBusShopList(false)
    }

    override fun getChildPresent(): Home2FooterPresenter {
        // A new presenter is created on each call.
        return Home2FooterPresenter()
    }

    override fun showLoadingDialog() {
        // The current load type selects the indicator: the base dialog, the refresh spinner or the
        // footer's loading state.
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
        // Any finished request sets the load-more flag back to true.
        isOpenLoadMore = true
        when (mLoadType) {
            1 -> {
                super.closeLoadingDialog()
            }
            2 -> {
                mRV?.setRefreshing(false)
            }
            3 -> {
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.home_fragment_footer_item
    }

}
