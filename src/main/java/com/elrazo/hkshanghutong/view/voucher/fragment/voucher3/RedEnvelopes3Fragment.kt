/*
 * Shows a paged red envelope list in a refreshable recycler view and passes clicks on opened
 * envelopes to the detail screen. A refresh sets the load type to 2 and a load-more sets it to 3.
 * The presenter reads this through getLoadType to decide whether to restart from page one. On
 * success, load types other than 3 replace the adapter data and type 3 appends to it.
 * redEnvelopesResponseS mirrors the adapter rows so click positions can be resolved. initAdapter
 * must run before any result arrives, because the success callback force-unwraps the adapter.
 */
package com.elrazo.hkshanghutong.view.voucher.fragment.voucher3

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

class RedEnvelopes3Fragment : BaseFragment<RedEnvelopes3Contract.View, RedEnvelopes3Presenter>(), RedEnvelopes3Contract.View,
    BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener, OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    // Mirrors the adapter contents and is kept in step with every setNewData and addData call.
    var redEnvelopesResponseS: ArrayList<RedEnvelopesResponse.RedEnvelopesResponseMessage>? = null

    private var loadMoreFooterView: LoadMoreFooterView? = null


    // Holds 1 before any refresh, 2 after a refresh and 3 after a load-more.
    private var mLoadType = 1

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // list positions are offset by the refresh header and the wrapper header
        val redEnvelopesResponseMessage = redEnvelopesResponseS?.get(position - 2)
        mDeliveryData?.putString("UID", redEnvelopesResponseMessage?.uid)

        // Only entries whose isOpened is "1" navigate. For other entries the UID is stored but no
        // screen opens.
        val opened = redEnvelopesResponseS?.get(position - 2)?.isOpened
        if (opened == "1") {
            mDeliveryData?.putString("reachAmt", redEnvelopesResponseMessage?.reachAmt)
            mDeliveryData?.putString("channelCodeName", redEnvelopesResponseMessage?.channelCodeName)
            NavigationManager.goToRedEnvelopesDetailActivityy(activity, mDeliveryData)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    var isRefresh: Boolean = false
    override fun getRedEnvelopesListSuccess(it: RedEnvelopesResponse.RedEnvelopesInfo, b: Boolean) {
        MultiStateUtils.toContent(mMSV)
        // A true flag means the presenter reached the last page, so load-more is switched off and
        // the footer shows the end state.
        if (b) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
        mRV.setRefreshing(false)
        // Initial and refresh loads replace the rows. For example, a refresh that returns 10 items
        // leaves exactly those 10 in both the adapter and the mirror list.
        if (mLoadType != 3) {
            redEnvelopes1Adapter!!.setNewData(it.resultList)
            redEnvelopesResponseS?.clear()
            redEnvelopesResponseS?.addAll(it.resultList)
            // An empty first page switches the state view to empty after content was shown above.
            if (it.resultList.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            }
        } else {
            // A load-more only appends, so an empty page leaves the existing rows and content
            // state as they are.
            redEnvelopes1Adapter!!.addData(it.resultList)
            redEnvelopesResponseS?.addAll(it.resultList)
        }
    }

    override fun getRedEnvelopesListFail(it: RedEnvelopesResponse.RedEnvelopesInfo) {
        // A failure only stops the refresh spinner and shows the server message. The rows and the
        // load type stay unchanged.
        mRV.setRefreshing(false)
        showToast(it.msg)
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_red_envelopes_list
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        super.initData()
        initAdapter()
    }


    private var redEnvelopes1Adapter: RedEnvelopes2Adapter? = null

    private fun initAdapter() {
        mRV.setLayoutManager(LinearLayoutManager(context))
        redEnvelopes1Adapter = RedEnvelopes2Adapter()
        mRV.setIAdapter(redEnvelopes1Adapter)
        // The mirror list is created here. Until then, the safe calls on it in the callbacks do
        // nothing.
        redEnvelopesResponseS = ArrayList()
        redEnvelopes1Adapter?.setOnItemClickListener(this)
        redEnvelopes1Adapter?.onItemChildClickListener = this
    }

    /**
     * 初始化监听
     */
    override fun initListener() {
        super.initListener()
        // Kept so the success callback can switch the footer between GONE and THE_END.
        loadMoreFooterView = mRV.getLoadMoreFooterView() as LoadMoreFooterView?
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
        mShowBottomTxt?.let {
            loadMoreFooterView?.setBottomTxt(it)
        }
    }

    override fun getChildPresent(): RedEnvelopes3Presenter? {
        return RedEnvelopes3Presenter()
    }


    override fun onRefresh() {
        mLoadType = 2
        getMPresenter()?.getRedEnvelopesList()
    }

    /**
     * 底部TV
     */
    private var mShowBottomTxt: String? = null


    override fun onLoadMore() {
        mLoadType = 3
        getMPresenter()?.getRedEnvelopesList()
    }

    override fun showEmpty() {
        // The adapter is cleared only when it has rows, then the empty state is shown.
        if (redEnvelopes1Adapter?.itemCount ?: 0 > 0) {
            redEnvelopes1Adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
        mRV.setRefreshing(false)
    }

    override fun getLoadType(): Int {
        return mLoadType
    }

    // Every resume triggers a refresh and sets isRefresh, so a later visibility change also
    // reloads.
    override fun onResume() {
        super.onResume()
        isRefresh = false
        if (0 == 0) {
            isRefresh = true
            onRefresh()

        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Reloads only when the fragment becomes visible after at least one resume.
        if (isVisibleToUser && isRefresh) {
            onRefresh()

        }
    }

}
