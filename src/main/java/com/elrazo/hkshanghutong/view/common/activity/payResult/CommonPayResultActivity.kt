/*
 * Ends a payment flow with a fixed success screen. initData sets the icon and text, initView sets
 * the title, and initListener hides the title bar's back icon and wires the confirm button. Back
 * navigation is blocked, so the confirm button is the only way out of the page. The button closes
 * the listed shopping, order and console screens through AppManager, then finishes this page,
 * leaving whatever activity lies beneath them.
 */
package com.elrazo.hkshanghutong.view.common.activity.payResult

import android.view.View
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.view.home.activity.header.hysj.HysjActivity
import com.elrazo.hkshanghutong.view.home.activity.header.spcg.SpcgActivity
import com.elrazo.hkshanghutong.view.home.activity.header.spxq.SpxqActivity
import com.elrazo.hkshanghutong.view.home.activity.tellerConsole.TellerConsoleActivity
import com.elrazo.hkshanghutong.view.order.activity.order.OrderActivity
import kotlinx.android.synthetic.main.common_activity_pay_result.*
import per.goweii.actionbarex.common.ActionBarCommon

/**
 *@Description: 支付结果页面
 */
class CommonPayResultActivity : BackBaseActivity<MvpView, BasePresenter<MvpView>>() {

    override fun getChildPresent() = null

    override fun getLayoutID() = R.layout.common_activity_pay_result

    override fun initData() {
        super.initData()
        mIV.setImageResource(R.drawable.common_icon_pay_result)
        mPayTV.text = "支付成功"
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle("支付完成")
    }
    /**
     * Does not call super, so the back key does nothing on this page.
     */
    override fun onBackPressed() {

    }
    override fun initListener() {
        super.initListener()
        // INVISIBLE hides the left icon but keeps its space, so the title stays in the same
        // position while there is nothing to tap.
        val abc = findViewById(R.id.mABC) as ActionBarCommon
        abc.leftIconView.visibility = View.INVISIBLE

        mConfirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                AppManager.finishActivity(HysjActivity::class.java)
                AppManager.finishActivity(SpcgActivity::class.java)
                AppManager.finishActivity(SpxqActivity::class.java)
                AppManager.finishActivity(OrderActivity::class.java)
                AppManager.finishActivity(TellerConsoleActivity::class.java)

                finish()
            }

        })
    }
}
