package com.elrazo.hkshanghutong.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Plain-text clipboard.
 */
object ClipboardUtils {

    /** Puts the text on the clipboard; a null context does nothing. */
    fun copyText2Clipboard(context: Context?, text: String?) {
        val cm = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        cm.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    }
}
