/*
 * Vertical wheel picker built on a ScrollView holding one LinearLayout of equal-height TextViews:
 * offset blank rows, then the items, then offset more blank rows. itemHeight, taken from the first
 * row measured, fixes the view's height at 2*offset+1 rows. It also maps scroll to selection:
 * scrollY/itemHeight is the item index, and that index plus offset is the highlighted child. After
 * the finger lifts, scrollerTask polls every 50 ms until scrolling stops, snaps to the nearest
 * row, then records and reports the selection. setOffset has to come before setItems, because the
 * padding rows are built from offset.
 */
package com.selmenex.aibaby.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖向滚动的一列文字，松手后停在最近的一项上并回调OnWheelViewListener。
 * 选中项上下各空出offset项，控件高度为(offset*2+1)项。
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout views;
    private List<String> items = new ArrayList<>();
    private int offset = 1;
    private int itemHeight;
    private int selectedIndex;
    private int lastScrollY;
    private OnWheelViewListener onWheelViewListener;

    /** 松手后每50ms看一次，停稳后对齐到最近的一项 */
    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            if (y != lastScrollY) {
                lastScrollY = y;
                postDelayed(this, 50);
                return;
            }
            // Snaps to the nearest row, clamped to the list: with itemHeight 80, a scrollY of 130
            // rounds 1.625 to 2 and snaps to 160. An empty list yields index 0.
            int index = Math.max(0, Math.min(items.size() - 1, Math.round((float) y / itemHeight)));
            if (y != index * itemHeight) {
                smoothScrollTo(0, index * itemHeight);
                // Polling continues after starting a snap, so the task runs again once the snap
                // has settled and then takes the selection branch.
                postDelayed(this, 50);
            } else if (!items.isEmpty()) {
                selectedIndex = index;
                if (onWheelViewListener != null) {
                    onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
                }
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        // Copying the list means later changes to the caller's list do not reach the wheel.
        items = new ArrayList<>(list);
        views.removeAllViews();
        for (int i = 0; i < offset; i++) {
            views.addView(createView(""));
        }
        for (String item : items) {
            views.addView(createView(item));
        }
        for (int i = 0; i < offset; i++) {
            views.addView(createView(""));
        }
        // Recolours rows for the current scroll so the highlight matches the rebuilt rows;
        // requestLayout lets onMeasure apply the row-based height.
        refreshItemView(getScrollY());
        requestLayout();
    }

    /** 选中第position项（不回调） */
    public void setSeletion(final int position) {
        // selectedIndex is set at once, but the scroll is posted: ScrollView clamps scrollTo to
        // laid-out content, so scrolling before layout could stop short.
        selectedIndex = position;
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * itemHeight);
                refreshItemView(getScrollY());
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setGravity(Gravity.CENTER);
        tv.setText(item);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        // Only the first row created is measured, with an unspecified spec since it is not
        // attached yet. Every row has the same text size and padding, so this height applies to
        // all of them.
        if (itemHeight == 0) {
            tv.measure(0, 0);
            itemHeight = tv.getMeasuredHeight();
        }
        return tv;
    }

    /** 中间的选中项用深色，其余用浅色 */
    private void refreshItemView(int y) {
        // Example: with offset 1, itemHeight 80 and scroll 160, position is 3, which is the item
        // at index 2 because child 0 is padding.
        int position = itemHeight == 0 ? 0 : Math.round((float) y / itemHeight) + offset;
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == position ? 0xff0288ce : 0xffbbbbbb);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemHeight > 0) {
            // With offset 1 and itemHeight 80, the view is exactly 240 px, three rows. Before any
            // row exists, the parent's spec is used unchanged.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemView(t);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // -1 never equals a real scroll position, so the first poll always waits one more
            // round, and a fling still under way is not snapped early.
            lastScrollY = -1;
            // Dropping pending runs keeps a single poll loop alive across repeated releases.
            removeCallbacks(scrollerTask);
            postDelayed(scrollerTask, 50);
        }
        return super.onTouchEvent(ev);
    }
}
