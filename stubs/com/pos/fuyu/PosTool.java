// Stand-in for the mobile POS card-reader SDK: there is no reader device here, so every payment reports failure.
package com.pos.fuyu;

import android.app.Activity;

import com.pos.fuyu.listener.PosPayListener;
import com.pos.fuyu.module.TradeModule;

public class PosTool {

    private PosTool() {
    }

    public static PosTool get(Activity activity) {
        return new PosTool();
    }

    public void pay(TradeModule trade, PosPayListener listener) {
        listener.fail("未连接POS设备", "NO_DEVICE");
    }

    /** No device was bound, so there is nothing to release. */
    public void unbind() {
    }
}
