/*
 * Downloads a file into a public external-storage folder and, for the APK types, opens the package
 * installer when the download ends. A constructor fixes the target folder and the download type.
 * startDownload then stores the Handler, asks for write-storage permission and runs the RxDownload
 * transform, reporting to the Handler as what 0 (percent in arg1), 1 (failure) and 2 (installer
 * opened). breakpoint is a separate OkHttp ranged download that reuses saveName and the byte
 * counts recorded by the progress callbacks, so it needs startDownload to have run first.
 */
package com.elrazo.hkshanghutong.view.main.update

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import com.elrazo.hkshanghutong.appl.MyApp
import com.elrazo.hkshanghutong.base.BaseActivity
import com.elrazo.hkshanghutong.utils.LogUtils
import com.elrazo.hkshanghutong.widgets.CustomDialogFragment
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import zlc.season.rxdownload2.RxDownload
import zlc.season.rxdownload2.entity.DownloadStatus

/**
 *@description：下载相关
 */

class NewUpdateAppService {
    /**
     * Shared instance from RxDownload.getInstance(), set in init; used for the transform and,
     * below Android N, to locate the saved file.
     */
    private var mRxDownload: RxDownload? = null
    /**
     * Stays null until startDownload; every send is null-safe.
     */
    private var mHandler: Handler? = null
    private var from = 0
    private var defaultPath: String? = null
    private var saveName: String? = null
    /**
     * Byte counts copied from main-APK progress events; breakpoint resumes from downloadLength,
     * ends its range at contentLength, and advances downloadLength as it writes.
     */
    private var downloadLength = 0L
    private var contentLength = 0L
    private var downloadType = 0
    /**
     * Retry counter for breakpoint, reset to 0 by each download.
     */
    private var breakpointNum = 0
    private var mDownloadDisposable: Disposable? = null
    private var downloadUrl: String? = null
    /**
     * Version used in the saved file name; both constructors clear it.
     */
    private var mVersionName = ""

    private var mContext: Context? = null

    //初始化
    constructor(context: Context, from: Int) {
        mVersionName = ""
        this.init(context, from, "", DOWNLOAD_TYPE_MAIN_APK)
    }

    /**
     * Constructor for any type with an explicit URL; from is set to 0.
     */
    constructor(context: Context, downloadUrl: String, downLoadType: Int) {
        mVersionName = ""
        this.init(context, 0, downloadUrl, downLoadType)
    }

