/*
 * Shows a searchable list of banks and passes the chosen bank's codes to the branch screen. On
 * start it reads the account city code from the received data, builds the adapter and asks the
 * presenter to fetch. The result comes back through queryBankSuccess or queryBankFail, and both
 * end the pull-to-refresh spinner. The last non-empty result is kept in list. Typed search text
 * filters that kept list locally. Clearing the text restores the kept list, or fetches again when
 * nothing was kept. Filtering goes from the view to the presenter and back to the view's
 * getExactQuery.
 */
package com.elrazo.hkshanghutong.view.report.activity.bank

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import com.aspsine.irecyclerview.OnRefreshListener
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.report.QueryBankResponse
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.report.adapter.ReportBankAdapter
import com.elrazo.hkshanghutong.widgets.ClearEditText
import kotlinx.android.synthetic.main.report_activity_addr_area.*

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * description : 选择开户银行
 */

class ReportBankActivity :
    BackBaseActivity<ReportBankContract.View, ReportBankPresenter>(),
    ReportBankContract.View, OnRefreshListener {
    /**
     * Reads the search box on every call, so filtering always uses the current text.
     */
    override fun getBankName(): String? {
        return findViewById<ClearEditText>(R.id.mSearch)?.text?.toString()?.trim()
    }

    /**
     * Holds the value read in initData, so it is null before that or when the extra is absent.
     */
    override fun getCityCode(): String? {
        return mCityCode
    }

    private var mAdapter: ReportBankAdapter? = null
    private var mCityCode: String? = null

    /**
     * Reused buffer of filter matches, cleared on each filter; the adapter is handed this same
     * list object.
     */
    private val queryBankList = mutableListOf<QueryBankResponse.QueryBankItemInfo>()
    /**
     * An empty fetch leaves this unchanged, so later filters still scan the earlier banks.
     */
    private var list: List<QueryBankResponse.QueryBankItemInfo>? = null

    /**
     * Filters the last fetched list locally, with a case-insensitive substring match and no
     * request. Entries with a blank name are skipped and scanning goes on with the next entry.
     */
    override fun getExactQuery() {
        val bankName = getBankName().toString()

        queryBankList.clear()
        // Before any non-empty fetch, the adapter is left untouched.
        if (!list.isNullOrEmpty()) {
            if (list?.size!! > 0) {
                for (i in 0 until list?.size!!) {
                    if (list!![i].bankName.isNullOrBlank()) {
                        continue
                    }
                    // The match ignores case. For example, the text "hsbc" keeps an entry named
                    // "HSBC Hong Kong".
                    if (list!![i].bankName!!.contains(bankName, true)) {
                        queryBankList.add(list!![i])
                    }
                }
            }
            // The adapter gets the buffer even when it holds no matches. A search with no hits
            // therefore shows an empty list, not the empty state view.
            mAdapter!!.setNewData(queryBankList)
        }
    }

    /**
     * The fetch runs 500 ms later through a Handler on the current thread. The spinner stops in
     * the success or failure callback.
     */
    override fun onRefresh() {
        Handler().postDelayed({
            mPresenter?.queryBank()
        }, 500)
    }

    override fun queryBankSuccess(it: QueryBankResponse.QueryBankInfo) {
        MultiStateUtils.toContent(findViewById(R.id.mMSV))

        // A non-empty result replaces the adapter data and becomes the base list for filtering.
        if (it.bankInfoRes.isNotEmpty()) {
            mAdapter?.setNewData(it.bankInfoRes)
            list = it.bankInfoRes
        } else {
            // Existing rows are cleared before the state view switches to empty.
            if (mAdapter?.itemCount ?: 0 > 0) {
                mAdapter?.setNewData(null)
            }
            MultiStateUtils.toEmpty(findViewById(R.id.mMSV))
        }

        mRV.setRefreshing(false)
    }

    override fun queryBankFail(msg: String?) {
        showToast(msg)
        mRV.setRefreshing(false)
    }

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(this)
        mAdapter = ReportBankAdapter()
        mRV.iAdapter = mAdapter
    }

    override fun initData() {
        super.initData()
        AppManager.addOtherRemove(this)
        // This code is forwarded unchanged to the branch screen when an item is tapped.
        mCityCode = mReceiverData?.getString("REPORT_ACCOUNT_CITY_CODE")

        initAdapter()

        mPresenter?.queryBank()
    }

    override fun initListener() {
        super.initListener()

        mRV.setOnRefreshListener(this)
        // Puts the city code and the chosen bank's fields into mDeliveryData, then opens the
        // branch screen with it.
        mAdapter?.setOnItemClickListener { adapter, _, position ->
            // the list carries two header rows before the first item
            val info = adapter.getItem(position - 2) as QueryBankResponse.QueryBankItemInfo
            mDeliveryData?.putString("REPORT_BANK_CITY_CODE", mCityCode)
            mDeliveryData?.putString("REPORT_BANK_BANK_CODE", info.bankCode)
            // Joins three fields with commas and uses empty text for null. For example, it gives
            // "A,,C" when only bankNameHK is null.
            mDeliveryData?.putString(
                "REPORT_BANK_TRANS_BANK_NAME",
                "${info.outBankCodeHK ?: ""},${info.bankNameHK ?: ""},${info.totalCodeHK ?: ""}"
            )
            NavigationManager.goToReportBankBranchActivity(this, mDeliveryData)
        }
        // The search key triggers the filter. Returning false leaves the action to default
        // handling.
        findViewById<ClearEditText>(R.id.mSearch)?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mPresenter?.getExactQuery()
            }
            false
        }

        findViewById<ClearEditText>(R.id.mSearch)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Empty text restores the kept list without a request, or fetches when none is
                // kept. Any other text filters again on every change.
                if (s.isNullOrEmpty()) {
                    if (!list.isNullOrEmpty()) {
                        mAdapter!!.setNewData(list)
                    } else {
                        mPresenter?.queryBank()
                    }
                } else {
                    mPresenter?.getExactQuery()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("开户银行")
        // Makes the search box visible; the listeners set in initListener act on it.
        findViewById<ClearEditText>(R.id.mSearch).visibility = View.VISIBLE
    }

    override fun getLayoutID(): Int {

        return R.layout.report_activity_addr_area
    }

    override fun getChildPresent(): ReportBankPresenter {
        return ReportBankPresenter()
    }

}
