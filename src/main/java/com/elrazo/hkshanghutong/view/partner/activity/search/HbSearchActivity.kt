/*
 * Searches entries by phone number and shows them in a list that can be refreshed and paged. Each
 * request path (search button, keyboard action, pull to refresh, load more) first sets mLoadType
 * and then asks HbSearchPresenter to load. The presenter reads that type through getLoadType to
 * choose the page, and this class uses the same type to pick the loading indicator and to decide
 * whether results replace or extend the list. Tapping a row part opens the detail screen or the
 * dialer.
 */
package com.elrazo.hkshanghutong.view.partner.activity.search

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseActivity
import com.elrazo.hkshanghutong.model.data.home.DevelopOfficeDetailResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.home.adapter.DirectAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.activity_hbsearch.*

class HbSearchActivity : BaseActivity<HbSearchContract.View, HbSearchPresenter>(), HbSearchContract.View, TextView.OnEditorActionListener, BaseQuickAdapter.OnItemChildClickListener,OnRefreshListener, OnLoadMoreListener {
    override fun initView() {
        super.initView()

    }
    override fun getChildPresent(): HbSearchPresenter = HbSearchPresenter()
    override fun initListener() {
        super.initListener()
        mIvBack.setOnClickListener(this)
        //搜索
        ivSearch.setOnClickListener(this)
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
        mCedSearch.setOnEditorActionListener(this)
    }
    // Created in initAdapter, called from initData; the !! uses below assume that results and
    // clicks only arrive after that.
    private var adapter: DirectAdapter? = null
    override fun initData() {
        super.initData()
        initAdapter()
    }
    private var loadMoreFooterView: LoadMoreFooterView? = null
    // 1 is a new search with a dialog, 2 is pull to refresh and 3 loads the next page; it must be
    // set before every presenter call.
    private var mLoadType: Int = 1
    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(this)
        loadMoreFooterView = mRV.loadMoreFooterView as? LoadMoreFooterView
        adapter = DirectAdapter()
        mRV.iAdapter = adapter
        adapter!!.onItemChildClickListener = this
    }

    // Type 2 makes the presenter restart at page 1, and the result replaces the list.
    override fun onRefresh() {
        mLoadType = 2
        getMPresenter()?.getDevelopOfficeDetail(true)
    }

    // Type 3 keeps the presenter's current page, which it advanced after the previous success, and
    // the result is appended.
    override fun onLoadMore() {
        mLoadType = 3
        getMPresenter()?.getDevelopOfficeDetail(true)
    }

    // When isTheEnd is true, load more is turned off and the end footer shows; otherwise load more
    // stays on and the footer is hidden.
    override fun getDevelopOfficeDetailSuccess(info: DevelopOfficeDetailResponse.DevelopOfficeDetailInfo, isTheEnd: Boolean) {
        MultiStateUtils.toContent(mMSV)
        if (isTheEnd) {
            mRV.isLoadMoreEnabled = false
            loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END
        } else {
            mRV.isLoadMoreEnabled = true
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }

        // Types 1 and 2 replace the list and only type 3 appends, so ten rows from page 1 plus ten
        // from page 2 make twenty.
        if (mLoadType != 3) {
            adapter!!.setNewData(info.resultList)
            adapter!!.notifyDataSetChanged()
        } else {
            adapter!!.addData(info.resultList)
        }
    }


    override fun getDevelopOfficeDetailFail(msg: String?) {
        showToast(msg)
    }
    override fun getLoadType(): Int = mLoadType
    // Raw text of the search field, which the presenter sends as the phone parameter.
    override fun getPhone(): String = mCedSearch.text.toString()
    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {
            R.id.mIvBack -> finish()
            R.id.ivSearch -> {
                // An empty field gets a toast and no request is made.
                if (!TextUtils.isEmpty(mCedSearch.text.toString())) {
                    mLoadType = 1
                    getMPresenter()?.getDevelopOfficeDetail(true)
                } else {
                    showToast("请输入您要查询的完整手机号")
                }

            }
        }
    }

    // Any editor action starts a new search with the field's current text, and returning true
    // consumes the event.
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        mLoadType = 1
        getMPresenter()?.getDevelopOfficeDetail(true)
        return true
    }

    @SuppressLint("CheckResult")
    override fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, childView: View?, position: Int) {
        // list positions are offset by the refresh header and the header view
        val discoverItemInfo = adapter!!.getItem(position - 2) as DevelopOfficeDetailResponse.DevelopDetailItemInfo
        when (childView?.id) {
            R.id.mLLTrade -> {
                // Passes the tapped entry as a Serializable under "DIRECT_DATA" to the detail
                // screen.
                getMDeliveryData()?.putSerializable("DIRECT_DATA", discoverItemInfo)
                NavigationManager.goToDirectDetailActivity(this, getMDeliveryData())
            }
            R.id.mPhone -> {
                if (!TextUtils.isEmpty(discoverItemInfo.phone)) {
                    // The dialer opens whether or not the permission is granted.
                    RxPermissions(this).
                            request(Manifest.permission.CALL_PHONE).
                            subscribe {
                                try {
                                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + discoverItemInfo.phone))
                                    startActivity(intent)
                                } catch (e: Exception) {
                                }
                            }
                }
            }
        }
    }
    // Picks the indicator by load type: the base dialog for a new search, the refresh spinner for
    // type 2 and the loading footer for type 3.
    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> {
                super.showLoadingDialog()
            }
            2 -> mRV?.isRefreshing = true
            3 -> {
                loadMoreFooterView?.status = LoadMoreFooterView.Status.LOADING
            }
        }
    }


    // Mirrors showLoadingDialog, so each type clears the indicator it started.
    override fun closeLoadingDialog() {
        when (mLoadType) {
            1 -> {
                super.closeLoadingDialog()
            }
            2 -> {
                mRV?.isRefreshing = false
            }
            3 -> {
                loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
            }
        }
    }

    override fun getLayoutID(): Int = R.layout.activity_hbsearch

    override fun showEmpty() {
        // Old rows are cleared first, so a search with no results does not leave the previous list
        // behind the empty state.
        if ((adapter?.itemCount ?: 0) > 0) adapter?.setNewData(null)
        MultiStateUtils.toEmpty(mMSV)
    }
}
