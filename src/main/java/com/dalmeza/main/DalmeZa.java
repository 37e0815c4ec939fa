/*
 * Single shared facade through which the game activity reaches the channel. Lifecycle calls,
 * initSdk, logout and exit go straight to an ActivityStubImpl or a UserManagerImpl, each created
 * once. login and pay go to DgameSdk and turn its KgameSdkCallback results into the YYW callbacks.
 * setData also records the role in YYWMain.mRole before passing it on. Callers get results only
 * through the callbacks they pass in.
 */
package com.dalmeza.main;

import android.app.Activity;
import android.content.Intent;

import com.dalmeza.callback.YYWAnimCallBack;
import com.dalmeza.callback.YYWExitCallback;
import com.dalmeza.callback.YYWPayCallBack;
import com.dalmeza.callback.YYWUserCallBack;
import com.dalmeza.domain.YYWOrder;
import com.dalmeza.domain.YYWRole;
import com.dalmeza.domain.YYWUser;
import com.dalmeza.impl.ActivityStubImpl;
import com.dalmeza.impl.UserManagerImpl;
import com.dalmeza.proxy.YYWActivityStub;
import com.dalmeza.proxy.YYWUserManager;
import com.dalmeza.sdk.bean.User;
import com.dalmeza.sdk.callback.KgameSdkCallback;
import com.dalmeza.sdk.main.DgameSdk;

/**
 * Entry point of the SDK layer: passes the game activity's calls to the channel implementation.
 */
public class DalmeZa {
    private static DalmeZa instance;
    /**
     * Both delegates are created with the instance and live as long as it. Kgame builds its own,
     * separate UserManagerImpl.
     */
    private final YYWActivityStub activityStub = new ActivityStubImpl();
    private final YYWUserManager userManager = new UserManagerImpl();

    /**
     * Creates the instance lazily under the class lock, so concurrent first calls share one
     * instance and therefore one pair of delegates.
     */
    public static synchronized DalmeZa getInstance() {
        if (instance == null) {
            instance = new DalmeZa();
        }
        return instance;
    }

    public void onCreate(Activity activity) {
        activityStub.onCreate(activity);
    }

    public void onRestart(Activity activity) {
        activityStub.onRestart(activity);
    }

    public void onResume(Activity activity) {
        activityStub.onResume(activity);
    }

    public void onPause(Activity activity) {
        activityStub.onPause(activity);
    }

    public void onStop(Activity activity) {
        activityStub.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        activityStub.onDestroy(activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        activityStub.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        activityStub.onNewIntent(intent);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        activityStub.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void initSdk(Activity activity) {
        activityStub.initSdk(activity);
    }

    public void launchActivityonOnNewIntent(Intent intent) {
        activityStub.launchActivityonOnNewIntent(intent);
    }

    /**
     * The channel's login does nothing, so the result comes from the SDK's own sign-in.
     */
    public void login(Activity activity, final YYWUserCallBack callback) {
        // The channel login is still called first, with null version and data. The SDK's sign-in
        // then supplies the result; if the channel call throws, no sign-in starts.
        userManager.login(activity, null, null);
        DgameSdk.login(activity, new KgameSdkCallback() {
            @Override
            public void onSuccess(User user, int code) {
                // Maps the SDK user to a YYWUser. The code argument is dropped, and obj is always
                // null here.
                callback.onLoginSuccess(new YYWUser(user.uid, user.token), null);
            }

            @Override
            public void onError(int errorCode) {
                // The failure text is the fixed prefix plus the numeric code: code -2 gives
                // 登录失败：-2, the text AccountAndPayTest expects to reach Unity.
                callback.onLoginFailed("登录失败：" + errorCode, null);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onLogout() {
                // A logout reported during the sign-in flow is passed on as onLogout.
                callback.onLogout(null);
            }
        });
    }

    public void logout(Activity activity) {
        userManager.logout(activity, null, null);
    }

    public void exit(Activity activity, YYWExitCallback callback) {
        userManager.exit(activity, callback);
    }

    public void setData(Activity activity, String roleId, String roleName, String roleLevel, String zoneId, String zoneName, String roleCTime, String dataType) {
        // The role is stored before the channel sees it, so mRole reflects this call even if the
        // channel call throws.
        YYWMain.mRole = new YYWRole(roleId, roleName, roleLevel, zoneId, zoneName);
        userManager.setData(activity, roleId, roleName, roleLevel, zoneId, zoneName, roleCTime, dataType);
    }

    public void pay(Activity activity, final YYWOrder order, final YYWPayCallBack callback) {
        // Only the order's id, goods name and amount go to the SDK. Its ext, goods_id and serverId
        // are not passed.
        DgameSdk.pay(activity, order.orderId, order.goods, order.money, new KgameSdkCallback() {
            @Override
            public void onSuccess(User user, int code) {
                // The SDK may report success without a user; the callback then gets a null user.
                // The order object is handed back as given.
                callback.onPaySuccess(user == null ? null : new YYWUser(user.uid, user.token), order, null);
            }

            @Override
            public void onError(int errorCode) {
                callback.onPayFailed("支付失败：" + errorCode, null);
            }

            @Override
            public void onCancel() {
                callback.onPayCancel("支付取消", null);
            }

            // A logout during payment is ignored, because the pay callback has no matching
            // outcome.
            @Override
            public void onLogout() {
            }
        });
    }

    /**
     * This channel has no splash animation.
     */
    public void anim(Activity activity, YYWAnimCallBack callback) {
        // Reports success at once on the calling thread, so the caller goes straight on to its
        // next step.
        callback.onAnimSuccess("no anim", null);
    }
}
