// Stand-in for the platform SDK's small helpers.
package com.dalmeza.sdk.utils;

import android.content.Context;

public class Util {
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
