/*
 * Loads Banner images. Integer paths are set as the view's background resource, String paths go
 * through GlideUtils, and any other type is ignored. Each page gets a new ImageView with CENTER
 * scaling.
 */
package com.elrazo.hkshanghutong.view.home.adapter

import android.content.Context
import android.widget.ImageView
import com.elrazo.hkshanghutong.utils.GlideUtils
import com.youth.banner.loader.ImageLoader

class GlideImageLoader : ImageLoader() {

    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
        when (path) {
            is Int -> {
                imageView?.setBackgroundResource(path)
            }
            is String -> {
                // Uses the ImageView's own context, not the context argument.
                GlideUtils.loadImage(imageView?.context!!, path, imageView!!)
            }
        }
    }

    override fun createImageView(context: Context?): ImageView {
        return ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER
        }
    }
}
