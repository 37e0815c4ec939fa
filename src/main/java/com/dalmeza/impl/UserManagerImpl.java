/*
 * Implements YYWUserManager on top of DgameSdk: account screens, logout, exit and role data go to
 * the SDK, and a notice is fetched through JFnewnoticeUtils when role data of type 1 or 3 arrives.
 * It also loads reward videos through TTAdSdk: loadRewardedAd shows the ad at once, while
 * preloadRewardedAd only keeps it, and both write the same mttRewardVideoAd field. Account log-off
 * runs accountLogOff, then LogoffDialogCallbackImpl on confirmation, then gotoaccountLogOff, whose
 * POST ends in LogoffRequestCallback. The dialog field links these steps.
 */
package com.dalmeza.impl;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dalmeza.callback.YYWAccountLogOffApiCallback;
import com.dalmeza.callback.YYWAdApiCallback;
import com.dalmeza.callback.YYWApiCallback;
import com.dalmeza.callback.YYWExitCallback;
import com.dalmeza.callback.YYWUserManagerCallBack;
import com.dalmeza.common.CommonData;
import com.dalmeza.main.YYWMain;
import com.dalmeza.proxy.YYWUserManager;
import com.dalmeza.sdk.bean.User;
import com.dalmeza.sdk.callback.KgameSdkApiCallBack;
import com.dalmeza.sdk.callback.KgameSdkCallback;
import com.dalmeza.sdk.dialog.Logoffacount_dialog;
import com.dalmeza.sdk.login.TipDialog;
import com.dalmeza.sdk.main.AgentApp;
import com.dalmeza.sdk.main.DgameSdk;
import com.dalmeza.sdk.notice.JFnewnoticeUtils;
import com.dalmeza.utils.DeviceUtil;
import com.dalmeza.utils.Yayalog;
import com.lidroid.jxutils.HttpUtils;
import com.lidroid.jxutils.http.RequestParams;
import com.lidroid.jxutils.http.client.HttpRequest;

import java.util.HashMap;

public class UserManagerImpl implements YYWUserManager {

    /**
     * Holds the latest reward ad from any load or preload on this instance. Each callback
     * overwrites it, and onRewardVideoCached(ad) compares against it by reference.
     */
    TTRewardVideoAd mttRewardVideoAd = null;
    /**
     * The open account log-off dialog, read by LogoffDialogCallbackImpl.
     */
    Logoffacount_dialog dialog;
    /**
     * Opens the SDK's account management screen for this activity.
     */
    @Override
    public void manager(Activity activity) {
        DgameSdk.accountManager(activity);
    }
    @Override
    public void login(Activity activity, String versioncontants, Object data) {

    }
    /**
     * Both extra arguments are ignored; logout only stops the SDK for this activity.
     */
    @Override
    public void logout(Activity activity,String versioncontants, Object data) {
        DgameSdk.stop(activity);
    }

    @Override
    public void setUserListener(Activity activity, YYWUserManagerCallBack userListener) {

    }

