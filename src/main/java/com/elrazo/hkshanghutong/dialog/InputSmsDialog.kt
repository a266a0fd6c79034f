/*
 * Shows a dialog at the bottom of the window that fills the whole window and uses the shared enter
 * animation. Only the close icon is wired, and touches outside don't close it.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.Toast
import com.elrazo.hkshanghutong.R

object InputSmsDialog {

    fun show(context: Context) {
        val dialog = Dialog(context, R.style.DialogTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.home_dialog_layout_input_sms, null)
        val mClose = view.findViewById<ImageView>(R.id.mClose)

        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window
        window!!.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialog_anim_style)
        // -1 in both directions is MATCH_PARENT, so the window covers the full width and height.
        window.setLayout(-1,-1)

        mClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Returns true for any string of 16 or more characters; shorter input, including empty, shows
     * a toast and returns false.
     */
    private fun checkParams(account: String, context: Context): Boolean {
        return if (account.length >= 16) {
            true
        } else {
            Toast.makeText(context, "请输入正确的银行卡号", Toast.LENGTH_SHORT).show()
            false
        }
    }

    interface InputAmountListener {
        fun inputAmount(text: String)
    }
}
