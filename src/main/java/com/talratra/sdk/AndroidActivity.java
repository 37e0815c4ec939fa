/*
 * Hosts the Unity player and implements ISDK over the DalmeZa and Kgame singletons. Unity requests
 * become SDK calls, and outcomes go back to Unity through AndroidSendMessageToUnity. Lifecycle
 * events reach DalmeZa after the matching super call. Login, pay, exit and rewarded ads report
 * through anonymous callbacks, while init and logout report success as soon as the SDK call
 * returns. SplashActivity starts this activity once the privacy agreement and splash animation
 * succeed, and the back key is routed into the SDK exit flow.
 */
package com.talratra.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.core.AndroidSendMessageToUnity;
import com.core.Interface.ISDK;
import com.core.WlLoginResult;
import com.unity3d.player.UnityPlayerActivity;
import com.dalmeza.callback.YYWAdApiCallback;
import com.dalmeza.callback.YYWExitCallback;
import com.dalmeza.callback.YYWPayCallBack;
import com.dalmeza.callback.YYWUserCallBack;
import com.dalmeza.domain.YYWOrder;
import com.dalmeza.domain.YYWUser;
import com.dalmeza.main.Kgame;
import com.dalmeza.main.DalmeZa;

import java.util.HashMap;
import java.util.Map;

