/*
 * Loads the SDK server address from the settings and derives the log address by appending
 * data/errmsg/. A missing baseurl setting leaves BaseUrl empty and errmsgurl a bare relative path.
 */
package com.dalmeza.common;

import android.content.Context;

import com.dalmeza.utils.DeviceUtil;
import com.dalmeza.utils.ViewConstants;

public class CommonData {
    /**
     * The SDK server's address, ending in "/".
     */
    public static String BaseUrl = "";

    public static void initCommonData(Context context) {
        BaseUrl = DeviceUtil.getGameInfo(context, "baseurl");
        ViewConstants.errmsgurl = BaseUrl + "data/errmsg/";
    }
}
