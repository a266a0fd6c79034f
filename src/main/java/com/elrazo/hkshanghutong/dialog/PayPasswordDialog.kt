/*
 * Shows a full-screen, centred payment-password dialog with a custom on-screen keyboard bound to a
 * PayPwdEditText, and hands the typed password to the caller's listener once confirmed. The
 * text-change callback keeps the latest input in a local variable that the confirm handler reads.
 * That handler validates it through checkParams before calling inputFinish and dismissing.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.keyboard.KeyboardUtil
import com.elrazo.hkshanghutong.widgets.PayPwdEditText

object PayPasswordDialog {

    fun show(context: Activity,listener: InputPayPwdListener) {
        val dialog = Dialog(context, R.style.DialogTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_layout_pay_password, null)
        val close = view.findViewById<ImageView>(com.pos.fuyu.R.id.mClose)
        val confirm = view.findViewById<TextView>(com.pos.fuyu.R.id.mConfirm)
        val edit = view.findViewById<PayPwdEditText>(R.id.mPayPwd)

        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        val window = dialog.window!!
        window.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.dialog_anim_style)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val keyboardUtil = KeyboardUtil(context, view)
        keyboardUtil.initKeyboard(edit)

        // Updated on every text change; the confirm click reads this captured value rather than
        // the field itself.
        var payPwd = ""

        // The keyboard is opened from the show listener so it appears only once the dialog window
        // is displayed.
        dialog.setOnShowListener {
            keyboardUtil.show(5, "1", edit)
        }
        dialog.show()

        edit.setOnTextChangeListener {
            payPwd = it
        }

        close.setOnClickListener {
            dialog.dismiss()
        }

        confirm.setOnClickListener {
            // Failed validation keeps the dialog open and only shows a toast.
            if (checkParams(payPwd)) {
                listener.inputFinish(payPwd)
                dialog.dismiss()
            } else {
                Toast.makeText(context,"请输入6位数的支付密码",Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Returns true only for input of at least six characters; for example "12345" fails and
     * "1234567" passes, and an empty string already fails on length.
     */
    private fun checkParams(payPwd: String): Boolean {
        return if (payPwd.length < 6 || TextUtils.isEmpty(payPwd)) {
            false
        } else {
            true
        }
    }

    interface InputPayPwdListener {
        fun inputFinish(payPwd: String)
    }
}
