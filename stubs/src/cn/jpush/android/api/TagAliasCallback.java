package cn.jpush.android.api;

/**
 * Stand-in for JPush's TagAliasCallback, the result listener of setAlias. The app only ever passes
 * null, and the stand-in never answers, so it declares nothing.
 */
public interface TagAliasCallback {
}
