/*
 * Writes every SDK message at debug level under the single tag yayalog.
 */
package com.dalmeza.utils;

import android.util.Log;

public class Yayalog {
    public static void loger(String msg) {
        Log.d("yayalog", msg);
    }
}
