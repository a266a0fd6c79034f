/*
 * Shows a consent dialog that lets the user continue only after ticking a checkbox, and reports
 * each choice to a PolicyListener. The checkbox click toggles the object-level isCheck flag and
 * the agree click reads it, so the tick state is shared between the two handlers. The policy and
 * agreement links call the listener and leave the dialog open. Agree (once ticked) and refuse call
 * the listener and then dismiss. Back presses and outside touches cannot close it.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.elrazo.hkshanghutong.R

/**
 * 用户协议
 */
object UserPolicyDialog {
    /**
     * Held in the object, and reset to unchecked at the start of each show call so it matches the
     * box as first drawn.
     */
    private var isCheck: Boolean = false
    fun show(context: Context, listener: PolicyListener) {
        isCheck = false
        val mDialog = Dialog(context, R.style.DialogTheme)
        val mContentView =
            LayoutInflater.from(context).inflate(R.layout.home_dialog_layout_user_policy, null)
        mDialog.setContentView(mContentView)
        mDialog.setCancelable(false)
        mDialog.setCanceledOnTouchOutside(false)
        val mDialogWindow = mDialog.window
        mDialogWindow!!.setGravity(Gravity.CENTER)
        mDialogWindow.setWindowAnimations(R.style.dialog_anim_style)
        mDialogWindow.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mDialog.show()

        val mUserPolicy = mContentView.findViewById(R.id.mUserPolicy) as TextView
        val mUserAgreement = mContentView.findViewById(R.id.mUserAgreement) as TextView
        val mAgree = mContentView.findViewById(R.id.mAgree) as TextView
        val mRefuse = mContentView.findViewById(R.id.mRefuse) as TextView
        val mHintCheck = mContentView.findViewById(R.id.mHintCheck) as TextView
        val mCheckIv = mContentView.findViewById(R.id.mCheckIv) as ImageView
        // Ticking hides the hint. Unticking only swaps the icon, so the hint keeps whatever
        // visibility it had.
        mCheckIv.setOnClickListener {
            isCheck = !isCheck
            if (isCheck) {
                mCheckIv.setImageResource(R.drawable.user_icon_checked)
                mHintCheck.visibility = View.INVISIBLE
            } else {
                mCheckIv.setImageResource(R.drawable.user_icon_unchecked)
            }
        }

        // 用户隐私
        mUserPolicy.setOnClickListener {
            // The dialog stays open after this call, as it does for the agreement link below.
            listener.onPolicy()
        }

        // 用户协议
        mUserAgreement.setOnClickListener {
            listener.onAgreement()
        }

        mAgree.setOnClickListener {
            // When the box is not ticked, each tap shows the hint and replays the shake animation.
            // No listener method is called and the dialog stays open, so the user can tick the box
            // and tap again.
            if (!isCheck) {
                mHintCheck.visibility = View.VISIBLE
                //加载动画文件
                val animation = AnimationUtils.loadAnimation(context, R.anim.shake)
                // 开始动画
                mHintCheck.startAnimation(animation)
            } else {
                mHintCheck.visibility = View.INVISIBLE
                // onContinue runs before dismiss, while the dialog is still showing.
                listener.onContinue()
                mDialog.dismiss()
            }
        }

        // Refusing does not depend on the checkbox state.
        mRefuse.setOnClickListener {
            listener.onRefuse()
            mDialog.dismiss()
        }
    }

    interface PolicyListener {
        fun onPolicy()
        fun onAgreement()
        fun onRefuse()
        fun onContinue()
    }
}
