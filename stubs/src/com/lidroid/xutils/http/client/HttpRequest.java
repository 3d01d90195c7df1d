// Stand-in for xUtils 2 com.lidroid.xutils.http.client.HttpRequest (not on Maven Central): only its HttpMethod enum.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        GET, POST
    }
}
