/*
 * RadioGroup subclass that adds nothing: both constructors pass straight through, so it behaves
 * exactly like RadioGroup.
 */
package com.selmenex.aibaby.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * 布局里用的单选组
 */
public class MyRadioGroup extends RadioGroup {

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
