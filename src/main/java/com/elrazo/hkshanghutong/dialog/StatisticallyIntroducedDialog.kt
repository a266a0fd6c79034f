/*
 * Shows a centred explanatory dialog whose title and text are chosen by tag. Tag "0" gives the
 * transaction statistics, "1" the terminal statistics and "2" the merchant statistics. The back
 * key and outside touches are both disabled, so the mConfirm button is the only way to close it.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.elrazo.hkshanghutong.R

object StatisticallyIntroducedDialog {

    fun show(context: Context, tag: String){
        val dialog = Dialog(context, R.style.DialogTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.statistically_introduced_dialog, null)
        dialog.setContentView(view)
        dialog.setCancelable(false) // 不可用返回键关闭
        dialog.setCanceledOnTouchOutside(false) // 不可触碰关闭
        val window = dialog.window
        window!!.setGravity(Gravity.CENTER) // 此处可以设置dialog显示的位置
        window!!.setWindowAnimations(R.style.dialog_anim_style) // 添加动画
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // The text views are filled after show(); they belong to the content view already set on
        // the dialog, so the new text still appears on screen.
        dialog.show()

        val mTitle = view.findViewById<TextView>(R.id.mTitle)
        val mContentHint = view.findViewById<TextView>(R.id.mContentHint)

        // Any tag other than "0", "1" or "2" matches no branch, which leaves whatever title and
        // hint the layout defines.
        when(tag){
            "0" -> {
                mTitle.text = "交易统计说明"
                // Each entry is a numbered label followed by a tab-indented description on its own
                // line.
                mContentHint.text = "1.我的交易\n" +
                        "\t 用户本人推广商户累计交易量\n" +
                        "2.直属交易\n" +
                        "\t 直属下级用户推广商户累计交易量\n" +
                        "3.团队交易\n" +
                        "\t 间推下级用户推广商户累计交易量\n"
            }
            "1" -> {
                mTitle.text = "终端统计说明"
                mContentHint.text = "1.我的终端\n" +
                        "\t 用户本人终端数量\n" +
                        "2.直属终端\n" +
                        "\t 直属下级用户终端数量\n" +
                        "3.团队终端\n" +
                        "\t 间推下级用户终端数量\n"
            }
            "2" -> {
                mTitle.text = "商户统计说明"
                mContentHint.text = "1.我的商户\n" +
                        "\t 用户本人推广商户数量\n" +
                        "2.直属商户\n" +
                        "\t 直属下级用户推广商户数量\n" +
                        "3.团队商户\n" +
                        "\t 间推下级用户推广商户数量\n"
            }

        }

        /**
         * 取消
         */
        view.findViewById<TextView>(com.pos.fuyu.R.id.mConfirm).setOnClickListener { dialog.dismiss() }
    }
}
