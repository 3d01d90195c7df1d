package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for JPush (cn.jpush.android.api.JPushInterface), which Maven Central does not serve.
 * No push service is behind it, so every call does nothing.
 */
public class JPushInterface {

    public static void init(Context context) {
    }

    /** No push service to register the alias with; a callback is never called. */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
