/*
 * Screen that lists the sub-branches of one bank in one city and filters them with a search box.
 * initData reads the bank and city codes from mReceiverData and asks the presenter for branches,
 * and the presenter reads those codes back and answers with queryBankSuccess or queryBankFail. The
 * last non-empty answer is cached in resultList, so typing filters it locally and clearing the box
 * restores it without a new request. Picking a row sends a BankBranchEvent and then calls
 * AppManager.finishAllOtherRemoves.
 */
package com.elrazo.hkshanghutong.view.report.activity.bank.branch

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.report.QueryBankSubResponse.QueryBankSubInfo
import com.elrazo.hkshanghutong.model.data.report.QueryBankSubResponse.QueryBankSubItemInfo
import com.elrazo.hkshanghutong.model.event.BankBranchEvent
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.view.report.adapter.ReportSubBankAdapter
import kotlinx.android.synthetic.main.mine_activity_addr_area.*

/**
 * 开户支行
 */
class ReportBankBranchActivity : BackBaseActivity<ReportBankBranchContract.View, ReportBankBranchPresenter>(), ReportBankBranchContract.View{

    // Read once in initData and passed to the presenter; mBankCode is also copied into the event
    // sent on item click.
    private var mBankCode:String? = null
    private var mCityCode:String? = null
    private var transBankName:String? = null
    // Cache of the last non-empty query result; an empty answer leaves it unchanged, and all local
    // filtering works on it.
    private var resultList:List<QueryBankSubItemInfo>? = null

    override fun getLayoutID(): Int =R.layout.mine_activity_addr_area

    override fun getChildPresent(): ReportBankBranchPresenter = ReportBankBranchPresenter()

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("开户支行")
        mSearch.visibility = View.VISIBLE
    }

    override fun initData() {
        super.initData()
        AppManager.addOtherRemove(this)
        mBankCode = mReceiverData?.getString("REPORT_BANK_BANK_CODE")
        mCityCode = mReceiverData?.getString("REPORT_BANK_CITY_CODE")
        transBankName = mReceiverData?.getString("REPORT_BANK_TRANS_BANK_NAME")
        initAdapter()
        // Loads the full, unfiltered branch list; the search text plays no part in this request.
        mPresenter?.queryBankSub()
    }

    private fun initAdapter() {
        mRV.apply {
            layoutManager = LinearLayoutManager(this@ReportBankBranchActivity)
            mAdapter = ReportSubBankAdapter()
            iAdapter = mAdapter
        }
    }


    override fun initListener() {
        super.initListener()
        mAdapter?.onItemClickListener = object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
                // the list has two header rows before the first item
                val item = adapter.getItem(position - 2) as QueryBankSubItemInfo
                val event = BankBranchEvent()
                event.code = 1000015
                // The chosen item supplies the sub code and name, while the bank code comes from
                // this screen's input.
                event.subCode = item.bankCode
                event.bankCode = mBankCode
                event.bankName = item.subName
                sendEvent(event)
                AppManager.finishAllOtherRemoves()
            }
        }
        mSearch?.setOnEditorActionListener {
            _, i, _ ->
            if (i == EditorInfo.IME_ACTION_SEARCH){
                mPresenter?.getExactQuery()
            }
            // Returning false leaves the editor action unconsumed, so default IME handling still
            // runs after filtering.
            false
        }
        mSearch?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // An empty box shows the cached list again, or re-queries if nothing was ever
                // cached; any other text filters that cache.
                if (p0.isNullOrEmpty()){
                    if (resultList.isNullOrEmpty()){
                        mPresenter?.queryBankSub()
                    }else{
                        mAdapter!!.setNewData(resultList)
                    }
                }else{
                    mPresenter?.getExactQuery()
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
    }

    override fun getBankCode(): String? = mBankCode

    override fun getCityCode(): String? = mCityCode

    override fun getBankName(): String? = mSearch?.text?.toString()?.trim()

    override fun queryBankSuccess(it: QueryBankSubInfo) {
        MultiStateUtils.toContent(mMSV)
        // For example, an empty answer after a list of ten shows the empty state, but clearing the
        // search later restores those ten.
        if (it.bankSubRes.isNotEmpty()){
            mAdapter?.setNewData(it.bankSubRes)
            resultList = it.bankSubRes
        }else{
            // Old rows are cleared only when some are shown, then the empty state takes over.
            if ((mAdapter?.itemCount ?: 0) > 0){
                mAdapter?.setNewData(null)
            }
            MultiStateUtils.toEmpty(mMSV)
        }
        mRV.setRefreshing(false)
    }

    override fun queryBankFail(msg: String?) {
        showToast(msg)
        mRV.setRefreshing(false)
    }

    private var mAdapter:ReportSubBankAdapter? = null
    private val queryBankList = ArrayList<QueryBankSubItemInfo>()
    // Keeps items whose subName contains the trimmed search text, ignoring case: "pu" keeps
    // "Pudong" and drops "Xuhui". With no cached list, the rows on screen stay as they are.
    override fun getExactQuery() {
        val param = getBankName().toString()
        // The same list is reused between searches, so it is emptied first to keep results from
        // piling up.
        queryBankList.clear()
        if (resultList?.isNotEmpty() == true){
            for (i in 0 until (resultList?.size ?: 0)){
                if (resultList?.get(i)?.subName!!.contains(param,true)){
                    queryBankList.add(resultList?.get(i)!!)
                }
            }
            mAdapter!!.setNewData(queryBankList)
        }
    }

}
