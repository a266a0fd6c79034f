/*
 * Shows a business page with a banner carousel and hot-pushed business items for the menu entry it
 * was opened with, plus the user's own and team order counts for that entry's business code. Data
 * flows from initData through the presenter. The banner result appends a type-1 entry to multiList
 * and then requests the hot-push list, whose first page appends a type-2 entry; later load-more
 * pages (mLoadType 3) add into that second entry instead. Adapter taps come back through the
 * listener interfaces and are routed to other screens via NavigationManager. Business code 9000
 * starts a storage-permission request, and its result opens a dialog that shares mBusShareUrl to
 * WeChat.
 */
package com.elrazo.hkshanghutong.view.home.activity.more.onlineApplicationCard

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.GridLayoutManager

import com.aspsine.irecyclerview.IRecyclerView
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.PermissionsActivity
import com.elrazo.hkshanghutong.model.data.home.BannerInfoUrl
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse.BannerInfo
import com.elrazo.hkshanghutong.model.data.home.BannerMouldResponse.BannerMouldInfo
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse.HomePageMenuInfo
import com.elrazo.hkshanghutong.model.data.home.onlineAppliCard.onlineApplicationCardMultiItemEntity
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse.SonMenuInfo
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse.SonMenuItemInfo
import com.elrazo.hkshanghutong.model.data.home.share.ShareResponse.ShareInfo
import com.elrazo.hkshanghutong.model.data.statistical.BusOrderStatisticsListResponse.BusOrderStatisticsInfo
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.share.Util
import com.elrazo.hkshanghutong.view.home.adapter.WxShareAdapter
import com.elrazo.hkshanghutong.view.home.adapter.onlineApliCardAdapter.OnlineApplicationCardAdapter
import com.elrazo.hkshanghutong.view.home.listener.OnClickGoTOBestListener
import com.elrazo.hkshanghutong.view.home.listener.OnDynamicBannerListener
import com.elrazo.hkshanghutong.view.home.listener.OnDynamicMenuItemClickClickListener
import com.elrazo.hkshanghutong.view.home.listener.OnSpreatItemListener
import com.elrazo.hkshanghutong.widgets.CustomLinearLayoutManager
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import com.stx.xhb.xbanner.XBanner
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.android.synthetic.main.home_activity_online_application_card.*

import org.litepal.LitePal

import per.goweii.actionbarex.common.OnActionBarChildClickListener

/**
 * Implements the view contract so the presenter can read busCode, confFlag and mLoadType and
 * deliver results; the other interfaces receive adapter taps and the list's load-more event.
 */
class OnlineApplicationCardActivity : PermissionsActivity<OnlineApplicationCardContract.View, OnlineApplicationCardPresenter>(), OnlineApplicationCardContract.View, OnDynamicBannerListener, OnClickGoTOBestListener, OnSpreatItemListener, OnDynamicMenuItemClickClickListener, OnLoadMoreListener {

    /**
     * Activity中Presenter的实例
     */
    override fun getChildPresent() = OnlineApplicationCardPresenter()

    override fun getLayoutID() = R.layout.home_activity_online_application_card

    /**
     * Read from the launching bundle in initView; its uid keys every hot-push request and its
     * busCode picks the page mode.
     */
    private var menuInfo: HomePageMenuInfo? = null

    private var onlineAppliCardAdapter: OnlineApplicationCardAdapter? = null

    /**
     * Footer of mRV1, cast in initListener; it shows THE_END when loading is disabled and is GONE
     * while load-more stays enabled.
     */
    private var loadMoreFooterView: LoadMoreFooterView? = null

    /**
     * 轮播 图
     */
    private var mBanner: XBanner? = null

    /**
     * 热推业务类型
     */
    private var isBest = "1"

    private var mBusUid: String? = null

    /**
     * Rebuilt on each banner result and never left empty, so the carousel row always has at least
     * one item.
     */
    private val bannerList = ArrayList<BannerInfoUrl>()

    /**
     * Backing list handed to the adapter; once both first results arrive, index 0 holds the banner
     * entry and index 1 the hot-push entry.
     */
    private val multiList = ArrayList<onlineApplicationCardMultiItemEntity>()

