/*
 * Account operations a channel provides. login and logout take a version string and a free data
 * object, which DalmeZa passes as null. It also covers role reporting, a listener setter, and an
 * exit flow that answers through YYWExitCallback.
 */
package com.dalmeza.proxy;

import android.app.Activity;

import com.dalmeza.callback.YYWExitCallback;
import com.dalmeza.callback.YYWUserManagerCallBack;

/**
 * The channel's account calls.
 */
public interface YYWUserManager {
    void manager(Activity activity);

    void login(Activity activity, String versioncontants, Object data);

    void logout(Activity activity, String versioncontants, Object data);

    void setUserListener(Activity activity, YYWUserManagerCallBack userListener);

    void exit(Activity activity, YYWExitCallback callback);

    void setRoleData(Activity activity);

    void setData(Activity activity, String roleId, String roleName, String roleLevel, String zoneId, String zoneName, String roleCTime, String dataType);
}
