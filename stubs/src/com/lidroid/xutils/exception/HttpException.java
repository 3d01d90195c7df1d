// Stand-in for xUtils 2 com.lidroid.xutils.exception.HttpException (not on Maven Central): a failed request.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    public HttpException(String msg) {
        super(msg);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
