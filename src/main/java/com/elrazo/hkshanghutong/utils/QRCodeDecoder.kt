package com.elrazo.hkshanghutong.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.common.HybridBinarizer
import java.io.FileNotFoundException

/**
 * Reads QR codes from pictures with zxing.
 */
object QRCodeDecoder {

    interface OnScanResultListener {
        /** The text of the code. */
        fun scanResultSuccess(content: String?)

        /** The picture could not be read or holds no QR code. */
        fun scanResultFail()
    }

    private val HINTS = mapOf(
            DecodeHintType.CHARACTER_SET to "UTF-8",
            DecodeHintType.TRY_HARDER to true,
            DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE))

    /**
     * Decodes the picture behind the URI on a background thread and reports on that thread
     * (callers move to the main thread themselves).
     */
    fun syncDecodeQRCode(context: Context, uri: Uri?, listener: OnScanResultListener) {
        val appContext = context.applicationContext ?: context
        Thread {
            val bitmap = try {
                BitmapUtil.decodeUri(appContext, uri, 1000, 1000)
            } catch (e: FileNotFoundException) {
                null
            } catch (e: SecurityException) {
                null
            }
            val text = bitmap?.let { decode(it) }
            if (text != null) listener.scanResultSuccess(text) else listener.scanResultFail()
        }.start()
    }

    /** The text of the code in the bitmap, or null when none is found. */
    fun decode(bitmap: Bitmap): String? {
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val source = RGBLuminanceSource(width, height, pixels)
        val reader = MultiFormatReader()
        // The hybrid binarizer suits photos; the histogram one catches some flat, low-contrast codes.
        for (binarizer in listOf(HybridBinarizer(source), GlobalHistogramBinarizer(source))) {
            try {
                return reader.decode(BinaryBitmap(binarizer), HINTS).text
            } catch (e: NotFoundException) {
                // try the next binarizer
            } finally {
                reader.reset()
            }
        }
        return null
    }
}
