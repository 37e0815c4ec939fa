// Stand-in for the ad SDK's TTAdSdk: starts at once and hands out a fake ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public interface Callback {
        void fail(int code, String msg);

        void success();
    }

    /**
     * Empty here, while the real SDK sets itself up from this config.
     */
    public static void init(Context context, TTAdConfig config) {
    }

    public static void start(Callback callback) {
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
