/*
 * Reports whether an ad load succeeded or failed, with a message.
 */
package com.dalmeza.callback;

public interface YYWAdApiCallback {
    void AdLoadSuccess(String msg);

    void AdLoadFail(String msg);
}
