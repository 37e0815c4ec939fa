/*
 * Hosts the Unity player and implements ISDK on top of the DalmeZa singleton. Unity-side requests
 * (init, login, logout, pay, event reporting, exit and the agreement page) become SDK calls.
 * Outcomes go back to Unity as AndroidSendMessageToUnity messages. Login and exit results arrive
 * through anonymous SDK callbacks, while init and logout report success as soon as the SDK call
 * returns. Features this class does not use the SDK for are empty methods or fixed capability
 * answers.
 */
package com.pelradex.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.core.AndroidSendMessageToUnity;
import com.core.Interface.ISDK;
import com.core.WlLoginResult;
import com.other.game.utils.privacygreement.AgreementActivity;
import com.unity3d.player.UnityPlayerActivity;
import com.dalmeza.callback.YYWExitCallback;
import com.dalmeza.callback.YYWPayCallBack;
import com.dalmeza.callback.YYWUserCallBack;
import com.dalmeza.domain.YYWOrder;
import com.dalmeza.domain.YYWUser;
import com.dalmeza.main.DalmeZa;

import java.util.Map;

/**
 * Unity host activity that connects the ISDK calls to the DalmeZa SDK and sends results back
 * through AndroidSendMessageToUnity. Each lifecycle override calls super first, then forwards to
 * the SDK.
 */
public class GameActivity extends UnityPlayerActivity implements ISDK {
    /**
     * Static reference assigned in onCreate. It keeps pointing at the most recently created
     * instance until the next onCreate replaces it.
     */
    public static UnityPlayerActivity m_instance;
    protected static final String TAG = "GameActivity";
    /**
     * One sender shared by this activity and every anonymous callback it creates; each Unity
     * message in the class goes out through it.
     */
    private AndroidSendMessageToUnity mCallbackListener = new AndroidSendMessageToUnity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_instance = this;
        // The SDK receives onCreate only after super.onCreate has run and m_instance already
        // refers to this activity.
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
        // Invokes the window-focus handler with true on every resume, whatever the window's actual
        // focus state, before the SDK sees onResume.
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

    /**
     * Capability answers read through ISDK: debug is off, and among the isSupport methods below
     * only logout reports true.
     */
    @Override
    public boolean isCpDebug() {
        return false;
    }

    @Override
    public void release() {
    }

    @Override
    public void initSDK() {
        //进行初始化
        DalmeZa.getInstance().initSdk(this);
        // Init success is sent as soon as initSdk returns; no SDK callback is awaited here.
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
                // Wraps the SDK user's uid and token into a WlLoginResult, whose JSON form is the
                // payload Unity receives.
                WlLoginResult loginResult = new WlLoginResult(user.uid, user.token);
                Log.i(TAG, "登录成功--");
                mCallbackListener.sendUnityLoginSuccess(loginResult.getLoginResultToJson());
            }

            @Override
            public void onLoginFailed(String msg, Object obj) {
                Log.i(TAG, "登录失败--");
                // Login failure and cancel are both reported through the login-fail message; a
                // cancel sends the text "cancel".
                mCallbackListener.sendUnityLoginFail(msg);
            }

            @Override
            public void onLogout(Object obj) {
                Log.i(TAG, "登出成功--");
                // This callback object is only created inside login(), so an SDK-reported logout
                // reaches Unity only after login() has been called.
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
        // Sent straight after the SDK logout call without waiting on the SDK. The onLogout
        // callback registered in login() sends the same message separately when the SDK reports a
        // logout.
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
                game_order + " " + productKey + " " + customerExtra);
        // The order takes game_order, desc, the int price widened to long (600 becomes 600L) and
        // productKey. goods_id is set on it afterwards, and the remaining pay parameters are not
        // passed to the SDK.
        YYWOrder order = new YYWOrder(game_order, desc, Long.valueOf(goods_price), productKey);
        order.setGoods_id(goods_id);
        DalmeZa.getInstance().pay(this, order, new YYWPayCallBack() {
            @Override
            public void onPaySuccess(YYWUser user, YYWOrder order, Object obj) {
                Log.i(TAG, "支付成功");
            }

            @Override
            public void onPayFailed(String msg, Object obj) {
                Log.i(TAG, "支付失败");
            }

            @Override
            public void onPayCancel(String msg, Object obj) {
                Log.i(TAG, "支付退出");
            }
        });
    }

    @Override
    public void submit(int type, String command, Map<String, String> params) {
        // map the event type to the SDK's report type; other events are not reported
        String actionType = "";
        // Concrete mapping: 315 becomes "1", 101 becomes "2", 1101 becomes "3". The empty string
        // marks any other type, for example 200.
        if (type == 315) {
            actionType = "1";
        } else if (type == 101) {
            actionType = "2";
        } else if (type == 1101) {
            actionType = "3";
        }
        if (!actionType.isEmpty()) {
            // Reached only for the three mapped types, and params must then be non-null. A missing
            // key is passed to setData as whatever get returns, which is null for standard maps.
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
                // The activity is finished and Unity notified first, because System.exit(0) ends
                // the whole process and nothing after it runs.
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
    public boolean isSupportLogout() {
        return true;
    }

    @Override
    public boolean isSupportShowAccountCenter() {
        return false;
    }

    @Override
    public boolean isSupportAd() {
        return false;
    }

    @Override
    public void loadRewardVideo(String adId) {

    }

    @Override
    public void showRewardVideo(String adId) {
    }

    @Override
    public boolean isRewardVideoReady() {
        return false;
    }

    @Override
    public void showAccountCenter() {
    }

    /**
     * The type argument is ignored; every call opens AgreementActivity with request code 1001.
     * onActivityResult then hands that result on to the SDK like any other.
     */
    @Override
    public void showAgreement(String type) {
        // The page's RESULT_OK or RESULT_CANCELED comes back through onActivityResult.
        startActivityForResult(new Intent(this, AgreementActivity.class), 1001);
    }

}
