/*
 * Shows a date-only wheel picker in a custom dialog layout and hands the chosen date, as
 * yyyy-MM-dd text, to both a TextView and a caller's listener. Each call to show builds a new
 * picker and stores it in the one shared mTPV field, which the button handlers read back.
 * Confirming pulls the wheel value into the TextView through the select callback, and the listener
 * then reads that text. Cancel only closes the dialog and leaves the text as it was.
 */
package com.elrazo.hkshanghutong.utils

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.elrazo.hkshanghutong.R
import java.text.SimpleDateFormat
import java.util.Date

object PickerTimeUtils2 {

    /**
     * Holds the most recently built picker. A later call to show replaces it, and the click
     * handlers reach the dialog through this field.
     */
    private var mTPV: TimePickerView? = null

    fun show(context: Context, view: TextView, listener: CheckConfirmListener) {
        mTPV = TimePickerBuilder(context, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                // Called when returnData runs, so this is the only place the TextView text
                // changes.
                view.text = getTime(date)
            }
        })
            .setLayoutRes(R.layout.home_dialog_layout_time, object : CustomListener {
                override fun customLayout(v: View) {
                    val confirm = v.findViewById<TextView>(R.id.mConfirm)
                    val cancel = v.findViewById<TextView>(R.id.mCancel)
                    confirm.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // returnData() writes the wheels' date into view first, so the
                            // listener gets the date the user confirms.
                            mTPV!!.returnData()
                            listener.onConfirm(view.text.toString())
                            mTPV!!.dismiss()
                        }
                    })
                    // Dismisses without returnData, so neither the TextView nor the listener is
                    // touched.
                    cancel.setOnClickListener { mTPV!!.dismiss() }
                }
            })
            .setContentTextSize(16)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .setLineSpacingMultiplier(2.2f)
            .setTextXOffset(0, 0, 0, 0, 0, 0)
            .isCenterLabel(false)
            .setDividerColor(context.resources.getColor(R.color.line_gray))
            .build()
        mTPV!!.show()
    }

    interface CheckConfirmListener {
        fun onConfirm(confirm: String)
    }

    /**
     * Formats a date as year-month-day, for example 2023-05-07, which matches the three wheels the
     * picker shows.
     */
    private fun getTime(date: Date): String { //可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.time)
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }
}
