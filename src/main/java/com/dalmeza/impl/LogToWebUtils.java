/*
 * Posts a diagnostic message as a form to ViewConstants.errmsgurl, capped per install by a
 * persisted counter. Each call reads the counter, returns if it is already above sendtimes, and
 * otherwise increments and saves it before building the request, so a failed send still uses up a
 * slot. The request is asynchronous and its result is only logged.
 */
package com.dalmeza.impl;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.lidroid.jxutils.HttpUtils;
import com.lidroid.jxutils.exception.HttpException;
import com.lidroid.jxutils.http.Jxutilsinit;
import com.lidroid.jxutils.http.RequestParams;
import com.lidroid.jxutils.http.ResponseInfo;
import com.lidroid.jxutils.http.callback.RequestCallBack;
import com.lidroid.jxutils.http.client.HttpRequest;
import com.dalmeza.utils.DeviceUtil;
import com.dalmeza.utils.Sputils;
import com.dalmeza.utils.ViewConstants;
import com.dalmeza.utils.Yayalog;

public class LogToWebUtils {

		/**
		 * Because the check is "greater than", calls that read counts 0 to 100 all send, which
		 * gives 101 sends before reporting stops; nothing here resets the counter.
		 */
		public static int sendtimes = 100;
		public static String sendtimestr = "sendtimestr";
		public static void sendCrashLogToService(Context mc,String msgstring,String type) {
			// 上报次数超过上限后不再上报
			int nowsendtimes = Sputils.getSPint(sendtimestr,0,sendtimestr,mc);
			Yayalog.loger("nowstime:" + nowsendtimes);
			if (nowsendtimes > sendtimes){
				return;
			}
			nowsendtimes++;
			Sputils.putSPint(sendtimestr,nowsendtimes,sendtimestr,mc);
			// The note carries the type, the caller's text, the SDK level (written twice) and the
			// current OAID.
			String msg = "type:"+type+","+ msgstring + ",androidos=" + Build.VERSION.SDK_INT + ",androidos=" + Build.VERSION.SDK_INT +" oaid:"+ Jxutilsinit.oaid;
			Log.d("toutiao == jaifan=", msg);

			HttpUtils httpUtils = new HttpUtils();
			RequestParams params = new RequestParams();
			params.addBodyParameter("game_id", DeviceUtil.getAppid(mc));
			params.addBodyParameter("uid", "1");// 平台用户uid
			params.addBodyParameter("packagename", mc.getPackageName());
			params.addBodyParameter("ver_code", DeviceUtil.getVersionCode(mc));
			params.addBodyParameter("ver_name", DeviceUtil.getVersionName(mc));
			params.addBodyParameter("os", "1");// 上报游戏手机操作系统1：代表安卓
			params.addBodyParameter("note", msg);
            params.addBodyParameter("type", type);
			Yayalog.loger("开始上报错误："+ ViewConstants.errmsgurl+ "msg:" + msg);
			// Fire-and-forget: callers get no result, and both outcomes are only logged.
			httpUtils.send(HttpRequest.HttpMethod.POST, ViewConstants.errmsgurl, params, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> stringResponseInfo) {
					Yayalog.loger("错误上报成功：");
				}
				@Override
				public void onFailure(HttpException e, String s) {
					Yayalog.loger("错误上报失败：" + s);
				}
			});

		}
	}
