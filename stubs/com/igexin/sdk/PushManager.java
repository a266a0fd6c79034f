// Stand-in for the Getui push entry point: there is no push server here, so no client id is issued and nothing arrives.
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

public class PushManager {

    private static final String TAG = "PushManager";
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        Log.i(TAG, "no push server available: no client id, no messages");
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        Log.i(TAG, service.getName() + " registered; with no push server it receives nothing");
    }
}
