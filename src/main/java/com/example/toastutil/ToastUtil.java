/*
 * Keeps one static Toast that is read and written only inside runnables posted to the main-thread
 * handler, so each call cancels whatever the previous call showed before showing its own text.
 */
package com.example.toastutil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 显示短提示。可在任意线程调用：提示总是投递到主线程显示，并复用同一个 Toast，
 * 新的提示会替换还在显示的旧提示。
 */
public class ToastUtil {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Toast toast;

    public static void showToast(Context context, final String text) {
        // The application context is captured because the static toast outlives any activity that
        // calls this method.
        final Context app = context.getApplicationContext();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(app, text, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }
}
