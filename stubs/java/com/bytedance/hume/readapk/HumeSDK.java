// Stand-in for the channel-reading HumeSDK: the channel comes from the system property hume.channel.
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {
    /**
     * Fixed text here, while the real SDK returns its version.
     */
    public static String getVersion() {
        return "stub";
    }

    /** The channel packed into the app; here -Dhume.channel=..., empty when unset. */
    public static String getChannel(Context context) {
        return System.getProperty("hume.channel", "");
    }
}
