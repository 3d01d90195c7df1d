// Stand-in for xUtils 2 com.lidroid.xutils.http.ResponseInfo (not on Maven Central): the answer of a request.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    /** 响应内容 */
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
