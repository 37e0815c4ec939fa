/*
 * Relays native-side SDK events to the Unity scene by calling UnityPlayer.UnitySendMessage on the
 * game object named by UnityComponentName, with a callback method name chosen per event. Each
 * public method picks one of the methodName_ constants and passes it to sendUnity, which sends an
 * empty string, or to sendUnityMessage, which forwards the caller's text unchanged. The class
 * keeps no per-instance state, so every instance sends to the same target.
 */
package com.core;

import com.unity3d.player.UnityPlayer;

public class AndroidSendMessageToUnity
{
    /**
     * 字段
     */
    private static String UnityComponentName = "Main";

    /**
     * Each string is the name of a method on that GameObject's scripts, matched by exact name, so
     * renaming one on either side breaks only that callback.
     */
    private static String methodName_InitSuccess = "OnInitSuccess";
    private static String methodName_InitFail = "OnInitFail";
    private static String methodName_LoginSuccess = "OnLoginSuccess";
    private static String methodName_LoginFail = "OnLoginFail";
    private static String methodName_PaySuccess = "OnPaySuccess";
    private static String methodName_PayFail = "OnPayFail";
    private static String methodName_ShareSuccess = "OnShareSuccess";
    private static String methodName_ShareCancel = "OnShareCancel";
    private static String methodName_Logout = "OnLogout";
    private static String methodName_RealNameFinish = "OnRealNameFinish";
    private static String methodName_BindPhoneSuccess = "OnBindPhoneSuccess";
    private static String methodName_ShowExit = "OnShowExit";
    private static String methodName_ExitFinish = "OnExitFinish";
    private static String methodName_ExitCancel = "OnExitCancel";
    private static String methodName_OnAdShow = "OnAdShow";
    private static String methodName_OnAdClose = "OnAdClose";
    private static String methodName_OnAdReward = "OnAdReward";
    /**
     * 构造方法
     */
    public AndroidSendMessageToUnity()
    {
        super();
    }

    /**
     * 初始化成功回调
     */
    public void sendUnityInitSuccess()
    {
        sendUnity(methodName_InitSuccess);
    }

    /**
     * 初始化失败回调
     * @param param
     */
    public void sendUnityInitFail(String param)
    {
        sendUnityMessage(methodName_InitFail, param);
    }

    /**
     * 登录成功回调
     * @param userinfo
     */
    public void sendUnityLoginSuccess(String userinfo)
    {
        sendUnityMessage(methodName_LoginSuccess, userinfo);
    }


    /**
     * 退出成功回调
     */
    public void sendUnityLogoutSuccess()
    {
        // Logout goes out under the OnLogout name with no payload.
        sendUnity(methodName_Logout);
    }

    /**
     * 登陆失败回调
     * @param msg
     */
    public void sendUnityLoginFail(String msg)
    {
        sendUnityMessage(methodName_LoginFail, msg);
    }

    /**
     * 支付成功回调
     * @param msg
     */
    public void sendUnityPaySuccess(String msg)
    {
        sendUnityMessage(methodName_PaySuccess, msg);
    }

    /**
     * 支付失败回调
     * @param msg
     */
    public void sendUnityPayFail(String msg)
    {
        sendUnityMessage(methodName_PayFail, msg);
    }

    /**
     * 分享成功回调
     */
    public void sendUnityShareSuccess(){
        sendUnity(methodName_ShareSuccess);
    }

    /**
     * 分享失败回调
     */
    public void sendUnityShareFail(){
        // This share-failure path sends the OnShareCancel name, so the Unity side receives a
        // failed share as a cancel.
        sendUnity(methodName_ShareCancel);
    }
    /**
     * 实名回调
     * @param msg
     */
    public void sendUnityRealNameFinish(String msg){
        sendUnityMessage(methodName_RealNameFinish, msg);
    }

    /**
     * 绑定手机
     * @param msg
     */
    public void sendBindPhoneSuccess(String msg){
        sendUnityMessage(methodName_BindPhoneSuccess, msg);
    }

    /**
     * 退出游戏
     */
    public void sendUnityShowExit(){ sendUnity(methodName_ShowExit); }
    /**
     * 退出游戏
     */
    public void sendUnityExitFinish(){
        sendUnity(methodName_ExitFinish);
    }
    /**
     * 退出游戏取消
     */
    public void sendUnityExitCancel(){ sendUnity(methodName_ExitCancel); }
    /**
     * 激励视频回调
     */
    public void sendUnityOnAdShow(String message){
        // The three ad callbacks pass the SDK's message text through as is; this class never
        // inspects it.
        sendUnityMessage(methodName_OnAdShow, message);
    }
    public void sendUnityOnAdClose(String message){
        sendUnityMessage(methodName_OnAdClose, message);
    }
    public void sendUnityOnAdReward(String message){
        sendUnityMessage(methodName_OnAdReward, message);
    }
    /**
     * 封装sendUnity
     */
    private void sendUnity(String methodName)
    {
        // Callbacks without data still need a string argument, so an empty string is sent.
        UnityPlayer.UnitySendMessage(UnityComponentName, methodName, "");
    }

    /**
     * 封装sendUnityMessage
     */
    private void sendUnityMessage(String methodName, String message)
    {
        UnityPlayer.UnitySendMessage(UnityComponentName, methodName, message);
    }
}
