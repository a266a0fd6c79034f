/*
 * Builds an invitation screen that shows the user's invite QR code and office name on banner
 * pages, then saves that screen as an image or shares an invite link through WeChat. Data loads in
 * a chain of presenter callbacks: office info sets officeName and asks for the develop-code URL,
 * whose success builds the QR bitmap and asks for share templates, which finally fill the banner.
 * The Save and Share buttons record a mode in type and request storage permissions, and
 * requestPermissionsResult then runs the save or share path for that mode. Sharing opens a bottom
 * dialog whose grid items pick the WeChat scene or copy the invite code.
 */
package com.elrazo.hkshanghutong.view.home.activity.header.yqhb

import android.Manifest
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.aspsine.irecyclerview.IRecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.PermissionsActivity
import com.elrazo.hkshanghutong.model.data.home.DevelopCodeUrlResponse
import com.elrazo.hkshanghutong.model.data.home.ShareMouldResponse
import com.elrazo.hkshanghutong.model.data.home.share.SharePicUrl
import com.elrazo.hkshanghutong.model.data.home.share.ShareResponse
import com.elrazo.hkshanghutong.model.data.mine.OfficeInfoResponse
import com.elrazo.hkshanghutong.utils.DensityUtil
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.ImageUtil
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.utils.share.Util
import com.elrazo.hkshanghutong.view.home.adapter.WxShareAdapter
import com.king.zxing.util.CodeUtils
import com.stx.xhb.xbanner.XBanner
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import me.jessyan.autosize.internal.CustomAdapt

import per.goweii.actionbarex.common.ActionBarCommon
import per.goweii.actionbarex.common.OnActionBarChildClickListener

class YqhbActivity : PermissionsActivity<YqhbContract.View, YqhbPresenter>(), YqhbContract.View, CustomAdapt {

    /**
     * Mode of the last button tap: "0" means save and "1" means share. requestPermissionsResult
     * reads it once the permission request finishes.
     */
    private var type = "0"
    /**
     * Stays null until getdevelopCodeUrlSuccess gets a non-empty URL, and both save and share
     * refuse to run while it is null or blank.
     */
    private var developCodeUrl: String? = null
    private var officeName: String = ""
    /**
     * QR code bitmap that every banner page shows; it stays null if no URL arrived.
     */
    private var saveBitmap: Bitmap? = null
    var mWxApi: IWXAPI? = null
    /**
     * Starts as the Moments (timeline) scene; the share dialog overwrites it before each send.
     */
    internal var mTargetScene = SendMessageToWX.Req.WXSceneTimeline
    private val THUMB_SIZE = 150
    private val manifestList = arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    private val manifestDesc = arrayOf<String>("申请读写设备目录的权限")

    private fun getName(): String {
        return officeName
    }

    override fun getLayoutID() = R.layout.home_activity_yqhb