    /**
     * Hot-push items whose isBest is "1"; cleared when a banner result arrives and filled by the
     * first hot-push page.
     */
    private val bestMenuList = ArrayList<SonMenuItemInfo>()

    private val popularMenuList = ArrayList<SonMenuItemInfo>()

    /**
     * Copied from menuInfo in initView; "8003" switches the page to loan mode, and any other
     * value, including null, gives card mode.
     */
    private var busCode: String? = ""

    /**
     * Created and registered in initData; sendWebPageUrl dereferences it with !!, so sharing
     * relies on registerToWx having run first.
     */
    var mWxApi: IWXAPI? = null

    /**
     * Set in initView to "4" in loan mode or "2" in card mode, and returned by getConfFlag.
     */
    private var confFlag = ""

    /**
     * Starts at 1 for the first page and becomes 3 once onLoadMore fires; pageBusShopListSuccess
     * branches on this value.
     */
    private var mLoadType = 1

    /**
     * Records which action requested permissions so requestPermissionsResult can act on it; only
     * "1" (share) is handled.
     */
    private var type = "0"

    /**
     * Updated only when a hot-push result carries a non-empty share URL, so a later empty value
     * keeps the earlier one.
     */
    private var mBusShareUrl: String? = ""

    /**
     * WeChat scene chosen in the share dialog; it is overwritten on every tap before the send.
     */
    private var mTargetScene = 1

    /**
     * Edge length in pixels of the square thumbnail attached to the shared page.
     */
    private val THUMB_SIZE = 150

