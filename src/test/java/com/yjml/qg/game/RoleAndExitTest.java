/*
 * Tests role submission and the exit flow on AndroidActivity. submit maps event codes to DgameSdk
 * role types and shows a notice dialog by type. Exit, or the back key, opens a confirm dialog.
 * Cancel does nothing, while confirm finishes the activity, sends OnExitFinish to Unity and calls
 * System.exit(0), which a temporary SecurityManager turns into an exception.
 */
package com.yjml.qg.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.view.KeyEvent;

import com.dalmeza.main.YYWMain;
import com.talratra.sdk.AndroidActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class RoleAndExitTest extends GameTestBase {
    /**
     * The role fields passed with every submit, under the keys the activity reads.
     */
    private static final Map<String, String> ROLE = new HashMap<>();

    static {
        ROLE.put("roleId", "r1");
        ROLE.put("roleName", "hero");
        ROLE.put("roleLevel", "7");
        ROLE.put("zoneId", "z1");
        ROLE.put("zoneName", "zone one");
    }

    private static long notices() {
        // Counts every dialog shown so far that contains a 公告 (notice) text, whether still showing
        // or not, so the count only grows.
        return ShadowDialog.getShownDialogs().stream().filter(d -> find(d.getWindow().getDecorView(), "公告") != null).count();
    }

    private static List<String> roleTypes() {
        // Takes the second space-separated word of each setRoleData log line; for example,
        // "setRoleData type=3 ..." gives "type=3".
        return logs("DgameSdk").stream().filter(m -> m.startsWith("setRoleData type=")).map(m -> m.split(" ")[1]).collect(Collectors.toList());
    }

    @Test
    public void submitMapsTheEventTypesAndShowsTheNoticeForTypeOneAlwaysAndTypeThreeOnce() {
        AndroidActivity game = start(AndroidActivity.class);
        game.login();
        game.submit(1101, "", ROLE);
        idle();
        // The first 1101 submit shows one notice, and repeating 1101 shows no more.
        assertEquals(1, notices());
        game.submit(1101, "", ROLE);
        game.submit(101, "", ROLE);
        game.submit(500, "", ROLE);
        idle();
        assertEquals(1, notices());
        game.submit(315, "", ROLE);
        game.submit(315, "", ROLE);
        idle();
        // Each 315 submit adds a notice, so 1 + 2 gives 3.
        assertEquals(3, notices());
        // Six submits log five types: 1101 gives type=3, 315 gives type=1, and only one of 101 and
        // 500 logs, as type=2.
        assertEquals(Arrays.asList("type=3", "type=3", "type=2", "type=1", "type=1"), roleTypes());
        assertEquals("hero", YYWMain.mRole.getRoleName());
    }

    @Test
    public void exitCancelDoesNothing() {
        AndroidActivity game = start(AndroidActivity.class);
        game.exit();
        click(ShadowDialog.getLatestDialog(), "取消");
        assertFalse(game.isFinishing());
        // Cancel leaves the activity running and prints nothing for Unity.
        assertTrue(unity().isEmpty());
    }

    @Test
    public void exitConfirmFinishesTellsUnityAndEndsTheProcess() {
        AndroidActivity game = start(AndroidActivity.class);
        // The back key goes through onKeyDown into the same confirm dialog that exit() opens.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        SecurityManager previous = System.getSecurityManager();
        // Keeps the test JVM alive: System.exit throws instead of ending it.
        System.setSecurityManager(new SecurityManager() {
            // Left empty so that every other permission check passes and only exit is blocked.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            click(dialog, "确定");
            fail("the process did not end");
        } catch (RuntimeException e) {
            // The exception may arrive bare or wrapped by the click path, so both the message and
            // the cause are checked for "exit 0". String.valueOf keeps a null message or cause
            // from throwing.
            assertTrue(e.toString(), String.valueOf(e.getMessage()).contains("exit 0") || String.valueOf(e.getCause()).contains("exit 0"));
        } finally {
            // Restored in finally so that later tests and the runner can exit normally.
            System.setSecurityManager(previous);
        }
        // The activity is finishing and OnExitFinish was printed even though the exit threw, so
        // both happen before System.exit.
        assertTrue(game.isFinishing());
        assertEquals(Arrays.asList("OnExitFinish"), unity());
    }
}
