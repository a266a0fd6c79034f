/*
 * Shows the outcome of a scan payment from a ScanCodePayInfo passed under SCAN_PAY_RESULT:
 * message, amount, merchant, bank with card tail and a status icon. It has no presenter, and the
 * confirm button only closes it.
 */
package com.elrazo.hkshanghutong.view.main.activity.sweep.scanresult.payResult

import android.view.View
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanCodePayResponse
import kotlinx.android.synthetic.main.payment_activity_result.*

class ScanResultCallbackActivity : BackBaseActivity<MvpView, BasePresenter<MvpView>>(){

    override fun getChildPresent(): BasePresenter<MvpView>? = null

    override fun getLayoutID(): Int = R.layout.payment_activity_result

    override fun initListener() {
        mConfirm.setOnClickListener {
            finish()
        }
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("扫一扫")
        // The cast to a non-null type throws if the extra is missing.
        val info = mReceiverData?.getSerializable("SCAN_PAY_RESULT") as ScanCodePayResponse.ScanCodePayInfo

        mTradeResult.text = info.msg
        mAmount.text = "￥"+info.amount

        mMerchantName.text = info.merchantName
        val citNO = info.cardNo
        // Keeps the last four characters. For example, 6222001234567890 gives substring(12, 16) =
        // 7890. A card number shorter than four characters throws.
        val cit4No = citNO?.substring(citNO.length - 4, citNO.length)
        mBankName.text = info.bankName +"(" + cit4No +")"

        // Status 0 shows the finished icon and 1 the loading icon, both with details. Status 2
        // shows the fail icon and hides details. Other values keep the layout defaults.
        if( info.tranStatus == "0"){
            mIV.setBackgroundResource(R.drawable.payment_icon_finish)
            mPayInfoDetailLL.visibility = View.VISIBLE
        }
        if( info.tranStatus == "1"){
            mIV.setBackgroundResource(R.drawable.payment_icon_loading)
            mPayInfoDetailLL.visibility = View.VISIBLE
        }
        if(info.tranStatus == "2"){
            mIV.setBackgroundResource(R.drawable.mine_icon_bind_result_fail)
            mPayInfoDetailLL.visibility = View.INVISIBLE
        }
    }
}
