/*
 * Fragment counterpart of the activity permission base. Checks and dialogs go through the host
 * activity, but requests use the fragment's own requestPermissions, so the framework delivers
 * results to this fragment's onRequestPermissionsResult. Granted permissions reach the
 * requestPermissionsResult hook. A refusal seen before asking triggers an explanation dialog, and
 * a don't-ask-again refusal in the result offers a jump to app settings.
 */
package com.elrazo.hkshanghutong.base

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import com.elrazo.hkshanghutong.utils.PermissionUtils

/**
 * description: 添加动态检测权限前使用的基类
 */
abstract class PermissionsFragment<M : MvpView,T : BasePresenter<M>> : BaseFragment<M,T>(){
    /**
     * Request code shared by both request paths; onRequestPermissionsResult ignores other codes,
     * which may belong to other requests from this fragment.
     */
    internal val REQUEST_CODE_PERMISSIONS = 2

    /**
     * 申请权限
     *
     * @param perms    权限
     * @param manifestDesc 描述
     */
    fun requestPermission(perms: Array<String>, manifestDesc: Array<String>) {
        // Checks and dialogs use the host activity, which is null while the fragment is
        // detached. manifestDesc needs at least one entry.
        PermissionUtils.checkMorePermissions(activity, perms, object : PermissionUtils.PermissionCheckCallBack {
            override fun onHasPermission() {
                requestPermissionsResult()
            }

            override fun onUserHasAlreadyTurnedDown(vararg permission: String) {
                // Confirming asks again for the full perms array through the fragment rather than
                // PermissionUtils, so the result returns here.
                showExplainDialog(perms, DialogInterface.OnClickListener { _, _ -> this@PermissionsFragment.requestPermissions(perms, REQUEST_CODE_PERMISSIONS) }, manifestDesc)
            }

            override fun onUserHasAlreadyTurnedDownAndDontAsk(vararg permission: String) {
                // Asked again directly with no explanation; the outcome arrives in
                // onRequestPermissionsResult.
                this@PermissionsFragment.requestPermissions(perms, REQUEST_CODE_PERMISSIONS)
            }
        })
    }

    /**
     * 请求权限的回调
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 结果
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // grantResults is not consulted; PermissionUtils judges the outcome from the permissions
        // and the host activity.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            PermissionUtils.onRequestMorePermissionsResult(activity, permissions, object : PermissionUtils.PermissionCheckCallBack {
                override fun onHasPermission() {
                    //申请成功
                    requestPermissionsResult()
                }

                override fun onUserHasAlreadyTurnedDown(vararg permission: String) {
                    //拒绝
                }

                override fun onUserHasAlreadyTurnedDownAndDontAsk(vararg permission: String) {
                    //拒绝后并且勾选了  不再提示  之后的处理
                    showToAppSettingDialog()
                }
            })
        }
    }

    /**
     * 显示提示申请权限
     *
     * @param permission
     */
    internal fun showExplainDialog(permission: Array<String>, onClickListener: DialogInterface.OnClickListener, manifestDesc: Array<String>) {
        // Built on the host activity; as in PermissionsActivity, only manifestDesc[0] is shown.
        val dialog = AlertDialog.Builder(activity)
                .setTitle("申请权限")
                .setMessage("我们需要" + manifestDesc[0])
                .setPositiveButton("确定", onClickListener)
                .create()
        dialog.show()
        // Button colours are applied after show(), once AlertDialog has created its buttons.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.RED)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
        dialog.setCanceledOnTouchOutside(false)
    }

    /**
     * 显示需要到设置中开启权限弹框
     */
    private fun showToAppSettingDialog() {
        // activity is read again when 前往 is tapped, so the settings jump uses whichever host is
        // attached at that moment.
        val dialog = AlertDialog.Builder(activity)
                .setTitle("需要权限")
                .setMessage("我们需要相关权限，才能实现功能，点击前往，将转到应用的设置界面，请开启应用的相关权限。")
                .setPositiveButton("前往", { _, _ -> PermissionUtils.toAppSetting(activity) })
                .setNegativeButton("取消", null)
                .create()
        dialog.show()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.RED)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
        dialog.setCanceledOnTouchOutside(false)
    }

    /**
     * Subclass hook that runs when permissions are already held or were just granted; empty by
     * default.
     */
    open fun requestPermissionsResult() {}
}
