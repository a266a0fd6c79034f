/*
 * Shows the details of one merchant transaction handed over in the launch bundle and lets the user
 * open its receipt. initData picks an icon, colour and headline from the order status, then fills
 * the detail rows from the same TradeInfoItem. It also wires mTvOrder to launch
 * TransactionReceiptActivity with the order id and platform that screen needs.
 */
package com.elrazo.hkshanghutong.view.merService.activity.transactionResult

import android.graphics.Color
import android.view.View
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.servicemanage.MerTradeListResponse
import com.elrazo.hkshanghutong.utils.NavigationManager
import kotlinx.android.synthetic.main.activity_transaction_result.*

/**
 * 交易查询结果
 */
class TransactionResultActivity : BackBaseActivity<TransactionResultContract.View, TransactionResultPresenter>(), TransactionResultContract.View {

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("交易查询")
    }

    override fun initData() {
        super.initData()
        // The trade record arrives as a Serializable under "TradeInfo", while merCode and platform
        // are separate strings in the same bundle.
        val orderData = mReceiverData?.getSerializable("TradeInfo") as MerTradeListResponse.TradeInfoItem
        val merCode = mReceiverData?.getString("merCode")
        val platform = mReceiverData?.getString("platform")

        // Status text is matched exactly. Any status not listed in the first three branches falls
        // to else, which shows the failure icon, a red colour and systemRspMsg instead of the
        // status.
        when(orderData.orderStatus){
            "交易成功","交易已冲正"-> {
                mIvResult.setImageResource(R.drawable.mine_icon_bind_result)
                mTvType.setTextColor(Color.parseColor("#333333"))
                mTvOrder.visibility=View.GONE
                mTvType.text=orderData.orderStatus
            }
            "交易成功已完成"->{
                mIvResult.setImageResource(R.drawable.mine_icon_bind_result)
                mTvType.setTextColor(Color.parseColor("#333333"))
                mTvOrder.visibility=View.GONE
                mTvType.text=orderData.orderStatus
            }
            "初始化","撤销中","交易创建","处理中","等待交易查询确认","退货中","交易进行中","冲正中"->{
                mIvResult.setImageResource(R.drawable.icon_mer_loading)
                mTvType.setTextColor(Color.parseColor("#333333"))
                mTvType.text=orderData.orderStatus
            }
            else->{
                mIvResult.setImageResource(R.drawable.mine_icon_bind_result_fail)
                mTvType.setTextColor(Color.parseColor("#FF7459"))
                mTvOrder.visibility=View.GONE
                mTvType.text=orderData.systemRspMsg
            }

        }
        mTvState.text=orderData.orderStatus

        mTvMsg.text="¥"+orderData.transAmt

        mTvTradeType.text=orderData.transType

        mTvSettleType.text=orderData.settleWay

        mTvOrderCode.text=orderData.orderId

        mTvMerNum.text=merCode

        mTvTerNum.text=orderData.termSerialNo

        mTvTradeTime.text=orderData.transTime

        mTvTradeMethod.text=orderData.payType

        mTvOrder.setOnClickListener {

            // These keys match what TransactionReceiptActivity reads in initData.
            mDeliveryData?.putString("orderId", orderData.orderId)
            mDeliveryData?.putString("platform", platform)
            NavigationManager.goToTransactionReceiptActivity(this, mDeliveryData)
        }
    }

    override fun getChildPresent() = TransactionResultPresenter()


    override fun getLayoutID(): Int = R.layout.activity_transaction_result

}
