package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Stand-in for MobTools' UIHandler (Maven Central does not serve it): hands a message to a
 * callback on the main thread.
 */
public class UIHandler {

    /** Delivers msg to callback.handleMessage on the main looper. */
    public static boolean sendMessage(Message msg, Handler.Callback callback) {
        return new Handler(Looper.getMainLooper(), callback).sendMessage(msg);
    }
}
