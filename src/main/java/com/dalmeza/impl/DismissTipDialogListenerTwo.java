package com.dalmeza.impl;

import android.view.View;

import com.dalmeza.sdk.login.TipDialog;

/**
 * Click listener whose whole job is dismissing its given TipDialog.
 */
class DismissTipDialogListenerTwo implements View.OnClickListener {
    final UserManagerImpl userManagerImpl;
    private final TipDialog dialog;

    DismissTipDialogListenerTwo(UserManagerImpl userManagerImpl, TipDialog dialog) {
        this.userManagerImpl = userManagerImpl;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
