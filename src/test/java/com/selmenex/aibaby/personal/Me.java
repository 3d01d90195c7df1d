package com.selmenex.aibaby.personal;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the account and personal-area tests share: the login screen's stored state, a fresh account, the texts a screen shows. */
public final class Me {

    /** Stores what PwdLoginActivity stores after a successful login. */
    public static void logIn(String id, String phone, String name, String stage) {
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit().clear()
                .putString("USER_ID", id).putString("USER_PHONE", phone).putString("USERNAME", name)
                .putString("USERIMAGE", "https://api.app.example/images/u" + id + ".png")
                .putString("ZHUANGTAI", stage).putString("AUTO_ISCHECK", "1").commit();
    }

    /** Registers phone (password 123456) through the backend, as RegisterActivity does; returns the new id. */
    public static String register(String phone) throws Exception {
        return values(post("https://api.sample.example/index.php/Home/User/new_register", "phone=" + phone + "&pwd=123456"), "user_id").get(0);
    }

    /** The backend's answer to a form POST (form null: a GET). */
    public static String post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            in.transferTo(bo);
            return bo.toString("UTF-8");
        }
    }

    /** The values of key in a JSON answer, in order. */
    public static List<String> values(String json, String key) {
        List<String> l = new ArrayList<>();
        Matcher m = Pattern.compile("\"" + key + "\":\"([^\"]*)\"").matcher(json);
        while (m.find()) l.add(m.group(1));
        return l;
    }

    /** Every text shown (visible) under view, joined by "|". */
    public static String texts(View view) {
        StringBuilder b = new StringBuilder();
        collect(view, b);
        return b.toString();
    }

    private static void collect(View view, StringBuilder b) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) b.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), b);
    }

    /** The first visible view under root that shows exactly this text. */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** How many rows the list's adapter holds (ListView or RecyclerView). */
    public static int count(View list) {
        if (list instanceof RecyclerView) return ((RecyclerView) list).getAdapter() == null ? 0 : ((RecyclerView) list).getAdapter().getItemCount();
        return ((AdapterView<?>) list).getAdapter() == null ? 0 : ((AdapterView<?>) list).getAdapter().getCount();
    }

    /** The row (direct child of list) that shows this text. */
    public static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** The screen from started last, checked to be cls and brought up with its Intent. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent it = shadowOf(from).getNextStartedActivity();
        assertNotNull(it);
        assertEquals(cls.getName(), it.getComponent().getClassName());
        return Robolectric.buildActivity(cls, it).setup().get();
    }

    private Me() {
    }
}
