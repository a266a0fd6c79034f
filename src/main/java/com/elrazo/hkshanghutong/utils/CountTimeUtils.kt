/*
 * Runs one-second countdowns keyed by the TimeTaskEvent's type, posting the same event object
 * through EventBus on every tick with the remaining seconds and once more with count 0 at the end.
 * The companion maps are shared by every instance and record which types are running. A type is
 * started again only after onFinish, remove or removeAll has dropped it.
 */
package com.elrazo.hkshanghutong.utils

import android.os.CountDownTimer
import com.elrazo.hkshanghutong.model.event.TimeTaskEvent
import org.greenrobot.eventbus.EventBus

class CountTimeUtils {

//        倒计时
        fun startNormalCountDownTime(time: Long, event: TimeTaskEvent, codeToken: String?) {
    //        判断同一类型的倒计时是否存在，如果存在，则不开启
            if (times.containsKey(event.type))
                return
            times[event.type] = event
            if (codeToken != null)
                codeTokens[event.type] = codeToken
            // time is in seconds. Integer division in onTick truncates, so 59,999 ms left posts
            // 59.
            val countDownTimer = (object : CountDownTimer(time*1000, 1000) {
                override fun onFinish() {
                    // The final post is sent before the entries are removed, and removing them is
                    // what lets the same type start again.
                    event.count = 0
                    EventBus.getDefault().post(event)
                    times.remove(event.type)
                    codeTokens.remove(event.type)
                    LogUtils.d(TAG, "onFinish -- 倒计时结束")
                }

                override fun onTick(millisUntilFinished: Long) {
                    val l = millisUntilFinished / 1000
                    event.count = l
    //                发送事件更新剩余秒数
                    EventBus.getDefault().post(event)
                    LogUtils.d(TAG, "onTick  $l")
                }

            }).start()

            // remove and removeAll can cancel a countdown only through this stored timer.
            event.timer = countDownTimer
        }

    companion object{

        // Keyed by TimeTaskEvent.type, which may be null.
        @get:JvmName("getTimesMap")
        var times = HashMap<String?, TimeTaskEvent>()
        /**
         * A type has an entry here only when a non-null codeToken was passed.
         */
        var codeTokens = HashMap<String?, String>()

        fun getTimes() = times

        fun remove(key: String) {
            if (times.containsKey(key)){
                val event = times[key]
                event?.timer?.cancel()
                times.remove(key)
                codeTokens.remove(key)
            }
        }


        @JvmStatic
        fun remove(keys: Array<String>) {
            if (keys.isNotEmpty())
                for (key in keys) {
                    val event = times[key]
                    event?.timer?.cancel()
                    times.remove(key)
                    codeTokens.remove(key)
                }
        }

        fun removeAll(){
            // Every timer is cancelled first so none fires after the maps are cleared.
            val keys = times.keys
            for (key in keys) {
                val event = times[key]
                event?.timer?.cancel()
            }
            times.clear()
            codeTokens.clear()
        }

        val TAG = CountTimeUtils::class.java.simpleName
    }
}
