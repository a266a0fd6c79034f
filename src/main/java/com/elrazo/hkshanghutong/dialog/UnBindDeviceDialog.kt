/*
 * Shows a centered, cancelable confirmation for unbinding one device, identified by the uid passed
 * to show, and hands that uid back to the listener's goToUnBind when the user confirms. The latest
 * dialog is kept in a shared field so dismiss can close it, and both buttons end by dismissing.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.utils.DensityUtil

object UnBindDeviceDialog {
    private  var dialog: Dialog? = null
    fun show(context: Context,unBindUid : String, listener: UnBindListener) {
        val created = Dialog(context, R.style.DialogTheme)
        dialog = created
        // Compares against the captured local dialog, so dismissing an earlier dialog leaves a
        // newer one still referenced.
        created.setOnDismissListener { if (dialog === created) dialog = null }
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.unbind_device_dialog,null)
        dialog?.setContentView(view)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        val window = dialog?.window!!
        window.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.dialog_anim_style)
        window.setLayout(DensityUtil.dip2px(context,270f),WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.show()
        val mUnbindDevice = view.findViewById<TextView>(R.id.mUnbindDevice)
        val mClose = view.findViewById<TextView>(R.id.mClose)
        mUnbindDevice.setOnClickListener {
            listener.goToUnBind(unBindUid)
            dismiss()
        }
        mClose.setOnClickListener {
            dismiss()
        }
    }
    fun dismiss(){
        // Does nothing when no dialog is stored.
        dialog?.dismiss()
    }

    public interface UnBindListener {
        fun goToUnBind(unBindUid: String)
    }
}
