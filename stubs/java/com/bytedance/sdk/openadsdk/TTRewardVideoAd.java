// Stand-in for the ad SDK's TTRewardVideoAd: "plays" the video by calling the listener in order.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class TTRewardVideoAd {
    /** Only tests clear this; nothing in the app calls setRewardValidForTest. */
    private static boolean rewardValid = true;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Posted, so it plays to the listener set by the time it runs (callers show, then set it). */
    public void showRewardVideoAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            RewardAdInteractionListener l = listener;
            if (l == null) {
                return;
            }
            l.onAdShow();
            l.onVideoComplete();
            l.onRewardVerify(rewardValid, 1, "reward", 0, "");
            l.onRewardArrived(rewardValid, 0, new Bundle());
            l.onAdClose();
        });
    }

    /** Test-only switch; nothing outside the tests calls it. */
    public static void setRewardValidForTest(boolean valid) {
        rewardValid = valid;
    }
}
