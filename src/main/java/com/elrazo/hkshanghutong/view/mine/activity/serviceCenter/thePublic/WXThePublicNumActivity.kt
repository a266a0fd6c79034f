/*
 * Fetches a QR code URL through the presenter, shows that image, and lets the user save the
 * on-screen QR area through the title bar's right button. initData sets the title texts and starts
 * the request. On success the image is loaded into mWXPublicAuthIv and the download listener is
 * attached. A tap on download waits 500 ms, captures the mll view as a bitmap and writes it with
 * ImageUtil, then reports the result with a toast.
 */
package com.elrazo.hkshanghutong.view.mine.activity.serviceCenter.thePublic

import android.graphics.Bitmap
import android.os.Handler
import android.view.View
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.mine.WeChatPublicQrCodeUrlResponse
import com.elrazo.hkshanghutong.utils.DensityUtil
import com.elrazo.hkshanghutong.utils.GlideUtils
import com.elrazo.hkshanghutong.utils.ImageUtil
import com.king.zxing.util.CodeUtils
import kotlinx.android.synthetic.main.wx_the_public_num.*

class WXThePublicNumActivity : BackBaseActivity<WXThePublicNumContract.View, WXThePublicNumPresenter>(), WXThePublicNumContract.View {


    // Holds the URL from the latest successful response. The download listener reads it when
    // tapped.
    private var weCharUrl : String? = ""
    private var saveBitmap: Bitmap? = null

    override fun getChildPresent(): WXThePublicNumPresenter {
        return WXThePublicNumPresenter()
    }

    override fun initData() {
        super.initData()

        mABC.titleTextView.text = "关注公众号"
        mABC.rightTextView.text = "下载"

        mPresenter?.getWeChatPublicQrCodeUrl()
    }

    override fun weChatPublicQrCodeUrlSuccess(it: WeChatPublicQrCodeUrlResponse.WeChatPublicQrCodeUrlInfo) {

        //加载二维码内容
        it.url?.let { url -> GlideUtils.loadImage(this, url, mWXPublicAuthIv) }


        weCharUrl = it.url

        // The download listener is attached here, so it exists only after a success. A later
        // success replaces it.
        mABC.rightTextView.setOnClickListener {

            saveBitmap = CodeUtils.createQRCode(weCharUrl, DensityUtil.dip2px(this, 185f), null)
            saveToLocal()


        }


    }
    override fun weChatPublicQrCodeUrlFail(msg: String?) {

        showToast(msg)

    }
    private fun saveToLocal() {
        showLoadingDialog()
        // The Handler is bound to the current (main) looper, so the capture runs on the UI thread
        // 500 ms after the loading dialog is shown. Every branch below closes the dialog before
        // showing its toast.
        Handler().postDelayed( {

            val bitmap = getViewBitmap(mll)

            if (bitmap != null) {
                val isSuccessBoolean = ImageUtil.writeToSdcardT(this, bitmap)
                closeLoadingDialog()
                if (isSuccessBoolean) {
                    showToast("图片下载成功")
                } else {
                    showToast("图片下载失败")
                }
            } else {
                closeLoadingDialog()
                showToast("图片下载失败")
            }

        }, 500)
    }

    // Turns on the view's drawing cache with a background color of 0 and builds it. It copies the
    // cached bitmap, then puts back the cache flag and color it found. It returns null when no
    // cache could be built.
    private fun getViewBitmap(v: View): Bitmap? {
        v.clearFocus()
        v.isPressed = false

        // 临时开启绘图缓存并去掉缓存背景色，截取成功后恢复原设置
        val willNotCache = v.willNotCacheDrawing()
        v.setWillNotCacheDrawing(false)

        val color = v.drawingCacheBackgroundColor
        v.drawingCacheBackgroundColor = 0

        // An existing cache was drawn with the old nonzero background, so it is destroyed to force
        // a rebuild with color 0.
        if (color != 0) {
            v.destroyDrawingCache()
        }
        v.buildDrawingCache()
        val cacheBitmap = v.drawingCache
        if (cacheBitmap != null) {
            // The cache is copied before destroyDrawingCache, because that call releases the
            // cached bitmap.
            val bitmap = Bitmap.createBitmap(cacheBitmap)
            v.destroyDrawingCache()
            v.setWillNotCacheDrawing(willNotCache)
            v.drawingCacheBackgroundColor = color
            return bitmap
        }
        // The caller treats null as a failed download.
        return null
    }

    override fun getLayoutID(): Int = R.layout.wx_the_public_num


}
