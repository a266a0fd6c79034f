/*
 * Shows one business category's shops in a two-column grid with pull-to-refresh and paged
 * load-more. mLoadType records whether the current request is the first load, a refresh or a
 * load-more. The presenter reads it to choose the page, and the fragment reads it to pick the
 * loading indicator and to replace or append the adapter data. Each successful page also updates
 * the host SecondaryMenuActivity's title, business uid and share button, so the fragment must be
 * hosted by that activity. Row and promote taps forward the tapped item to the spread screen
 * through mDeliveryData.
 */
package com.elrazo.hkshanghutong.view.home.fragment.business

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.LazyLoadFragment
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse
import com.elrazo.hkshanghutong.model.data.home.share.SonMenuListResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.home.activity.more.level.SecondaryMenuActivity
import com.elrazo.hkshanghutong.view.home.adapter.BusinessListAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView.Status
import kotlinx.android.synthetic.main.home_fragment_business_item.*

class BusinessItemFragment(homePageMenuInfo: HomePageAppMenuInfoResponse.HomePageMenuInfo) :
    LazyLoadFragment<BusinessItemContract.View, BusinessItemPresenter>(), BusinessItemContract.View,
    OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.OnItemClickListener {


    /**
     * 二级菜单参数对象
     */
    private var menuInfo: HomePageAppMenuInfoResponse.HomePageMenuInfo? = null

    // Sent with every request. The init block at the end of the class sets menuInfo from the
    // constructor argument, and it runs after the field initializers, so the value is non-null
    // once the fragment is built.
    override fun getParentUid(): String? = menuInfo?.uid

    private var mShowBottomTxt: String? = null

    /**
     * 加载类型   1 第一次     2 刷新    3 加载更多
     */
    private var mLoadType = 1
    override fun getLoadType(): Int = mLoadType

    /**
     * 是否开启"加载更多"功能
     */
    private var isOpenLoadMore = true

    // Drops any rows already shown before switching to the empty state, so a refresh that returns
    // nothing does not leave old shops behind the empty view.
    override fun showEmpty() {
        if ((adapter?.itemCount ?: 0) > 0) {
            adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    private fun initAdapter() {
        // Two shops per row.
        mRV.layoutManager = GridLayoutManager(activity, 2)
        adapter = BusinessListAdapter()
        mRV.iAdapter = adapter
        adapter?.onItemChildClickListener = this
        adapter?.onItemClickListener = this
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        super.initData()
        initAdapter()
    }

    /**
     * 初始化监听
     */
    override fun initListener() {

        // The footer is fetched before the listeners are set and the first request is made, since
        // the success and loading callbacks set its status.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView

        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)

        // mLoadType is still FIRST here, so the presenter starts at page 1 and the full loading
        // dialog is used.
        mPresenter?.pageBusShopList(true)
    }

    override fun getChildPresent(): BusinessItemPresenter = BusinessItemPresenter()

    override fun getLayoutRes(): Int = R.layout.home_fragment_business_item

    override fun pageBusShopListSuccess(it: PageBusShopListResponse.SonMenuInfo, isEnd: Boolean) {
        (activity as SecondaryMenuActivity).refreshTitle(it.parentMenuName)
        (activity as SecondaryMenuActivity).refreshBusUid(it.busUid)
        // The elvis binds before the comparison, so a null or empty URL gives 0 and the share
        // button stays hidden.
        if (it.busShareUrl?.length?: 0 > 0){
            (activity as SecondaryMenuActivity).showShareButton(it.busShareUrl)
        }

        MultiStateUtils.toContent(mMSV)
        // On the last page, load-more is turned off and the footer shows the end marker. Otherwise
        // the footer is hidden and further scrolling can load the next page.
        if (isEnd) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.status = Status.THE_END
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.status = Status.GONE
        }

        // First load and refresh replace the list, while load-more appends. An empty first page
        // overrides the content state set above with the empty state.
        when (mLoadType) {

            REFRESH, FIRST -> {
                adapter!!.setNewData(it.busShopInfoVOList)
                if (it.busShopInfoVOList.isEmpty()) {
                    MultiStateUtils.toEmpty(mMSV)
                }
            }
            MORE -> {
                adapter!!.addData(it.busShopInfoVOList)
            }
        }
    }

    override fun pageBusShopListFail(msg: String?) {
        showToast(msg)
    }

    // Mirrors the shop-list callback for the sub-menu response, but only updates the title, share
    // button, footer and empty state. The apps list is only checked for emptiness.
    override fun getSonMenuListSuccess(it: SonMenuListResponse.SonMenuInfo, isEnd: Boolean) {
        (activity as SecondaryMenuActivity).refreshTitle(it.parentMenuName)
        if (it.busShareUrl?.length?: 0 > 0){
            (activity as SecondaryMenuActivity).showShareButton(it.busShareUrl)
        }
        MultiStateUtils.toContent(mMSV)
        if (isEnd) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.status = Status.THE_END
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.status = Status.GONE
        }
        when (mLoadType) {
            REFRESH, FIRST -> {
                if (it.apps.isEmpty()) {
                    MultiStateUtils.toEmpty(mMSV)
                }
            }
        }
    }

    override fun getSonMenuListFail(msg: String?) {
        showToast(msg)
    }

    override fun onRefresh() {
        mLoadType = REFRESH
        // REFRESH makes the presenter reset to page 1 and the result replace the list.
        mPresenter?.pageBusShopList(true)
    }

    // The flag blocks overlapping page requests from repeated scroll events. closeLoadingDialog
    // sets it back.
    override fun onLoadMore() {
        // The presenter reads MORE to keep its page counter instead of resetting it to 1.
        mLoadType = MORE
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.pageBusShopList(true)
        }
    }

    // Picks the indicator by load type: the full dialog only for the first load, the pull spinner
    // for refresh, and the footer's loading status for load-more.
    override fun showLoadingDialog() {
        when (mLoadType) {
            FIRST -> super.showLoadingDialog()
            REFRESH -> mRV?.setRefreshing(true)
            MORE -> {
                loadMoreFooterView?.status = Status.LOADING
            }
        }
    }

    override fun closeLoadingDialog() {
        // Reset before the branch so load-more is re-armed whatever the load type.
        isOpenLoadMore = true
        when (mLoadType) {
            FIRST -> super.closeLoadingDialog()
            REFRESH -> mRV?.setRefreshing(false)
            MORE -> {
                loadMoreFooterView?.status = Status.GONE
            }
        }
    }

    private var loadMoreFooterView: LoadMoreFooterView? = null
    private var adapter: BusinessListAdapter? = null

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The clicked position is shifted back by two before lookup, so list item 0 is read for
        // click position 2. Client type "1" or an empty string opens the spread screen with the
        // item; any other type is ignored.
        val item = adapter!!.getItem(position-2) as PageBusShopListResponse.SonMenuItemInfo
        when (item.clientType) {
            "1", "" -> {
                mDeliveryData?.putSerializable("HOME_BUSINESS_ITEM_INFO", item)
                NavigationManager.goToSpreadActivity(activity, mDeliveryData)
            }
        }

    }


    // Only the mPromote child reacts, and only for client type "1". Unlike a row tap, an empty
    // client type does nothing here.
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // 列表数据来自 busShopInfoVOList
        val item = adapter!!.getItem(position-2) as PageBusShopListResponse.SonMenuItemInfo
        when (view?.id) {
            R.id.mPromote -> {
                when (item.clientType) {
                    "1" -> {
                        mDeliveryData?.putSerializable("HOME_BUSINESS_ITEM_INFO", item)
                        NavigationManager.goToSpreadActivity(activity, mDeliveryData)
                    }
                }

            }
        }

    }


    companion object {
        /**
         * MORE must stay 3 because the presenter compares getLoadType() with the literal 3.
         */
        private const val FIRST = 1
        private const val REFRESH = 2
        private const val MORE = 3
    }


    init {
        this.menuInfo = homePageMenuInfo
    }
}
