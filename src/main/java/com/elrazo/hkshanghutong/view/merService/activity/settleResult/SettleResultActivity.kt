/*
 * Shows the outcome of one settlement record passed in by the caller. The status text decides the
 * icon and whether the extra line shows a settle time, nothing, or a failure reason; amount, order
 * id, account name and card follow unchanged.
 */
package com.elrazo.hkshanghutong.view.merService.activity.settleResult

import android.annotation.SuppressLint

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.servicemanage.MerTradeListResponse
import kotlinx.android.synthetic.main.activity_settle_result.*

/**
 * 结算查询页面
 */
class SettleResultActivity : BackBaseActivity<SettleResultContract.View,SettleResultPresenter>(), SettleResultContract.View {

    // The presenter declares nothing beyond BasePresenter, so this page makes no requests of its
    // own.
    override fun getChildPresent(): SettleResultPresenter {
        return SettleResultPresenter()
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        setActionBarCommonTitle("结算查询")

    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        super.initData()
        // Requires a MerTradeListResponse.SettleInfoItem under "SettleInfo"; the cast throws
        // otherwise.
        val mInfo = mReceiverData?.getSerializable("SettleInfo") as MerTradeListResponse.SettleInfoItem
        when(mInfo.payStatus){
            in listOf("结算成功","已结算","线下出款")->{
                mIvResult.setImageResource(R.drawable.mine_icon_bind_result)
                mTvSettleTitle.text="结算时间"
                mTvSettleFailMsg.text=mInfo.settleTime
            }
            in listOf("处理中","处理中","未结算","待提交","已提交","取消拦截")->{
                mIvResult.setImageResource(R.drawable.icon_mer_loading)
                mTvSettleTitle.text=""
                mTvSettleFailMsg.text=""
            }
            else->{
                // Any status not in the two lists, including unknown ones, is treated as failed
                // and shows payFailReason.
                mIvResult.setImageResource(R.drawable.mine_icon_bind_result_fail)
                mTvSettleTitle.text="失败原因"
                mTvSettleFailMsg.text=mInfo.payFailReason
            }
        }

        mTvState.text=mInfo.payStatus
        mTvMsg.text="¥"+mInfo.settlementAmount
        mTvTradeOrderCode.text = mInfo.globalId
        mTvTradeAmt.text = mInfo.settlementAmount
        mTvSettleName.text =mInfo.accountName
        // The card number is shown exactly as received, without masking.
        mTvSettleNum.text =mInfo.debitCard

    }

    override fun getLayoutID(): Int {
        return R.layout.activity_settle_result
    }

}
