/*
 * Adds nothing to RoundImageView; both constructors pass their arguments straight to it.
 */
package com.selmenex.aibaby.myview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 用户头像：圆形显示
 */
public class CustomImageView extends RoundImageView {

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
