/*
 * Shows a centered confirmation with a payment amount and method, and calls onCall when the user
 * confirms. Back presses and outside touches are ignored, so the confirm and close views are the
 * only ways to leave the dialog.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import com.elrazo.hkshanghutong.R

object GoToPayConfirmDialog {

    /**
     * amount and paymentMethod are shown exactly as given; no formatting happens here.
     */
    fun show(context: Context, amount: String, paymentMethod: String, listener: CustomerServiceListener) {
        val dialog = Dialog(context, R.style.DialogTheme)
        val inflate = LayoutInflater.from(context).inflate(R.layout.home_goto_payconfirm_activity, null)
        dialog.setContentView(inflate)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window!!
        window.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.dialog_anim_style)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        dialog.show()
        val mAmount = inflate.findViewById<TextView>(com.pos.fuyu.R.id.mAmount)
        val mPayMethod = inflate.findViewById<TextView>(R.id.mPayMethod)
        val mConfirmPayment = inflate.findViewById<TextView>(R.id.mConfirmPayment)
        val mClose = inflate.findViewById<TextView>(R.id.mClose)
        mAmount.text = amount
        mPayMethod.text = paymentMethod
        mConfirmPayment.setOnClickListener {
            listener.onCall()
            dialog.dismiss()
        }
        // Closing does not notify the listener, so the caller gets no signal when the user backs
        // out.
        mClose.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * onCall runs before the dialog is dismissed.
     */
    interface CustomerServiceListener {
        fun onCall()
    }
}
