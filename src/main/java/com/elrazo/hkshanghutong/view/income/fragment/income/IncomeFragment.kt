/*
 * Shows the account's income figures and a list of revenue records, with amounts masked by default
 * and an eye icon that reveals them. Setting up listeners asks the presenter for account info. On
 * success the fragment keeps that info, masks all four figures, resets the saved show flag to
 * false, and only then requests revenue records, so records always load after the account. The
 * saved "INCOME_SHOW_HIDE_AMOUNT" flag is shared by the toggle and the record callback. Tapping a
 * record or the draw button hands data to other screens through mDeliveryData.
 */
package com.elrazo.hkshanghutong.view.income.fragment.income

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.barlibrary.ImmersionBar
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.model.data.mine.OfficeAccountResponse
import com.elrazo.hkshanghutong.model.data.mine.RevenueRecordResponse
import com.elrazo.hkshanghutong.utils.BigDecimalUtils
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.mine.adapter.RecordAdapter

import kotlinx.android.synthetic.main.income_fragment_income.*

class IncomeFragment : BaseFragment<IncomeContract.View, IncomePresenter>(), IncomeContract.View, BaseQuickAdapter.OnItemClickListener {
    private var adapter: RecordAdapter? = null

    /**
     * 账户资金信息
     */
    private var mAccountInfo: OfficeAccountResponse.OfficeAccountInfo? = null

    override fun officeAccountSuccess(it: OfficeAccountResponse.OfficeAccountInfo) {
        mAccountInfo = it
        // Every account refresh re-masks the figures and stores the flag as false below, so the
        // screen never keeps revealed amounts across a reload.
        mTotalAmount.text = "******"
        mDrawAmount.text = "******"
        mToBeCredited.text = "******"
        mTotalCashOut.text = "******"
        mIV.setImageResource(R.drawable.mine_icon_gbmm_2)
        SPUtils.setValue("INCOME_SHOW_HIDE_AMOUNT", false)
        // The record request is chained here so that it runs after the mask flag has been reset.
        mPresenter?.revenueRecord(false)
    }

    override fun officeAccountFail(it: OfficeAccountResponse.OfficeAccountInfo) {
        showToast(it.msg)
    }

    override fun revenueRecordSuccess(it: RevenueRecordResponse.RevenueRecordInfo) {
        if (it.revenueList.isNotEmpty()) {
            // The flag is normally false right after the account reload, so the total stays masked
            // unless the user tapped the eye while records were loading.
            val isOpen = SPUtils.getBoolValue("INCOME_SHOW_HIDE_AMOUNT") ?: false
            if (isOpen) {
                // This writes the accumulated revenue from the records response into the same view
                // that the toggle fills from earnAmount.
                mTotalAmount.text = BigDecimalUtils.formatAmount(it.accumulatedRevenue ?: "0")
            } else {
                mTotalAmount.text = "******"
            }
            adapter!!.setNewData(it.revenueList)
        } else {
            // With an empty list the adapter keeps its old data and the total text is left
            // unchanged.
            MultiStateUtils.toEmpty(mMSV)
        }
    }

    override fun revenueRecordFail(msg: String?) {
        showToast(msg)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val info = adapter!!.getItem(position - 2) as RevenueRecordResponse.RecordInfo
        mDeliveryData?.putSerializable("Revenue_RECORD_INFO", info)
        NavigationManager.goToEarnDetailActivity(activity, mDeliveryData)
    }

    private fun initAdapter() {
        mRV.layoutManager = LinearLayoutManager(activity)
        adapter = RecordAdapter()
        // Refresh and load-more are turned off for this list in initListener.
        mRV.setIAdapter(adapter)
        adapter!!.setOnItemClickListener(this)
    }

    override fun getLayoutRes(): Int = R.layout.income_fragment_income

    override fun initData() {
        super.initData()
        initImmersionBar()
        initAdapter()
    }

    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mDraw -> {
                // Guards against tapping draw before the account request has succeeded.
                if (mAccountInfo == null) {
                    showToast("数据响应异常,请稍后尝试!")
                    return
                }
                mDeliveryData?.putSerializable("Mine_USER_AMOUNT", mAccountInfo)
                NavigationManager.goToDrawActivity(activity, mDeliveryData)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        mRV.setRefreshEnabled(false)
        mRV.setLoadMoreEnabled(false)
        mDraw.setOnClickListener(this)
        mIV.setOnClickListener {
            showOrHidePassword(it as ImageView)
        }

        // Starts the account request, which then triggers the revenue record request.
        mPresenter?.officeAccount(false)
        mABC.rightTextView.setOnClickListener {
            NavigationManager.goToRevenueRecordsActivity(activity, mDeliveryData)
        }
    }

    override fun getChildPresent(): IncomePresenter = IncomePresenter()

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init()
    }

    /**
     * 显示、隐藏金额
     */
    private fun showOrHidePassword(view: ImageView) {
        // A missing saved value counts as hidden, so the first tap reveals the amounts.
        val isOpen = SPUtils.getBoolValue("INCOME_SHOW_HIDE_AMOUNT") ?: false
        if (isOpen) {
            view.setImageResource(R.drawable.mine_icon_gbmm_2)
            mTotalAmount.text = "******"
            mDrawAmount.text = "******"
            mToBeCredited.text = "******"
            mTotalCashOut.text = "******"
        } else {
            view.setImageResource(R.drawable.mine_icon_xsmm_2)
            // The labels and fields do not match by name: mDrawAmount shows totalAmount and
            // mTotalCashOut shows drawAmount. With no account info, every figure shows "0.00"
            // after formatting.
            mDrawAmount.text = BigDecimalUtils.formatAmount(mAccountInfo?.totalAmount ?: "0.00")
            mTotalAmount.text = BigDecimalUtils.formatAmount(mAccountInfo?.earnAmount ?: "0.00")
            mToBeCredited.text = BigDecimalUtils.formatAmount(mAccountInfo?.notArrive ?: "0.00")
            mTotalCashOut.text = BigDecimalUtils.formatAmount(mAccountInfo?.drawAmount ?: "0.00")
        }
        // Saving the inverse makes each tap flip the state. For example, a stored false reveals
        // the amounts and stores true, and the next tap masks them again.
        SPUtils.setValue("INCOME_SHOW_HIDE_AMOUNT", !isOpen)
    }


    fun update_income_fragment_data() {
        // Reruns the whole load sequence, which also re-masks the amounts.
        mPresenter?.officeAccount(false)
    }
}
