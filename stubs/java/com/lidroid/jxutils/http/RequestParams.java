// Stand-in for the jxutils HTTP client's RequestParams: builds a UTF-8 url-encoded form body.
package com.lidroid.jxutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RequestParams {
    private final StringBuilder form = new StringBuilder();

    /** A null value is sent as an empty one. */
    public void addBodyParameter(String name, String value) {
        if (form.length() > 0) {
            form.append('&');
        }
        form.append(encode(name)).append('=').append(encode(value));
    }

    /** The form body, e.g. {@code a=1&b=%E4%B8%AD}. */
    @Override
    public String toString() {
        return form.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
