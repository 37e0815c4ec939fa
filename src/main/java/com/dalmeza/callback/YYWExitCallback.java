/*
 * Single notice to the caller that the exit flow has finished.
 */
package com.dalmeza.callback;

public interface YYWExitCallback {
    void onExit();
}
