/*
 * Compresses local images to JPEG through ImageCompressManager and reports a resulting path to a
 * CompressorListener. The two entry points build identical configurations except for the target
 * size, and both write output under the app's files directory in image_compressed. When
 * compression fails or setup throws, they fall back to an original path, so the caller gets a
 * usable file either way. In every outcome only the first image of the list is reported.
 */
package com.elrazo.hkshanghutong.utils

import android.content.Context
import android.graphics.Bitmap
import com.zennolia.imagecompressor.ImageCompressManager
import com.zennolia.imagecompressor.bean.ImageInstance
import com.zennolia.imagecompressor.config.CompressConfig
import com.zennolia.imagecompressor.exception.CompressException
import com.zennolia.imagecompressor.listener.ImageCompressListener
import com.zennolia.imagecompressor.util.SystemOut
import java.io.File

/**
 * 图片压缩工具类
 */
object CompressorUtil {
    /**
     * 一般的压缩工具
     */
    fun getFilePath(context: Context, filePath: List<String>, compressorListener: CompressorListener) {
        //默认上传压缩图片 ，如果压缩异常，就按照原图上传
        try {
            // The target is 1024 * 2000 = 2,048,000 bytes, ten times the OCR variant's. The source
            // file is kept, so the input path stays usable for the failure fallback.
            val config = CompressConfig.builder()
                    .keepSource(true)//保留源图
                    .comPressType(2)//压缩模式
                    .maxPixel(1280)
                    .targetSize(1024 * 2000)//目标大小
                    .format(Bitmap.CompressFormat.JPEG, Bitmap.Config.ARGB_8888)
                    .outputDir(context.filesDir.absolutePath.toString() + File.separator + "image_compressed/")
                    .build()
            ImageCompressManager.builder()
                    .paths(filePath) //压缩的本地路径
                    .config(config)
                    .listener(object : ImageCompressListener {
                        override fun onStart() {
                            SystemOut.println("ImageCompressor ===>开始压缩")
                        }

                        override fun onSuccess(images: List<ImageInstance>) {
                            // An empty result list calls nothing, so the listener is not invoked
                            // in that case.
                            if (images.isNotEmpty()) {
                                val outPutPath = images[0].outPutPath
                                compressorListener.compressorFilePath(outPutPath)
                            }
                        }

                        override fun onFail(allOrSingle: Boolean, images: List<ImageInstance>, e: CompressException) {
                            // On failure, whether all or one image failed, the first image's
                            // original input path is reported instead of a compressed one.
                            val inputPath = images[0].inputPath
                            compressorListener.compressorFilePath(inputPath)
                            SystemOut.println("ImageCompressor ===>压缩失败，isAll=$allOrSingle")
                        }
                    }).compress()
        } catch (e: Exception) {
            // Any exception while configuring or starting compression reports the first requested
            // path unchanged.
            compressorListener.compressorFilePath(filePath[0])
        }
    }

    /**
     * OCR压缩
     */
    fun getOcrFilePath(context: Context, filePath: List<String>, compressorListener: CompressorListener) {
        //默认上传压缩图片 ，如果压缩异常，就按照原图上传
        try {
            // Same pipeline as getFilePath with a target of 1024 * 200 = 204,800 bytes, giving
            // much smaller files for OCR.
            val config = CompressConfig.builder()
                    .keepSource(true)//保留源图
                    .comPressType(2)//压缩模式
                    .maxPixel(1280)
                    .targetSize(1024 * 200)//目标大小
                    .format(Bitmap.CompressFormat.JPEG, Bitmap.Config.ARGB_8888)
                    .outputDir(context.filesDir.absolutePath.toString() + File.separator + "image_compressed/")
                    .build()
            ImageCompressManager.builder()
                    .paths(filePath) //压缩的本地路径
                    .config(config)
                    .listener(object : ImageCompressListener {
                        override fun onStart() {
                            //开始压缩
                            SystemOut.println("ImageCompressor ===>开始压缩")
                        }

                        override fun onSuccess(images: List<ImageInstance>) {
                            if (images.isNotEmpty()) {
                                val outPutPath = images[0].outPutPath
                                compressorListener.compressorFilePath(outPutPath)
                            }
                        }

                        override fun onFail(allOrSingle: Boolean, images: List<ImageInstance>, e: CompressException) {
                            val inputPath = images[0].inputPath
                            compressorListener.compressorFilePath(inputPath)
                            SystemOut.println("ImageCompressor ===>压缩失败，isAll=$allOrSingle")
                        }
                    }).compress()
        } catch (e: Exception) {
            // Setup errors fall back to the first requested path, as in getFilePath.
            compressorListener.compressorFilePath(filePath[0])
        }
    }

    /**
     * Receives one path that may point either to a compressed copy or to the untouched original,
     * so callers cannot assume the file is compressed.
     */
    interface CompressorListener {
        fun compressorFilePath(filePath: String)
    }
}
