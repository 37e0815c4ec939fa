/*
 * Shows a one-time privacy-agreement dialog whose body is a WebView, and records acceptance in
 * SharedPreferences. privacyAgreementShow reads the stored flag: if it is "yes", the listener's
 * onAlreadyConfirm fires at once; otherwise createXieyiDialog builds the dialog, keeps it in the
 * dialog field, and its buttons report back through onClickConfirm or onClickCancel. Agreeing
 * writes "yes" through putSPstring before the listener runs, so later calls skip the dialog. The
 * page can call JfprivacyAgreementJsApi under the name GameApi to read the app name and company
 * text or to show a toast, and dealWithSize scales the dialog's pixel sizes to the screen.
 */
package com.game.privacygreement;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import com.dalmeza.utils.DeviceUtil;
import com.yjml.qg.game.R;

public class GamePrivacyagreementUtils {
    /**
     * Holds the most recently created dialog; it stays null until createXieyiDialog runs, which is
     * why dismissDialog checks for null.
     */
    private Dialog dialog;
    public void privacyAgreementShow(Activity activity, String companyinfo, GamePrivacyagreementListen listen){
        //判断是否确认过了隐私政策协议
        //没有确定过，弹窗
        String privacyagreement = getSPstring("privacyagreement", "no", activity);
        System.out.print("privacyagreement:"+privacyagreement);
        // Only the exact string "yes" counts as accepted; the default "no" or any other stored
        // value shows the dialog again. dismissDialog also closes any dialog left open by an
        // earlier call on this object.
        if (privacyagreement.equals("yes")){
            dismissDialog();
            listen.onAlreadyConfirm();
        }else {
            createXieyiDialog(activity,listen,companyinfo);
        }
    }

    public void privacyAgreementShow(Activity activity, GamePrivacyagreementListen listen){
        //判断是否确认过了隐私政策协议
        //没有确定过，弹窗
        String privacyagreement = getSPstring("privacyagreement", "no", activity);
        System.out.print("privacyagreement:"+privacyagreement);
        if (privacyagreement.equals("yes")){
            dismissDialog();
            listen.onAlreadyConfirm();
        }else {
            // Same flow as the overload above, but the page receives an empty company string.
            createXieyiDialog(activity,listen,"");
        }
    }


    private String getSPstring(String key, String defValue, Context context) {
        SharedPreferences share = context.getSharedPreferences("gameprivacyagreement", Activity.MODE_PRIVATE);

        // Keys are stored with a "kk" prefix, so privacyagreement lives under kkprivacyagreement
        // in the gameprivacyagreement file; putSPstring uses the same prefix and file, and the two
        // must stay in step.
        return share.getString("kk"+key, defValue);
    }


    private boolean putSPstring(String key, String value, Context context) {
        SharedPreferences share = context.getSharedPreferences("gameprivacyagreement", Activity.MODE_PRIVATE);
        SharedPreferences.Editor e = share.edit();
        e.putString("kk"+key, value);
        // commit writes synchronously and returns whether the write succeeded, so the flag is
        // already stored when the listener is called.
        return e.commit();
    }

