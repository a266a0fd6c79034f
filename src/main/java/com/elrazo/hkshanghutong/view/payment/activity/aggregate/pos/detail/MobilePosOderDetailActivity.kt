/*
 * Shows the details of a completed mobile POS trade. It parses the JSON string passed under
 * "MOBILE_POS_TRADE_RESULT" into MobilePosPayResult and fills the amount, time, card and order
 * views, reusing the result screen's layout with no presenter. Leaving by the toolbar icon or the
 * back key also closes MobilePosResultActivity and MobilePosActivity, so the user returns past the
 * whole POS flow.
 */
package com.elrazo.hkshanghutong.view.payment.activity.aggregate.pos.detail

import com.alibaba.fastjson.JSONObject
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.data.pos.MobilePosPayResult
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.view.payment.activity.aggregate.pos.MobilePosActivity
import com.elrazo.hkshanghutong.view.payment.activity.aggregate.pos.result.MobilePosResultActivity
import kotlinx.android.synthetic.main.payment_activity_mobile_pos_result.*

class MobilePosOderDetailActivity:BackBaseActivity<MvpView,BasePresenter<MvpView>>() {
    override fun getChildPresent(): BasePresenter<MvpView>? = null

    override fun getLayoutID(): Int = R.layout.payment_activity_mobile_pos_result

    override fun initData() {
        super.initData()
        setActionBarCommonTitle("详情")
        try {
            // Any exception from parsing is swallowed by the empty catch, leaving the four views
            // as the layout defines them.
            val result = JSONObject.parseObject(getMReceiverData()?.getString("MOBILE_POS_TRADE_RESULT"),MobilePosPayResult::class.java)

            mAmount.text = result?.settleAmt
            mTime.text = result?.txnTime
            mCard.text = result?.accNo
            mOrder.text = result?.transactionNum

        }catch (e:Exception){

        }

    }

    override fun initListener() {
        super.initListener()
        mABC.setOnLeftIconClickListener {
            onBackPressed()
        }
    }

    // super is not called. The two earlier screens are closed first so that finishing this one
    // does not reveal them.
    override fun onBackPressed() {
        AppManager.finishActivity(MobilePosResultActivity::class.java)
        AppManager.finishActivity(MobilePosActivity::class.java)
        finish()
    }
}
