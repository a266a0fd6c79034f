// Stand-in for the Umeng analytics set-up (the served common 9.5.6 has classes without stack maps, which no JVM here will load): nothing is collected or sent.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {

    private static final String TAG = "UMConfigure";

    /** Device type for init: a phone. */
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
        Log.i(TAG, "preInit: no analytics service available, nothing is collected");
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i(TAG, "init: no analytics service available, nothing is sent");
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        Log.i(TAG, "privacy policy " + (granted ? "granted" : "refused") + "; no analytics service to tell");
    }
}
