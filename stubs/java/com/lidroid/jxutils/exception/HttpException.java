// Stand-in for the jxutils HTTP client's HttpException: the HTTP status (0 for I/O errors) and a message.
package com.lidroid.jxutils.exception;

public class HttpException extends Exception {
    private final int exceptionCode;

    public HttpException(String msg) {
        this(0, msg);
    }

    public HttpException(int exceptionCode, String msg) {
        super(msg);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
