// Stand-in for the platform SDK's holder of the signed-in user (null when nobody is signed in).
package com.dalmeza.sdk.main;

import com.dalmeza.sdk.bean.User;

public class AgentApp {
    public static User mUser;
}
