/*
 * Cancel-button action for the save-failure prompt: invoking it closes the account business
 * activity.
 */
package com.elrazo.hkshanghutong.view.report.activity.business.account

// 点击结束键，直接关闭当前页面
class FinishActivityAction(private val activity: AccountBusinessActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
