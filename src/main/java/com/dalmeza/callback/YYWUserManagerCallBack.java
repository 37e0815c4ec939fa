package com.dalmeza.callback;

/**
 * Listener type that YYWUserManager.setUserListener takes; this channel reports nothing through it.
 */
public interface YYWUserManagerCallBack {
}
