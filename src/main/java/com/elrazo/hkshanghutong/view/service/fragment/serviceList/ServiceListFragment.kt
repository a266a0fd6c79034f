/*
 * Shows a two-column grid of shop entries for one parent menu, paged through ServiceListPresenter,
 * and shares a web link to WeChat. The first load, pull-to-refresh and load more set mLoadType to
 * 1, 2 or 3. The presenter reads that value to keep or reset its page. The fragment uses it to
 * pick the progress indicator and to decide whether to replace or append the list. A tap on mll
 * asks for storage permissions, then opens a bottom dialog whose friend or timeline choice sends
 * the last received share url.
 */
package com.elrazo.hkshanghutong.view.service.fragment.serviceList

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.aspsine.irecyclerview.IRecyclerView
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.PermissionsFragment
import com.elrazo.hkshanghutong.model.data.home.HomePageAppMenuInfoResponse
import com.elrazo.hkshanghutong.model.data.home.share.PageBusShopListResponse
import com.elrazo.hkshanghutong.model.data.home.share.ShareResponse
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.share.Util
import com.elrazo.hkshanghutong.view.home.adapter.BusinessListAdapter
import com.elrazo.hkshanghutong.view.home.adapter.WxShareAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.fragment_service_list.*

class ServiceListFragment() : PermissionsFragment<ServiceListContract.View, ServiceListPresenter>(), ServiceListContract.View, OnRefreshListener,
        OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private var mShowBottomTxt: String? = null
    private var homeMultiItem3Adapter: BusinessListAdapter? = null
    private var loadMoreFooterView: LoadMoreFooterView? = null
    // 1 for the first load, 2 for pull-to-refresh, 3 for load more; it keeps its last value until
    // the next refresh or load more sets another.
    private var mLoadType = 1
    // Gate that stops a second load more from starting until closeLoadingDialog resets it.
    private var isOpenLoadMore = true
    // Set to "1" by the mll click so requestPermissionsResult knows to start sharing; any other
    // value does nothing there.
    private var type = "0"
    // Read from the arguments on each access; null when the fragment was built without them.
    private val menuInfo: HomePageAppMenuInfoResponse.HomePageMenuInfo?
        get() = arguments?.getSerializable("menuInfo") as HomePageAppMenuInfoResponse.HomePageMenuInfo?
    private var mBusShareUrl: String? = ""
    var mWxApi: IWXAPI? = null
    // Overwritten by the dialog choice just before each sendWebPageUrl call.
    private var mTargetScene = SendMessageToWX.Req.WXSceneTimeline
    // Side length in pixels of the square thumbnail attached to the shared message.
    private val THUMB_SIZE = 150
    private val manifestList = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

    private val manifestDesc = arrayOf("申请读写设备目录的权限")


    private val infoList = mutableListOf<ShareResponse.ShareInfo>()
    // Parallel to titles: index i pairs an icon with its label in initShareData, so both lists
    // must keep the same length and order.
    private val ids = mutableListOf(R.drawable.home_icon_partner, R.drawable.home_icon_friend)
    private val titles = mutableListOf("微信好友", "朋友圈")

    // On the last page, load more is turned off and the footer shows the end; otherwise load more
    // stays on and the footer hides. Load types 1 and 2 replace the list and show the empty state
    // for an empty page, while type 3 appends. The adapter must already exist from initAdapter,
    // since it is dereferenced with !!.
    override fun pageBusShopListSuccess(it: PageBusShopListResponse.SonMenuInfo, isFinish: Boolean) {
        if (it.busShareUrl?.isNotEmpty() == true) {
            mBusShareUrl = it.busShareUrl
        }
        MultiStateUtils.toContent(mMSV)
        if (isFinish) {
            mRV.setLoadMoreEnabled(false)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.THE_END
        } else {
            mRV.setLoadMoreEnabled(true)
            loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
        }
        if (mLoadType != 3) {
            homeMultiItem3Adapter!!.setNewData(it.busShopInfoVOList)
            if (it.busShopInfoVOList.isEmpty()) {
                showEmpty()
            }
        } else {
            homeMultiItem3Adapter!!.addData(it.busShopInfoVOList)
        }
    }

    override fun pageBusShopListFail(msg: String?) {
        showToast(msg)
    }

    override fun getParentUid(): String? = menuInfo?.uid



    override fun getLoadType() = mLoadType


    // Refused while a refresh is showing or another load more is pending; otherwise switches to
    // type 3 so the presenter keeps its page counter and the footer shows loading.
    override fun onLoadMore() {
        if (isOpenLoadMore && !mRV.isRefreshing) {
            mLoadType = 3
            isOpenLoadMore = false
            mPresenter?.pageBusShopList(true)
        }
    }

    // While a load more is pending, the refresh spinner is stopped at once so the two requests
    // never overlap; otherwise type 2 makes the presenter restart at page 1.
    override fun onRefresh() {
        if (!isOpenLoadMore) {
            mRV?.setRefreshing(false)
            return
        }
        mLoadType = 2
        mPresenter?.pageBusShopList(true)
    }


    // Clears any shown items first so stale rows do not stay behind the empty view.
    override fun showEmpty() {
        if ((homeMultiItem3Adapter?.itemCount ?: 0) > 0) homeMultiItem3Adapter?.setNewData(null)
        MultiStateUtils.toEmpty(mMSV)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The click position runs two ahead of the data index, so position 2 is the first shop;
        // the item is passed on in mDeliveryData to the spread activity.
        val info = adapter?.getItem(position - 2) as PageBusShopListResponse.SonMenuItemInfo
        mDeliveryData?.putSerializable("HOME_BUSINESS_ITEM_INFO", info)
        NavigationManager.goToSpreadActivity(activity, mDeliveryData)
    }

    private fun initAdapter() {
        mRV.apply {
            // Two columns here; the share dialog uses its own four-column grid.
            layoutManager = GridLayoutManager(this@ServiceListFragment.context, 2)
            homeMultiItem3Adapter = BusinessListAdapter()
            setIAdapter(homeMultiItem3Adapter)
            homeMultiItem3Adapter!!.onItemClickListener = this@ServiceListFragment
            // With no animator, no item animations run when pages are replaced or appended.
            itemAnimator = null
        }

    }

    override fun initData() {
        super.initData()
        initAdapter()
        registerToWx()
    }

    override fun initListener() {
        // Kept so pageBusShopListSuccess, showLoadingDialog and closeLoadingDialog can switch the
        // footer status.
        loadMoreFooterView = mRV.loadMoreFooterView as LoadMoreFooterView
        mRV.setOnRefreshListener(this)
        mRV.setOnLoadMoreListener(this)
        // Without menuInfo, as when the no-arg constructor is called with no arguments, there is no
        // parent uid to query, so the empty state is shown instead.
        if (menuInfo != null) {
            mPresenter?.pageBusShopList(false)
        } else {
            showEmpty()
        }
        mll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Marks this permission request so requestPermissionsResult goes on to share.
                type = "1"
                requestPermission(manifestList, manifestDesc)
            }
        })
    }


    override fun getChildPresent(): ServiceListPresenter {
        return ServiceListPresenter()
    }

    override fun getLayoutRes(): Int = R.layout.fragment_service_list


    // Shows progress where the current load type expects it: the base dialog for type 1, the
    // refresh header for type 2 and the footer for type 3.
    override fun showLoadingDialog() {
        when (mLoadType) {
            1 -> super.showLoadingDialog()
            2 -> mRV?.setRefreshing(true)
            3 -> loadMoreFooterView?.status = LoadMoreFooterView.Status.LOADING
        }
    }

    override fun closeLoadingDialog() {
        // Reset first, for every type, so any finished request reopens both load more and refresh.
        isOpenLoadMore = true
        when (mLoadType) {
            1 -> super.closeLoadingDialog()
            2 -> mRV?.setRefreshing(false)
            3 -> {
                loadMoreFooterView?.status = LoadMoreFooterView.Status.GONE
            }
        }
    }

    private fun registerToWx() {
        //通过WXAPIFactory工厂获取IWXAPI的实例
        mWxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false)

        //将应用的appId注册到微信
        mWxApi!!.registerApp("YOUR_WECHAT_APP_ID")
    }


    // Only type "1" leads anywhere: a blank share url shows a toast, and any other url goes on to
    // shareToWX.
    override fun requestPermissionsResult() {
        when (type) {
            "1" -> {
                if (mBusShareUrl.isNullOrBlank()) {
                    showToast("推广地址异常，暂不支持推广")
                } else shareToWX()
            }
        }
    }

    private fun shareToWX() {
        // When mWxApi is null, the install check is skipped and the dialog still opens.
        if (mWxApi != null && !mWxApi!!.isWXAppInstalled) {
            showToast("当前设备没有安装微信客户端！")
            return
        }
        show(activity!!)
    }


    // Builds a cancellable dialog pinned to the bottom at full width, then lists the two share
    // targets in a four-column grid. The tapped entry's title is looked up with the same
    // two-position offset as the shop grid and picks session or timeline before sending. The
    // dialog closes after any tap.
    fun show(context: Context) {
        val dialog = Dialog(context, R.style.DialogTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.home_dialog_layout_share, null)
        dialog.setContentView(view)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        window!!.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialog_anim_style)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // infoList is rebuilt on each show, so opening the dialog again does not add duplicate
        // entries.
        initShareData()
        dialog.show()
        val mIRV = view.findViewById<IRecyclerView>(R.id.mIRV)
        mIRV.layoutManager = GridLayoutManager(activity, 4)
        val adapter = WxShareAdapter()
        adapter.setNewData(infoList)
        mIRV.setIAdapter(adapter)
        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                when (titles[position - 2]) {
                    "朋友圈" -> {
                        mTargetScene = SendMessageToWX.Req.WXSceneTimeline
                        sendWebPageUrl()
                    }
                    "微信好友" -> {
                        mTargetScene = SendMessageToWX.Req.WXSceneSession
                        sendWebPageUrl()
                    }
                }
                dialog.dismiss()
            }
        }
    }

    /**
     * 发送网页链接
     */
    private fun sendWebPageUrl() {
        //用WXWebpageObject对象初始化一个WXMediaMessage对象，填写url
        val webPage = WXWebpageObject()
        webPage.webpageUrl = mBusShareUrl
        val msg = WXMediaMessage(webPage)
        msg.title = getString(R.string.app_name) + "邀请函"
        msg.description = "示例收款助手，带你一起“赚赚赚”"
        // The full icon is decoded and scaled to a THUMB_SIZE square, and only then recycled,
        // because createScaledBitmap reads from it.
        val thumb = BitmapFactory.decodeResource(resources, R.mipmap.app_icon)
        val thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true)
        thumb.recycle()
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true)
        // 构造一个Req
        val req = SendMessageToWX.Req()
        // The tag is "webpage" followed by the current millisecond clock, so successive requests
        // get distinct tags.
        req.transaction = buildTransaction("webpage")
        req.message = msg
        req.scene = mTargetScene
        //调用api接口，发送数据到微信
        mWxApi!!.sendReq(req)
    }

    // A null type yields only the millisecond digits.
    private fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    private fun initShareData() {
        infoList.clear()
        for (i in 0 until ids.size) {
            infoList.add(ShareResponse.ShareInfo(ids[i], titles[i]))
        }
    }

    // The only place menuInfo is set. It is kept in the arguments, which the system hands back when
    // it re-creates the fragment through the no-arg constructor.
    constructor(homePageMenuInfo: HomePageAppMenuInfoResponse.HomePageMenuInfo) : this() {
        arguments = Bundle().apply { putSerializable("menuInfo", homePageMenuInfo) }
    }



}