    /**
     * 得到应用名字
     *
     * @param context
     * @return
     */
    public static synchronized String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            // Resolves the application's label resource id; any exception, including a label with
            // no resource id, is printed and null is returned, so the page's getGameName can
            // receive null.
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    private void createXieyiDialog(Activity activity,GamePrivacyagreementListen listen,String companyinfo){

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View inflate = LayoutInflater.from(activity).inflate(R.layout.gameui_privacyagreement,null);
        WebView webView=inflate.findViewById(R.id.gameuipracy_yinsiwebview);
        // JavaScript must be enabled for the page to call the GameApi bridge registered below.
        webView.getSettings().setJavaScriptEnabled(true);

        webView.addJavascriptInterface(new JfprivacyAgreementJsApi(activity,getAppName(activity),companyinfo), "GameApi");

        Button agreeButton = inflate.findViewById(R.id.gameuipracy_agree);
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is saved before the dialog closes and the listener is told, so a
                // listener that calls privacyAgreementShow again sees "yes".
                putSPstring("privacyagreement","yes",activity);
                dismissDialog();
                listen.onClickConfirm();
            }
        });
        Button noagreeButton = inflate.findViewById(R.id.gameuipracy_noagree);
        noagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // noAgreeClicks starts at 1: the first tap fails this test, raises it to 2 and
                // shows the warning toast; the second tap passes, closes the dialog and calls
                // onClickCancel.
                if (noAgreeClicks>1){
                    dismissDialog();
                    listen.onClickCancel();
                }else {
                    noAgreeClicks++;
                    Toast.makeText(activity, "您需要同意本隐私保护政策才能继续使用，再点一次“不同意”可退出。",Toast.LENGTH_SHORT).show();
                }

            }
        });
        // An empty value or the literal "no" loads the bundled asset page; any other value is
        // loaded as a URL.
        String privacyagreementurl = DeviceUtil.getGameInfoNeed(activity, "privacyagreementurl");
        if (TextUtils.isEmpty(privacyagreementurl)){
            webView.loadUrl("file:///android_asset/qg_ysxy_hw.html");
        }else {
            if (privacyagreementurl.equals("no")){
                webView.loadUrl("file:///android_asset/qg_ysxy_hw.html");
            }else {
                webView.loadUrl(privacyagreementurl);
            }
        }
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // Sizes are designed for a 1080 px short screen side and scaled by dealWithSize.
        if (DeviceUtil.isLandscape(activity)){
            // On a 720 px short side, landscape gives a width of 900 and a height of 633.
            lp.width = dealWithSize(1350,activity);
            lp.height = dealWithSize(950,activity);
        }else {
            lp.width = dealWithSize(950,activity);
            lp.height =dealWithSize(1500,activity);
        }

        dialogWindow.setGravity(Gravity.CENTER);
        lp.alpha = 1.0f;
        lp.dimAmount = 0.5f;
        dialogWindow.setAttributes(lp);
        // Neither a tap outside the dialog nor the back key closes it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // An empty BitmapDrawable replaces the default window background, so only the inflated
        // layout draws visible content.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dialog.show();
    }
    /**
     * Per-instance count of disagree taps that is never reset, so after the second tap any later
     * dialog from the same object cancels on its first tap.
     */
    int noAgreeClicks=1;
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest value: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    private int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Inverse of dip2px with the same rounding: 30 px at density 3 gives 10 + 0.5, which
        // truncates to 10.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * getWidthPx and getHeightPx2 read DisplayMetrics, while getWidthPx2 and getHeightPx use the
     * Display width and height getters; all of them report the default display.
     */
    private int getWidthPx(Activity activity){
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
    private int getWidthPx2(Activity activity){
        return activity.getWindowManager().getDefaultDisplay().getWidth();
    }

    private int getHeightPx(Activity activity){
        return activity.getWindowManager().getDefaultDisplay().getHeight();
    }
    private int getHeightPx2(Activity activity){
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
    private int getDensityDpi(Activity activity){
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        return dm.densityDpi;
    }
    /**
     * 获取状态栏高度
     *
     * @param activity
     * @return
     */
    private int getStatusHeight(Activity activity) {
        Rect localRect = new Rect();
        activity.getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(localRect);
        // The top of the decor view's visible frame equals the height taken by the status bar when
        // the bar is shown.
        return localRect.top;
    }

    public int dealWithSize(int a,Activity activity){
        float designSize=1080;
        // shortSide is the smaller of display width and height, so the scale does not depend on
        // orientation.
        float shortSide =getHeightPx(activity)>getWidthPx(activity)?getWidthPx(activity):getHeightPx(activity);
        if (shortSide==designSize){
            return a;
        }
        // f is the number of design pixels per screen pixel; on a 1440 px short side f = 0.75 and
        // 950 becomes 1266.67 + 0.5, which truncates to 1267. A short side of exactly 1080 returns
        // the input unchanged.
        float f = designSize / shortSide;
        return (int) (a/f + 0.5);
    }
    public void dismissDialog(){

        if (dialog!=null){
            // The isShowing check avoids dismissing a dialog that is already closed.
            if (dialog.isShowing()){
                dialog.dismiss();
            }
        }

    }

    class JfprivacyAgreementJsApi {
        private String mGameName;
        private String mCompanyInfo;
        public Activity mGameApiActivity;

        public JfprivacyAgreementJsApi(Activity context,String gamename,String companyinfo) {
            mGameApiActivity = context;
            mGameName=gamename;
            mCompanyInfo=companyinfo;
        }
        @JavascriptInterface
        public void getToast(final String msg) {

            // Bridge methods are called on a WebView background thread, so the toast is posted to
            // the UI thread.
            mGameApiActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    Toast.makeText(mGameApiActivity,msg,Toast.LENGTH_SHORT).show();

                }
            });
        }
        @JavascriptInterface
        public String getCompanyInfo(){
            // Returns the company text given to privacyAgreementShow, which is empty for the
            // two-argument overload.
            return mCompanyInfo;
        }
        @JavascriptInterface
        public String getGameName() {

            return mGameName;
        }


    }

}
