/*
 * Builds and shows a centered, full-width dialog that displays the caller's tag text under a fixed
 * title. Back press and outside touches are both disabled, so the confirm button is the only way
 * to close it. Each call inflates a new layout and a new dialog, and nothing is kept between
 * calls.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.elrazo.hkshanghutong.R

object RedEnvelopesHelpDialog {
    fun show(context: Context, tag: String?) {
        val dialog = Dialog(context, R.style.DialogTheme)
        val inflate = LayoutInflater.from(context).inflate(R.layout.red_envelopes_help_dialog, null)
        dialog.setContentView(inflate)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window
        window!!.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.dialog_anim_style)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val mTitle = inflate.findViewById<TextView>(R.id.mTitle)
        val mContentHint = inflate.findViewById<TextView>(R.id.mContentHint)
        mTitle.text = "说明"
        // A null tag leaves the hint view showing empty text.
        mContentHint.text = tag
        val mConfirm = inflate.findViewById<TextView>(R.id.mConfirm)//确认按钮
        mConfirm.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

}
