// Stand-in for xUtils 2 com.lidroid.xutils.http.RequestParams (not on Maven Central): query and body
// parameters; the body is form-encoded, or multipart once a File is added.
package com.lidroid.xutils.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    private final List<Object[]> query = new ArrayList<>();
    /** {name, String or File, mime type} */
    private final List<Object[]> body = new ArrayList<>();
    private boolean multipart;

    public void addQueryStringParameter(String name, String value) {
        query.add(new Object[]{name, value});
    }

    public void addBodyParameter(String name, String value) {
        body.add(new Object[]{name, value, null});
    }

    public void addBodyParameter(String name, File file, String mimeType) {
        body.add(new Object[]{name, file, mimeType});
        multipart = true;
    }

    /** url with the query parameters appended */
    public String appendQuery(String url) throws IOException {
        return query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + encode(query);
    }

    /** Sets the content type and writes the body parameters. */
    public void writeBody(HttpURLConnection conn) throws IOException {
        // writeBody and appendQuery have no counterpart in xUtils 2, whose RequestParams gives
        // HttpUtils an Apache HttpClient entity instead of writing to an HttpURLConnection.
        if (!multipart) {
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(encode(body).getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        String boundary = "----RequestParams" + System.currentTimeMillis();
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = conn.getOutputStream()) {
            for (Object[] p : body) {
                StringBuilder head = new StringBuilder("--").append(boundary)
                        .append("\r\nContent-Disposition: form-data; name=\"").append(p[0]).append('"');
                if (p[1] instanceof File) {
                    head.append("; filename=\"").append(((File) p[1]).getName()).append("\"\r\nContent-Type: ")
                            .append(p[2] == null ? "application/octet-stream" : p[2]);
                }
                out.write(head.append("\r\n\r\n").toString().getBytes(StandardCharsets.UTF_8));
                if (p[1] instanceof File) {
                    try (InputStream in = new FileInputStream((File) p[1])) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
                    }
                } else if (p[1] != null) {
                    out.write(((String) p[1]).getBytes(StandardCharsets.UTF_8));
                }
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String encode(List<Object[]> pairs) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Object[] p : pairs) {
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode((String) p[0], "UTF-8")).append('=')
                    .append(p[1] == null ? "" : URLEncoder.encode((String) p[1], "UTF-8"));
        }
        return sb.toString();
    }
}
