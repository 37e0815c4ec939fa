/*
 * Contract the channel implements so the game activity can hand it each lifecycle event, activity
 * result, permission result and new intent. It also has init hooks for the application and the
 * launcher activity. DalmeZa forwards onCreate through onDestroy, onNewIntent, initSdk and
 * launchActivityonOnNewIntent.
 */
package com.dalmeza.proxy;

import android.app.Activity;
import android.content.Intent;

/**
 * The channel's side of the game activity's lifecycle.
 */
public interface YYWActivityStub {
    void applicationInit(Activity paramActivity);

    void applicationDestroy(Activity paramActivity);

    void onActivityResult(Activity paramActivity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onCreate(Activity paramActivity);

    void onStart(Activity paramActivity);

    void onRestart(Activity paramActivity);

    void onResume(Activity paramActivity);

    void onPause(Activity paramActivity);

    void onStop(Activity paramActivity);

    void onDestroy(Activity paramActivity);

    void onNewIntent(Intent paramIntent);

    void initSdk(Activity paramActivity);

    void launchActivityOnCreate(Activity paramActivity);

    void launchActivityonOnNewIntent(Intent paramIntent);
}
