/*
 * Dialog fragment that advises which bank cards to bind. Its builder can carry a custom message,
 * which setBuilder copies and initView shows instead of the default text, so setBuilder must run
 * before initView for the message to appear. The default text ends in a clickable label. onStart
 * sizes the window from the screen width.
 */
package com.elrazo.hkshanghutong.widgets

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView
import com.elrazo.hkshanghutong.base.BaseDialogBuilder
import com.elrazo.hkshanghutong.base.BaseDialogFragment
import com.pos.fuyu.R

class BankDialogFragment : BaseDialogFragment() {
    var mMsgTxt: TextView? = null
    private var mMsg: String?=null
    override fun setBuilder(builder: BaseDialogBuilder) {
        super.setBuilder(builder)
        // Throws ClassCastException if a different builder type is passed.
        mMsg = (builder as BankDialogFragmentBuilder).msg
    }

    override fun getLayoutRes(): Int {
        return com.elrazo.hkshanghutong.R.layout.dialog_layout_bank
    }

    override fun initView(view: View) {
        super.initView(view)
        mMsgTxt = view.findViewById(R.id.mContent)
        var span = SpannableString("建议您绑定常见银行的储蓄卡。例如：工行、农行、中行、建行、交行、招行、邮储、平安等。\n详见 建议银行列表")
        // The span covers the last six characters, which are exactly the six-character label that
        // ends the string.
        span.setSpan(MyClickableSpan("建议银行列表"), span.length-6,span.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        mMsgTxt?.text = span
        // A custom message replaces the spanned default entirely, so the clickable label is then
        // absent.
        if (!mMsg.isNullOrEmpty()) mMsgTxt?.text = mMsg
        // Transparent colour hides the highlight shown while the link is pressed.
        mMsgTxt?.highlightColor= Color.parseColor("#00000000")
        // Without LinkMovementMethod the clickable span would not receive taps.
        mMsgTxt?.movementMethod = LinkMovementMethod.getInstance()
    }

    class BankDialogFragmentBuilder : BaseDialogBuilder() {
        var msg: String? = null

        fun setMessage(msg: String): BankDialogFragmentBuilder {
            this.msg = msg
            return this
        }

        override fun getChild(): BankDialogFragment {
            return BankDialogFragment()
        }


    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val dm = DisplayMetrics()
        dialog?.apply {
            activity!!.windowManager.defaultDisplay.getMetrics(dm)
            // Width is the screen width minus 80dp and height is a fixed 209dp, e.g. at density 2,
            // 1080px wide gives 920 by 418.
            window?.setLayout(dm.widthPixels-dip2px(80F), dip2px(209F))
        }

    }
    private fun dip2px(dipValue: Float): Int {
        val scale = activity!!.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 80 × 2.75 = 220.0 gives
        // 220.
        return (dipValue * scale + 0.5f).toInt()
    }
}
