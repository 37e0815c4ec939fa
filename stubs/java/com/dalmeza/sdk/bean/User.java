// Stand-in for the platform SDK's signed-in account: a uid and a session token.
package com.dalmeza.sdk.bean;

public class User {
    public String uid;
    public String token;

    public User(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }
}
