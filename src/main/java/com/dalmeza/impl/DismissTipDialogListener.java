/*
 * Click handler that only closes the TipDialog it was built with. Nobody is notified of the click.
 */
package com.dalmeza.impl;

import android.view.View;

import com.dalmeza.sdk.login.TipDialog;

class DismissTipDialogListener implements View.OnClickListener {
    final UserManagerImpl userManagerImpl;
    private final TipDialog dialog;

    DismissTipDialogListener(UserManagerImpl userManagerImpl, TipDialog dialog) {
        this.userManagerImpl = userManagerImpl;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
