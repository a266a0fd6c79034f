/*
 * Shows a non-cancellable face-payment consent dialog, 300 dp wide. Its two buttons report
 * onContinue or onRefuse to the listener and then close it. Back key and outside taps are
 * disabled, so these buttons are the only way for the user to close it.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.elrazo.hkshanghutong.R

object FacePayDialog {

    interface PolicyListener {
        fun onContinue()

        fun onRefuse()
    }

    fun show(context: Context, listener: PolicyListener) {
        val dialog = Dialog(context, R.style.DialogTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.home_dialog_layout_face_pay, null)
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        val window = dialog.window!!
        window.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.dialog_anim_style)
        window.setLayout(dip2px(context,300f), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()

        val mAgree = view.findViewById<TextView>(R.id.mAgree)
        val mRefuse = view.findViewById<TextView>(R.id.mRefuse)

        mAgree.setOnClickListener {
            listener.onContinue()
            dialog.dismiss()
        }

        mRefuse.setOnClickListener {
            listener.onRefuse()
            dialog.dismiss()
        }
    }

    /**
     * Converts dp to pixels by multiplying by the screen density and adding 0.5 before truncating,
     * which rounds to the nearest pixel. For example, 300 dp at density 2.625 gives 787.5 + 0.5 =
     * 788 px.
     */
    private fun dip2px(activity: Context?, dipValue: Float): Int {
        val scale = activity!!.resources.displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }

}
