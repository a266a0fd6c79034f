/*
 * Checks the server for a newer app version, decides from the caller's origin, saved preferences
 * and network type whether to prompt, then downloads and installs the update or saves another
 * file. A caller builds the service with a context that is an AppCompatActivity (a BaseActivity
 * for downloads), may set an UpdateListener, and calls checkVersion. The response goes to
 * checkUpdateStatus, which may open the update dialog; that dialog's update button calls download.
 * showUpdateDialog stores mVersionName, which download reads to build the APK URL and file name,
 * so for self-APK updates the dialog must come first. onDispose cancels both running
 * subscriptions.
 */
package com.elrazo.hkshanghutong.view.main.update

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.widget.CompoundButton
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.base.BaseActivity
import com.elrazo.hkshanghutong.model.data.common.VersionResponse
import com.elrazo.hkshanghutong.model.remote.api.Api
import com.elrazo.hkshanghutong.utils.AppManager
import com.elrazo.hkshanghutong.utils.AppUtils
import com.elrazo.hkshanghutong.utils.NetworkUtils
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.widgets.CustomDialogFragment
import com.elrazo.hkshanghutong.widgets.LoadingDialog
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

import zlc.season.rxdownload2.RxDownload
import zlc.season.rxdownload2.entity.DownloadStatus

class UpdateAppService {
    companion object {
        /**
         * These origin flags are stored in from. checkUpdateStatus has its own branches only for
         * MAIN and SPLASH; STATUS and SETTING always show the dialog when an update exists.
         */
        val UPDATE_FLAG_FROM_MAIN = 0
        val UPDATE_FLAG_FROM_STATUS = 1
        val UPDATE_FLAG_FROM_SETTING = 2
        val UPDATE_FLAG_FROM_SPLASH = 3

        /**
         * The type picks the target folder in init and decides whether download shows progress and
         * whether it installs on completion.
         */
        val DOWNLOAD_TYPE_FILE = 100
        val DOWNLOAD_TYPE_IMAGE = 101
        val DOWNLOAD_TYPE_SELF_APK = 102
        val DOWNLOAD_TYPE__OTHER_APK = 103

        //更新提示类型为强制更新
        val UPDATE_FORCE_TYPE = "2"
        //更新提示类型为普通更新
        val UPDATE_NORMAL_TYPE = "1"
    }

    /**
     * The first constructor sets this from its argument; the second always sets 0, which is
     * UPDATE_FLAG_FROM_MAIN.
     */
    private var from: Int = 0
    /**
     * Set by download and read again by installApk to find the file, so installApk depends on
     * download having run first.
     */
    private var saveName: String? = null
    private var downloadType: Int = 0//下载文件的类型
    private val url: String = "http://203.0.113.60:8083/app/static/app/JRGC1.2.0.apk"
    /**
     * For non-self-APK types this is the constructor's URL. For self-APK downloads, download
     * overwrites it with AppUtils.getDownloadApkUrl.
     */
    private var downloadUrl:String? = null
    private var mContext: Context? = null
    private var mRxDownload: RxDownload? = null
    private var defaultPath : String? = null
    private var mCheckVersionDisposable: Disposable? = null
    private var mDownloadDisposable: Disposable? = null
    private var mListener: UpdateListener? = null
    /**
     * Created only for self-APK downloads, so progress and dismiss calls go through safe calls and
     * do nothing for other types.
     */
    var downloadDialog: CustomDialogFragment? = null
    private var mVersionName: String? = ""
    private var mLoadingDialog: LoadingDialog? = null

    /**
     * For update checks; the URL is left empty because download derives it from the version name.
     */
    constructor(context: Context, from: Int){
        init(context, from, "", DOWNLOAD_TYPE_SELF_APK)
    }

    /**
     * For downloading a given URL.
     */
    constructor(context: Context, downloadUrl: String,  downLoadType: Int){
        init(context, 0, downloadUrl, downLoadType)
    }

    /**
     *获取本地缓存#判断版本#
     *          #升级类型#
     *          #网络状态#
     */
    //缓存中最近更新显示的版本
    private fun getLatestVersion(): String? {
        // The last version already recorded; checkUpdateStatus compares it with the server
        // versionCode to tell whether that version was already prompted.
        return SPUtils.getValue(SPUtils.LAST_VERSION)
    }

    //判断网络状态
    private fun isNetworkActive(): Boolean {
        // checkVersion returns silently when this is false, with no loading dialog and no toast.
        return (NetworkUtils.getNetworkType(mContext) != NetworkUtils.NETWORK_NONE)
    }


