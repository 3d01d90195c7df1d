/*
 * Builds its content in code: a vertical layout holding an ImageView whose background is the given
 * animation resource. A non-empty message adds a white caption and gives the layout a rounded,
 * translucent dark panel. The animation runs only while the dialog is started, begun in onStart
 * and stopped in onStop.
 */
package com.selmenex.aibaby.myview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 加载对话框：播放逐帧动画（animation-list资源），下面显示提示文字，文字为空时不显示
 */
public class CustomProgressDialog extends Dialog {
    private final ImageView imageView;

    public CustomProgressDialog(Context context, String msg, int animId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets only the layout's own panel show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 15dp converted to pixels; it pads the layout, and half of it rounds the corners and
        // spaces the caption.
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        imageView = new ImageView(context);
        imageView.setBackgroundResource(animId);
        layout.addView(imageView);
        if (!TextUtils.isEmpty(msg)) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xaa000000);
            bg.setCornerRadius(pad / 2f);
            layout.setBackground(bg);
            TextView tv = new TextView(context);
            tv.setText(msg);
            tv.setTextColor(Color.WHITE);
            tv.setPadding(0, pad / 2, 0, 0);
            layout.addView(tv);
        }
        setContentView(layout);
        // Touches outside do not dismiss the dialog; the back key keeps the Dialog default.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The instanceof check skips a background that is not a frame animation instead of failing
        // on the cast.
        if (imageView.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) imageView.getBackground()).start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (imageView.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) imageView.getBackground()).stop();
        }
    }
}
