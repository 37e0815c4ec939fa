/*
 * Carries the outcome of the log-off POST back to the caller and closes the confirmation dialog.
 * UserManagerImpl.gotoaccountLogOff creates it with the dialog that was open when the user
 * confirmed.
 */
package com.dalmeza.impl;

import com.lidroid.jxutils.exception.HttpException;
import com.lidroid.jxutils.http.ResponseInfo;
import com.lidroid.jxutils.http.callback.RequestCallBack;
import com.dalmeza.callback.YYWAccountLogOffApiCallback;
import com.dalmeza.sdk.dialog.Logoffacount_dialog;
import com.dalmeza.utils.Yayalog;

/**
 * HTTP callback for the account log-off request. On success or failure it notifies the caller and
 * then closes the log-off dialog.
 */
class LogoffRequestCallback extends RequestCallBack<String> {
    final UserManagerImpl userManagerImpl;
    private final YYWAccountLogOffApiCallback callback;
    private final Logoffacount_dialog dialog;

    LogoffRequestCallback(UserManagerImpl userManagerImpl, YYWAccountLogOffApiCallback callback, Logoffacount_dialog dialog) {
        this.userManagerImpl = userManagerImpl;
        this.callback = callback;
        this.dialog = dialog;
    }


    @Override
    public void onFailure(HttpException error, String msg) {
        Yayalog.loger("注销账户失败"+msg);
        // The HTTP error message is passed through to the caller unchanged.
        callback.accountLogOffFail(msg);
        dialog.dialogDismiss();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Yayalog.loger("注销账户成功"+responseInfo.result);
        System.err.println("注销账户成功"+responseInfo.result);
        // Any successful HTTP response counts as success: the body is only logged, never parsed,
        // and the caller gets an empty message.
        callback.accountLogOffSuccess("");
        dialog.dialogDismiss();
    }
}