    /**
     * Only a successful SDK exit reaches the caller, through onExit. Error, cancel and logout give
     * the caller no signal.
     */
    @Override
    public void exit(final Activity activity, final YYWExitCallback callback) {
        // The SDK exit call is posted to the UI thread, so exit returns before the exit flow
        // starts.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DgameSdk.Exitgame(activity, new KgameSdkCallback() {

                    @Override
                    public void onSuccess(final User user, final int code) {
                        callback.onExit();
                    }

                    @Override
                    public void onError(int errorCode) {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onLogout() {

                    }
                });
            }
        });

    }
    /**
     * Sends the role held in YYWMain.mRole, which must be non-null or this throws
     * NullPointerException. Unlike setData, it passes no token, uid or type.
     */
    @Override
    public void setRoleData(Activity activity) {
        DgameSdk.setRoleData(activity, YYWMain.mRole.getRoleId(), YYWMain.mRole.getRoleName(), YYWMain.mRole.getRoleLevel(), YYWMain.mRole.getZoneId(), YYWMain.mRole.getZoneName());
    }
    /**
     * Static, so it is shared by every instance for the life of the process. It is set inside the
     * UI-thread runnable after getNotice is called, not when setData itself runs.
     */
    public static boolean isAlreadyShown = false;
    /**
     * dataType must be an integer string; anything else throws NumberFormatException before any
     * notice is fetched or role data sent. Example: "2" skips both notice branches and only
     * forwards the role data.
     */
    @Override
    public void setData(final Activity activity, String roleId, String roleName, String roleLevel, String zoneId, String zoneName, String roleCTime, String dataType) {
        Yayalog.loger("调用了impl中的usermanagerimpl中的setdata方法");
        int datatype = Integer.parseInt(dataType);
        // type 1 always shows the notice; type 3 shows it only if it has not been shown yet
        if (datatype ==1) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new JFnewnoticeUtils().getNotice(activity);
                    isAlreadyShown = true;
                }
            });
        }
        if (datatype == 3) {
            if (!isAlreadyShown) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new JFnewnoticeUtils().getNotice(activity);
                        isAlreadyShown = true;
                    }
                });
            }
        }
        // AgentApp.mUser must be non-null. Its uid becomes a string by concatenation with an empty
        // string, and dataType is passed on as the original string.
        DgameSdk.setRoleData(activity, roleId, roleName, roleLevel, zoneId, zoneName, AgentApp.mUser.token, "" + AgentApp.mUser.uid, dataType);
    }

    /**
     * Relays the SDK's verification result one to one: success with its message, cancel without
     * one.
     */
    public void doGetVerifiedInfo(Activity activity, final YYWApiCallback myywapicallback){
        DgameSdk.doGetVerifiedInfo(activity, new KgameSdkApiCallBack() {
            @Override
            public void onVerifySuccess(String msg) {
                myywapicallback.onVerifySuccess(msg);
            }

            @Override
            public void onVerifyCancel() {
                myywapicallback.onVerifyCancel();
            }
        });
    }
    /**
     * Returns the global TTAdSdk manager on each call; nothing is cached here.
     */
    public static TTAdManager getTTAdManager() {
       return TTAdSdk.getAdManager();
    }

    /**
     * Both loadRewardedAd and preloadRewardedAd use this slot, so they differ only in what happens
     * after loading. Only the code id and the LOAD type are set.
     */
    private static AdSlot rewardAdSlot(String adid) {
        return new AdSlot.Builder()
                .setCodeId(adid)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
    }

    /**
     * Loads a reward video for adid and shows it as soon as it arrives. The caller hears only
     * from onRewardArrived: AdLoadSuccess for a valid reward, AdLoadFail for an invalid one.
     */
    public void loadRewardedAd(final Activity activity, String adid, String adType, HashMap<String, String> typemap, final YYWAdApiCallback mYYWAdApiCallback){
        // adType and typemap are not read by this method.
        Yayalog.loger("加载到广告id:"+adid);

        TTAdManager ttAdManager = getTTAdManager();
        TTAdNative mTTAdNative = ttAdManager.createAdNative(activity.getApplicationContext());
        mTTAdNative.loadRewardVideoAd(rewardAdSlot(adid), new TTAdNative.RewardVideoAdListener() {
            // A load error is only shown as a toast on the UI thread. mYYWAdApiCallback is never
            // called, so the caller hears nothing.
            @Override
            public void onError(int code, final String message) {
                Yayalog.loger("加载到广告onError:"+message);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                Yayalog.loger("加载到广告");

                // onRewardVideoCached(ad) then finds this ad already kept and shown, and leaves it.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.showRewardVideoAd(activity);
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        Yayalog.loger("============================onRewardArrived");
                        // Only a valid reward is granted. Close, skip and video errors report
                        // nothing to the caller.
                        if (isRewardValid) {
                            mYYWAdApiCallback.AdLoadSuccess("奖品发放");
                        } else {
                            mYYWAdApiCallback.AdLoadFail("奖励无效");
                        }
                    }
                });
            }

            // This no-argument overload is left empty. onRewardVideoAdLoad shows the ad, and the
            // overload that receives the ad shows only one that was not loaded that way.
            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                // The check is by reference against the shared field. It only skips the ad if no
                // other load or preload has replaced mttRewardVideoAd since onRewardVideoAdLoad
                // ran.
                if (ad == mttRewardVideoAd) {
                    return;
                }
                mttRewardVideoAd = ad;
                mttRewardVideoAd.showRewardVideoAd(activity);
                // Same reward handling as in onRewardVideoAdLoad: a valid reward reports success,
                // an invalid one reports failure.
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        Yayalog.loger("============================onRewardArrived");
                        if (isRewardValid) {
                            mYYWAdApiCallback.AdLoadSuccess("奖品发放");
                        } else {
                            mYYWAdApiCallback.AdLoadFail("奖励无效");
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads a reward video for adid without showing it, keeping it in mttRewardVideoAd. A load
     * error shows a tip whose button reports the failure to the caller.
     */
    public void preloadRewardedAd(final Activity activity, String adid, String adType, HashMap<String, String> typemap, final YYWAdApiCallback mYYWAdApiCallback) {
        Yayalog.loger("预加载广告id:" + adid);
        TTAdNative mTTAdNative = getTTAdManager().createAdNative(activity.getApplicationContext());
        mTTAdNative.loadRewardVideoAd(rewardAdSlot(adid), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, final String message) {
                Yayalog.loger("预加载广告onError:" + message);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TipDialog tipDialog = new TipDialog(activity);
                        tipDialog.setMessage(message);
                        // The listener gets the dialog itself so that its click can close the
                        // dialog after reporting the failure.
                        tipDialog.setButton("确定", new AdLoadFailTipDismissListener(UserManagerImpl.this, mYYWAdApiCallback, tipDialog));
                        tipDialog.show();
                    }
                });
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Success is reported as soon as the ad object arrives, without waiting for
                // onRewardVideoCached.
                mttRewardVideoAd = ad;
                mYYWAdApiCallback.AdLoadSuccess("广告预加载成功");
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                // Replaces the stored ad with the one passed here; nothing is shown or reported.
                mttRewardVideoAd = ad;
            }
        });
    }

    /**
     * Account log-off entry: asks for confirmation before the request is sent.
     */
    public void accountLogOff(Activity activity, String uid, String roleId, YYWAccountLogOffApiCallback callback) {
        // Each call replaces the dialog field, which LogoffDialogCallbackImpl reads when the user
        // answers. A second call before the first is answered therefore makes both callbacks act
        // on the newer dialog.
        dialog = new Logoffacount_dialog(activity, new LogoffDialogCallbackImpl(this, activity, uid, roleId, callback));
        dialog.show();
    }

    /**
     * Package-private step run after the user confirms. It POSTs uid, role_id and the game's app
     * id as a form body to the log-off path under CommonData.BaseUrl. LogoffRequestCallback then
     * reports the result and closes the dialog passed in.
     */
    void gotoaccountLogOff(Activity activity, String uid, String roleId, Logoffacount_dialog dialog, YYWAccountLogOffApiCallback callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", uid);
        params.addBodyParameter("role_id", roleId);
        params.addBodyParameter("game_id", DeviceUtil.getAppid(activity));
        new HttpUtils().send(HttpRequest.HttpMethod.POST, CommonData.BaseUrl + "data/logoff/", params, new LogoffRequestCallback(this, callback, dialog));
    }
}
