/*
 * Runs as an activity, not a Dialog. It displays a merchant authentication image from a URL passed
 * in the launch data, and lets the user save the screen content. initData reads WechatRealAuthUrl
 * from mReceiverData and loads it into mMerAuthIv with GlideUtils. initListener wires the close
 * icon to finish and the image tap to SavePicDialog. That dialog's top item comes back through
 * saveTopItem, which builds a QR bitmap from the URL into saveBitmap and calls saveToLocal. After
 * a 500 ms delay, saveToLocal renders the mll layout into a bitmap through the view drawing cache
 * and writes it with ImageUtil, with a loading indicator shown and a success or failure toast at
 * the end.
 */
package com.elrazo.hkshanghutong.dialog

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.base.BasePresenter
import com.elrazo.hkshanghutong.base.MvpView
import com.elrazo.hkshanghutong.utils.DensityUtil
import com.elrazo.hkshanghutong.utils.DoubleClickUtils
import com.elrazo.hkshanghutong.utils.GlideUtils
import com.elrazo.hkshanghutong.utils.ImageUtil
import com.king.zxing.util.CodeUtils

/**
 *分享商家认证
 */
class CustoMerchCertificatDialog : BackBaseActivity<MvpView, BasePresenter<MvpView>>(),SavePicDialog.SaveItemListener {

    override fun getLayoutID(): Int {
        return R.layout.collect_dialog_layout_customer_merchant_certific
    }

    override fun isAollow(): Boolean {
        return false
    }

    /**
     * 商家认证链接
     */
    private var WechatRealAuthUrl: String? = ""
    override fun initListener() {
        super.initListener()

        findViewById<ImageView>(R.id.mClose).setOnClickListener {
            finish()
        }

        findViewById<ImageView>(R.id.mMerAuthIv).setOnClickListener {
            // The tap is ignored when DoubleClickUtils reports a rapid repeat, so SavePicDialog
            // isn't stacked twice.
            if (DoubleClickUtils.isFastDoubleClick()){
                return@setOnClickListener
            }

            // The activity passes itself as the SaveItemListener, so the dialog's top item calls
            // saveTopItem below.
            SavePicDialog.show(this,this)
        }


    }

    override fun saveTopItem() {
        // The QR side is 185 dp in pixels, and the third argument is passed as null.
        saveBitmap = CodeUtils.createQRCode(WechatRealAuthUrl, DensityUtil.dip2px(this@CustoMerchCertificatDialog,185f), null)

        saveToLocal()
    }

    /** 保存图片 */
    private fun showSaveDialog() {
        val saveDialog = AlertDialog.Builder(this)
                .setPositiveButton("保存图片") { dialogInterface, _ ->
                    //保存图片
                    saveBitmap = CodeUtils.createQRCode(WechatRealAuthUrl, DensityUtil.dip2px(this@CustoMerchCertificatDialog,185f), null)
                    saveToLocal()
                }.setNegativeButton("取消", null).create()
        saveDialog.show()
        // getButton is called only after show(), because the AlertDialog creates its buttons when
        // it is shown.
        saveDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE)
        saveDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK)
        saveDialog.setCanceledOnTouchOutside(false)
    }
    /**
     * Holds the last QR bitmap from saveTopItem or the save dialog. It stays null until the first
     * save.
     */
    private var saveBitmap: Bitmap? = null

    private fun saveToLocal() {
        showLoadingDialog()
        // Handler() binds to the calling thread's looper, which here is the click's UI thread. The
        // capture therefore runs there 500 ms later, while the loading dialog is visible.
        Handler().postDelayed({
            val llcontent = findViewById<LinearLayout>(R.id.mll)
            val bmp = getViewBitmap(llcontent)
            // Whether the cache yields a bitmap or not, the loading dialog is closed. A missing
            // bitmap counts as a failed save.
            if (bmp != null) {
                // 先存在本地
                val path = ImageUtil.writeToSdcardT(this, bmp)
                closeLoadingDialog()
                if (path) {
                    showToast(resources.getString(R.string.home_picture_save_success))
                } else {
                    showToast(resources.getString(R.string.home_picture_save_fail))
                }
            } else {
                closeLoadingDialog()
                showToast(resources.getString(R.string.home_picture_save_fail))
            }
        }, 500)

    }

    /**
     * 格式转换
     */
    private fun getViewBitmap(v: View): Bitmap? {
        // Focus and pressed state are cleared so that no highlight is baked into the captured
        // image.
        v.clearFocus()
        v.isPressed = false

        // The caching flag is saved here so it can be restored after the capture.
        val willNotCache = v.willNotCacheDrawing()
        v.setWillNotCacheDrawing(false)

        // Reset the drawing cache background color to fully transparent
        // for the duration of this operation
        val color = v.getDrawingCacheBackgroundColor()
        // The cache background is set to 0, which is fully transparent. An existing cache built
        // with a non-zero color is destroyed so that it is rebuilt with the new background.
        v.setDrawingCacheBackgroundColor(0)

        if (color != 0) {
            v.destroyDrawingCache()
        }
        v.buildDrawingCache()
        val cacheBitmap = v.getDrawingCache()
        if (cacheBitmap == null) {
            return null
        }

        // The bitmap is taken from the cache before destroyDrawingCache below releases the view's
        // cache.
        val bitmap = Bitmap.createBitmap(cacheBitmap)

        // Restore the view
        v.destroyDrawingCache()
        // This restores the caching flag and background color saved earlier, leaving the view's
        // drawing settings as they were on the successful path.
        v.setWillNotCacheDrawing(willNotCache)
        v.setDrawingCacheBackgroundColor(color)

        return bitmap
    }


    override fun initData() {
        super.initData()
        setActionBarCommonTitle("商家认证")

        // The result is null when the key is missing or mReceiverData is null, which also skips
        // the image load below.
        WechatRealAuthUrl = mReceiverData?.getString("WechatRealAuthUrl")

        WechatRealAuthUrl?.let {url->
            GlideUtils.loadImage(this,url,findViewById<ImageView>(R.id.mMerAuthIv))
        }
    }

    /**
     * A plain BasePresenter is returned, so this screen has no presenter-specific logic.
     */
    override fun getChildPresent(): BasePresenter<MvpView> {
        return BasePresenter()
    }

}
