/*
 * Shows a centered dialog that cannot be cancelled, listing the materials needed to open one of
 * three merchant types. The type is chosen by tag "0", "1" or "2", which sets the title and hint
 * text. The go-open button passes the same tag back through GoToOpenListener.goToOpen and
 * dismisses; close only dismisses.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.elrazo.hkshanghutong.R

/**
 * description ：点击开通提示
 */
object OpenAMerchantHintDialog {
    fun show(context: Context, tag: String, listener: GoToOpenListener) {
        val dialog = Dialog(context, R.style.DialogTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.mine_pay_manage_open_merchant_hint_dialog, null)
        dialog.setContentView(view)
        // Neither the back key nor an outside tap closes the dialog, so the go-open and close
        // buttons are the only exits.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window
        window!!.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.dialog_anim_style)
        window.setLayout(-1, -2)
        dialog.show()
        val mTitle = view.findViewById<View>(R.id.mTitle) as TextView
        val mContentHint = view.findViewById<View>(R.id.mContentHint) as TextView
        // Any other tag leaves the title and hint as the layout defines them, and goToOpen still
        // receives that tag.
        when (tag) {
            "0" -> {
                mTitle.text = "小微商户"
                mContentHint.text = "需要补充小微商户营业信息并拍摄营业场所照片"
            }
            "1" -> {
                mTitle.text = "个体商户"
                mContentHint.text = "需准备入网材料：\n" +
                        "1、营业执照 \n" +
                        "2、营业场所照片"
            }
            "2" -> {
                mTitle.text = "企业商户"
                mContentHint.text = "需准备入网材料：\n" +
                        "1、营业执照 \n" +
                        "2、银行开户证明材料（对公开户信息或法人结算卡）\n" +
                        "3、营业场所照片"
            }
        }
        val mGoOpen = view.findViewById<View>(R.id.mGoOpen) as TextView
        val close = view.findViewById<View>(R.id.mClose) as TextView

        mGoOpen.setOnClickListener {
            listener.goToOpen(tag)
            dialog.dismiss()
        }

        close.setOnClickListener {
            dialog.dismiss()
        }
    }

    interface GoToOpenListener {
        /**
         * 去开通
         */
        fun goToOpen(tag: String)
    }
}
