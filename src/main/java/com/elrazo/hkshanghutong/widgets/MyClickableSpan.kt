package com.elrazo.hkshanghutong.widgets

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast

/**
 * A tappable link inside dialog text (BankDialogFragment's "建议银行列表"): drawn in the link
 * colour and underlined; a tap shows the link's text.
 */
class MyClickableSpan(private val text: String) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.linkColor
        ds.isUnderlineText = true
    }

    override fun onClick(widget: View) {
        Toast.makeText(widget.context, text, Toast.LENGTH_SHORT).show()
    }
}
