package com.elrazo.hkshanghutong.utils

import android.os.SystemClock

/**
 * 防止重复点击
 */
object DoubleClickUtils {

    /** Clicks closer together than this count as one repeated click. */
    private const val MIN_CLICK_INTERVAL = 500L

    private var lastClickTime = 0L

    /**
     * True when the previous click came less than 500 ms ago. Every call is recorded as a click,
     * so the window restarts each time.
     */
    fun isFastDoubleClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = lastClickTime != 0L && now - lastClickTime < MIN_CLICK_INTERVAL
        lastClickTime = now
        return fast
    }
}
