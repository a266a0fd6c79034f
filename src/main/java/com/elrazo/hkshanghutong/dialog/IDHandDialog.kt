/*
 * Shows a full-screen choice between taking a photo and opening the album, and reports the choice
 * through PolicyListener. The object keeps the latest dialog in a field so that dismiss() can
 * close it. Each button calls the listener first and then dismisses.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.elrazo.hkshanghutong.R
import per.goweii.actionbarex.common.ActionBarCommon

object IDHandDialog {

    /**
     * Holds only the most recent dialog. show() overwrites it without dismissing an earlier one,
     * so dismiss() reaches only the newest.
     */
    private var dialog: Dialog? = null

    fun show(context: Context,listener: PolicyListener) {
        dialog = Dialog(context, R.style.DialogTheme2)
        // The identity check stops an older dialog's late dismissal from clearing the field once
        // it points to a newer dialog.
        dialog?.setOnDismissListener { if (dialog === it) dialog = null }
        dialog?.let {
            val inflater = LayoutInflater.from(context)
            val v: View = inflater.inflate(R.layout.dialog_id_hand, null)
            it.setContentView(v)
            it.setCancelable(true)
            // This dialog can be closed by the back key or an outside tap, and either one clears
            // the field through the dismiss listener.
            it.setCanceledOnTouchOutside(true)
            val window: Window? = it.window
            window?.setWindowAnimations(R.style.dialog_anim_style)
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            it.show()

            val mTitleView: ActionBarCommon = v.findViewById(R.id.mTitleView) as ActionBarCommon
            mTitleView.getRightTextView().setText("相册")
            // The title text is blanked, and the right text view acts as the album button.
            mTitleView.getTitleTextView().setText("")
            mTitleView.getLeftIconView().setOnClickListener {
                dismiss()
            }
            mTitleView.getRightTextView().setOnClickListener {
                listener.gotoPicture()
                dismiss()
            }
            val view: TextView = v.findViewById(R.id.mTvStartPhoto) as TextView
            view.setOnClickListener {
                listener.gotoPhoto()
                dismiss()
            }
        }
    }

    /**
     * When no dialog is showing the field is null, so this does nothing.
     */
    fun dismiss() {
        dialog?.dismiss()
    }

    interface PolicyListener{
        fun gotoPhoto()
        fun gotoPicture()
    }
}
