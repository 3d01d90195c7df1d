// Stand-in for xUtils 2 com.lidroid.xutils.HttpUtils (not on Maven Central): sends the request with
// HttpURLConnection on a background thread and answers the callback on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "HttpUtils");
        t.setDaemon(true);
        return t;
    });

    /** params may be null */
    public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                     final RequestCallBack<String> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        // Returns nothing, where xUtils 2's send returns an HttpHandler that can cancel the
        // request.
        POOL.execute(() -> {
            try {
                final String result = request(method, url, params);
                main.post(() -> callBack.onSuccess(new ResponseInfo<>(result)));
            } catch (final Exception e) {
                main.post(() -> callBack.onFailure(
                        e instanceof HttpException ? (HttpException) e : new HttpException(e), e.getMessage()));
            }
        });
    }

    private static String request(HttpRequest.HttpMethod method, String url, RequestParams params)
            throws IOException, HttpException {
        HttpURLConnection conn = (HttpURLConnection) new URL(params == null ? url : params.appendQuery(url)).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod(method.name());
            if (method == HttpRequest.HttpMethod.POST) {
                conn.setDoOutput(true);
                if (params != null) {
                    params.writeBody(conn);
                } else {
                    conn.getOutputStream().close();
                }
            }
            int code = conn.getResponseCode();
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream is = in) {
                    byte[] b = new byte[8192];
                    for (int n; (n = is.read(b)) != -1; ) buf.write(b, 0, n);
                }
            }
            String body = buf.toString("UTF-8");
            if (code >= 300) {
                // The status appears only in the message text, where xUtils 2's HttpException also
                // carries it as an exception code.
                throw new HttpException(code + " " + body);
            }
            return body;
        } finally {
            conn.disconnect();
        }
    }
}
