/*
 * Checks what starting the game activities does. The game id is looked up for the channel on the
 * stub server, cached in shared preferences, and reported in an activation that carries the
 * package name and an OAID. Without a channel the id falls back to 1001, a cached id is used as it
 * is, and an unknown channel leaves it empty and uncached. The fullscreen setting and the
 * lifecycle calls are checked through the window flags and through the logcat lines of the AppLog
 * and DgameSdk stubs.
 */
package com.yjml.qg.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import com.dalmeza.impl.YYApplication;
import com.dalmeza.utils.DeviceUtil;
import com.dalmeza.utils.Sputils;
import com.pelradex.sdk.GameActivity;
import com.talratra.sdk.AndroidActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class GameStartTest extends GameTestBase {
    /**
     * Shared-preferences key that caches the looked-up game id. Tests read it to see the cache and
     * write it to seed one.
     */
    private static final String APPID_KEY = "qg_jinri_com.yjml.qg.game_appid";

    /**
     * True when FLAG_FULLSCREEN (0x400) is set among the window flags. For example, flags 0x480 &
     * 0x400 gives 0x400, which is nonzero.
     */
    private boolean hasFullScreenFlag(android.app.Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    @Test
    public void startLooksUpTheChannelsGameIdAndReportsTheActivation() throws Exception {
        // The HumeSDK stub returns this property as the channel. It must be set before start,
        // because the lookup runs during activity setup.
        System.setProperty("hume.channel", "demo_channel");
        AndroidActivity activity = start(AndroidActivity.class);
        // The id arrives from the stub server off the main thread, so waitFor keeps running the
        // looper until the answer for demo_channel has been applied.
        waitFor(() -> "10086".equals(DeviceUtil.appid));
        assertEquals("10086", Sputils.getSPstring(APPID_KEY, "", app));
        // AppLog init lines read "aid,appName,channel,activity", so this shows the analytics are
        // given the channel name, not the looked-up id.
        assertTrue(logs("AppLog").contains("init 200001,qggame,demo_channel,AndroidActivity"));
        assertTrue(logs("DgameSdk").contains("initSdk"));
        waitFor(() -> server.activations.size() == 1);
        assertEquals("com.yjml.qg.game", server.activations.get(0).get("packagename"));
        // The OAID comes from the MdidSdkHelper stub. Because its result is posted to the main
        // looper, it is only present after idling.
        assertFalse(server.activations.get(0).get("oaid").isEmpty());
        waitFor(() -> server.logs.stream().anyMatch(log -> "active".equals(log.get("type"))));
        assertFalse(hasFullScreenFlag(activity));
    }

    @Test
    public void withoutAChannelTheGameIdIsTheChannel() {
        // The base clears hume.channel, so HumeSDK gives "" and the app uses "1001" as the
        // channel. That is the same value the game id falls back to.
        start(GameActivity.class);
        assertEquals("1001", YYApplication.channel);
        assertTrue(logs("AppLog").contains("init 200001,qggame,1001,GameActivity"));
    }

    @Test
    public void aCachedGameIdWinsOverTheServer() {
        // Seeded before start. The id is then already 777 right after start, with no waitFor, so
        // no server answer is waited on.
        Sputils.putSPstring(APPID_KEY, "777", app);
        System.setProperty("hume.channel", "demo_channel");
        start(AndroidActivity.class);
        assertEquals("777", DeviceUtil.appid);
    }

    @Test
    public void anUnknownChannelLeavesTheGameIdUnsetAndUncached() throws Exception {
        System.setProperty("hume.channel", "no_such_channel");
        start(AndroidActivity.class);
        // The "get ename：" line printed to stdout marks the end of the lookup. idle() then runs
        // anything it posted, before checking that nothing was stored.
        waitFor(() -> printed().contains("get ename："));
        idle();
        assertEquals("", DeviceUtil.appid);
        assertEquals("", Sputils.getSPstring(APPID_KEY, "", app));
        // getAppid falls back to 1001 while the field itself stays "".
        assertEquals("1001", DeviceUtil.getAppid(app));
    }

    @Test
    public void navigationSettingYesMakesTheGameFullScreen() {
        DeviceUtil.getGameInfo(app, "hidexiaominavigation");
        // The value "yes" for this setting is what turns on FLAG_FULLSCREEN.
        DeviceUtil.gameInfo.setProperty("hidexiaominavigation", "yes");
        assertTrue(hasFullScreenFlag(start(AndroidActivity.class)));
    }

    @Test
    public void lifecycleCallsReachTheSdk() {
        // Builds the activity directly, so the order of lifecycle effects is visible step by step.
        // Resume logs onResume and initLogowindow, pause logs onPause and closeSmallhelp, and
        // destroy logs cancel.
        ActivityController<AndroidActivity> controller = Robolectric.buildActivity(AndroidActivity.class).setup();
        assertTrue(logs("AppLog").contains("onResume AndroidActivity"));
        assertTrue(logs("DgameSdk").contains("initLogowindow"));
        controller.pause();
        assertTrue(logs("AppLog").contains("onPause AndroidActivity"));
        assertTrue(logs("DgameSdk").contains("closeSmallhelp"));
        controller.stop().destroy();
        assertTrue(logs("DgameSdk").contains("cancel"));
    }
}
