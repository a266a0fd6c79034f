/*
 * Shows the devices linked to one SN in a paged pull-to-refresh list and lets the user unlink
 * them. The activity holds the state the presenter reads back through the contract getters: the
 * SN, the current load type and the UIDs to unlink. Setting mLoadType before each presenter call
 * decides which page is fetched and which loading indicator appears. An unlink goes from an item's
 * button to a confirm dialog and then to the presenter, and a successful unlink reloads page one.
 */
package com.elrazo.hkshanghutong.view.fixedcode.activity.relationDeviceList

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseActivity
import com.elrazo.hkshanghutong.dialog.UnBindDeviceDialog
import com.elrazo.hkshanghutong.model.data.fixedcode.DeviceInlineResponse
import com.elrazo.hkshanghutong.model.data.fixedcode.DevicesInfoResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.fixedcode.adapter.RelationDeviceAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView

import kotlinx.android.synthetic.main.activity_relation_device_list.*

class RelationDeviceListActivity : BaseActivity<RelationDeviceListContract.View, RelationDeviceListPresenter>(), RelationDeviceListContract.View, BaseQuickAdapter.OnItemChildClickListener, UnBindDeviceDialog.UnBindListener, OnRefreshListener, OnLoadMoreListener {

    private var loadMoreFooterView: LoadMoreFooterView? = null
    private var relationDeviceAdapter: RelationDeviceAdapter? = null
    // 1: loading dialog, 2: pull to refresh, 3: load more
    private var mLoadType: Int = 1
    private var sn: String = ""
    private var unBindList: List<String> = listOf()

    override fun getLayoutID(): Int {
        return R.layout.activity_relation_device_list
    }

    override fun getChildPresent(): RelationDeviceListPresenter {
        return RelationDeviceListPresenter()
    }

    override fun initView() {
        super.initView()
        mRvDevice?.layoutManager = LinearLayoutManager(this)
        relationDeviceAdapter = RelationDeviceAdapter()
        mRvDevice?.iAdapter = relationDeviceAdapter
    }

    override fun initData() {
        super.initData()
        // When the bundle or the key is missing, toString on null yields the text "null" rather
        // than an empty string.
        sn = mReceiverData?.getString("SN").toString()
    }

    override fun initListener() {
        super.initListener()
        mABC.leftIconView.setOnClickListener { finish() }
        loadMoreFooterView = mRvDevice.loadMoreFooterView as LoadMoreFooterView?
        relationDeviceAdapter?.onItemChildClickListener = this
        mRvDevice.setOnRefreshListener(this)
        mRvDevice.setOnLoadMoreListener(this)
        mRelationDevices.setOnClickListener(this)
    }

    // Runs each time the screen returns to the foreground, for example back from choosing devices,
    // so the list reloads from page one behind the full loading dialog.
    override fun onStart() {
        super.onStart()
        mLoadType = 1
        mPresenter?.deviceInfo(true)
    }

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {
            R.id.mRelationDevices -> {
                mDeliveryData?.putString("SN", sn)
                NavigationManager.goToChooseRelationDeviceActivity(this, mDeliveryData)
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id) {
            R.id.mUnBind -> {
                // Adapter data is indexed two below the reported position, so position 2 reads the
                // first item; its uid comes back to this screen through goToUnBind.
                val item = adapter?.data?.get(position - 2) as DevicesInfoResponse.FixedCodeDeviceInfo
                UnBindDeviceDialog.show(this, item.uid, this)
            }
        }
    }

    override fun goToUnBind(unBindUid: String) {
        // Replaces any earlier list, so each request carries only the one chosen UID, which the
        // presenter reads through getUnBindList.
        unBindList = arrayListOf(unBindUid)
        mPresenter?.deviceUnInline(true)
    }

    override fun deviceInfoSuccess(fixedCodeDeviceInfo: List<DevicesInfoResponse.FixedCodeDeviceInfo>, isTheEnd: Boolean) {
        MultiStateUtils.toContent(mMSV)
        if (isTheEnd) {
            mRvDevice.setLoadMoreEnabled(false)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        } else {
            mRvDevice.setLoadMoreEnabled(true)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
        // A first load or a refresh replaces the rows, and only an empty replacement switches to
        // the empty state; load more appends, so an empty page keeps the existing rows.
        if (mLoadType != 3) {
            relationDeviceAdapter!!.setNewData(fixedCodeDeviceInfo)
            if (fixedCodeDeviceInfo.isEmpty()) {
                MultiStateUtils.toEmpty(mMSV)
            }
        } else {
            relationDeviceAdapter!!.addData(fixedCodeDeviceInfo)
        }
    }

    override fun deviceInfoFail(msg: String) {
        showToast(msg)
    }

    override fun deviceUnInlineSuccess(deviceUnInline: DeviceInlineResponse.DeviceInline) {
        showToast("解除关联成功")
        // Reset to type 1 so the presenter restarts at page one and the reload uses the modal
        // dialog.
        mLoadType = 1
        mPresenter?.deviceInfo(true)
    }

    override fun deviceUnInlineFail(msg: String) {
        showToast(msg)
    }

    override fun showEmpty() {

    }

    override fun getLoadType(): Int {
        return mLoadType
    }

    override fun getSn(): String {
        return sn
    }

    override fun getUnBindList(): List<String> {
        return unBindList
    }

    // Type 1 uses the base dialog, type 2 the refresh spinner and type 3 the footer;
    // closeLoadingDialog hides the one chosen by the same value.
    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> super.showLoadingDialog()
            2 -> mRvDevice?.setRefreshing(true)
            3 -> loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.LOADING)
        }
    }

    override fun closeLoadingDialog() {
        when (mLoadType) {
            1 -> super.closeLoadingDialog()
            2 -> mRvDevice?.setRefreshing(false)
            3 -> loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }
    }

    // The type is set before the presenter call because the presenter reads it to decide whether
    // to reset the page.
    override fun onRefresh() {
        mLoadType = 2
        mPresenter?.deviceInfo(false)
    }

    override fun onLoadMore() {
        mLoadType = 3
        mPresenter?.deviceInfo(false)
    }

}
