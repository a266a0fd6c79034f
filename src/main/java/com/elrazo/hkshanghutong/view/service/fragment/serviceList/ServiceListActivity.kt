/*
 * Shows a paged list of service shops for one menu entry, received as SERVICE_ITEM_INFO, and lets
 * the user share a link through WeChat. The entry's busCode picks the title, the adapter and the
 * layout. 8002 uses ServiceCardAdapter in a two-column grid, and 8003 uses ServiceLoanAdapter in a
 * single column. initView stores menuInfo, initData builds the adapter and registers the WeChat
 * API, and initListener wires the list and asks the presenter for the first page. The presenter
 * reads getParentUid and getLoadType and answers through pageBusShopListSuccess or
 * pageBusShopListFail, while mLoadType decides which loading indicator shows and whether results
 * replace or extend the list.
 */
package com.elrazo.hkshanghutong.view.service.fragment.serviceList

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.IRecyclerView
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.PermissionsActivity
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse
import com.elrazo.hkshanghutong.model.data.home.share.ShareResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.share.Util
import com.elrazo.hkshanghutong.view.home.adapter.BusinessListAdapter
import com.elrazo.hkshanghutong.view.home.adapter.WxShareAdapter
import com.elrazo.hkshanghutong.view.service.fragment.ServiceCardAdapter
import com.elrazo.hkshanghutong.view.service.fragment.ServiceLoanAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.fragment_service_list.*
import per.goweii.actionbarex.common.OnActionBarChildClickListener

/**************************************************
 *
 *  desc：服务列表
 *
 *************************************************/
