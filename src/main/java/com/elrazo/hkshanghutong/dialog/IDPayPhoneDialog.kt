/*
 * Shows a full-width, cancelable phone dialog and keeps the latest one in a shared field. The
 * dismiss listener clears that field, and the close view dismisses whichever dialog the field
 * holds.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.elrazo.hkshanghutong.R
import kotlinx.android.synthetic.main.dialog_id_pay_phone.view.*

object IDPayPhoneDialog {

    private var dialog: Dialog? = null
    fun show(context: Context) {

        dialog = Dialog(context, R.style.DialogTheme)
        // The identity check stops an older dialog's dismissal from clearing the field after a
        // later show() has replaced it.
        dialog?.setOnDismissListener { if (dialog === it) dialog = null }
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_id_pay_phone, null)
        dialog?.setContentView(view)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.run {
            setWindowAnimations(R.style.dialog_anim_style)
            setLayout(-1, -2)
        }
        dialog?.show()

        //关闭
        view.tvClose.setOnClickListener { dialog?.dismiss() }
    }

}
