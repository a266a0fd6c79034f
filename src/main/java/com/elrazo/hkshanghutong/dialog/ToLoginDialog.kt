/*
 * Shows one centered, cancelable prompt that offers to go to login or to close, and keeps the
 * latest dialog in a shared field so dismiss can close it from anywhere. Confirming calls the
 * listener's goToLogin first and then closes the dialog, while the close button only closes it.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.utils.DensityUtil

object ToLoginDialog {
    /**
     * Holds the most recently shown dialog, is set again on each show, and is cleared only when
     * that same dialog is dismissed.
     */
    private  var dialog: Dialog? = null
    fun show(context: Context, listener: PolicyListener) {
        dialog = Dialog(context, R.style.DialogTheme)
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_to_login,null)
        dialog?.setContentView(view)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        // The identity check keeps an older dialog's dismissal from clearing a newer dialog stored
        // after it.
        dialog?.setOnDismissListener { if (dialog === it) dialog = null }
        val window = dialog?.window!!
        window.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.dialog_anim_style)
        window.setLayout(DensityUtil.dip2px(context,270f),WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.show()
        val mGoBackToLogin = view.findViewById<TextView>(R.id.mTvRealName)
        val mClose = view.findViewById<TextView>(R.id.mClose)
        mGoBackToLogin.setOnClickListener {
            listener.goToLogin()
            dismiss()
        }
        mClose.setOnClickListener {
            dismiss()
        }
    }
    fun dismiss(){
        dialog?.dismiss()
    }

    public interface PolicyListener {
        fun goToLogin()
    }
}
