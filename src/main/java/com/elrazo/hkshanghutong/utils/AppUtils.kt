/*
 * Gathers app-level helpers on one object: package-manager lookups that fall back to null, an
 * empty string or 0 when the package cannot be found, a dotted-version comparison, and channel
 * resolution that reads either APK entry names or Walle data with manifest meta-data as backup.
 * The only shared state is the pair of original density values. setCustomDensity captures them on
 * its first call, and a registered configuration callback keeps the font part current. Every later
 * call rescales both the application's and the given context's display metrics from those values.
 */
package com.elrazo.hkshanghutong.utils

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.meituan.android.walle.WalleChannelReader
import es.dmoral.toasty.Toasty
import java.io.IOException
import java.util.StringTokenizer
import java.util.regex.Pattern
import java.util.zip.ZipFile

object AppUtils {
    private val TAG = AppUtils::class.java.simpleName
    private val CHANGE_TAG = "BUGLY_APP_CHANNEL"

    /**
     * Resolves the name from the application's label resource id rather than a stored string, and
     * returns null when the package lookup throws NameNotFoundException.
     */
    fun getAppName(context: Context): String? {
        try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            val labelRes = packageInfo.applicationInfo.labelRes
            return context.resources.getString(labelRes)
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(TAG, "error: getAppName: NameNotFoundException", e)
        }

