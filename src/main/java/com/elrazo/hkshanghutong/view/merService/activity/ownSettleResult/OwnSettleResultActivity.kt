/*
 * Shows the outcome of one own-merchant settlement passed in by the caller, with no presenter
 * behind it. initData reads the record from the received bundle and fills the status, amount,
 * order, account and channel fields.
 */
package com.elrazo.hkshanghutong.view.merService.activity.ownSettleResult

import android.annotation.SuppressLint
import android.text.TextUtils

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.servicemanage.MerSettleListResponse
import kotlinx.android.synthetic.main.activity_settle_result_own.*

/**
 * 自有商户结算结果页面
 */
class OwnSettleResultActivity : BackBaseActivity<MvpView,BasePresenter<MvpView>>(), MvpView {

    override fun getChildPresent(): BasePresenter<MvpView>? {
        return null
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        setActionBarCommonTitle("结算查询")
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        super.initData()
        // The caller must put a MerSettleListResponse.Result under "SettleInfo"; the cast fails if
        // it is missing or of another type.
        val mInfo = mReceiverData?.getSerializable("SettleInfo")  as MerSettleListResponse.Result

        // Only "0", "1" and "2" are mapped; any other status leaves the state text and icon as the
        // layout defines them.
        when(mInfo.status){
            "0"->{
                //成功
                mTvState.text="结算成功"
                mIvResult.setImageResource(R.drawable.mine_icon_bind_result)
            }
            "1"->{
                //处理中
                mTvState.text="处理中"
                mIvResult.setImageResource(R.drawable.icon_mer_loading)

            }
            "2"->{
                //失败
                mTvState.text="结算失败"
                mIvResult.setImageResource(R.drawable.mine_icon_bind_result_fail)
            }
        }
        mTvMsg.text="¥"+mInfo.amount
        mTvTradeOrderCode.text=mInfo.orderCode
        mTvTradeAmt.text=mInfo.amount
        mTvSettleName.text=mInfo.accountName

        // Empty or short account numbers (five chars or fewer) are shown whole; longer ones keep
        // only the last four, so 6222001234 appears as bankName followed by 1234.
        if (TextUtils.isEmpty(mInfo.accountNo)||mInfo.accountNo.length<=5){
            mTvSettleNum.text= mInfo.bankName+ mInfo.accountNo
        }else{
            mTvSettleNum.text= mInfo.bankName+ mInfo.accountNo.substring(mInfo.accountNo.length - 4)
        }

        mTvTradeType.text=mInfo.channelName

        mTvSettingType.text=mInfo.settleType

        mTvSettleTime.text=mInfo.payTime

    }

    override fun getLayoutID(): Int {
        return R.layout.activity_settle_result_own
    }

}
