package com.selmenex.aibaby;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the screen tests share: the login screen's stored state, accounts, the backend's pages, what a screen shows and starts. */
public final class Screens {

    /** Name and stage of the seed users 1001..1005 (stubs/backend/seed.json). */
    private static final String[][] SEED = {{"小雨", "试管婴儿"}, {"安安妈", "不孕难孕"}, {"暖暖", "备孕二胎"}, {"乐乐", "试管婴儿"}, {"晴天", "不孕难孕"}};

    /** Stores what PwdLoginActivity stores after a successful login. */
    public static void logIn(String id, String phone, String name, String stage) {
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().clear()
                .putString("USER_ID", id).putString("USER_PHONE", phone).putString("USERNAME", name)
                .putString("USERIMAGE", "https://api.app.example/images/u" + id + ".png")
                .putString("ZHUANGTAI", stage).putString("AUTO_ISCHECK", "1").commit();
    }

    /** A seed user (1001..1005, phone 1380000000N) logged in. */
    public static void logIn(String id) {
        String[] u = SEED[id.charAt(3) - '1'];
        logIn(id, "1380000000" + id.charAt(3), u[0], u[1]);
    }

    /** Registers phone (password 123456) through the backend, as RegisterActivity does; returns the new id. */
    public static String register(String phone) throws Exception {
        return values(load("https://api.sample.example/index.php/Home/User/new_register", "phone=" + phone + "&pwd=123456"), "user_id").get(0);
    }

    /** A new account (the backend's state is shared by all tests), logged in. */
    public static String freshUser() throws Exception {
        String phone = "139" + (System.nanoTime() % 100000000L + 100000000L);
        String id = register(phone);
        logIn(id, phone, "", "试管婴儿");
        return id;
    }

    /** The backend's answer at url as the app and its WebViews ask (non-ASCII characters percent-encoded): a GET, or a POST of form. */
    public static String load(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(new URI(url).toASCIIString()).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The values of key in a JSON answer, in order. */
    public static List<String> values(String json, String key) {
        List<String> l = new ArrayList<>();
        Matcher m = Pattern.compile("\"" + key + "\":\"([^\"]*)\"").matcher(json);
        while (m.find()) l.add(m.group(1));
        return l;
    }

    /** The JSON the page's links (labelled label; null: all) hand to the app through the bridge when tapped, in order. */
    public static List<String> taps(String html, String label) {
        List<String> l = new ArrayList<>();
        Matcher m = Pattern.compile("onclick='go\\((.*?)\\)'" + (label == null ? "" : ">" + Pattern.quote(label) + "</a>")).matcher(html);
        while (m.find()) l.add(m.group(1).replace("&#39;", "'"));
        return l;
    }

    /** The texts of the visible TextViews under v, in order, each followed by "|"; of an AdapterView every row, laid out or not. */
    public static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof AdapterView) {
            Adapter rows = ((AdapterView<?>) v).getAdapter();
            for (int i = 0; rows != null && i < rows.getCount(); i++) b.append(texts(rows.getView(i, null, (ViewGroup) v)));
        } else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** The text of the TextView id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** How many rows the list's adapter holds (ListView or RecyclerView). */
    public static int count(View list) {
        if (list instanceof RecyclerView) return ((RecyclerView) list).getAdapter() == null ? 0 : ((RecyclerView) list).getAdapter().getItemCount();
        return ((AdapterView<?>) list).getAdapter() == null ? 0 : ((AdapterView<?>) list).getAdapter().getCount();
    }

    /** The toast showing (ToastUtil posts its toasts to the main thread). */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The Intent from started last, checked to be for cls. */
    public static Intent started(Activity from, Class<?> cls) {
        Intent it = shadowOf(from).getNextStartedActivity();
        assertNotNull(it);
        assertEquals(cls.getName(), it.getComponent().getClassName());
        return it;
    }

    /** The screen from started last, checked to be cls and brought up with its Intent. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    /** The phone's album holds one picture (a file in the app's files), as MediaStore answers the picture pickers. */
    public static void albumPicture(String name) throws Exception {
        File pic = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream o = new FileOutputStream(pic)) {
            o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        Album.picture = pic.getAbsolutePath();
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The button's picture picker (cls) picks the album's picture, and its result comes back to from as Android hands it. */
    public static void pickPicture(Activity from, int button, Class<? extends Activity> cls) {
        from.findViewById(button).performClick();
        Intent pick = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), pick.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(cls, pick).setup().get();
        GridView pictures = picker.findViewById(R.id.imgfile_grid);
        pictures.performItemClick(pictures.getAdapter().getView(0, null, pictures), 0, 0);
        picker.findViewById(R.id.imgfile_ok).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(from).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    public static class Album extends ContentProvider {
        static String picture;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] columns, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(columns);
            c.addRow(new Object[]{picture});
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private Screens() {
    }
}
