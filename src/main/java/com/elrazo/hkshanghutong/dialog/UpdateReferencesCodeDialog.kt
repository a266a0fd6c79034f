/*
 * Shows a fixed-size, non-cancelable dialog where the user types a new invite code. The update
 * button passes non-empty input to the listener's onUpdate and closes the dialog, while empty
 * input only shows a toast and keeps the dialog open. Cancel is the only other way to close it.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.utils.DensityUtil

object UpdateReferencesCodeDialog {
    fun show(context: Context, msg: String, listener: UpdateReferencesCodeListener) {
        val dialog = Dialog(context, R.style.DialogTheme)
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_update_references_code,null)
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window!!
        window.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.dialog_anim_style)
        // Width and height are given as 300 by 221 and passed through DensityUtil.dip2px before
        // setLayout.
        window.setLayout(DensityUtil.dip2px(context,300f),DensityUtil.dip2px(context,221f))
        dialog.show()
        val mCancel = view.findViewById<TextView>(R.id.mCancel)
        val mUnBind = view.findViewById<TextView>(R.id.mUnBind)
        val tvReferencesCode = view.findViewById<EditText>(R.id.tvReferencesCode)
        mUnBind.setOnClickListener {
            // The text is read twice, and a whitespace-only entry is not empty, so it is passed on
            // as is.
            if (!TextUtils.isEmpty(tvReferencesCode.text.toString())){
                listener.onUpdate(tvReferencesCode.text.toString())
                dialog.dismiss()
            } else{
                Toast.makeText(context,"请输入新的邀请码",Toast.LENGTH_SHORT).show()
            }

        }
        mCancel.setOnClickListener {
            dialog.dismiss()
        }
    }
    interface UpdateReferencesCodeListener {
        fun onUpdate(code:String)
    }
}
