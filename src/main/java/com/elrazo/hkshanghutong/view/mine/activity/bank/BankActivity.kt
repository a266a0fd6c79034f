/*
 * Shows a searchable, pull-to-refresh list of banks for a city and passes the chosen bank on.
 * BankPresenter requests the list using the city code and source flag read back from this view,
 * adding login details in the bind flow. It then calls getBankListSuccess or getBankListFail. The
 * loaded list is kept in list, and search text filters it locally into queryBankList. A click
 * either opens branch selection or, when the card type is "1", posts an event and closes the
 * registered screens.
 */
package com.elrazo.hkshanghutong.view.mine.activity.bank

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.mine.BankResponse
import com.elrazo.hkshanghutong.model.data.user.UserResponse
import com.elrazo.hkshanghutong.model.event.BankBranchEvent
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.mine.adapter.BankAdapter
import kotlinx.android.synthetic.main.mine_activity_addr_area.*


class BankActivity : BackBaseActivity<BankContract.View, BankPresenter>(), BankContract.View, OnRefreshListener {
    // Keeps the items whose bank name contains the trimmed search text, ignoring case, so "abc"
    // matches "ABC Bank". When no list has loaded, nothing is filtered and the adapter keeps what
    // it already shows.
    override fun getExactQuery() {
        var str = getBankName().toString()
        queryBankList.clear()
        if (!list.isNullOrEmpty()) {
            var size = list!!.size
            for (i in 0 until size) {
                var bankName = list!![i].bankName
                if (bankName!!.contains(str, true)) {
                    queryBankList.add(list!![i])
                }
            }
            mAdapter!!.setNewData(queryBankList)
        }

    }

    // Buffer reused for filter results; it is cleared on each query and then handed to the
    // adapter.
    private val queryBankList: ArrayList<BankResponse.BankItemInfo> = ArrayList()
    private var mCityCode: String? = null
    private var userInfo: UserResponse.UserInfo? = null
    private var sourceFrom: String? = null
    private var cardtype: String? = null
    // Last non-empty bank list from the server; showing it again after the search box is cleared
    // avoids a new request.
    private var list: List<BankResponse.BankItemInfo>? = null
    private var mAdapter: BankAdapter? = null

    override fun getChildPresent(): BankPresenter = BankPresenter()

    override fun getLayoutID(): Int = R.layout.mine_activity_addr_area

    override fun getBankName(): String? = mSearch?.text?.toString()?.trim()

    override fun getSourceFrom(): String? = sourceFrom

    // The non-null assertion relies on userInfo being set, which initView does only for the bind
    // source; the presenter asks for this value and the token only in that case.
    override fun getLoginOfficeCode(): String? = userInfo!!.officeCode

    override fun getLoginToken(): String? = userInfo!!.token

    override fun getCityCode(): String? = mCityCode

    /**
     * 下拉刷新
     */
    override fun onRefresh() {
        // Waits 500 ms before requesting; the refresh indicator is cleared in the success or
        // failure callback.
        Handler().postDelayed({
            mPresenter?.getBankList()
        }, 500)
    }

    override fun getBankListSuccess(it: BankResponse.BankInfo) {
        MultiStateUtils.toContent(mMSV)
        if (it.resultList.isNotEmpty()) {//此时有数据
            mAdapter?.setNewData(it.resultList)
            // Only a non-empty result replaces list, so an empty response leaves the earlier list
            // in place for later filtering and restoring.
            list = it.resultList
        } else {
            // 返回的列表为空时，清空适配器中已有的数据
            if ((mAdapter?.itemCount ?: 0) > 0) {
                mAdapter?.setNewData(null)
            }
            MultiStateUtils.toEmpty(mMSV)
        }
        mRV.isRefreshing = false
    }

    override fun getBankListFail(msg: String?) {
        showToast(msg)
        mRV.isRefreshing = false
    }

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(this)
        mAdapter = BankAdapter()
        mRV.iAdapter = mAdapter!!
    }

    override fun initData() {
        super.initData()
        // Registers this screen so that finishAllOtherRemoves in the item click handler closes it
        // along with the other screens registered the same way.
        AppManager.addOtherRemove(this)
        mCityCode = mReceiverData?.getString("code")
        cardtype = mReceiverData?.getString("CARD_TYPE")
        initAdapter()
        mPresenter?.getBankList()
    }

    override fun initListener() {
        super.initListener()
        mRV.setOnRefreshListener(this)

        mAdapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val bankInfo: BankResponse.BankItemInfo = adapter.getItem(position - 2) as BankResponse.BankItemInfo
            // Any card type other than "1", including none, goes to branch selection carrying the
            // city code, bank code and bank name.
            if (cardtype != "1") {
                if (sourceFrom == "bind") {
                    mDeliveryData?.putSerializable("Bank_UESR_INFO", userInfo)
                }
                mDeliveryData?.putString("code", mCityCode)
                mDeliveryData?.putString("bank_code", bankInfo.bankCode)
                mDeliveryData?.putString("bank_name", bankInfo.bankName)
                NavigationManager.goToBankBranchActivity(this@BankActivity, mDeliveryData)
            } else {
                // For card type "1", the bank is sent back as an event with code 1000003 instead
                // of going on to choose a branch.
                val bankBranchEvent: BankBranchEvent = BankBranchEvent()
                bankBranchEvent.code = 1000003
                bankBranchEvent.bankCode = bankInfo.bankCode
                bankBranchEvent.bankName = bankInfo.bankName
                sendEvent(bankBranchEvent)
                AppManager.finishAllOtherRemoves()

            }

        }

        mSearch?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//点击软键盘的"搜索"键时的处理
                    mPresenter?.getExactQuery()
                }
                // Returning false lets the editor's default action handling still run after the
                // search.
                return false
            }
        })

        mSearch?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Clearing the search shows the cached list again, or requests it if none has
                // loaded; any other text re-filters on every edit.
                if (s == null || s.isEmpty()) { //s为空时，展示银行列表的数据
                    if (!list.isNullOrEmpty()) {
                        mAdapter!!.setNewData(list)
                    }else{
                        mPresenter?.getBankList()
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
        setActionBarCommonTitle("开户行")
        // The bind flag comes from shared preferences, while the user object is read from the
        // incoming bundle only in the bind case.
        sourceFrom = SPUtils.getValue("Bind_COME_FROM")
        if (sourceFrom == "bind") {
            userInfo = mReceiverData?.getSerializable("Bind_USER_INFO") as UserResponse.UserInfo
        }
        mSearch.visibility = View.VISIBLE
    }
}
