/*
 * Shows a paged red envelope list with pull-to-refresh and load-more, fetched through
 * RedEnvelopes1Presenter. Each trigger sets mLoadType first. The presenter reads it back through
 * getLoadType to pick the page, then calls back with success, failure or empty, and the success
 * callback uses the same type to replace or append rows. redEnvelopesResponseS mirrors the adapter
 * rows for click lookups and is created in initAdapter, so that must run before any result
 * arrives.
 */
package com.elrazo.hkshanghutong.view.voucher.fragment.voucher1

import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.dialog.RedEnvelopesHelpDialog
import com.elrazo.hkshanghutong.model.data.voucher.RedEnvelopesResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.voucher.adapter.RedEnvelopes1Adapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import kotlinx.android.synthetic.main.fragment_red_envelopes_list.*

class RedEnvelopes1Fragment : BaseFragment<RedEnvelopes1Contract.View, RedEnvelopes1Presenter>(), RedEnvelopes1Contract.View, BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener, OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {



    private var redEnvelopes1Adapter: RedEnvelopes1Adapter? = null
    // Kept in step with the adapter data on every success callback; the click handlers index into
    // this list, not the adapter.
    var redEnvelopesResponseS : ArrayList<RedEnvelopesResponse.RedEnvelopesResponseMessage>?= null
    var isRefresh = false
    // 1 before any request, 2 for a refresh and 3 for load-more; only 3 makes results append and
    // keeps the presenter's page number.
    private var mLoadType = 1

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        // Adapter positions run two ahead of list indices, so position 2 maps to the first record;
        // the shared mDeliveryData bundle carries its uid to either screen.
        mDeliveryData?.putString("UID",redEnvelopesResponseS?.get(position-2)?.uid)
        // An unopened envelope ("0") opens a web page at openUrl with the user token appended; any
        // other value opens the detail screen with the amount and channel name.
        if (redEnvelopesResponseS?.get(position-2)?.isOpened == "0"){
            mDeliveryData?.putString("webUrl",redEnvelopesResponseS?.get(position-2)?.openUrl + "&token=" + getToken())
            mDeliveryData?.putString("source","1")
            NavigationManager.goToRedWebViewActivity(activity,mDeliveryData)
        }else{
            val resultListMessageBean : RedEnvelopesResponse.RedEnvelopesResponseMessage ?= redEnvelopesResponseS?.get(position-2)
            mDeliveryData?.putString("reachAmt",resultListMessageBean?.reachAmt)
            mDeliveryData?.putString("channelCodeName",resultListMessageBean?.channelCodeName)
            NavigationManager.goToRedEnvelopesDetailActivityy(activity,mDeliveryData)
        }

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        Log.e(TAG,"onItemChildClick")
        when (view?.id) {

            R.id.img_red_envelopes_help ->{
                context?.let {
                    // Uses the same two-row offset as onItemClick and shows the record's remarks
                    // text.
                    RedEnvelopesHelpDialog.show(it, redEnvelopesResponseS?.get(position-2)?.cpnRemarks)
                }
            }
        }
    }


    override fun getRedEnvelopesListSuccess(it: RedEnvelopesResponse.RedEnvelopesInfo, toLast: Boolean) {
        MultiStateUtils.toContent(mMSV)
        // On the last page load-more is switched off and the footer shows the end marker;
        // otherwise load-more is re-enabled and the footer hidden.
        if (toLast) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        }else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
        //加载完毕现在不属于加载状态
        mRV.setRefreshing(false)
        // Initial loads and refreshes replace all rows, and an empty page switches to the empty
        // state; load-more (3) appends to both the mirror list and the adapter.
        if (mLoadType != 3) {
            redEnvelopesResponseS?.clear()
            redEnvelopesResponseS?.addAll(it.resultList)
            redEnvelopes1Adapter!!.setNewData(it.resultList)
            if (it.resultList.isEmpty()){
                MultiStateUtils.toEmpty(mMSV)
            }
        }else {
            val mCList = it.resultList
            redEnvelopesResponseS?.addAll(mCList)
            redEnvelopes1Adapter!!.addData(mCList)
        }
    }

    override fun getRedEnvelopesListFail(it: RedEnvelopesResponse.RedEnvelopesInfo) {
        mRV.setRefreshing(false)
        showToast(it.msg)
    }




    private var mShowBottomTxt: String? = null
    private var loadMoreFooterView: LoadMoreFooterView? = null
    override fun initData() {
        super.initData()
        initAdapter()
    }


    private fun initAdapter() {
            mRV.layoutManager = LinearLayoutManager(context)
            redEnvelopes1Adapter = RedEnvelopes1Adapter()
            mRV.iAdapter = redEnvelopes1Adapter
            redEnvelopes1Adapter?.onItemClickListener = this
            redEnvelopes1Adapter?.onItemChildClickListener = this
        redEnvelopesResponseS = ArrayList()

    }

    override fun initListener() {
        super.initListener()
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView?
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
        if (mShowBottomTxt!= null) {
            if (loadMoreFooterView!= null) {
                loadMoreFooterView!!.setBottomTxt(mShowBottomTxt!!)
            }
        }
    }


    override fun getChildPresent(): RedEnvelopes1Presenter {
        return RedEnvelopes1Presenter()
    }


    override fun getLayoutRes():Int = R.layout.fragment_red_envelopes_list


    override fun onResume() {
        super.onResume()
        // Resetting the flag and then testing it means every resume refreshes, and the flag is
        // left true so that later visibility changes also refresh.
        isRefresh =false
        if (isRefresh != true){
            isRefresh =true
            onRefresh()
        }
    }
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Becoming visible refreshes only after the fragment has resumed at least once.
        if(isVisibleToUser && isRefresh==true){
            // 需要懒加载的数据在这里进行网络请求
            onRefresh()
        }
    }

    override fun onRefresh() {
        mRV.setRefreshing(true)
        // Type 2 makes the presenter restart at page 1 and the success callback replace the list.
        mLoadType =2
        mPresenter?.getRedEnvelopesList()
    }

    override fun onLoadMore() {
        // Type 3 keeps the presenter's page, which it already advanced past the last loaded page.
        mLoadType =3
        mPresenter?.getRedEnvelopesList()
    }
    override fun showEmpty() {
        if (redEnvelopes1Adapter?.itemCount ?:0 >0){
            redEnvelopes1Adapter?.setNewData(null)
        }
        MultiStateUtils.toEmpty(mMSV)
        mRV.setRefreshing(false)
    }

    override fun getLoadType(): Int {
        return mLoadType
    }

}
