package com.selmenex.aibaby.medical;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** What the WebView screens' pages do, read the way the WebView gets them: the page's text, and its links' bridge data. */
final class WebPages {

    /** The body at url (GET, or POST of a form-encoded body). */
    static String load(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(buf);
        }
        return buf.toString("UTF-8");
    }

    /** The JSON a tap on the link labelled label hands to the app ("submitFromWeb"). */
    static String tap(String html, String label) {
        Matcher m = Pattern.compile("onclick='go\\((.*?)\\)'>" + Pattern.quote(label) + "</a>").matcher(html);
        if (!m.find()) throw new AssertionError("no link " + label);
        return m.group(1).replace("&#39;", "'");
    }

    private WebPages() {
    }
}
