// Stand-in for the licensed native document-scanner engine: no engine here, so it always refuses (no key accepted, no context, no detection).
package com.intsig.scanner;

import android.content.Context;

public final class ScannerEngine {

    private ScannerEngine() {
    }

    /** Refuses every key: -1, which AuthInit reports as initialisation failure. */
    public static int initEngine(Context context, String appKey, String caller) {
        return -1;
    }

    /** No engine context: 0 is not a valid handle, so AuthInit stays uninitialised. */
    public static int initThreadContext() {
        return 0;
    }

    public static void destroyThreadContext(int context) {
    }

    /** Nothing is detected: a negative code, so AuthInit.detectBorderYuv returns null. */
    public static int detectYuvImage(int context, byte[] data, int format, int width, int height, int[] border, int flags) {
        return -1;
    }
}
