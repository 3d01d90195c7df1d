/*
 * Shows a go-to-top button once the vertical scroll offset passes a threshold, and smooth-scrolls
 * back to the top when the button is tapped. setImgeViewOnClickListener hands over the button and
 * setHeight sets the threshold in pixels. onScrollChanged then sets the button's visibility on
 * every scroll change, and does nothing extra until a button has been set.
 */
package com.selmenex.aibaby.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * 带“回到顶部”按钮的ScrollView：滚过setHeight给的距离后显示按钮，点按钮滚回顶部
 */
public class GoTopScrollview extends ScrollView {
    private ImageView goTop;
    private int height;

    public GoTopScrollview(Context context) {
        super(context);
    }

    public GoTopScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 设置回到顶部按钮，并接管它的点击 */
    public void setImgeViewOnClickListener(ImageView goTop) {
        this.goTop = goTop;
        goTop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                smoothScrollTo(0, 0);
            }
        });
    }

    /** 滚动超过这个距离（px）才显示按钮 */
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (goTop != null) {
            // The comparison is strict: with height 300, an offset of 300 hides the button and 301
            // shows it. With the default height of 0, any offset below the top shows it.
            goTop.setVisibility(t > height ? VISIBLE : GONE);
        }
    }
}
