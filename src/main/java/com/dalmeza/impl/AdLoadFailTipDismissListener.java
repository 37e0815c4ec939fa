/*
 * Click handler for the button on the tip shown when preloadRewardedAd fails to load. It reports
 * the failure to the ad callback with a fixed message, then closes the dialog.
 */
package com.dalmeza.impl;

import android.view.View;

import com.dalmeza.callback.YYWAdApiCallback;
import com.dalmeza.sdk.login.TipDialog;

class AdLoadFailTipDismissListener implements View.OnClickListener {
    final UserManagerImpl userManagerImpl;
    private final YYWAdApiCallback adCallback;
    private final TipDialog dialog;

    AdLoadFailTipDismissListener(UserManagerImpl userManagerImpl, YYWAdApiCallback adCallback, TipDialog dialog) {
        this.userManagerImpl = userManagerImpl;
        this.adCallback = adCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        adCallback.AdLoadFail("调用广告成功msg");
        dialog.dismiss();
    }
}