    /**
     * Both buttons only set the mode and request permissions; the actual work waits for
     * requestPermissionsResult.
     */
    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mSave -> {
                type = "0"
                requestPermission(manifestList, manifestDesc)
            }
            R.id.mShare -> {
                type = "1"
                requestPermission(manifestList, manifestDesc)
            }
        }
    }

    /**
     * The not-installed toast appears only when the API object exists and reports WeChat missing.
     * In every other case, including a null mWxApi, the share dialog opens.
     */
    private fun shareToWX() {
        if (mWxApi != null && !mWxApi!!.isWXAppInstalled()) {
            showToast("当前设备没有安装微信客户端！")
        } else {
            show(this)
        }
    }

    override fun initData() {
        super.initData()
        if ("".isEmpty()) {
            mPresenter?.officeInfo()
        } else {
            officeName = ""
            mPresenter?.getdevelopCodeUrl()
        }
    }

    override fun initListener() {
        super.initListener()
        val abc = findViewById<ActionBarCommon>(R.id.mABC)
        abc.setOnLeftIconClickListener(object : OnActionBarChildClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
        findViewById<TextView>(R.id.mSave).setOnClickListener(this)
        findViewById<TextView>(R.id.mShare).setOnClickListener(this)
    }

    override fun initView() {
        super.initView()
        this.modifyStatusColor()
        // This local type shadows the field, so the title lookup never changes the save or share
        // mode.
        val type = mReceiverData?.getString("HOME_TITLE")
        if (type.isNullOrBlank()) {
            setTitle("邀请伙伴")
        } else {
            setTitle(type)
        }
        registerToWx()
    }

    override fun getChildPresent(): YqhbPresenter = YqhbPresenter()

    /**
     * With isBaseOnWidth returning false, AutoSize scales this screen against a design height of
     * 667 dp.
     */
    override fun getSizeInDp(): Float {
        return 667f
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }

    /**
     * When no template images arrived, one entry with an empty URL is added so the banner still
     * has a single page carrying the QR code and name.
     */
    private fun initBannerItem() {
        if (picList.isEmpty()) {
            picList.add(SharePicUrl(""))
        }
        findViewById<XBanner>(R.id.mBanner).setBannerData(R.layout.home_layout_banner_item, picList)
        // Each page gets the shared QR bitmap, officeName and the stored user's developCode, so
        // these must be set before the banner binds. Only the background image differs per
        // position.
        findViewById<XBanner>(R.id.mBanner).loadImage { banner: XBanner, model: Any?, view: View, position: Int ->
            val image = view.findViewById<SimpleDraweeView>(R.id.picture)
            val imageYqhb = view.findViewById<ImageView>(R.id.mImage)
            val mName = view.findViewById<TextView>(R.id.mName)
            val mYqhbNum = view.findViewById<TextView>(R.id.mYqhbNum)
            imageYqhb.setImageBitmap(saveBitmap)

            mName.text = getName()
            mYqhbNum.text = SPUtils.getUserInfo()!!.developCode
            FrescoUtils.loadImage(picList[position].xBannerUrl, image)
        }
    }

    private val picList = ArrayList<SharePicUrl>()
    /**
     * Rebuilds picList from scratch, so calling this again replaces the pages instead of appending
     * to them.
     */
    private fun initBannerData(reponse: ShareMouldResponse.ShareMouldInfo) {
        picList.clear()
        if (reponse.imgList.isEmpty().not()) {
            for (index in 0 until reponse.imgList.size) {
                picList.add(SharePicUrl(reponse.imgList[index].imgUrl!!))
            }
        }
        initBannerItem()
    }

    override fun shareMouldSuccess(info: ShareMouldResponse.ShareMouldInfo) {
        initBannerData(info)
    }


    /**
     * On template failure the banner still initialises, using the single empty-URL page.
     */
    override fun shareMouldFail(msg: String?) {
        initBannerItem()
    }

    /**
     * The QR code is 185 dp square, converted to pixels for this device. shareMould is called even
     * without a URL, so the banner appears either way, only without a QR image.
     */
    override fun getdevelopCodeUrlSuccess(info: DevelopCodeUrlResponse.DevelopCodeUrlInfo) {
        if (!info.developCodeUrl.isNullOrEmpty()) {
            developCodeUrl = info.developCodeUrl
            saveBitmap = CodeUtils.createQRCode(info.developCodeUrl, DensityUtil.dip2px(this, 185f), null)
        }
        mPresenter?.shareMould()
    }

    /**
     * Only toasts; shareMould is not requested on this path, so the banner is never set up.
     */
    override fun getdevelopCodeUrlFail(msg: String?) {
        showToast(msg)
    }

    /**
     * The name is stored before the next request so that banner pages bound later can show it.
     */
    override fun officeInfoSuccess(info: OfficeInfoResponse.OfficeInfo) {
        officeName = info.officeName
        mPresenter?.getdevelopCodeUrl()
    }

    override fun officeInfoFail(msg: String?) {
        showToast(msg)
    }

    /**
     * Captures mHeaderLL 3000 ms after the loading dialog appears. mBottomRL is hidden for the
     * capture and made visible again on every outcome: success, write failure or a null bitmap.
     */
    private fun saveToLocal() {
        showLoadingDialog()
        Handler().postDelayed({
            findViewById<RelativeLayout>(R.id.mBottomRL).visibility = View.GONE
            val header = findViewById<LinearLayout>(R.id.mHeaderLL)
            val headerViewBitmap = getViewBitmap(header)
            if (headerViewBitmap != null) {
                val writeToSdcard =
                        ImageUtil.writeToSdcardT(this@YqhbActivity, headerViewBitmap)
                closeLoadingDialog()
                if (writeToSdcard) {
                    showToast(resources.getString(R.string.home_picture_save_success))
                    findViewById<RelativeLayout>(R.id.mBottomRL).visibility = View.VISIBLE
                } else {
                    showToast(resources.getString(R.string.home_picture_save_fail))
                    findViewById<RelativeLayout>(R.id.mBottomRL).visibility = View.VISIBLE
                }
            } else {
                closeLoadingDialog()
                showToast(resources.getString(R.string.home_picture_save_fail))
                findViewById<RelativeLayout>(R.id.mBottomRL).visibility = View.VISIBLE
            }

        }, 3000)
    }

    /**
     * Temporarily enables the drawing cache with a zero background colour. An existing cache is
     * destroyed first when the old colour was non-zero, so a cache drawn with that background is
     * not reused. The cache bitmap is copied before the cache is destroyed, and the view's cache
     * flag and colour are then restored.
     */
    private fun getViewBitmap(v: View): Bitmap? {
        v.clearFocus()
        v.isPressed = false
        val willNotCache = v.willNotCacheDrawing()
        v.setWillNotCacheDrawing(false)
        val color = v.drawingCacheBackgroundColor
        v.drawingCacheBackgroundColor = 0
        if (color != 0) {
            v.destroyDrawingCache()
        }
        v.buildDrawingCache()
        val cacheBitmap = v.drawingCache
        return if (cacheBitmap != null) {
            val bitmap = Bitmap.createBitmap(cacheBitmap)
            v.destroyDrawingCache()
            v.setWillNotCacheDrawing(willNotCache)
            v.drawingCacheBackgroundColor = color
            bitmap
        } else null
    }

    /**
     * Both modes need a non-blank developCodeUrl; without it, only a toast is shown for either
     * mode.
     */
    override fun requestPermissionsResult() {
        when (type) {
            "0" -> {
                if (developCodeUrl.isNullOrBlank()) {
                    showToast("分享地址异常,暂不支持保存")
                    return
                }
                saveToLocal()
            }
            "1" -> {
                if (developCodeUrl.isNullOrBlank()) {
                    showToast("分享地址异常，暂不支持分享")
                    return
                }
                shareToWX()
            }
        }
    }

    /**
     * The API object must be registered before sendReq is used. initView calls this so mWxApi
     * exists before any share tap.
     */
    private fun registerToWx() {
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false)
        mWxApi!!.registerApp("YOUR_WX_APP_ID")
    }

    /**
     * Sends the invite URL as a web-page card with the app name in the title and description. The
     * app icon is scaled to 150×150 for the thumbnail, and the full-size icon is recycled right
     * after.
     */
    internal fun sendWebPageUrl() {
        val webpage = WXWebpageObject()
        webpage.webpageUrl = developCodeUrl
        val msg = WXMediaMessage(webpage)
        msg.title = getString(R.string.app_name) + "邀请函"
        msg.description = "邀请您加入" + getString(R.string.app_name) + "，足不出户，全面服务，乐享收益！"
        val thumb = BitmapFactory.decodeResource(resources, R.mipmap.app_icon)
        val scaleBitmap = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true)
        thumb.recycle()
        msg.thumbData = Util.bmpToByteArray(scaleBitmap, true)
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("webpage")
        req.message = msg
        req.scene = mTargetScene
        mWxApi!!.sendReq(req)
    }

    /**
     * The caller's bitmap is recycled after the thumbnail is made, so the caller must not use bmp
     * after this returns.
     */
    private fun sendPic(bmp: Bitmap) {
        val imgObj = WXImageObject(bmp)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj
        val thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true)
        bmp.recycle()
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true)
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img")
        req.message = msg
        req.scene = mTargetScene
        mWxApi!!.sendReq(req)
    }

    private fun sendWXText(text: String) {
        val textObj = WXTextObject()
        textObj.text = text
        val msg = WXMediaMessage()
        msg.mediaObject = textObj
        msg.description = text
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("text")
        req.message = msg
        req.scene = mTargetScene
        mWxApi!!.sendReq(req)
    }

    /**
     * Prefixes the current millisecond time with the type. For example, "img" at millis 12345
     * gives "img12345", and a null type gives just "12345".
     */
    private fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis()
            .toString() else type + System.currentTimeMillis()
    }

    /**
     * initShareData runs before the adapter gets infoList, so the grid always shows the three
     * entries built from ids and titles.
     */
    fun show(context: Context) {
        val dialog = Dialog(context, R.style.DialogTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.home_dialog_layout_share, null)
        dialog.setContentView(view)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialog_anim_style)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        initShareData()
        dialog.show()
        val recyclerView = view.findViewById<IRecyclerView>(R.id.shareList)
        recyclerView.layoutManager = GridLayoutManager(this, 4)
        val adapter = WxShareAdapter()
        adapter.setNewData(infoList)
        recyclerView.iAdapter = adapter
        // The tapped title decides the action. The first item arrives at position 2 and maps to
        // titles[0], the WeChat friend entry. The dialog closes after any tap.
        adapter.setOnItemClickListener { quickAdapter, view, position ->
            // positions include the two header rows that IRecyclerView puts in front of the items
            when (titles[position - 2]) {
                "微信好友" -> {
                    // The friend and Moments entries differ only in the scene set here before
                    // sending the same web page.
                    mTargetScene = SendMessageToWX.Req.WXSceneSession
                    sendWebPageUrl()
                }
                "朋友圈" -> {
                    mTargetScene = SendMessageToWX.Req.WXSceneTimeline
                    sendWebPageUrl()
                }
                "复制邀请码" -> {
                    showLoadingDialog()
                    val cmb =
                        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // Copies the stored user's developCode, then keeps the loading dialog up for
                    // 2000 ms before confirming with a toast.
                    cmb.text = SPUtils.getUserInfo()!!.developCode
                    Handler().postDelayed({
                        closeLoadingDialog()
                        showToast("已复制到剪切板")
                    }, 2000)
                }
            }
            dialog.dismiss()
        }
    }

    /**
     * Holds the grid items; initShareData clears it first, so reopening the dialog does not
     * duplicate entries.
     */
    private val infoList = mutableListOf<ShareResponse.ShareInfo>()
    /**
     * Matched to titles by index, so both lists must keep the same length and order.
     */
    private val ids = mutableListOf(
        R.drawable.home_icon_partner,
        R.drawable.home_icon_friend,
        R.drawable.home_icon_text
    )
    val titles = mutableListOf("微信好友", "朋友圈", "复制邀请码")
    /**
     * Pairs each icon with the title at the same index to form the three share items.
     */
    private fun initShareData() {
        infoList.clear()
        for (index in ids.indices) {
            infoList.add(ShareResponse.ShareInfo(ids[index], titles[index]))
        }
    }

}
