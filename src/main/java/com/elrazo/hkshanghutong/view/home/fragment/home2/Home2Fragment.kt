/*
 * The home screen fragment loads its content in a chain of presenter calls and keeps enough
 * merchant state to decide where each tap leads. initListener asks for the menu list, and
 * getHomePageMenuListSuccess fills the centre grid, the top grid and the footer tabs, starts
 * mPresenterGet's status queries and then asks for banners, whose success in turn asks for
 * notices. The success and fail callbacks store merchant status, report status, password status,
 * payment-product flags and real-name data in fields that click handlers read later. Taps go
 * through onItemClick, the banner listener or the message dialogs into goToBusiness, goToAndroid
 * or goToWeb, which fill the shared mDeliveryData bundle before calling NavigationManager. Pop-up
 * messages are shown one at a time through redHandler, and scan results come back through
 * onActivityResult or an event.
 */
package com.elrazo.hkshanghutong.view.home.fragment.home2

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.AsyncTask
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.androidkun.xtablayout.XTabLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.appbar.AppBarLayout
import com.google.zxing.integration.android.IntentIntegrator
import com.gyf.barlibrary.ImmersionBar
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BaseFragment
import com.elrazo.hkshanghutong.dialog.FaceAuth2Dialog
import com.elrazo.hkshanghutong.dialog.GetRedEnvelopeDialog
import com.elrazo.hkshanghutong.dialog.RealNameDialog
import com.elrazo.hkshanghutong.listener.SimpleListener
import com.elrazo.hkshanghutong.model.data.home.BannerInfoUrl
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse2
import com.elrazo.hkshanghutong.model.data.home.CreditCardAgentUrlResponse
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse
import com.elrazo.hkshanghutong.model.data.home.HomePageDynamicResponse
import com.elrazo.hkshanghutong.model.data.home.PageCltOfficeMsgListResponse
import com.elrazo.hkshanghutong.model.data.home.PageMaxAccountDetailResponse
import com.elrazo.hkshanghutong.model.data.home.QueryCltNoticeMagListResponse
import com.elrazo.hkshanghutong.model.data.home.RedNumResponse
import com.elrazo.hkshanghutong.model.data.home.ShopMallGetUrlResponse
import com.elrazo.hkshanghutong.model.data.home.home.FaceAuthUrlResponse
import com.elrazo.hkshanghutong.model.data.home.home.HomeMultiItemEntity
import com.elrazo.hkshanghutong.model.data.home.home.HomePayPasswdQuery
import com.elrazo.hkshanghutong.model.data.home.home.HomeTopResponse
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.OnLinePosResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.PayInfoResponse
import com.elrazo.hkshanghutong.model.data.payment.card.QueryOnlineOfficeBankcardResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.QueryUnionResponse
import com.elrazo.hkshanghutong.model.data.payment.scanning.ScanQrCodeResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.model.data.servicemanage.OfficeBindMerchantResponse
import com.elrazo.hkshanghutong.model.data.verify.CheckNeedUpdateRealAuthStatResponse
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.model.event.CashAccountEvent
import com.elrazo.hkshanghutong.model.event.PaymentWebViewEvent
import com.elrazo.hkshanghutong.utils.AppUtils
import com.elrazo.hkshanghutong.utils.Constants
import com.elrazo.hkshanghutong.utils.DensityUtil
import com.elrazo.hkshanghutong.utils.EncryparamUtils
import com.elrazo.hkshanghutong.utils.FrescoUtils
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.NetworkUtils
import com.elrazo.hkshanghutong.utils.QRCodeParseUtils
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.business.adapter.MyFragmentPagerAdapter
import com.elrazo.hkshanghutong.view.home.adapter.HomeMultiItem1Adapter
import com.elrazo.hkshanghutong.view.home.adapter.HomeTopAdapter
import com.elrazo.hkshanghutong.view.home.fragment.footer.home2.Home2FooterFragment
import com.elrazo.hkshanghutong.view.home.fragment.footer.repayment.RepaymentFragment
import com.elrazo.hkshanghutong.view.main.activity.sweep.ScanItActivity
import com.elrazo.hkshanghutong.view.main.activity.sweep.listener.OnIdentifyThePictureListener
import com.elrazo.hkshanghutong.view.merService.activity.wxSecondBind.WxSecondActivity
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import com.elrazo.hkshanghutong.widgets.MyViewPager
import com.journeyapps.barcodescanner.ScanOptions
import com.kennyc.view.MultiStateView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import com.stx.xhb.xbanner.XBanner
import com.sunfusheng.marqueeview.MarqueeView
import com.tbruyelle.rxpermissions2.RxPermissions

import java.net.URLEncoder
import java.lang.ref.WeakReference

import org.litepal.LitePal

class Home2Fragment : BaseFragment<Home2Contract.View, Home2Presenter>(), Home2Contract.View, BaseQuickAdapter.OnItemClickListener, OnIdentifyThePictureListener, GetRedEnvelopeDialog.OpenRedEnvelopeListener, SimpleListener {
    /**
     * True while a message dialog posted through redHandler is on screen. mPresenterGet skips
     * fetching pop-up messages while it is set, and onOpen and onClose clear it before moving to
     * the next message.
     */
    private var isExist = false
    /**
     * Routes the opened message by msgOperType: "1" goes to a native screen with type "2", "2"
     * opens a web page, "3" opens the red-envelope web page and "4" opens the red-envelope list.
     * Any other type opens nothing, but the message is still marked read and the queue still
     * advances.
     */
    override fun onOpen(item: PageCltOfficeMsgListResponse.PageCltOfficeMsgListItemInfo) {
        if (item.msgOperType == "1") {//跳转native
            goToAndroid(item.innerLinkAddress,item.msgTitle,"2")
        } else if (item.msgOperType == "2") {//跳转web
            goToWeb(item.msgTitle,item.linkAddress)
        } else if (item.msgOperType == "3") {//跳转红包
            // The token is appended with "&", so the link is expected to carry a query string
            // already.
            mDeliveryData?.putString("webUrl", item?.linkAddress + "&token=" + getToken())
            mDeliveryData?.putString("source", "0")
            NavigationManager.goToRedWebViewActivity(activity, mDeliveryData)
        } else if (item.msgOperType =="4"){
            NavigationManager.goToRedEnvelopesActivity(activity, mDeliveryData)
        }
        isExist = false
        // The message is marked read on the server before the next one is queued, so a later
        // getHomePopUpMsg does not return it again.
        mPresenter?.readCltOfficeMsg(msgId = item.id)
        //显示下一条消息
        sendMsgShowDialog()
    }

    /**
     * Dismissing a message has the same effect as opening it, without any navigation: it is marked
     * read and the next message is queued.
     */
    override fun onClose(item: PageCltOfficeMsgListResponse.PageCltOfficeMsgListItemInfo) {
        isExist = false
        mPresenter?.readCltOfficeMsg(item.id)
        //显示下一条消息
        sendMsgShowDialog()
    }
    private val names = arrayOf("商户服务", "办卡服务", "贷款服务")
    private val images = arrayOf(
            R.drawable.mer_service_home_top,
            R.drawable.card_service_home_top,
            R.drawable.loan_service_home_top
    )

