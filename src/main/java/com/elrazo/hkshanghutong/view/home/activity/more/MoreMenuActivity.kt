/*
 * Shows the app's full menu in two sections and sends each tapped entry to a screen, a web page or
 * a server query. Loading starts in initView, which asks the presenter for the merchant status,
 * and in initListener, which asks for the menu list. The contract callbacks then fill the adapter
 * and store the status and the company real-name record. Those two values gate the online-POS and
 * face-verification entries: isRealName blocks them while the status is "0", and the face flow
 * reads compRealItem to build its callback URL. An event with code 1000099 reloads both the status
 * and the menu.
 */
package com.elrazo.hkshanghutong.view.home.activity.more

import android.Manifest
import androidx.recyclerview.widget.LinearLayoutManager
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.dialog.FaceAuth2Dialog
import com.elrazo.hkshanghutong.dialog.RealNameDialog
import com.elrazo.hkshanghutong.listener.OnClickItemViewClickListener
import com.elrazo.hkshanghutong.model.data.home.CreditCardAgentUrlResponse
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse
import com.elrazo.hkshanghutong.model.data.home.HomePageDynamicResponse
import com.elrazo.hkshanghutong.model.data.home.home.FaceAuthUrlResponse
import com.elrazo.hkshanghutong.model.data.home.home.MerchantStatusResponse
import com.elrazo.hkshanghutong.model.data.payment.aggregate.OnLinePosResponse
import com.elrazo.hkshanghutong.model.data.report.individualMerchants.CompanyAccountRealNameResponse
import com.elrazo.hkshanghutong.model.event.BaseEvent
import com.elrazo.hkshanghutong.utils.Constants
import com.elrazo.hkshanghutong.utils.EncryparamUtils
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.view.home.adapter.MoreMenuDynamicAdapter
import com.elrazo.hkshanghutong.widgets.CommonDialogFragment
import com.tbruyelle.rxpermissions2.RxPermissions
import java.net.URLEncoder
import java.util.ArrayList
import kotlinx.android.synthetic.main.home_activity_more_menu.*
import org.litepal.LitePal

/**
 * Serves both as the presenter's view and as the adapter's click listener, so taps come back
 * through goToAndroid, goToBusiness and goToWeb.
 */
class MoreMenuActivity : BackBaseActivity<MoreMenuContract.View, MoreMenuPresenter>(), MoreMenuContract.View, OnClickItemViewClickListener {
    private var dynamicAdapter: MoreMenuDynamicAdapter? = null
    /**
     * The same list instance is cleared and refilled on every load, so the adapter always receives
     * this object with exactly two sections.
     */
    private val dynamicList: ArrayList<HomePageDynamicResponse.DynamicInfo> = arrayListOf()
    private val dynamicMenuList: ArrayList<HomePageAppMenuInfoResponse.HomePageMenuInfo> = arrayListOf()
    private val dynamicBusinessList: ArrayList<HomePageAppMenuInfoResponse.HomePageMenuInfo> = arrayListOf()
    /**
     * Stays empty until getMerchantStatusSuccess runs. While it is empty, isRealName lets gated
     * entries through, because only "0" blocks them.
     */
    private var mAuthStatus: String = ""
    /**
     * Filled by onCompanyAccountRealNameSuccess. While it is null, confirming the face dialog does
     * nothing.
     */
    private var compRealItem: CompanyAccountRealNameResponse.CompanyAccountRealNameItem? = null

    override fun getHomePageMenuListSuccess(appInfo: HomePageAppMenuInfoResponse.HomePageAppMenuInfo) {
        // The !! throws if apps is null. An empty list switches the page to its empty state and
        // leaves the old sections in place.
        if (appInfo.apps!!.isNotEmpty()) {
            MultiStateUtils.toContent(mMSV)
            dynamicMenuList.clear()
            dynamicBusinessList.clear()
            dynamicList.clear()
            // Splits items by busFlag: "0" goes to the 特色 section and any other value, including
            // null, goes to 功能. For example, flags "0","1","0" give two 特色 items and one 功能 item.
            for (index in 0 until appInfo.apps.size) {
                if (appInfo.apps[index].busFlag == "0") {
                    dynamicBusinessList.add(appInfo.apps[index])
                } else {
                    dynamicMenuList.add(appInfo.apps[index])
                }
            }
            val dynamicInfo = HomePageDynamicResponse.DynamicInfo("功能", dynamicMenuList)
            val businessInfo = HomePageDynamicResponse.DynamicInfo("特色", dynamicBusinessList)
            // The business section is added first, so it is shown above the function section.
            dynamicList.add(businessInfo)
            dynamicList.add(dynamicInfo)
            // Relies on initAdapter having already run from initData; otherwise the !! throws.
            dynamicAdapter!!.setNewData(dynamicList)

        } else {
            MultiStateUtils.toEmpty(mMSV)
        }
    }

