/*
 * Lets the user pick a terminal fee rate. RatePresenter builds its query from the four product
 * values that initView reads from the received bundle. The returned configurations are merged in
 * pairs by rate code into list rows. Tapping a row posts a ReportFeeEvent with the chosen code and
 * remarks, then closes the screen. The getters return the bundle values only once initView has
 * stored them.
 */
package com.elrazo.hkshanghutong.view.report.activity.rate

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.report.MerFeeCfgListResponse
import com.elrazo.hkshanghutong.model.event.ReportFeeEvent
import com.elrazo.hkshanghutong.view.report.adapter.RateAdapter
import kotlinx.android.synthetic.main.report_activity_rate.*

/**
 * 描述：选取费率
 */
class RateActivity : BackBaseActivity<RateContract.View, RatePresenter>(), RateContract.View,
    BaseQuickAdapter.OnItemClickListener {
    /******************************
     * 数据源
     */
    private var mProductType: String? = null
    private var mProfitType: String? = null
    private var mSettleMode: String? = null
    private var mRateCode: String? = null
    private var adapter: RateAdapter? = null
    // Rows for the adapter; it is cleared at the start of every successful query and then passed
    // to setNewData.
    val outList: java.util.ArrayList<MerFeeCfgListResponse.MerFeeCfgListNewItemInfo> = arrayListOf()

    override fun getRateCode(): String? {
        return mRateCode
    }

    override fun getProductType(): String? {
        return mProductType
    }

    override fun getProfitType(): String? {
        return mProfitType
    }

    override fun getSettleWay(): String? {
        return mSettleMode
    }

    override fun queryMerFeeCfgListSuccess(it: MerFeeCfgListResponse.MerFeeCfgListInfo) {
        outList.clear()
        // Runs even when the list is empty, so an empty result has already cleared the rows before
        // the toast below.
        val merFeeCfgList = it.merFeeCfgList
        if (!merFeeCfgList.isNullOrEmpty()) {
            // 同一费率代码的两条配置合并为一项
            val map = HashMap<String, MerFeeCfgListResponse.MerFeeCfgListItemInfo>()
            // Only the second entry with a given code produces a row, built from the stored first
            // entry's fields followed by the current entry's fields. For example, codes A, B, A
            // give one row for A and none for B. The stored entry stays in the map, so a third A
            // pairs with the first A again.
            for (i in merFeeCfgList.indices) {
                val rateCode = merFeeCfgList[i].rateCode
                if (map.containsKey(rateCode)) {
                    val info = map[rateCode]
                    val merFeeCfgListInfo = MerFeeCfgListResponse.MerFeeCfgListNewItemInfo(
                        info?.payType, info?.addFeeCapamt, info?.cardType, info?.feeCapamt,
                        info?.feeRate, info?.addFeeRate, info?.productType, info?.rateCode,
                        info?.settleType, info?.remarks,
                        merFeeCfgList[i].payType, merFeeCfgList[i].addFeeCapamt,
                        merFeeCfgList[i].cardType, merFeeCfgList[i].feeCapamt,
                        merFeeCfgList[i].feeRate, merFeeCfgList[i].addFeeRate,
                        merFeeCfgList[i].productType, merFeeCfgList[i].rateCode,
                        merFeeCfgList[i].settleType, merFeeCfgList[i].remarks
                    )
                    outList.add(merFeeCfgListInfo)
                } else {
                    map[rateCode!!] = merFeeCfgList[i]
                }
            }
            adapter?.setNewData(outList)
        } else {
            // The adapter is not given new data on this branch; only the toast is shown.
            showToast("未查询到对应的终端费率")
        }
    }

    override fun queryMerFeeCfgListFail(msg: String?) {
        showToast(msg)
    }

    override fun getChildPresent(): RatePresenter {
        return RatePresenter()
    }

    override fun getLayoutID(): Int {
        return R.layout.report_activity_rate
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // 列表带有两个头部，位置需减 2
        val merFeeCfgListNewItemInfo =
            adapter?.getItem(position - 2) as MerFeeCfgListResponse.MerFeeCfgListNewItemInfo
        val reportFeeEvent = ReportFeeEvent()
        reportFeeEvent.code = 1000014
        reportFeeEvent.rateCode = merFeeCfgListNewItemInfo.rateCode ?: ""
        // A remark goes to remarks when the text before its first colon lacks 贷, otherwise to
        // lendRemarks; for example, "X:0.6" lands in remarks. A null remark makes the comparison
        // false, so it writes an empty lendRemarks.
        if (merFeeCfgListNewItemInfo.remarks?.split(":")?.get(0)?.indexOf("贷") == -1) {
            reportFeeEvent.remarks = merFeeCfgListNewItemInfo.remarks ?: ""
        } else {
            reportFeeEvent.lendRemarks = merFeeCfgListNewItemInfo.remarks ?: ""
        }
        // Runs after the first check and can overwrite the field that check set. For example, when
        // neither remark contains 贷, the event's remarks ends up holding lendRemarks.
        if (merFeeCfgListNewItemInfo.lendRemarks?.split(":")?.get(0)?.indexOf("贷") == -1) {
            reportFeeEvent.remarks = merFeeCfgListNewItemInfo.lendRemarks ?: ""
        } else {
            reportFeeEvent.lendRemarks = merFeeCfgListNewItemInfo.lendRemarks ?: ""
        }
        sendEvent(reportFeeEvent)
        finish()
    }

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(this)
        adapter = RateAdapter()
        mRV.iAdapter = adapter
        // Registers this activity so that row taps reach onItemClick.
        adapter?.onItemClickListener = this
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        super.initData()
        setActionBarCommonTitle("终端费率")
        initAdapter()
    }

    /**
     * 初始化视图
     */
    override fun initView() {
        super.initView()
        // Bundle.getString returns null for a missing key, and a missing bundle also leaves the
        // field null; the presenter then sends null for that parameter.
        mProductType = mReceiverData?.getString("PRODUCT_PRODUCT_TYPE")
        mProfitType = mReceiverData?.getString("PRODUCT_PROFIT_TYPE")
        mSettleMode = mReceiverData?.getString("PRODUCT_SETTLE_MODE")
        mRateCode = mReceiverData?.getString("PRODUCT_RATE_CODE")
    }

    /**
     * 初始化监听事件
     */
    override fun initListener() {
        super.initListener()
        // Starts the query, which reads back the four values stored in initView through the View
        // getters.
        mPresenter?.queryMerFeeCfgList()
    }
}
