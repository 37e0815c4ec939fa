/*
 * Thin wrapper over private SharedPreferences files: each call opens the named file and reads or
 * writes one key. The string methods without a file name use the default yywsdk file. Writes use
 * commit(), so they block until stored and return whether that succeeded.
 */
package com.dalmeza.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences values; without a file name they go to the SDK's own file.
 */
public class Sputils {
    private static final String DEFAULT_FILE = "yywsdk";

    private static SharedPreferences sp(String file, Context context) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static String getSPstring(String key, String defValue, Context context) {
        return getSPstring(key, defValue, DEFAULT_FILE, context);
    }

    public static String getSPstring(String key, String defValue, String file, Context context) {
        return sp(file, context).getString(key, defValue);
    }

    public static boolean putSPstring(String key, String value, Context context) {
        return putSPstring(key, value, DEFAULT_FILE, context);
    }

    public static boolean putSPstring(String key, String value, String file, Context context) {
        return sp(file, context).edit().putString(key, value).commit();
    }

    /**
     * The int methods have no default-file form. AppStartTest seeds the upload count through them,
     * with file and key both sendtimestr.
     */
    public static int getSPint(String key, int defValue, String file, Context context) {
        return sp(file, context).getInt(key, defValue);
    }

    public static boolean putSPint(String key, int value, String file, Context context) {
        return sp(file, context).edit().putInt(key, value).commit();
    }
}
