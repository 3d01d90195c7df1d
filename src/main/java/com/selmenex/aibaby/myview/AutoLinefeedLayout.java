/*
 * Adds no behavior of its own. Both constructors pass straight to the parent, so measuring and row
 * wrapping are inherited unchanged.
 */
package com.selmenex.aibaby.myview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 自动换行的标签布局，排法同AutoNextLineLinearlayout
 */
public class AutoLinefeedLayout extends AutoNextLineLinearlayout {

    public AutoLinefeedLayout(Context context) {
        super(context);
    }

    public AutoLinefeedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
