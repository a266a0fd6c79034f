/*
 * Wraps Glide requests with fixed option sets for loading a path into an ImageView, plus a
 * blocking Bitmap fetch and a loader for SubsamplingScaleImageView. Most loaders differ only in
 * placeholder or error drawable, scaling, animation, cache use or priority. loadDownloadOnlyImage
 * has Glide download the file first, then calls getInitImageScale, which reads only the image's
 * dimensions. It uses that scale as both the view's initial and maximum zoom.
 */
package com.elrazo.hkshanghutong.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.elrazo.hkshanghutong.R
import java.io.File

object GlideUtils {

    fun loadImage(context: Context, path: String, imageView: ImageView) {
        // The same drawable serves as placeholder and error image. The bitmap is requested in
        // ARGB_8888 and fitted inside the view.
        Glide.with(context)
                .asBitmap()
                .load(path)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .fitCenter()
                .placeholder(R.drawable.home_ll_bg_shape_7)
                .error(R.drawable.home_ll_bg_shape_7)
                .into(imageView)
    }

    /**
     * 加载图片
     */
    fun getBitmap(context: Context, url: String?): Bitmap? {
        // SIZE_ORIGINAL decodes at the image's full size rather than a view's size.
        val target: FutureTarget<Bitmap> = Glide.with(context)
                .asBitmap()
                .load(url)
                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        // get blocks the calling thread until the bitmap is ready. A failed load surfaces as an
        // exception from get, not as null.
        return target.get()
    }


    /**
     * 加载普通图片
     */
    fun loadNormalImage(context: Context, path: String, imageView: ImageView) {
        Glide.with(context)
                .load(path)
                .placeholder(R.drawable.home_icon_yqhb)
                .centerCrop()
                .dontAnimate()
                .into(imageView)
    }

