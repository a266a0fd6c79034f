/*
 * Lists the OEM accounts handed over by the previous screen and lets the user pick one. initData
 * reads the list and a source string from mReceiverData and fills a ColumnsOemAdapter. A child
 * click builds a ColumnsOemEvent from the picked item, sends it and closes the screen. Refresh and
 * load-more are turned off in initListener, so the list shows only what was passed in.
 */
package com.elrazo.hkshanghutong.view.user.activity.columnsOEM

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.user.LoginAccountResponse
import com.elrazo.hkshanghutong.model.event.ColumnsOemEvent
import com.elrazo.hkshanghutong.view.user.adapter.ColumnsOemAdapter

import kotlinx.android.synthetic.main.user_activity_columns_oem.*

class ColumnsOemActivity : BackBaseActivity<ColumnsOemContract.View, ColumnsOemPresenter>(), ColumnsOemContract.View,
    View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    // Filled once from the extras in initData and handed to the adapter.
    private var oemList : ArrayList<LoginAccountResponse.OemInfo>? = null
    private var oemSource : String? = null
    override fun initData() {
        super.initData()
        // A missing extra yields null here, and casting null to the non-null list type throws.
        oemList = mReceiverData?.getSerializable("LoginID_OEM_COLUMNS") as ArrayList<LoginAccountResponse.OemInfo>
        oemSource = mReceiverData?.getString("OEM_SOURCE")
        mRV.layoutManager = LinearLayoutManager(this)
        val adapter = ColumnsOemAdapter()
        mRV.iAdapter = adapter
        adapter.setNewData(oemList)
        adapter.onItemChildClickListener = this
    }
    // Worked example: the first item row arrives as position 2 and reads data[0].
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // the list position includes the two IRecyclerView header rows
        val oemInfo = adapter!!.data[position - 2] as LoginAccountResponse.OemInfo
        val columnsOemEvent = ColumnsOemEvent()
        // A null oemUid is sent as an empty string, while userType is copied as it is.
        columnsOemEvent.oemUid = oemInfo.oemUid ?: ""
        columnsOemEvent.source = oemSource
        columnsOemEvent.userType = oemInfo.userType
        // Fixed event code carried with every pick from this list.
        columnsOemEvent.code = 1000010
        sendEvent(columnsOemEvent)
        finish()
    }

    override fun onClick(v: View?) {

    }

    override fun initView() {
        super.initView()


        setActionBarCommonTitle("登录")
    }

    override fun initListener() {
        super.initListener()
        // The list holds only what was passed in, so the pull-to-refresh and load-more rows stay
        // off.
        mRV.isLoadMoreEnabled = false
        mRV.isRefreshEnabled = false
    }

    override fun getChildPresent()=ColumnsOemPresenter()

    override fun getLayoutID()=R.layout.user_activity_columns_oem

}
