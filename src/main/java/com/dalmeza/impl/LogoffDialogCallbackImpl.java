/*
 * Answers the confirmation dialog opened by UserManagerImpl.accountLogOff. Confirming sends the
 * log-off request with the uid and role id captured when the dialog was created. Cancelling closes
 * the dialog and reports failure to the caller.
 */
package com.dalmeza.impl;

import android.app.Activity;

import com.dalmeza.callback.YYWAccountLogOffApiCallback;
import com.dalmeza.sdk.dialog.LogoffacountdialogCallback;

class LogoffDialogCallbackImpl implements LogoffacountdialogCallback {
    final UserManagerImpl userManagerImpl;
    private final Activity activity;
    private final String uid;
    private final String roleId;
    private final YYWAccountLogOffApiCallback callback;

    LogoffDialogCallbackImpl(UserManagerImpl userManagerImpl, Activity activity, String uid, String roleId, YYWAccountLogOffApiCallback callback) {
        this.userManagerImpl = userManagerImpl;
        this.activity = activity;
        this.uid = uid;
        this.roleId = roleId;
        this.callback = callback;
    }

    @Override
    public void logOffDetermine(String string) {
        // The dialog is read from UserManagerImpl at click time rather than captured here, so it
        // is whichever dialog accountLogOff stored last. The string argument is ignored.
        userManagerImpl.gotoaccountLogOff(activity, uid, roleId, userManagerImpl.dialog, callback);
    }

    @Override
    public void logOffCancel(String string) {
        userManagerImpl.dialog.dialogDismiss();
        callback.accountLogOffFail("注销账号失败");
    }
}
