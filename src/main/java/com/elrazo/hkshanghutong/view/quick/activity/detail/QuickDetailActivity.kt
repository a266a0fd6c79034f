/*
 * Shows the detail of one online trade. initData reads the trade passed in the screen's extras and
 * asks QuickDetailPresenter for its detail. The presenter then calls onlineTradeDetailSuccess to
 * fill the amount, fee, status, time, order and masked card fields, or onlineTradeDetailFail to
 * show the reply's message.
 */
package com.elrazo.hkshanghutong.view.quick.activity.detail

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeDetailResponse
import com.elrazo.hkshanghutong.model.data.quick.OnlineTradeListResponse
import com.elrazo.hkshanghutong.utils.StringUtils
import kotlinx.android.synthetic.main.quick_activity_detail.*

class QuickDetailActivity : BackBaseActivity<QuickDetailContract.View, QuickDetailPresenter>(),QuickDetailContract.View {
    override fun getLayoutID() = R.layout.quick_activity_detail

    override fun getChildPresent() = QuickDetailPresenter()

    override fun onlineTradeDetailSuccess(it: OnlineTradeDetailResponse.OnlineTradeDetailInfo) {
        mAmount.text = "¥${it.amount} 元"
        mFee.text = "¥${it.tradeFee} 元"
        mSjdz.text = "¥${it.settleAmount} 元"
        // Status "0" shows success and "1" shows processing; any other value, null included, shows
        // failure with the failure colour.
        when(it.status) {
            "0" -> handleView ("成功",R.color.cash_tv_color_through)
            "1" -> handleView ("处理中",R.color.cash_tv_color_hand)
            else -> handleView ("失败",R.color.cash_tv_color_fail)
        }
        mTime.text = it.payTime
        mOrderCode.text = it.orderCode
        // Both account lines are masked with hideCardNo, and the second one is filled from
        // payBankCode.
        mSkzh.text = StringUtils.hideCardNo(it.payCardNo)
        mFkzh.text = StringUtils.hideCardNo(it.payBankCode)

    }

    override fun onlineTradeDetailFail(it: OnlineTradeDetailResponse.OnlineTradeDetailInfo) {
        showToast(it.msg)
    }

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("明细")

        // The calling screen must put an OnlineTradeInfo under this key, because a missing or
        // different value makes the cast throw.
        val info = mReceiverData?.getSerializable("TRADE_RECORDS_ON_LINE_TRADE_INFO") as OnlineTradeListResponse.OnlineTradeInfo

        mPresenter?.onlineTradeDetail(info.id)
    }

    private fun handleView(drawStatus: String, cashTvColorShRefuse: Int) {  //设置状态
        mStatus.text = drawStatus
        mStatus.setTextColor(resources.getColor(cashTvColorShRefuse))
    }
}
