/*
 * Builds a pager of marketing posters and saves or shares the one on screen. initData starts a
 * chain of three requests: office info, then the invite link, then the material list. Each step
 * starts the next from both its success and its fail callback, so the materials load even if an
 * earlier step fails. The office name and QR bitmap must be set before shareMouldSuccess builds
 * the pages, because each page copies them when it is inflated. Save and share set type, ask for
 * storage permission and finish in requestPermissionsResult, which draws the current page into a
 * bitmap.
 */
package com.elrazo.hkshanghutong.view.share.share

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.PermissionsActivity
import com.elrazo.hkshanghutong.model.data.home.DevelopCodeUrlResponse
import com.elrazo.hkshanghutong.model.data.home.ShareMouldResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeInfoResponse
import com.elrazo.hkshanghutong.utils.DensityUtil
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.ImageUtil
import com.elrazo.hkshanghutong.utils.share.Util
import com.elrazo.hkshanghutong.view.main.adapter.GuidePagerAdapter
import com.king.zxing.util.CodeUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import per.goweii.actionbarex.common.ActionBarCommon

/**
 * 营销素材: one poster page per material image (the QR code of the invite link and the office
 * name under it), opened at "MATERIAL_IMAGE_SHOW_INDEX" when given; the page shown can be saved or
 * sent to WeChat.
 */
class MaterialShareActivity : PermissionsActivity<MaterialShareContract.View, MaterialSharePresenter>(), MaterialShareContract.View {

    /**
     * "0" means save and "1" means share. It is set by the button before the permission request
     * and read in requestPermissionsResult.
     */
    private var type = "0"
    private var officeName = ""
    private var developCodeUrl: String? = null
    /**
     * Stays null when no link arrives, and the pages then get a null bitmap in their QR image
     * view.
     */
    private var qrBitmap: Bitmap? = null
    /**
     * Holds one page per imgList entry, in the same order, looked up by pager.currentItem.
     */
    private val pages = ArrayList<View>()
    private var mWxApi: IWXAPI? = null
    /**
     * The side length in pixels of the square thumbnail sent with a WeChat share.
     */
    private val THUMB_SIZE = 150
    private val manifestList = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    private val manifestDesc = arrayOf("申请读写设备目录的权限")

    override fun getLayoutID() = R.layout.share_activity_material_share

    override fun getChildPresent() = MaterialSharePresenter()

    override fun initView() {
        super.initView()
        findViewById<ActionBarCommon>(R.id.mABC).titleTextView.text = "营销素材"
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false)
        mWxApi!!.registerApp("YOUR_WX_APP_ID")
    }

    override fun initListener() {
        super.initListener()
        findViewById<ActionBarCommon>(R.id.mABC).leftIconView.setOnClickListener { finish() }
        findViewById<TextView>(R.id.mSave).setOnClickListener {
            type = "0"
            requestPermission(manifestList, manifestDesc)
        }
        findViewById<TextView>(R.id.mShare).setOnClickListener {
            type = "1"
            requestPermission(manifestList, manifestDesc)
        }
    }

    override fun initData() {
        super.initData()
        // Office name first, then the invite link for the QR code, then the materials.
        mPresenter?.officeInfo()
    }

    override fun officeInfoSuccess(it: OfficeInfoResponse.OfficeInfo) {
        officeName = it.officeName
        mPresenter?.getdevelopCodeUrl()
    }

    override fun officeInfoFail(msg: String) {
        showToast(msg)
        mPresenter?.getdevelopCodeUrl()
    }

    override fun getdevelopCodeUrlSuccess(developCodeUrlInfo: DevelopCodeUrlResponse.DevelopCodeUrlInfo) {
        // An empty link leaves developCodeUrl null, which later makes save and share stop with a
        // toast.
        if (!developCodeUrlInfo.developCodeUrl.isNullOrEmpty()) {
            developCodeUrl = developCodeUrlInfo.developCodeUrl
            // The QR code is 120dp square, converted to pixels for this screen by
            // DensityUtil.dip2px.
            qrBitmap = CodeUtils.createQRCode(developCodeUrl, DensityUtil.dip2px(this, 120f), null)
        }
        mPresenter?.shareMould()
    }

    override fun getdevelopCodeUrlFail(msg: String?) {
        showToast(msg)
        mPresenter?.shareMould()
    }

    override fun shareMouldSuccess(it: ShareMouldResponse.ShareMouldInfo) {
        val pager = findViewById<ViewPager>(R.id.mVP)
        // Clearing first keeps a second successful reply from adding duplicate pages.
        pages.clear()
        for (i in it.imgList.indices) {
            // The page is inflated without being attached to the pager; GuidePagerAdapter gets the
            // page list.
            val page = LayoutInflater.from(this).inflate(R.layout.share_layout_material_share_item, pager, false)
            FrescoUtils.loadImage(it.imgList[i].imgUrl ?: "", page.findViewById<SimpleDraweeView>(R.id.picture))
            page.findViewById<ImageView>(R.id.mImage).setImageBitmap(qrBitmap)
            page.findViewById<TextView>(R.id.mName).text = officeName
            pages.add(page)
        }
        pager.adapter = GuidePagerAdapter(pages)
        // The index comes from the materials grid; menus open the first page.
        val index = mReceiverData?.getString("MATERIAL_IMAGE_SHOW_INDEX")?.toIntOrNull() ?: 0
        if (index in pages.indices) pager.currentItem = index
    }

    override fun shareMouldFail(msg: String) {
        showToast(msg)
    }

    /**
     * Save ("0") or share ("1") the page shown; both need the invite link.
     */
    override fun requestPermissionsResult() {
        // The invite link is checked first, so without it no bitmap is drawn, saved or sent.
        if (developCodeUrl.isNullOrBlank()) {
            showToast(if (type == "0") "分享地址异常,暂不支持保存" else "分享地址异常，暂不支持分享")
            return
        }
        val bitmap = currentPageBitmap()
        if (bitmap == null) {
            showToast(resources.getString(R.string.home_picture_save_fail))
            return
        }
        if (type == "0") {
            if (ImageUtil.writeToSdcardT(this, bitmap)) {
                showToast(resources.getString(R.string.home_picture_save_success))
            } else {
                showToast(resources.getString(R.string.home_picture_save_fail))
            }
        } else if (mWxApi != null && !mWxApi!!.isWXAppInstalled) {
            showToast("当前设备没有安装微信客户端！")
        } else {
            sendPic(bitmap)
        }
    }

    /**
     * Returns null when there is no page at the current index or the page has not been laid out
     * (zero width or height).
     */
    private fun currentPageBitmap(): Bitmap? {
        val pager = findViewById<ViewPager>(R.id.mVP)
        val page = pages.getOrNull(pager.currentItem) ?: return null
        if (page.width <= 0 || page.height <= 0) return null
        // ARGB_8888 uses 4 bytes per pixel, so a 1080×1920 page takes about 8.3 MB.
        val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
        page.draw(Canvas(bitmap))
        return bitmap
    }

    private fun sendPic(bmp: Bitmap) {
        val msg = WXMediaMessage()
        msg.mediaObject = WXImageObject(bmp)
        // The page is scaled to a 150×150 thumbnail whatever its shape, so a 1080×1920 poster is
        // squeezed horizontally in the preview.
        val thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true)
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true)
        val req = SendMessageToWX.Req()
        // The current time in milliseconds makes each request's transaction string distinct.
        req.transaction = "img" + System.currentTimeMillis()
        req.message = msg
        // WXSceneSession sends the image to a chat conversation rather than to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession
        mWxApi!!.sendReq(req)
    }
}
