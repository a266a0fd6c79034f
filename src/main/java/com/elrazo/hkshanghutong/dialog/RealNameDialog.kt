/*
 * Shows a centered prompt with a real-name action and a cancel action, keeping at most one such
 * prompt referenced at a time. show first closes any earlier prompt that is still attached, then
 * builds a new Dialog and stores it in dialog. dismiss closes whichever prompt is currently
 * stored. The realname action calls goToRealName before closing, and cancel only closes.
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

object RealNameDialog {
    /**
     * Holds the prompt currently shown, or null once it has been dismissed.
     */
    private var dialog: Dialog? = null
    fun show(context: Context, listener: PolicyListener) {
        // A dialog whose screen was closed under it has left the window manager; dismissing it throws.
        if (dialog?.window?.decorView?.isAttachedToWindow == true) dialog?.dismiss()
        val newDialog = Dialog(context, R.style.DialogTheme)
        // Clears the field only if it still holds this instance, so an older dialog dismissed late
        // cannot null out a newer one.
        newDialog.setOnDismissListener { if (dialog === newDialog) dialog = null }
        dialog = newDialog
        val inflater = LayoutInflater.from(context)
        val contentView = inflater.inflate(R.layout.dialog_real_name, null)
        dialog?.setContentView(contentView)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        var window = dialog?.window!!
        window.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.dialog_anim_style)
        // The width is 270 passed through DensityUtil.dip2px, and the height wraps the content.
        window.setLayout(DensityUtil.dip2px(context, 270f), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.show()
        //去认证
        var  mTvRealName = contentView.findViewById<TextView>(R.id.mTvRealName)
        //取消
        var  mTvCancel = contentView.findViewById<TextView>(R.id.mTvCancel)
        mTvRealName.setOnClickListener {
            listener.goToRealName()
            // The listener is called before the prompt closes.
            dismiss()
        }
        mTvCancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Acts on whichever dialog is currently stored. If the field is null, nothing happens.
     */
    fun dismiss() {
        dialog?.dismiss()
    }

    interface PolicyListener {
        fun goToRealName()
    }
}
