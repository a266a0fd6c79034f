/*
 * Shows a searchable list of bank branches for the bank and city passed in, and reports the branch
 * the user picks. initData reads the bank and city codes, builds the adapter and asks the
 * presenter for the list. The presenter answers through getBankListSuccess or getBankListFail. The
 * full list is cached in resultList and filtered locally into queryBankList as the search text
 * changes. Tapping a row sends a BankBranchEvent and closes the screens registered with
 * AppManager.
 */
package com.elrazo.hkshanghutong.view.mine.activity.bank.branch

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.mine.BankResponse.BankInfo
import com.elrazo.hkshanghutong.model.data.mine.BankResponse.BankItemInfo
import com.elrazo.hkshanghutong.model.data.user.UserResponse.UserInfo
import com.elrazo.hkshanghutong.model.event.BankBranchEvent
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.mine.adapter.BankAdapter
import kotlinx.android.synthetic.main.mine_activity_addr_area.*

class BankBranchActivity :
    BackBaseActivity<BankBranchContract.View, BankBranchPresenter>(), BankBranchContract.View {

    // Created in initAdapter from initData; the search code dereferences it with !!, so it must
    // exist before any text or search event.
    private var mAdapter: BankAdapter? = null

    // Unfiltered source for local search. It is replaced only by a non-empty response, so an empty
    // response leaves the earlier list cached.
    private var resultList: List<BankItemInfo>? = null
    // Reused buffer: cleared on every query and then handed to the adapter, so the adapter shows
    // this same instance.
    private val queryBankList = ArrayList<BankItemInfo>()

    // The four values below come from mReceiverData in initData, except sourceFrom, which initView
    // reads from SPUtils.
    private var mBankCode: String? = null
    private var mBankName: String? = null
    private var sourceFrom: String? = null
    private var mCityCode: String? = null
    // Set only when sourceFrom is "bind"; the login getters read it with !!, and the presenter
    // calls them only in that case.
    private var userInfo: UserInfo? = null

    override fun getChildPresent() = BankBranchPresenter()

    override fun getLayoutID() = R.layout.mine_activity_addr_area

    /**
     * 实时查询
     */
    override fun getExactQuery() {

        // Trimmed text, so "  bei " searches for "bei", which matches "Beijing Branch" because the
        // match ignores case and may fall anywhere in the name.
        val searchStr = getBankName().toString()
        queryBankList.clear()
        // With nothing cached, the matches are cleared but the adapter is not updated, so the
        // screen keeps showing its current rows.
        if (resultList.isNullOrEmpty().not()) {

            for (i in 0 until resultList!!.size) {

                if (resultList!![i].bankName!!.contains(searchStr, true)) {
                    queryBankList.add(resultList!![i])
                }
            }
            mAdapter!!.setNewData(queryBankList)
        }
    }

    override fun getBankListSuccess(it: BankInfo) {

        // Switches to content first; the empty branch below then overrides this with the empty
        // state.
        MultiStateUtils.toContent(mMSV)

        if (it.resultList.isNotEmpty()) {
            mAdapter?.setNewData(it.resultList)
            resultList = it.resultList
        } else {
            // Clears old rows only if there are any, so a stale list is not left behind the empty
            // state.
            if ((mAdapter?.itemCount ?: 0) > 0) {
                mAdapter?.setNewData(null)
            }
            MultiStateUtils.toEmpty(mMSV)
        }
        // Stops the refresh indicator on success; getBankListFail does the same on failure.
        mRV.setRefreshing(false)
    }

    override fun getBankListFail(msg: String?) {
        showToast(msg)
        mRV.setRefreshing(false)
    }

    override fun getSourceFrom(): String? {
        return sourceFrom
    }

    override fun getLoginOfficeCode(): String? {
        return userInfo!!.officeCode
    }

    override fun getLoginToken(): String? {
        return userInfo!!.token
    }

    override fun getBankCode(): String? {
        return mBankCode
    }

    override fun getCityCode(): String? {
        return mCityCode
    }

    // Feeds both the local filter and, when non-empty, the subBankName request parameter.
    override fun getBankName(): String? {
        return mSearch?.text?.toString()?.trim()
    }

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(this)
        mAdapter = BankAdapter()
        mRV.iAdapter = mAdapter
    }

    override fun initListener() {
        super.initListener()

        // Reads the item at position - 2. The chosen branch goes into subCode and subName, and the
        // parent bank from the intent goes into bankCode and bankName. finishAllOtherRemoves then
        // closes the registered screens, this one included.
        mAdapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            val info = adapter.getItem(position - 2) as BankItemInfo
            val event = BankBranchEvent()
            event.code = 1000003
            event.subCode = info.bankCode
            event.subName = info.bankName
            event.bankCode = mBankCode
            event.bankName = mBankName
            sendEvent(event)
            AppManager.finishAllOtherRemoves()
        }
        //点击软键盘上的搜索按钮 点击后进行搜索
        mSearch?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Goes through the presenter, which calls this view's getExactQuery. Returning
                // false leaves the key event unconsumed.
                getMPresenter()?.getExactQuery()
            }
            false
        }
        mSearch?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Cleared text restores the cached list. With no cache it refetches, and then
                // subBankName is left out because the text is empty.
                if (s.isNullOrEmpty()) {
                    if (resultList.isNullOrEmpty().not()) {
                        mAdapter!!.setNewData(resultList)
                    } else {
                        getMPresenter()?.getBankList()
                    }
                } else {
                    // Non-empty text filters locally on every change, without a network call.
                    getMPresenter()?.getExactQuery()
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }
        })
    }

    override fun initData() {
        super.initData()

        // Registers this screen so that the item click handler can close it through
        // finishAllOtherRemoves.
        AppManager.addOtherRemove(this)
        mBankCode = mReceiverData?.getString("bank_code")
        mBankName = mReceiverData?.getString("bank_name")
        mCityCode = mReceiverData?.getString("code")
        initAdapter()

        getMPresenter()?.getBankList()
    }

    override fun initView() {
        super.initView()

        setActionBarCommonTitle("开户支行")

        // A value of "bind" makes the request carry the login office code and token.
        sourceFrom = SPUtils.getValue("Bind_COME_FROM")
        if (sourceFrom == "bind") {
            userInfo = mReceiverData?.getSerializable("Bank_UESR_INFO") as UserInfo
        }
        mSearch.visibility = View.VISIBLE
    }
}
