package com.elrazo.hkshanghutong.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import androidx.core.content.FileProvider
import com.zhihu.matisse.internal.entity.CaptureStrategy
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Device facts and the camera capture used by the real-name and bank-card screens.
 */
object SystemUtil {

    private var currentPhotoPath: String? = null

    /**
     * Starts the camera writing a JPEG to a new file, shared through the strategy's FileProvider
     * authority: the public Pictures folder when the strategy is public, else the app's own
     * external pictures. The result comes back under [requestCode]. Returns the file's path
     * (also kept for getCurrentPhotoPath), or null when no file or no camera app could be had.
     */
    fun useCamera2(activity: Activity, context: Context, captureStrategy: CaptureStrategy, requestCode: Int): String? {
        val dir = if (captureStrategy.isPublic) {
            @Suppress("DEPRECATION")
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        } else {
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        }
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val file = try {
            dir.mkdirs()
            File.createTempFile("JPEG_${stamp}_", ".jpg", dir)
        } catch (e: IOException) {
            LogUtils.e("SystemUtil", "cannot create picture file: $e")
            return null
        }
        val uri = FileProvider.getUriForFile(context, captureStrategy.authority, file)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        return try {
            activity.startActivityForResult(intent, requestCode)
            currentPhotoPath = file.absolutePath
            currentPhotoPath
        } catch (e: ActivityNotFoundException) {
            LogUtils.e("SystemUtil", "no camera app: $e")
            file.delete()
            null
        }
    }

    /** Path of the picture the last useCamera2 call asked for. */
    fun getCurrentPhotoPath(): String? = currentPhotoPath

    /** 手机型号 */
    fun getSystemModel(): String = Build.MODEL

    /** 手机厂商 */
    fun getDeviceBrand(): String = Build.BRAND

    /** Android version, e.g. "13". */
    fun getSystemVersion(): String = Build.VERSION.RELEASE

    /** The file's bytes as Base64 without line breaks; "" when the file cannot be read. */
    fun imageToBase64(file: File): String {
        return try {
            Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
        } catch (e: IOException) {
            LogUtils.e("SystemUtil", "imageToBase64: $e")
            ""
        }
    }
}
