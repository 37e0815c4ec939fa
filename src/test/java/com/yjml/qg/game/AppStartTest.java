/*
 * Tests startup and shared plumbing. The application reads its settings and starts analytics only
 * when asked. Crash logs are posted as a form to the local server, with a cap on how many are
 * sent. Every Unity message helper sends its fixed method name, followed by a space and the
 * payload when there is one.
 */
package com.yjml.qg.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.core.AndroidSendMessageToUnity;
import com.dalmeza.common.CommonData;
import com.dalmeza.impl.LogToWebUtils;
import com.dalmeza.proxy.YYcontants;
import com.dalmeza.utils.Sputils;
import com.dalmeza.utils.ViewConstants;
import com.talratra.sdk.GameApplication;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

public class AppStartTest extends GameTestBase {
    @Test
    public void applicationReadsTheSettingsAndInitsAnalyticsWhenAsked() throws Exception {
        assertTrue(app instanceof GameApplication);
        assertEquals("http://127.0.0.1:18080/", settingsBaseUrl);
        // The settings used by these tests leave debug off.
        assertFalse(YYcontants.ISDEBUG);
        ((GameApplication) app).initToutiaoSdk();
        assertTrue(logs("AppLog").contains("init 200001,qggame,1001"));
        // Exactly one upload, recording the init with the analytics app id and name.
        waitFor(() -> server.logs.size() == 1);
        assertEquals("toutiaoinit", server.logs.get(0).get("type"));
        assertTrue(server.logs.get(0).get("note").contains("toutiaoappid:200001 toutiaoappname:qggame"));
    }

    @Test
    public void logUploadPostsTheFormToTheServer() throws Exception {
        // Checks that the log address was derived from the server address at startup.
        assertEquals(CommonData.BaseUrl + "data/errmsg/", ViewConstants.errmsgurl);
        LogToWebUtils.sendCrashLogToService(app, "boom", "crash");
        waitFor(() -> server.logs.size() == 1);
        Map<String, String> log = server.logs.get(0);
        assertEquals("crash", log.get("type"));
        // The game id comes from the settings and the package name from the app. The note starts
        // with the type and message, followed by device details.
        assertEquals("1001", log.get("game_id"));
        assertEquals("com.yjml.qg.game", log.get("packagename"));
        assertTrue(log.get("note").startsWith("type:crash,boom,androidos="));
    }

    @Test
    public void logUploadStopsAfterTheHundredAndFirstPost() throws Exception {
        // Seeds the counter at 100 posts already sent. The next post is sent and raises the count
        // to 101; the one after is dropped, so only one reaches the server.
        Sputils.putSPint("sendtimestr", 100, "sendtimestr", app);
        LogToWebUtils.sendCrashLogToService(app, "101st", "crash");
        LogToWebUtils.sendCrashLogToService(app, "102nd", "crash");
        waitFor(() -> server.logs.size() == 1);
        assertEquals(101, Sputils.getSPint("sendtimestr", 0, "sendtimestr", app));
        assertTrue(server.logs.get(0).get("note").contains("101st"));
    }

    @Test
    public void everyUnityMessageGoesToMainUnderItsMethodName() {
        AndroidSendMessageToUnity unity = new AndroidSendMessageToUnity();
        unity.sendUnityInitSuccess();
        unity.sendUnityInitFail("a");
        unity.sendUnityLoginSuccess("b");
        unity.sendUnityLogoutSuccess();
        unity.sendUnityLoginFail("c");
        unity.sendUnityPaySuccess("d");
        unity.sendUnityPayFail("e");
        unity.sendUnityShareSuccess();
        unity.sendUnityShareFail();
        unity.sendUnityRealNameFinish("f");
        unity.sendBindPhoneSuccess("g");
        unity.sendUnityShowExit();
        unity.sendUnityExitFinish();
        unity.sendUnityExitCancel();
        unity.sendUnityOnAdShow("h");
        unity.sendUnityOnAdClose("i");
        unity.sendUnityOnAdReward("j");
        // The order matches the calls. Helpers with no argument send the bare name, and a share
        // failure arrives as OnShareCancel.
        assertEquals(Arrays.asList("OnInitSuccess", "OnInitFail a", "OnLoginSuccess b", "OnLogout", "OnLoginFail c",
                "OnPaySuccess d", "OnPayFail e", "OnShareSuccess", "OnShareCancel", "OnRealNameFinish f",
                "OnBindPhoneSuccess g", "OnShowExit", "OnExitFinish", "OnExitCancel", "OnAdShow h", "OnAdClose i",
                "OnAdReward j"), unity());
    }
}
