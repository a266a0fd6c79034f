/*
 * Shows a centered modal dialog that confirms a withdrawal. It displays the amount, the fee and
 * the individual charge, and reports the confirm tap to a listener. The steps match the collect
 * dialog: each show builds a fresh Dialog, fills the text views, wires confirm and close, and
 * displays it. Confirm calls the listener and then dismisses, while close only dismisses.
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
 * 提现二次确认
 */
object ConfirmDrawDialog {

    /**
     * 展示提示
     * @param context Context
     */
    fun show(
        context: Context,
        amount: String,
        fee: String,
        individual: String,
        listener: ConfirmDrawListener
    ) {
        val mConfirmDialog = Dialog(context, R.style.DialogTheme)
        val dialogView: View = LayoutInflater.from(context).inflate(R.layout.mine_dialog_layout_confirm_draw, null)
        val mAmount: TextView = dialogView.findViewById(R.id.mAmount)
        val mFee: TextView = dialogView.findViewById(R.id.mFee)
        val mIndividual: TextView = dialogView.findViewById(R.id.mIndividual)
        val mClose = dialogView.findViewById<ImageView>(R.id.mClose)
        val mConfirm = dialogView.findViewById<TextView>(R.id.mConfirm)

        mConfirmDialog.setContentView(dialogView)
        // Outside touches don't cancel the dialog, but the back key still can, and then the
        // listener is not called.
        mConfirmDialog.setCanceledOnTouchOutside(false)
        val dialogWindow = mConfirmDialog.window
        dialogWindow!!.setGravity(Gravity.CENTER)
        dialogWindow.setWindowAnimations(R.style.dialog_anim_style)
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // The amount is shown verbatim with no prefix. The two charges below get a "-¥" prefix.
        mAmount.text = amount
        // For example, fee "2.00" renders as "-¥2.00". The strings are not parsed or validated.
        mFee.text = "-¥$fee"
        mIndividual.text = "-¥$individual"

        // The listener runs before dismiss. A back-key cancel skips it.
        mConfirm.setOnClickListener {
            listener.confirmDraw()
            mConfirmDialog.dismiss()
        }

        mClose.setOnClickListener {
            mConfirmDialog.dismiss()
        }

        mConfirmDialog.show()
    }

    /**
     * This interface is nested in this object, so it is a different type from
     * ConfirmCollectDialog.ConfirmDrawListener, even though the two look the same.
     */
    interface ConfirmDrawListener {
        fun confirmDraw()
    }

}