    /**
     * Storage permissions requested before sharing; manifestDesc gives a single explanation
     * covering both.
     */
    private val manifestList = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    )

    private val manifestDesc = arrayOf(
            "申请读写设备目录的权限"
    )

    /**
     * 开始轮播
     */
    override fun onStart() {
        // The banner may still be null here if the adapter has not called setBannerView yet; the
        // ?. call then does nothing.
        super.onStart()
        startAutoPlay()
    }

    /**
     * 页面不可见时，停止轮播
     */
    override fun onStop() {
        super.onStop()
        stopAutoPlay()
    }

    /**
     * 停止 轮播
     */
    private fun stopAutoPlay() {
        mBanner?.stopAutoPlay()
    }

    private fun startAutoPlay() {
        mBanner?.startAutoPlay()
    }

    override fun initView() {
        super.initView()

        // The launching bundle must carry this serializable entry; the non-null cast throws if it
        // is absent or null.
        menuInfo = mReceiverData?.getSerializable("HOME_APP_MENU_INFO_ITEM") as HomePageMenuInfo

        Log.d("${menuInfo?.menuName} :", menuInfo?.busCode.toString())

        busCode = menuInfo?.busCode

        // Sets the default title and order-entry text for each mode; a non-blank menuName then
        // replaces the title below.
        if (busCode == "8003"){
            mABC.getRightTextView().text = "贷款订单"
            mABC.getTitleTextView().text = "信用贷款"
            confFlag = "4"
        }else{
            //页面右上角入口
            mABC.getRightTextView().text = "办卡订单"
            mABC.getTitleTextView().text = "网申办卡"
            confFlag = "2"
        }

        // Any exception while applying the menu name is swallowed, which leaves the default title
        // from the branch above.
        try {
            menuInfo?.menuName?.let {
                if (it.isNotBlank()){
                    mABC.getTitleTextView().text = menuInfo?.menuName
                }
            }
        }catch (e:Exception){

        }

        // The order entry is shown in both modes.
        mABC.getRightTextView().visibility = View.VISIBLE

    }

    override fun initListener() {
        super.initListener()
        // The footer is fetched here so that pageBusShopListSuccess can later update its status.
        loadMoreFooterView = mRV1.loadMoreFooterView as LoadMoreFooterView
        mRV1.setOnLoadMoreListener(this)
        // Opens the order statistics list for this business code, with query and search type "0"
        // and an empty detail name.
        mABC.getRightTextView().setOnClickListener {

            // Only "8003" gets the loan-order title; every other code, including the default card
            // page, gets the card-order title.
            if (busCode != "8003"){
                mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_TITLE","办卡订单")
            }else{
                mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_TITLE","贷款订单")
            }

            mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_QUERY_TYPE","0")
            mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_SEARCH_TYPE","0")
            mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_BUS_CODE",busCode)
            mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_DETAIL_NAME","")
            NavigationManager.goToRiseDetailStatusActivity(this@OnlineApplicationCardActivity, mDeliveryData)

        }

        mABC.setOnLeftIconClickListener(object : OnActionBarChildClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
    }

    override fun onMultiClick(v: View) {
        super.onMultiClick(v)
        when (v.id) {
        }
    }

    override fun initData() {
        super.initData()
        // 数据统计
        mPresenter?.allStatistics(false)
        // The adapter must be attached before the banner request below, because bannerMouldSuccess
        // appends to multiList and notifies the adapter.
        initAdapter()
        //获取 轮播图
        mPresenter?.bannerMould(false)
        // Registration runs at start-up so the share flow finds mWxApi ready.
        registerToWx()
    }

    private fun initAdapter() {
        mRV1.layoutManager = CustomLinearLayoutManager(this)
        onlineAppliCardAdapter = OnlineApplicationCardAdapter(multiList)
        mRV1.iAdapter = onlineAppliCardAdapter
        // Adapter taps come back through this activity's listener implementations.
        onlineAppliCardAdapter!!.setOnDynamicBannerListener(this)
        onlineAppliCardAdapter!!.setOnClickGoTOBestListener(this)
        onlineAppliCardAdapter!!.setOnSpreatItemListener(this)
    }

    override fun getBusCode(): String {
        // A null busCode becomes the text "null" here.
        return busCode.toString()
    }

    /**
     * 数据统计
     */
    override fun allStatisticsSuccess(it: BusOrderStatisticsInfo) {
        // Only entries whose busInfo busCode matches this page update the counts. With several
        // matches the last one wins, and with none the views keep their current text. A label is
        // built as key plus unit, so myOrderKey "X" with unitName "Y" shows "X(Y)". A null or
        // empty resultList shows 0 and 0.
        if (it.resultList?.isNotEmpty() == true){
            for (s in it.resultList!!){
                if (s.busInfo?.get("busCode") == busCode){
                    mMyRecommendNumb.text = s.mySelfOrder
                    mGropRecommendNumb.text = s.sonOrder
                    mMyRecommendTV.text = "${s.busInfo?.get("myOrderKey")}(${s.busInfo?.get("unitName")})"
                    mGropRecommendTV.text = "${s.busInfo?.get("teamOrderKey")}(${s.busInfo?.get("unitName")})"
                }
            }
        }else{
            mMyRecommendNumb.text = "0"
            mGropRecommendNumb.text = "0"
        }
    }

    override fun allStatisticsFail(msg: String?) {
        showToast(msg)
    }

    override fun showEmpty() {
    }

    /**
     * 热推
     */
    override fun pageBusShopListSuccess(it: SonMenuInfo,isJYSLShow: Boolean) {

        it.busShopInfoVOList.isEmpty()

        // The share URL from the response replaces mBusShareUrl only when it is non-empty.
        val busShareUrl = it.busShareUrl

        if (busShareUrl?.isNotEmpty() == true){
            mBusShareUrl = it.busShareUrl
        }

        // When isJYSLShow is true, further loading is disabled and the end footer is shown; when
        // false, load-more stays enabled and the footer is hidden.
        if (isJYSLShow){
            mRV1.setLoadMoreEnabled(false)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
        }else{
            mRV1.setLoadMoreEnabled(true)
            loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
        }

        // The first page (mLoadType 1) collects best items into bestMenuList and appends a new
        // type-2 entry. Load-more pages (3) add to the existing entry instead.
        if (mLoadType != 3){

            for (i in it.busShopInfoVOList.indices) {

                // Only items flagged "1" are kept; all others are dropped.
                if (it.busShopInfoVOList[i].isBest == "1") {
                    bestMenuList.add(it.busShopInfoVOList[i])
                }

            }

            val onlineApplicationCardMultiItemEntity = onlineApplicationCardMultiItemEntity()
            onlineApplicationCardMultiItemEntity.itemTpe = 2
            onlineApplicationCardMultiItemEntity.bestMenuItemInfoList = bestMenuList
            multiList.add(onlineApplicationCardMultiItemEntity)
            onlineAppliCardAdapter?.notifyDataSetChanged()

        }else{
            for (i in it.busShopInfoVOList.indices) {

                if (it.busShopInfoVOList[i].isBest == "1") {
                    // Index 1 is the type-2 entry added after the banner entry at index 0, and the
                    // size check skips appending while it is missing. For example, with two
                    // entries, size 2 > 1, so the item goes into data[1].
                    if (onlineAppliCardAdapter?.data?.size!! > 1){
                        onlineAppliCardAdapter?.data?.get(1)?.bestMenuItemInfoList?.add(it.busShopInfoVOList[i])
                    }
                }

            }
            onlineAppliCardAdapter?.notifyDataSetChanged()
        }

    }

    override fun pageBusShopListFail(msg: String?) {
        showToast(msg)
    }

    /**
     * 专属业务轮播图
     */
    override fun bannerMouldSuccess(it: BannerMouldInfo) {
        // The banner list is rebuilt from scratch. A response with no banners yields one entry
        // built from empty strings, so the carousel row still exists.
        bannerList.clear()
        if (it.bannerList.isNotEmpty()) {
            for (i in it.bannerList.indices) {
                bannerList.add(BannerInfoUrl(it.bannerList[i]))
            }
        }else{
            bannerList.add(BannerInfoUrl(BannerInfo("", "","","","","")))
        }
        // bestMenuList is emptied before the banner entry is created. multiList itself is not
        // cleared, so each banner result appends another entry.
        bestMenuList.clear()
        val onlineApplicationCardMultiItemEntity = onlineApplicationCardMultiItemEntity()
        onlineApplicationCardMultiItemEntity.itemTpe = 1
        onlineApplicationCardMultiItemEntity.dynamicBannerInfo = bannerList
        onlineApplicationCardMultiItemEntity.bestMenuItemInfoList = bestMenuList
        multiList.add(onlineApplicationCardMultiItemEntity)
        onlineAppliCardAdapter?.notifyDataSetChanged()
        // The hot-push request is chained after the banner entry is added, which keeps the banner
        // at index 0 and the hot-push entry at index 1.
        mPresenter?.pageIsBestList(false, menuInfo?.uid, isBest)
    }

    override fun bannerMouldFail(msg: String?) {
        showToast(msg)
    }

    /**
     * 跳转至原生页面
     * @param code
     * @param menuName
     */
    override fun goToAndroid(code: String?, menuName: String?) {
        // The title is stored before routing; a code without a branch leaves the bundle changed
        // but opens nothing.
        mDeliveryData?.putString("HOME_TITLE",menuName)
        // Several single-digit codes and their 90xx counterparts open the same screen, for example
        // 1 and 9003, or 11 and 9008.
        when (code) {
            "1" -> {
                NavigationManager.goToHbglActivity(this, mDeliveryData)
            }

            "2" -> {
                NavigationManager.goToMineRightsActivity(this, mDeliveryData)
            }

            "3" -> {
                NavigationManager.goToExerciseListActivity(this, mDeliveryData)
            }

            "4" -> {
                NavigationManager.goToSpcgActivity(this, mDeliveryData)
            }

            "5" -> {
                // In both report branches (5 and 9006), the LitePal database is opened before the
                // report screen starts.
                LitePal.getDatabase()
                NavigationManager.goToReportActivity(this, mDeliveryData)
            }

            "6" -> {
                NavigationManager.goToMerchantListActivity(this, mDeliveryData)
            }

            "7" -> {
                NavigationManager.goToYqhbActivity(this, mDeliveryData)
            }

            "8" -> {
                NavigationManager.goToChoiceBrandActivity(this, mDeliveryData)
            }

            "9001" -> {
                NavigationManager.goToSpcgActivity(this, mDeliveryData)
            }

            "9002" -> {
                NavigationManager.goToYqhbActivity(this, mDeliveryData)
            }

            "9003" -> {
                NavigationManager.goToHbglActivity(this, mDeliveryData)
            }

            "9004" -> {
                NavigationManager.goToMineRightsActivity(this, mDeliveryData)
            }

            "9005" -> {
                NavigationManager.goToScoreActivity(this, mDeliveryData)
            }

            "9006" -> {
                LitePal.getDatabase()
                NavigationManager.goToReportActivity(this, mDeliveryData)
            }

            "9007" -> {
                NavigationManager.goToMerchantListActivity(this, mDeliveryData)
            }

            "9008" -> {
                NavigationManager.goToTerminalBindingActivity(this, mDeliveryData)
            }

            "9009" -> {
                NavigationManager.goToExerciseListActivity(this, mDeliveryData)
            }

            "9010" -> {
                NavigationManager.goToCollegeActivity(this, mDeliveryData)
            }

            "9011" -> {
                NavigationManager.goToMyRightsActivity(this, mDeliveryData)
            }

            "9012" -> {
                NavigationManager.goToRedEnvelopesActivity(this, mDeliveryData)
            }

            "11" -> {
                //终端绑定
                NavigationManager.goToTerminalBindingActivity(this, mDeliveryData)
            }

        }

    }

    /**
     * 跳转至WEB页面
     * @param title
     * @param url
     */
    override fun goToWeb(title: String?, url: String?) {
        // The web title and URL are written into the received bundle, which is then passed on to
        // the web view.
        mReceiverData?.putString("web_title",title)
        mReceiverData?.putString("web_url",url)
        NavigationManager.goToWebViewActivity(this, mReceiverData)
    }

    override fun goToBusiness(adapterMenuInfo: HomePageMenuInfo) {

        // Routes by the tapped item's busCode: 8006 and 8001 pass the item itself, 9000 starts the
        // share flow, and any other code goes to the secondary menu.
        if (adapterMenuInfo.busCode == "8005"){
            mDeliveryData?.putString("HOME_TITLE",adapterMenuInfo.menuName)
            NavigationManager.goToSpcgActivity(this, mDeliveryData)
        }else if (adapterMenuInfo.busCode == "8006"){
            mDeliveryData?.putSerializable("HOME_APP_MENU_INFO_ITEM",adapterMenuInfo)
            NavigationManager.goToAggregateActivity(this, mDeliveryData)
        }else if (adapterMenuInfo.busCode == "8007"){
            NavigationManager.goToMyTerminalListActivity(this, mDeliveryData)
        }else if (adapterMenuInfo.busCode == "8001"){
            mDeliveryData?.putSerializable("HOME_APP_MENU_INFO_ITEM", adapterMenuInfo)
            NavigationManager.goToPosSpecialAreaActivity(this, mDeliveryData)
        } else if (adapterMenuInfo.busCode == "9000") {
            // Marks the share action so that requestPermissionsResult knows what to do once
            // permissions resolve.
            type = "1"
            requestPermission(manifestList, manifestDesc)
        }else{
            // The fallback passes the tapped adapterMenuInfo.
            mDeliveryData?.putSerializable("HOME_APP_MENU_INFO_ITEM", adapterMenuInfo)
            NavigationManager.goToSecondaryMenuActivity(this, mDeliveryData)
        }
    }

    /**
     * 专属活动跳转
     */
    override fun goToBanner(param: String?) {
        // param is the image URL shown on the picture screen under a fixed title.
        mDeliveryData?.putString("Banner_FRAGMENT_URL_PIC", param)
        mDeliveryData?.putString("Banner_FRAGMENT_URL_TITLE","详情")
        NavigationManager.goToBannerPictureActivity(this, mDeliveryData)
    }

    override fun goToExerciseListView(param: String?) {
        // A non-empty param is opened as a web page; an empty string falls back to the secondary
        // menu with this page's own menuInfo.
        if (param != ""){
            mDeliveryData?.putString("View_Source","change")
            mDeliveryData?.putString("web_title","")
            mDeliveryData?.putString("web_url", param)
            NavigationManager.goToWebViewActivity(this, mDeliveryData)
        }else{
            mDeliveryData?.putSerializable("HOME_APP_MENU_INFO_ITEM", menuInfo)
            NavigationManager.goToSecondaryMenuActivity(this, mDeliveryData)
        }
    }

    /**
     * 热推跳转
     */
    override fun goToSpreat(item: SonMenuItemInfo) {
        // The tapped hot-push item is passed whole to the spread screen.
        mDeliveryData?.putSerializable("HOME_BUSINESS_ITEM_INFO", item)
        NavigationManager.goToSpreadActivity(this, mDeliveryData)
    }

    /**
     * 轮播图
     */
    override fun setBannerView(mBanner: XBanner?) {
        // The adapter hands over its carousel here so that onStart and onStop can start and stop
        // it.
        this.mBanner = mBanner
    }

    override fun getConfFlag(): String? {
        return confFlag
    }

    override fun getLoadType(): Int {
        return mLoadType
    }

    override fun onLoadMore() {
        // Switches to append mode before requesting the next hot-push page; mLoadType is never
        // reset to 1 afterwards.
        mLoadType = 3
        mPresenter?.pageIsBestList(false, menuInfo?.uid, isBest)
    }

    private fun registerToWx() {
        // The same app id string is used both to create the API object and to register it.
        mWxApi  = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",false)
        mWxApi!!.registerApp("YOUR_WECHAT_APP_ID")
    }

    override fun requestPermissionsResult() {
        when (type) {
            "1" -> {
                // Sharing stops with a message when no share URL has been received yet.
                if (mBusShareUrl.isNullOrBlank()){
                    showToast("推广地址异常，暂不支持推广")
                    return
                }
                shareToWX()
            }
        }
    }

    private fun shareToWX() {
        // When there is no API object, the installed check is skipped and the dialog still opens.
        if(mWxApi != null){
            if (!mWxApi!!.isWXAppInstalled) {
                showToast("当前设备没有安装微信客户端！")
                return
            }
        }
        show(this@OnlineApplicationCardActivity)
    }

    /**
     * Rebuilt by initShareData each time the dialog opens, pairing ids and titles by index.
     */
    private val infoList: MutableList<ShareInfo> = mutableListOf()

    /**
     * ids and titles must keep the same length and order, because the click handler maps positions
     * back through titles.
     */
    private val ids: List<Int> = mutableListOf(R.drawable.home_icon_partner, R.drawable.home_icon_friend)
    private val titles: List<String> = mutableListOf("微信好友", "朋友圈")
    fun show(context: Context) {
        // A bottom-anchored, full-width dialog that closes on back or on a tap outside.
        val dialog = Dialog(context, R.style.DialogTheme)
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.home_dialog_layout_share, null)
        dialog.setContentView(v)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialog_anim_style)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        initShareData()
        dialog.show()

        val iRecyclerView = v.findViewById<IRecyclerView>(R.id.mIRV)
        iRecyclerView.layoutManager = GridLayoutManager(this, 4)
        val wxShareAdapter = WxShareAdapter()
        wxShareAdapter.setNewData(infoList)
        iRecyclerView.iAdapter = wxShareAdapter
        // Positions are offset by two before indexing titles, so position 2 maps to the first
        // title and position 3 to the second.
        wxShareAdapter.setOnItemClickListener { adapter, view, position ->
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
            // The dialog closes after any tap, whether or not the title matched.
            dialog.dismiss()
        }
    }

    private fun sendWebPageUrl(){
        val webpage = WXWebpageObject()
        webpage.webpageUrl = mBusShareUrl
        val msg = WXMediaMessage(webpage)
        // The title is the app name followed by a fixed suffix, and the shared page is
        // mBusShareUrl.
        msg.title = getString(R.string.app_name) + "邀请函"
        msg.description = "示例应用，带你一起“赚赚赚”"
        val bmp = BitmapFactory.decodeResource(resources, R.mipmap.app_icon)
        // The app icon is scaled to a 150 by 150 thumbnail, and the source bitmap is recycled
        // right after scaling.
        val thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true)
        bmp.recycle()
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true)
        val req = SendMessageToWX.Req()
        // The transaction id is "webpage" followed by the current millisecond count.
        req.transaction = buildTransaction("webpage")
        req.message = msg
        req.scene = mTargetScene
        mWxApi!!.sendReq(req)
    }

    /**
     * 构建请求标识
     */
    private fun buildTransaction(type: String?): String {
        // A null type yields just the millisecond count; otherwise the type is prefixed to it.
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    /**
     * 弹窗数据初始化
     */
    private fun initShareData() {
        // The list is cleared first so that reopening the dialog does not duplicate entries.
        infoList.clear()
        for (index in ids.indices) {
            infoList.add(ShareInfo(ids[index], titles[index]))
        }
    }

}
