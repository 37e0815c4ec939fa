// Stand-in for the analytics SDK's AppLog: logs each report to logcat instead of sending it.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class AppLog {
    private static final String TAG = "AppLog";
    private static final AppLog INSTANCE = new AppLog();

    public static AppLog getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, InitConfig config) {
        Log.i(TAG, "init " + config.getAid() + "," + config.getAppName() + "," + config.getChannel());
    }

    public static void init(Context context, InitConfig config, Activity activity) {
        Log.i(TAG, "init " + config.getAid() + "," + config.getAppName() + "," + config.getChannel()
                + "," + activity.getClass().getSimpleName());
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context.getClass().getSimpleName());
    }

    public static void setEncryptAndCompress(boolean enable) {
        // Nothing is sent, so there is nothing to encrypt or compress.
    }
}
