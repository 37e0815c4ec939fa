package com.dalmeza.impl;

import android.view.View;

import com.dalmeza.sdk.login.TipDialog;

/**
 * Click listener that closes the TipDialog passed in at construction.
 */
class DismissTipDialogListenerThree implements View.OnClickListener{
    final UserManagerImpl userManagerImpl;
    private final TipDialog dialog;

    DismissTipDialogListenerThree(UserManagerImpl userManagerImpl, TipDialog dialog) {
        this.userManagerImpl = userManagerImpl;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
