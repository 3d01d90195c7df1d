/*
 * Overrides only onMeasure, so the parent's height limit never reaches ListView's measuring; the
 * list then sums its rows' heights.
 */
package com.selmenex.aibaby.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 嵌在ScrollView里的ExpandableListView：按展开后全部条目的高度测量，不再自己滚动
 */
public class NestedExpandaleListView extends ExpandableListView {

    public NestedExpandaleListView(Context context) {
        super(context);
    }

    public NestedExpandaleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With AT_MOST, ListView measures each flattened row, expanded children included, and
        // takes their total height while it stays under the bound; the shift keeps that bound
        // within a MeasureSpec's size bits.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
