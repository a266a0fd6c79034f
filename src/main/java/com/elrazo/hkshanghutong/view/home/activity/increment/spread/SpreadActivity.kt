/*
 * Shows one promoted item and lets the user share its link to WeChat. initView pulls a
 * SonMenuItemInfo out of the received bundle, and initData then fills the screen from it: image,
 * name, offer, a QR code of goodsUrl, three amounts, rights level and rules. initData also creates
 * the WeChat API. Tapping the right action-bar icon sets type to "1" and asks for storage
 * permissions. requestPermissionsResult then calls shareToWX, which opens a bottom dialog whose
 * two items pick a scene for sendWebPageUrl. The mPopularizes button instead asks for camera,
 * audio and storage permissions and opens a web view on goodsUrl.
 */
package com.elrazo.hkshanghutong.view.home.activity.increment.spread

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.aspsine.irecyclerview.IRecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.gyf.barlibrary.ImmersionBar
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.PermissionsActivity
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse
import com.elrazo.hkshanghutong.model.data.home.share.ShareResponse
import com.elrazo.hkshanghutong.utils.BigDecimalUtils
import com.elrazo.hkshanghutong.utils.DensityUtil
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.share.Util
import com.elrazo.hkshanghutong.view.home.adapter.WxShareAdapter
import com.king.zxing.util.CodeUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import per.goweii.actionbarex.common.ActionBarCommon

/**
 * 推广
 */
class SpreadActivity : PermissionsActivity<SpreadContract.View, SpreadPresenter>(), SpreadContract.View {
    override fun getLayoutID(): Int {
        return R.layout.home_activity_spread
    }

    private var info: PageBusShopListResponse.SonMenuItemInfo? = null
    var mWxApi: IWXAPI? = null
    /**
     * Stays "0" until the share icon is tapped, so requestPermissionsResult ignores permission
     * results from any other request.
     */
    private var type = "0"
    /**
     * Defaults to timeline; the dialog overwrites it before each send, so sendWebPageUrl always
     * uses the latest pick.
     */
    private var mTargetScene = SendMessageToWX.Req.WXSceneTimeline
    /**
     * 缩略图尺寸
     */
    private val THUMB_SIZE = 150
    /**
     * Reads the info that initView extracts; if that failed, info is null and each view gets the
     * null fallbacks below.
     */
    override fun initData() {
        super.initData()
        LogUtils.d("info_11", info.toString())
        //业务配置图片
        FrescoUtils.loadImage(info?.menuImg ?: "", findViewById<SimpleDraweeView>(R.id.mSDV))

        findViewById<TextView>(R.id.mGoodsName).text = info?.goodsName//商品名称

        findViewById<TextView>(R.id.mDiscount).text = info?.goodsAdv//商品优惠

        //二维码数据
        val code = info?.goodsUrl
        // The QR code is drawn only for a non-empty goodsUrl, at a side of 185dp converted to
        // pixels for this screen.
        if (code != null && code.isNotEmpty()) {
            //二维码
            findViewById<ImageView>(R.id.mIV).setImageBitmap(CodeUtils.createQRCode(info?.goodsUrl, DensityUtil.dip2px(this, 185f), null))
        }

        //总收益金额
        setFormatTextStyle(findViewById(R.id.mTotalAmt), info?.totalProfitAmtStr, info?.totalProfitAmtUnit)

        //推广金额
        setFormatTextStyle(findViewById(R.id.mSpreadAmt), info?.goodsPriceDetailStr, info?.goodsPriceUnit)

        //权益金额
        setFormatTextStyle(findViewById(R.id.mRightsAmt), info?.busRgtProfitAmtStr, info?.busRgtProfitAmtUnit)

        //权益等级
        if (!info?.rgtLevel.isNullOrBlank()) {
            // Blank or "0" both show "无"; any other value is prefixed with V, e.g. "3" shows
            // "权益:V3".
            if (info?.rgtLevel != "0") {
                findViewById<TextView>(R.id.mLevel).text = "权益:V" + info?.rgtLevel
            } else {
                findViewById<TextView>(R.id.mLevel).text = "权益:无"
            }
        } else {
            findViewById<TextView>(R.id.mLevel).text = "权益:无"
        }

        findViewById<TextView>(R.id.mRuleDesc).text = info?.goodsDesc
        // Creates mWxApi here, which shareToWX and the send methods rely on.
        registerToWx()
    }

