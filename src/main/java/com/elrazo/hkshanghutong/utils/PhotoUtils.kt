package com.elrazo.hkshanghutong.utils

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException

/**
 * Camera and album pictures for the upload screens. The camera result comes back under request
 * code 3000, the album pick under 3001 (the screens' onActivityResult use these numbers).
 */
object PhotoUtils {

    const val REQUEST_CODE_CAMERA = 3000
    const val REQUEST_CODE_ALBUM = 3001

    /** The file the last camera request writes to, and the URI it was handed as. */
    private var cameraFile: File? = null
    private var cameraUri: Uri? = null

    /**
     * Starts the camera writing a JPEG to [file], or, when it is null, to a new file in the
     * folder [dirName] of the app's external pictures. Returns the URI the camera writes to
     * (through the app's FileProvider, authority "<package>.fileProvider"), or null when the
     * camera permission is refused or no camera app is there.
     */
    fun openCamera(activity: Activity, file: File?, dirName: String): Uri? {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return null
        }
        val target = file ?: File(File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                ?: activity.filesDir, dirName), "IMG_${System.currentTimeMillis()}.jpg")
        target.parentFile?.mkdirs()
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(activity, activity.packageName + ".fileProvider", target)
        } else {
            Uri.fromFile(target)
        }
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        return try {
            activity.startActivityForResult(intent, REQUEST_CODE_CAMERA)
            cameraFile = target
            cameraUri = uri
            uri
        } catch (e: ActivityNotFoundException) {
            LogUtils.e("PhotoUtils", "no camera app: $e")
            null
        }
    }

    /** Opens the picture picker; the picked URI comes back as the result's data. */
    fun openAlbum(activity: Activity) {
        val intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_ALBUM)
        } catch (e: ActivityNotFoundException) {
            LogUtils.e("PhotoUtils", "no picture picker: $e")
        }
    }

    /** Tells the media scanner about the picture so that galleries show it. */
    fun updateSystem(context: Context, uri: Uri?) {
        val path = getFileAbsolutePath(context, uri)
        if (path.isNotEmpty()) {
            MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
        }
    }

    /**
     * A readable file path for the URI: the file itself for file: URIs and for the camera's own
     * URI; for other content: URIs (the album) a copy in the app's cache. "" when there is none.
     */
    fun getFileAbsolutePath(context: Context, uri: Uri?): String {
        uri ?: return ""
        if (uri == cameraUri) return cameraFile?.absolutePath ?: ""
        return when (uri.scheme) {
            null, ContentResolver.SCHEME_FILE -> uri.path ?: ""
            ContentResolver.SCHEME_CONTENT -> copyToCache(context, uri)
            else -> ""
        }
    }

    private fun copyToCache(context: Context, uri: Uri): String {
        val resolver = context.contentResolver
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri)) ?: "jpg"
        val copy = File(context.cacheDir, "album_${System.currentTimeMillis()}.$extension")
        return try {
            val input = resolver.openInputStream(uri) ?: return ""
            input.use { source -> copy.outputStream().use { source.copyTo(it) } }
            copy.absolutePath
        } catch (e: IOException) {
            LogUtils.e("PhotoUtils", "cannot read $uri: $e")
            ""
        } catch (e: SecurityException) {
            LogUtils.e("PhotoUtils", "cannot read $uri: $e")
            ""
        }
    }
}
