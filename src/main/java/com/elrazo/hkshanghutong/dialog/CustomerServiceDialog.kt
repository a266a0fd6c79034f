/*
 * Shows a non-cancellable dialog with a customer service phone number, a confirm button that
 * passes the number to the caller's listener, and a hidden icon that flips a stored host-switch
 * flag after a very long press. Each call to show builds a fresh dialog, and the dialog dismisses
 * itself after either callback.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.TextView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.utils.SPUtils

object CustomerServiceDialog {

    interface CustomerServiceListener {

        fun onCall(mobile: String)

        fun showChangeHost()
    }

    fun show(context: Context, mobile: String, listener: CustomerServiceListener) {

        val dialog = Dialog(context, R.style.DialogTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.mine_dialog_layout_customer_service, null)
        dialog.setContentView(view)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        val window = dialog.window!!
        window.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.dialog_anim_style)
        window.setLayout(MATCH_PARENT, WRAP_CONTENT)
        dialog.show()

        val changeHost = view.findViewById<ImageView>(R.id.changeHost)
        val mPhone = view.findViewById<TextView>(R.id.mPhone)
        val mConfirm = view.findViewById<TextView>(R.id.mConfirm)
        val mClose = view.findViewById<ImageView>(R.id.mClose)

        mPhone.text = mobile
        // The string passed to onCall is the same mobile string shown in mPhone, and the dialog
        // closes right after the call.
        mConfirm.setOnClickListener {
            listener.onCall(mobile)
            dialog.dismiss()
        }
        mClose.setOnClickListener { dialog.dismiss() }

        // Holds the press start time. The touch listener's closure captures it, so its down and up
        // events share the value.
        var time = 0L
        //长按超过30秒切换host开关
        changeHost.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) { //手指按下时记录当前时间戳
                    time = System.currentTimeMillis();
                } else if (event.action == MotionEvent.ACTION_UP) {
                    val secondTime = System.currentTimeMillis();
                    // A hold counts only if it lasts longer than 30000 ms. A 31 s hold flips the
                    // flag, while a 29 s hold only resets the timestamp.
                    if (secondTime - time > 30000) {
                        val showChange = SPUtils.getBoolean("ISSHOWCHANGE", false) as Boolean
                        // Writes back the inverted value, so each qualifying press switches
                        // ISSHOWCHANGE between true and false. The flag starts from false when it
                        // is unset.
                        SPUtils.setValue("ISSHOWCHANGE", !showChange)
                        listener.showChangeHost()
                        dialog.dismiss()
                    } else {
                        time = 0L
                    }
                }
                // Returning true consumes every event, including ACTION_DOWN, which is what lets
                // the same listener receive the matching ACTION_UP.
                return true;
            }
        })
    }
}
