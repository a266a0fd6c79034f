/*
 * Shows a centred dialog for typing an sn value and reports the outcome through
 * ManualInputListener. Back and outside touches are disabled, so the dialog closes only through
 * its own buttons. Confirm with non-empty text passes the text to confirm(), and the close view
 * calls close(); both then dismiss.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.widgets.ClearEditText

object ManualInputDialog {

    fun show(context: Context, listener: ManualInputListener) {
        var dialog: Dialog? = null
        dialog = Dialog(context, R.style.DialogTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_manual_input, null)
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window
        window!!.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.dialog_anim_style)
        window.setLayout(-1,-2)
        dialog.show()

        val mConfirm = view.findViewById<TextView>(R.id.mConfirm)
        val mClose = view.findViewById<TextView>(R.id.mClose)
        val mCetSn = view.findViewById<ClearEditText>(R.id.mCetSn)

        mConfirm.setOnClickListener {

            // Whitespace is not trimmed, so input such as a single space is not empty for
            // TextUtils.isEmpty and reaches confirm() unchanged.
            val mSn = mCetSn?.text.toString()
            // Empty input only shows a toast; the dialog stays open and the listener is not
            // called.
            if (TextUtils.isEmpty(mSn)) {
                Toast.makeText(context, "请输入有效的sn号", Toast.LENGTH_SHORT).show()
            } else {
                listener.confirm(mSn = mSn)
                dialog?.dismiss()
            }
        }

        mClose.setOnClickListener {
            // The listener runs before dismissal, while the dialog is still showing.
            listener.close()
            dialog?.dismiss()
        }
    }

    interface ManualInputListener {
        fun confirm(mSn: String)

        fun close()
    }


}
