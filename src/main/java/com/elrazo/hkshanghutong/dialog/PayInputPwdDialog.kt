/*
 * Shows a centered payment dialog that cannot be cancelled, displaying an amount and a beneficiary
 * above a MyPwdEditText for the password. Confirm only acts while the entered text is six
 * characters long; it then hands the field's text to onGoPay and dismisses. The close button
 * dismisses and then reports onClosePayPwd, so the listener hears either a password or a cancel
 * from the two buttons.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.widgets.MyPwdEditText

/**
 * description : 支付输入密码
 */
object PayInputPwdDialog {
    fun show(context: Context, amount: String?, beneficiary: String?, listener: CustomerServiceListener) {
        val dialog = Dialog(context, R.style.DialogTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.pay_before_input_pwd_dialog, null)
        dialog.setContentView(view)
        // Back key and outside taps are disabled, so confirm and close are the only ways out.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.getWindow()
        window!!.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.dialog_anim_style)
        window.setLayout(-1, -2)
        dialog.show()
        val mAmount = view.findViewById<TextView>(R.id.mAmount)
        val mBeneficiary = view.findViewById<TextView>(R.id.mBeneficiary)
        val mConfirmPayment = view.findViewById<TextView>(R.id.mConfirmPayment)
        val mClose = view.findViewById(R.id.mClose) as ImageView
        val inputPwd = view.findViewById(R.id.input_pwd) as MyPwdEditText
        // A null amount or beneficiary leaves the matching TextView empty.
        mAmount.text = amount
        mBeneficiary.text = beneficiary

        // The confirm click handler is installed only once the text reaches six characters, so
        // tapping confirm before then does nothing. It is removed again if the text drops below six
        // characters; while set it reads inputPwd's text at click time.
        inputPwd?.setOnTextChangeListener(object : MyPwdEditText.OnTextChangeListener {
            override fun onTextChange(s: String?) {
                if (s != null && s.length == 6) {
                    mConfirmPayment.setOnClickListener {
                        listener.onGoPay(inputPwd.text.toString())
                        dialog.dismiss()
                    }
                } else {
                    mConfirmPayment.setOnClickListener(null)
                }
            }
        })

        // Dismisses before notifying the listener, and no password is passed on this path.
        mClose.setOnClickListener {
            dialog.dismiss()
            listener.onClosePayPwd()
        }

    }

    /**
     * onGoPay gets the six-character text from the field; onClosePayPwd signals the close button.
     */
    interface CustomerServiceListener {
        fun onGoPay(pwd : String)
        fun onClosePayPwd()
    }
}
