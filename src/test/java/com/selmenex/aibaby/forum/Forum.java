package com.selmenex.aibaby.forum;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** What the forum tests share: the login the login screen stores, the texts a screen shows, a web page's taps. */
final class Forum {

    static void login(String userId) {
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit().putString("USER_ID", userId)
                .putString("ZHUANGTAI", "试管婴儿").putString("AUTO_ISCHECK", "1").commit();
    }

    /** The texts of the visible TextViews under the view, in order. */
    static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof AdapterView) { // every row, laid out or not
            Adapter rows = ((AdapterView<?>) v).getAdapter();
            for (int i = 0; rows != null && i < rows.getCount(); i++) b.append(texts(rows.getView(i, null, (ViewGroup) v)));
        } else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** A page as the WebView loads it (non-ASCII characters percent-encoded). */
    static String page(String url) throws Exception {
        try (InputStream in = new URL(new URI(url).toASCIIString()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The JSON each link of the page hands to the app through the bridge when tapped, in order. */
    static List<String> taps(String html) {
        List<String> l = new ArrayList<>();
        Matcher m = Pattern.compile("onclick='go\\((.*?)\\)'").matcher(html);
        while (m.find()) l.add(m.group(1).replace("&#39;", "'"));
        return l;
    }

    private Forum() {
    }
}
