/*
 * Restricts the field to amounts by adding one shared filter after any filters it already has, and
 * each constructor runs init to do so. The filter works out the whole text that an edit would
 * produce, then keeps the edit, rewrites it, or refuses it.
 */
package com.elrazo.hkshanghutong.widgets

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Amount field: digits with at most two decimals, no leading zeros ("05" is refused), a "." typed
 * first becomes "0.".
 */
class MoneyEditText : AppCompatEditText {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        filters = filters + MoneyFilter
    }

    private object MoneyFilter : InputFilter {
        private val AMOUNT = Regex("^(0|[1-9]\\d*)(\\.\\d{0,2})?$")

        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            val inserted = source.subSequence(start, end).toString()
            val result = dest.substring(0, dstart) + inserted + dest.substring(dend)
            // Returning null keeps the edit as typed. An empty result is allowed so that the field
            // can be cleared.
            if (result.isEmpty() || AMOUNT.matches(result)) return null
            // For example, typing "." into an empty field gives ".", and "0." matches, so "0." is
            // inserted. Deleting the "0" of "0.5" gives ".5", but nothing was inserted, so ".5"
            // stays as it is.
            if (result.startsWith(".") && AMOUNT.matches("0$result")) return if (dstart == 0 && inserted.startsWith(".")) "0$inserted" else null
            // Returning "" drops the insertion, so "05" or "1.234" leaves the text unchanged.
            return ""
        }
    }
}
