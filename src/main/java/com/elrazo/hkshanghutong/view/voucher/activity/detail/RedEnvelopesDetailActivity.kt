/*
 * Shows the detail rows of one coupon, whose UID comes from the received data. initData builds the
 * pull-to-refresh list with load-more off, attaches the adapter, asks the presenter to fetch and
 * shows the content state. The presenter answers with a success or a fail callback, and each one
 * ends the refresh spinner. Each pull repeats the same fetch.
 */
package com.elrazo.hkshanghutong.view.voucher.activity.detail

import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.OnRefreshListener
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.voucher.RedEnvelopesDetailResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.voucher.adapter.RedEnvelopesDetailAdapter
import kotlinx.android.synthetic.main.activity_red_envelopes_detail.*

class RedEnvelopesDetailActivity : BackBaseActivity<RedEnvelopesDetailContract.View, RedEnvelopesDetailPresenter>(), RedEnvelopesDetailContract.View, OnRefreshListener {

    // Falls back to "0" when there is no received data or no UID key. The presenter sends this
    // value as cpnUid.
    override val uid: String
        get() = getMReceiverData()?.getString("UID")?:"0"

    private var reachAmt = ""

    private var redEnvelopesDetailAdapter: RedEnvelopesDetailAdapter? = null

    private var channelCodeName = ""

    override fun getLayoutID() = R.layout.activity_red_envelopes_detail

    override fun initData() {
        super.initData()
        window.setBackgroundDrawable(null)
        setActionBarCommonTitle("明细")
        reachAmt = getMReceiverData()?.getString("reachAmt") ?: ""
        channelCodeName= getMReceiverData()?.getString("channelCodeName")?: ""
        initAdapter()
    }

    override fun initListener() {
        super.initListener()
        mRV.setOnRefreshListener(this)

    }

    override fun getChildPresent(): RedEnvelopesDetailPresenter {
        return RedEnvelopesDetailPresenter()
    }


    private fun initAdapter() {
        mRV.isLoadMoreEnabled = false
        mRV.layoutManager = LinearLayoutManager(this)
        // The adapter is created before the request below is sent, and the !! in the success
        // callback relies on that order.
        redEnvelopesDetailAdapter = RedEnvelopesDetailAdapter().apply {
            mRV.setIAdapter(this)
        }
        mPresenter?.getRedEnvelopesDetail()
        MultiStateUtils.toContent(mMSV)
    }

    override fun getRedEnvelopesDetailSuccess(it: RedEnvelopesDetailResponse.RedEnvelopesInfo) {
        // Every result replaces all rows, and an empty list switches to the empty state.
        redEnvelopesDetailAdapter!!.setNewData(it.resultList)
        if(it.resultList.isEmpty()){
            MultiStateUtils.toEmpty(mMSV)
        }
        mRV.isRefreshing=false
    }

    override fun getRedEnvelopesDetailFail(it: RedEnvelopesDetailResponse.RedEnvelopesInfo) {
        // On failure the current rows stay in place and only the message is shown.
        showToast(it.msg)
        mRV.isRefreshing=false
    }

    override fun showEmpty() {
        // Existing rows are cleared first, so the empty state never sits over stale items.
        val itemCount = redEnvelopesDetailAdapter?.itemCount
        if ((itemCount ?: 0) > 0) {
            redEnvelopesDetailAdapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
    }



    override fun onRefresh() {
        mPresenter?.getRedEnvelopesDetail()
    }
}
