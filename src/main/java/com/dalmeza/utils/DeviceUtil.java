/*
 * Reads settings lazily from one properties file in the app's assets, loading it on the first
 * request and caching it for the process. getGameInfoNeed is the only loader; getGameInfo, isDebug
 * and getAppid all go through it. An appid set at runtime overrides the file's. Version and
 * orientation come from the package manager and the resources.
 */
package com.dalmeza.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Game settings from the shipped file assets/gameinfo.properties, and facts about the installed
 * app.
 */
public class DeviceUtil {
    /**
     * The game id the server gave for the channel; empty until then.
     */
    public static String appid = "";
    /**
     * The settings, read once from assets/gameinfo.properties.
     */
    public static Properties gameInfo;

    public static String getAppid(Context context) {
        // A non-empty runtime appid wins. Otherwise the file's appid is returned, or "" if the
        // file has none.
        if (appid != null && !appid.isEmpty()) {
            return appid;
        }
        return getGameInfo(context, "appid");
    }

    /**
     * The setting's value, or null when the settings lack the key.
     */
    public static synchronized String getGameInfoNeed(Context context, String key) {
        // Synchronized so that two first callers do not both read the file. The cache is set even
        // when loading fails, so a missing or unreadable file is never retried and every key then
        // reads as null.
        if (gameInfo == null) {
            Properties properties = new Properties();
            try (Reader reader = new InputStreamReader(context.getAssets().open("gameinfo.properties"), StandardCharsets.UTF_8)) {
                properties.load(reader);
            } catch (IOException e) {
                Yayalog.loger("gameinfo.properties 读取失败：" + e);
            }
            gameInfo = properties;
        }
        return gameInfo.getProperty(key);
    }

    /**
     * The setting's value, or "" when the settings lack the key.
     */
    public static String getGameInfo(Context context, String key) {
        String value = getGameInfoNeed(context, key);
        return value == null ? "" : value;
    }

    public static boolean isDebug(Context context) {
        // Only the exact lowercase value yes turns debug on; Yes or YES reads as off.
        return "yes".equals(getGameInfoNeed(context, "isdebug"));
    }

    public static boolean isLandscape(Context context) {
        // Reads the current configuration, so the answer can change after a rotation.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private static PackageInfo packageInfo(Context context) throws Exception {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    public static String getVersionCode(Context context) {
        try {
            // versionCode, not getLongVersionCode(): the latter needs API 28 and minSdk is 21.
            return String.valueOf(packageInfo(context).versionCode);
        } catch (Exception e) {
            // Any failure, including a missing package, yields an empty string instead of an
            // exception.
            return "";
        }
    }

    public static String getVersionName(Context context) {
        try {
            return packageInfo(context).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
