/*
 * Shows a paged list of red envelopes with pull-to-refresh and load-more, and renders the
 * callbacks from RedEnvelopes2Presenter. Refresh and load-more set mLoadType before each request.
 * The presenter reads it through getLoadType to decide whether to restart at page one, and the
 * success callback reads it again to append or replace rows. redEnvelopesResponseS mirrors the
 * adapter's rows so item clicks can find the tapped entry.
 */
package com.elrazo.hkshanghutong.view.voucher.fragment.voucher2

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.model.data.voucher.RedEnvelopesResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.voucher.adapter.RedEnvelopes2Adapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.fragment_red_envelopes_list.*

class RedEnvelopes2Fragment : BaseFragment<RedEnvelopes2Contract.View, RedEnvelopes2Presenter>(), RedEnvelopes2Contract.View,BaseQuickAdapter.OnItemClickListener,OnLoadMoreListener,OnRefreshListener,BaseQuickAdapter.OnItemChildClickListener {

    private var redEnvelopes1Adapter: RedEnvelopes2Adapter? = null
    // Load mode is 1 before any request, 2 for refresh and 3 for load-more; only 3 keeps the
    // presenter's page and makes results append.
    private var mLoadType = 1
    var isRefresh = false
    private var mShowBottomTxt :String? = null
    // Kept in step with the adapter data so click positions map to entries; it is null until
    // initAdapter runs, so earlier calls on it do nothing.
    var redEnvelopesResponseS :ArrayList<RedEnvelopesResponse.RedEnvelopesResponseMessage>? = null
    private var loadMoreFooterView: LoadMoreFooterView? = null
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        // positions are offset by the list's two header rows
        val redEnvelopesResponseMessage = redEnvelopesResponseS?.get(position-2)
        // Only entries whose busUid is empty open the detail screen; the amount, channel name and
        // uid travel in the delivery bundle.
        if(TextUtils.isEmpty(redEnvelopesResponseMessage?.busUid)){
            getMDeliveryData()?.putString("reachAmt",redEnvelopesResponseMessage?.reachAmt)
            getMDeliveryData()?.putString("channelCodeName",redEnvelopesResponseMessage?.channelCodeName)
            getMDeliveryData()?.putString("UID",redEnvelopesResponseMessage?.uid)
            NavigationManager.goToRedEnvelopesDetailActivityy(activity as Context,getMDeliveryData())
        }

    }

    override fun getRedEnvelopesListSuccess(it: RedEnvelopesResponse.RedEnvelopesInfo, finish: Boolean) {
        MultiStateUtils.toContent(mMSV)
        // When finish is true the last page has arrived, so load-more is switched off and the
        // footer shows the end; otherwise more pages can be pulled.
        if (finish) {
            mRV.isLoadMoreEnabled = false
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)


        } else {
            mRV.isLoadMoreEnabled = true
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
        mRV.isRefreshing = false
        when (mLoadType) {
            // Load-more appends the page to both the adapter and the mirror list.
            3 -> {
                val it = it.resultList
                redEnvelopes1Adapter!!.addData(it)
                redEnvelopesResponseS?.addAll(it)
            }
            else -> {
                // Refresh or first load replaces all rows, and an empty first page switches to the
                // empty state.
                redEnvelopes1Adapter!!.setNewData(it.resultList)
                redEnvelopesResponseS?.clear()
                redEnvelopesResponseS?.addAll(it.resultList)
                if (it.resultList.isEmpty()){
                    MultiStateUtils.toEmpty(mMSV)
                }
            }
        }

    }

    override fun getRedEnvelopesListFail(it: RedEnvelopesResponse.RedEnvelopesInfo) {
        // Only stops the refresh spinner; rows already shown stay as they are.
        mRV.isRefreshing = false
        showToast(it.msg)
    }

    override fun initData() {
        super.initData()
        initAdapter()
    }

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(context)
        redEnvelopes1Adapter = RedEnvelopes2Adapter()
        mRV.iAdapter = redEnvelopes1Adapter
        redEnvelopesResponseS = ArrayList()
        redEnvelopes1Adapter?.onItemClickListener = this
        redEnvelopes1Adapter?.onItemChildClickListener = this

    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_red_envelopes_list
    }

    override fun initListener() {
        super.initListener()
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
        // Custom footer text is applied only when one has been set.
        mShowBottomTxt?.let {
            loadMoreFooterView?.setBottomTxt(it)
        }
    }

    override fun getChildPresent(): RedEnvelopes2Presenter {
        return RedEnvelopes2Presenter()
    }


    override fun onRefresh() {
        mLoadType = 2
        mPresenter?.getRedEnvelopesList()
    }

    override fun onLoadMore() {
        mLoadType = 3
        mPresenter?.getRedEnvelopesList()
    }

    override fun showEmpty() {
        // Clears rows only when there are some, then shows the empty state.
        if (redEnvelopes1Adapter?.itemCount ?: 0 > 0) {
            redEnvelopes1Adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
        mRV.isRefreshing = false
    }

    override fun getLoadType(): Int = mLoadType


    override fun onResume() {
        super.onResume()
        isRefresh = false
        // Each resume reloads from page one and sets the flag so that later visibility changes
        // also reload.
        isRefresh = true
        onRefresh()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Becoming visible refreshes only after a resume has set isRefresh.
            if (isRefresh)
                onRefresh()
        }
    }
}
