/*
 * Shows the account's income figures and a list of revenue records, with every amount masked by
 * asterisks until the eye icon is tapped. The presenter's officeAccount call is made during
 * listener setup. Its success stores the account info, masks the four amounts, resets the saved
 * flag INCOME_SHOW_HIDE_AMOUNT to false and then requests the revenue records. The records either
 * fill the list or show the empty state. Both the record callback and the eye-icon toggle read
 * that flag. Tapping a record or the draw button hands data to another screen through
 * mDeliveryData.
 */
package com.elrazo.hkshanghutong.view.income.fragment.income

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseActivity
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountResponse
import com.elrazo.hkshanghutong.model.data.mine.RevenueRecordResponse
import com.elrazo.hkshanghutong.utils.BigDecimalUtils
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.mine.adapter.RecordAdapter
import kotlinx.android.synthetic.main.income_fragment_income.*

class IncomeActivity : BaseActivity<IncomeContract.View, IncomePresenter>(),
    IncomeContract.View, BaseQuickAdapter.OnItemClickListener {

    // Holds the last result of officeAccountSuccess and stays null until then. The draw button
    // checks for null before it navigates.
    private var mAccountInfo: OfficeAccountResponse.OfficeAccountInfo? = null

    override fun officeAccountSuccess(it: OfficeAccountResponse.OfficeAccountInfo) {
        mAccountInfo = it
        mTotalAmount.text = "******"
        mDrawAmount.text = "******"
        mToBeCredited.text = "******"
        mTotalCashOut.text = "******"
        mIV.setImageResource(R.drawable.mine_icon_gbmm_2)
        // Storing false keeps the flag in step with the masked text and icon just set, so the next
        // eye tap reveals the amounts.
        SPUtils.setValue("INCOME_SHOW_HIDE_AMOUNT", false)

        // Records are requested only after the account call succeeds, so the list always loads
        // second.
        mPresenter?.revenueRecord(false)

    }

    override fun officeAccountFail(it: OfficeAccountResponse.OfficeAccountInfo) {
        showToast(it.msg)
    }

    override fun revenueRecordSuccess(it: RevenueRecordResponse.RevenueRecordInfo) {
        if (it.revenueList.isNotEmpty()) {
            // A missing flag counts as hidden. Only the total amount is refreshed here, from
            // accumulatedRevenue, and only when records exist.
            if (SPUtils.getBoolValue("INCOME_SHOW_HIDE_AMOUNT") ?: false) {
                mTotalAmount.text = BigDecimalUtils.formatAmount(it.accumulatedRevenue ?: "0")
            } else {
                mTotalAmount.text = "******"
            }

            adapter!!.setNewData(it.revenueList)
        } else {
            // An empty record list switches the multi-state view to its empty state and leaves the
            // adapter's old data in place.
            MultiStateUtils.toEmpty(mMSV)
        }
    }

    override fun revenueRecordFail(msg: String?) {
        showToast(msg)
    }

    private var adapter: RecordAdapter? = null

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The list position includes the two header rows of IRecyclerView
        val record = adapter!!.getItem(position - 2) as RevenueRecordResponse.RecordInfo
        mDeliveryData?.putSerializable("Revenue_RECORD_INFO", record)
        NavigationManager.goToEarnDetailActivity(this, mDeliveryData)
    }

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(this)
        adapter = RecordAdapter()
        mRV.iAdapter = adapter
        adapter!!.setOnItemClickListener(this)
    }

    override fun initData() {
        super.initData()
        initAdapter()
    }

    override fun onMultiClick(v: View) {
        if (v.id == R.id.mDraw) {
            if (mAccountInfo == null) {
                showToast("数据响应异常,请稍后尝试!")
                return
            }
            mDeliveryData?.putSerializable("Mine_USER_AMOUNT", mAccountInfo)
            NavigationManager.goToDrawActivity(this, mDeliveryData)
        }
    }

    override fun initListener() {
        super.initListener()
        mRV.setRefreshEnabled(false)
        mRV.setLoadMoreEnabled(false)
        mDraw.setOnClickListener(this)
        mIV.setOnClickListener { showOrHidePassword(it as ImageView) }
        mPresenter?.officeAccount(false)

        mABC.rightTextView.setOnClickListener {
            NavigationManager.goToRevenueRecordsActivity(
                this,
                mDeliveryData
            )
        }
    }

    override fun getLayoutID(): Int = R.layout.income_fragment_income
    override fun getChildPresent(): IncomePresenter = IncomePresenter()

    // Reads the flag, switches the display to the opposite state and then stores the negated flag.
    // When revealing, any field whose account info is null shows 0.00, formatted by
    // BigDecimalUtils.
    private fun showOrHidePassword(v: ImageView) {
        val showHidePassword: Boolean = SPUtils.getBoolValue("INCOME_SHOW_HIDE_AMOUNT") ?: false
        if (showHidePassword) {
            v.setImageResource(R.drawable.mine_icon_gbmm_2)
            mTotalAmount.text = "******"
            mDrawAmount.text = "******"
            mToBeCredited.text = "******"
            mTotalCashOut.text = "******"
        } else {
            v.setImageResource(R.drawable.mine_icon_xsmm_2)

            mDrawAmount.text =
                BigDecimalUtils.formatAmount(mAccountInfo?.totalAmount ?: "0.00")
            mTotalAmount.text =
                BigDecimalUtils.formatAmount(mAccountInfo?.earnAmount ?: "0.00")
            mToBeCredited.text =
                BigDecimalUtils.formatAmount(mAccountInfo?.notArrive ?: "0.00")
            mTotalCashOut.text =
                BigDecimalUtils.formatAmount(mAccountInfo?.drawAmount ?: "0.00")
        }
        SPUtils.setValue("INCOME_SHOW_HIDE_AMOUNT", !showHidePassword)
    }

    // Requests the account info again, which masks the amounts once more and then reloads the
    // records.
    fun update_income_fragment_data() {
        mPresenter?.officeAccount(false)
    }
}
