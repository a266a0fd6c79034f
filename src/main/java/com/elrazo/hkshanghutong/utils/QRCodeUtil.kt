package com.elrazo.hkshanghutong.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix

/**
 * Draws QR codes and bar codes (zxing) for the payment and collection screens.
 */
object QRCodeUtil {

    private const val QR_SIZE = 500
    private const val BAR_WIDTH = 800
    private const val BAR_HEIGHT = 200

    /** A black-on-white QR code of the text, 500 px square; null for empty text. */
    fun createQRCode(text: String?): Bitmap? {
        if (text.isNullOrEmpty()) return null
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
        return encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints)
    }

    /** A Code 128 bar code of the text, 800 x 200 px; null for empty text or characters Code 128 lacks. */
    fun CreateOneDCode(text: String?): Bitmap? {
        if (text.isNullOrEmpty()) return null
        return encode(text, BarcodeFormat.CODE_128, BAR_WIDTH, BAR_HEIGHT, mapOf(EncodeHintType.MARGIN to 0))
    }

    private fun encode(text: String, format: BarcodeFormat, width: Int, height: Int, hints: Map<EncodeHintType, Any>): Bitmap? {
        val matrix: BitMatrix = try {
            MultiFormatWriter().encode(text, format, width, height, hints)
        } catch (e: WriterException) {
            LogUtils.e("QRCodeUtil", "encode: $e")
            return null
        } catch (e: IllegalArgumentException) {
            LogUtils.e("QRCodeUtil", "encode: $e")
            return null
        }
        val w = matrix.width
        val h = matrix.height
        val pixels = IntArray(w * h)
        for (y in 0 until h) {
            for (x in 0 until w) {
                pixels[y * w + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
    }
}
