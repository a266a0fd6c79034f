/*
 * Shows the outcome of adding a card, taken from the ADD_CARD_MSG and ADD_CARD_STATUS extras in
 * mReceiverData. The message text is displayed, and the success image is used only when the status
 * is exactly "0". Any other status, including a missing one, shows the failure image. The confirm
 * button simply closes the screen.
 */
package com.elrazo.hkshanghutong.view.payment.activity.card.result

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import kotlinx.android.synthetic.main.payment_activity_card_bag_result.*

class AddCardBagResultActivity : BackBaseActivity<AddCardBagResultContract.View, AddCardBagResultPresenter>(), AddCardBagResultContract.View {
    override fun getChildPresent() = AddCardBagResultPresenter()


    override fun initListener() {
        mConfirm.setOnClickListener {
            finish()
        }
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("添加结果")

        val addCardMsg = mReceiverData?.getString("ADD_CARD_MSG")
        val addCardStatus = mReceiverData?.getString("ADD_CARD_STATUS")
        mAddResultMsg.text = addCardMsg
        if (addCardStatus == "0") {
            mAddResultImg.setImageResource(R.drawable.mine_icon_bind_result)
        } else {
            mAddResultImg.setImageResource(R.drawable.mine_icon_bind_result_fail)
        }

    }

    override fun getLayoutID(): Int {
        return R.layout.payment_activity_card_bag_result
    }
}
