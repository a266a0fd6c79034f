package com.elrazo.hkshanghutong.utils

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics

/**
 * dp/px conversion and screen size. A null context falls back to the system display metrics.
 * Static for the Java callers (UpgradeActivity).
 */
object DensityUtil {

    private fun metrics(context: Context?): DisplayMetrics =
            (context?.resources ?: Resources.getSystem()).displayMetrics

    /** dp to px, rounded to the nearest pixel: 12 dp at density 3 gives 36. */
    @JvmStatic
    fun dip2px(context: Context?, dpValue: Float): Int {
        return (dpValue * metrics(context).density + 0.5f).toInt()
    }

    /** Screen width in px. */
    @JvmStatic
    fun getScreenWidth(context: Context?): Int = metrics(context).widthPixels

    /** [width, height] of the screen in px. */
    @JvmStatic
    fun getDeviceInfo(context: Context?): IntArray {
        val dm = metrics(context)
        return intArrayOf(dm.widthPixels, dm.heightPixels)
    }
}
