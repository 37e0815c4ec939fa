package com.dalmeza.impl;

import android.view.View;

import com.dalmeza.sdk.login.TipDialog;

/**
 * Click listener whose only action is dismissing its TipDialog.
 */
class DismissTipDialogListenerFive implements View.OnClickListener{
    final UserManagerImpl userManagerImpl;
    private final TipDialog dialog;

    DismissTipDialogListenerFive(UserManagerImpl userManagerImpl, TipDialog dialog) {
        this.userManagerImpl = userManagerImpl;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
