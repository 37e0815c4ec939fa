/*
 * Tests sign-in, sign-out and payment through both Unity bridges, AndroidActivity and
 * GameActivity. They use helpers inherited from GameTestBase to start activities, drain pending
 * work, collect messages sent to Unity and log lines by tag, and read the logs a local server
 * records. Switches on the fake SDK, such as setLoginErrorForTest and setPaidForTest, steer the
 * outcomes. Each test checks results only through those captured messages and logs.
 */
package com.yjml.qg.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalmeza.sdk.main.AgentApp;
import com.dalmeza.sdk.main.DgameSdk;
import com.dalmeza.utils.DeviceUtil;
import com.pelradex.sdk.GameActivity;
import com.talratra.sdk.AndroidActivity;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class AccountAndPayTest extends GameTestBase {
    private static void pay(AndroidActivity game, String orderId, int fen) {
        // Only orderId and fen vary; the other arguments are fixed strings. idle() lets the
        // asynchronous result arrive before the caller checks it.
        game.pay("goods1", fen, "60 gems", "game-order", orderId, "product", "extra", "cp", "9", "pub", "src");
        idle();
    }

    private List<String> purchases() {
        // Keeps only the analytics helper's purchase events and drops its other log lines.
        return logs("GameReportHelper").stream().filter(m -> m.startsWith("onEventPurchase")).collect(Collectors.toList());
    }

    @Test
    public void initThenLoginSendsTheUidAndAFreshToken() throws Exception {
        AndroidActivity game = start(AndroidActivity.class);
        game.initSDK();
        game.login();
        // Logging in twice must keep the uid but issue a new token each time.
        game.login();
        List<String> messages = unity();
        assertEquals("OnInitSuccess", messages.get(0));
        // Each success message is a prefix plus a JSON body, which is parsed after the prefix is
        // stripped.
        JSONObject first = new JSONObject(messages.get(1).substring("OnLoginSuccess ".length()));
        JSONObject second = new JSONObject(messages.get(2).substring("OnLoginSuccess ".length()));
        assertEquals(AgentApp.mUser.uid, first.getString("uid"));
        assertEquals(first.getString("uid"), second.getString("uid"));
        assertNotEquals(first.getString("token"), second.getString("token"));
    }

    @Test
    public void aFailedLoginReachesUnityAsALoginFailureFromEitherBridge() {
        // The forced code -2 must reach Unity from both bridges as the same failure text.
        DgameSdk.setLoginErrorForTest(-2);
        start(AndroidActivity.class).login();
        start(GameActivity.class).login();
        assertEquals(Arrays.asList("OnLoginFail 登录失败：-2", "OnLoginFail 登录失败：-2"), unity());
    }

    @Test
    public void logoutSignsOutOfTheSdkAndTellsUnity() {
        GameActivity game = start(GameActivity.class);
        game.login();
        game.logout();
        assertNull(AgentApp.mUser);
        assertEquals(1, Collections.frequency(unity(), "OnLogout"));
    }

    @Test
    public void unpaidBillingFailsThePayment() {
        AndroidActivity game = start(AndroidActivity.class);
        game.login();
        pay(game, "A", 1999);
        // Index 1, because the login's own message comes first. Without setPaidForTest the order
        // fails and nothing goes to analytics.
        assertTrue(unity().get(1).startsWith("OnPayFail "));
        assertTrue(purchases().isEmpty());
    }

    @Test
    public void paidOrdersReachUnityAndAreReportedInWholeYuanOnceEachInARow() throws Exception {
        AndroidActivity game = start(AndroidActivity.class);
        game.login();
        DgameSdk.setPaidForTest(true);
        // Order A paid twice in a row gives one report, then B, then A again. Unity sees all four
        // results, but analytics sees three, because only a repeat of the previous order id is
        // suppressed.
        for (String order : Arrays.asList("A", "A", "B", "A")) {
            pay(game, order, 1999);
        }
        assertEquals(Arrays.asList("OnPaySuccess A", "OnPaySuccess A", "OnPaySuccess B", "OnPaySuccess A"), unity().subList(1, 5));
        // 1999 fen is reported as 19: whole yuan, with the fraction dropped.
        assertEquals(Arrays.asList("onEventPurchase zhifu,商品,A,1,wechat,¥,true,19", "onEventPurchase zhifu,商品,B,1,wechat,¥,true,19",
                "onEventPurchase zhifu,商品,A,1,wechat,¥,true,19"), purchases());
        // The server gets one pay log per reported purchase, so three.
        waitFor(() -> server.logs.stream().filter(log -> "pay".equals(log.get("type"))).count() == 3);
    }

    @Test
    public void debugReportsThePurchaseInFen() throws Exception {
        // Loads the settings cache first so the flag can be patched in memory; the file itself is
        // unchanged.
        DeviceUtil.getGameInfo(app, "isdebug");
        DeviceUtil.gameInfo.setProperty("isdebug", "yes");
        AndroidActivity game = start(AndroidActivity.class);
        game.login();
        DgameSdk.setPaidForTest(true);
        pay(game, "C", 1999);
        // With debug on, the same 1999 is reported unconverted, and the server log type becomes
        // paytest.
        assertTrue(purchases().contains("onEventPurchase zhifu,商品,C,1,wechat,¥,true,1999"));
        waitFor(() -> server.logs.stream().anyMatch(log -> "paytest".equals(log.get("type"))));
    }

    @Test
    public void theSecondBridgeOnlyLogsPayResults() {
        GameActivity game = start(GameActivity.class);
        game.login();
        DgameSdk.setPaidForTest(true);
        game.pay("goods1", 600, "gems", "D", "pass", "product", "extra", "cp", "9", "pub", "src");
        // On GameActivity only the login message reaches Unity. The pay result is reported to
        // analytics but not forwarded.
        assertEquals(1, unity().size());
        assertEquals(1, purchases().size());
    }
}
