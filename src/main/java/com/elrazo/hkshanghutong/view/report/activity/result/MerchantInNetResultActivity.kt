/*
 * Displays the outcome screen after a merchant submission or a terminal binding, set up entirely
 * from the received bundle. A type key picks the title, icon, headline and button text, and an
 * optional message is shown under the headline. Both the confirm button and back go through
 * viewFinish. viewFinish turns the stored source key into a CashAccountEvent code, marks it for
 * refresh, sends it and finishes.
 */
package com.elrazo.hkshanghutong.view.report.activity.result

import android.view.View
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.event.CashAccountEvent
import kotlinx.android.synthetic.main.report_activity_in_net_result.*

class MerchantInNetResultActivity : BackBaseActivity<MvpView, BasePresenter<MvpView>>() {
    override fun getLayoutID() = R.layout.report_activity_in_net_result

    // Read in initView and used only by viewFinish to choose the event code. When it is null, the
    // else code is used.
    private var mCashComeSourch:String? = null
    override fun initView() {
        super.initView()
        mCashComeSourch = getMReceiverData()?.getString("CASH_COME_SOURCE")
        val addRealMsg = getMReceiverData()?.getString("ADDREAL_MSG")
        //来源标题
        val title = getMReceiverData()?.getString("TITLE")
        // "0" is the micro case and "2" is terminal binding. "3", any other value and a missing
        // key all get the same business layout.
        when (getMReceiverData()?.getString("MERCHANT_IN_NEW_TITLE_TYPE")) {
            "0" -> {
                setActionBarCommonTitle("小微商户入网")
                // The custom TITLE overrides the default title only in this branch.
                if(!title.isNullOrBlank())setActionBarCommonTitle(title)
                mIV.setBackgroundResource(R.drawable.payment_icon_finish)
                mTV.text = "提交成功！"
                if (!addRealMsg.isNullOrBlank()){
                    tvMsg.visibility = View.VISIBLE
                    tvMsg.text = addRealMsg
                }
                mConfirm.text = "完成"
            }
            "2" -> {
                setActionBarCommonTitle("终端绑定")
                mIV.setBackgroundResource(R.drawable.payment_icon_finish)
                mTV.text = "终端绑定成功"
                mConfirm.text ="返回"
            }
            "3" -> {
                setActionBarCommonTitle("企业商户入网")
                // Here tvMsg is made visible even when no message was received.
                tvMsg.visibility = View.VISIBLE
                mIV.setBackgroundResource(R.drawable.report_icon_in_net_result1)
                mTV.text = "提交成功，审核中"
                if (!addRealMsg.isNullOrBlank()){
                    tvMsg.visibility = View.VISIBLE
                    tvMsg.text = addRealMsg
                }
                mConfirm.text = "完成"
            }
            else -> {
                setActionBarCommonTitle("企业商户入网")
                tvMsg.visibility = View.VISIBLE
                mIV.setBackgroundResource(R.drawable.report_icon_in_net_result1)
                mTV.text = "提交成功，审核中"
                if (!addRealMsg.isNullOrBlank()){
                    tvMsg.visibility = View.VISIBLE
                    tvMsg.text = addRealMsg
                }
                mConfirm.text = "完成"
            }
        }
    }

    override fun initListener() {
        super.initListener()
        mConfirm.setOnClickListener(this)
    }
    // Confirm is the only view whose clicks are handled here.
    override fun onMultiClick(v: View) {
        when (v.id) {
            com.pos.fuyu.R.id.mConfirm -> viewFinish()
        }
    }

    // super is not called, so back sends the same refresh event as confirm before closing.
    override fun onBackPressed() {
        viewFinish()
    }

    private fun viewFinish(){
        val event = CashAccountEvent()
        // Example: "HOME_FRAGMENT" gives 1000022, while a null or unknown source gives 1000009.
        when(mCashComeSourch){
            "CASH"-> event.code=1000011
            "AGGREGATE_FRAGMENT"-> event.code=1000025
            "HOME_FRAGMENT"-> event.code=1000022
            "MINE_FRAGMENT"-> event.code=1000023
            else-> event.code=1000009
        }
        // Every source gets isRefresh set before the event is sent.
        event.isRefresh =true
        sendEvent(event)
        finish()
    }

    // No presenter; this screen only renders bundle data and posts an event.
    override fun getChildPresent(): BasePresenter<MvpView>? = null
}
