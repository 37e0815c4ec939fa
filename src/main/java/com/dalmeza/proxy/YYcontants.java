/*
 * Process-wide mutable flag held in a static field; it starts false.
 */
package com.dalmeza.proxy;

public class YYcontants {
    /**
     * The settings' debug switch, copied here when the application starts.
     */
    public static boolean ISDEBUG = false;
}
