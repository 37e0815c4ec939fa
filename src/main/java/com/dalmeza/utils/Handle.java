/*
 * Sends the activation report as a form POST of the game id, the package name and the oaid held by
 * Jxutilsinit. It goes to data/active/ under the server address from CommonData, so initCommonData
 * must run first or the address is relative. The reply or failure is only logged.
 */
package com.dalmeza.utils;

import android.app.Activity;

import com.dalmeza.common.CommonData;
import com.lidroid.jxutils.HttpUtils;
import com.lidroid.jxutils.exception.HttpException;
import com.lidroid.jxutils.http.Jxutilsinit;
import com.lidroid.jxutils.http.RequestParams;
import com.lidroid.jxutils.http.ResponseInfo;
import com.lidroid.jxutils.http.callback.RequestCallBack;
import com.lidroid.jxutils.http.client.HttpRequest;

public class Handle {
    /**
     * Reports the activation (game id, package, oaid) to the SDK server.
     */
    public static void active_handler(Activity activity) {
        RequestParams params = new RequestParams();
        // Goes through DeviceUtil.getAppid, so an appid given by the server replaces the one in
        // the settings.
        params.addBodyParameter("game_id", DeviceUtil.getAppid(activity));
        params.addBodyParameter("packagename", activity.getPackageName());
        params.addBodyParameter("oaid", Jxutilsinit.oaid);
        new HttpUtils().send(HttpRequest.HttpMethod.POST, CommonData.BaseUrl + "data/active/", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Yayalog.loger("激活上报成功：" + responseInfo.result);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Yayalog.loger("激活上报失败：" + msg);
            }
        });
    }
}
