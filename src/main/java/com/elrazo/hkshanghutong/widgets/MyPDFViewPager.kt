/*
 * Downloads a remote PDF into the cache folder when built with a URL; the layout constructor
 * downloads nothing. OkHttp hands the response to one of its own threads. There save streams the
 * body into a ".part" file and renames it to the target. Every listener call (progress, success or
 * failure) is posted to the main looper through main.
 */
package com.elrazo.hkshanghutong.widgets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.elrazo.hkshanghutong.utils.FileUtil
import es.voghdev.pdfviewpager.library.remote.DownloadFile
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * Pager for a remote PDF (the college class-room files). Built with a URL it downloads the file
 * into the cache folder under the URL's file name (FileUtil.extractFileNameFromURL) and then
 * tells the listener, on the main thread; the screen then sets a PDFPagerAdapter for that name.
 */
class MyPDFViewPager : ViewPager {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, url: String?, listener: DownloadFile.Listener?) : super(context) {
        download(url, listener)
    }

    /**
     * All property initializers run before a secondary constructor's body, so main is already set
     * when download runs.
     */
    private val main = Handler(Looper.getMainLooper())

    private fun download(url: String?, listener: DownloadFile.Listener?) {
        // A null URL becomes "". Request.Builder.url throws IllegalArgumentException for an
        // unparseable URL, and that is reported as a failure.
        val request = try {
            Request.Builder().url(url ?: "").build()
        } catch (e: IllegalArgumentException) {
            main.post { listener?.onFailure(e) }
            return
        }
        val target = File(context.cacheDir, FileUtil.extractFileNameFromURL(url))
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { listener?.onFailure(e) }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // use closes the response even when save throws. Success is posted only after
                    // save has returned.
                    response.use { save(it, target, listener) }
                    main.post { listener?.onSuccess(url, target.absolutePath) }
                } catch (e: IOException) {
                    main.post { listener?.onFailure(e) }
                }
            }
        })
    }

    /** Writes the body to a temporary file renamed to [target] when complete, posting progress. */
    @Throws(IOException::class)
    private fun save(response: Response, target: File, listener: DownloadFile.Listener?) {
        // A non-2xx reply becomes an IOException, which is reported through onFailure.
        if (!response.isSuccessful) throw IOException("HTTP ${response.code()}")
        val body = response.body() ?: throw IOException("empty response")
        // contentLength is -1 when unknown. Then percent stays -1, equal to lastPercent, so no
        // progress is posted.
        val total = body.contentLength().toInt()
        val partial = File(target.path + ".part")
        var done = 0
        var lastPercent = -1
        body.byteStream().use { input ->
            partial.outputStream().use { output ->
                val buffer = ByteArray(8192)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    output.write(buffer, 0, n)
                    done += n
                    // For example, with total 200000 the first 8192 bytes give 819200 / 200000 =
                    // 4. Progress is posted only when this whole percent changes.
                    val percent = if (total > 0) done * 100 / total else -1
                    if (percent != lastPercent) {
                        lastPercent = percent
                        // The value is copied so that the posted lambda reports the count at this
                        // moment, not a later one.
                        val progress = done
                        main.post { listener?.onProgressUpdate(progress, total) }
                    }
                }
            }
        }
        // && binds tighter than ||. An old target that cannot be deleted, or a failed rename,
        // removes the partial file and fails the download. The old target is deleted first because
        // renameTo need not overwrite an existing file.
        if (target.exists() && !target.delete() || !partial.renameTo(target)) {
            partial.delete()
            throw IOException("cannot write $target")
        }
    }

    private companion object {
        /**
         * One client is shared by every pager and is created on the first download.
         */
        val client: OkHttpClient by lazy { OkHttpClient() }
    }
}
