/*
 * Shows one menu's content in a single-tab pager and lets the user share a promotion web page to
 * WeChat. initView reads the menu from the received bundle, and initData builds the pager from it
 * and registers the WeChat API. Tapping the right icon requests storage permissions. The
 * permission callback then checks the share URL and the WeChat install before opening a bottom
 * dialog whose items send the page to a chat or the timeline.
 */
package com.elrazo.hkshanghutong.view.home.activity.more.level

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.aspsine.irecyclerview.IRecyclerView
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.PermissionsActivity
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse.HomePageMenuInfo
import com.elrazo.hkshanghutong.model.data.home.share.ShareResponse.ShareInfo
import com.elrazo.hkshanghutong.utils.share.Util
import com.elrazo.hkshanghutong.view.business.adapter.MyFragmentPagerAdapter
import com.elrazo.hkshanghutong.view.home.adapter.WxShareAdapter
import com.elrazo.hkshanghutong.view.home.fragment.business.BusinessItemFragment
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.home_activity_secondary_menu.*

class SecondaryMenuActivity : PermissionsActivity<SecondaryMenuContract.View, SecondaryMenuPresenter>(), SecondaryMenuContract.View {

    private var menuInfo: HomePageMenuInfo? = null
    // Records which action started the permission request; requestPermissionsResult handles only
    // "1", which the share icon sets.
    private var type = "0"
    // Stays empty until showShareButton supplies a URL; a blank value blocks sharing with a toast.
    private var mBusShareUrl = ""
    private var mBusUid: String? = null
    // WeChat scene put on the request; the dialog click overwrites it before each send.
    private var mTargetScene = 1
    var mWxApi: IWXAPI? = null
    private val THUMB_SIZE = 150
    // Storage permissions requested before sharing, with the one rationale text in manifestDesc.
    private val manifestList = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    private val manifestDesc = arrayOf("申请读写设备目录的权限")

    private val mTitleList = ArrayList<String>(1)
    private val mFragments = ArrayList<Fragment>(1)

    private val infoList: MutableList<ShareInfo> by lazy {
        mutableListOf<ShareInfo>()
    }
    // Runs parallel to titles: index i gives the icon for title i, so both lists must keep the
    // same length.
    private val ids: List<Int> =
        mutableListOf(
            R.drawable.home_icon_partner,
            R.drawable.home_icon_friend
        )
    private val titles: List<String> =
        mutableListOf(
            "微信好友",
            "朋友圈"
        )


    // Depends on initView having set menuInfo, because the fragment is built with menuInfo!!.
    // Clearing both lists first keeps the pager at exactly one tab if this runs again.
    override fun initData() {
        super.initData()
        mTitleList.clear()
        mFragments.clear()
        mTitleList.add(menuInfo?.menuName ?: "")
        mFragments.add(BusinessItemFragment(menuInfo!!))
        val adapter = MyFragmentPagerAdapter(supportFragmentManager, mFragments, mTitleList)
        mVP.adapter = adapter
        adapter.notifyDataSetChanged()
        mVP.offscreenPageLimit = 3
        mTabLayout.setupWithViewPager(mVP)
        registerToWx()
    }

    override fun initView() {
        super.initView()
        // The bundle entry must hold a HomePageMenuInfo, or the cast fails.
        menuInfo = mReceiverData?.getSerializable("HOME_APP_MENU_INFO_ITEM") as HomePageMenuInfo
        mABC.titleTextView.text = menuInfo?.menuName
        mABC.rightTextView.visibility = View.VISIBLE
    }

    override fun initListener() {
        super.initListener()
        // Sharing starts here, but this icon only becomes visible once showShareButton has run.
        mABC.rightIconView.setOnClickListener {
            type = "1"
            requestPermission(manifestList, manifestDesc)
        }

        mABC.setOnLeftIconClickListener {
            finish()
        }
    }

    override fun getLayoutID(): Int = R.layout.home_activity_secondary_menu
    override fun getChildPresent(): SecondaryMenuPresenter =
        SecondaryMenuPresenter()

