/*
 * Shows a merchant app list under one home menu item, loaded page by page through
 * FooterItemPresenter. The menu passed in is kept in the arguments and provides parentUid.
 * mLoadType records whether a request is the first load (1), a refresh (2) or a load-more (3), and
 * both the presenter and the loading-indicator overrides read it. initListener starts page 1,
 * onLoadMore asks for the next page, and the success callbacks replace or append rows and switch
 * the load-more footer on or off.
 */
package com.elrazo.hkshanghutong.view.home.fragment.footer

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.LazyLoadFragment
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse
import com.elrazo.hkshanghutong.model.data.home.share.SonMenuListResponse
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.home.adapter.FooterListAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.home_fragment_footer_item.*

class FooterItemFragment(homePageMenuInfo : HomePageAppMenuInfoResponse.HomePageMenuInfo? = null) : LazyLoadFragment<FooterItemContract.View, FooterItemPresenter>(), FooterItemContract.View, OnRefreshListener,
    OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {


    //默认是1  1:刷新，2：下拉刷新，3：上拉加载
    private var mLoadType = 1
    //是否请求分页的
    private var isOpenLoadMore = true
    //加载更多的显示方式
    private var loadMoreFooterView: LoadMoreFooterView? = null
    //是否显示底部描述
    private var mShowBottomTxt = ""


    // Created in initAdapter; the success callbacks dereference it with !!, so they rely on
    // initAdapter having run before any result arrives.
    private var adapter : FooterListAdapter? = null

    // Read from the arguments on each access; null when the fragment was built without a menu,
    // which leaves parentUid null.
    private val menuInfo : HomePageAppMenuInfoResponse.HomePageMenuInfo?
        get() = requireArguments().getSerializable("menuInfo") as HomePageAppMenuInfoResponse.HomePageMenuInfo?



    // The menu given to the constructor supplies parentUid for every request. It is kept in the
    // arguments, which the system hands back when it re-creates the fragment through the
    // no-argument constructor.
    init {
        arguments = Bundle().apply { putSerializable("menuInfo", homePageMenuInfo) }
    }

    //获取商户应用列表
    override fun pageBusShopListSuccess(info: PageBusShopListResponse.SonMenuInfo, noMore: Boolean) {

        // noMore is true when the page just loaded is the last one, for example page 3 of
        // totalPage 3; load-more is then turned off and the footer shows its end state.
        if (noMore) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }

        // A load-more result (3) is appended; a first load or refresh replaces the rows, and an
        // empty replacement also goes through showEmpty.
        when (mLoadType) {
            3 -> adapter!!.addData(info.busShopInfoVOList)
            else -> {
                adapter!!.setNewData(info.busShopInfoVOList)
                if (info.busShopInfoVOList.isEmpty()) {
                    showEmpty()
                }
            }
        }

    }

    override fun pageBusShopListFail(msg: String?) {
        showToast(msg)
    }

    override fun getSonMenuListSuccess(info: SonMenuListResponse.SonMenuInfo, noMore: Boolean) {
        if (noMore) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }

        when (mLoadType) {
            3 -> {
                info.apps
            }else -> {

            }
        }
        adapter!!.notifyDataSetChanged()
    }

    override fun getSonMenuListFail(msg: String?) {
        showToast(msg)
    }

    override val parentUid: String?
        get() = menuInfo?.uid

    override val loadType: Int
        get() = mLoadType

    override fun onLoadMore() {
        mLoadType = 3
        // isOpenLoadMore lets only one next-page request run at a time, however often the list
        // reports reaching the bottom.
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.pageBusShopList(true)
        }
    }

    // A refresh requests the sub-menu list rather than the shop list, with mLoadType 2 so the pull
    // spinner serves as the loading indicator.
    override fun onRefresh() {
        mLoadType = 2
        mPresenter?.getSonMenuList(true)
    }

    override fun showEmpty() {
        if ((adapter?.itemCount ?: 0) > 0) {
            adapter?.setNewData(null)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        // The clicked position is shifted by two before reading the data, so position 2 maps to
        // the first shop item; the cast expects a SonMenuItemInfo row.
        val info = adapter?.getItem(position - 2 ) as PageBusShopListResponse.SonMenuItemInfo

        when (view?.id) {
            R.id.mPromote -> {
                mDeliveryData?.putSerializable("HOME_BUSINESS_ITEM_INFO", info)
                NavigationManager.goToSpreadActivity(activity, mDeliveryData)
            }
        }
    }

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(activity)
        adapter = FooterListAdapter()
        mRV.iAdapter = adapter
        adapter?.onItemChildClickListener = this
        mRV.itemAnimator = null
    }

    override fun initData() {
        super.initData()
        initAdapter()
    }

    override fun initListener() {
        //获取
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        //刷新
        mRV.setOnRefreshListener(this)
        //上拉加载
        mRV.setOnLoadMoreListener(this)
        mRV.setRefreshEnabled(false)


        // The first request runs with mLoadType still 1, so the presenter starts from page 1 and
        // the standard loading dialog is used.
        mPresenter?.pageBusShopList(false)
    }


    override fun getChildPresent(): FooterItemPresenter {
        return FooterItemPresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.home_fragment_footer_item
    }

        // The base dialog is used for the first load, the pull spinner for a refresh and the
        // footer's loading state for load-more.
        override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> super.showLoadingDialog()
            2 -> mRV?.setRefreshing(true)
            3 -> loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.LOADING)
        }
    }

    override fun closeLoadingDialog() {
        when (mLoadType) {
            1 -> super.closeLoadingDialog()
            2 -> mRV?.setRefreshing(false)
            // Ending a load-more reopens the isOpenLoadMore gate so the next scroll to the bottom
            // can request another page.
            3 -> {
                isOpenLoadMore = true
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            }
        }
    }



}
