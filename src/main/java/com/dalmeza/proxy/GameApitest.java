/*
 * Each call to the factory returns a new marker around the given context. Messages go to Yayalog
 * only while the isdebug setting is exactly yes, and that check is repeated for every message.
 */
package com.dalmeza.proxy;

import android.content.Context;

import com.dalmeza.utils.DeviceUtil;
import com.dalmeza.utils.Yayalog;

/**
 * Debug markers: logged only when the settings' debug switch is on.
 */
public class GameApitest {
    private final Context context;

    private GameApitest(Context context) {
        this.context = context;
    }

    public static GameApitest getGameApitestInstance(Context context) {
        return new GameApitest(context);
    }

    public void sendTest(String msg) {
        if (DeviceUtil.isDebug(context)) {
            Yayalog.loger("GameApitest " + msg);
        }
    }
}