public class AndroidActivity extends UnityPlayerActivity implements ISDK {
    /**
     * Static reference assigned in each onCreate, so it keeps pointing at the last created
     * instance.
     */
    public static UnityPlayerActivity m_instance;
    protected static final String TAG = "AndroidActivity";
    private AndroidSendMessageToUnity mCallbackListener = new AndroidSendMessageToUnity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_instance = this;
        // Runs after super.onCreate and after m_instance is set, so the SDK is handed an already
        // created Unity activity.
        DalmeZa.getInstance().onCreate(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i(TAG, "onrestart");
        DalmeZa.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onresume");
        this.onWindowFocusChanged(true);
        DalmeZa.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DalmeZa.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        DalmeZa.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DalmeZa.getInstance().onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DalmeZa.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DalmeZa.getInstance().onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DalmeZa.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean isCpDebug() {
        return false;
    }

    /**
     * Always false, even after loadRewardVideo logs a successful preload, since no readiness state
     * is kept.
     */
    @Override
    public boolean isRewardVideoReady() {
        return false;
    }

    @Override
    public void release() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches the default handler. It starts the SDK exit flow and returns
        // true to consume the event, while every other key falls through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.i(TAG, "系统返回键");
            exit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void initSDK() {
        //进行初始化
        DalmeZa.getInstance().initSdk(this);
        // Init success is sent as soon as initSdk returns, not from an SDK callback.
        mCallbackListener.sendUnityInitSuccess();
    }

    @Override
    public void cpSaveCrashInfo(Map<String, String> params) {
    }

    @Override
    public void login() {
        DalmeZa.getInstance().login(this, new YYWUserCallBack() {
            @Override
            public void onLoginSuccess(YYWUser user, Object obj) {
                WlLoginResult loginResult = new WlLoginResult(user.uid, user.token);
                Log.i(TAG, "登录成功--");
                mCallbackListener.sendUnityLoginSuccess(loginResult.getLoginResultToJson());
            }

            @Override
            public void onLoginFailed(String msg, Object obj) {
                Log.i(TAG, "登录失败--");
                // Login failure and cancel both go out as login-fail messages; cancel sends
                // "cancel".
                mCallbackListener.sendUnityLoginFail(msg);
            }

            @Override
            public void onLogout(Object obj) {
                Log.i(TAG, "登出成功--");
                // Only reachable after login() has registered this callback with the SDK.
                mCallbackListener.sendUnityLogoutSuccess();
            }

            @Override
            public void onCancel() {
                Log.i(TAG, "登录失败--");
                mCallbackListener.sendUnityLoginFail("cancel");
            }
        });

    }

    @Override
    public void logout() {
        // 退出登录
        DalmeZa.getInstance().logout(this);
        // Sent right after the SDK logout call. The onLogout callback from login() sends the same
        // message when the SDK reports a logout.
        mCallbackListener.sendUnityLogoutSuccess();
    }

    @Override
    public void share(String type, byte[] img, String title, String description) {
    }

    @Override
    public void showBindPhone() {
    }

    @Override
    public void pay(String goods_id, int goods_price, String desc, String game_order, String passThrowInfo, String productKey, String customerExtra, String cpData, String privateKey, String publicKey, String sdkSource) {
        Log.i(TAG, goods_id + " " + goods_price + " " + desc + " " +
                game_order + " " + passThrowInfo + " " + productKey + " " + customerExtra);
        // The order is keyed by passThrowInfo rather than game_order. The int price is widened to
        // long, so 600 becomes 600L.
        YYWOrder order = new YYWOrder(passThrowInfo, desc, Long.valueOf(goods_price), productKey);
        order.setGoods_id(goods_id);
        // privateKey must hold a decimal number that fits in a long: "12" gives serverId 12. A
        // null or non-numeric value throws NumberFormatException before pay is called, so neither
        // an SDK callback nor a Unity message follows.
        order.serverId = Long.parseLong(privateKey);
        DalmeZa.getInstance().pay(this, order, new YYWPayCallBack() {
            @Override
            public void onPaySuccess(YYWUser user, YYWOrder order, Object obj) {
                Log.i(TAG, "支付成功");
                mCallbackListener.sendUnityPaySuccess(order.orderId);
            }

            @Override
            public void onPayFailed(String msg, Object obj) {
                Log.i(TAG, "支付失败");
                mCallbackListener.sendUnityPayFail(msg);
            }

            @Override
            public void onPayCancel(String msg, Object obj) {
                Log.i(TAG, "支付退出");
                // A cancel is reported to Unity as a pay failure carrying the SDK's message, so
                // both outcomes share one message type.
                mCallbackListener.sendUnityPayFail(msg);
            }
        });
    }

    @Override
    public void submit(int type, String command, Map<String, String> params) {
        // map the event type to the SDK's report type; other events are not reported
        String actionType = "";
        // 315 maps to "1", 101 to "2" and 1101 to "3". An empty actionType marks any other type
        // and skips reporting.
        if (type == 315) {
            actionType = "1";
        } else if (type == 101) {
            actionType = "2";
        } else if (type == 1101) {
            actionType = "3";
        }
        if (!actionType.isEmpty()) {
            // params must be non-null for the three mapped types; missing keys reach setData as
            // whatever get returns.
            String roleId = params.get("roleId");
            String roleName = params.get("roleName");
            String roleLevel = params.get("roleLevel");
            String zoneId = params.get("zoneId");
            String zoneName = params.get("zoneName");
            String roleCreateTime = params.get("roleCreateTime");
            Log.i(TAG, "埋点提交 " + roleId + roleName + roleLevel + zoneId + zoneName + roleCreateTime + actionType);
            DalmeZa.getInstance().setData(this, roleId, roleName, roleLevel, zoneId, zoneName, roleCreateTime, actionType);
        }
    }

    @Override
    public void exit() {
        // 退出游戏
        DalmeZa.getInstance().exit(this, new YYWExitCallback() {
            @Override
            public void onExit() {
                // Unity is notified before System.exit(0) ends the process, since no code after
                // that call runs.
                finish();
                mCallbackListener.sendUnityExitFinish();
                System.exit(0);
            }
        });
    }

    @Override
    public String getPurchaseParams() {
        return null;
    }

    @Override
    public boolean isSupportBindPhone() {
        return false;
    }

    @Override
    public boolean isSupportAd() {
        return false;
    }

    @Override
    public boolean isSupportLogout() {
        return true;
    }

    @Override
    public boolean isSupportShowAccountCenter() {
        return false;
    }

    @Override
    public void showRewardVideo(String adId) {
        // Every show passes an empty extra map and the fixed type string "1"; only adId varies.
        HashMap<String, String> typemap = new HashMap<String, String>();
        // Uses loadRewardedAd for showing. Its success callback is treated as the reward point and
        // sends the ad-reward message, while a failure sends the ad-close message with the SDK's
        // text.
        Kgame.getInstance().loadRewardedAd(this, adId, "1", typemap, new YYWAdApiCallback() {

            @Override
            public void AdLoadSuccess(String msg) {
                Log.i(TAG, "广告播放或者显示成功，发放奖励 " + msg);
                mCallbackListener.sendUnityOnAdReward(msg);
            }

            @Override
            public void AdLoadFail(String msg) {
                Log.i(TAG, "播放或者加载失败 " + msg);
                mCallbackListener.sendUnityOnAdClose(msg);
            }
        });
    }

    @Override
    public void loadRewardVideo(String adId) {
        HashMap<String, String> typemap = new HashMap<String, String>();
        // Preload results are only logged; Unity gets no message and isRewardVideoReady stays
        // false.
        Kgame.getInstance().preloadRewardedAd(this, adId, "1", typemap, new YYWAdApiCallback() {

            @Override
            public void AdLoadSuccess(String msg) {
                Log.i(TAG, "广告预加载成功 " + msg);
            }

            @Override
            public void AdLoadFail(String msg) {
                Log.i(TAG, "广告预加载失败 " + msg);
            }
        });
    }

    /**
     * Does nothing here; the privacy agreement is shown by SplashActivity before it starts this
     * activity.
     */
    @Override
    public void showAgreement(String type) {

    }

    @Override
    public void showAccountCenter() {
    }

}
