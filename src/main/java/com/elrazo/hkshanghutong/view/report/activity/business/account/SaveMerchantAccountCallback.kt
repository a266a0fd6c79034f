/*
 * Handles the result of a LitePal save. On success it closes the loading dialog and finishes the
 * activity. On failure it closes the dialog and shows a prompt. The prompt's cancel button runs
 * FinishActivityAction and its confirm button runs RetrySaveAction, so the user either leaves or
 * saves again.
 */
package com.elrazo.hkshanghutong.view.report.activity.business.account

import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import org.litepal.crud.callback.SaveCallback

class SaveMerchantAccountCallback(private val activity: AccountBusinessActivity) : SaveCallback {
    override fun onFinish(success: Boolean) {
        if (success) {
            activity.closeLoadingDialog()
            activity.finish()
        } else {
            // 保存本地失败，弹窗提示结束或重试
            activity.closeLoadingDialog()
            val fragment = CommonDialogFragment.CommonDialogBuilder()
                .setMessage("数据保存本地失败!")
                .setTitle("温馨提示")
                .setCancelBtn("结束", FinishActivityAction(activity))
                .setConfirmBtn("重试", RetrySaveAction(activity))
                .isAutoDismiss(true)
                .build()
            fragment.show(activity.supportFragmentManager, "test")
        }
    }
}
