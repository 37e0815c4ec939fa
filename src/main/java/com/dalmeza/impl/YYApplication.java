/*
 * Application entry for the game. It installs MultiDex first, and on creation it sets the debug
 * flag, initialises shared data and sends a test report with the package name. initToutiaoSdk,
 * which onCreate does not call, builds the AppLog configuration from the game's stored info and
 * starts AppLog with it.
 */
package com.dalmeza.impl;

import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.dalmeza.common.CommonData;
import com.dalmeza.proxy.GameApitest;
import com.dalmeza.proxy.YYWApplication;
import com.dalmeza.proxy.YYcontants;
import com.dalmeza.sdk.utils.Util;
import com.dalmeza.utils.DeviceUtil;

public class YYApplication extends YYWApplication {
    /**
     * Static channel label; this class only reads it, into the init report in initToutiaoSdk.
     */
    public static String channel="";
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, after super, so that classes in secondary dex files can
        // load before onCreate runs.
        MultiDex.install(this);
        Log.e("huawei","===============YYApplication attachBaseContext ==================");
    }

    /**
     * Holds the last configuration built by initToutiaoSdk; null until that method runs.
     */
    public static InitConfig config = null;

    @Override
    public void onCreate() {
        super.onCreate();
         YYcontants.ISDEBUG = DeviceUtil.isDebug(getApplicationContext());
         CommonData.initCommonData(getApplicationContext());
         GameApitest.getGameApitestInstance(getApplicationContext()).sendTest("YYApplicationoncreate="+ Util.getPackageName(getApplicationContext()));
    }

    public void initToutiaoSdk() {
       String aid =  DeviceUtil.getGameInfo(getApplicationContext(),"toutiaoappid");
        // The second argument is the channel: the game's app id.
        config = new InitConfig(aid, DeviceUtil.getAppid(getApplicationContext()));
        String appname = DeviceUtil.getGameInfo(getApplicationContext(),"appname");
       config.setAppName(DeviceUtil.getGameInfo(getApplicationContext(),"appname"));
        config.setUriConfig(0);
        config.setImeiEnable(false);   // 是否需要统计imei
        config.setMacEnable(false);              // 是否需要统计Mac地址
        config.setAndroidIdEnabled(false);       // 是否需要统计AndroidId
        config.setAutoTrackEnabled(true);        // 是否需要开启全埋点
        // Log output follows the debug flag, which is read again here rather than taken from
        // YYcontants.ISDEBUG.
        if (DeviceUtil.isDebug(getApplicationContext())){
            config.setLogEnable(true);
        }else{
            config.setLogEnable(false);
        }
       AppLog.setEncryptAndCompress(true);
       config.setEnablePlay(true);
        Log.d("applicationnitToutiao", "initToutiaoSdk: getAid="+config.getAid()+" getAppName="+config.getAppName()+" channel:"+config.getChannel()+" packagename:"+this.getPackageName());
        LogToWebUtils.sendCrashLogToService(getApplicationContext() ,"YYApplication.channel:"+channel+" toutiaoappid:"+aid+" toutiaoappname:"+appname ,"toutiaoinit");
        // Init runs last, so every setting above, including the encryption flag, is in place when
        // AppLog receives the config.
        AppLog.init(getApplicationContext(), config);

    }
}
