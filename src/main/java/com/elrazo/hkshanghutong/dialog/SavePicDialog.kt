/*
 * Shows a full-width sheet at the bottom of the screen, built from a three-row layout. The first
 * row is relabeled as the save action, the middle row is hidden, and the bottom row only closes
 * the sheet. The saving itself is left to the caller's SaveItemListener, which runs before the
 * dialog is dismissed. Back press can still cancel the sheet, because only outside touches are
 * blocked.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elrazo.hkshanghutong.R

object SavePicDialog {
    fun show(context: Context, listener: SaveItemListener) {
        val dialog = Dialog(context, R.style.DialogTheme)
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.mine_dialog_layout_choice_end_time, null)
        dialog.setContentView(inflate)
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window
        window!!.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialog_anim_style)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        //获取控件对象
        val mTop = inflate.findViewById<TextView>(R.id.mTop) //第一项
        val mCenter = inflate.findViewById<TextView>(R.id.mCenter) //第二项
        val mBottom = inflate.findViewById<TextView>(R.id.mBottom) //第三项
        mTop.text = "保存图片"
        // GONE rather than INVISIBLE, so the sheet collapses to two rows with no gap in the
        // middle.
        mCenter.visibility = View.GONE
        //监听事件
        mTop.setOnClickListener {
            listener.saveTopItem()
            dialog.dismiss()
        }
        mBottom.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    //点击保存图片事件
    interface SaveItemListener {
        /**
         * Called only from the top row's click. Cancelling, back press and the bottom row never
         * reach it.
         */
        fun saveTopItem()
    }
}
