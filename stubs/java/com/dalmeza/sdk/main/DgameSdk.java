// Stand-in for the platform SDK's entry point: guest sign-in, unpaid billing and plain dialogs.
package com.dalmeza.sdk.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.dalmeza.sdk.bean.User;
import com.dalmeza.sdk.callback.KgameSdkApiCallBack;
import com.dalmeza.sdk.callback.KgameSdkCallback;
import com.dalmeza.sdk.callback.PayStatusCallBack;

import java.util.Random;
import java.util.UUID;

public class DgameSdk {
    private static final String TAG = "DgameSdk";
    /** Error code that pay() reports while billing is unpaid. */
    private static final int UNPAID = -1;
    private static PayStatusCallBack payListener;
    private static String[] role;
    /** Only tests set this; nothing in the app calls setPaidForTest. */
    private static boolean paid = false;
    /** Only tests set this; a non-zero code makes sign-in fail with it. */
    private static int loginError = 0;

    public static void initSdk(Activity activity) {
        Log.i(TAG, "initSdk");
    }

    /** Guest sign-in: the uid is kept on the device, the token is new on every call. */
    public static void login(Activity activity, KgameSdkCallback callback) {
        if (loginError != 0) {
            callback.onError(loginError);
            return;
        }
        SharedPreferences sp = activity.getSharedPreferences("dgame_sdk_stub", Context.MODE_PRIVATE);
        String uid = sp.getString("uid", null);
        if (uid == null) {
            uid = String.valueOf(10000000 + new Random().nextInt(90000000));
            sp.edit().putString("uid", uid).commit();
        }
        User user = new User(uid, UUID.randomUUID().toString().replace("-", ""));
        AgentApp.mUser = user;
        Log.i(TAG, "login uid=" + uid);
        callback.onSuccess(user, 0);
    }

    public static void stop(Activity activity) {
        if (AgentApp.mUser == null) {
            return;
        }
        AgentApp.mUser = null;
        Log.i(TAG, "logout");
    }

    public static void cancel() {
        Log.i(TAG, "cancel");
    }

    public static void closeSmallhelp() {
        Log.i(TAG, "closeSmallhelp");
    }

    public static void initLogowindow(Activity activity) {
        Log.i(TAG, "initLogowindow");
    }

    public static void accountManager(Activity activity) {
        User u = AgentApp.mUser;
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setTitle("账号管理")
                .setMessage(u == null ? "未登录" : "当前账号：" + u.uid)
                .setPositiveButton("关闭", null)
                .show());
    }

    public static void Exitgame(Activity activity, KgameSdkCallback callback) {
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("确定", (d, w) -> callback.onSuccess(AgentApp.mUser, 0))
                .setNegativeButton("取消", (d, w) -> callback.onCancel())
                .show());
    }

    public static void setRoleData(Activity activity, String roleId, String roleName, String roleLevel, String zoneId, String zoneName) {
        Log.i(TAG, "setRoleData " + keepRole(roleId, roleName, roleLevel, zoneId, zoneName));
    }

    public static void setRoleData(Activity activity, String roleId, String roleName, String roleLevel, String zoneId, String zoneName, String token, String uid, String dataType) {
        Log.i(TAG, "setRoleData type=" + dataType + " uid=" + uid + " " + keepRole(roleId, roleName, roleLevel, zoneId, zoneName));
    }

    private static String keepRole(String... r) {
        role = r;
        return "roleId=" + r[0] + " roleName=" + r[1] + " roleLevel=" + r[2] + " zoneId=" + r[3] + " zoneName=" + r[4];
    }

    public static void doGetVerifiedInfo(Activity activity, KgameSdkApiCallBack callback) {
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setTitle("实名认证")
                .setMessage("请确认已完成实名认证。")
                .setPositiveButton("确定", (d, w) -> callback.onVerifySuccess("verified"))
                .setNegativeButton("取消", (d, w) -> callback.onVerifyCancel())
                .show());
    }

    public static void setPayStatusListener(PayStatusCallBack listener) {
        payListener = listener;
    }

    /** Billing answers unpaid (onError) unless a test has called setPaidForTest(true). */
    public static void pay(Activity activity, String orderId, String goodsName, long amountFen, KgameSdkCallback callback) {
        Log.i(TAG, "pay orderId=" + orderId + " goods=" + goodsName + " fen=" + amountFen + " paid=" + paid);
        if (!paid) {
            callback.onError(UNPAID);
            return;
        }
        callback.onSuccess(AgentApp.mUser, 0);
        if (payListener != null) {
            payListener.onSuccess(orderId, String.valueOf(amountFen));
        }
    }

    /** Test-only switch; nothing outside the tests calls it. */
    public static void setPaidForTest(boolean paid) {
        DgameSdk.paid = paid;
    }

    /** Test-only switch; nothing outside the tests calls it. */
    public static void setLoginErrorForTest(int code) {
        DgameSdk.loginError = code;
    }
}
