/*
 * Shows a bottom-anchored product dialog where the user sets a purchase quantity with plus and
 * minus buttons or by typing, then confirms it. All counts arrive as strings and are parsed with
 * toInt each time they are used. The buttons keep the count between minCnt and productLeftCnt, and
 * a text watcher normalises typed input. The confirm button runs checkParams, which calls
 * ShoppingListener.addShopping and dismisses only when every check passes. Each rejection is
 * reported through toast as a short, centred message.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.utils.FrescoUtils

/**
 * 选择商品弹窗
 */
object ShopingDialog {

    fun show(context:Context, url:List<String>?,content:String, minCnt:String, maxCnt:String, productLeftCnt:String, listener: ShoppingListener){
        val dialog = Dialog(context, R.style.DialogTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.home_dialog_layout_spxq, null)
        val mClose = view.findViewById<ImageView>(com.pos.fuyu.R.id.mClose)
        val ivProductImageSpxq = view.findViewById<SimpleDraweeView>(R.id.ivProductImageSpxq)
        val tvConfirm = view.findViewById<TextView>(R.id.tvConfirm)
        val mPlus = view.findViewById<ImageView>(R.id.mPlus)
        val mMinus = view.findViewById<ImageView>(R.id.mMinus)
        val edtSelectCount = view.findViewById<EditText>(R.id.edtSelectCount)
        val mContent = view.findViewById<TextView>(com.pos.fuyu.R.id.mContent)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false) // 不可触碰关闭
        val window = dialog.window
        window!!.setGravity(Gravity.BOTTOM) // 此处可以设置dialog显示的位置
        window!!.setWindowAnimations(R.style.dialog_anim_style) // 添加动画
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        mContent.text = content

        mClose.setOnClickListener { dialog.dismiss() }

        // Only the first image URL is loaded; a null or empty list falls back to an empty path.
        FrescoUtils.loadImage(if(url==null||url.isEmpty()) "" else url[0], ivProductImageSpxq)
        // The field starts at minCnt. This is set before the watcher is attached, so the watcher
        // does not normalise this initial text.
        edtSelectCount.setText(minCnt)

        // "+"号
        mPlus.setOnClickListener {
            val cnt = edtSelectCount.text.toString().toInt()

            // Plus is bounded only by stock (productLeftCnt), not by maxCnt. For example, with max
            // 3 and stock 10 the field can climb to 10, and the max limit is enforced later by
            // checkParams on confirm.
            if(cnt < productLeftCnt.toInt()){
                var curCnt = cnt
                curCnt++
                edtSelectCount.setText(curCnt.toString())
            }else{
                toast(context, "超出可售数量 $productLeftCnt 件")
            }
        }

        // "-"号
        mMinus.setOnClickListener{
            val cnt = edtSelectCount.text.toString().toInt()

            // Minus stops at minCnt: with minCnt 1, a count of 1 cannot be lowered to 0 with this
            // button.
            if(cnt > minCnt.toInt()){
                var curCnt = cnt
                curCnt--
                edtSelectCount.setText(curCnt.toString())

            }else{
                toast(context, "最低购买数量 $minCnt 件")
            }
        }

        // 确定
        tvConfirm.setOnClickListener{
            val buyCount = edtSelectCount.text.toString()
            if(buyCount != ""){
                checkParams(context, edtSelectCount.text.toString(), minCnt, maxCnt, productLeftCnt, listener, dialog)
            }else{
                toast(context, "最低购买数量 $minCnt 件")
            }
        }

        dialog.show()

        /**
         * 输入框监听
         */
        edtSelectCount.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Calling setText inside this callback fires the watcher again, so normalisation
            // repeats until the text is stable. For example, "007" becomes "07" and then "7", and
            // an emptied field becomes "0", which then stays. The cursor is moved to the end after
            // each pass.
            override fun afterTextChanged(s: Editable?) {
                var s = edtSelectCount.text.toString()
                if(s.isEmpty()){
                    edtSelectCount.setText("0")
                }else if(s.length >= 2 && s.indexOf("0") == 0){
                    s = s.substring(1, s.length)
                    edtSelectCount.setText(s)
                }
                edtSelectCount.setSelection(edtSelectCount.text.toString().length)
            }
        })
    }

    /**
     * 参数校验
     */
    private fun checkParams(context:Context, buyNum:String, minCnt:String, maxCnt:String, productLeftCnt:String, listener: ShoppingListener?, dialog: Dialog) {
        // The checks run in this fixed order and the first failure wins. With min 2, max 10 and
        // stock 5: buying 1 fails the minimum, 12 fails the maximum, 7 passes max but fails stock,
        // and 4 reaches the listener.
        if(buyNum.toInt() < minCnt.toInt()){
            toast(context, "不能小于最低购买数量${minCnt} 件")
            return
        }else if(minCnt.toInt() > productLeftCnt.toInt()){
            toast(context, "最小购买数不能大于商品剩余数,请联系管理员")
            return
        }else if(buyNum.toInt() > maxCnt.toInt()){
            toast(context, "不能大于最多购买数量${maxCnt} 件")
            return
        }else if(buyNum.toInt() > productLeftCnt.toInt()){
            toast(context, "超出库存数量${productLeftCnt} 件")
            return
        }
        // The listener is nullable here; when it is null the count is dropped, but the dialog
        // still closes.
        listener?.addShopping(buyNum)
        dialog.dismiss()
    }

    fun toast(context: Context, msg:String){
        val toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    interface ShoppingListener{
        fun addShopping(text:String)
    }
}
