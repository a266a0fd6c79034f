/*
 * Callbacks a scanner uses to report mask size, card bytes and points.
 */
package com.dalvavex.sdk;

import android.graphics.PointF;

public interface AutoScanCallback {
    void createArea(int maskWidth, int maskHeight);

    void findCardBitmap(byte[] data);

    void updatePoint(PointF[] mPoints);
}
