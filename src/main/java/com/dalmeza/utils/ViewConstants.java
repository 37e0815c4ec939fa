/*
 * Static holder for one address shared across the SDK; anyone can change it.
 */
package com.dalmeza.utils;

public class ViewConstants {
    /**
     * The server's diagnostic log address, set from the server address by CommonData.initCommonData.
     */
    public static String errmsgurl = "";
}
