package com.selmenex.aibaby.records;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.selmenex.aibaby.personal.Me;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/** What the records and points tests share: a user of their own, the toast on screen, a picture in the album. */
public final class Records {

    /** A new account (the backend's state is shared by all tests), logged in as the login screen leaves it. */
    public static String freshUser() throws Exception {
        String phone = "139" + (System.nanoTime() % 100000000L + 100000000L);
        String id = Me.register(phone);
        Me.logIn(id, phone, "", "试管婴儿");
        return id;
    }

    /** The toast showing (ToastUtil posts its toasts to the main thread). */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The phone's album holds one picture (a file in the app's files), as MediaStore answers the picture pickers. */
    public static void albumPicture(String name) throws IOException {
        File pic = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream o = new FileOutputStream(pic)) {
            o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        Album.picture = pic.getAbsolutePath();
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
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

    private Records() {
    }
}
