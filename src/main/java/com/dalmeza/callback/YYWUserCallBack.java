/*
 * Login outcome: success with the user, failure with a message, logout, or cancel.
 */
package com.dalmeza.callback;

import com.dalmeza.domain.YYWUser;

public interface YYWUserCallBack {
    void onLoginSuccess(YYWUser user, Object obj);

    void onLoginFailed(String msg, Object obj);

    void onLogout(Object obj);

    void onCancel();
}
