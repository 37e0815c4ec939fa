/*
 * Connects an activity's lifecycle to the analytics, ad and payment-reporting SDKs. onCreate
 * stores the activity in the static mactivity, which getSaveAppid, initToutiaoSdk,
 * hideBottomUIMenu and the pay callback all read, so onCreate has to run before any of them.
 * onCreate resolves a channel, builds the AppLog InitConfig, starts DgameSdk on the UI thread, and
 * on Android P and later requests the OAID and runs AppLog setup again once it arrives. It then
 * registers a purchase listener that reports each new order once and starts the ad SDK last.
 * onPause and onResume forward to AppLog and DgameSdk, and onDestroy cancels and stops DgameSdk.
 */
package com.dalmeza.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.bytedance.ads.convert.BDConvert;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.game.GameReportHelper;
import com.bytedance.hume.readapk.HumeSDK;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.jf.permissonutils.PermissionUtils;
import com.lidroid.jxutils.HttpUtils;
import com.lidroid.jxutils.exception.HttpException;
import com.lidroid.jxutils.http.Jxutilsinit;
import com.lidroid.jxutils.http.ResponseInfo;
import com.lidroid.jxutils.http.callback.RequestCallBack;
import com.lidroid.jxutils.http.client.HttpRequest;
import com.dalmeza.common.CommonData;
import com.dalmeza.proxy.YYWActivityStub;
import com.dalmeza.sdk.callback.PayStatusCallBack;
import com.dalmeza.sdk.main.DgameSdk;
import com.dalmeza.sdk.utils.PerMisstionTipDialog;
import com.dalmeza.utils.DeviceUtil;
import com.dalmeza.utils.Handle;
import com.dalmeza.utils.Sputils;
import com.dalmeza.utils.Yayalog;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityStubImpl implements YYWActivityStub {

	/**
	 * Created only in onCreate on Android P and later, where it delivers the OAID back through the
	 * AppIdsUpdater callback.
	 */
	private MiitHelper miitHelper;

	/**
	 * Set to the last activity given to onCreate; getSaveAppid dereferences it directly, so
	 * calling it before onCreate throws NullPointerException.
	 */
	public static Activity mactivity;
	static int waittime = 1;

	/**
	 * Key for the cached app id, built by getSaveAppid from the package name and read again inside
	 * its asynchronous success callback.
	 */
	static String appidkeystring = "";
	String toutiaoappid = "";
	String toutiaoappname = "";
	/**
	 * Static and replaced on every initToutiaoSdk call; onCreate reads its app name and aid for
	 * the activation report, which relies on initToutiaoSdk having just run.
	 */
	static InitConfig config;

	@Override
	public void applicationInit(Activity paramActivity) {

	}

	@Override
	public void applicationDestroy(Activity paramActivity) {

	}

	@Override
	public void onActivityResult(Activity paramActivity, int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

	}

	@Override
	public void onRestart(Activity paramActivity) {

	}

	@Override
	public void onPause(Activity paramActivity) {
		// Pairs with AppLog.onResume in onResume.
		AppLog.onPause(paramActivity);
		DgameSdk.closeSmallhelp();
	}

	@Override
	public void onStop(Activity paramActivity) {

	}

	@Override
	public void onDestroy(Activity paramActivity) {// 销毁时
		DgameSdk.cancel();
		DgameSdk.stop(paramActivity);
	}

	@Override
	public void onNewIntent(Intent paramIntent) {

	}

	@Override
	public void onCreate(final Activity paramActivity) {
		// Stored first because every helper called below reads the static field rather than the
		// parameter.
		mactivity = paramActivity;
		Log.d("sdktoutiaoversion", "2 onCreate: ");
		// Jxutilsinit.init runs only if READ_PHONE_STATE is already granted; otherwise it is
		// skipped for this launch.
		if (PermissionUtils.checkPermission(paramActivity, "android.permission.READ_PHONE_STATE")) {
			Jxutilsinit.init(paramActivity);
		}

		HumeSDK.getVersion();
		// When this channel is empty, getSaveAppid is skipped and initToutiaoSdk later falls back
		// to the game's app id as the channel.
		YYApplication.channel = HumeSDK.getChannel(paramActivity.getApplicationContext());
		if (!TextUtils.isEmpty(YYApplication.channel)) {
			Log.d("yayalog", "HumeSDK.getChannel: " + YYApplication.channel);
			getSaveAppid(YYApplication.channel, paramActivity);
		} else {
			Log.d("yayalog", "HumeSDK.getChannel:为空 ");
		}

		// First AppLog setup, using whatever Jxutilsinit.oaid holds now; on P and later it runs
		// again from the OAID callback, so it can run twice per onCreate.
		initToutiaoSdk();

		paramActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DgameSdk.initSdk(paramActivity);
			}
		});

		try {
			// Below P no OAID is requested, so AppLog keeps the first config and
			// Handle.active_handler is never called from here.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {// 针对高版本的安卓系统 oaid
			} else {
				miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
					@Override
					public void OnIdsAvalid(final String ids) {
						// Stored before the second initToutiaoSdk so its config log and later
						// payment reports carry the id; the toast is posted to the UI thread
						// because this callback is not guaranteed to arrive on it.
						Jxutilsinit.oaid = ids;
						initToutiaoSdk();
						if (DeviceUtil.isDebug(mactivity)) {
							paramActivity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(paramActivity, "Jxutilsinit.oaid=================" + Jxutilsinit.oaid, Toast.LENGTH_SHORT).show();
								}
							});
						}
						Handle.active_handler(paramActivity);
					}
				});
				miitHelper.getDeviceIds(paramActivity);
			}
		} catch (Exception ex) {
			Yayalog.loger("当前sdk 获取oaid id 异常：");
		}

		DgameSdk.setPayStatusListener(new PayStatusCallBack() {
			@Override
			public void onSuccess(String orderid, String ordermoney) {// 支付成功通知回调
				Yayalog.loger("setPayStatusListener onSuccess");
				// The last reported order id is persisted, and "wu" marks that none is stored yet;
				// an order is reported only when its id differs, so the sequence A, A, B reports A
				// and B.
				String orderid_last = Sputils.getSPstring("toutiaolastorderid", "wu", "toutiaolastorderid", paramActivity);
				if (!orderid_last.equals("wu")) {
					if (!orderid_last.equals(orderid)) {// 和上一次的不一样，才上报
						// The id is saved before reporting, so if Integer.parseInt throws on a
						// non-numeric amount the order is still marked as reported.
						Sputils.putSPstring("toutiaolastorderid", orderid, "toutiaolastorderid", paramActivity);
						if (DeviceUtil.isDebug(mactivity)) {
							tipDialog(paramActivity, "您当前支付的订单。" + orderid + " 订单金额：" + ordermoney + " 分 已经成功，仅测试可见");
							// Debug builds report the raw amount (the dialog calls it 分) under
							// type "paytest"; release builds divide by 100 with integer division,
							// so "1999" is reported as 19 under type "pay".
							GameReportHelper.onEventPurchase("zhifu", "商品", orderid, 1, "wechat", "¥", true, Integer.parseInt(ordermoney));
							String msg = "msg:zhifu,商品," + orderid + ",1,wechat,¥,true," + Integer.parseInt(ordermoney) + "," + YYApplication.channel + "," + DeviceUtil.getAppid(mactivity) + ",oaid=" + Jxutilsinit.oaid;
							LogToWebUtils.sendCrashLogToService(mactivity, msg, "paytest");// 错误上报
						} else {
							GameReportHelper.onEventPurchase("zhifu", "商品", orderid, 1, "wechat", "¥", true, Integer.parseInt(ordermoney) / 100);
							String msg = "msg:zhifu,商品," + orderid + ",1,wechat,¥,true," + Integer.parseInt(ordermoney) / 100 + "," + YYApplication.channel + "," + DeviceUtil.getAppid(mactivity) + ",oaid=" + Jxutilsinit.oaid;
							LogToWebUtils.sendCrashLogToService(mactivity, msg, "pay");// 错误上报
						}
					} else {
						Yayalog.loger("和上一次的 toutiaolastorderid 相同，则不上报");
					}
				} else {
					// First payment ever: no stored id, so it is always reported, through the same
					// debug and release branches.
					Sputils.putSPstring("toutiaolastorderid", orderid, "toutiaolastorderid", paramActivity);
					if (DeviceUtil.isDebug(mactivity)) {
						tipDialog(paramActivity, "您当前支付的订单。" + orderid + " 订单金额：" + ordermoney + " 分 已经成功，仅测试可见");
						GameReportHelper.onEventPurchase("zhifu", "商品", orderid, 1, "wechat", "¥", true, Integer.parseInt(ordermoney));
						String msg = "msg:zhifu,商品," + orderid + ",1,wechat,¥,true," + Integer.parseInt(ordermoney) + "," + YYApplication.channel + "," + DeviceUtil.getAppid(mactivity) + ",oaid=" + Jxutilsinit.oaid;
						LogToWebUtils.sendCrashLogToService(mactivity, msg, "paytest");// 错误上报
					} else {
						GameReportHelper.onEventPurchase("zhifu", "商品", orderid, 1, "wechat", "¥", true, Integer.parseInt(ordermoney) / 100);
						String msg = "msg:zhifu,商品," + orderid + ",1,wechat,¥,true," + Integer.parseInt(ordermoney) / 100 + "," + YYApplication.channel + "," + DeviceUtil.getAppid(mactivity) + ",oaid=" + Jxutilsinit.oaid;
						LogToWebUtils.sendCrashLogToService(mactivity, msg, "pay");// 错误上报
					}
				}

			}
		});

		// Reads the static config just rebuilt by initToutiaoSdk.
		LogToWebUtils.sendCrashLogToService(mactivity, "toutiao 激活： appname:" + config.getAppName() + " Aid:" + config.getAid() + " packagename:" + mactivity.getPackageName(), "active");// 错误上报

		// 配置为 yes 时全屏并隐藏底部导航栏
		if (DeviceUtil.getGameInfoNeed(paramActivity, "hidexiaominavigation") != null && DeviceUtil.getGameInfoNeed(paramActivity, "hidexiaominavigation").equals("yes")) {
			paramActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			hideBottomUIMenu();
		}
		// Ad SDK setup comes last, after the activation report and the window flags.
		initCSJAdSdk(mactivity);
	}

	/**
	 * API levels 12 to 18 only get the fullscreen flag, 21 and later hide the navigation bar with
	 * sticky immersive mode, and 19 to 20 change nothing. Each call registers the visibility
	 * listener again, and that listener calls this method whenever the bar reappears. Exceptions
	 * are swallowed.
	 */
	protected void hideBottomUIMenu() {

		try {
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				mactivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				mactivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
				mactivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
				mactivity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

					@Override
					// 底部导航栏可见性变化的时候会执行这个回调，visibility参数是当前底部导航栏的可见性。
					public void onSystemUiVisibilityChange(int visibility) {
						hideBottomUIMenu();
					}
				});
			}
		} catch (Exception e) {
		}

	}

	@Override
	public void onStart(Activity paramActivity) {

	}

	/**
	 * Shows a message dialog whose two buttons both just dismiss it; the title is set after
	 * show().
	 */
	public void tipDialog(Activity activity, String title) {
		final PerMisstionTipDialog mPerMisstionTipDialog = new PerMisstionTipDialog(activity);
		mPerMisstionTipDialog.setMessage(title);
		mPerMisstionTipDialog.setCancelable(true);
		mPerMisstionTipDialog.setCancle("确定", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mPerMisstionTipDialog.dismiss();

			}
		});
		mPerMisstionTipDialog.setSubmit("取消", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mPerMisstionTipDialog.dismiss();
			}
		});
		mPerMisstionTipDialog.show();
		mPerMisstionTipDialog.setmTitle("来自示例sdk的提示");
	}

	@Override
	public void onResume(Activity paramActivity) {
		System.out.println("onResume");
		// Debug builds toast on every resume.
		if (DeviceUtil.isDebug(paramActivity)) {
			Toast.makeText(paramActivity, "onResume", Toast.LENGTH_LONG).show();
		}
		AppLog.onResume(paramActivity);
		// 玩家开始玩游戏
		DgameSdk.initLogowindow(paramActivity);
	}

	/**
	 * Resolves the app id for the HumeSDK channel, cached per package. On a cache hit it sets
	 * DeviceUtil.appid at once. Otherwise it sends a GET to ename_to_id, and only when err_code is
	 * "0" stores data.id in DeviceUtil.appid and the cache. The request is asynchronous and the
	 * failure callback is empty, so on failure the app id stays unchanged and the next launch
	 * tries again.
	 */
	public static void getSaveAppid(String channelid, final Context mcontext) {
		appidkeystring = "qg_jinri_" + mactivity.getPackageName() + "_appid";
		String localappid = Sputils.getSPstring(appidkeystring, "", mactivity);
		if (TextUtils.isEmpty(localappid)) {
			HttpUtils httpUtils = new HttpUtils();
			String url = CommonData.BaseUrl + "data/ename_to_id/?" + "ename=" + channelid + "&app_id=" + DeviceUtil.getAppid(mcontext);
			System.out.println(url);
			httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> result) {
					System.out.println("get ename：" + result.result);
					Log.d("yayalog", "onSuccess: qi" + result);
					try {
						JSONObject json = new JSONObject(result.result);
						if (json.getString("err_code").equals("0")) {
							JSONObject data = json.getJSONObject("data");
							String id = data.getString("id");
							if (id != null) {
								DeviceUtil.appid = id;
								Sputils.putSPstring(appidkeystring, id, mactivity);
								System.out.println("激活了：DgameSdk.appid " + DeviceUtil.getAppid(mactivity));
							}

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
				}
			});

		} else {
			DeviceUtil.appid = localappid;
			Log.d("yayalog", "onSuccess: localappid" + DeviceUtil.appid);
		}
	}

	/**
	 * Rebuilds the static AppLog config from the game info keys "toutiaoappid" and "appname",
	 * sends a "toutiaoinit" log, then initialises BDConvert and AppLog with it. Debug builds also
	 * fire a test register event and a test purchase of 100 on every call, including the second
	 * call after the OAID arrives.
	 */
	public void initToutiaoSdk() {
		toutiaoappid = DeviceUtil.getGameInfo(mactivity, "toutiaoappid");

		// The fallback writes into YYApplication.channel itself, so later payment reports carry
		// the app id as the channel.
		if (TextUtils.isEmpty(YYApplication.channel)) {// 为空则渠道id为游戏id
			YYApplication.channel = DeviceUtil.getAppid(mactivity);
		}
		config = new InitConfig(toutiaoappid, YYApplication.channel);
		toutiaoappname = DeviceUtil.getGameInfo(mactivity.getApplicationContext(), "appname");
		config.setAppName(DeviceUtil.getGameInfo(mactivity.getApplicationContext(), "appname"));// 设置app区别名
		config.setUriConfig(0);// 设置数据上报服务域名单元
		config.setImeiEnable(true);// 获取ime
		config.setMacEnable(true);// 获取mac 地址
		config.setAndroidIdEnabled(true);// 获取androidid
		config.setAutoTrackEnabled(true);// 开启自动插入
		if (DeviceUtil.isDebug(mactivity)) {
			config.setLogEnable(true);// 日志打印
		} else {
			config.setLogEnable(false);// 日志打印
		}

		AppLog.setEncryptAndCompress(true);// 数据压缩和加密开启
		config.setEnablePlay(true);

		LogToWebUtils.sendCrashLogToService(mactivity, "YYApplication.channel:" + YYApplication.channel + " toutiaoappid:" + toutiaoappid + " toutiaoappname:" + toutiaoappname + "  oaid:" + Jxutilsinit.oaid, "toutiaoinit");// 错误上报
		BDConvert.getInstance().init(mactivity, AppLog.getInstance());// 渠道对接
		AppLog.init(mactivity.getApplicationContext(), config,mactivity);// 开始初始化


		if (DeviceUtil.isDebug(mactivity)) {
			mactivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(mactivity, "头条上报成功toutiaoCherk toutiaoappid :" + DeviceUtil.getGameInfo(mactivity, "toutiaoappid") + "  oaid:" + Jxutilsinit.oaid + " chennel:" + DeviceUtil.getAppid(mactivity), Toast.LENGTH_LONG).show();
				}
			});
			GameReportHelper.onEventRegister("acount", true);// 注册
			GameReportHelper.onEventPurchase("zhifu", "商品", "123", 1, "wechat", "¥", true, 100);
		}
	}

	@Override
	public void initSdk(Activity paramActivity) {

	}

	@Override
	public void launchActivityOnCreate(Activity paramActivity) {

	}

	@Override
	public void launchActivityonOnNewIntent(Intent paramIntent) {

	}

	/**
	 * Initialises the ad SDK with buildConfig and starts it; both start callbacks are empty, so a
	 * failed start goes unnoticed.
	 */
	private void initCSJAdSdk(Context context) {
		//配置相关参数
		TTAdSdk.init(context, buildConfig(context));
		TTAdSdk.start(new TTAdSdk.Callback() {
			@Override
			public void fail(int i, String s) {
			}

			@Override
			public void success() {
			}
		});
	}

	//穿山甲depss配置相关

	private TTAdConfig buildConfig(Context context) {
		// getGameInfoNeed can return null (onCreate checks for this), and a null goes straight
		// into the builder.
		String chuanshanjia_appid = DeviceUtil.getGameInfoNeed(context, "chuanshanjia_appid");
		String chuanshanjia_appname = DeviceUtil.getGameInfoNeed(context, "chuanshanjia_appname");
		return new TTAdConfig.Builder()
				.appId(chuanshanjia_appid)
				.appName(chuanshanjia_appname)
				.debug(true)
				.themeStatus(0)
				.supportMultiProcess(false)
				.customController(getTTCustomController())
				.build();
	}
	/**
	 * All five checks return true, so the ad SDK may use the Android id, location, phone state,
	 * Wi-Fi state and external storage writes.
	 */
	private TTCustomController getTTCustomController() {
		return new TTCustomController() {
			@Override
			public boolean isCanUseAndroidId() {
				return true;
			}

			@Override
			public boolean isCanUseLocation() {
				return true;
			}

			@Override
			public boolean isCanUsePhoneState() {
				return true;
			}

			@Override
			public boolean isCanUseWifiState() {
				return true;
			}

			@Override
			public boolean isCanUseWriteExternal() {
				return true;
			}
		};
	}
}