    // Shows the share icon and stores the URL to send; a null URL becomes empty, which later
    // blocks sharing.
    fun showShareButton(busShareUrl: String?) {
        mABC.rightIconView.visibility = View.VISIBLE
        mBusShareUrl = busShareUrl ?: ""
    }

    fun refreshTitle(parentMenuName: String?) {
        mABC.titleTextView.text = parentMenuName
    }

    fun refreshBusUid(busUid: String?) {
        mBusUid = busUid
    }


    // Creates the API and registers the app with WeChat; sendWebPageUrl uses mWxApi!!, so this
    // must run before any share.
    private fun registerToWx() {
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        mWxApi!!.registerApp("YOUR_WECHAT_APP_ID")
    }

    override fun requestPermissionsResult() {
        when (type) {

            "1" -> { //允许读写缓存目录权限,分享
                if (mBusShareUrl.isBlank()) {
                    showToast("推广地址异常，暂不支持推广")
                    return
                } else {
                    shareToWX()
                }
            }

        }
    }

    private fun shareToWX() {
        // If the API was never created, the install check is skipped and the dialog still opens.
        if (mWxApi != null) {
            val result = mWxApi!!.isWXAppInstalled
            if (!result) {
                showToast("当前设备没有安装微信客户端！")
                return
            }
        }
        show(this)
    }

    // Builds a full-width dialog anchored to the bottom and fills its four-column grid with the
    // share options. A tapped item is mapped to a WeChat scene, and then the dialog closes.
    fun show(context: Context) {
        val dialog = Dialog(context, R.style.DialogTheme)
        val inflate =
            LayoutInflater.from(context)
                .inflate(R.layout.home_dialog_layout_share, null)
        dialog.setContentView(inflate)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialog_anim_style)
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // Must run before setNewData so that the adapter receives the freshly built list.
        initShareData()
        dialog.show()
        val mIRV = inflate.findViewById<IRecyclerView>(R.id.mIRV)
        mIRV.layoutManager = GridLayoutManager(this, 4)
        val adapter = WxShareAdapter()
        adapter.setNewData(infoList)
        mIRV.iAdapter = adapter
        // The click position is 2 higher than the titles index: position 2 selects 微信好友 and
        // position 3 selects 朋友圈. The dialog is dismissed after any tap.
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
            }
            dialog.dismiss()
        }
    }

    // Wraps mBusShareUrl in a web page message that carries the app name in its title and
    // description. It attaches a 150 by 150 thumbnail of the app icon and sends the message to the
    // scene chosen in the dialog.
    private fun sendWebPageUrl() {
        //创建 WXWebPageObject对象，将对象中的webPageUrl属性赋值为想要分享的连接url
        val webPage = WXWebpageObject()

        webPage.webpageUrl = mBusShareUrl
        //通过WXWebPageObject对象创建出一个 WXMediaMessage对象，为WXMediaMessage对象中的title、description属性赋值；
        val msg = WXMediaMessage(webPage)
        msg.title = getString(R.string.app_name) + "邀请函"
        msg.description = "邀请您加入" + getString(R.string.app_name) + "，足不出户，全面服务，乐享收益！"

        //为msg设置setThumbImage属性
        val bmp = BitmapFactory.decodeResource(resources, com.elrazo.hkshanghutong.R.mipmap.app_icon)
        val thumbBmp =
            Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true)
        bmp.recycle()
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true)

        //创建发送消息给到微信的SendMessageToWx.Req对象，并将对象参数属性作以下赋值：
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("webpage")
        req.message = msg


        req.scene = mTargetScene
        mWxApi!!.sendReq(req)
    }

    // Makes each request tag distinct by appending the current time in milliseconds: type
    // "webpage" at time 123 gives "webpage123", and a null type gives just "123".
    private fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    /**
     * 获取分享信息
     */
    private fun initShareData() {
        // Clearing first keeps a second opening of the dialog at two items rather than four.
        infoList.clear()
        for (id in ids.indices) {
            val info =
                ShareInfo(
                    ids[id],
                    titles[id]
                )
            infoList.add(info)
        }
    }
}
