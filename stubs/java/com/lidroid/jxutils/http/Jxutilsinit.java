// Stand-in for the jxutils library's Jxutilsinit: holds the device OAID the app fills in.
package com.lidroid.jxutils.http;

import android.content.Context;

public class Jxutilsinit {
    public static String oaid = "";

    public static void init(Context context) {
        // Nothing to set up: HttpUtils needs no context.
    }
}
