/*
 * Overrides only onMeasure: the height spec from the parent is swapped for an AT_MOST bound so
 * large that the rows, not the parent, set the height.
 */
package com.selmenex.aibaby.myview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 嵌在可滚动布局里的RecyclerView：按全部条目的高度测量，不再自己滚动
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Shifting MAX_VALUE right by 2 keeps the bound inside the 30 bits a MeasureSpec holds for
        // its size, so the mode bits stay intact.
        super.onMeasure(widthSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
