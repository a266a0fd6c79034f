/*
 * Shows a centered, 270 dp wide confirmation dialog with a device serial number, and keeps the one
 * current Dialog in the object's field. Tapping the confirm view calls the listener's goToBind and
 * then closes the dialog. Tapping cancel, pressing back or touching outside only closes it, and
 * dismiss() both closes it and clears the stored reference.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.utils.DensityUtil

object BindEquipmentConfirmDialog {
    private var dialog: Dialog? = null
    fun show(context: Context,sn: String, listener: BindEqListener) {

        dialog = Dialog(context, R.style.DialogTheme)
        // Clears the field only when the dismissed dialog is still the one stored, so closing an
        // older dialog after a newer show() keeps the newer reference.
        dialog?.setOnDismissListener { if (dialog === it) dialog = null }
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.bind_equipment_confirm_dialog, null)
        dialog?.setContentView(view)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)

        val window: Window = dialog!!.window!!
        window.setGravity(Gravity.CENTER)
        // 设置显示动画
        window.setWindowAnimations(R.style.dialog_anim_style)
        // Converts the fixed 270 dp width to pixels for the current screen, while the height
        // follows the content.
        val width: Int = DensityUtil.dip2px(context, 270F)

        // 设置显示
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setLayout(width, height)
        dialog?.show()
        val determine = view.findViewById<View>(R.id.iv_bind) as TextView
        val cancel = view.findViewById<View>(R.id.iv_cancel) as TextView
        val textView_sn: TextView = view.findViewById(R.id.text_sn)
        textView_sn.text = "SN序列号：${sn}"
        // 确定点击事件
        determine.setOnClickListener {
            if (null != listener) {
                listener.goToBind()
            }
            // Runs after goToBind returns, so the listener's work starts while the dialog is still
            // on screen.
            dismiss()
        }

        // 取消点击事件
        cancel.setOnClickListener {
            dismiss()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    interface BindEqListener {
        fun goToBind()
    }
}
