package com.elrazo.hkshanghutong.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.IOException
import java.io.OutputStream

/**
 * Saves pictures (posters, QR codes, certificates) to the phone's gallery.
 */
object ImageUtil {

    /**
     * Writes the bitmap as a JPEG into the gallery's Pictures folder. True when it was written;
     * false for a null bitmap or when storage refused it.
     */
    fun writeToSdcardT(context: Context, bitmap: Bitmap?): Boolean {
        bitmap ?: return false
        val name = "IMG_${System.currentTimeMillis()}.jpg"
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, name)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                val resolver = context.contentResolver
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
                val out = resolver.openOutputStream(uri) ?: return false
                compress(bitmap, out)
            } else {
                @Suppress("DEPRECATION")
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                dir.mkdirs()
                val file = File(dir, name)
                val written = compress(bitmap, file.outputStream())
                if (written) MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf("image/jpeg"), null)
                written
            }
        } catch (e: IOException) {
            LogUtils.e("ImageUtil", "writeToSdcardT: $e")
            false
        } catch (e: SecurityException) {
            LogUtils.e("ImageUtil", "writeToSdcardT: $e")
            false
        }
    }

    private fun compress(bitmap: Bitmap, out: OutputStream): Boolean =
            out.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
}
