/*
 * Keeps at most one animated waiting dialog per instance. showPd and IssueFoorum each dismiss any
 * showing dialog before creating a new one with their own message, and hide dismisses it.
 */
package com.selmenex.aibaby.myview;

import android.content.Context;

import com.selmenex.aibaby.R;

/**
 * 等待动画：showPd加载数据时用，IssueFoorum发布内容时用，hide关闭
 */
public class ProgressView {
    private final Context context;
    private CustomProgressDialog dialog;

    public ProgressView(Context context) {
        this.context = context;
    }

    public void showPd() {
        show("正在努力加载");
    }

    public void IssueFoorum() {
        show("正在发布");
    }

    public void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void show(String msg) {
        // Dismissing first stops two dialogs from stacking when a show method is called twice in a
        // row.
        hide();
        dialog = new CustomProgressDialog(context, msg, R.anim.frame3);
        dialog.show();
    }
}
