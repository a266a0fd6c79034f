/*
 * Shows a full-screen dialog with a face-login action bar and a button that triggers gotoFace on
 * the listener. The last shown instance is held in a field that clears itself on dismissal, and
 * that instance is what dismiss closes.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView
import com.elrazo.hkshanghutong.R
import per.goweii.actionbarex.common.ActionBarCommon

object FaceAuthDialog {

    interface PolicyListener {
        fun gotoFace()
    }

    private var dialog: Dialog? = null

    fun show(context: Context, listener: PolicyListener) {
        dialog = Dialog(context, R.style.DialogTheme2)
        // Here it is the dialog that was dismissed. Comparing it with the field keeps a later
        // dialog's reference when an earlier dialog closes.
        dialog?.setOnDismissListener { if (dialog === it) dialog = null }
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_face_auth, null)
        dialog?.setContentView(view)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)

        val window = dialog?.window
        window?.setWindowAnimations(R.style.dialog_anim_style)
        window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        dialog?.show()

        val actionBar = view.findViewById<ActionBarCommon>(R.id.mABC)
        val tvStartPhoto = view.findViewById<TextView>(R.id.mTvStartPhoto)
        actionBar.titleTextView.text = "请正对手机，刷脸登录"
        // The action bar's left icon works as a back button and only closes the dialog, without
        // calling the listener.
        actionBar.leftIconView.setOnClickListener {
            dialog?.dismiss()
        }

        tvStartPhoto.setOnClickListener {
            listener?.gotoFace()
            dialog?.dismiss()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
