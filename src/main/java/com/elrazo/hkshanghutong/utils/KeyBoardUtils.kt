package com.elrazo.hkshanghutong.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Opens and closes the system soft keyboard.
 */
object KeyBoardUtils {

    private fun imm(context: Context?) =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    /** Hides the keyboard shown for the window the view belongs to. */
    fun hideKeyBord(view: View?, context: Context?) {
        if (view == null) return
        imm(context)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Focuses the field and shows the keyboard for it. */
    fun openKeybord(editText: EditText?, context: Context?) {
        if (editText == null) return
        editText.requestFocus()
        imm(context)?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Hides the keyboard shown for the field's window. */
    fun closeKeybord(editText: EditText?, context: Context?) {
        hideKeyBord(editText, context)
    }
}
