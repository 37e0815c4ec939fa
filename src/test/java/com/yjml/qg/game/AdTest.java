/*
 * Tests rewarded-video playing and preloading on AndroidActivity against a fake ad SDK. They check
 * what reaches Unity, what appears as a toast or dialog, and what the bridge logs. An empty ad id
 * forces a load error.
 */
package com.yjml.qg.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.talratra.sdk.AndroidActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

public class AdTest extends GameTestBase {
    @Test
    public void rewardVideoPlaysAndGrantsTheReward() {
        AndroidActivity game = start(AndroidActivity.class);
        game.showRewardVideo("945000001");
        idle();
        // A valid reward produces exactly one message, the reward, and no separate show or close
        // message.
        assertEquals(Arrays.asList("OnAdReward 奖品发放"), unity());
    }

    @Test
    public void anInvalidRewardClosesTheAdWithoutGrantingIt() {
        // Marks the reward invalid, so the ad closes with a message instead of granting the
        // reward.
        TTRewardVideoAd.setRewardValidForTest(false);
        start(AndroidActivity.class).showRewardVideo("945000001");
        idle();
        assertEquals(Arrays.asList("OnAdClose 奖励无效"), unity());
    }

    @Test
    public void rewardVideoLoadErrorShowsAToastOnly() {
        AndroidActivity game = start(AndroidActivity.class);
        game.showRewardVideo("");
        idle();
        // A load error when showing surfaces only as a toast; Unity receives nothing.
        assertEquals("code id is empty", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), unity());
    }

    @Test
    public void preloadKeepsTheAdWithoutShowingIt() {
        AndroidActivity game = start(AndroidActivity.class);
        game.loadRewardVideo("945000001");
        idle();
        // A successful preload is only logged; nothing is shown or sent to Unity.
        assertTrue(logs("AndroidActivity").contains("广告预加载成功 广告预加载成功"));
        assertEquals(Collections.emptyList(), unity());
    }

    @Test
    public void preloadErrorShowsATipWhoseButtonReportsTheFailure() {
        AndroidActivity game = start(AndroidActivity.class);
        game.loadRewardVideo("");
        idle();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertTrue(find(tip.getWindow().getDecorView(), "code id is empty") != null);
        // The tip's confirm button closes it and logs the failure. The logged text is the bridge's
        // fixed message, not the error.
        click(tip, "确定");
        assertFalse(tip.isShowing());
        assertTrue(logs("AndroidActivity").contains("广告预加载失败 调用广告成功msg"));
    }
}
