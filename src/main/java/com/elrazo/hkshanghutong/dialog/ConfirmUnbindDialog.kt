/*
 * Shows a fixed-size, centered dialog with a message and two button labels from the caller, and
 * reports which button was tapped. The dialog can't be cancelled by the back key or an outside
 * touch, so only the two buttons close it, and each one notifies the listener first. The confirm
 * view maps to onLeft and the close view maps to onRight.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.utils.DensityUtil

/**
 * 确认是否解绑dialog
 */
object ConfirmUnbindDialog {

    /**
     * 展示提示
     * @param context Context
     */
    fun show(context: Context,msg:String,mConfirmText:String,mCloseText:String, listener: ConfirmUnbindListener) {
        val mConfirmDialog = Dialog(context, R.style.DialogTheme)

        val localView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_unbind, null)
        mConfirmDialog.setContentView(localView)
        // With both cancel paths off, every close goes through a button callback.
        mConfirmDialog.setCancelable(false)
        mConfirmDialog.setCanceledOnTouchOutside(false)
        val window = mConfirmDialog.window
        window!!.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.dialog_anim_style)

        // The window is a fixed 270 × 180 dp, passed through DensityUtil.dip2px, instead of
        // wrapping its content.
        window.setLayout(DensityUtil.dip2px(context,270f),DensityUtil.dip2px(context,180f))

        // show is called before the views are filled in. The texts are still displayed because the
        // views belong to the already-inflated localView.
        mConfirmDialog.show()

        val tvConfirm = localView.findViewById<TextView>(R.id.mConfirm)
        val tvClose = localView.findViewById<TextView>(R.id.mClose)
        val tvContext = localView.findViewById<TextView>(R.id.tvContext)

        tvContext.text = msg
        tvConfirm.text = mConfirmText
        tvClose.text = mCloseText

        // The mConfirm view reports onLeft and then dismisses.
        tvConfirm.setOnClickListener {
            listener.onLeft()
            mConfirmDialog.dismiss()
        }

        // The mClose view reports onRight and then dismisses.
        tvClose.setOnClickListener {
            listener.onRight()
            mConfirmDialog.dismiss()
        }

    }

    interface ConfirmUnbindListener {
        //点击左边按钮
        fun onLeft()

        //点击右边按钮
        fun onRight()
    }

}