    private fun init(context: Context, from: Int, downloadUrl: String, downLoadType: Int) {
        this.from = from
        mContext = context
        this.downloadUrl = downloadUrl
        this.downloadType = downLoadType
        // Files and both APK types go to the public Downloads folder and images to DCIM/Camera;
        // any other type leaves defaultPath null.
        if (downloadType == DOWNLOAD_TYPE_MAIN_APK || downloadType == DOWNLOAD_TYPE__OTHER_APK || downloadType == DOWNLOAD_TYPE_FILE) {
            defaultPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path
        } else if (downloadType == DOWNLOAD_TYPE_IMAGE) {
            defaultPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).path + "/Camera"
        }
        this.mRxDownload = RxDownload.getInstance()
    }

    /**
     * Entry point; the handler is stored before download so every callback can reach it.
     */
    fun startDownload(isForceUpdate: Boolean, handler: Handler, version: String) {
        mHandler = handler
        download(isForceUpdate, version)
    }

    // 下载
    private fun download(isForceUpdate: Boolean, version: String) {
        mVersionName = version
        breakpointNum = 0
        // For example, an empty version gives jft.apk and "1.2" gives jft_1.2.apk.
        saveName = if (TextUtils.isEmpty(version)) "jft.apk" else "jft_$mVersionName.apk"
        // The cast throws unless the context is a BaseActivity. On refusal the dialog is shown and
        // the thrown exception ends the stream through onError, so no download starts.
        RxPermissions(mContext as BaseActivity<*, *>).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).doOnNext {
            if (!it) {
                showPermissionDialog(isForceUpdate)
                throw RuntimeException("no permission")
            }
        }.observeOn(Schedulers.io()).compose(mRxDownload!!.transform(downloadUrl!!, saveName!!, defaultPath)).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<DownloadStatus> {
            override fun onError(e: Throwable) {
                deleteSingleFile(defaultPath)
                Toast.makeText(mContext, "下载失败，请重新下载", Toast.LENGTH_SHORT).show()
                val message = Message()
                message.what = 1
                mHandler?.sendMessage(message)
            }

            override fun onComplete() {
                // Only the two APK types open the installer and send what=2; files and images just
                // show a toast.
                if (downloadType == DOWNLOAD_TYPE_MAIN_APK||downloadType == DOWNLOAD_TYPE__OTHER_APK) {
                    installApk()
                    val message = Message()
                    message.what = 2
                    mHandler?.sendMessage(message)
                } else {
                    Toast.makeText(mContext, "下载成功", Toast.LENGTH_SHORT).show()//这是下载其他
                }
            }

            override fun onNext(d: DownloadStatus) {
                // Progress is sent only for the main APK. Example: 3,000,000 of 12,000,000 bytes
                // gives 25 in arg1; a totalSize of 0 makes the float division yield NaN or
                // infinity before toInt.
                if (downloadType == DOWNLOAD_TYPE_MAIN_APK) {
                    contentLength = d.totalSize
                    downloadLength = d.downloadSize
                    val message = Message()
                    message.what = 0
                    message.arg1 = (d.downloadSize.toFloat() / d.totalSize * 100).toInt()
                    mHandler?.sendMessage(message)
                }
            }

            override fun onSubscribe(d: Disposable) {
                mDownloadDisposable = d
            }
        })
    }

    /**
     * Type codes read by init to pick the folder and by the callbacks to choose between installing
     * and a toast.
     */
    companion object {
        //下载type
        val DOWNLOAD_TYPE_FILE = 100 // 文件
        val DOWNLOAD_TYPE_IMAGE = 101 // 图片
        val DOWNLOAD_TYPE_MAIN_APK = 102 //主项目
        val DOWNLOAD_TYPE__OTHER_APK = 103 //其他软件

    }

    /**
     * OkHttp的断点续传
     */
    fun breakpoint(downloadUrl: String) {
        // Asks for the range from the recorded byte count to the total, e.g.
        // bytes=4000000-12000000. enqueue runs the callbacks on OkHttp worker threads, not the
        // main thread.
        val request = Request.Builder().url(downloadUrl).addHeader("RANGE", "bytes=$downloadLength-$contentLength").build()
        val okHttpClient = OkHttpClient()
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A failed call is enqueued again while breakpointNum is at most 2.
                if (breakpointNum <= 2) {
                    breakpoint(downloadUrl)
                    breakpointNum++
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // A missing body or non-2xx status is handled like a failure and retried under the
                // same limit.
                if (response.body() == null || !response.isSuccessful) {
                    if (breakpointNum <= 2) {
                        breakpoint(downloadUrl)
                        breakpointNum++
                    }
                    return
                }
                //表示随机读取文件
                var `is`: InputStream? = null
                var randomAccessFile: RandomAccessFile? = null
                val buf = ByteArray(2048)
                var len = 0
                try {
                    `is` = response.body()?.byteStream()
                    val file = File(defaultPath, saveName)
                    randomAccessFile = RandomAccessFile(file, "rwd")
                    // Any status other than 206 means the body is the whole file, so writing
                    // starts at byte 0 instead of the resume offset.
                    if (response.code() != 206) downloadLength = 0
                    randomAccessFile.seek(downloadLength)
                    // The total is read once so the percentage uses one denominator while
                    // downloadLength changes in the loop.
                    val everyContentLength = contentLength
                    var sum = downloadLength
                    len = `is`!!.read(buf)
                    while (len != -1) {
                        randomAccessFile.write(buf, 0, len)
                        sum += len
                        downloadLength = sum
                        val message = Message()
                        message.what = 0
                        // Same formula as onNext, sent for each chunk of up to 2048 bytes; e.g.
                        // sum 6,000,000 of 12,000,000 gives 50.
                        message.arg1 = (sum * 1.0f / everyContentLength * 100).toInt()
                        mHandler?.sendMessage(message)
                        len = `is`.read(buf)
                    }
                    // The installer is opened as soon as the stream ends, from this worker thread.
                    installApk()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any read or write exception starts another ranged attempt from the updated
                    // downloadLength.
                    if (breakpointNum <= 2) {
                        breakpoint(downloadUrl)
                        breakpointNum++
                    }
                } finally {
                    // Both streams are closed whether the copy finished or failed.
                    try {
                        `is`?.close()
                        randomAccessFile?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        })

    }

    //权限提示
    private fun showPermissionDialog(isForceUpdate: Boolean) {
        val dialogPermission = CustomDialogFragment.Builder().setTitle("权限设置").setMessage("下载更新APP，需要您打开此应用存储权限").setPositiveButton("确定") {
            if (isForceUpdate) {
                mContext
            }
        }.create()
        // A forced update makes the dialog non-cancellable.
        if (isForceUpdate) {
            dialogPermission.setCancelable(false)
        }
        dialogPermission.show((mContext as AppCompatActivity).supportFragmentManager, "permission")
    }

    /**
     * 删除文件
     */
    fun delete(delFile: String): Boolean {
        var flag = false
        val file = File(delFile)
        // 判断目录或文件是否存在
        if (!file.exists()) {
            // 不存在返回 false
            LogUtils.e("删除文件失败:", "${delFile}不存在！")
            return false
        } else {
            // 判断是否为文件
            flag = if (file.isFile) {
                // 为文件时调用删除文件方法
                deleteSingleFile(delFile)
            } else {
                true
            }
        }
        return flag
    }

    /**
     * 删除单个文件
     */
    fun deleteSingleFile(filePath: String?): Boolean {
        // True only when the path is an existing regular file and File.delete succeeds; a null
        // path makes File(String) throw.
        var flag = false
        val file = File(filePath)
        // 路径为文件且不为空则进行删除
        if (file.exists() && file.isFile) {
            if (file.delete()) {
                LogUtils.e("--Method--", "Copy_Delete.deleteSingleFile: 删除单个文件" + filePath + "成功！")
                flag = true
            } else {
                LogUtils.e("删除单个文件", "${filePath}失败！")
                flag = false
            }
        } else {
            LogUtils.e("删除单个文件失败：", "${filePath}不存在！")
            flag = false
        }
        return flag

    }

    //安装APK
    private fun installApk() {
        val intent = Intent(Intent.ACTION_VIEW)
        // Only the main APK adds FLAG_ACTIVITY_NEW_TASK.
        if (downloadType == DOWNLOAD_TYPE_MAIN_APK) {//这是下载主板软件
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // From Android N the APK is shared through the FileProvider authority
        // "<package>.fileProvider" with read permission granted, which must match a provider
        // declared in the manifest; older versions use a plain file URI for the first file
        // RxDownload reports.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val apkFile = File(defaultPath, saveName!!)
            val contentUri = FileProvider.getUriForFile(MyApp.mContext, MyApp.mContext.packageName + ".fileProvider", apkFile)
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(Uri.fromFile(mRxDownload!!.getRealFiles(saveName, defaultPath)[0]), "application/vnd.android.package-archive")
        }
        mContext?.startActivity(intent)
    }
}
