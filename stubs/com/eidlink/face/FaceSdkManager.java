// Stand-in for the eID face liveness SDK: there is no verifier here, so every start ends in onFailed.
package com.eidlink.face;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.eidlink.face.inter.OnGetResultListener;

public final class FaceSdkManager {

    /** The code callers show as "网络异常": the verification service cannot be reached. */
    private static final String CODE_SERVICE_UNREACHABLE = "0600003";

    private FaceSdkManager() {
    }

    /** Liveness types and level are accepted; there is no verifier to apply them to. */
    public static void setModel(boolean type1, boolean type2, boolean type3, boolean type4, int level) {
    }

    /** Reports the failure on the main thread, after the caller has returned, as the verifier's reply would. */
    public static void start(Activity activity, final OnGetResultListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailed(CODE_SERVICE_UNREACHABLE, "no face verification service available");
            }
        });
    }
}
