package com.elrazo.hkshanghutong.appl

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.core.app.NotificationCompat
import com.elrazo.hk_points_ad_sdk.PointsAdSdk
import com.elrazo.hkshanghutong.BuildConfig
import com.elrazo.hkshanghutong.service.PushIntentService
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.push.activity.jump.PushJumpActivity
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImageTranscoderType
import com.facebook.imagepipeline.core.MemoryChunkType
import com.igexin.sdk.PushManager
import com.tencent.bugly.Bugly
import com.umeng.commonsdk.UMConfigure
import okhttp3.OkHttpClient
import org.json.JSONException
import org.json.JSONObject
import org.litepal.LitePal
import java.util.concurrent.TimeUnit

/**
 * The application. onCreate does the set-up every screen relies on (preferences, images, the
 * draft database); the push, crash, analytics and ad SDKs start only after the user accepts the
 * privacy policy (SplashActivity calls the init* functions).
 */
class MyApp : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
        mContext = applicationContext
        SPUtils.init(this)
        // Java decoders and transcoder, so images load without Fresco's native libraries.
        val config = ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build()
        Fresco.initialize(this, config, null, false)
        LitePal.initialize(this)
    }

    companion object {
        // Neither id is in the sources; the SDKs get an empty one.
        private const val BUGLY_APP_ID = ""
        private const val UMENG_APP_KEY = ""

        private const val PUSH_CHANNEL_ID = "push"

        private lateinit var app: MyApp

        /** The application context, set in onCreate. */
        lateinit var mContext: Context

        /** Points-ad SDK caller, set by initCSJ(); null until then. */
        var sdkcoller: PointsAdSdk? = null

        private var push = false
        private var frist = true
        private var notificationId = 0

        fun instance(): MyApp = app

        /** API root: the host ChangeHostDialog stored under APIHOST, else the built-in one. */
        val baseUrl: String
            get() = host("APIHOST", BuildConfig.API_HOST)

        /** Upload root: APIHOSTPIC, else the built-in picture host. */
        val basePicUrl: String
            get() = host("APIHOSTPIC", BuildConfig.BASE_URL_PIC_PRD)

        private fun host(key: String, default: String): String {
            val stored = SPUtils.getValue(key)?.trim()
            val url = if (stored.isNullOrEmpty()) default else stored
            // Retrofit needs a base URL that ends in "/".
            return if (url.endsWith("/")) url else "$url/"
        }

        val globalOkHttpClient: OkHttpClient by lazy {
            OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build()
        }

        /**
         * Plain fields sent beside sign/enck/encd with every request and alone with the version
         * check: the same client descriptors getSignParams puts into encd.
         */
        @get:JvmName("requestSuffixMap")
        val requestSuffix: Map<String, String> by lazy {
            mapOf("version" to BuildConfig.VERSION_NAME, "sourceType" to "12", "appTag" to "0")
        }

        fun getRequestSuffix() = requestSuffix

        /** Whether the app was opened from a push. */
        fun isPush() = push

        fun setPush(push: Boolean) {
            this.push = push
        }

        /** One-shot flag for the automatic qualification check; true until cleared. */
        fun isFrist() = frist

        fun setFrist(frist: Boolean) {
            this.frist = frist
        }

        private val handler by lazy {
            Handler(Looper.getMainLooper()) { msg ->
                if (msg.what == 0) notifyPush(msg.obj as? String)
                true
            }
        }

        /** Hands a message (what 0: a push payload text in obj) to the main thread after delay ms. */
        fun sendMessage(msg: Message, delay: Int) {
            handler.sendMessageDelayed(msg, delay.toLong())
        }

        /**
         * Shows the push as a notification; tapping it opens PushJumpActivity with the payload's
         * type, payload (target url) and msgId. A payload that is not a JSON object is shown as
         * text and opens PushJumpActivity without a target.
         */
        private fun notifyPush(payload: String?) {
            if (payload.isNullOrEmpty()) return
            val intent = Intent(mContext, PushJumpActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            var title = mContext.applicationInfo.loadLabel(mContext.packageManager).toString()
            var content = payload
            try {
                val json = JSONObject(payload)
                title = json.optString("title", title)
                content = json.optString("content")
                for (key in arrayOf("type", "payload", "msgId")) {
                    if (json.has(key)) intent.putExtra(key, json.optString(key))
                }
            } catch (e: JSONException) {
            }
            val manager = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(NotificationChannel(PUSH_CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT))
            }
            val id = ++notificationId
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)
            val icon = mContext.applicationInfo.icon
            val notification = NotificationCompat.Builder(mContext, PUSH_CHANNEL_ID)
                    .setSmallIcon(if (icon != 0) icon else android.R.drawable.stat_notify_chat)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(mContext, id, intent, flags))
                    .build()
            manager.notify(id, notification)
        }

        /** GeTui push; messages arrive in PushIntentService. */
        fun initGeTuiSdk() {
            PushManager.getInstance().initialize(app)
            PushManager.getInstance().registerPushIntentService(app, PushIntentService::class.java)
        }

        /** Bugly crash reporting and upgrade checks. */
        fun initBugly() {
            Bugly.init(app, BUGLY_APP_ID, false)
        }

        /** UMeng analytics. */
        fun initUMeng() {
            UMConfigure.init(app, UMENG_APP_KEY, BuildConfig.FLAVOR, UMConfigure.DEVICE_TYPE_PHONE, "")
        }

        /** Points-ad SDK; its caller is kept in sdkcoller. */
        fun initCSJ() {
            sdkcoller = PointsAdSdk.init(app)
        }
    }
}
