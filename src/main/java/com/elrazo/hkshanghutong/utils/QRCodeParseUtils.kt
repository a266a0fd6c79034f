package com.elrazo.hkshanghutong.utils

import android.graphics.BitmapFactory

/**
 * Reads the QR code in a picture file.
 */
object QRCodeParseUtils {

    /**
     * The text of the QR code in the picture at [path]; "" when the file is no picture or holds
     * no readable code. Blocks: run it off the main thread.
     */
    fun syncDecodeQRCode(path: String): String {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        // Pictures are decoded at most about 1000 px on their longer side.
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= 1000) sample *= 2
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
                ?: return ""
        return QRCodeDecoder.decode(bitmap) ?: ""
    }
}
