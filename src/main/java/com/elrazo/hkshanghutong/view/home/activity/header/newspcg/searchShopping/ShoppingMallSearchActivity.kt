/*
 * Runs a product search screen. Typing in the search box, tapping the search button, pulling to
 * refresh or scrolling to the end each set a load type and ask the presenter for a page of
 * products. The presenter reads the load type and the search text back through the view methods.
 * It answers with a page, an empty result or an error. The shared mLoadType decides which loading
 * indicator shows and whether results replace or extend the list, while isOpenLoadMore keeps only
 * one load-more request open at a time. Tapping a result posts a search event for that product and
 * closes the screen.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.newspcg.searchShopping

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.home.shoppingMall.ShoppingGoodsResponse
import com.elrazo.hkshanghutong.model.event.ShoppingSearchEvent
import com.elrazo.hkshanghutong.utils.KeyBoardUtils
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.home.adapter.newShoppingAdapter.SearchAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.shopping_mall_search_actviity.*

class ShoppingMallSearchActivity: BackBaseActivity<ShoppingMallSearchContract.View, ShoppingMallSearchPresenter>(), ShoppingMallSearchContract.View, OnLoadMoreListener,
        OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    private var searchAdapter: SearchAdapter? = null

    // 初始化下拉加载更多
    private var loadMoreFooterView: LoadMoreFooterView? = null

    // Load type that the presenter and the loading methods both read. 1 is a typed or button
    // search (full loading dialog, page reset), 2 is pull-to-refresh, and 3 is load more (next
    // page appended).
    private var mLoadType: Int = 1

    private var mShowBottomTxt: String? = null
    // 初始化加载更多开关
    private var isOpenLoadMore: Boolean = true

    private var isSearchText: Boolean? = false

    override fun initView() {
        super.initView()
        // Focuses the search box and opens the keyboard so typing can start at once.
        mSearchEdit.setFocusable(true)
        KeyBoardUtils.openKeybord(mSearchEdit, this)
        mSearchEdit.requestFocus()
    }



    override fun getLayoutID(): Int {
        return R.layout.shopping_mall_search_actviity
    }



    override fun getChildPresent(): ShoppingMallSearchPresenter {
        return ShoppingMallSearchPresenter()
    }

    override fun initData() {
        super.initData()
        mRV.layoutManager = LinearLayoutManager(this)

        searchAdapter = SearchAdapter()

        mRV.setAdapter(searchAdapter)
        searchAdapter?.onItemClickListener = this
        // The footer is taken from the list itself, so later status changes act on the footer the
        // list actually shows.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
        mShowBottomTxt?.let {
            loadMoreFooterView?.setBottomTxt(it)
        }
    }

    override fun initListener() {
        super.initListener()
        mSearchTv.setOnClickListener(this)
        mBack.setOnClickListener(this)
        mSearchEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every edit, including clearing the box, starts a fresh page-1 search with the
                // full loading dialog.
                mLoadType = 1
                isSearchText = mSearchEdit.text.toString().isNotBlank()
                mPresenter?.pageProductList()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }


    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {
            com.pos.fuyu.R.id.mBack -> finish()
            R.id.mSearchTv -> {
                // Sends the same request as a text change, then also closes the keyboard.
                mLoadType = 1
                isSearchText = mSearchEdit.text.toString().isNotBlank()
                mPresenter?.pageProductList()
                KeyBoardUtils.closeKeybord(mSearchEdit, this)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        KeyBoardUtils.closeKeybord(mSearchEdit, this)
    }

    /**
     * 加载更多
     */
    override fun onLoadMore() {
        // Set before the gate check, so even a blocked call makes later loading and results be
        // handled as load more.
        mLoadType = 3
        // Blocks repeat load-more calls until closeLoadingDialog runs and reopens the
        // gate.
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.pageProductList()
        }
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh() {
        mLoadType = 2
        mPresenter?.pageProductList()
    }

    /**
     * 根据刷新类型进行类型转换loading
     */
    override fun showLoadingDialog() {
        when(mLoadType) {
            1-> super.showLoadingDialog()
            2-> mRV?.setRefreshing(true)
            3->loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.LOADING)
        }
    }

    override fun closeLoadingDialog() {
        // The gate is reopened on every close, whatever the load type.
        isOpenLoadMore = true
        when(mLoadType) {
            1-> super.closeLoadingDialog()
            2-> mRV?.setRefreshing(false)
            3-> {
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            }
        }
    }

    override fun getLoadType(): Int? {
        return mLoadType
    }

    override fun getProductName(): String? {
        // Strips all whitespace, so "red  shoe" is sent as "redshoe".
        return mSearchEdit.text.toString().replace("\\s".toRegex(), "")
    }

    override fun getProductTypeUid(): String? {
        return mReceiverData?.getString("mProductTypeUid")
    }

    override fun shoppingGoodsResponseSuccess(goodsInfo: ShoppingGoodsResponse.GoodsInfo, isLastPage: Boolean) {
        // On the last page, load more is switched off and the footer shows the end. Otherwise load
        // more stays on for the next page.
        if (isLastPage) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
        for(pos in 0 until goodsInfo.resultList.size){
            var data =  goodsInfo.resultList.get(pos)
            // Each item gets the raw box text with whitespace kept, unlike the stripped name sent
            // in the request.
            data.changeText =mSearchEdit.text.toString()
        }

        // Types 1 and 2 replace the list with this page. Type 3 appends it below the pages already
        // shown.
        if (mLoadType != 3) {
            searchAdapter?.setNewData(goodsInfo.resultList)
        } else {
            if (isLastPage) loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
            searchAdapter?.addData(goodsInfo.resultList)
        }
        searchAdapter?.notifyDataSetChanged()
        MultiStateUtils.toContent(mMSV)
    }

    override fun shoppingGoodsResponseFail(msg: String?) {
        showToast(msg);
    }

    override fun showEmpty() {
        // Clears old results so they do not stay behind the empty state.
        if ((searchAdapter?.itemCount ?: 0) > 0) {
            searchAdapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        // The chosen item's name and type uid are carried back in the event before the screen
        // closes.
        val info = adapter?.getItem(position) as ShoppingGoodsResponse.GoodsItemInfo

        val event = ShoppingSearchEvent()
        event.code = 22310
        event.productName = info.productName
        event.productTypeUid = info.productTypeUid
        sendEvent(event)

        finish()
    }


}
