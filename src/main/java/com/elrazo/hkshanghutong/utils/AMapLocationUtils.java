package com.elrazo.hkshanghutong.utils;

import android.content.Context;
import android.location.Location;

/**
 * Longitude and latitude for the payment screens, one fix per start(), from the platform
 * LocationManager (see LocationUtil); results arrive on the main thread. A missing permission
 * or switched-off location is reported through onLocationFail, never thrown.
 * Java, because the screens implement AMapLocalListener with both nullable and non-null
 * parameter types.
 */
public class AMapLocationUtils {

    /** Error codes given to onLocationFail. */
    public static final int ERROR_NO_FIX = 1;
    public static final int ERROR_NO_PERMISSION = 12;

    public interface AMapLocalListener {
        void onLocationSuccess(double longitude, double latitude);

        void onLocationFail(int errorCode, String errorInfo);
    }

    private static AMapLocationUtils instance;

    private final Context context;
    private AMapLocalListener listener;
    private LocationUtil.Cancelable running;

    private AMapLocationUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The shared instance; it reports to the listener given last. */
    public static synchronized AMapLocationUtils getInstance(Context context, AMapLocalListener listener) {
        if (instance == null) {
            instance = new AMapLocationUtils(context);
        }
        instance.listener = listener;
        return instance;
    }

    /** Asks for one fix, ending any request still running. */
    public void start() {
        stop();
        try {
            running = LocationUtil.requestFix(context, new LocationUtil.FixListener() {
                @Override
                public void onFix(Location location) {
                    running = null;
                    if (listener != null) listener.onLocationSuccess(location.getLongitude(), location.getLatitude());
                }

                @Override
                public void onNoFix(String msg) {
                    running = null;
                    if (listener != null) listener.onLocationFail(ERROR_NO_FIX, msg);
                }
            });
        } catch (SecurityException e) {
            if (listener != null) listener.onLocationFail(ERROR_NO_PERMISSION, "缺少定位权限，请在设置中开启定位权限");
        }
    }

    /** Ends a running request; nothing is reported for it. */
    public void stop() {
        if (running != null) {
            running.cancel();
            running = null;
        }
    }

    /** Ends any request and drops the shared instance and its listener. */
    public void destroy() {
        stop();
        listener = null;
        synchronized (AMapLocationUtils.class) {
            if (instance == this) instance = null;
        }
    }
}
