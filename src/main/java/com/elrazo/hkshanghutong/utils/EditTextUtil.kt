package com.elrazo.hkshanghutong.utils

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

/**
 * Moves the user into a field.
 */
object EditTextUtil {

    /**
     * Focuses the field, puts the cursor after its text and shows the keyboard. A field that is
     * not an EditText only takes the focus.
     */
    fun focusKeywordView(view: TextView?) {
        if (view == null) return
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        if (view is EditText) {
            view.setSelection(view.text?.length ?: 0)
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