    override fun initView() {
        super.initView()
        modifyStatusColor()
        try {
            // Info comes from the received bundle under HOME_BUSINESS_ITEM_INFO; the title and
            // share-icon listener are set only if this cast succeeds.
            info = mReceiverData?.getSerializable("HOME_BUSINESS_ITEM_INFO") as PageBusShopListResponse.SonMenuItemInfo
            findViewById<ActionBarCommon>(R.id.mABC).titleTextView.text = info?.goodsName
            findViewById<ActionBarCommon>(R.id.mABC).rightIconView.setOnClickListener {
                type = "1"
                // Marks this request as a share so that requestPermissionsResult goes on to
                // shareToWX.
                requestPermission(manifestList, manifestDesc)
            }
        } catch (e: Exception) {
        }

    }

    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mPopularizes -> {
                // Passes the title and URL to the web view through mDeliveryData.
                mDeliveryData?.putString("web_title", info?.goodsName)
                mDeliveryData?.putString("web_url", info?.goodsUrl)
                // The callback gets true only when all four permissions are granted; otherwise a
                // toast asks for them.
                RxPermissions(this)
                        .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe {
                            if (it) {
                                NavigationManager.goToWeiMiWebViewActivity(this, mDeliveryData)
                            } else {
                                showToast("请授予相关权限")
                            }
                        }

            }
        }
    }

    override fun initListener() {
        super.initListener()
        findViewById<TextView>(R.id.mPopularizes).setOnClickListener(this)
        findViewById<TextView>(R.id.mApply).setOnClickListener(this)

        findViewById<ActionBarCommon>(R.id.mABC).setOnLeftIconClickListener {
            finish()
        }
    }

    override fun getChildPresent(): SpreadPresenter {
        return SpreadPresenter()

    }

    /**
     * Storage permissions requested before sharing; manifestDesc gives one description for both.
     */
    private val manifestList = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    private val manifestDesc = arrayOf("申请读写设备目录的权限")

    /**
     * 注册微信启动程序
     */
    private fun registerToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        this.mWxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID", false)

        // 将应用的appId注册到微信
        mWxApi!!.registerApp("WX_APP_ID")
    }

    override fun requestPermissionsResult() {
        // Needs a non-blank goodsUrl before sharing, since the shared page link is that URL.
        if (type == "1") {
            if (info?.goodsUrl == null || info?.goodsUrl.isNullOrBlank()) {
                showToast("推广地址异常，暂不支持推广")
                return
            }
            shareToWX()
        }


    }

    /**
     * 分享
     */
    private fun shareToWX() {
        // If mWxApi is null the installed check is skipped and the dialog still opens.
        if (mWxApi != null) {
            // 判断是否安装微信应用
            if (!mWxApi!!.isWXAppInstalled) {
                // 提示用户未安装微信
                showToast("当前设备没有安装微信客户端！")
                return
            }
        }
        show(this)

    }

    /**
     * infoList is rebuilt from ids and titles each time the dialog opens.
     */
    private val infoList = ArrayList<ShareResponse.ShareInfo>()
    /**
     * ids and titles are parallel lists: index 0 pairs the partner icon with "微信好友", index 1 the
     * friend icon with "朋友圈".
     */
    private val ids = mutableListOf(R.drawable.home_icon_partner, R.drawable.home_icon_friend)
    private val titles = mutableListOf("微信好友", "朋友圈")

    /**
     * create a share dialog and show it
     */
    fun show(context: Context) {
        // Builds a fresh cancelable dialog on every call and pins it to the bottom edge.
        val dialog = Dialog(context, R.style.DialogTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.home_dialog_layout_share, null)
        dialog.setContentView(view)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window!!
        /*设置弹窗位于屏幕底部*/
        window.setGravity(Gravity.BOTTOM)
        /*添加动画*/
        window.setWindowAnimations(R.style.dialog_anim_style)
        // Full screen width, height wrapping the grid.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // Runs before the adapter is filled, so the grid gets exactly the two current entries.
        initShareData()
        dialog.show()

        val rv = view.findViewById<IRecyclerView>(R.id.mIRV)
        // Four columns, so both share targets sit on one row.
        rv.layoutManager = GridLayoutManager(this, 4)
        val adapter = WxShareAdapter()
        adapter.setNewData(infoList)
        rv.iAdapter = adapter

        // Click positions run two ahead of titles, so position 2 maps to "微信好友" and 3 to "朋友圈".
        // The chosen scene is stored before sending, and the dialog closes after any click.
        adapter.setOnItemClickListener { _, _, position ->
            when (titles[position - 2]) {
                "微信好友" -> {
                    mTargetScene = SendMessageToWX.Req.WXSceneSession
                    sendWebPageUrl()
                }
                "朋友圈" -> {
                    mTargetScene = SendMessageToWX.Req.WXSceneTimeline
                    sendWebPageUrl()
                }
                else -> {
                }
            }
            dialog.dismiss()
        }

    }

    /**
     * 发送网页到微信
     */
    private fun sendWebPageUrl() {
        // The shared message is a link to goodsUrl with the item name as title and goodsAdv as
        // description.
        val webpage = WXWebpageObject()
        webpage.webpageUrl = info?.goodsUrl
        val msg = WXMediaMessage(webpage)
        msg.title = info?.goodsName.toString()
        msg.description = info?.goodsAdv.toString()
        // The app icon is scaled to a THUMB_SIZE square (150×150). The source bitmap is recycled
        // once the scaled copy exists.
        val thumb = BitmapFactory.decodeResource(resources, R.mipmap.app_icon)
        val thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true)
        thumb.recycle()
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true)

        val req = SendMessageToWX.Req()
        // Tags the request with the type plus current millis, e.g. "webpage12345", so each send
        // gets a fresh transaction id.
        req.transaction = buildTransaction("webpage")
        req.message = msg
        req.scene = mTargetScene
        // Sends to the scene chosen in the dialog.
        mWxApi!!.sendReq(req)
    }

    /**
     * 分享图片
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

    /**
     * 把View 转化成Bitmap
     */
    private fun getViewBitmap(v: View): Bitmap? {
        v.clearFocus()
        v.isPressed = false
        val willNotCache = v.willNotCacheDrawing()
        v.setWillNotCacheDrawing(false)
        // Reset the drawing cache background color to fully transparent
        // for the duration of this operation
        val color = v.drawingCacheBackgroundColor
        v.drawingCacheBackgroundColor = 0
        if (color != 0) {
            v.destroyDrawingCache()
        }
        v.buildDrawingCache()
        val cacheBitmap = v.drawingCache
        if (cacheBitmap == null) {
            return null
        }
        val bitmap = Bitmap.createBitmap(cacheBitmap)
        // Restore the view
        v.destroyDrawingCache()
        v.setWillNotCacheDrawing(willNotCache)
        v.drawingCacheBackgroundColor = color
        return bitmap

    }


    /**
     * A null type yields just the millisecond count.
     */
    private fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    /**
     * 生成分享条目数据
     */
    private fun initShareData() {
        // Clearing first keeps repeated dialog openings from piling up duplicate entries.
        infoList.clear()
        for (i in ids.indices) {//长度相同
            infoList.add(ShareResponse.ShareInfo(ids[i], titles[i]))
        }

    }

    /**
     * Called from initView: white status bar with dark icons, and content kept below the status
     * bar.
     */
    override fun modifyStatusColor() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
                .statusBarDarkFont(true)
                .statusBarColor(R.color.colorWhite)
                .init()
    }

    /**
     * Appends the unit only when it contains "万". For example "1.5" with "万" shows "1.5 万", while
     * "1.5" with "元" or a blank unit shows just "1.5".
     */
    private fun setFormatTextStyle(tv: TextView, amt: String?, amtUnit: String?) {
        when {
            amtUnit.isNullOrBlank() -> {
                tv.text = amt.toString()
            }
            amtUnit.contains("元") && !amtUnit.contains("万") -> {
                tv.text = amt.toString()
            }
            amtUnit.contains("万") -> {
                tv.text = amt.toString() + " " + amtUnit
            }
            else -> {
                tv.text = amt.toString()
            }
        }
    }

    private fun compare(amount: String): Boolean {
        return BigDecimalUtils.compare(amount, "10000")
    }

}
