// Stand-in for the platform SDK's sign-in, exit and billing callback.
package com.dalmeza.sdk.callback;

import com.dalmeza.sdk.bean.User;

public interface KgameSdkCallback {
    void onSuccess(User user, int code);

    void onError(int errorCode);

    void onCancel();

    void onLogout();
}
