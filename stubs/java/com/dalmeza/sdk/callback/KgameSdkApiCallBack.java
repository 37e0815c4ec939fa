// Stand-in for the platform SDK's real-name verification callback.
package com.dalmeza.sdk.callback;

public interface KgameSdkApiCallBack {
    void onVerifySuccess(String msg);

    void onVerifyCancel();
}
