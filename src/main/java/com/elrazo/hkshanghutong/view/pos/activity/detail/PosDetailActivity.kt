/*
 * Shows the details of one POS trade, passed in through mReceiverData under
 * "POS_TRADE_DETAIL_ITEM". It displays the amount, fee and settled amount in yuan, a status with
 * its colour, the time, the order code and two masked card fields. initData sets the title and
 * then fills the views once.
 */
package com.elrazo.hkshanghutong.view.pos.activity.detail

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.pos.MobilePosPayListResponse
import com.elrazo.hkshanghutong.utils.StringUtils
import kotlinx.android.synthetic.main.pos_activity_detail.*

class PosDetailActivity: BackBaseActivity<MvpView, BasePresenter<MvpView>>(){

    override fun getChildPresent(): BasePresenter<MvpView>? = null

    override fun getLayoutID() = R.layout.pos_activity_detail

    override fun initData() {
        super.initData()
        this@PosDetailActivity.setActionBarCommonTitle("明细")
        // The extra must be present and be a MobilePosPayInfo, because the cast here is non-null
        // and fails otherwise.
        showData(mReceiverData?.getSerializable("POS_TRADE_DETAIL_ITEM") as MobilePosPayListResponse.MobilePosPayInfo)
    }

    private fun showData(entity: MobilePosPayListResponse.MobilePosPayInfo) {
        mAmount.text = "¥" + entity.amount + " 元"
        mFee.text = "¥" + entity.tradeFee + " 元"
        mSjdz.text = "¥" + entity.settleAmount + " 元"
        // Status "1" is shown as processing and "0" as success; any other value, including null,
        // is shown as failed.
        when (entity.status) {
            "1" -> handleView("处理中", R.color.cash_tv_color_hand)
            "0" -> handleView("成功", R.color.cash_tv_color_through)
            else -> handleView("失败", R.color.cash_tv_color_fail)
        }
        mTime.text = entity.updateDate
        mOrderCode.text = entity.orderCode
        mSkzh.text = StringUtils.hideCardNo(entity.payCardNo)
        mFkzh.text = StringUtils.hideCardNo(entity.payBankCode)

    }

    // The color id is resolved from resources before it is applied, because setTextColor takes a
    // color value, not a resource id.
    private fun handleView(drawStatus: String, cashTvColorShRefuse: Int) {
        mStatus.text = drawStatus
        mStatus.setTextColor(resources.getColor(cashTvColorShRefuse))
    }
}
