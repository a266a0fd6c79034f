/*
 * Shows a paged list of shareable images with recommended copy and lets the user copy the text,
 * save an image, or send it to WeChat. Pages come from the presenter's queryCltPhotoOfficial and
 * return through ShareMouldResponseSuccess, ShareMouldResponseFail or showEmpty. mLoadType (1
 * first load, 2 refresh, 3 load more) picks the loading indicator and decides whether a page
 * replaces or extends the list. A child click stores the item's image URL and copy, then save and
 * share both go through a storage permission request whose result branches on type. Both fetch the
 * bitmap off the main thread and finish on the UI thread after a fixed delay.
 */
package com.elrazo.hkshanghutong.view.share.copywriting

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.aspsine.irecyclerview.IRecyclerView
import com.aspsine.irecyclerview.OnLoadMoreListener
import com.aspsine.irecyclerview.OnRefreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.PermissionsActivity
import com.elrazo.hkshanghutong.model.data.home.ShareMouldResponse
import com.elrazo.hkshanghutong.utils.GlideUtils
import com.elrazo.hkshanghutong.utils.ImageUtil
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.utils.MultiStateUtils
import com.elrazo.hkshanghutong.utils.NavigationManager
import com.elrazo.hkshanghutong.utils.share.Util
import com.elrazo.hkshanghutong.view.partner.adapter.ShareCopywritingAdapter
import com.elrazo.hkshanghutong.widgets.refresh.LoadMoreFooterView
import com.kennyc.view.MultiStateView
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import android.content.ClipboardManager
import per.goweii.actionbarex.common.ActionBarCommon

