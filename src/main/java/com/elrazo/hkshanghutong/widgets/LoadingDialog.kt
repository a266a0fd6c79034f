/*
 * Wraps one Dialog with the loading_dialog layout, built in the constructor, that cannot be
 * cancelled by the back key or by outside touches. show and hide reuse that same Dialog; dismiss
 * also drops it.
 */
package com.elrazo.hkshanghutong.widgets

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.elrazo.hkshanghutong.R

class LoadingDialog (context: Context) {
    /**
     * Renames the JVM getter so it does not clash with getLoadingDialog below.
     */
    @get:JvmName("getDialog")
    var loadingDialog: Dialog? = null

    fun getLoadingDialog() = loadingDialog

    init {
        // 首先得到整个View
        val view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null)
        // 创建自定义样式的Dialog
        loadingDialog = Dialog(context, R.style.Loading_Dialog)
        //设置返回键无效
        loadingDialog?.setCanceledOnTouchOutside(false)
        loadingDialog?.setCancelable(false)
        loadingDialog?.setContentView(view)
    }


    fun show() {
        loadingDialog?.show()
    }

    /**
     * Keeps the reference, so show can display the same dialog again.
     */
    fun hide() {
        loadingDialog?.dismiss()
    }
    fun dismiss() {
        // This closes the dialog and drops the reference; afterwards show() and hide() do nothing.
        loadingDialog?.dismiss()
        loadingDialog = null
    }
}
