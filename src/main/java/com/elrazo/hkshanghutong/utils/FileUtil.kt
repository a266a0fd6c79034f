package com.elrazo.hkshanghutong.utils

import android.content.Context
import java.io.File
import java.io.IOException

/**
 * Files the app writes: the OCR camera picture and copies of downloaded files.
 */
object FileUtil {

    /** The one file the OCR camera writes its picture to, in the app's private files. */
    fun getSaveFile(context: Context): File = File(context.filesDir, "pic.jpg")

    /**
     * The last path segment of a URL, without query or fragment:
     * "https://host/a/b/guide.pdf?x=1" gives "guide.pdf". Null gives "".
     */
    fun extractFileNameFromURL(url: String?): String {
        if (url == null) return ""
        val path = url.substringBefore('#').substringBefore('?')
        return path.substring(path.lastIndexOf('/') + 1)
    }

    /**
     * Copies a file. When the target is an existing directory the copy keeps the source's name
     * inside it. Throws IOException when the source is missing or the target cannot be written.
     */
    @Throws(IOException::class)
    fun copyFile(oldPath: String, newPath: String) {
        val source = File(oldPath)
        if (!source.isFile) throw IOException("no such file: $oldPath")
        var target = File(newPath)
        if (target.isDirectory) target = File(target, source.name)
        source.copyTo(target, overwrite = true)
    }
}
