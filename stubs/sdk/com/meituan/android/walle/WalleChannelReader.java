// Stand-in for Walle: only the members this app calls.
package com.meituan.android.walle;

import android.content.Context;

/** Reads the channel written into the APK's signing block; this build writes none. */
public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    /** Always null: no channel is written into this build's APK. */
    public static String getChannel(Context context) {
        return null;
    }
}
