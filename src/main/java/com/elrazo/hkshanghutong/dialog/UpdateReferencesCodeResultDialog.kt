/*
 * Shows a fixed-size dialog with the result of binding an invitation code, and sends its two
 * button taps to a listener. Back presses and outside touches do not close it. Each button calls
 * its listener method first and then dismisses the dialog, so the listener runs while the dialog
 * is still on screen.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.utils.DensityUtil

/**
 * @Description 绑定邀请码结果
 */
object UpdateReferencesCodeResultDialog {
    fun show(context: Context, msg: String, listener: UpdateReferencesCodeResultListener) {
        val mDialog = Dialog(context, R.style.DialogTheme)
        val mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_update_references_code_result, null)
        mDialog.setContentView(mContentView)
        mDialog.setCancelable(false)
        mDialog.setCanceledOnTouchOutside(false)

        val mDialogWindow = mDialog.window
        mDialogWindow!!.setGravity(Gravity.CENTER)
        mDialogWindow.setWindowAnimations(R.style.dialog_anim_style)
        // setLayout takes pixels, so these dp values go through DensityUtil.dip2px before they are
        // applied.
        var dialogWidth = 300
        var dialogHeight = 221

        mDialogWindow.setLayout(
            DensityUtil.dip2px(context,dialogWidth.toFloat()),
            DensityUtil.dip2px(context,dialogHeight.toFloat())
        )

        mDialog.show()

        // The views are looked up after show(), and a tap does nothing until these listeners are
        // set.
        val mFinsih = mContentView.findViewById(R.id.mFinsih) as TextView
        val mUnBind = mContentView.findViewById(R.id.mUnBind) as TextView

        mUnBind.setOnClickListener { listener.onCancle();mDialog.dismiss() }
        mFinsih.setOnClickListener { listener.onFinsih();mDialog.dismiss() }

    }

    interface UpdateReferencesCodeResultListener {
        fun onFinsih()
        fun onCancle()
    }
}
