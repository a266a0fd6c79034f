package com.elrazo.hkshanghutong.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Payment password field of PayPasswordDialog (layout id mPayPwd): the six-box MyPwdEditText.
 */
public class PayPwdEditText extends MyPwdEditText {

    public PayPwdEditText(Context context) {
        super(context);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayPwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