    private fun init(context: Context, from: Int, downloadUrl: String, downLoadType: Int){
        this.from = from
        this.mContext = context
        this.downloadUrl = downloadUrl
        this.downloadType = downLoadType
        // APKs and files go to the public Downloads folder and images to DCIM/Camera. Any other
        // type leaves defaultPath null.
        if (downLoadType == DOWNLOAD_TYPE_SELF_APK || downLoadType == DOWNLOAD_TYPE__OTHER_APK || downLoadType == DOWNLOAD_TYPE_FILE) {
            defaultPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path
        } else if (downLoadType == DOWNLOAD_TYPE_IMAGE){
            defaultPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).path + "/Camera"
        }
        mRxDownload = RxDownload.getInstance()
    }

    fun startDownload() {
        download(false)
    }

    /**
     * isForceUpdate only changes the permission dialog and what cancelling the progress dialog
     * does.
     */
    private fun download(isForceUpdate: Boolean){
        if (downloadType != DOWNLOAD_TYPE_SELF_APK) {
            // 取链接最后一段作为文件名
            val parts = downloadUrl!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            saveName = parts[parts.size - 1]
        } else {
            downloadUrl = AppUtils.getDownloadApkUrl(mContext, mVersionName)
            // A version name of 1.3.0 gives Share_1.3.0.apk; an empty one, as with startDownload
            // before any dialog, gives Share.apk.
            saveName = if (TextUtils.isEmpty(mVersionName)) "Share.apk" else "Share_$mVersionName.apk"
        }
        // The context must be a BaseActivity, or this cast throws.
        RxPermissions(mContext as BaseActivity<*, *>).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .doOnNext {
                if (!it) {
                    showPermissionDialog(isForceUpdate)
                    // Throwing ends the stream through onError, so after the permission dialog the
                    // download-failed toast is also shown.
                    throw RuntimeException("no permission")
                } else {
                    if (downloadType == DOWNLOAD_TYPE_SELF_APK) {
                        // 显示对话框
                        showDownloadDialog(isForceUpdate)
                    }
                }
            }
            .observeOn(Schedulers.io())
            .compose(mRxDownload!!.transform(downloadUrl!!, saveName!!, defaultPath))//下载
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<DownloadStatus> {
                override fun onSubscribe(d: Disposable) {
                    // Kept so the progress dialog's cancel button and onDispose can stop the
                    // download.
                    mDownloadDisposable = d
                }

                override fun onNext(value: DownloadStatus) {
                    // 下载进度刷新
                    if (downloadType == DOWNLOAD_TYPE_SELF_APK) {
                        val totalSize = value.totalSize
                        val downloadSize = value.downloadSize
                        // Float division: 2,500,000 of 10,000,000 bytes gives 0.25 × 100 = 25. If
                        // both sizes are 0, the NaN result converts to 0.
                        val progress = (downloadSize / totalSize.toFloat() * 100).toInt()
                        downloadDialog?.updateProgress(progress)
                    }
                }

                override fun onError(e: Throwable) {
                    downloadDialog?.dismissAllowingStateLoss()
                    //删除原来下载的文件
                    deleteDownloadFile()
                    Toast.makeText(mContext, "下载失败，请重新下载", Toast.LENGTH_SHORT).show()

                }

                override fun onComplete() {
                    downloadDialog?.dismissAllowingStateLoss()
                    // Both APK types go to the installer; FILE and IMAGE downloads only get a
                    // success toast.
                    if (downloadType == DOWNLOAD_TYPE_SELF_APK || downloadType == DOWNLOAD_TYPE__OTHER_APK) {
                        installApk()
                    } else {
                        Toast.makeText(mContext, "下载文件成功", Toast.LENGTH_SHORT).show()
                    }
                }

            })
    }

    private fun deleteDownloadFile() {
    }


    /**
     * isShowLoadingDialog also marks a manual check. It is passed on so the "already latest" toast
     * appears only when the loader was requested.
     */
    fun checkVersion(isShowLoadingDialog: Boolean) {
        if (!isNetworkActive()) {
            return
        }
        if (isShowLoadingDialog) {
            showLoadingDialog()
        }
        val map = mutableMapOf<String, String>()
        map.putAll(MyApp.getRequestSuffix())
        mCheckVersionDisposable = Api.provideAppRepo().version(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The loader is dismissed before the data is checked. A null data field, or an
                // error in the other handler, ends the check with no message.
                if (mContext != null) {
                    dismissLoadingDialog()
                    val info = it.data
                    info?.let {
                        checkUpdateStatus(it, isShowLoadingDialog)
                    }
                }

            }, {
                if (mContext != null) {
                    dismissLoadingDialog()
                }
            })
    }

    /**
     * 判断更新状态
     */

    fun checkUpdateStatus(info: VersionResponse.VersionInfo, isShowLoadingDialog: Boolean) {
        // versionCode is a string compared with the local version name by AppUtils.checkVersion;
        // true leads into the update branches.
        val serverVersion = info.versionCode
        val currentVersion = AppUtils.getVersionName(mContext)
        // "2" means a forced update. A null updateType compares as false, and a non-numeric string
        // makes toInt throw.
        val forceUpdate = info.updateType?.toInt() == 2 // 2强制更新，1非强制更新
        // Set by the "ignore this version" checkbox in showUpdateDialog and cleared by
        // initCacheVersion.
        val selectNextUpdate = SPUtils.getBoolean(SPUtils.SELECT_NEXT_UPDATE, false)!! // selectNextUpdate表示被用户选择了


        if (AppUtils.checkVersion (currentVersion, serverVersion)) {
            // MAIN and SPLASH have their own rules; any other origin shows the dialog, forced or
            // not.
            when (from) {
                UPDATE_FLAG_FROM_MAIN -> {
                    // From MAIN, forced updates and ignored versions never prompt here. Otherwise
                    // the dialog shows on Wi-Fi, or on any network when the version was not yet
                    // recorded.
                    if (forceUpdate || selectNextUpdate) {
                        return
                    }
                    // 如果是Wi-Fi条件下或者未显示过的版本，就显示对话框
                    if (NetworkUtils.getNetworkType(mContext) == NetworkUtils.NETWORK_WIFI || getLatestVersion() != serverVersion) {
                        showUpdateDialog(false, info)
                    }
                }
                // From SPLASH, a version not yet recorded is cached and shown. A recorded one
                // shows only on Wi-Fi when not ignored; otherwise showNext lets the splash flow
                // continue. Forced updates always show.
                UPDATE_FLAG_FROM_SPLASH -> {
                    if (!forceUpdate) {
                        //如果缓存中的版本不同，更新服务端的版本到本地
                        if (getLatestVersion() != serverVersion) {
                            initCacheVersion(serverVersion)
                            showUpdateDialog(false, info)
                        } else {
                            // 相同则表示这个版本已经提示过了
                            if (!selectNextUpdate) { //没有点击下次提示
                                if (NetworkUtils.getNetworkType(mContext) == NetworkUtils.NETWORK_WIFI) {
                                    showUpdateDialog(false, info)
                                } else {
                                    showNext()
                                }
                            } else {
                                showNext()
                            }
                        }
                    } else {
                        showUpdateDialog(forceUpdate, info)
                    }
                }
                else -> 
                    showUpdateDialog(forceUpdate, info)

            }
        } else {
            // No newer version, so the pending-update flag is cleared.
            SPUtils.setValue(SPUtils.NEED_UPDATE, false)
            /**
             * 更新提示需要有网络下才能检测弹toast
             */
            if (isShowLoadingDialog) {
                mContext?.let { Toast.makeText(mContext, "目前是最新版本", Toast.LENGTH_SHORT).show() }
            }
        }
    }

    private fun initCacheVersion(serverVersion: String?) {
        // A new server version clears the ignore choice so it can prompt again, records the
        // version and marks an update as pending.
        SPUtils.setValue(SPUtils.SELECT_NEXT_UPDATE, false)
        SPUtils.setValue(SPUtils.LAST_VERSION, serverVersion)
        SPUtils.setValue(SPUtils.NEED_UPDATE, true)
    }

    private fun showNext() {
        // Only the splash origin is told to continue; other origins get no callback here.
        if (from == UPDATE_FLAG_FROM_SPLASH) {
            mListener?.showNext()
        }
    }

    /**
     * 下载进度对话框
     */
    private fun showDownloadDialog(updateForce: Boolean) {
        // Cancelling stops the download. A forced update then exits the app; otherwise the
        // listener's showNext is called directly, whatever the origin.
        downloadDialog = CustomDialogFragment.Builder()
            .setTitle("正在下载中")
            .setShowProgress(true)
            .setPositiveButton("取消更新") {
                mDownloadDisposable?.dispose()
                if (updateForce) {
                    mContext?.let { AppManager.AppExit(it) }
                } else {
                    mListener?.showNext()
                }
            }.create()
        downloadDialog?.isCancelable = true
        downloadDialog?.show(((mContext as AppCompatActivity).supportFragmentManager), "download")
    }


    fun showLoadingDialog() {
        // The loading dialog is built once and reused. It is shown only when its inner dialog
        // exists and is not already showing, so repeated checks do not stack dialogs.
        if (mLoadingDialog == null) {
            if (mContext != null) {
                mLoadingDialog = LoadingDialog(mContext!!)
            }
        }
        if (mLoadingDialog != null) {
            if (mLoadingDialog!!.getLoadingDialog() != null && !mLoadingDialog?.getLoadingDialog()!!.isShowing()) {
                mLoadingDialog?.show()
            }
        }
    }

    fun dismissLoadingDialog() {
        mLoadingDialog?.dismiss()
    }


    fun showUpdateDialog(isForceUpdate: Boolean, info: VersionResponse.VersionInfo) {
        mListener?.showDialog()
        // Stored for download, which builds the APK URL and file name from it.
        mVersionName = info.versionCode
        val button = if (isForceUpdate) "取消" else "稍后"
        val builder = CustomDialogFragment.Builder()
        // With a blank updateTitle, the title is the default text followed by the versionCode.
        builder.setTitle(if (info.updateTitle.isNullOrBlank()) "发现新版本 V" + info.versionCode else info.updateTitle)
            .setTextMessageMore(info.updateContent)
                .setPositiveButton("更新") { download(isForceUpdate) }

        // The ignore checkbox is offered only for normal updates; it writes SELECT_NEXT_UPDATE
        // each time it is toggled.
        if (!isForceUpdate) {
            builder.setCheckButton(
                "忽略此版本",
                CompoundButton.OnCheckedChangeListener { _, isChecked -> SPUtils.setValue(SPUtils.SELECT_NEXT_UPDATE, isChecked) })
        }
        // For a forced update this button exits the app. "Later" records the version as shown, so
        // the main screen prompts again only on Wi-Fi.
        builder.setNegativeButton(button) {
                if (isForceUpdate) {
                    mContext?.let { AppManager.AppExit(it) }
                } else {
                    SPUtils.setValue(SPUtils.LAST_VERSION, info.versionCode)
                    SPUtils.setValue(SPUtils.NEED_UPDATE, true)
                    showNext()
                }
            }
        val dialog = builder.create()
        if (isForceUpdate) {
            // A forced dialog cannot be dismissed by back or by an outside tap, leaving only
            // update or exit.
            dialog.isCancelable = false
        }
        dialog.show(((mContext as AppCompatActivity).supportFragmentManager), "update")
    }

    private fun showPermissionDialog(isForceUpdate: Boolean) {
        val builder = CustomDialogFragment.Builder()
        // On confirm, a forced update exits the app; a normal one just closes the dialog.
        builder.setTitle("权限设置").setMessage("下载更新APP，需要您去设置里面打开此应用存储权限").setPositiveButton("确定") {
            if (isForceUpdate)
                mContext?.let { AppManager.AppExit(it) }
        }
        val permissionDialog = builder.create()
        if (isForceUpdate) {
            permissionDialog.isCancelable = false
        }
        permissionDialog.show(((mContext as AppCompatActivity).supportFragmentManager), "permission")
    }

    /**
     * 供调用版本更新后安装
     */

    private fun installApk() {
        val intent = Intent(Intent.ACTION_VIEW)
        // 由于没有在Activity环境下启动Activity,设置下面的标签
        if (downloadType == DOWNLOAD_TYPE_SELF_APK) {
            // Only self-APK installs add NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // From API 24 a file URI passed to another app throws FileUriExposedException. A
        // FileProvider content URI with a read grant is used instead, built from Downloads plus
        // saveName, the same folder init picks for APK types.
        if (Build.VERSION.SDK_INT >= 24) { // 判读版本是否在7.0以上
            //参数1 上下文, 参数2 在AndroidManifest中的authorities, 参数3 要安装的apk文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val file = File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS
                ), saveName!!
            )
            val apkUri = FileProvider.getUriForFile(mContext!!, "com.elrazo.hkshanghutong.fileProvider", file)
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        } else {
            // Below API 24 a plain file URI is used, taken from the first file RxDownload reports
            // for saveName in defaultPath.
            intent.setDataAndType(
                Uri.fromFile(mRxDownload!!.getRealFiles(saveName, defaultPath)[0]),
                "application/vnd.android.package-archive"
            ) //这里是apk存放地址
        }
        mContext?.startActivity(intent)
    }

    fun setmListener(mListener: UpdateListener){
        this.mListener = mListener
    }
    /**
     * showNext lets the caller continue its own flow; showDialog is called before every update
     * dialog opens.
     */
    interface UpdateListener{
        fun showNext()
        fun showDialog()
    }

    /**
     * Cancels both subscriptions; open dialogs are not dismissed here.
     */
    fun onDispose() {
        //防止内存泄漏,取消订阅
        if (mCheckVersionDisposable != null && !mCheckVersionDisposable!!.isDisposed) {
            mCheckVersionDisposable!!.dispose()
        }
        if (mDownloadDisposable != null && !mDownloadDisposable!!.isDisposed) {
            mDownloadDisposable!!.dispose()
        }
    }

}
