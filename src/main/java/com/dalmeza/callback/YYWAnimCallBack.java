/*
 * Ends an animation as success, failure or cancel, with a message and object.
 */
package com.dalmeza.callback;

public interface YYWAnimCallBack {
    void onAnimSuccess(String msg, Object obj);

    void onAnimFailed(String msg, Object obj);

    void onAnimCancel(String msg, Object obj);
}
