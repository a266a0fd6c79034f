/*
 * Shows a centered dialog for entering a purchase quantity. Confirm runs checkParams, and only
 * when it passes does it hand the raw text to the listener and close. Otherwise the dialog stays
 * open, with a centered toast for most failures. Cancel closes the dialog without calling the
 * listener. The limits arrive as strings and are compared as integers.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.widgets.ClearEditText

object ModifyBuyNumDialog {

    fun show(context: Context,buyMaxCnt: String?,buyMinCnt: String?,productLeftCnt: String? ,listener: ChooseBuyNumListener) {
        val dialog = Dialog(context, R.style.DialogTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.home_dialog_layout_modify_buy_num, null)
        val mConfirm = view.findViewById<TextView>(R.id.mConfirm)
        val mCancle = view.findViewById<TextView>(R.id.mCancle)
        val mEtNum = view.findViewById<ClearEditText>(R.id.mNum)

        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window
        window!!.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.dialog_anim_style)/**设置布局的参数*/
        window.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT, /**此处将height设置成达到content的高度*/
            ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
        mCancle.setOnClickListener { dialog.dismiss() }
        mConfirm.setOnClickListener {
            val buyNum = mEtNum.text.toString()
            val checkParams = checkParams(buyNum, buyMaxCnt, buyMinCnt, productLeftCnt, context)
            if (checkParams){
                listener.chooseBuyNum(buyNum)
                dialog.dismiss()
            }
        }
    }

    /**
     * Checks run in this order: numeric input, at least min, min not above stock, at most max, at
     * most stock. The first failure returns false. minCnt, maxCnt and productLeftCnt must be
     * non-null integer strings. Example: with min 2, max 10 and stock 5, an input of 7 passes the
     * first four checks and fails on stock with the 超出库存数量5 件 toast.
     */
    fun checkParams(buyNum: String,
                    maxCnt: String?,
                    minCnt: String?,
                    productLeftCnt: String?,
                    context: Context):Boolean {

        // 输入为空或不是数字时不通过
        if (buyNum.toIntOrNull() == null) {
            // This case returns without a toast, so empty or non-numeric input leaves the dialog
            // open with no message.
            return false
        }
        if (buyNum.toInt()<minCnt!!.toInt()){
            toast(context,"不能小于最低购买数量"+minCnt+" 件")
            return false
        }
        // This check does not use the input, so it fails whenever min exceeds stock, whatever
        // number was typed.
        if (minCnt.toInt()>productLeftCnt!!.toInt()){
            toast(context, "最小购买数不能大于商品剩余数,请联系管理员")
            return false
        }

        if (buyNum.toInt()>maxCnt!!.toInt()){
            toast(context,"不能大于最多购买数量"+maxCnt+" 件")
            return false
        }

        if (buyNum.toInt()>productLeftCnt.toInt()){
            toast(context,"超出库存数量"+productLeftCnt+" 件")
            return false
        }
        return true
    }



    fun toast(context: Context, msg:String) {
        val toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    interface ChooseBuyNumListener {
        fun chooseBuyNum(num: String)
    }
}