        return null
    }

    /**
     * 获取app版本号
     */
    fun getVersionName(context: Context?): String {
        // A null context and a failed lookup both yield an empty string instead of null.
        if (context != null) {
            try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                return packageInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e(TAG, "error: " + e.message, e)
            }

        }
        return ""
    }

    /**
     * 获取app版本号
     */
    fun getVersionCode(context: Context): Int {
        try {
           return context.packageManager.getPackageInfo(context.packageName,0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(TAG, "error: " + e.message, e)
        }
        // 0 signals that the package lookup failed.
        return 0
    }

    /**
     * 比较服务器返回值跟本地版本
     * 参数1：本地版本号（getVersionName）
     * 参数2：服务器返回最新版本号
     * 服务端版本大于本地版本返回true,否则返回false
     */
    fun checkVersion(local_verison: String, server_version: String?): Boolean {
        // A missing or blank server version never counts as newer.
        if (server_version == null || server_version.isBlank()) {
            return false
        }
        val server = transStrToIntArr(server_version)
        val local = transStrToIntArr(local_verison)
        // Only the server's fields are walked, and missing local fields count as 0; the first
        // differing field decides. Example: server 1.2.10 vs local 1.2.9 gives [1,2,10] and
        // [1,2,9], and 10 > 9 returns true. Server 1.2 vs local 1.2.1 pads to [1,2,0] and [1,2,1],
        // and 0 < 1 returns false. Equal versions fall through to false.
        for (i in server.indices) {
            val localField = local.getOrElse(i) { 0 }
            if (server[i] > localField) {
                return true
            }
            if (server[i] < localField) {
                return false
            }
        }
        return false
    }

    /**
     * 将版本号字符拆分为int数组
     */
    private fun transStrToIntArr(version: String): IntArray {
        var i = 0
        val st = StringTokenizer(version, ".")
        // The array is at least three long, so short versions are zero-padded, and a token that is
        // not an integer becomes 0, e.g. "2.x" gives [2,0,0].
        var result = IntArray(maxOf(3, st.countTokens()))
        while (st.hasMoreElements()) {
            result[i] = st.nextToken().toIntOrNull() ?: 0
            i++
        }
        return result
    }

    /**
     * 从APK的META-INF目录中读取渠道
     */
    fun getChannelFromManifest(context: Context): String {
        var channel = ""
        val sourceDir = context.applicationInfo.sourceDir
        val metaInfHead = "META-INF/"
        val prefix = metaInfHead + CHANGE_TAG
        var zipFile: ZipFile? = null
        try {
            // The installed APK at sourceDir is opened as a zip, and only the first entry whose
            // name begins with META-INF/ plus the tag is used.
            zipFile = ZipFile(sourceDir)
            val entries = zipFile.entries()
            while (entries.hasMoreElements()) {
                val entryName = entries.nextElement().name
                if (entryName.startsWith(prefix)) {
                    channel = entryName
                    break
                }
            }
        } catch (e: IOException) {
            Log.e(TAG, "getChannelFromManifest: ", e)
        } finally {
            try {
                if (zipFile != null) {
                    zipFile.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        // Everything after the first underscore following the tag is kept, and a name without one
        // is kept whole. An empty result falls back to "debug".
        val split = channel.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // The prefix itself contains underscores, so any matched entry splits into at least two
        // parts. Example: META-INF/BUGLY_APP_CHANNEL_store_a loses the prefix to leave _store_a,
        // and substringAfter gives store_a.
        if (split.size >= 2) {
            channel = channel.substring(prefix.length).substringAfter("_")
        }
        if (TextUtils.isEmpty(channel)) {
            channel = "debug"
        }
        return channel
    }

    /**
     * 美团的Walle 获取渠道方式
     */
    fun getChannelValueFromWalle(context: Context?): String? {
        var channelValue: String? = ""
        // A null context short-circuits to a fixed default before Walle is consulted.
        if (context == null) {
            channelValue = "OFFICAIL"
            return channelValue
        }
        // 获取应用内多渠道打包的渠道号
        channelValue = WalleChannelReader.getChannel(context.applicationContext)
        // 未取到时从manifest的meta-data读取渠道
        if (channelValue == null || channelValue.isBlank()) {
            try {
                val app = context.packageManager.getApplicationInfo(context.packageName,
                        PackageManager.GET_META_DATA)
                channelValue = app.metaData.getString("BUGLY_APP_CHANNEL")
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                channelValue = "SLLSJZSAPP"
            }

        }
        return channelValue
    }

    /**
     * 生成下载apk文件的路径
     */
    fun getDownloadApkUrl(context: Context?, version: String?): String {
        var downloadUrl = ""
        // A null or blank version returns an empty string and, when a context is available, shows
        // a toast. Otherwise the returned URL is a fixed value that does not include the version.
        if (version == null || version.isBlank()) {
            if (context != null) {
                Toasty.normal(context, "未获取到版本").show()
            }
            return downloadUrl
        }
        val hostUrl = "https://gateway.example/app-api/"
        downloadUrl = "$hostUrl/Users/developer/Downloads/Hkrt.apk"
        return downloadUrl
    }

    /** Whether url has the scheme, host and port of base; false when either is missing. */
    fun isSameOrigin(url: String?, base: String?): Boolean {
        if (url == null || base == null) return false
        val a = Uri.parse(url)
        val b = Uri.parse(base)
        // Scheme and host compare case-insensitively while ports compare exactly. Uri reports -1
        // for an absent port, so a URL without an explicit port and the same URL with port 80 are
        // treated as different.
        return a.scheme != null && a.host != null &&
                a.scheme.equals(b.scheme, true) && a.host.equals(b.host, true) && a.port == b.port
    }

    fun getIntFromString(s: String): String {
        val regex = "[^0-9]"
        val p = Pattern.compile(regex)
        val m = p.matcher(s)
        // Every non-digit character is removed, so "a1-b2" gives "12" and a string with no digits
        // gives an empty string.
        return m.replaceAll("").trim { it <= ' ' }
    }

    /**
     * 以360dp为设计宽度适配屏幕密度
     */
    private var sNoncompatDensity: Float = 0.toFloat()
    /**
     * Both fields hold the system's original densities, and a density of 0 marks that they have
     * not been captured yet.
     */
    private var sNoncompatScaledDensity: Float = 0.toFloat()
    fun setCustomDensity(context: Context, application: Application) {

        val appDisplayMetrics = application.resources.displayMetrics
        // The originals are captured only once, because after the first call the application's
        // metrics already hold the rescaled values and re-reading them would compound the scaling.
        if (sNoncompatDensity == 0f) {
            sNoncompatDensity = appDisplayMetrics.density
            sNoncompatScaledDensity = appDisplayMetrics.scaledDensity
            application.registerComponentCallbacks(object : ComponentCallbacks {
                override fun onConfigurationChanged(newConfig: Configuration) {
                    if (newConfig.fontScale > 0) {
                        // Only the scaled density is refreshed, so the user's font-size ratio is
                        // picked up on the next call while the base density stays as first
                        // captured.
                        sNoncompatScaledDensity = application.resources.displayMetrics.scaledDensity
                    }
                }

                override fun onLowMemory() {

                }
            })
        }
        //以360dp为设计宽度
        val targetDensity = appDisplayMetrics.widthPixels / 360f
        // Density is width in pixels over 360, and dpi is that times 160: a 1080 px wide screen
        // gives density 3.0 and densityDpi 480.
        val width = (targetDensity * 160).toInt()
        //字体缩放调整
        val targetScaledDensity = targetDensity * (sNoncompatScaledDensity / sNoncompatDensity)
        // Scaled density keeps the original font ratio: originals of 2.75 and 3.025 (ratio 1.1)
        // with a target of 3.0 give 3.3.
        appDisplayMetrics.scaledDensity = targetScaledDensity
        appDisplayMetrics.density = targetDensity
        appDisplayMetrics.densityDpi = width
        //当前context
        val activityDisplayMetrics = context.resources.displayMetrics
        // The context's own metrics are set too, since they may be a separate object from the
        // application's.
        activityDisplayMetrics.scaledDensity = targetScaledDensity
        activityDisplayMetrics.density = targetDensity
        activityDisplayMetrics.densityDpi = width
    }


}
