/*
 * Shows a fixed-size message dialog that can't be cancelled by back or outside touch. Each of its
 * two buttons calls one listener method and then dismisses. The type argument only changes the
 * button labels, never which listener method a button calls.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.utils.DensityUtil

object MerBindResultDialog {

    fun show(context: Context, msg: String, type: String, listener: MerBindResultListener) {

        var dialog: Dialog?
        dialog = Dialog(context, R.style.DialogTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_mer_bind_result, null)
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window
        window!!.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.dialog_anim_style)
        // Width and height come from 300 and 230 dp passed through DensityUtil.dip2px, so the
        // dialog doesn't follow its content size.
        window.setLayout(DensityUtil.dip2px(context, 300f), DensityUtil.dip2px(context, 230f))
        dialog.show()

        val mMsg = view.findViewById<TextView>(R.id.mMsg)
        val mConfirm = view.findViewById<TextView>(R.id.mConfirm)
        val mClose = view.findViewById<TextView>(R.id.mClose)

        // With type "1", mConfirm reads 放弃 but still calls onSure, and mClose reads 去解绑 but still
        // calls onCancle. Callers must map actions by button, not by label, and any other type
        // keeps the layout's own labels.
        if (type == "1") {
            mConfirm.text = "放弃"
            mClose.text = "去解绑"
        }

        mMsg.text = msg
        mConfirm.setOnClickListener {
            listener.onSure()
            dialog?.dismiss()
        }

        mClose.setOnClickListener {
            listener.onCancle()
            dialog?.dismiss()
        }
    }

    interface MerBindResultListener {
        fun onSure()
        fun onCancle()
    }
}
