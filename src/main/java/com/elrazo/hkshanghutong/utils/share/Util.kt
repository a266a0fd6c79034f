package com.elrazo.hkshanghutong.utils.share

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

/**
 * Share helpers for the WeChat SDK, which takes thumbnails as bytes.
 */
object Util {

    /** The bitmap as PNG bytes; with needRecycle the bitmap is recycled afterwards. */
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            bmp.recycle()
        }
        return output.toByteArray()
    }
}
