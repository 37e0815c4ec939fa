/*
 * Reports verification success with a message, or that verification was cancelled.
 */
package com.dalmeza.callback;

public interface YYWApiCallback {
    void onVerifySuccess(String msg);

    void onVerifyCancel();
}