    override fun getHomePageMenuListFail(msg: String?) {
        showToast(msg)
    }

    override fun getChildPresent(): MoreMenuPresenter {
        return MoreMenuPresenter()
    }

    override fun getLayoutID(): Int = R.layout.home_activity_more_menu

    override fun initData() {
        super.initData()
        initAdapter()
    }

    override fun initView() {
        super.initView()
        setActionBarCommonTitle(mReceiverData?.getString("HOME_TITLE"))
        // Fetches the merchant status so that mAuthStatus can gate the online-POS and
        // face-verification entries.
        mPresenter?.getMerchantStatus(true)
    }

    override fun initListener() {
        super.initListener()
        // The whole menu arrives in one response, so refresh and paging are switched off.
        // Reloading happens only through receiveEvent.
        mRV.setRefreshEnabled(false)
        mRV.setLoadMoreEnabled(false)
        mPresenter?.getHomePageMenuList()
    }

    private fun initAdapter() {
        mRV.setLayoutManager(LinearLayoutManager(this))
        dynamicAdapter = MoreMenuDynamicAdapter()
        mRV.setIAdapter(dynamicAdapter)
        dynamicAdapter!!.setOnClickItemViewClickListener(this)
    }

    override fun goToAndroid(groupCode: String?, menuName: String?) {
        // mDeliveryData is shared across taps, so keys stored by earlier taps stay in it. Every
        // target here receives menuName as HOME_TITLE.
        mDeliveryData?.putString("HOME_TITLE", menuName)
        // Short codes and the 9001-series codes often lead to the same screens. "9017" and "9014"
        // call the presenter instead of navigating, and any unknown code shows a toast.
        when (groupCode) {
            "1" -> NavigationManager.goToHbglActivity(this, mDeliveryData)//红包管理
            "2" -> NavigationManager.goToMineRightsActivity(this, mDeliveryData)//我的权益
            "3" -> NavigationManager.goToExerciseListActivity(this, mDeliveryData)//习题测试
            "4" -> NavigationManager.goToSpcgActivity(this, mDeliveryData)//商品采购
            "5" -> { //商户报备
                // Opens or creates the LitePal database before the report screen is launched.
                LitePal.getDatabase()
                NavigationManager.goToReportActivity(this, mDeliveryData)
            }
            "6" -> NavigationManager.goToMerchantListActivity(this, mDeliveryData)//商户进件
            "7" -> NavigationManager.goToYqhbActivity(this, mDeliveryData)//邀请好友
            "8" -> NavigationManager.goToChoiceBrandActivity(this, mDeliveryData)//选品牌
            "9001" -> NavigationManager.goToSpcgActivity(this, mDeliveryData)//商品采购
            "9002" -> NavigationManager.goToYqhbActivity(this, mDeliveryData)//邀请好友
            "9003" -> NavigationManager.goToHbglActivity(this, mDeliveryData)//红包管理
            "9004" -> NavigationManager.goToMineRightsActivity(this, mDeliveryData)//我的权益
            "9005" -> NavigationManager.goToScoreActivity(this, mDeliveryData)//积分
            "9006" -> { //商户报备
                LitePal.getDatabase()
                NavigationManager.goToReportActivity(this, mDeliveryData)
            }
            "9007" -> NavigationManager.goToMerchantListActivity(this, mDeliveryData)//商户进件
            "9008" -> NavigationManager.goToTerminalBindingActivity(this, mDeliveryData)//终端绑定
            "9009" -> NavigationManager.goToExerciseListActivity(this, mDeliveryData)//习题测试
            "9010" -> NavigationManager.goToCollegeActivity(this, mDeliveryData)//威蜜学院
            "9011" -> NavigationManager.goToMyRightsActivity(this, mDeliveryData)//我的权益H5
            "9012" -> NavigationManager.goToRedEnvelopesActivity(this, mDeliveryData)//我的红包
            "100000" -> NavigationManager.goToMoreMenuActivity(this, mDeliveryData)//更多
            "9017" -> { //在线开通pos
                // Shows the real-name dialog and leaves goToAndroid when the merchant status is
                // still "0".
                if (!isRealName()) {
                    return
                }
                mDeliveryData?.putString("BUS_CODE", "80060050") //在线开通pos
                // The reply arrives at onlineSuccess or onLineFail.
                mPresenter?.onlinePos("80060050")

            }
            "9014" -> mPresenter?.queryCreditCardAgentJumpUrl()
            "11" -> NavigationManager.goToTerminalBindingActivity(this, mDeliveryData)//终端绑定
            else -> showToast("敬请期待")
        }
    }

