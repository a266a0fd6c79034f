/*
 * Bundles a countdown total length starting at zero, an optional Android CountDownTimer and a
 * nullable type string.
 */
package com.elrazo.hkshanghutong.model.event

import android.os.CountDownTimer

class TimeTaskEvent : BaseEvent() {

    //倒计时总时长
    var count: Long = 0

    //倒计时器
    var timer: CountDownTimer? = null

    //区分启动接口
    var type: String? = null


}
