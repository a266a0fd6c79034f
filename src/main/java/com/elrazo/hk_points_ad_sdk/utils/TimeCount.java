/*
 * Once started, this CountDownTimer writes the remaining whole seconds followed by tickText into
 * the given TextView on every tick, then replaces that text with finishText at the end.
 */
package com.elrazo.hk_points_ad_sdk.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 计时器
 *
 */

public class TimeCount extends CountDownTimer {

    private TextView tv;
    private String tickText;// 计时中秒数后的文字
    private String finishText;// 结束文字

    public TimeCount(long millisInFuture, long countDownInterval, TextView btn, String tickText, String finishText) {
        super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        this.tv = btn;
        this.tickText = tickText;
        this.finishText = finishText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 5999 ms left shows as 5.
        tv.setText(millisUntilFinished / 1000 + tickText );
    }

    @Override
    public void onFinish() {
        tv.setText(finishText);
    }
}
