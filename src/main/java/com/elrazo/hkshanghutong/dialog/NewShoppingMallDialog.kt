/*
 * Builds a bottom-anchored dialog where the user picks a purchase quantity for one product and
 * confirms it. show fills in the first image, the prices and the product id. It wires plus and
 * minus buttons that step the count between minCnt (or 1) and maxCnt, greying a button when its
 * limit is reached. The EditText is the only place the count is kept, and every handler re-reads
 * it. Confirm passes the text to checkParams, which rejects out-of-range counts with a centered
 * toast, or else hands the count to ShoppingListener.addShopping and dismisses.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.utils.GlideUtils

/**
 * description ： 添加至购物车Dialog
 */
object NewShoppingMallDialog {
    fun show(
        context: Context,
        url: List<String>?,
        productUid: String,
        unitAmt: String,
        marketAmt: String,
        minCnt: String?,
        maxCnt: String?,
        listener: ShoppingListener
    ) {
        val dialog = Dialog(context, R.style.DialogTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.new_shopping_mall_dialog, null)
        val mClose = view.findViewById<View>(R.id.mClose) as ImageView
        val mSDV = view.findViewById<View>(R.id.mSDV) as SimpleDraweeView
        val mUnitAmt = view.findViewById<View>(R.id.mUnitAmt) as TextView
        val mMarketAmt = view.findViewById<View>(R.id.mMarketAmt) as TextView
        val mConfirm = view.findViewById<View>(R.id.mConfirm) as TextView
        val mPlus = view.findViewById<View>(R.id.mPlus) as TextView
        val mMinus = view.findViewById<View>(R.id.mMinus) as TextView
        val mNum = view.findViewById<View>(R.id.mNum) as EditText
        val mProductUid = view.findViewById<View>(R.id.mProductUid) as TextView
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        window!!.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialog_anim_style)
        window.setLayout(-1, -2)

        mProductUid.text = "商品编号：$productUid"

        mClose.setOnClickListener {
            dialog.dismiss()
        }

        // Only the first URL in the list is shown; a null or empty list falls back to an empty
        // path.
        val pictureUrl = if (url != null && url.isNotEmpty()) {
            url[0]
        } else {
            ""
        }
        GlideUtils.loadImage(context, pictureUrl, mSDV)
        mUnitAmt.text = unitAmt
        mMarketAmt.text = "原价：$marketAmt"
        mMarketAmt.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG  //中间划线
        // Both click handlers share this variable, but each reassigns it from the field before
        // use, so nothing carries over between clicks and typed edits are picked up.
        var currentNum: Int
        mNum.setText(minCnt ?: "1")
        // Minus starts grey because the count starts at the lower bound.
        mMinus.setTextColor(ContextCompat.getColor(context, R.color.normal_bg_color))
        mPlus.setOnClickListener {
            currentNum = mNum.text.toString().toInt()
            // With no maxCnt the count grows without an upper bound and the plus colour is never
            // changed. With maxCnt "3" and the field at 2, a click sets 3 and turns both buttons
            // black; the next click only toasts and greys plus.
            if (maxCnt != null) {
                if (currentNum < maxCnt.toInt()) {
                    mNum.setText((++currentNum).toString())
                    mPlus.setTextColor(ContextCompat.getColor(context, R.color.color_black_a))
                    mMinus.setTextColor(ContextCompat.getColor(context, R.color.color_black_a))
                } else {
                    toast(context, "最高购买数量 $maxCnt 件")
                    mPlus.setTextColor(ContextCompat.getColor(context, R.color.normal_bg_color))
                }
            } else {
                mNum.setText((++currentNum).toString())
                mMinus.setTextColor(ContextCompat.getColor(context, R.color.color_black_a))
            }
        }
        mMinus.setOnClickListener {
            currentNum = mNum.text.toString().toInt()
            // The floor is minCnt, or 1 when minCnt is null. With a null minCnt and the field at
            // "2", a click sets "1"; another click toasts and greys minus.
            if (currentNum > if (minCnt != null) {
                    minCnt.toInt()
                } else {
                    1
                }
            ) {
                mNum.setText((--currentNum).toString())
                mMinus.setTextColor(ContextCompat.getColor(context, R.color.color_black_a))
            } else {
                toast(context, "最低购买数量 $minCnt 件")
                mMinus.setTextColor(ContextCompat.getColor(context, R.color.normal_bg_color))
            }
        }

        // The watcher below turns an emptied field into "0", so confirm normally sees a number.
        // checkParams gets "1" as its floor when minCnt is null, so a count of 0 is rejected
        // there.
        mConfirm.setOnClickListener {
            val s = mNum.text.toString()
            if (s != "") {
                checkParams(context, s, minCnt ?: "1", maxCnt, listener, dialog)
            } else {
                toast(context, "最低购买数量 $minCnt 件")
            }
        }

        dialog.show()
        // The watcher is attached after the initial setText, so the starting value is not
        // rewritten by it.
        mNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Each setText here re-enters this method, and one leading zero is stripped per pass.
            // For example, "007" becomes "07" and then "7", while a lone "0" is kept. The cursor
            // is then moved to the end.
            override fun afterTextChanged(editable: Editable?) {
                val text = mNum.text.toString()
                if (text.isEmpty()) {
                    mNum.setText("0")
                }else if (text.length >= 2 && text.indexOf("0") == 0){
                    mNum.setText(text.substring(1, text.length))
                }
                mNum.setSelection(mNum.text.toString().length)
            }
        })
    }

    /**
     * Both bounds are inclusive, and a null bound is skipped. The minimum is checked first, so
     * only one toast appears per confirm.
     */
    private fun checkParams(
        context: Context,
        buyNum: String,
        minCnt: String?,
        maxCnt: String?,
        listener: ShoppingListener?,
        dialog: Dialog
    ) {
        if (minCnt != null && buyNum.toInt() < minCnt.toInt()) {
            toast(context, "不能小于最低购买数量${minCnt} 件")
            return
        }
        if (maxCnt != null && buyNum.toInt() > maxCnt.toInt()) {
            toast(context, "不能大于最多购买数量${maxCnt} 件")
            return
        }
        listener?.addShopping(buyNum)
        dialog.dismiss()
    }

    /**
     * Shows a short toast centered on screen; it is used for every limit message in this dialog.
     */
    fun toast(context: Context, msg: String) {
        val toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()

    }

    /**
     * Receives the confirmed count as the text from the field.
     */
    interface ShoppingListener {
        fun addShopping(text: String)
    }
}
