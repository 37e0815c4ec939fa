/*
 * Launch screen that gates the game behind the privacy agreement and the SDK splash animation.
 * Once the agreement is confirmed, now or earlier, startanimgame runs the DalmeZa animation. Only
 * its success callback starts AndroidActivity and finishes this screen. Declining the agreement
 * finishes the screen without starting the game.
 */
package com.talratra.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.game.privacygreement.GamePrivacyagreementListen;
import com.game.privacygreement.GamePrivacyagreementUtils;
import com.dalmeza.callback.YYWAnimCallBack;
import com.dalmeza.main.DalmeZa;

public class SplashActivity extends Activity{
    /**
     * Set in onCreate and used by the animation callback to start AndroidActivity. Being static,
     * it holds the last created splash instance.
     */
    public static Activity mactivity=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mactivity=this;
        new GamePrivacyagreementUtils().privacyAgreementShow(this, new GamePrivacyagreementListen() {
            @Override
            public void onAlreadyConfirm() {
                //第一次已经同意，可以直接跳往游戏
                Log.i("SplashActivity", "第一次已经同意，可以直接跳往游戏");
                startanimgame();
            }

            @Override
            public void onClickConfirm() {
                //第一次玩家确认，跳往游戏
                Log.i("SplashActivity", "第一次玩家确认，跳往游戏");
                startanimgame();
            }

            @Override
            public void onClickCancel() {
                //玩家点击了取消，关闭游戏
                Log.i("SplashActivity", "玩家点击了取消，关闭游戏");
                finish();
            }
        });

    }

    /**
     * 游戏闪屏动画
     */
    public void startanimgame() {
        DalmeZa.getInstance().anim(SplashActivity.this,new YYWAnimCallBack() {

            @Override
            public void onAnimSuccess(String msg, Object obj) {
                Log.i("SplashActivity", "onAnimSuccess msg:" + msg);
                //这个Activity替换成你自己的MainActivity
                Intent  intent=new Intent(mactivity,AndroidActivity.class);
                mactivity.startActivity(intent);
                finish();
            }

            @Override
            public void onAnimFailed(String msg, Object obj) {
                // Failure and cancel only log, leaving the splash screen open with no game
                // started.
                Log.i("SplashActivity", "onAnimFailed msg:" + msg);
            }

            @Override
            public void onAnimCancel(String msg, Object obj) {
                Log.i("SplashActivity", "onAnimCancel msg:" + msg);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to the running splash screen are handed to the SDK's launch handler
        // after super.
        DalmeZa.getInstance().launchActivityonOnNewIntent(intent);
    }

}
