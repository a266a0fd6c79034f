/*
 * Plays a school video passed in through the received bundle and lets the user download it to the
 * public Downloads folder while a notification shows progress. initData reads the item, sets the
 * title and the "下载" action, and starts playback. A tap requests storage permission and runs
 * RxDownload. Each status updates the shared notification builder, and completion triggers a media
 * scan and a toast. onPause and onDestroy release the players, and onDestroy also disposes the
 * download subscription.
 */
package com.elrazo.hkshanghutong.view.college.activity.detail.schoolVideo

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.widget.Toast

import androidx.core.app.NotificationCompat

import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.base.BackBaseActivity
import com.elrazo.hkshanghutong.model.data.college.SchoolVideoInfoResponse
import com.tbruyelle.rxpermissions2.RxPermissions

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

import per.goweii.actionbarex.common.ActionBarCommon

import zlc.season.rxdownload2.RxDownload
import zlc.season.rxdownload2.entity.DownloadStatus

/**
 * 学校视频详情
 */
class SchoolVideoDetailActivity : BackBaseActivity<SchoolVideoDetailContract.View, SchoolVideoDetailPresenter>(), SchoolVideoDetailContract.View {

    /**
     * Stays null if the bundle lacks the key or the cast fails; jumpUrl and typeName are read from
     * it for playback, the file name and the title.
     */
    private var schoolVideoInfo: SchoolVideoInfoResponse.SchoolVideoItemInfo? = null

    private var mRxDownload: RxDownload? = null
    /**
     * Kept so onDestroy can stop a download that is still running.
     */
    private var downloadDisposable: Disposable? = null
    private var notificationManager: NotificationManager? = null
    /**
     * Shared by initNotification and updateNotification; while it is null, progress updates are
     * ignored.
     */
    private var builder: NotificationCompat.Builder? = null

    override fun getChildPresent(): SchoolVideoDetailPresenter {
        return SchoolVideoDetailPresenter()
    }

    override fun initData() {
        super.initData()
        try {
            // A failed cast is caught silently, which leaves schoolVideoInfo null.
            schoolVideoInfo = getMReceiverData()?.getSerializable("COLLEGE_SCHOOL_VIDEO_DETAIL_INFO")
                    as SchoolVideoInfoResponse.SchoolVideoItemInfo
        } catch (e: Exception) {

        }
        setActionBarCommonTitle(schoolVideoInfo?.typeName)
        mRxDownload = RxDownload.getInstance()
        // The action bar's right text acts as the download button.
        findViewById<ActionBarCommon>(R.id.mABC).rightTextView.text = "下载"
        findViewById<ActionBarCommon>(R.id.mABC).rightTextView.setOnClickListener {
            downVideo()
        }
        init()
    }

    private fun downVideo() {
        initNotification()
        val mFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path
        // Permission is requested first, the download itself runs on the io scheduler, and the
        // statuses come back on the main thread so they can touch the notification and toasts.
        RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .doOnNext { granted ->
                    if (!granted) {
                        // Throwing here turns a denial into onError, so no download starts and the
                        // failure toast is shown.
                        throw RuntimeException("no permission")
                    }
                }.observeOn(Schedulers.io())
                .compose(mRxDownload!!.transform<Boolean>(schoolVideoInfo?.jumpUrl!!, "${schoolVideoInfo?.typeName}.mp4", mFilePath))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<DownloadStatus> {
                    override fun onSubscribe(d: Disposable) {
                        downloadDisposable = d
                    }

                    override fun onComplete() {
                        // The path is rebuilt from the same directory and typeName-based name
                        // given to transform, so it points at the downloaded file.
                        val uri = Uri.fromFile(File(
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                                "${schoolVideoInfo?.typeName}.mp4"
                        ))
                        // Asks the media scanner to index the new file so other apps can see it.
                        sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                        Toast.makeText(this@SchoolVideoDetailActivity, "下载文件成功", Toast.LENGTH_SHORT).show()
                    }

                    override fun onNext(status: DownloadStatus) {
                        val currentSize = status.downloadSize
                        val totalPeople = status.totalSize
                        // Float division keeps the fraction before scaling; for example, 5242880
                        // of 10485760 bytes gives 0.5 × 100 = 50.
                        val percent = (currentSize.toFloat() / totalPeople * 100).toInt()
                        updateNotification(percent)
                    }

                    override fun onError(e: Throwable) {
                        Toast.makeText(this@SchoolVideoDetailActivity, "下载失败，请重新下载", Toast.LENGTH_SHORT).show()
                    }
                })
    }

    private fun init() {
        // Playback starts as soon as the data is initialized, with no user action.
        findViewById<JCVideoPlayerStandard>(R.id.mVideoPlayer).setUp(schoolVideoInfo?.jumpUrl, 2, "")
        findViewById<JCVideoPlayerStandard>(R.id.mVideoPlayer).startVideo()
    }

    override fun onPause() {
        super.onPause()
        // Stops playback whenever the screen leaves the foreground.
        JCVideoPlayerStandard.releaseAllVideos()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        // Disposed first so no download callback reaches the activity after it is destroyed.
        downloadDisposable?.dispose()
        super.onDestroy()
        JCVideoPlayerStandard.releaseAllVideos()
    }

    override fun getLayoutID(): Int {
        return R.layout.school_video_activity_detail
    }

    /**
     * 初始化通知栏
     */
    private fun initNotification() {
        try {
            // All setup sits inside the try; if it fails, builder stays null and
            // updateNotification does nothing.
            notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Channels are required from Android O on, and the id must match the one given to
                // the builder; lights, vibration and sound are off so frequent updates stay quiet.
                val channel = NotificationChannel("download_channel", "下载", NotificationManager.IMPORTANCE_DEFAULT)
                channel.enableLights(false)
                channel.enableVibration(false)
                channel.setSound(null, null)
                notificationManager?.createNotificationChannel(channel)
            }
            builder = NotificationCompat.Builder(this, "download_channel")
                    .setContentTitle("已下载(0%)")?.setSmallIcon(applicationInfo.icon)
                    ?.setLargeIcon(BitmapFactory.decodeResource(resources, applicationInfo.icon))
                    ?.setPriority(NotificationCompat.PRIORITY_MAX)?.setAutoCancel(true)?.setSound(null)
            builder?.setProgress(100, 0, false)
            // Id 100 is reused by updateNotification to replace or cancel this same notification.
            notificationManager?.notify(100, builder?.build())
        } catch (e: Exception) {

        }
    }

    /**
     * 更新通知栏
     */
    private fun updateNotification(percent: Int) {
        if (builder == null) {
            return
        }
        // A negative percent leaves the title and bar unchanged but still posts the notification
        // again.
        if (percent >= 0) {
            builder?.setContentTitle("已下载($percent%)")
            builder?.setProgress(100, percent, false)
        }
        // At exactly 100 the notification is removed rather than shown full; the toast in
        // onComplete reports success.
        if (percent == 100) {
            notificationManager?.cancel(100)
        } else {
            notificationManager?.notify(100, builder?.build())
        }

    }
}