    /**
     * 加载长图
     */
    fun loadLongImage(context: Context, path: String, imageView: ImageView) {
        // The first request decodes the full-size bitmap only to read its height. Each branch then
        // issues a second request for the same path into the view.
        Glide.with(context)
                .asBitmap()
                .load(path)
                .dontAnimate()
                .into(object : SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL){
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // A bitmap taller than 4096 px pins the view to full width and 4096 px
                        // height, and centerCrop then crops it. A 3000×6000 image is shown in a
                        // 4096-tall view. Shorter images keep the view's existing size.
                        if (resource.height > 4096) {
                            //设置图片固定大小
                            val layoutParams = imageView.layoutParams
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                            layoutParams.height = 4096
                            imageView.layoutParams = layoutParams
                            Glide.with(context)
                                    .load(path)
                                    .dontAnimate()
                                    .centerCrop()
                                    .into(imageView)
                        } else {
                            //图片不大，正常显示
                            Glide.with(context)
                                    .load(path)
                                    .dontAnimate()
                                    .centerCrop()
                                    .into(imageView)
                        }
                    }
                })
    }

    /**
     * 使用Apply函数
     */
    fun loadApplyImage(context: Context, path: String, imageView: ImageView) {
        // fitCenter comes from the applied options, while placeholder and error are set on the
        // builder after it.
        val options = RequestOptions()
        options.fitCenter()
        Glide.with(context)
                .load(path)
                .apply(options)
                .placeholder(R.drawable.home_icon_yqhb)
                .error(R.drawable.home_icon_yqhb)
                .into(imageView)

    }

    /**
     * 加载占位图片
     */
    fun loadPlaceholderImage(context: Context, path: String, imageView: ImageView) {
        Glide.with(context)
                .load(path)
                .placeholder(R.drawable.home_icon_yqhb)
                .error(R.drawable.home_icon_yqhb)
                .into(imageView)
    }

    /**
     * 加载错误图片
     */
    fun loadErrorImage(context: Context, path: String, imageView: ImageView) {
        Glide.with(context)
                .load(path)
                .placeholder(R.drawable.home_icon_yqhb)
                .error(R.drawable.home_icon_yqhb)
                .into(imageView)
    }

    /**
     * 加载图片，去除动画
     */
    fun loadDontAnimateImage(context: Context, path: String, imageView: ImageView) {
        Glide.with(context)
                .load(path)
                .dontAnimate()
                .into(imageView)
    }

    /**
     * 加载图片改变大小
     */
    fun loadOverrideImage(context: Context, path: String, imageView: ImageView, widthSize: Int,
                          heightSize: Int) {
        // Glide decodes to widthSize × heightSize instead of the view's measured size.
        Glide.with(context)
                .load(path)
                .override(widthSize, heightSize)
                .dontAnimate()
                .into(imageView)
    }

    /**
     * 加载图片适应局部中心
     */
    fun loadCenterCropImage(context: Context, path: String, imageView: ImageView) {
        Glide.with(context)
                .load(path)
                .dontAnimate()
                .centerCrop()
                .into(imageView)
    }

    /**
     * 加载图片适应Fit局部
     */
    fun loadFitCenterImage(context: Context, path: String, imageView: ImageView) {
        Glide.with(context)
                .load(path)
                .dontAnimate()
                .fitCenter()
                .into(imageView)
    }

    /**
     * 加载图片跳过内存缓存
     */
    fun loadSkipMemoryCacheImage(context: Context, path: String, imageView: ImageView) {
        // Only the memory cache is skipped, so Glide's default disk caching still applies.
        Glide.with(context)
                .load(path)
                .dontAnimate()
                .skipMemoryCache(true)
                .into(imageView)
    }

    /**
     * 加载图片跳过磁盘缓存
     */
    fun loadDiskCacheStrategyImage(context: Context, path: String, imageView: ImageView) {
        // Both caches are bypassed, so every call loads the path again.
        Glide.with(context)
                .load(path)
                .dontAnimate()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView)
    }

    /**
     * 加载图片设置优先级
     * IMMEDIATE 最高执行优先级 HIGH 次之 NORMAL 再次 LOW 最低
     */
    fun loadPriorityImage(context: Context, path: String, imageView: ImageView,
                          priority: Priority) {
        // priority only orders this request against other pending Glide requests.
        Glide.with(context)
                .load(path)
                .dontAnimate()
                .priority(priority)
                .into(imageView)
    }

    fun loadDownloadOnlyImage(context: Context, path: String, imageView: SubsamplingScaleImageView) {
        Glide.with(context)
                .load(path)
                .downloadOnly(object : SimpleTarget<File>() {
                    // resource is the downloaded file on local storage, so its path can be decoded
                    // directly.
                    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                        val initScale = getInitImageScale(context, resource.absolutePath)
                        //大图加载完成后,设置ssiv最大的缩放 和初始化图片默认显示
                        imageView.maxScale = initScale
                        // The state starts at centre point (0,0) with orientation 0.
                        imageView.setImage(ImageSource.uri(Uri.fromFile(resource)), ImageViewState(initScale, PointF(0F, 0F), 0))
                    }

                })
    }


    //获取图片的初始比例  只处理过大过小图，正常比例都默认100%显示
    fun getInitImageScale(context: Context,imagePath: String): Float {

        // Only the bounds are decoded here, to read the image's dimensions.
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, options)
        // Element 0 is used as the screen width and element 1 as the screen height.
        val deviceInfo = DensityUtil.getDeviceInfo(context)
        val width = deviceInfo[0]
        val height = deviceInfo[1]
        val imageWidth = options.outWidth
        val imageHeight = options.outHeight
        var scale = 1.0f
        // If decoding fails, outWidth and outHeight are -1 and the scale stays 1.
        if (imageWidth <= 0 || imageHeight <= 0) {
            return scale
        }
        //图片尺寸比设备大情况
        if (imageWidth > width && imageHeight > height) {

            // Every branch computes the same width ratio, so a 1080-wide screen scales a 540-wide
            // image by 2.0 and a 2160-wide image by 0.5. An image narrower than the screen but
            // exactly as tall matches no branch and keeps 1.
            scale = width * 1.0f / imageWidth

        }
        //图片尺寸比设备小情况
        else if (imageWidth < width && imageHeight < height) {
            scale = width * 1.0f / imageWidth

        } else if (imageWidth <= width && imageHeight > height) {
            scale = width * 1.0f / imageWidth

        } else if (imageWidth > width && imageHeight <= height) {
            scale = width * 1.0f / imageWidth

        }

        return scale
    }


}
