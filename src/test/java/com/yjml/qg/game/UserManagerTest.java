/*
 * Exercises UserManagerImpl against a started AndroidActivity. Account log-off shows a confirm
 * dialog: confirm posts a request to the stub server and reports success or the server's refusal,
 * while cancel reports failure. Real-name verification relays OK and cancel to its callback. The
 * account centre shows the current uid and passes the last submitted role to DgameSdk. Every
 * callback appends to results, so tests check both what was reported and in what order.
 */
package com.yjml.qg.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.dalmeza.callback.YYWAccountLogOffApiCallback;
import com.dalmeza.callback.YYWApiCallback;
import com.dalmeza.impl.UserManagerImpl;
import com.dalmeza.sdk.main.AgentApp;
import com.talratra.sdk.AndroidActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserManagerTest extends GameTestBase {
    private final List<String> results = new ArrayList<>();
    private final UserManagerImpl userManager = new UserManagerImpl();

    /**
     * Takes the latest dialog right after the call with no idle, so this relies on accountLogOff
     * showing its dialog at once.
     */
    private Dialog logOff(AndroidActivity game, String uid) {
        userManager.accountLogOff(game, uid, "r1", new YYWAccountLogOffApiCallback() {
            @Override
            public void accountLogOffSuccess(String msg) {
                results.add("success");
            }

            @Override
            public void accountLogOffFail(String msg) {
                results.add("fail " + msg);
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void logOffConfirmSendsTheRequestAndReportsSuccess() throws Exception {
        Dialog dialog = logOff(start(AndroidActivity.class), "u1");
        click(dialog, "确认注销");
        // The request runs off the main thread, so the test waits until a callback has added a
        // result.
        waitFor(() -> !results.isEmpty());
        assertEquals(Arrays.asList("success"), results);
        assertFalse(dialog.isShowing());
        assertEquals("u1", server.logoffs.get(0).get("uid"));
        assertEquals("r1", server.logoffs.get(0).get("role_id"));
        // No channel is set in this test, so the game id sent is the 1001 fallback.
        assertEquals("1001", server.logoffs.get(0).get("game_id"));
    }

    @Test
    public void logOffRefusedByTheServerClosesTheDialogAndReportsFailure() throws Exception {
        Dialog dialog = logOff(start(AndroidActivity.class), "");
        click(dialog, "确认注销");
        waitFor(() -> !results.isEmpty());
        // With an empty uid the server answers 400. The failure text is "HTTP 400: " followed by
        // the body, and the refused request is not recorded.
        assertEquals(Arrays.asList("fail HTTP 400: {\"err_code\":\"1\",\"msg\":\"uid required\"}"), results);
        assertFalse(dialog.isShowing());
        assertTrue(server.logoffs.isEmpty());
    }

    @Test
    public void logOffCancelClosesTheDialogAndReportsFailure() {
        Dialog dialog = logOff(start(AndroidActivity.class), "u1");
        click(dialog, "取消");
        assertFalse(dialog.isShowing());
        // Cancel reports a failure with the fixed text 注销账号失败 rather than a separate cancel
        // result.
        assertEquals(Arrays.asList("fail 注销账号失败"), results);
    }

    @Test
    public void realNameCheckRelaysSuccessAndCancel() {
        AndroidActivity game = start(AndroidActivity.class);
        YYWApiCallback callback = new YYWApiCallback() {
            @Override
            public void onVerifySuccess(String msg) {
                results.add("verified " + msg);
            }

            @Override
            public void onVerifyCancel() {
                results.add("cancel");
            }
        };
        // Each call opens a new dialog. OK calls onVerifySuccess("verified"), giving "verified
        // verified", and cancel calls onVerifyCancel.
        userManager.doGetVerifiedInfo(game, callback);
        click(ShadowDialog.getLatestDialog(), "确定");
        userManager.doGetVerifiedInfo(game, callback);
        click(ShadowDialog.getLatestDialog(), "取消");
        assertEquals(Arrays.asList("verified verified", "cancel"), results);
    }

    @Test
    public void accountCentreOpensAndTheLastSubmittedRoleIsSent() {
        AndroidActivity game = start(AndroidActivity.class);
        // Login sets AgentApp.mUser, which the base resets to null, so the uid used in the check
        // below exists.
        game.login();
        Map<String, String> role = new HashMap<>();
        role.put("roleId", "r9");
        role.put("roleName", "mage");
        game.submit(101, "", role);
        userManager.manager(game);
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "当前账号：" + AgentApp.mUser.uid) != null);
        userManager.setRoleData(game);
        // The role was submitted without level or zone, and those fields reach DgameSdk as null.
        assertTrue(logs("DgameSdk").contains("setRoleData roleId=r9 roleName=mage roleLevel=null zoneId=null zoneName=null"));
    }
}