    /**
     * Minimum gap in milliseconds between two accepted grid taps in onItemClick.
     */
    private val clickTime = 1000//2次点击的时间间隔
    /**
     * Time in epoch milliseconds of the last tap that onItemClick accepted.
     */
    private var lastClickTime: Long = 0
    /**
     * Real-name data from onCompanyAccountRealNameSuccess. It is passed to the access screens as
     * REAL_NAME_INFO and supplies the name and certificate number for goToFaceAuth.
     */
    internal var compRealItem: CompanyAccountRealNameResponse.CompanyAccountRealNameItem? = null
    /**
     * Stays "" until getMerchantStatusSuccess runs. isRealName treats only "0" as unverified, so
     * "" lets actions through, and the access-screen whens match only "1" to "4".
     */
    internal var mAuthStatus = ""//商户有效状态
    private var mPayPasswdStatus = ""//密码状态
    /**
     * Set from busiImgStatus in getMerchantStatusSuccess, with a null value read as "0". The 收款码
     * branch of onNeedUpdateRealSuccess checks it when reportStatus is not "2".
     */
    internal var mBusiImgStatus = "0"//影像报件状态 0 未报件 1 报件
    /**
     * Report status of the 80060040 channel, copied in payInfoSuccess. It selects the 收款码 path in
     * onNeedUpdateRealSuccess.
     */
    internal var reportStatus: String? = ""
    /**
     * Latest page of pop-up messages; sendMsgShowDialog walks its cltOfficeMsgList using
     * mMsgIndex.
     */
    private var pagCltOffMsgInfo: PageCltOfficeMsgListResponse.PageCltOfficeMsgListInfo? = null
    /**
     * Runs on the main thread. Each message carries one message item in obj and opens
     * GetRedEnvelopeDialog with this fragment as the open and close listener. context is
     * force-unwrapped, so the fragment must still be attached when a queued message is handled.
     */
    @SuppressLint("HandlerLeak")
    private var redHandler: Handler = object : Handler() {
        @Synchronized
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == msg.what) {
                GetRedEnvelopeDialog.show(this@Home2Fragment.context!!, msg.obj as PageCltOfficeMsgListResponse.PageCltOfficeMsgListItemInfo, this@Home2Fragment)
                isExist = true
            }
        }
    }
    //创建List集合封装Fragment
    val mFragments = ArrayList<Fragment>()

    //创建List封装标题
    val mTitleList = ArrayList<String>()

    /**
     * Cells of the centre grid, rebuilt on each menu load and handed to homeMultiItem1Adapter.
     */
    private val dynamicMenuList:ArrayList<HomePageAppMenuInfoResponse.HomePageMenuInfo> = ArrayList()
    private val dynamicList: ArrayList<HomePageDynamicResponse.DynamicInfo> = ArrayList()
    private val bannerList: ArrayList<BannerInfoUrl> = ArrayList()

    private val sonMenuList: ArrayList<PageBusShopListResponse.SonMenuItemInfo> = ArrayList()
    private val noticeList: ArrayList<String> = ArrayList()

    /**
     * Entries of the top grid, limited to bus codes 8009, 8002 and 8003 by initTopData.
     */
    private val topList: ArrayList<HomePageAppMenuInfoResponse.HomePageMenuInfo> = ArrayList()
    /**
     * Multi-type entries. pageBusShopListSuccess appends to it, and both the menu load and
     * initTopData clear it.
     */
    private val multiList: ArrayList<HomeMultiItemEntity> = ArrayList()
    private val multiItem1List: ArrayList<HomeTopResponse.HomeTopInfo> = java.util.ArrayList()

    private var homeMultiItem1Adapter: HomeMultiItem1Adapter? = null
    private var homeTopAdapter: HomeTopAdapter? = null
    private var mMV: MarqueeView? = null
    private var mMVNotice: MarqueeView? = null


    /**
     * Id taken from the bank-card query and exposed through getBindUid in the view contract.
     */
    private var bindUid: String? = ""
    /**
     * Content of the last scanned code, or the callback JSON from a payment web view event. It is
     * sent to scanQrCode and copied into the union-query result before the scan result screen
     * opens.
     */
    private var qrCodeUrl: String? = ""
    private var tradeType = "PAYMENT_QR_CODE"
    private var mobile: String? = ""

    /**
     * Both start true, so the 收款码 and 付款码 entries are allowed until payInfoSuccess runs. That
     * callback resets both and re-enables only channels whose status is "0", and a failed payInfo
     * leaves them at their earlier values.
     */
    private var includePaymentCode = true
    private var paymentScanCode = true

    /**
     * Set in initData for the account values checked there. When the menu has eight apps or fewer,
     * it drops the entries named 我的权益 and 邀请伙伴.
     */
    private var isDetection = false

    /**
     * Moves to the next message after the current one is closed. For a list of 3 with mMsgIndex 0,
     * the index becomes 1 and item 1 is posted 100 ms later; from index 2 it becomes 3, which is
     * not below 3, so the index resets to 0 and nothing is shown. Later items are posted in order
     * without checking their msgStatus.
     */
    private fun sendMsgShowDialog() {
        //开始显示红包或者 积分 商户提升 等
        if (pagCltOffMsgInfo != null) {
            mMsgIndex++
            if (mMsgIndex < (pagCltOffMsgInfo?.cltOfficeMsgList?.size ?: 0)) {
                var message_red = Message()
                message_red.what = mMsgIndex!!
                message_red.obj =pagCltOffMsgInfo?.cltOfficeMsgList!![mMsgIndex]
                redHandler?.sendMessageDelayed(message_red, 100)
            } else {
                mMsgIndex = 0
            }
        }
    }

    /**
     * Index of the message being shown, or of the last one shown. It is reset to 0 once the list
     * is used up.
     */
    private var mMsgIndex = 0

    /**
     * Only the first item whose msgStatus is "1" is posted, and it is posted at once; items after
     * it follow through sendMsgShowDialog as each dialog closes. For statuses ["0","1","1"], item
     * 1 shows first and item 2 after it. If no item has status "1", no dialog appears.
     */
    override fun pageCltOfficeMsgListSuccess(it: PageCltOfficeMsgListResponse.PageCltOfficeMsgListInfo) {
        pagCltOffMsgInfo = it//赋值消息模型集合
        //开始显示红包或者 积分 商户提升 等
        for (i in 0 until (it.cltOfficeMsgList?.size ?: 0)) {
            if (it.cltOfficeMsgList?.get(i)?.msgStatus == "1") {
                mMsgIndex = i
                val message_red = Message()
                message_red.what = mMsgIndex
                message_red.obj = it.cltOfficeMsgList?.get(mMsgIndex )
                redHandler?.sendMessage(message_red)
                break
            }
        }

    }

    override fun pageCltOfficeMsgListFail(msg: String?) {
        showToast(msg)
    }

    /**
     * mAuthStatus 商户有效状态
     *0-未认证 1-小微 2-个体 3-公司商户 4-企业商户
     *  reportStatus分发商报件状态：0-无报件 1-审核中 2-审核通过 3-审核不通过 4-资质不足
     */

    override fun onNeedUpdateRealSuccess(it: CheckNeedUpdateRealAuthStatResponse.CheckNeedUpdateRealAuthStatInfo) {
        // Status "0" runs the action named by topName, and topName is cleared before navigating so
        // the same check does not repeat that action. Status "1" asks the user to add missing
        // qualifications, and "2" goes straight to verification with status "3" and the returned
        // centerUid.
        when (it.status) {
            "0" -> when (topName){
                "付款码" -> {
                    mDeliveryData?.putString("BUS_CODE", "80060020")
                    topName = ""
                    NavigationManager.goToPaymentActivity(activity, mDeliveryData)
                }
                "卡管理" -> {
                    topName = ""
                    NavigationManager.goToCardBagActivity(activity, mDeliveryData)
                }
                "扫一扫" -> {
                    topName = ""
                    // The scan starts only after camera and storage permissions are granted. ZXing
                    // opens ScanItActivity with Constants.scanToPay.REQUESTCODE, and the result
                    // comes back in onActivityResult.
                    val rxPermission = RxPermissions(activity!!)
                    rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .subscribe {
                                if (it) {
                                    val integrator = IntentIntegrator.forSupportFragment(this) // `this` is the current Fragment
                                    integrator.setOrientationLocked(false)
                                    integrator.setDesiredBarcodeFormats(ScanOptions.ALL_CODE_TYPES)
                                    integrator.setCaptureActivity(ScanItActivity::class.java)
                                    integrator.setRequestCode(Constants.scanToPay.REQUESTCODE)
                                    integrator.initiateScan();
                                } else {
                                    showToast("请给予相机权限")
                                }
                            }
                }
                "收款码" ->{
                    // An access screen chosen by mAuthStatus opens when reportStatus is "2" or
                    // when imagery has already been reported (mBusiImgStatus "1"). Otherwise
                    // reportStatus decides: "0" and "4" open the collect screen, "1" only shows a
                    // toast, and "3" reopens the access screen with the earlier data. For example,
                    // reportStatus "1" with mBusiImgStatus "0" gives the toast, and an mAuthStatus
                    // outside "1" to "4" opens nothing.
                    topName = ""
                    mDeliveryData?.putString("BUS_CODE", "80060040")
                    if (reportStatus == "2") {
                        mDeliveryData?.putSerializable("REAL_NAME_INFO", compRealItem)
                        mDeliveryData?.putBoolean("COLLECT", true)
                        when (mAuthStatus) {
                            "1" -> NavigationManager.goToMerchantAccessActivity(activity, mDeliveryData)//小微 影像资质
                            "2" -> NavigationManager.goToSmall1AccessActivity(activity, mDeliveryData)//个体
                            "3" -> NavigationManager.goTocompanyAccessActivity(activity, mDeliveryData)//公司
                            "4" -> NavigationManager.goToCorporationAccessActivity(activity, mDeliveryData)//企业
                        }
                    }else{
                        if(mBusiImgStatus == "1"){
                            mDeliveryData?.putSerializable("REAL_NAME_INFO", compRealItem)
                            mDeliveryData?.putBoolean("COLLECT", true)
                            when (mAuthStatus) {
                                "1" -> NavigationManager.goToMerchantAccessActivity(activity, mDeliveryData)//小微 影像资质
                                "2" -> NavigationManager.goToSmall1AccessActivity(activity, mDeliveryData)//个体
                                "3" -> NavigationManager.goTocompanyAccessActivity(activity, mDeliveryData)//公司
                                "4" -> NavigationManager.goToCorporationAccessActivity(activity, mDeliveryData)//企业
                            }
                        }else{//影像报件未上传 其余提交资质
                            if (reportStatus == "0") {
                                mDeliveryData?.putString("BUS_CODE", "80060040")
                                NavigationManager.goToCollectActivity(activity, mDeliveryData)
                            } else if (reportStatus == "1") {
                                showToast( "资质审核中 请耐心等候")
                            } else if (reportStatus == "3") {//审核不通过取上次提交的报件资料
                                mDeliveryData?.putSerializable("REAL_NAME_INFO", compRealItem)
                                mDeliveryData?.putBoolean("COLLECT", true)
                                mDeliveryData?.putString("BUS_CODE", "80060040")
                                when (mAuthStatus) {
                                    "1" -> NavigationManager.goToMerchantAccessActivity(activity, mDeliveryData)//小微 影像资质
                                    "2" -> NavigationManager.goToSmall1AccessActivity(activity, mDeliveryData)//个体
                                    "3" -> NavigationManager.goTocompanyAccessActivity(activity, mDeliveryData)//公司
                                    "4" -> NavigationManager.goToCorporationAccessActivity(activity, mDeliveryData)//企业
                                }
                            } else if (reportStatus == "4") {//重新编辑报件取空数据
                                mDeliveryData?.putString("BUS_CODE", "80060040")
                                NavigationManager.goToCollectActivity(activity, mDeliveryData)
                            }
                        }
                    }

                }

            }
            "1" -> {
                // This dialog is shown with the activity's fragment manager, while the ones in
                // onlineSuccess use childFragmentManager.
                CommonDialogFragment.CommonDialogBuilder()
                        .setMessage("您有资质未补充!")
                        .setTitle("温馨提示")
                        .setCancelBtn("暂不补充") { }
                        .setConfirmBtn("前去补充") {
                            mDeliveryData?.putString("status", "3")
                            mDeliveryData?.putString("centerUid", it.centerUid)
                            NavigationManager.goToUserVerifyActivity(activity, mDeliveryData)
                        }.isAutoDismiss(true)
                        .build().show(activity?.supportFragmentManager!!, "test")
            }
            "2" -> {
                mDeliveryData?.putString("status", "3")
                mDeliveryData?.putString("centerUid", it.centerUid)
                NavigationManager.goToUserVerifyActivity(activity, mDeliveryData)
            }
        }
    }

    /**
     * isRealName shows the real-name dialog itself when the merchant is unverified, so the error
     * toast appears only for verified merchants.
     */
    override fun onNeedUpdateRealFail(it: String?) {
        if (isRealName()) {
            showToast(it)
        }
    }

    /**
     * The notice card is shown when either list has items. Both lists are joined, shuffled and
     * reduced to their showStr texts, with a null text becoming "". For example, two result items
     * and one loan item give three lines in random order. The marquee reference is kept so
     * startAutoPlay and stopAutoPlay can control it.
     */
    override fun pageMaxAccountDetailSuccess(it: PageMaxAccountDetailResponse.PageMaxAccountDetailInfo) {
        if ((it.resultList != null && it.resultList.size > 0) || (it.loanList != null && it.loanList.size > 0)) {
            requireView().findViewById<CardView>(R.id.mCdNotice).visibility = View.VISIBLE
            // either list may come back null
            val resultList = it.resultList.orEmpty() + it.loanList.orEmpty()
            val workList: ArrayList<String> = ArrayList()
            resultList.shuffled().take(resultList.size).forEach {
                workList.add(it.showStr ?: "")
            }
            mMVNotice = requireView().findViewById(R.id.mMvNotice)

            mMVNotice?.startWithList(workList)
            mMVNotice?.startFlipping()
        } else {
            requireView().findViewById<CardView>(R.id.mCdNotice).visibility = View.GONE
        }
    }

    override fun pageMaxAccountDetailFail(it: String?) {
        requireView().findViewById<CardView>(R.id.mCdNotice).visibility = View.GONE

    }

    //未读消息数与未领取红包/积分

    override fun getRedPointNumSuccess(it: RedNumResponse.RedNumInfo) {
        // The unread badge is capped for display: 150 unread shows "99+", 42 shows "42", and 0
        // hides the badge.
        if (it.unReardMsgNum > 0) {
            requireView().findViewById<FrameLayout>(R.id.flNotice).visibility = View.VISIBLE
            if (it.unReardMsgNum > 99) {
                requireView().findViewById<TextView>(R.id.noticeNum).text = "99+"
            } else {
                requireView().findViewById<TextView>(R.id.noticeNum).text = it.unReardMsgNum.toString()

            }
        } else {
            requireView().findViewById<FrameLayout>(R.id.flNotice).visibility = View.GONE
        }
        // The centre adapter is told whether unopened coupons exist; a failed query also sets this
        // to false.
        if (it.unOpenCpnNum > 0) {
            homeMultiItem1Adapter?.setisHaveCpn(true)
        } else {
            homeMultiItem1Adapter?.setisHaveCpn(false)
        }
    }

    override fun getRedPointNumFail(it: String?) {
        homeMultiItem1Adapter?.setisHaveCpn(false)
    }


    /**
     * A null response reaches the else branch, because null?.isBind is not "0". The two target
     * screens read the certificate number under different keys: certNum for merchant selection and
     * certNbr for binding.
     */
    override fun getOfficeBindMerchantSuccess(it: OfficeBindMerchantResponse.OfficeBindMerchantInfo?) {
        if (it?.isBind == "0") {//未绑定
            mDeliveryData?.putString("title", "选择商户")
            mDeliveryData?.putBoolean("isSelect", true)
            mDeliveryData?.putString("source", "points")
            mDeliveryData?.putString("certNum",it?.certNbr)
            NavigationManager.goToMerSelectActivity(activity, mDeliveryData)
        } else {//已绑定
            mDeliveryData?.putString("certNbr",it?.certNbr)
            mDeliveryData?.putBoolean("isCheck", false)
            mDeliveryData?.putString("source", "points")
            NavigationManager.goToMerBindActivity(activity, mDeliveryData)
        }
    }

    override fun getOfficeBindMerchantFail(msg: String?) {
        showToast(msg)
    }

    override fun queryCreditCardAgentJumpUrlSuccess(it: CreditCardAgentUrlResponse.CreditCardAgentUrlInfo?) {
        goToWeb("", it?.jumpUrl)
    }

    override fun queryCreditCardAgentJumpUrlFail(msg: String?) {
        showToast(msg)
    }

    /**
     * Reached after goToAndroid "9017" calls onlinePos. Report status "0" opens mobile POS with
     * the auth status, "4" offers a jump to add qualifications, "1" only shows a notice, and "2"
     * opens the access screen for mAuthStatus with the POS flag and bus code 80060050. "3" shows
     * the failure message, and any other value does nothing.
     */
    override fun onlineSuccess(it: OnLinePosResponse.OnLinePosInfo) {
        if (it.reportStatus == "0") {//无报件
            mDeliveryData?.putString("AUTH_STATUS", mAuthStatus)
            NavigationManager.goToMobilePosActivity(activity, mDeliveryData)
        } else if (it.reportStatus == "4") {//资质不足
            CommonDialogFragment.CommonDialogBuilder()
                    .setMessage("您需要补充相应的图片资质信息,确定跳转到补充资质信息界面！")
                    .setTitle("温馨提示")
                    .setCancelBtn()
                    .setConfirmBtn {
                        NavigationManager.goToSmall1AccessActivity(activity, mDeliveryData)
                    }
                    .isAutoDismiss(true)
                    .build().show(childFragmentManager, "test")
        } else if (it.reportStatus == "1") {//审核中
            CommonDialogFragment.CommonDialogBuilder()
                    .setMessage("商户报件审核处理中,请静候报件审核通过后，方可做交易!")
                    .setTitle("温馨提示")
                    .setCancelBtn()
                    .setConfirmBtn { }
                    .isAutoDismiss(true)
                    .build().show(childFragmentManager, "test")
        } else if (it.reportStatus == "2") {//已通过
            mDeliveryData?.putSerializable("REAL_NAME_INFO", compRealItem)
            mDeliveryData?.putString("CASH_COME_SOURCE", "AGGREGATE_FRAGMENT")
            mDeliveryData?.putBoolean("POS", true)
            mDeliveryData?.putString("BUS_CODE", "80060050")
            when (mAuthStatus) {
                "1" -> NavigationManager.goToMerchantAccessActivity(activity, mDeliveryData)//小微 影像资质
                "2" -> NavigationManager.goToSmall1AccessActivity(activity, mDeliveryData)//个体
                "3" -> NavigationManager.goTocompanyAccessActivity(activity, mDeliveryData)//公司
                "4" -> NavigationManager.goToCorporationAccessActivity(activity, mDeliveryData)//企业
            }
        } else if (it.reportStatus == "3") {
            showToast("开通失败:${it.msg}")
        }
    }

    override fun onLineFail(msg: String?) {
        showToast(msg)
    }

    override fun HomePayPasswdQuerySuccess(it: HomePayPasswdQuery.HomePayPasswdQueryItem) {
        // Stored as a string so valiseRealName and scanQrCodeSuccess can match it against "0" to
        // "3". Until this callback runs it is "", which matches none of those cases, so neither
        // method acts on the password.
        mPayPasswdStatus = it.payPasswdStatus.toString()
    }

    override fun HomePayPasswdQueryFail(it: String?) {
        LogUtils.e(TAG, it)
    }

    /**
     * Caches the real-name item for later screens and face authentication, and saves the reserved
     * mobile in SPUtils.
     */
    override fun onCompanyAccountRealNameSuccess(it: CompanyAccountRealNameResponse.CompanyAccountRealNameItem) {
        compRealItem = it
        SPUtils.setValue("reservedMobile",it.reservedMobile)
    }

    override fun onCompanyAccountRealNameFail(msg: String?) {
        showToast(msg)
    }

    /**
     * For infos [{80060040, status "0", report "2"}, {80060020, status "1"}], the result is
     * includePaymentCode true, paymentScanCode false and reportStatus "2". reportStatus is copied
     * whatever the channel status is, and if 80060040 is missing it keeps its earlier value.
     */
    override fun payInfoSuccess(it: PayInfoResponse.PayInfo) {
        includePaymentCode = false
        paymentScanCode = false
        for (i in 0 until it.onlineOfficeBusFeeInfos.size) {
            when (it.onlineOfficeBusFeeInfos[i].channelBusCode) {
                "80060040" -> {//收款码
                    if (it.onlineOfficeBusFeeInfos[i].status == "0")//0 正常
                        includePaymentCode = true
                    reportStatus = it.onlineOfficeBusFeeInfos[i].reportStatus
                }
                "80060020" -> {//付款码
                    if (it.onlineOfficeBusFeeInfos[i].status == "0")
                        paymentScanCode = true
                }
            }
        }
    }

    override fun payInfoFail(msg: String?) {
    }

    /**
     * A non-empty shop list becomes one multi-item entry of type 3 that refers to the sonMenuList
     * instance itself. An empty list leaves multiList unchanged.
     */
    override fun pageBusShopListSuccess(it: PageBusShopListResponse.SonMenuInfo) {
        if (it.busShopInfoVOList.isNotEmpty()) {
            sonMenuList.clear()
            sonMenuList.addAll(it.busShopInfoVOList)
            val topModel = HomeMultiItemEntity()
            topModel.itemTpe = 3
            topModel.sonMenuItemInfoList = sonMenuList
            multiList.add(topModel)
        }
    }

    override fun pageBusShopListFail(msg: String?) {
        showToast(msg)
    }

    /**
     * The face-auth URL opens in a web view only after camera, audio and both storage permissions
     * are granted.
     */
    override fun getFaceAuthUrlSuccess(it: FaceAuthUrlResponse.FaceAuthUrlInfo) {
        mDeliveryData?.putString("web_title", "商户注销")
        mDeliveryData?.putString("web_url", it.data)
        val rxPermission = RxPermissions(activity!!)
        rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe {
                    if (it) {
                        NavigationManager.goToWeiMiWebViewActivity(activity, mDeliveryData)
                    } else {
                        showToast("请授予相关权限")
                    }
                }

    }

    override fun getFaceAuthUrlFail(msg: String?) {
        showToast(msg)
    }

    /**
     * Each pass overwrites bindUid, so the last card's id wins. An empty list keeps the earlier
     * value.
     */
    override fun queryOnlineOfficeBankcardSuccess(it: QueryOnlineOfficeBankcardResponse.QueryOnlineOfficeBankcardInfo) {
        for (i in 0 until it.resultList.size) {
            bindUid = it.resultList[i].id
        }
    }

    override fun queryOnlineOfficeBankcardFail(msg: String?) {
        LogUtils.d("查询卡片列表：", msg)
    }

    /**
     * needRedirectUrl "0" opens the scan result screen, with the scanned content copied into the
     * response first. Any other value opens the payment web view at redirectUrl.
     */
    override fun onQueryUnionSuccess(it: QueryUnionResponse.QueryUnionInfo) {
        if (it.needRedirectUrl == "0") {
            it.qrCodeUrl = qrCodeUrl
            mDeliveryData?.putSerializable("HOME_GOTO_SCAN_PAYMENT", it)
            NavigationManager.goToScanResultActivity(activity, mDeliveryData)
        } else {
            mDeliveryData?.putString("REDIRECT_URL", it.redirectUrl)
            NavigationManager.goToPaymentWebViewActivity(activity, mDeliveryData)
        }
    }

    override fun onQueryUnionFail(msg: String?) {
        showToast(msg)
    }

    override fun getBindUid(): String? {
        return bindUid
    }

    override fun getQrCodeUrl(): String? {
        return qrCodeUrl
    }

    /**
     * A null status becomes "" and a null image status becomes "0". Any status other than "0",
     * including "", goes on to getMerchantInfo.
     */
    override fun getMerchantStatusSuccess(it: MerchantStatusResponse.MerchantStatusInfo) {
        mAuthStatus = it.status ?: ""
        mBusiImgStatus = it.busiImgStatus?:"0"
        //已认证 进行后续业务
        if (mAuthStatus != "0") {
            mPresenter?.getMerchantInfo()
        }
    }

    override fun getMerchantStatusFail(msg: String?) {
        LogUtils.e(TAG, msg)
    }

    /**
     * Only notices with isShow "1" reach the marquee. If none qualify, a single greeting line is
     * shown instead.
     */
    override fun queryCltNoticeMagListSuccess(it: QueryCltNoticeMagListResponse.QueryCltNoticeMagListInfo) {

        if (it.cltNoticeMagLists.isNotEmpty()) {
            noticeList.clear()
            for (i in 0 until it.cltNoticeMagLists.size) {
                if (it.cltNoticeMagLists[i].isShow == "1") {
                    noticeList.add(it.cltNoticeMagLists[i].ntsName
                            ?: "")
                }
            }
            if (noticeList.size == 0)
                noticeList.add("您好，欢迎来到示例应用～")
            mMV = requireView().findViewById(R.id.mMarqueeView)
            mMV?.startWithList(noticeList)
            mMV?.setOnItemClickListener(object : MarqueeView.OnItemClickListener {
                // The list is filtered again so the marquee position maps back to the same shown
                // notice. With only the greeting on screen the filtered list is empty, getOrNull
                // returns null and the tap does nothing.
                override fun onItemClick(position: Int, textView: TextView?) {
                    // the bar lists the shown notices only (or just the greeting, which opens none)
                    goToNotice(it.cltNoticeMagLists.filter { n -> n.isShow == "1" }.getOrNull(position) ?: return)
                }
            })
        } else {
            // An empty response adds the greeting twice only when nothing was listed before;
            // otherwise the earlier notices stay on the marquee.
            if (noticeList.size == 0) {
                noticeList.add("您好，欢迎来到示例应用～")
                noticeList.add("您好，欢迎来到示例应用～")
            }
            mMV = requireView().findViewById(R.id.mMarqueeView)
            mMV?.startWithList(noticeList)
        }
    }


    override fun queryCltNoticeMagListFail(msg: String?) {
        showToast(msg)
    }

    /**
     * An empty response produces one BannerInfo made of empty strings, so the banner still has a
     * page.
     */
    override fun bannerMouldSuccess(it: BannerMouldResponse.BannerMouldInfo) {
        bannerList.clear()
       if (it.bannerList.isNotEmpty()) {
            for (i in 0 until it.bannerList.size) {
                bannerList.add(BannerInfoUrl(it.bannerList[i]))
            }
       }else{
           bannerList.add(BannerInfoUrl(BannerMouldResponse.BannerInfo("","","","","","")))
       }
        if (bannerList.isNotEmpty()) {
            requireView().findViewById<XBanner>(R.id.mBanner).setBannerData(R.layout.home_layout_banner_item_3, bannerList)
            requireView().findViewById<XBanner>(R.id.mBanner).loadImage { banner, any, view, position ->
                val img = view.findViewById<SimpleDraweeView>(R.id.mBannerSDV)
                val bannerUrl = bannerList[position].xBannerUrl
                FrescoUtils.loadImage(bannerUrl.img ?: "", img)
            }
            requireView().findViewById<XBanner>(R.id.mBanner).setOnItemClickListener(object : XBanner.OnItemClickListener {
                override fun onItemClick(banner: XBanner?, model: Any?, view: View?, position: Int) {
                    // Target "2" with param "8000" builds a menu item from the banner's menuUid
                    // and busCode for goToBusiness; any other param goes to goToAndroid. Target
                    // "3" opens the picture, "4" opens a web page, and other targets do nothing.
                    when (bannerList[position].xBannerUrl.target) {
                        "2" -> {//跳转native
                            if (bannerList[position].xBannerUrl.param == "8000")
                                goToBusiness(HomePageAppMenuInfoResponse.HomePageMenuInfo(bannerList[position].xBannerUrl.menuUid, "", "", bannerList[position].xBannerUrl.busCode, "", "", "", "", "", "", 0))

                            else
                                goToAndroid(bannerList[position].xBannerUrl.param,"")
                        }
                        "3" -> {//跳转图片
                            goToBanner(bannerList[position].xBannerUrl.param)
                        }
                        "4" -> {//跳转web
                            goToWeb("详情",bannerList[position].xBannerUrl.param)
                        }
                    }
                }

            })
        }
        // Notices are requested only after banners load successfully; bannerMouldFail does not
        // request them.
        mPresenter?.queryCltNoticeMagList(false)
    }

    override fun bannerMouldFail(msg: String?) {
        showToast(msg)
    }

    override fun bannerMouldFail2(msg: String?) {
        showToast(msg)
    }



    /**
     * Only apps with busFlag "0" and busType "1" become tabs. An app with another busFlag and bus
     * code "9014" adds one repayment tab at the end. For [A(flag 0, type 1), B(flag 0, type 2),
     * C(flag 1, code 9014)], the tabs are A and 会员专属服务.
     */
    private fun initFooterData(apps: List<HomePageAppMenuInfoResponse.HomePageMenuInfo>) {
        //初始化Tab标题和fragment
        mTitleList.clear()
        mFragments.clear()
        var flag = false
        for (i in apps.indices) {
            if (apps[i].busFlag == "0") {
                if (apps[i].busType == "1") {//业务类型 1-列表业务
                    mTitleList.add(apps[i].menuName ?: "")
                    mFragments.add(Home2FooterFragment(apps[i]))
                }
            } else if (apps[i].busCode == "9014")//还款
                flag = true
        }
        if (flag) {//加入还款
            mTitleList.add("会员专属服务")
            mFragments.add(RepaymentFragment())
        }
        requireView().findViewById<MyViewPager>(R.id.mVP)?.removeAllViews()
        //创建FragmentAdapter适配器对象
        val fragmentAdapter = MyFragmentPagerAdapter(childFragmentManager, mFragments, mTitleList)
        //给ViewPager设置适配器
        requireView().findViewById<MyViewPager>(R.id.mVP)?.adapter = fragmentAdapter
        // The limit equals the tab count, so every footer page stays created while the user
        // switches tabs.
        requireView().findViewById<MyViewPager>(R.id.mVP)?.offscreenPageLimit = mTitleList.size
        //将TabLayout和ViewPager关联
        requireView().findViewById<XTabLayout>(R.id.mTabLayout)?.setupWithViewPager(requireView().findViewById<MyViewPager>(R.id.mVP))
    }


    /**
     * Stops the refresh spinner, shows the content and starts the status queries before the grid
     * is rebuilt. apps is force-unwrapped, so a null list throws. Banners are requested even when
     * apps is empty.
     */
    override fun getHomePageMenuListSuccess(it: HomePageAppMenuInfoResponse.HomePageAppMenuInfo) {
        requireView().findViewById<SmartRefreshLayout>(R.id.mSRL).finishRefresh()
        requireView().findViewById<View>(R.id.parallax).visibility = View.VISIBLE
        MultiStateUtils.toContent(requireView().findViewById<MultiStateView>(R.id.mMSV))
        mPresenterGet()
        if (it.apps!!.isNotEmpty()) {
            multiList.clear()
            dynamicMenuList.clear()
            dynamicList.clear()
            // More than eight apps gives the first seven plus a synthetic cell with bus code
            // "100000", which goToAndroid maps to the more-menu screen. For example, 12 apps give
            // cells 0 to 6 plus that cell, 8 in all. The isDetection filter applies only to the
            // branch of eight apps or fewer.
            if (it.apps.size > 8) {//超过8个 显示更多功能
                for (i in 0..6) {
                    dynamicMenuList.add(it.apps[i])
                }
                dynamicMenuList.add(HomePageAppMenuInfoResponse.HomePageMenuInfo("","https://cdn.example/app/more_menu.png","1","100000","0","0","更多功能","1","","",0))
            } else {
                for (i in 0 until it.apps.size) {
                    if (isDetection){
                        if(it.apps[i].menuName != "我的权益" && it.apps[i].menuName != "邀请伙伴")
                            dynamicMenuList.add(it.apps[i])
                    }else {
                        dynamicMenuList.add(it.apps[i])
                    }
                }
            }

            homeMultiItem1Adapter?.setNewData(dynamicMenuList)



            initFooterData(it.apps)
            initTopData(it.apps)
        }
        mPresenter?.bannerMould(false)
        mPresenter?.bannerMould2(false)
    }

    /**
     * A failed menu load hides the parallax header and shows the empty state.
     */
    override fun getHomePageMenuListFail(msg: String?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.mSRL).finishRefresh()
        requireView().findViewById<View>(R.id.parallax).visibility = View.GONE
        MultiStateUtils.toEmpty(requireView().findViewById<MultiStateView>(R.id.mMSV))
    }

    //顶部数据
    private fun initTopData(apps: List<HomePageAppMenuInfoResponse.HomePageMenuInfo>) {
        topList.clear()
        multiItem1List.clear()
        multiList.clear()
        if (apps.isNotEmpty()) {
            for (i in apps.indices) {
                if (apps[i].busCode == "8009" || apps[i].busCode == "8002" || apps[i].busCode == "8003") {
                    topList.add(apps[i])
                }
            }
            homeTopAdapter?.setNewData(topList)
        }
    }

    /**
     * Returns false, and shows the real-name dialog, only when mAuthStatus is "0". Callers return
     * early on false.
     */
    private fun isRealName(): Boolean {
        if (mAuthStatus == "0") {
            goToAuthRealName()
            return false
        } else
            return true
    }

    /**
     * 付款码 is checked in this order: the channel must be open, the merchant verified, and then the
     * password status decides. "0" runs the real-name update check, "1" opens password setup with
     * code type 13, and "2" and "3" show toasts. 扫一扫 and 收款码 finish in onNeedUpdateRealSuccess
     * through topName, 卡管理 opens directly, and the three query entries all go through
     * getOfficeBindMerchant.
     */
    private fun valiseRealName(name:String?) {
        when (name) {
            "付款码" -> {
                if( paymentScanCode) {
                    if (!isRealName()) return
                    when (mPayPasswdStatus) {
                        "0" -> mPresenter?.checkNeedUpdateRealAuthStat()
                        "1" -> {
                            mDeliveryData?.putString("codeType", "13")
                            NavigationManager.goToModifyPasswordVerifyCodeActivity(activity, mDeliveryData)
                        }
                        "2" -> showToast("密码冻结")
                        "3" -> showToast("密码异常")
                    }
                }else {
                    showToast("该业务暂未开通")
                }
            }
            "扫一扫" -> {
                if (!isRealName()) return
                mPresenter?.checkNeedUpdateRealAuthStat()
            }
            "卡管理" -> {
                if (!isRealName()) return
                mDeliveryData?.putSerializable("REAL_NAME_INFO", compRealItem)
                NavigationManager.goToCardBagActivity(activity, mDeliveryData)
            }
            "微信认证" -> {
                topName = ""
                startActivity(Intent(activity, WxSecondActivity::class.java))
            }
            "交易查询" -> {
                mPresenter?.getOfficeBindMerchant()
            }
            "结算查询" -> {
                mPresenter?.getOfficeBindMerchant()
            }
            "商户查询" -> {
                mPresenter?.getOfficeBindMerchant()
            }
            "收款码" -> {
                mDeliveryData?.putString("BUS_CODE", "80060040")
                if (includePaymentCode) {
                    if (!isRealName()) return
                    mPresenter?.checkNeedUpdateRealAuthStat()
                } else {
                    showToast("该业务暂未开通")
                }
            }

        }

    }
    /**
     * Name of the top entry waiting on the real-name update check. onNeedUpdateRealSuccess reads
     * it and clears it once it acts.
     */
    internal var topName = ""
    /**
     * Result code 121 carries the text in the scanResult extra. Any other result except a cancel
     * is parsed by ZXing. toString turns a null into the text "null", which is why that text is
     * excluded along with "". A cancel leaves contents "" and nothing is sent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Constants.scanToPay.REQUESTCODE){
            var contents =""
            if (resultCode == 121){
                contents = data?.getStringExtra("scanResult").toString()
            }else if (resultCode != Activity.RESULT_CANCELED){
                val result = IntentIntegrator.parseActivityResult(resultCode, data)
                contents = result?.contents.toString()
            }

            Log.d("首页_扫一扫二维码信息",resultCode.toString())
            if (!TextUtils.isEmpty(contents) && contents != "null") {
                qrCodeUrl = contents
                mPresenter?.scanQrCode(qrCodeUrl)
            }
        }
    }

    /**
     * Called with the path of a picture chosen for decoding.
     */
    override fun goToProcessingPicturesCallBack(path: String) {
        Log.d("Home_扫一扫-图片回调：",path)
        parsePhoto(path)
    }


    /**
     * Decoding runs on a background thread and only starts while the fragment is attached.
     */
    private fun parsePhoto(path: String) {
        if (activity != null)
            QrCodeAsyncTask(this,path).execute(path)
    }

    /**
     * The fragment is held weakly, so a decode that finishes after the fragment is gone drops its
     * result. doInBackground decodes the path passed to the constructor, not the varargs.
     */
    class QrCodeAsyncTask(fragment: Home2Fragment, private val path: String) : AsyncTask<String, Int, String>() {
        private val mWeakReference: WeakReference<Home2Fragment>

        init {
            mWeakReference = WeakReference(fragment)
        }

        override fun doInBackground(vararg strings: String): String {
            return QRCodeParseUtils.syncDecodeQRCode(path)


        }

        override fun onPostExecute(s: String) {
            super.onPostExecute(s)
            val home1Fragment = mWeakReference.get()
            home1Fragment?.handleQrCode(s)
        }

    }
    /**
     * A null result shows the cannot-recognise toast; any other text goes to handleResult, which
     * logs it.
     */
    fun handleQrCode(s: String?) {
        if (s == null) {
            showToast("该图片无法识别二维码")
        } else {
            handleResult(s)
        }
    }

    private fun handleResult(s: String?) {
        Log.d("Home_扫一扫-识别的图片",s.toString())
    }


    override fun getLayoutRes(): Int {
        return R.layout.home_fragment_home_2
    }

    /**
     * Taps closer together than clickTime are ignored: with taps at 0, 600 and 1000 ms, the second
     * is dropped and the third is accepted. busFlag "0" opens a native business screen. busFlag
     * "1" goes native when clientType is "0" and to buttonUrl otherwise. Other flags go native,
     * or, for logged-in users, to confUrl. Both grid adapters hold HomePageMenuInfo items, which
     * the cast relies on.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime >= clickTime) {
            lastClickTime = currentTime
            val menuInfo = adapter!!.data[position] as  HomePageAppMenuInfoResponse.HomePageMenuInfo
                if (menuInfo.busFlag == "0")
                    goToBusiness(menuInfo)//跳转原生业务
                else if (menuInfo.busFlag == "1" ) {//跳转资讯 web
                    if (menuInfo.clientType =="0"){//跳转native
                        goToAndroid(menuInfo.busCode,menuInfo.menuName)
                    }else{
                        goToWeb(menuInfo.menuName,menuInfo.buttonUrl)
                    }
                } else {//跳转创客业务 web
                    if (menuInfo.clientType == "0")//跳native
                        goToAndroid(menuInfo.busCode, menuInfo.menuName)
                    else {
                        if (isTourist()) {
                            showGotoLoginDialog()
                        } else {
                            if ("穿山甲" == menuInfo.menuName) goToAndroid(menuInfo.busCode, menuInfo.menuName)
                            else {
                                // For this path marker, the encrypted mobile, source and app
                                // version are appended with "?" when confUrl has no query and with
                                // "&" when it has one. For example, a link ending in "/page" gets
                                // "?phone=…", and one ending in "/page?x=1" gets "&phone=…".
                                if (menuInfo.confUrl?.contains("/hkrt-szmf-h5") == true) {
                                    val encReservedMobile = EncryparamUtils.encryptThreeDESECB(mobile,"YOUR_3DES_KEY_PLACEHOLDER")
                                    menuInfo.confUrl += (when {
                                        menuInfo.confUrl!!.contains("?") -> "&phone=${URLEncoder.encode(encReservedMobile)}&source=android-SHT&appVersion=${AppUtils.getVersionName(activity)}"
                                        else -> "?phone=${URLEncoder.encode(encReservedMobile)}&source=android-SHT&appVersion=${AppUtils.getVersionName(activity)}"
                                    })
                                } else if (menuInfo.confUrl?.contains("/merchantVerification") == true) {//人脸拍摄流程
                                    if (!isRealName()) return
                                    goToFaceAuth()
                                    return
                                }
                                goToWeb(menuInfo.menuName, menuInfo.confUrl)
                            }
                        }
                    }
                }
        }
    }


    /**
     * Top grid with 3 columns; its taps go to onItemClick.
     */
    private fun initTopAdapter() {
        requireView().findViewById<RecyclerView>(R.id.mTopRV).layoutManager = GridLayoutManager(context!!, 3)
        homeTopAdapter = HomeTopAdapter()
        requireView().findViewById<RecyclerView>(R.id.mTopRV).adapter = homeTopAdapter
        homeTopAdapter!!.onItemClickListener = this
    }
    /**
     * Centre grid with 4 columns, also routed to onItemClick. The close icon hides the notice card
     * until the next pageMaxAccountDetailSuccess shows it again.
     */
    private fun initCenterAdapter() {
        requireView().findViewById<RecyclerView>(R.id.mCenterRV).layoutManager = GridLayoutManager(context!!, 4)
        homeMultiItem1Adapter = HomeMultiItem1Adapter()
        requireView().findViewById<RecyclerView>(R.id.mCenterRV).adapter = homeMultiItem1Adapter
        homeMultiItem1Adapter!!.onItemClickListener = this
        //首页公告关闭
        requireView().findViewById<ImageView>(R.id.mIvClose).setOnClickListener{
            requireView().findViewById<CardView>(R.id.mCdNotice).visibility = View.GONE

        }
    }
    /**
     * The adapters are built here, before any presenter callback can fill them. The invite image
     * is sized to the screen width with the bitmap's aspect ratio: a 1080 px screen and a 750×200
     * bitmap give a ratio of 1.44 and a height of 288 px.
     */
    override fun initData() {
        super.initData()
        val userInfo = SPUtils.getUserInfo()
        mobile = userInfo?.mobile
        val oemUID = SPUtils.getValue("OEM_UID")
        if (mobile == "13800000000" || oemUID == "10012106191810002379"){
            isDetection = true
        }
        initTopAdapter()
        initCenterAdapter()


        //查询商户正在执行的广告公告
        mPresenter?.pageMaxAccountDetail()
        val mInvite = requireView().findViewById<ImageView>(R.id.mInvite)
        val layoutParams = mInvite.layoutParams
        val bmp = BitmapFactory.decodeResource(resources, R.drawable.home_top_bg_immediately_invite_text_bg)
        val allWidth = DensityUtil.getScreenWidth(context).toFloat()
        val radio = allWidth / bmp.width.toFloat()
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = (radio * bmp.height.toFloat()).toInt()
        requireView().findViewById<ImageView>(R.id.mInvite).layoutParams = layoutParams
    }


    /**
     * Last code passed to goToAndroid.
     */
    private var mGroupCode: String = ""
    /**
     * The message icon and the marquee both open the notice list; the invite image opens material
     * sharing and the report view opens reporting.
     */
    override fun onMultiClick(v: View) {
        when (v.id) {
            R.id.mMessage, R.id.mMarqueeView -> NavigationManager.goToNoticeActivity(activity, mDeliveryData)
            R.id.mInvite -> NavigationManager.goToMaterialShareActivity(activity,mDeliveryData)
            R.id.mReport -> NavigationManager.goToReportActivity(activity, mDeliveryData)
        }


    }



    private var mOffset = 0
    private var mScrollY = 0
    /**
     * The title bar's alpha follows the collapse: 255 × |offset| / totalScrollRange. With a range
     * of 300 and an offset of -150, the alpha is 127. requireView throws once the view is gone,
     * and the empty catch drops that.
     */
    override fun initListener() {
        requireView().findViewById<AppBarLayout>(R.id.mABL).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                val absOffset = Math.abs(verticalOffset.toFloat())
                //利用偏移的距离和appBarLayout - 整个title 偏移的总距离得出一个百分比，以此为依据来改变透明度

                LogUtils.d("当前滑动的值", "滚动百分比totalScrollRange=" + absOffset / appBarLayout.totalScrollRange + "；滚动距离verticalOffset =" + verticalOffset)

                val titleBarBgIn = (255 * (Math.abs(verticalOffset.toFloat()) / appBarLayout.totalScrollRange)).toInt()
                try {
                    requireView().findViewById<LinearLayout>(R.id.mTopLL).setBackgroundColor(Color.argb(titleBarBgIn, 28, 108, 255))
                } catch (e: Exception) {
                }
            }
        })


        //设置刷新监听
        requireView().findViewById<SmartRefreshLayout>(R.id.mSRL).setOnMultiPurposeListener(object : SimpleMultiPurposeListener() {
            // Pull to refresh reloads the menu, and that reload sets off the status, banner and
            // notice queries again.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPresenter?.getHomePageMenuList(false)
            }
        })

        requireView().findViewById<ImageView>(R.id.mMessage).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.mInvite).setOnClickListener(this)
        requireView().findViewById<MarqueeView>(R.id.mMarqueeView).setOnClickListener(this)
        requireView().findViewById<View>(R.id.mReport).setOnClickListener(this)

        // The first load runs only with a network connection; without one, the error state is
        // shown instead.
        if (NetworkUtils.isNetworkAvailable(context)){
            mPresenter?.getHomePageMenuList(false)
        } else {
            requireView().findViewById<View>(R.id.parallax).visibility = View.GONE
            MultiStateUtils.toError(requireView().findViewById<MultiStateView>(R.id.mMSV))
        }
        //点击重试
        MultiStateUtils.setEmptyAndErrorClick(requireView().findViewById<MultiStateView>(R.id.mMSV),this)
    }


    /**
     * These queries are independent and their callbacks arrive in any order. The pop-up query is
     * skipped while a message dialog is open, so the open queue is not posted again on refresh.
     */
    private fun mPresenterGet() {
        mPresenter?.queryOnlineOfficeBankcard()//判断有无绑定卡片
        mPresenter?.getMerchantStatus(false)
        mPresenter?.payInfo()//查询有无开通付款码、收款码业务
        mPresenter?.payPasswdQuery()//密码状态接口
        mPresenter?.pageMaxAccountDetail()//初始化公告栏

        mPresenter?.getRedPointNum()//查询未领取红包数 /积分数
        if (!isExist)//如果没有在显示红包或者 积分 商户提升 等
            mPresenter?.getHomePopUpMsg()//查询有无待弹窗消息
    }

    /**
     * Code 1000022 with isRefresh set reloads merchant status and the menu. Code 22210 takes the
     * payment web view's callback JSON as the code content and runs queryUnion, which ends in
     * onQueryUnionSuccess. Each cast expects the event class that goes with its code.
     */
    override fun receiveEvent(event: BaseEvent) {
        // 刷新实名认证mAuthStatus
        if (event.code == 1000022 && (event as CashAccountEvent).isRefresh) {
            mPresenter?.getMerchantStatus(false)
            mPresenter?.getHomePageMenuList(false)
        }
        if (event.code == 22210) {
            qrCodeUrl = (event as PaymentWebViewEvent).callbackJson
            mPresenter?.queryUnion()

        }
    }

    /**
     * Stops the refresh spinner when a request fails through the base handling.
     */
    override fun exceptionHandlingLayout() {
        requireView().findViewById<SmartRefreshLayout>(R.id.mSRL).finishRefresh()
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun getChildPresent(): Home2Presenter {
        return Home2Presenter()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)!!
                .statusBarDarkFont(false)
                .init()
    }




    /**
     * The banner and both marquees run only while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        startAutoPlay()
    }

    override fun onStop() {
        super.onStop()
        stopAutoPlay()
    }

    private fun stopAutoPlay() {
        requireView().findViewById<XBanner>(R.id.mBanner)?.stopAutoPlay()
        mMV?.stopFlipping()
        mMVNotice?.stopFlipping()
    }

    private fun startAutoPlay() {
        requireView().findViewById<XBanner>(R.id.mBanner)?.startAutoPlay()
        mMV?.startFlipping()
        mMVNotice?.startFlipping()
    }

    //Banner点击详情
    private fun goToBanner(param: String?) {
        mDeliveryData?.putString("Banner_FRAGMENT_URL_PIC", param)
        mDeliveryData?.putString("Banner_FRAGMENT_URL_TITLE", "详情")
        NavigationManager.goToBannerPictureActivity(activity, mDeliveryData)//跳转图片
    }
    //各跳转
    private fun goToBusiness(menuInfo: HomePageAppMenuInfoResponse.HomePageMenuInfo) {
        if (isTourist()&& menuInfo.busCode != "8009"&& menuInfo.busCode != "8002"&& menuInfo.busCode != "8003") {
            showGotoLoginDialog()
        } else {
            when (menuInfo.busCode ) {
                "8005" ->{
                    mDeliveryData?.putString("HOME_TITLE", menuInfo.menuName)
                    NavigationManager.goToSpcgActivity(activity,mDeliveryData)
                }
                "8006" ->{
                    mDeliveryData?.putSerializable("HOME_APP_MENU_INFO_ITEM", menuInfo)
                    NavigationManager.goToAggregateActivity(activity,mDeliveryData)
                }
                "8008" ->{
                    mDeliveryData?.putString("TITLE_NAME", menuInfo.menuName)
                    NavigationManager.goToShoppingMallActivity(activity, mDeliveryData)
                }
                "8009" ->{
                    NavigationManager.goToMerServicemanageActivity(activity, mDeliveryData)
                }
                "8007" -> {//我的设备

                    NavigationManager.goToMyTerminalListActivity(activity,mDeliveryData)
                }
                "8001" ->{//Pos 业务
                    mDeliveryData?.putSerializable("HOME_APP_MENU_INFO_ITEM", menuInfo)
                    NavigationManager.goToPosSpecialAreaActivity(activity,mDeliveryData)

                }
                else ->{
                    mDeliveryData?.putSerializable("SERVICE_ITEM_INFO", menuInfo)//跳转serviceList
                    NavigationManager.goToServiceListActivity(activity,mDeliveryData)
                }
            }
        }
    }

    //跳native
    private fun goToAndroid(code: String?,menuName: String?,type:String = "0") {
        if (isTourist()) {
            showGotoLoginDialog()
        } else {
            mGroupCode = code!!
            mDeliveryData?.putString("HOME_TITLE", menuName)
            mDeliveryData?.putString("type",type)
            when (code) {
                "1"-> NavigationManager.goToHbglActivity(activity, mDeliveryData)

                "2"-> NavigationManager.goToMineRightsActivity(activity,mDeliveryData)
                "3"-> NavigationManager.goToExerciseListActivity(activity, mDeliveryData)
                "4"-> NavigationManager.goToSpcgActivity(activity, mDeliveryData)
                "5"-> {
                    // LitePal's database is opened before the report screen starts.
                    LitePal.getDatabase()// 初始化数据库
                    NavigationManager.goToReportActivity(activity,mDeliveryData)
                }
                "6"-> NavigationManager.goToMerchantListActivity(activity, mDeliveryData)
                "7"-> NavigationManager.goToMaterialShareActivity(activity,mDeliveryData)//营销素材
                "8"-> NavigationManager.goToChoiceBrandActivity(activity, mDeliveryData)

                "9001" -> NavigationManager.goToSpcgActivity(activity,mDeliveryData)
                "9002"-> NavigationManager.goToMaterialShareActivity(activity,mDeliveryData)
                "9003"-> NavigationManager.goToHbglActivity(activity,mDeliveryData)

                "9004"-> NavigationManager.goToMineRightsActivity(activity, mDeliveryData)
                "9005"-> NavigationManager.goToScoreActivity(activity, mDeliveryData)
                "9006"-> {
                    LitePal.getDatabase()// 初始化数据库
                    NavigationManager.goToReportActivity(activity, mDeliveryData)
                }
                "9007"->  NavigationManager.goToMerchantListActivity(activity, mDeliveryData)
                "9008"->  NavigationManager.goToTerminalBindingActivity(activity, mDeliveryData)
                "9009"-> NavigationManager.goToExerciseListActivity(activity, mDeliveryData)
                "9010"-> NavigationManager.goToCollegeActivity(activity,mDeliveryData)
                "9011"->  NavigationManager.goToMyRightsActivity(activity,mDeliveryData)
                "9012"->NavigationManager.goToRedEnvelopesActivity(activity,mDeliveryData)//红包列表
                "9017" -> {//商户报件
                    // POS reporting needs a verified merchant. The result arrives in onlineSuccess
                    // with bus code 80060050 already in the bundle.
                    if (!isRealName()) return
                    mDeliveryData?.putString("BUS_CODE", "80060050")
                    mPresenter?.onlinePos("80060050")
                }
                "9018" -> {//绑定商户
                    if (!isRealName()) return
                    mPresenter?.getOfficeBindMerchant()
                }


                "10"->{ //云闪付资质
                }
                "11"->  NavigationManager.goToTerminalBindingActivity(activity, mDeliveryData)//终端绑定
                "1004" -> {
                    // The shop-mall URL arrives in shopMallGetUrlSuccess, which reads HOME_TITLE
                    // back from the bundle as the page title.
                    mPresenter?.shopMallGetUrl(mobile!!)
                }
                "9014"->{//会员还款
                    mPresenter?.queryCreditCardAgentJumpUrl()
                }
                "100000"->{//更多功能
                    mDeliveryData?.putString("MERCHANT_AUTH_STATUS", mAuthStatus)
                    NavigationManager.goToMoreMenuActivity(activity, mDeliveryData)
                }
                else -> {
                }
            }
        }
    }

    //跳web
    private fun goToWeb(title: String?,url: String?){
        if (isTourist()) {
            showGotoLoginDialog()
        } else {
            mReceiverData?.putString("web_title", title)
            mReceiverData?.putString("web_url", url)
            NavigationManager.goToWebViewActivity(activity, mReceiverData)
        }
    }

    /**
     * Opens the detail screen for one notice tapped in the marquee.
     */
    private fun goToNotice(noticeInfo: QueryCltNoticeMagListResponse.NoticeMagListItemInfo) {//消息详情
        mDeliveryData?.putSerializable("NOTICE_ITEM_INFO",noticeInfo)
        NavigationManager.goToNoticeDetailActivity(activity, mDeliveryData)

    }

    private fun getAuthStatus(): String {
        return mAuthStatus
    }

    //点击需要实名弹窗接口
    private fun goToAuthRealName() {
            RealNameDialog.show(activity!!,object : RealNameDialog.PolicyListener {
                override fun goToRealName() {
                    mDeliveryData?.putString("CASH_COME_SOURCE", "HOME_FRAGMENT")
                    NavigationManager.goToRealNamePhotoActivity(activity, mDeliveryData)
                }
            })
    }

    /**
     * On confirm, the real name and certificate number are encrypted and URL-encoded, added to the
     * face-recognition URL with the token, and sent to getFaceAuthUrl. If compRealItem or either
     * field is null, no request is sent. The result arrives in getFaceAuthUrlSuccess.
     */
    private fun goToFaceAuth() {
        FaceAuth2Dialog.show(activity!!,object :FaceAuth2Dialog.PolicyListener{
            override fun goToRealName() {
                val authEncName = EncryparamUtils.encryptThreeDESECB(compRealItem?.realName ?: return,"YOUR_3DES_KEY_PLACEHOLDER")

                val encCertNo = URLEncoder.encode(EncryparamUtils.encryptThreeDESECB(compRealItem?.certNo ?: return,"YOUR_3DES_KEY_PLACEHOLDER"))
                val url = Constants.URL.FACE_RECOGNITION_URL + "idcardName=" + URLEncoder.encode(authEncName)+ "&idcardNo=" +encCertNo +"&token="+ URLEncoder.encode(getToken())
                mPresenter?.getFaceAuthUrl(false,url)
            }
        })
    }

    private fun goToSpreat(item: PageBusShopListResponse.SonMenuItemInfo) {
        mDeliveryData?.putSerializable("HOME_BUSINESS_ITEM_INFO",item)
        NavigationManager.goToSpreadActivity(activity, mDeliveryData)
    }


    /**
     * Lets other code reload the whole home page, which repeats the same chain as pull to refresh.
     */
    fun update_home_fragment_data() {
        mPresenter?.getHomePageMenuList(false)
    }

    /**
     * SimpleListener callback; it reloads the menu and everything that follows from it.
     */
    override fun onResult() {
        mPresenter?.getHomePageMenuList(false)
    }

    /**
     * When busiCode is "1", actionType picks an in-app page, the choose-bank screen, a toast, the
     * text screen or a toast with textContent. Any other busiCode is treated as a union payment:
     * it needs paymentScanCode and password status "0" to run queryUnion, and ends in
     * onQueryUnionSuccess.
     */
    override fun scanQrCodeSuccess(it: ScanQrCodeResponse.ScanQrCodeInfo) {
        if (it.busiCode == "1") {//初步校验通过
            when (it.actionType) {
                "0" -> {//应用内H5
                    goToWeb("", it.qrCodeLink)
                }
                "1" -> {//成功页面
                    mDeliveryData?.putSerializable("OrderDetail", it.scanQrCodeResDate)
                    NavigationManager.goToChooseBankActivity(activity!!, mDeliveryData)
                }
                "2" -> {//弹框提示
                    showToast(it.msg)
                }
                "3" -> {//文本
                    mDeliveryData?.putString("ScannResult", it.qrCodeLink)
                    NavigationManager.goToScanTextActivity(activity, mDeliveryData)
                }
                "4" -> {
                    showToast(it.textContent)
                }
            }
        } else {
            if (paymentScanCode) {
                when (mPayPasswdStatus) {
                    "0" -> mPresenter?.queryUnion()
                    "1" -> {
                        mDeliveryData?.putString("codeType", "13")
                        NavigationManager.goToModifyPasswordVerifyCodeActivity(activity, mDeliveryData)
                    }
                    "2" -> showToast("密码冻结")
                    "3" -> showToast("密码异常")
                }
            } else {
                showToast("该业务暂未开通")
            }
        }
    }

    override fun scanQrCodeFail(msg: String?) {
        showToast(msg)
    }

    /**
     * The page title is the HOME_TITLE that goToAndroid put in the bundle before requesting this
     * URL.
     */
    override fun shopMallGetUrlSuccess(it: ShopMallGetUrlResponse.ShopMallGetUrlInfo) {
        goToWeb(mDeliveryData?.getString("HOME_TITLE"), it.shopMallUrl)
    }

    override fun shopMallGetUrlFail(msg: String?) {
        showToast(msg)
    }

    override fun bannerMouldSuccess2(it: BannerMouldResponse2.BannerMouldInfo) {
    }
}
