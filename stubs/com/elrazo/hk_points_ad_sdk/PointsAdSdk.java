// Stand-in for the points-ad SDK: there is no ad service here, so no ad is loaded or shown; the user is told so.
package com.elrazo.hk_points_ad_sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.elrazo.hk_points_ad_sdk.view.TToast;

import java.util.Map;

public class PointsAdSdk {

    private static final String TAG = "PointsAdSdk";
    private static final String NO_AD = "暂无广告";

    private PointsAdSdk() {
    }

    public static PointsAdSdk init(Context context) {
        return new PointsAdSdk();
    }

    public void loadAndShowAd(Activity activity, Map<String, Object> params) {
        Log.i(TAG, "no ad service available: nothing to show for " + params.keySet());
        TToast.show(activity, NO_AD);
    }
}
