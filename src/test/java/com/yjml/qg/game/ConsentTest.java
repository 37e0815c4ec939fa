/*
 * Drives the consent dialog that SplashActivity shows at launch, under Robolectric. Agreeing
 * stores the choice and starts AndroidActivity, so a later launch skips the dialog. Back is
 * ignored, the first disagree only warns with a toast, and the second disagree ends the splash
 * without starting anything. A page address set in the game settings replaces the bundled asset
 * page. Each test launches through the package's launch intent and then acts on the latest dialog
 * that ShadowDialog recorded.
 */
package com.yjml.qg.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.talratra.sdk.AndroidActivity;
import com.talratra.sdk.SplashActivity;
import com.dalmeza.utils.DeviceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

public class ConsentTest extends GameTestBase {
    /**
     * Checks first that the launch intent names SplashActivity, so a change of launcher activity
     * fails here. setup() runs create, start and resume, and idle() then runs what those posted to
     * the main looper, such as showing the dialog.
     */
    private SplashActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        idle();
        return splash;
    }

    /**
     * Gives the WebView in the consent dialog, or null if the dialog's layout has no view with
     * this id.
     */
    private static WebView page(Dialog dialog) {
        return dialog.findViewById(R.id.gameuipracy_yinsiwebview);
    }

    @Test
    public void agreeIsStoredAndStartsTheGameAndLaterLaunchesSkipTheDialog() throws Exception {
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView page = page(dialog);
        assertEquals("file:///android_asset/qg_ysxy_hw.html", shadowOf(page).getLastLoadedUrl());
        // The page is given a JavaScript object under the name GameApi. Its class may not be
        // public, so getGameName is found by reflection. Without setAccessible, invoke from
        // outside its package would throw IllegalAccessException.
        Object gameApi = shadowOf(page).getJavascriptInterface("GameApi");
        Method getGameName = gameApi.getClass().getMethod("getGameName");
        getGameName.setAccessible(true);
        assertEquals("趣游戏", getGameName.invoke(gameApi));
        dialog.findViewById(R.id.gameuipracy_agree).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(AndroidActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Clears only the recorded dialogs, so the null check below passes only if the second
        // launch shows none. The agreement stored by the first click stays in place.
        ShadowDialog.reset();
        SplashActivity again = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(AndroidActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backIsIgnoredFirstDisagreeWarnsAndTheSecondCloses() {
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must still show after back, so back gives no way past the choice.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.gameuipracy_noagree).performClick();
        assertTrue(dialog.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("您需要同意本隐私保护政策"));
        // After the first refusal the splash keeps running and only the toast appears. The second
        // refusal closes both, and the null next activity shows that no game was started.
        assertFalse(splash.isFinishing());
        dialog.findViewById(R.id.gameuipracy_noagree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aConfiguredPageAddressIsLoadedInsteadOfTheBundledOne() {
        // Calling getGameInfo fills DeviceUtil.gameInfo, which the base resets to null, so
        // setProperty has a loaded set to change. The launch then reads the changed address.
        DeviceUtil.getGameInfo(app, "privacyagreementurl");
        DeviceUtil.gameInfo.setProperty("privacyagreementurl", "https://example.com/privacy.html");
        launch();
        assertEquals("https://example.com/privacy.html", shadowOf(page(ShadowDialog.getLatestDialog())).getLastLoadedUrl());
    }
}
