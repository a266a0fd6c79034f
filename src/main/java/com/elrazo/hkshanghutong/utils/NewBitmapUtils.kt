package com.elrazo.hkshanghutong.utils

import android.content.Context
import android.graphics.Bitmap
import java.io.File

/**
 * Saves the collection-code pictures and the scanned ID-card pictures.
 */
object NewBitmapUtils {

    /** Saves the picture to the gallery (see ImageUtil.writeToSdcardT); true when written. */
    fun saveCollectBitmap(context: Context, bitmap: Bitmap): Boolean = ImageUtil.writeToSdcardT(context, bitmap)

    /**
     * Writes the picture as a JPEG into the app's cache for upload and returns its path
     * (a new file each call).
     */
    fun saveCollectBitmap1(context: Context, bitmap: Bitmap): String {
        val dir = context.externalCacheDir ?: context.cacheDir
        val file = File(dir, "collect_${System.currentTimeMillis()}.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return file.absolutePath
    }
}