    override fun queryCreditCardAgentJumpUrlSuccess(creditInfo: CreditCardAgentUrlResponse.CreditCardAgentUrlInfo?) {
        // Puts the URL into the received bundle, not mDeliveryData, and sends it to the web view
        // with an empty title.
        mReceiverData?.putString("web_title", "")
        mReceiverData?.putString("web_url", creditInfo?.jumpUrl)
        NavigationManager.goToWebViewActivity(this, mReceiverData)
    }

    override fun queryCreditCardAgentJumpUrlFail(msg: String?) {
        showToast(msg)
    }

    override fun goToBusiness(menuInfo: HomePageAppMenuInfoResponse.HomePageMenuInfo) {
        // The whole menu item is serialized into the bundle, so every business target can read it.
        mDeliveryData?.putSerializable("HOME_APP_MENU_INFO_ITEM", menuInfo)
        when (menuInfo.busCode) {
            "8001" -> { //pos专区
                NavigationManager.goToPosSpecialAreaActivity(this, mDeliveryData)
            }
            "8005" -> {
                mDeliveryData?.putString("HOME_TITLE", menuInfo.menuName)
                NavigationManager.goToSpcgActivity(this, mDeliveryData)
            }
            "8006" -> {
                // Forwards the auth status from the bundle that started this activity, not
                // mAuthStatus.
                mDeliveryData?.putString("MERCHANT_AUTH_STATUS", mReceiverData?.getString("MERCHANT_AUTH_STATUS"))
                NavigationManager.goToAggregateActivity(this, mDeliveryData)
            }
            "8007" -> { //跳我的终端
                NavigationManager.goToMyTerminalListActivity(this, mDeliveryData)
            }
            "8008" -> {
                mDeliveryData?.putString("TITLE_NAME", menuInfo.menuName)
                NavigationManager.goToShoppingMallActivity(this, mDeliveryData)
            }
            "8009" -> {
                NavigationManager.goToMerServicemanageActivity(this, mDeliveryData)
            }
            else -> {
                // Any other busCode, including null, opens the online card application screen.
                NavigationManager.goToOnlineApplicationCardActivity(this, mDeliveryData)
            }
        }
    }

