// Stand-in for the union-pay POS wallet SDK: there is no POS device here, so every payment reports an error.
package com.pos.wallet;

import android.app.Activity;

import com.pos.wallet.listener.IUnionCallBack;
import com.pos.wallet.module.TradeInfo;

public class JPosPayUtils {

    private static final JPosPayUtils INSTANCE = new JPosPayUtils();

    private JPosPayUtils() {
    }

    public static JPosPayUtils getInstance(Activity activity) {
        return INSTANCE;
    }

    /** There is no device traffic to log. */
    public void setDebug(boolean debug) {
    }

    public void pay(TradeInfo tradeInfo, IUnionCallBack callBack) {
        callBack.onError("NO_DEVICE", "未连接POS设备");
    }

    /** No device was bound, so there is nothing to release. */
    public void unbindDevice() {
    }
}
