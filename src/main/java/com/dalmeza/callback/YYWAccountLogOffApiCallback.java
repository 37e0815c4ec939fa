/*
 * Reports whether an account log-off succeeded or failed, with a message.
 */
package com.dalmeza.callback;

public interface YYWAccountLogOffApiCallback {
    void accountLogOffSuccess(String msg);

    void accountLogOffFail(String msg);
}
