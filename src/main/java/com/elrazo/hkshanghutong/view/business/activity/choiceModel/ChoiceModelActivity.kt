/*
 * Shows one channel's products as a paged list with pull-to-refresh and load-more, and opens one
 * of two follow-up screens when an item's child view is tapped. Each request goes through
 * ChoiceModelPresenter, which reads this activity's channel code and mLoadType to pick the page,
 * then calls back with a page, a failure message or an empty signal. mLoadType is set before each
 * request, since it decides the loading indicator and whether results replace or extend the list.
 */
package com.elrazo.hkshanghutong.view.business.activity.choiceModel

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.business.BrandProductResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.business.adapter.ChoiceModelAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView

import kotlinx.android.synthetic.main.business_activity_choice_brand.*

class ChoiceModelActivity : BackBaseActivity<ChoiceModelContract.View, ChoiceModelPresenter>(), ChoiceModelContract.View, OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    // The kind of request running: 1 for the first load in initData, 2 for pull-to-refresh, 3 for
    // load-more; the presenter keeps its page counter only when it reads 3.
    private var mLoadType = 0

    private var mShowBottomTxt: String? = null
    private var loadMoreFooterView: LoadMoreFooterView? = null
    // Cleared while a load-more request is in flight. It is set again when that request's
    // loading closes under type 3, or when a refresh starts, so repeated scroll events send one
    // page request at a time.
    private var isOpenLoadMore = true
    private var adapter: ChoiceModelAdapter? = null

    override val channelCode: String
        get() = mChannelCode

    private var mChannelCode: String = ""

    override fun getLoadType(): Int {
        return mLoadType
    }

    override fun onLoadMore() {
        mLoadType = 3
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.getBrandProductInfo(true)
        }
    }

    // Refresh reopens load-more, and type 2 makes the presenter request page 1 again.
    override fun onRefresh() {
        mLoadType = 2
        isOpenLoadMore = true
        mPresenter?.getBrandProductInfo(true)
    }

    override fun showEmpty() {
        if ((adapter?.itemCount ?: 0) > 0) {
            adapter?.setNewData(null)
        }

        MultiStateUtils.toEmpty(mMSV)
    }

    // isEnd comes from the presenter's page check: true turns load-more off and shows the end
    // footer, false keeps load-more on with the footer hidden.
    override fun getBrandProductInfoSuccess(info: BrandProductResponse.BrandProductInfo, isEnd: Boolean) {
        if (isEnd) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }

        // Types 1 and 2 replace the list with the first page and switch to the empty state when it
        // has no rows; type 3 appends the next page.
        if (mLoadType != 3) {
            adapter!!.setNewData(info.resultList)
            if (info.resultList.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            }
        } else {
            adapter!!.addData(info.resultList)
        }
    }

    override fun getBrandProductInfoFail(msg: String?) {
        showToast(msg)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Positions include the two header rows of IRecyclerView
        val info = adapter!!.getItem(position - 2) as BrandProductResponse.BrandProductItemInfo

        // The arrow passes the item's product number and code to goToMachineryActivity; mLL3
        // passes the whole item as a Serializable to goToSeekActiveActivity, both through the
        // shared mDeliveryData bundle.
        when (view!!.id) {
            R.id.mArrowIV -> {
                mDeliveryData?.putString("Choice_model_PRODUCT_SN", info.productNO)
                mDeliveryData?.putString("Choice_model_PRODUCT_CODE", info.productCode)
                NavigationManager.goToMachineryActivity(this, mDeliveryData)
            }
            R.id.mLL3 -> {
                mDeliveryData?.putSerializable("Choice_model_ACTIVE_INFO", info)
                NavigationManager.goToSeekActiveActivity(this, mDeliveryData)
            }
        }
    }

    private fun initAdapter() {
        mRV.setLayoutManager(LinearLayoutManager(this))

        adapter = ChoiceModelAdapter()
        mRV.iAdapter = adapter
        adapter!!.onItemChildClickListener = this
    }

    override fun initListener() {
        super.initListener()

        loadMoreFooterView = mRV.getLoadMoreFooterView() as LoadMoreFooterView?
        mShowBottomTxt?.let { loadMoreFooterView?.setBottomTxt(it) }
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
    }

    override fun initData() {
        super.initData()
        // The adapter must exist before the first request, since the success callback dereferences
        // it with !!.
        initAdapter()
        mLoadType = 1
        mPresenter?.getBrandProductInfo(true)
    }

    override fun initView() {
        super.initView()

        setActionBarCommonTitle("选择商品")
        // Falls back to an empty string when the bundle or key is absent; the presenter sends this
        // value as channelCode.
        mChannelCode = mReceiverData?.getString("Choice_Brand_CHANNEL_CODE").orEmpty()
    }

    override fun getChildPresent(): ChoiceModelPresenter {
        return ChoiceModelPresenter()
    }

    // Picks the indicator by request type: the base dialog for the first load, the refresh header
    // for pull-to-refresh, the footer for load-more; any other type shows nothing.
    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> super.showLoadingDialog()
            2 -> mRV?.setRefreshing(true)
            3 -> loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.LOADING)
        }
    }

    // Mirrors showLoadingDialog; for load-more it also sets isOpenLoadMore again so the next
    // scroll can request another page.
    override fun closeLoadingDialog() {
        when (mLoadType) {
            1 -> super.closeLoadingDialog()
            2 -> mRV?.setRefreshing(false)
            3 -> {
                isOpenLoadMore = true
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            }
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.business_activity_choice_brand
    }
}
