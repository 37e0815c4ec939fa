/*
 * Holds a login's uid and token and renders them as the JSON object Unity reads.
 */
package com.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The login result as Unity reads it: {"uid":..,"token":..}.
 */
public class WlLoginResult {
    private final String uid;
    private final String token;

    public WlLoginResult(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    /**
     * A JSONException is only printed, so the string then holds the keys put before it. Putting a
     * null value removes the key instead of writing null.
     */
    public String getLoginResultToJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid);
            json.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
