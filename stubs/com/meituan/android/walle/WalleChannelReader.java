// Stand-in for Walle's WalleChannelReader: this build carries no channel in its APK signing block, so there is none.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    /** null: no channel was written into this APK; callers use their default. */
    public static String getChannel(Context context) {
        return null;
    }
}
