/*
 * Shows a page with a fixed title and, whether the user leaves through the action bar's left icon
 * or the system back key, posts a refresh CashAccountEvent before closing; it uses no presenter.
 */
package com.elrazo.hkshanghutong.view.mine.activity.draw.apply

import android.view.View

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.model.event.CashAccountEvent

import per.goweii.actionbarex.common.ActionBarCommon
import per.goweii.actionbarex.common.OnActionBarChildClickListener

/**
 * DrawApplyActivity 提现申请页面
 */
class DrawApplyActivity : BackBaseActivity<MvpView, BasePresenter<MvpView>>() {
    override fun initView() {
        super.initView()
        setActionBarCommonTitle("提现申请")
    }

    override fun initListener() {
        findViewById<ActionBarCommon>(R.id.mABC).setOnLeftIconClickListener(object : OnActionBarChildClickListener {
            override fun onClick(childView: View) {
                onBackPressed()
            }

        })
    }

    /**
     * Skips super and instead broadcasts a CashAccountEvent with code 1000020 and isRefresh set,
     * then finishes; the left icon is routed here, so both exits send the event.
     */
    override fun onBackPressed() {
        val event = CashAccountEvent()
        event.code = 1000020
        event.isRefresh = true
        sendEvent(event)
        finish()
    }

    override fun getLayoutID(): Int {
        return R.layout.mine_activity_draw_apply
    }

    override fun getChildPresent(): BasePresenter<MvpView>? {
        return null
    }

}
