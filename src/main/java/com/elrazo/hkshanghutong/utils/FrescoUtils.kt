package com.elrazo.hkshanghutong.utils

import android.net.Uri
import androidx.annotation.DrawableRes
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import java.io.File

/**
 * Loads pictures into SimpleDraweeViews. Fresco must be initialised first (the Application does).
 * Java callers use FrescoUtils.INSTANCE.
 */
object FrescoUtils {

    /** Loads a network (or any) URI; null or empty clears the view. */
    fun loadImage(url: String?, view: SimpleDraweeView?) {
        view ?: return
        view.setImageURI(if (url.isNullOrEmpty()) null else Uri.parse(url))
    }

    /**
     * Loads a local file. The camera and OCR screens write each new picture to the same path,
     * so the file's earlier picture is dropped from Fresco's caches before loading.
     */
    fun loadLocalImage(path: String?, view: SimpleDraweeView?) {
        view ?: return
        if (path.isNullOrEmpty()) {
            view.setImageURI(null as Uri?)
            return
        }
        val uri = Uri.fromFile(File(path))
        Fresco.getImagePipeline().evictFromCache(uri)
        view.setImageURI(uri)
    }

    /** Shows a drawable of the app. */
    fun loadResImage(@DrawableRes resId: Int, view: SimpleDraweeView?) {
        view?.setActualImageResource(resId)
    }
}
