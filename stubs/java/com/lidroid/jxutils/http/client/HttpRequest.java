// Stand-in for the jxutils HTTP client's HttpRequest: only its method enum is used.
package com.lidroid.jxutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        GET, POST
    }
}