    override fun goToWeb(name: String?, funUrl: String?) {
        // Only URLs containing "/merchantVerification" do anything. Every other web entry is
        // ignored here.
        if (funUrl != null && funUrl.contains("/merchantVerification")) { //进入人脸识别
            if (!isRealName()) {
                return
            }
            goToFaceAuth()
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun receiveEvent(event: BaseEvent) {
        // Reloads both the status and the menu. The false flag differs from the true flag used at
        // startup.
        if (event.code == 1000099) {
            mPresenter?.getMerchantStatus(false)
            mPresenter?.getHomePageMenuList()
        }
    }

    //去补充资料认证个人或者个体
    private fun goToAuthRealName() {
        // Confirming the dialog opens the real-name photo screen, with the source tagged
        // "MORE_MENU".
        RealNameDialog.show(this, object : RealNameDialog.PolicyListener {
            override fun goToRealName() {
                mDeliveryData?.putString("CASH_COME_SOURCE", "MORE_MENU") //其他入口
                NavigationManager.goToRealNamePhotoActivity(this@MoreMenuActivity, mDeliveryData)
            }
        })
    }

    //进入人脸识别
    private fun goToFaceAuth() {
        FaceAuth2Dialog.show(this, object : FaceAuth2Dialog.PolicyListener {
            override fun goToRealName() {
                // These elvis returns leave only the listener when the name or certificate number
                // is missing.
                val realName = compRealItem?.realName ?: return
                val certNo = compRealItem?.certNo ?: return
                // The name and the certificate number are each 3DES-ECB encrypted and then
                // URL-encoded. encodePwd carries the certificate number and encodePwdName carries
                // the name, matching idcardNo and idcardName in the query.
                val encryptPwd: String? = EncryparamUtils.encryptThreeDESECB(realName, "YOUR_3DES_KEY")
                val encryptPwdID: String? = EncryparamUtils.encryptThreeDESECB(certNo, "YOUR_3DES_KEY")
                val encodePwd: String? = URLEncoder.encode(encryptPwdID)//idcardNo
                val encodePwdName: String? = URLEncoder.encode(encryptPwd)//idcardName
                // URL-encoding keeps the encrypted values and the token from breaking the query
                // string appended to FACE_RECOGNITION_URL.
                val encodeToken = URLEncoder.encode(this@MoreMenuActivity.getToken())
                val webUrl = Constants.URL.FACE_RECOGNITION_URL + "idcardName=$encodePwdName&idcardNo=$encodePwd&token=${encodeToken}"
                // The built URL is sent as the callback. The page to open comes back in
                // getFaceAuthUrlSuccess.
                mPresenter?.getFaceAuthUrl(milliSecond = false, callBackUrl = webUrl)
            }
        })
    }

    //判断是否实名
    private fun isRealName(): Boolean {
        // Only exactly "0" counts as not verified. Any other value, including the initial empty
        // string, returns true.
        if (mAuthStatus == "0") { //初始化
            goToAuthRealName()//去补充资料
            return false
        }
        return true
    }

    override fun onlineSuccess(info: OnLinePosResponse.OnLinePosInfo) {
        // reportStatus "0" opens the mobile POS screen, "4" asks to supply images, "1" reports a
        // pending review, "2" starts onboarding and "3" shows the failure message. Any other value
        // does nothing.
        if (info.reportStatus == "0") {
            mDeliveryData?.putString("AUTH_STATUS", mAuthStatus)
            NavigationManager.goToMobilePosActivity(this, mDeliveryData)
        } else if (info.reportStatus == "4") {
            val dialog = CommonDialogFragment.CommonDialogBuilder()
                    .setMessage("您需要补充相应的图片资质信息,确定跳转到补充资质信息界面！")
                    .setTitle("温馨提示")
                    .setCancelBtn()
                    .setConfirmBtn { //选中
                        // On confirm, goes to the same screen that onboarding uses for auth status
                        // "2".
                        NavigationManager.goToSmall1AccessActivity(this, mDeliveryData)
                    }
                    .isAutoDismiss(true)
                    .build()
            dialog.show(getSupportFragmentManager(), "test");
        } else if (info.reportStatus == "1") { //正审核中
            val dialog = CommonDialogFragment.CommonDialogBuilder()
                    .setMessage("商户报件审核处理中,请静候报件审核通过后，方可做交易!")
                    .setTitle("温馨提示")
                    .setCancelBtn()
                    .setConfirmBtn { //选中
                    }
                    .isAutoDismiss(true)
                    .build()
            dialog.show(getSupportFragmentManager(), "test");
        } else if (info.reportStatus == "2") {
            // Passes the stored company record, the source tag, the POS flag and the business code
            // to the onboarding screen.
            mDeliveryData?.putSerializable("REAL_NAME_INFO", compRealItem)
            mDeliveryData?.putString("CASH_COME_SOURCE", "AGGREGATE_FRAGMENT")
            mDeliveryData?.putBoolean("POS", true)
            mDeliveryData?.putString("BUS_CODE", "80060050")//在线开通pos
            // Auth status "1" to "4" picks the onboarding screen. Any other value, including "0",
            // opens nothing.
            when (mAuthStatus) { //进入对应的入驻
                "1" -> {
                    NavigationManager.goToMerchantAccessActivity(this, mDeliveryData)
                }
                "2" -> {
                    NavigationManager.goToSmall1AccessActivity(this, mDeliveryData)
                }
                "3" -> {
                    NavigationManager.goTocompanyAccessActivity(this, mDeliveryData)
                }
                "4" -> {
                    NavigationManager.goToCorporationAccessActivity(this, mDeliveryData)
                }
            }
        } else if (info.reportStatus == "3") {
            showToast("开通失败:" + info.msg)
        }
    }

    override fun onLineFail(msg: String?) {
        showToast(msg)
    }

    override fun getMerchantStatusSuccess(statusInfo: MerchantStatusResponse.MerchantStatusInfo) {
        // A null status keeps the previous value, so a partial reply does not reset it.
        mAuthStatus = statusInfo.status ?: mAuthStatus
        // The company real-name record is requested only when the status is not "0", so
        // compRealItem stays null for "0" merchants.
        if (mAuthStatus != "0") { //初始化
            mPresenter?.getMerchantInfo()
        }
    }

    override fun getMerchantStatusFail(msg: String?) {

    }

    override fun onCompanyAccountRealNameSuccess(item: CompanyAccountRealNameResponse.CompanyAccountRealNameItem) {
        compRealItem = item
    }

    override fun onCompanyAccountRealNameFail(msg: String?) {
        showToast(msg)
    }

    override fun getFaceAuthUrlSuccess(faceAuthInfo: FaceAuthUrlResponse.FaceAuthUrlInfo) {
        // Title and URL are stored before the permission prompt, so the web view finds them once
        // access is granted.
        mDeliveryData?.putString("web_title", "商户注销")
        mDeliveryData?.putString("web_url", faceAuthInfo.data)
        // request emits a single boolean that is true only when all four permissions are granted.
        // A partial grant shows the toast.
        RxPermissions(this)
                .request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .subscribe { aBoolean ->
                    if (aBoolean) {
                        NavigationManager.goToWeiMiWebViewActivity(this@MoreMenuActivity, mDeliveryData)
                    } else {
                        showToast("请授予相关权限")
                    }
                }

    }

    override fun getFaceAuthUrlFail(msg: String?) {
        showToast(msg)
    }
}
