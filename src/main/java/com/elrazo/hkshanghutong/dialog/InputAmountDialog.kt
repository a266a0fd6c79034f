/*
 * Shows a bottom-anchored input dialog and hands the entered text to the caller's listener once
 * the text passes checkParams. Confirm validates, then calls the listener and dismisses. The close
 * icon or the default back key also dismiss, without calling the listener, while touches outside
 * are ignored.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.widgets.ClearEditText

object InputAmountDialog {

    fun show(context: Context, listener: InputAmountListener) {
        val dialog = Dialog(context, R.style.DialogTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.mine_dialog_layout_input_amount, null)

        val mClose = view.findViewById<ImageView>(R.id.mClose)
        val mQueren = view.findViewById<TextView>(R.id.mQueren)
        val mCetMoney = view.findViewById<ClearEditText>(R.id.mCetMoney)

        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window
        window!!.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialog_anim_style)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window is full width and as tall as
        // its content.
        window.setLayout(-1,-2)

        mClose.setOnClickListener {
            dialog.dismiss()
        }

        mQueren.setOnClickListener {
            // On failure the dialog stays open so the text can be corrected.
            if (checkParams(mCetMoney.text.toString(), context)) {
                listener?.inputAmount(mCetMoney.text.toString()!!)
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    /**
     * Accepts any string of 16 or more characters, whatever they are: 15 characters fails and
     * shows a toast, 16 passes, and empty input fails.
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