class ShareCopywritingActivity : PermissionsActivity<ShareCopywritingContract.View, ShareCopywritingPresenter>(), ShareCopywritingContract.View, OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    override fun getLayoutID(): Int = R.layout.share_copywriting_activity_layout

    //加载type
    private var mLoadType = 1

    // 开启/关闭 加载更多
    private var isOpenLoadMore = true

    private lateinit var adapter: ShareCopywritingAdapter

    private var loadMoreFooterView: LoadMoreFooterView? = null

    //保存到和分享
    private var type = "0"

    private var mShowBottomTxt: String? = null

    /**
     * Edge length in pixels of the square thumbnail attached to every WeChat message built here.
     */
    private val THUMB_SIZE = 150
    var mWxApi: IWXAPI? = null
    var mTargetScene = 1
    /**
     * Written by the background thread in saveToLocal and sendWXTextAndImg and read later on the
     * UI thread; both paths share it, so the most recent fetch wins.
     */
    private var saveBitmap: Bitmap? = null
    /**
     * Holds the clicked item's imgUrl; save and share refuse to run when it is null or blank.
     */
    private var developCodeUrl: String? = null  //二维码地址

    private var official: String? = ""  //推荐文案

    //申请权限数组
    private val manifestList = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

    /**
     * Passed together with manifestList on every save and share click.
     */
    private val manifestDesc = arrayOf("申请读写设备目录的权限")

    override fun getLoadType(): Int = mLoadType

    /**
     * Runs for every loaded page. It first syncs the load-more switch with isLastpage: the last
     * page disables load more and shows the end footer, any other page re-enables it and hides the
     * footer. The second branch then decides between appending and replacing.
     */
    override fun ShareMouldResponseSuccess(it: ShareMouldResponse.ShareMouldInfo, isLastpage: Boolean) {
        when (isLastpage) {
            true -> {
                findViewById<IRecyclerView>(R.id.mRV).setLoadMoreEnabled(false)
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
            }
            false -> {
                findViewById<IRecyclerView>(R.id.mRV).setLoadMoreEnabled(true)
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            }
        }
        // Load type 3 appends the page and keeps the footer at THE_END only on the last page.
        // Other types replace the list, and only they switch to the empty view when the
        // page has no images.
        when (mLoadType) {
            3 -> {
                if (isLastpage) loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.THE_END)
                adapter.addData(it.imgList)
            }
            else -> {
                adapter.setNewData(it.imgList)
                if (it.imgList.isEmpty()) MultiStateUtils.toEmpty(findViewById<MultiStateView>(R.id.mMSV))
            }
        }
    }

    override fun ShareMouldResponseFail(msg: String) = showToast(msg)

    override fun showEmpty() {
        // Clears the list only when it holds rows, then switches the state view to empty.
        if (adapter.itemCount > 0) adapter.setNewData(null)
        MultiStateUtils.toEmpty(findViewById<MultiStateView>(R.id.mMSV))
    }

    /**
     * Type 2 makes the result replace the list and shows the pull-to-refresh spinner instead of
     * the dialog.
     */
    override fun onRefresh() {
        mLoadType = 2
        mPresenter?.queryCltPhotoOfficial(true)
    }

    override fun onLoadMore() {
        mLoadType = 3
        // The flag blocks repeat requests while one page is still loading. Only closeLoadingDialog
        // sets it back to true.
        if (isOpenLoadMore) {
            isOpenLoadMore = false
            mPresenter?.queryCltPhotoOfficial(true)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {}

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The click position runs two ahead of the data index, so two is subtracted before lookup;
        // the cast fails if the row is not a ShareInfo.
        val item = adapter?.getItem(position - 2) as ShareMouldResponse.ShareInfo
        LogUtils.d("ItemChildClick:", item.toString())
        // Stored before the branch so that requestPermissionsResult, which runs after the
        // permission step, still knows which item was chosen.
        this.developCodeUrl = item.imgUrl
        official = item.official
        when (view?.id) {
            R.id.mCopyText -> {
                //获取剪贴板管理器：
                val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cm.text = item.official
                // The confirmation toast appears one second after the copy.
                Handler().postDelayed({
                    showToast("已复制到剪切板")
                }, 1000)

            }
            R.id.mSaveToLV -> {
                type = "0";
                requestPermission(manifestList, manifestDesc)
            }
            R.id.mSendTV -> {
                type = "1"
                requestPermission(manifestList, manifestDesc)
            }
            R.id.mSimpDraView -> {
                // Both extras are skipped when mDeliveryData is null, but navigation still
                // happens.
                mDeliveryData?.putString("Banner_FRAGMENT_URL_PIC", item.imgUrl)
                mDeliveryData?.putString("Banner_FRAGMENT_URL_TITLE", item.busName)
                NavigationManager.goToBannerPictureActivity(this, mDeliveryData)
            }
        }
    }

    /**
     * A blank URL stops either action with a toast before any bitmap is fetched; any other type
     * value does nothing.
     */
    override fun requestPermissionsResult() {
        if (type == "0") {  //保存
            if (this.developCodeUrl.isNullOrBlank()) return showToast("分享地址异常,暂不支持保存")
            saveToLocal();
        } else if (type == "1") {
            if (this.developCodeUrl.isNullOrBlank()) return showToast("分享地址异常，暂不支持分享")
            // The literal "text" becomes the message description; the copy itself reaches the user
            // through the clipboard.
            sendWXTextAndImg("text");
        }
    }

    override fun initData() {
        super.initData()
        // mLoadType is still 1 here, so the first request uses the full-screen loading dialog.
        mPresenter?.queryCltPhotoOfficial(true)
    }

    override fun initView() {
        super.initView()
        findViewById<ActionBarCommon>(R.id.mABC).titleTextView.text = "分享文案"
        initAdapter()
        // Must run before any send method, since those dereference mWxApi.
        registerToWx()
    }

    private fun initAdapter() {
        findViewById<IRecyclerView>(R.id.mRV).setLayoutManager(LinearLayoutManager(this))
        adapter = ShareCopywritingAdapter()
        findViewById<IRecyclerView>(R.id.mRV).setIAdapter(adapter)
        adapter.setOnItemClickListener(this)
        adapter.setOnItemChildClickListener(this)
    }

    override fun initListener() {
        super.initListener()
        findViewById<ActionBarCommon>(R.id.mABC).leftIconView.setOnClickListener { v -> finish() }
        // Until this cast runs, loadMoreFooterView is null and every ?. footer call elsewhere does
        // nothing.
        loadMoreFooterView = findViewById<IRecyclerView>(R.id.mRV).loadMoreFooterView as LoadMoreFooterView
        findViewById<IRecyclerView>(R.id.mRV).setOnRefreshListener(this)
        findViewById<IRecyclerView>(R.id.mRV).setOnLoadMoreListener(this)
        // The footer text is replaced only when mShowBottomTxt is non-null.
        mShowBottomTxt?.let { loadMoreFooterView?.setBottomTxt(it) }
    }

    override fun getChildPresent(): ShareCopywritingPresenter = ShareCopywritingPresenter()

    /**
     * Chooses the indicator by load type: a dialog for the first load, the refresh spinner for
     * type 2, the footer's LOADING status for type 3.
     */
    override fun showLoadingDialog() {
        when {
            mLoadType == 1 -> super.showLoadingDialog()
            mLoadType == 2 -> findViewById<IRecyclerView>(R.id.mRV)?.setRefreshing(true)
            mLoadType == 3 -> loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.LOADING)
        }
    }

    override fun closeLoadingDialog() {
        // Re-arms onLoadMore for every load type, including save completions, which also call
        // this.
        isOpenLoadMore = true
        when {
            mLoadType == 1 -> super.closeLoadingDialog()
            mLoadType == 2 -> findViewById<IRecyclerView>(R.id.mRV)?.setRefreshing(false)
            mLoadType == 3 -> {
                loadMoreFooterView?.setStatus(LoadMoreFooterView.Status.GONE)
            }
        }
    }

    /**
     * 注册到微信
     */
    private fun registerToWx() {
        // Creates the API client and registers the app id; the senders below read mWxApi, so this
        // must run first.
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false)
        mWxApi!!.registerApp("YOUR_WX_APP_ID")
    }

    /**
     * Builds a link message pointing at developCodeUrl, with a fixed title and description and the
     * app icon as thumbnail.
     */
    private fun sendWebPageUrl() {
        val webpage = WXWebpageObject()
        webpage.extInfo
        webpage.webpageUrl = developCodeUrl

        val msg = WXMediaMessage(webpage)
        msg.title = getString(R.string.app_name) + "邀请函"
        msg.description = "邀请您加入" + getString(R.string.app_name) + "，" + "足不出户，全面服务，乐享收益！"
        val thumb = BitmapFactory.decodeResource(resources, R.mipmap.app_icon)
        val thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true)
        // The full-size icon is recycled once the scaled copy exists; only the thumbnail is
        // converted to bytes.
        thumb.recycle()
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true)

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("webpage")
        req.message = msg
        req.scene = mTargetScene
        mWxApi!!.sendReq(req)
    }

    /**
     * Sends the bitmap as an image message with a scaled thumbnail.
     */
    private fun sendPic(bmp: Bitmap) {
        val imgObj = WXImageObject(bmp)

        val msg = WXMediaMessage()
        msg.mediaObject = imgObj

        val thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true)
        // bmp is recycled after scaling, so callers must not use it after this call.
        bmp.recycle()
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true)

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img")
        req.message = msg
        req.scene = mTargetScene
        mWxApi!!.sendReq(req)

    }

    /**
     * The text fills both the text object and the description.
     */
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

    /**文字 + 图片**/
    private fun sendWXTextAndImg(text: String) {
        //获取剪贴板管理器：
        val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copies the recommended text first, because the image message carries only the picture
        // plus the description passed in.
        cm.text = official
        showToast("文案已复制到剪切板")
        // GlideUtils.getBitmap runs off the main thread, and the result is handed back through
        // runOnUiThread.
        Thread{
            saveBitmap = GlideUtils.getBitmap(applicationContext, developCodeUrl)
            runOnUiThread {
        // After a one-second delay the message is sent only if a bitmap was fetched; a null result
        // sends nothing and shows no message.
        Handler().postDelayed({
            if (saveBitmap != null) {
                val imgObj = WXImageObject(saveBitmap)
                val msg = WXMediaMessage()
                msg.mediaObject = imgObj
                msg.description = text

                // Unlike sendPic, saveBitmap is not recycled here; only the scaled thumbnail is
                // converted to bytes.
                val thumbBmp = Bitmap.createScaledBitmap(saveBitmap!!, THUMB_SIZE, THUMB_SIZE, true)
                msg.thumbData = Util.bmpToByteArray(thumbBmp, true)

                val req = SendMessageToWX.Req()
                req.transaction = buildTransaction("img")
                req.message = msg
                req.scene = mTargetScene
                mWxApi?.sendReq(req)
            }
        }, 1000)}}.start()

    }


    /**
     * Appends the current time in milliseconds to the type, so "img" at time 1234 gives "img1234";
     * a null type yields just the digits.
     */
    private fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    /**保存图片**/
    private fun saveToLocal() {
        // The indicator follows the current mLoadType, so after a refresh or load more it shows
        // the spinner or footer rather than the dialog.
        showLoadingDialog()
        Thread {
            saveBitmap = GlideUtils.getBitmap(applicationContext, developCodeUrl)
            runOnUiThread {
                // The write runs two seconds after the fetch finishes, on the UI thread, and
                // closeLoadingDialog runs in both branches.
                Handler().postDelayed({
                    if (saveBitmap != null) {
                        // The boolean result picks the success or failure toast; a null bitmap
                        // goes straight to the failure toast.
                        val writeToSdcardT = ImageUtil.writeToSdcardT(this, saveBitmap)
                        closeLoadingDialog()
                        if (writeToSdcardT) showToast(resources.getString(R.string.home_picture_save_success))
                        else showToast(resources.getString(R.string.home_picture_save_fail))
                    } else {
                        closeLoadingDialog()
                        showToast(resources.getString(R.string.home_picture_save_fail))
                    }
                }, 2000)
            }
        }.start()
    }

}
