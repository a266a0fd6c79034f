/*
 * Shows text messages as toasts and keeps the last toast only through a soft reference; when no
 * toast is available, the message goes to the log instead.
 */
package com.elrazo.hk_points_ad_sdk.view;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.lang.ref.SoftReference;

public final class TToast {

    private static SoftReference<Toast> sToast;

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, int duration) {
        Toast toast = getToast(context);
        if (toast == null) {
            Log.i("TToast", "toast msg: " + msg);
        } else {
            toast.setDuration(duration);
            toast.setText(String.valueOf(msg));
            toast.show();
        }
    }

    /**
     * A non-null context always builds a fresh toast on the application context. A null context
     * reuses the previous toast, which is null if none was made, if reset was called, or if the
     * collector cleared it.
     */
    private static Toast getToast(Context context) {
        if (context == null)
            return sToast != null ? sToast.get() : null;
        sToast = new SoftReference<>(Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT));
        return sToast.get();
    }

    public static void reset() {
        sToast = null;
    }

}
