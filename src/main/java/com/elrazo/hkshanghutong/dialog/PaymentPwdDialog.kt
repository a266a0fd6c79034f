/*
 * Builds a bottom-anchored payment dialog with two screens in one layout: a details page (amount,
 * merchant, pay method, confirm button) and a password page with a custom keyboard. showTag picks
 * the starting page and how the confirm and back buttons behave, and each switch toggles the same
 * four views plus the title. Once six characters are typed, the password, the field and the
 * still-open dialog go to the listener, which decides whether to dismiss. Closing or backing out
 * calls closePay.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.keyboard.KeyboardUtil
import com.elrazo.hkshanghutong.widgets.MyPwdEditText

object PaymentPwdDialog {

    /**
     * The context must be an Activity, since it is cast to one for KeyboardUtil.
     */
    fun show(
        context: Context,
        showTag: Int?,
        amount: String?,
        merchantName: String?,
        payFunction: String?,
        listener: PaymentPwdListener
    ) {
        val dialog = Dialog(context, R.style.DialogTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.pay_ment_input_pwd_dialog, null)
        val close = view.findViewById<ImageView>(com.pos.fuyu.R.id.mClose)
        val back = view.findViewById<ImageView>(com.pos.fuyu.R.id.mBack)
        val title = view.findViewById<TextView>(R.id.mDialogTitle)
        val payInfoRL = view.findViewById<RelativeLayout>(R.id.mPayInfoRL)
        val edit = view.findViewById<MyPwdEditText>(R.id.input_pwd)
        val paymentTV = view.findViewById<TextView>(R.id.mConfirmPayment)
        val amountTV = view.findViewById<TextView>(com.pos.fuyu.R.id.mAmount)
        val merchantNameTV = view.findViewById<TextView>(R.id.mMerchantName)
        val payFunctionTV = view.findViewById<TextView>(R.id.mPayFunction)
        dialog.setContentView(view)
        // Outside touches don't dismiss, so leaving normally goes through close or back, both of
        // which call closePay.
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialog_anim_style)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        edit.setBackColor(0xffffff)
        edit.setOnTextChangeListener { s ->
            if (s != null && s.length == 6) {
                val pwd = edit.text.toString()
                listener.goToPay(pwd, edit, dialog)
            }
        }
        val ll = view.findViewById<LinearLayout>(R.id.ll)

        // Looks up the same view id as edit, so this is the same field under another name.
        val myPwdEditText = view.findViewById<MyPwdEditText>(R.id.input_pwd)
        val keyboardUtil = KeyboardUtil((context as Activity), ll)
        keyboardUtil.initKeyboard(KeyboardUtil.TYPE_PASSWORD, KeyboardUtil.MODE_DEFAULT, myPwdEditText)
        // Tags 0, 2, null and any other value except 1 open on the details page; only 1 opens
        // directly on password entry.
        when (showTag) {
            //显示付款详情
            0 -> {
                payInfoRL.visibility = View.VISIBLE
                close.visibility = View.VISIBLE
                edit.visibility = View.GONE
                back.visibility = View.GONE
                title.text = "付款详情"
            }
            1 -> {
                payInfoRL.visibility = View.GONE
                close.visibility = View.GONE
                edit.visibility = View.VISIBLE
                back.visibility = View.VISIBLE
                title.text = "请输入支付密码"
            }
            else -> {
                payInfoRL.visibility = View.VISIBLE
                close.visibility = View.VISIBLE
                edit.visibility = View.GONE
                back.visibility = View.GONE
                title.text = "付款详情"
            }
        }

        close.setOnClickListener {
            dialog.dismiss()
            listener.closePay()
        }

        paymentTV.setOnClickListener {
            // Tag 2 pays with an empty password and dismisses without showing the keyboard; every
            // other tag moves to the password page instead.
            if (showTag == 2) {
                listener.goToPay("", myPwdEditText, dialog)
                dialog.dismiss()
            } else {
                payInfoRL.visibility = View.GONE
                close.visibility = View.GONE
                edit.visibility = View.VISIBLE
                back.visibility = View.VISIBLE
                title.text = "请输入支付密码"
                keyboardUtil.show(5, "1", myPwdEditText)
            }
        }

        back.setOnClickListener {
            // Only tag 0 can return to the details page, clearing the typed digits and hiding the
            // keyboard; for other tags back closes the dialog and calls closePay.
            when (showTag) {
                0 -> {
                    payInfoRL.visibility = View.VISIBLE
                    close.visibility = View.VISIBLE
                    edit.visibility = View.GONE
                    back.visibility = View.GONE
                    title.text = "付款详情"
                    edit.setText(null)
                    keyboardUtil.hide()
                }
                else -> {
                    dialog.dismiss()
                    listener.closePay()
                }
            }
        }

        // Filled after the listeners are set but before show, so the details page is complete when
        // it first appears.
        amountTV.text = amount
        merchantNameTV.text = merchantName
        payFunctionTV.text = payFunction
        dialog.show()
    }


    interface PaymentPwdListener {
        fun goToPay(pwd: String, edit: MyPwdEditText, dialog: Dialog)

        fun closePay()
    }
}
