/*
 * Declares the operations a platform SDK wrapper must provide to the game: initialization, login
 * and logout, payment, data submission, account and phone-binding screens, rewarded video, crash
 * info, agreements and sharing. Several isSupport and isReady queries let callers check a feature
 * before invoking its matching show or action method.
 */
package com.core.Interface;

import java.util.Map;

public interface ISDK {
    /**
     * 初始化SDK
     */
    void initSDK();

    void login();

    void logout();
    /**
     * 是否支持退出登录
     */
    boolean isSupportLogout();

    void submit(int gameState, String gameArea, Map<String, String> ext_info);

    void pay(String productName,int productPrice, String itemId,
             String x, String y, String areaName, String userId, String userName, String userInfo,
             String subUserStr, String notifyUrl);

    /**
     * 是否支持帐号中心
     */
    boolean isSupportShowAccountCenter();
    void showAccountCenter();
    /**
     * 是否支持绑定手机号
     */
    boolean isSupportBindPhone();
    void showBindPhone();

    /**
     * 是否支持广告
     */
    boolean isSupportAd();

    boolean isRewardVideoReady();
    void loadRewardVideo(String adKey);
    void showRewardVideo(String adKey);

    boolean isCpDebug();
    void cpSaveCrashInfo(Map<String, String> cpExtInfo);

    void release();
    void exit();


    void showAgreement(String type);

    String getPurchaseParams();

    void share(String key, byte[] data, String title, String text);
}
