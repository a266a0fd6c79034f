/*
 * Shows a centred dialog, 270 dp wide, that offers real-name verification or cancel. The most
 * recently shown dialog is kept in a shared field, so dismiss can close it from outside.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.utils.DensityUtil

object FaceAuth2Dialog {

    interface PolicyListener {
        fun goToRealName()
    }

    private var dialog: Dialog? = null

    fun show(context: Context, listener: PolicyListener) {
        val newDialog = Dialog(context, R.style.DialogTheme)
        // Clears the field only when this same dialog closes. If an older dialog closes after a
        // newer one was shown, the newer reference stays in place.
        newDialog.setOnDismissListener { if (dialog === newDialog) dialog = null }
        dialog = newDialog
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_face_auth2, null)
        dialog?.setContentView(view)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)

        val window = dialog?.window!!
        window.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.dialog_anim_style)
        window.setLayout(DensityUtil.dip2px(context, 270f), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.show()

        val mTvRealName = view.findViewById<TextView>(R.id.mTvRealName)
        val mCancle = view.findViewById<TextView>(R.id.mTvCancle)

        // goToRealName runs first. Then dismiss closes whichever dialog the shared field currently
        // holds.
        mTvRealName.setOnClickListener {
            listener?.goToRealName()
            dismiss()
        }

        mCancle.setOnClickListener {
            dismiss()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
