package com.elrazo.hkshanghutong.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * One position fix from the platform LocationManager, reported on the main thread.
 * Java, because the screens implement LocationCallBack with both nullable and non-null
 * parameter types.
 */
public class LocationUtil {

    /** A fix newer than this is used at once instead of asking for a new one. */
    private static final long FRESH_MS = 2 * 60 * 1000L;
    /** Without a fix after this long the request ends (with an older fix if there is one). */
    static final long TIMEOUT_MS = 20 * 1000L;

    public interface LocationCallBack {
        void onSuccess(Location location);

        void onFail(String msg);
    }

    /** What a running request reports; see {@link #requestFix}. */
    interface FixListener {
        void onFix(Location location);

        void onNoFix(String msg);
    }

    /** Stops a running request; the listener is not called afterwards. */
    interface Cancelable {
        void cancel();
    }

    /**
     * Reports the current position to the callback. Throws SecurityException when neither
     * location permission is granted (the screens then ask for them).
     */
    public static void getCurrentLocation(Context context, final LocationCallBack callBack) {
        requestFix(context, new FixListener() {
            @Override
            public void onFix(Location location) {
                callBack.onSuccess(location);
            }

            @Override
            public void onNoFix(String msg) {
                callBack.onFail(msg);
            }
        });
    }

    /**
     * Starts one fix: a recent last-known position at once, else the first update of the
     * enabled providers the granted permissions allow (GPS needs the fine permission), ending
     * after {@link #TIMEOUT_MS}. Throws SecurityException without any location permission.
     */
    @SuppressLint("MissingPermission")
    static Cancelable requestFix(Context context, final FixListener listener) {
        final LocationManager lm = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        boolean fine = granted(context, Manifest.permission.ACCESS_FINE_LOCATION);
        boolean coarse = fine || granted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (!coarse) {
            throw new SecurityException("no location permission");
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        if (lm == null) {
            handler.post(() -> listener.onNoFix("定位服务不可用"));
            return () -> handler.removeCallbacksAndMessages(null);
        }
        List<String> providers = new ArrayList<>();
        if (fine && lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) providers.add(LocationManager.GPS_PROVIDER);
        if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) providers.add(LocationManager.NETWORK_PROVIDER);
        if (providers.isEmpty()) {
            handler.post(() -> listener.onNoFix("定位服务未开启，请打开位置信息"));
            return () -> handler.removeCallbacksAndMessages(null);
        }

        Location last = null;
        for (String provider : providers) {
            Location l = lm.getLastKnownLocation(provider);
            if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
        }
        final Location lastKnown = last;
        if (lastKnown != null && System.currentTimeMillis() - lastKnown.getTime() < FRESH_MS) {
            handler.post(() -> listener.onFix(lastKnown));
            return () -> handler.removeCallbacksAndMessages(null);
        }

        final boolean[] done = {false};
        final LocationListener updates = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (done[0]) return;
                done[0] = true;
                lm.removeUpdates(this);
                handler.removeCallbacksAndMessages(null);
                listener.onFix(location);
            }

            // Declared for devices before Android 11, where these are not default methods.
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        for (String provider : providers) {
            lm.requestLocationUpdates(provider, 0L, 0f, updates, Looper.getMainLooper());
        }
        handler.postDelayed(() -> {
            if (done[0]) return;
            done[0] = true;
            lm.removeUpdates(updates);
            if (lastKnown != null) listener.onFix(lastKnown);
            else listener.onNoFix("定位超时，请稍后重试");
        }, TIMEOUT_MS);
        return () -> {
            done[0] = true;
            lm.removeUpdates(updates);
            handler.removeCallbacksAndMessages(null);
        };
    }

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
