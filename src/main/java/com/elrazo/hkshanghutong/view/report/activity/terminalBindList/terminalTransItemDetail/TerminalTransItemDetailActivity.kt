/*
 * Shows one terminal transaction chosen by the caller. The item is read from the incoming bundle
 * and its fields are copied as they are into the labels. The amount gets only a yuan sign in
 * front, so 12.5 shows as ￥12.5. The presenter adds no behaviour of its own.
 */
package com.elrazo.hkshanghutong.view.report.activity.terminalBindList.terminalTransItemDetail

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.report.GZJHZMerchantOrderResponse
import kotlinx.android.synthetic.main.terminal_transaction_item_detail_activity.*

class TerminalTransItemDetailActivity : BackBaseActivity<TerminalTransItemDetailContract.View, TerminalTransItemDetailPresenter>(), TerminalTransItemDetailContract.View {

    override fun getLayoutID(): Int {
        return R.layout.terminal_transaction_item_detail_activity
    }

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("交易详情")

        // The caller must put this item into the bundle as a Serializable of this exact type,
        // under the key transactionItem.
        val transactionItem = mReceiverData?.getSerializable("transactionItem") as GZJHZMerchantOrderResponse.GZJHZMerchantOrderItemInfo

        /**
         * 订单号
         */
        mOrderNumber.text = transactionItem.referenceNo

        /**
         * 终端号
         */
        mTerminalNumber.text = transactionItem.posSn

        /**
         * 交易类型
         */
        mType.text = transactionItem.transType

        /**
         * 卡类型
         */
        mCardType.text = transactionItem.cardType

        /**
         * 银行卡号
         */
        mCardNumber.text = transactionItem.cardNo

        /**
         * 交易金额
         */
        mAmount.text = "￥${transactionItem.transAmt}"

        /**
         * 交易时间
         */
        mTime.text = transactionItem.transTime
    }

    override fun getChildPresent(): TerminalTransItemDetailPresenter {
        return TerminalTransItemDetailPresenter()
    }

}
