package com.dalmeza.impl;

import android.view.View;

import com.dalmeza.sdk.login.TipDialog;

/**
 * Click listener that just closes the TipDialog it holds.
 */
class DismissTipDialogListenerSix implements View.OnClickListener {
    final UserManagerImpl userManagerImpl;
    private final TipDialog dialog;

    DismissTipDialogListenerSix(UserManagerImpl userManagerImpl, TipDialog dialog) {
        this.userManagerImpl = userManagerImpl;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
