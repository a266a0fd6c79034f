/*
 * Shows a fixed-size, centered confirmation dialog for unbinding. Tapping the unbind text calls
 * the listener's onUnBind and then closes the dialog, while the cancel text only closes it. Back
 * press and outside taps cannot close it, so one of these two texts must be tapped.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.utils.DensityUtil

object MerUnBindDialog {

    fun show(context: Context, msg: String, listener: MerBindResultListener) {
        val dialog = Dialog(context, R.style.DialogTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_mer_unbind, null)
        //取消绑定
        val mUnbind = view.findViewById<TextView>(R.id.mUnBind)
        //取消
        val mCancle = view.findViewById<TextView>(R.id.mCancle)
        dialog.setContentView(view)
        //触摸dialog以外的地方不能取消
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window
        window!!.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.dialog_anim_style)
        // Width and height are given in dp and converted to pixels, 300 by 286 dp, so the pixel
        // size grows with screen density.
        window.setLayout(DensityUtil.dip2px(context, 300f), DensityUtil.dip2px(context, 286f))
        dialog.show()
        mUnbind.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                listener.onUnBind()
                dialog.dismiss()
            }
        })
        mCancle.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                dialog.dismiss()
            }
        })
    }

    interface MerBindResultListener{
        fun onUnBind()
        fun onCancle()
    }
}
