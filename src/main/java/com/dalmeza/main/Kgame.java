/*
 * Shared singleton that passes the game's rewarded-ad load and preload calls, unchanged, to its
 * own UserManagerImpl. That delegate is created once with the instance and is separate from
 * DalmeZa's. Results come back only through the YYWAdApiCallback passed in, and this class keeps
 * no ad state of its own.
 */
package com.dalmeza.main;

import android.app.Activity;

import com.dalmeza.callback.YYWAdApiCallback;
import com.dalmeza.impl.UserManagerImpl;

import java.util.HashMap;

/**
 * The game's ad calls, passed to the channel's UserManagerImpl.
 */
public class Kgame {
    private static Kgame instance;
    private final UserManagerImpl userManager = new UserManagerImpl();

    public static synchronized Kgame getInstance() {
        if (instance == null) {
            instance = new Kgame();
        }
        return instance;
    }

    public void loadRewardedAd(Activity activity, String adid, String adType, HashMap<String, String> typemap, YYWAdApiCallback callback) {
        userManager.loadRewardedAd(activity, adid, adType, typemap, callback);
    }

    public void preloadRewardedAd(Activity activity, String adid, String adType, HashMap<String, String> typemap, YYWAdApiCallback callback) {
        userManager.preloadRewardedAd(activity, adid, adType, typemap, callback);
    }
}
