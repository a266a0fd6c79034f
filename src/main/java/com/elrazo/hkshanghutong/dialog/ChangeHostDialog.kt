/*
 * Lets the user switch the API host and the picture host, and saves the choice through SPUtils
 * under the keys "APIHOST" and "APIHOSTPIC". Tapping a preset entry saves that entry's displayed
 * text under one key and closes the dialog. The button saves the typed custom values instead.
 * Every path closes through dismiss(listener), which calls the listener's close() before the
 * dialog goes away. The object keeps one Dialog reference, and a dismiss callback clears it.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.utils.SPUtils

/**
 * 切换host
 */
object ChangeHostDialog {

    private var dialog: Dialog? = null

    fun show(context: Context, listener: ChangeHostDialog.PolicyListener) {

        dialog = Dialog(context, R.style.DialogTheme)
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.home_dialog_layout_change_host, null)
        dialog?.setContentView(view)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        val shown = dialog
        // Captures this dialog in shown, so the callback clears the field only while it still
        // points at this instance; a later show() that replaced the field is left alone.
        dialog?.setOnDismissListener { if (dialog === shown) dialog = null }

        val window: Window = dialog!!.window!!
        window.setGravity(Gravity.CENTER)
        // 设置显示动画
        window.setWindowAnimations(R.style.dialog_anim_style)
        // Both dimensions wrap content, so the dialog's size comes from the layout rather than a
        // fixed width.
        val width: Int = ViewGroup.LayoutParams.WRAP_CONTENT

        // 设置显示
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.setLayout(width, height)
        dialog?.show()


        val tv_shengchan: TextView = view.findViewById(R.id.tv_shengchan)
        val tv_test: TextView = view.findViewById(R.id.tv_test)
        val tv_z_shengchan: TextView = view.findViewById(R.id.tv_z_shengchan);
        val tv_hang: TextView = view.findViewById(R.id.tv_hang)
        val customize: TextView = view.findViewById(R.id.customize)
        val tv_shengchanpic: TextView = view.findViewById(R.id.tv_shengchanpic)
        val tv_ceshipic: TextView = view.findViewById(R.id.tv_ceshipic)
        val customizepic: TextView = view.findViewById(R.id.customizepic)
        val button: Button = view.findViewById(R.id.button)
        // Prefills the custom host field with the stored value, so the current host can be seen
        // and edited.
        val string = SPUtils.getValue("APIHOST")
        customize.text = string
        tv_shengchan.setOnClickListener {
            // Saves the tapped entry's displayed text exactly as shown as the API host, and the
            // picture host stays unchanged.
            SPUtils.setValue("APIHOST","${tv_shengchan.text}")
            dismiss(listener)
        }
        tv_test.setOnClickListener {
            SPUtils.setValue("APIHOST","${tv_test.text}")
            dismiss(listener)
        }
        tv_z_shengchan.setOnClickListener {
            SPUtils.setValue("APIHOST","${tv_z_shengchan.text}")
            dismiss(listener)
        }
        tv_hang.setOnClickListener {
            SPUtils.setValue("APIHOST","${tv_hang.text}")
            dismiss(listener)
        }
        tv_shengchanpic.setOnClickListener {
            SPUtils.setValue("APIHOSTPIC","${tv_shengchanpic.text}")
            dismiss(listener)
        }
        tv_ceshipic.setOnClickListener {
            SPUtils.setValue("APIHOSTPIC","${tv_ceshipic.text}")
            dismiss(listener)
        }
        val stringpic = SPUtils.getValue("APIHOSTPIC")
        customizepic.text = stringpic
        button.setOnClickListener {
            // Emptiness is checked on the untrimmed text, while the value saved is trimmed. With
            // an empty field only a toast appears, and the dialog still closes below.
            if (!TextUtils.isEmpty(customize.text.toString())) {
                SPUtils.setValue("APIHOST", customize.text.trim().toString())

            } else {
                Toast.makeText(context, "请输入地址", Toast.LENGTH_SHORT).show()

            }
            // The picture host is optional: an empty field keeps the stored value and shows no
            // toast.
            if (!TextUtils.isEmpty(customizepic.text.toString())) {
                SPUtils.setValue("APIHOSTPIC", customizepic.text.trim().toString())
            }
            dismiss(listener)

        }
    }

    /**
     * Calls close() before dismissing, so the listener runs while the dialog is still showing. The
     * field is cleared afterwards by the dismiss callback set in show(), not here.
     */
    fun dismiss(listener: ChangeHostDialog.PolicyListener) {
        listener.close()
        dialog?.dismiss()
    }

    interface PolicyListener {
        fun close()
    }
}
