/*
 * Shows a centered modal dialog confirming a collected payment, with the amount after a fixed
 * label. Each call to show builds a new Dialog, inflates its layout, wires the two buttons and
 * displays it, so nothing is kept between calls. Tapping confirm reports to the listener and then
 * dismisses. The close icon only dismisses.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.elrazo.hkshanghutong.R

/**
 * 收款二次确认
 */
object ConfirmCollectDialog {

    /**
     * 展示提示
     * @param context Context
     */
    fun show(
        context: Context,
        amount: String,
        listener: ConfirmDrawListener
    ) {
        val mConfirmDialog = Dialog(context, R.style.DialogTheme)
        val dialogView: View = LayoutInflater.from(context).inflate(R.layout.mine_dialog_layout_confirm_collect, null)
        val mCollectAmount: TextView = dialogView.findViewById(R.id.mCollectAmount)
        val mClose = dialogView.findViewById<ImageView>(R.id.mClose)
        val mConfirm = dialogView.findViewById<TextView>(R.id.mConfirm)

        mConfirmDialog.setContentView(dialogView)
        // A touch outside the dialog does not dismiss it, but cancelable is left at its default,
        // so the back key still closes it without calling the listener.
        mConfirmDialog.setCanceledOnTouchOutside(false)
        val dialogWindow = mConfirmDialog.window
        dialogWindow!!.setGravity(Gravity.CENTER)
        dialogWindow.setWindowAnimations(R.style.dialog_anim_style)
        // WRAP_CONTENT sizes the window to the inflated layout instead of the theme's default
        // window size.
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // The amount is inserted exactly as passed, with no formatting. For example, "100.00"
        // shows as "成功收款 100.00".
        mCollectAmount.text = "成功收款 $amount"


        mConfirm.setOnClickListener {
            // The callback runs before dismiss, so it fires while the dialog is still on screen.
            listener.confirmDraw()
            mConfirmDialog.dismiss()
        }

        mClose.setOnClickListener {
            mConfirmDialog.dismiss()
        }

        mConfirmDialog.show()
    }

    interface ConfirmDrawListener {
        fun confirmDraw()
    }

}