class ServiceListActivity : PermissionsActivity<ServiceListContract.View, ServiceListPresenter>(),
    ServiceListContract.View, OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Created only in initAdapter for busCode 8003, so it stays null for every other code and all
     * uses go through it with !! or ?.
     */
    private var serviceLoanAdapter: ServiceLoanAdapter? = null


    /**
     * Starts at 1, so the request from initListener uses the full-screen loading dialog and
     * replaces the list rather than appending.
     */
    private var mLoadType = 1

    private var loadMoreFooterView: LoadMoreFooterView? = null

    /**
     * Cleared in onLoadMore and set again in closeLoadingDialog whatever the load type, so it
     * stays false only while a load-more request is running.
     */
    private var isOpenLoadMore = true

    override fun pageBusShopListSuccess(
        it: PageBusShopListResponse.SonMenuInfo,
        isEnd: Boolean
    ) {

        // Only a non-empty URL replaces the stored one, so a page that comes back without a URL
        // keeps the address from an earlier page.
        if (it.busShareUrl?.isNotEmpty() == true) {
            mBusShareUrl = it.busShareUrl

        }


        MultiStateUtils.toContent(mMSV)

        // When the server reports the last page, load-more is switched off and the footer shows
        // the end state. Otherwise the footer is hidden until the next scroll to the bottom.
        if (isEnd) {
            mRV.isLoadMoreEnabled = false
            loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END
        } else {
            mRV.isLoadMoreEnabled = true
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }

        // Types 1 and 2 replace the adapter's data with this page, while type 3 appends it. A
        // refresh therefore discards every page loaded before it.
        if (mLoadType != 3) {

            if(menuInfo!!.busCode=="8002"){
                serviceCardAdapter!!.setNewData(it.busShopInfoVOList)
            }else if(menuInfo!!.busCode=="8003"){
                serviceLoanAdapter!!.setNewData(it.busShopInfoVOList)
            }

            // The empty view is checked only on replace. An empty load-more page leaves the
            // existing rows in place.
            if (it.busShopInfoVOList.isEmpty()) {
                showEmpty()
            }

        } else {
            val list = it.busShopInfoVOList

            if(menuInfo!!.busCode=="8002"){
                serviceCardAdapter!!.addData(list)
            }else if(menuInfo!!.busCode=="8003"){
                serviceLoanAdapter!!.addData(list)
            }

        }
    }

    override fun pageBusShopListFail(msg: String?) {
        showToast(msg)
    }

    private var mShowBottomTxt: String? = null


    /**
     * Returns null until initView has set menuInfo.
     */
    override fun getParentUid() = menuInfo?.uid

    override fun getLoadType() = mLoadType

    override fun onLoadMore() {
        // The type is set before any request because showLoadingDialog, closeLoadingDialog and
        // pageBusShopListSuccess all branch on it: 1 is the first load, 2 is pull-to-refresh and 3
        // is load-more.
        // Only one load-more request runs at a time, and none while a refresh runs. The flag is
        // set back to true only in closeLoadingDialog.
        if (isOpenLoadMore && !mRV.isRefreshing) {
            mLoadType = 3
            isOpenLoadMore = false
            mPresenter?.pageBusShopList(true)
        }
    }

    override fun onRefresh() {
        // A pull-to-refresh that arrives while a load-more is still running is dropped, and the
        // spinner the pull started is stopped at once.
        if (!isOpenLoadMore) {
            mRV.isRefreshing = false
            return
        }
        mLoadType = 2
        mPresenter?.pageBusShopList(true)
    }

    override fun showEmpty() {

        // Data is cleared only when the adapter holds items, and the multi-state view then
        // switches to its empty state for every busCode.
        if (menuInfo!!.busCode == "8002") {
            if ((serviceCardAdapter?.itemCount ?: 0) > 0) {
                serviceCardAdapter?.setNewData(null)
            }
        }else if(menuInfo!!.busCode=="8003"){
            if ((serviceLoanAdapter?.itemCount ?: 0) > 0) {
                serviceLoanAdapter?.setNewData(null)
            }
        }

        MultiStateUtils.toEmpty(mMSV)
    }


    private var menuInfo: HomePageAppMenuInfoResponse.HomePageMenuInfo? = null

    override fun initView() {
        super.initView()
        // The cast assumes the extras carry a HomePageMenuInfo under this key. Every later
        // menuInfo!! depends on this assignment having run first.
        val serviceInfo =
            mReceiverData?.getSerializable("SERVICE_ITEM_INFO") as HomePageAppMenuInfoResponse.HomePageMenuInfo
        menuInfo = serviceInfo
        mll.visibility = View.GONE

        // Any busCode other than 8002 or 8003 keeps the layout's default title and right-hand
        // text.
        if (menuInfo!!.busCode == "8002") {
            mABC.titleTextView.text = "办卡服务"
            mABC.rightTextView.text = "办卡订单"
        } else if (menuInfo!!.busCode == "8003") {
            mABC.titleTextView.text = "精选贷款"
            mABC.rightTextView.text = "贷款订单"
        }

        mABC.setOnLeftIconClickListener(object : OnActionBarChildClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })

        // For every code except 8002, the order screen gets the 8003 title and bus code, because
        // the else branch repeats the 8003 values.
        mABC.rightTextView.setOnClickListener {
            mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_QUERY_TYPE", "0")
            mDeliveryData?.putString("COMMON_STATISTICAL_FRAGMENT_SEARCH_TYPE", "0")

            if (menuInfo!!.busCode == "8002") {
                mDeliveryData?.putString(
                    "COMMON_STATISTICAL_FRAGMENT_TITLE",
                    "办卡订单"
                )
                mDeliveryData?.putString(
                    "COMMON_STATISTICAL_FRAGMENT_BUS_CODE",
                    "8002"
                )
            } else if (menuInfo!!.busCode == "8003") {
                mDeliveryData?.putString(
                    "COMMON_STATISTICAL_FRAGMENT_TITLE",
                    "贷款订单"
                )
                mDeliveryData?.putString(
                    "COMMON_STATISTICAL_FRAGMENT_BUS_CODE",
                    "8003"
                )
            }else{
                mDeliveryData?.putString(
                    "COMMON_STATISTICAL_FRAGMENT_TITLE",
                    "贷款订单"
                )
                mDeliveryData?.putString(
                    "COMMON_STATISTICAL_FRAGMENT_BUS_CODE",
                    "8003"
                )

            }
            NavigationManager.goToRiseDetailStatusActivity(this, mDeliveryData)
        }
    }


    override fun initData() {
        super.initData()
        initAdapter()

        registerToWx()
    }

    override fun initListener() {
        // The cast relies on the list's footer being a LoadMoreFooterView. showLoadingDialog and
        // closeLoadingDialog set its status through this field.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
        // Without a menu entry, no request is made and the empty state shows directly.
        if (menuInfo != null) {
            mPresenter?.pageBusShopList(false)
        } else {
            showEmpty()
        }
    }

    override fun getLayoutID(): Int = R.layout.fragment_service_list

    override fun getChildPresent() = ServiceListPresenter()

    //<editor-fold desc="RecyclerView">
    private var serviceCardAdapter: ServiceCardAdapter? = null

    private fun initAdapter() {

        // Only codes 8002 and 8003 get an adapter. Any other code leaves the list without one.
        if (menuInfo!!.busCode == "8002") {
            mRV.setLayoutManager(GridLayoutManager(this, 2))
            serviceCardAdapter = ServiceCardAdapter()
            mRV.iAdapter = serviceCardAdapter
            serviceCardAdapter?.setOnItemClickListener(this)
        } else if (menuInfo!!.busCode == "8003") {
            mRV.setLayoutManager(LinearLayoutManager(this))
            serviceLoanAdapter = ServiceLoanAdapter()
            mRV.iAdapter = serviceLoanAdapter
            serviceLoanAdapter?.setOnItemClickListener(this)
        }
        // With no item animator, setNewData and addData redraw rows without change animations.
        mRV.itemAnimator = null
    }

    private var homeMultiItem3Adapter: BusinessListAdapter? = null

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (isTourist()) {
            showGotoLoginDialog()
        } else {
            // The position the list reports is shifted by two from the data index, the same offset
            // used for titles in the share dialog's click handler.
            val item = adapter?.getItem(position - 2) as PageBusShopListResponse.SonMenuItemInfo
            mDeliveryData?.putSerializable("HOME_BUSINESS_ITEM_INFO", item)
            NavigationManager.goToSpreadActivity(this, mDeliveryData)
        }
    }
    //</editor-fold>

    //<editor-fold desc="loading">
    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> {
                super.showLoadingDialog()
            }
            2 -> {
                mRV?.setRefreshing(true)
            }
            3 -> {
                loadMoreFooterView?.status = LoadMoreFooterView.Status.LOADING
            }
        }
    }

    override fun closeLoadingDialog() {
        // The flag is reset before branching, so any finished request, not just a load-more,
        // re-enables the next load-more.
        isOpenLoadMore = true
        when (mLoadType) {
            1 -> {
                super.closeLoadingDialog()
            }
            2 -> {
                mRV?.setRefreshing(false)
            }
            3 -> {
                loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="registerToWx">
    private fun registerToWx() {
        // mWxApi is created once here during initData. sendWebPageUrl later dereferences it with
        // !!.
        mWxApi = WXAPIFactory.createWXAPI(
            this,
            "YOUR_WX_APP_ID",
            false
        )
        mWxApi!!.registerApp("YOUR_WX_APP_ID")
    }
    //</editor-fold>

    override fun requestPermissionsResult() {
        // Sharing starts only for type "1". A null or blank share URL shows a toast instead of
        // opening the dialog.
        when (type) {
            "1" -> {
                if (mBusShareUrl.isNullOrBlank()){
                    showToast("推广地址异常，暂不支持推广")
                }else{
                    shareToWX()
                }

            }
        }
    }

    var mWxApi: IWXAPI? = null

    //<editor-fold desc="微信分享">

    private var type = "0"

    /**
     * Starts as an empty string, which requestPermissionsResult treats the same as null because it
     * uses isNullOrBlank.
     */
    private var mBusShareUrl: String? = ""

    /**
     * 分享到微信
     */
    private fun shareToWX() {
        if (mWxApi != null) {
            // The installed-client check runs only when the API object exists. The dialog opens in
            // either case unless the client is missing.
            if (!mWxApi!!.isWXAppInstalled) {
                showToast("当前设备没有安装微信客户端！")
                return
            }
        }
        show(this)
    }

    /**
     * wx share  url target to scene
     */
    private var mTargetScene = SendMessageToWX.Req.WXSceneTimeline

    /**
     * show share dialog
     */
    fun show(context: Context) {
        val dialog = Dialog(context, R.style.DialogTheme)
        val inflate = LayoutInflater.from(context).inflate(R.layout.home_dialog_layout_share, null)
        dialog.setContentView(inflate)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        // The dialog is pinned to the bottom, spans the full screen width and takes the height of
        // its content.
        val window = dialog.window!!
        window.setGravity(Gravity.BOTTOM)//显示位置
        window.setWindowAnimations(R.style.dialog_anim_style)//弹窗特效
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        // infoList must be rebuilt before adapter.setNewData(infoList) below, because the adapter
        // shows whatever the list holds at that moment.
        initShareData()
        dialog.show()

        val mIRV = inflate.findViewById<IRecyclerView>(R.id.mIRV)
        mIRV.layoutManager = GridLayoutManager(this, 4)
        val adapter = WxShareAdapter()
        adapter.setNewData(infoList)
        mIRV.iAdapter = adapter
        // titles is read at position - 2, which works because infoList was built in the same order
        // as titles. The choice sets mTargetScene before sending, and the dialog closes after any
        // tap.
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

    //</editor-fold>

    //<editor-fold desc="webpageUrl">
    private fun sendWebPageUrl() {
        val webPage = WXWebpageObject()
        //链接地址
        webPage.webpageUrl = mBusShareUrl
        //通过链接地址创建消息对象
        val msg = WXMediaMessage(webPage)
        //消息标题
        msg.title = getString(R.string.app_name) + "邀请函"
        //消息描述
        msg.description = "示例App，带你一起“赚赚赚”"
        //缩略图
        var bmp = BitmapFactory.decodeResource(resources, R.mipmap.app_icon)
        // The icon is scaled to a THUMB_SIZE square, and the full-size bitmap is recycled because
        // only the scaled copy is encoded into thumbData.
        val thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true)
        bmp.recycle()
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true)
        //通过消息对象创建请求
        val req = SendMessageToWX.Req()
        // A type plus the current time in milliseconds gives each request its own transaction
        // string.
        req.transaction = buildTransaction("webpage")
        //请求携带消息对象
        req.message = msg
        //请求方式
        req.scene = mTargetScene
        //发送请求
        mWxApi!!.sendReq(req)
    }

    /**
     * Width and height in pixels of the shared thumbnail.
     */
    private val THUMB_SIZE = 150

    private fun buildTransaction(type: String?): String {
        // With type "webpage" and a clock of 12345 ms the result is "webpage12345". With a null
        // type it is just "12345".
        return if (type == null) {
            System.currentTimeMillis().toString() + ""
        } else {
            type + System.currentTimeMillis()
        }
    }
    //</editor-fold>

    //<editor-fold desc="data">
    private val infoList: MutableList<ShareResponse.ShareInfo> = ArrayList()
    /**
     * manifest permission  storage
     */
    private val manifestList =
        arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
    private val manifestDesc = arrayOf("申请读写设备目录的权限")
    /**
     * ids and titles are parallel lists: index 0 pairs the partner icon with "微信好友" and index 1
     * pairs the friend icon with "朋友圈". initShareData reads both by the indices of ids, so titles
     * must be at least as long as ids.
     */
    private val ids: MutableList<Int> = mutableListOf(R.drawable.home_icon_partner, R.drawable.home_icon_friend)
    private val titles: MutableList<String> = mutableListOf("微信好友", "朋友圈")

    private fun initShareData() {
        // Clearing first keeps repeated dialog openings from adding the two entries again.
        infoList.clear()
        for (index in ids.indices) {
            val shareInfo = ShareResponse.ShareInfo(
                ids[index],
                titles[index]
            )
            infoList.add(shareInfo)
        }
    }
    //</editor-fold>

}
