/*
 * Uid and token of a signed-in user; both fields are public and mutable.
 */
package com.dalmeza.domain;

public class YYWUser {
    public String uid;
    public String token;

    public YYWUser(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }
}
