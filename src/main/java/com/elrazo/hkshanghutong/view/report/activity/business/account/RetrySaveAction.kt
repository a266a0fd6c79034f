/*
 * Retry-button action for the save-failure prompt: invoking it runs the activity's merchant
 * account save again from the start.
 */
package com.elrazo.hkshanghutong.view.report.activity.business.account

// 点击重试键，再走一遍保存逻辑
class RetrySaveAction(private val activity: AccountBusinessActivity) : () -> Unit {
    override fun invoke() {
        activity.saveBusinessMerchantAccount()
    }
}
