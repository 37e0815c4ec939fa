// Stand-in for the jxutils HTTP client's ResponseInfo: carries the response body.
package com.lidroid.jxutils.http;

public class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return String.valueOf(result);
    }
}
