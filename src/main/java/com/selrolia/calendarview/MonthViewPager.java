/*
 * Shows months as swipeable MonthView pages around the current month and keeps one selection and
 * one DayDecor shared by all pages. Pages are built lazily by the adapter from their offset to
 * START, and they get the shared state when they are made. setDecors and select also push the
 * state into pages that already exist. onMeasure gives the pager the height of its tallest page,
 * so it can wrap its content.
 */
package com.selrolia.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 左右滑动翻月的日历，每页一个 MonthView，开始显示当前月份。
 * 标题栏两侧可显示上一月/下一月箭头（show_indicator），可显示前后月份的日期（showOtherMonth）。
 * 高度按月视图的高度自适应。
 */
public class MonthViewPager extends ViewPager {
    /** 当前月份前后各可翻 100 年 */
    private static final int MONTHS = 2400;
    /**
     * Page 1200 is the current month, leaving 1200 months (100 years) on either side.
     */
    private static final int START = MONTHS / 2;

    private boolean showIndicator;
    private Drawable icPrevious, icNext;
    private int monthMarginTop;
    private int otherMonthTextColor;
    private boolean showOtherMonth;

    /**
     * Today is fixed when the pager is built, and all page months are worked out from it.
     */
    private final CalendarDay today = CalendarDay.today();
    private CalendarDay selected = today;
    private DayDecor decor;

    public MonthViewPager(Context context) {
        this(context, null);
    }

    public MonthViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MonthViewPager);
        showIndicator = a.getBoolean(R.styleable.MonthViewPager_show_indicator, true);
        icPrevious = a.getDrawable(R.styleable.MonthViewPager_ic_previous_month);
        if (icPrevious == null) {
            // If no icon is set in XML, the built-in previous and next arrows are used.
            icPrevious = getResources().getDrawable(R.mipmap.ic_previous);
        }
        icNext = a.getDrawable(R.styleable.MonthViewPager_ic_next_month);
        if (icNext == null) {
            icNext = getResources().getDrawable(R.mipmap.ic_next);
        }
        monthMarginTop = a.getDimensionPixelSize(R.styleable.MonthViewPager_month_marginTop, 0);
        otherMonthTextColor = a.getColor(R.styleable.MonthViewPager_otherMonthTextColor,
                getResources().getColor(R.color.day_other_month_text_color));
        showOtherMonth = a.getBoolean(R.styleable.MonthViewPager_showOtherMonth, false);
        a.recycle();

        // The adapter must be set before setCurrentItem, so the first page shown is the current
        // month.
        setAdapter(new MonthAdapter());
        setCurrentItem(START, false);
    }

    /**
     * 设置日期装饰，所有月份页都按它显示
     */
    public void setDecors(DayDecor decor) {
        // The field covers pages made later, and the loop updates pages already attached.
        this.decor = decor;
        for (int i = 0; i < getChildCount(); i++) {
            MonthView page = (MonthView) getChildAt(i);
            page.decor = decor;
            page.invalidate();
        }
    }

    /** MonthView 里点了某一天 */
    void select(CalendarDay day) {
        // Each page keeps its own reference to the selection, so every live page is given the new
        // day and redrawn.
        selected = day;
        for (int i = 0; i < getChildCount(); i++) {
            MonthView page = (MonthView) getChildAt(i);
            page.selected = day;
            page.invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // ViewPager 本身不支持 wrap_content，这里按月视图的高度定自己的高度
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is measured with an unconstrained height to find the natural height of
            // its content.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // The pager re-measures only when there is a page and the parent has not fixed the height;
        // with no children yet, the first measure stands.
        if (height > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return MONTHS;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // 第 START 页是当前月份
            int months = today.year * 12 + (today.month - 1) + position - START;
            MonthView page = new MonthView(getContext());
            page.setMonth(months / 12, months % 12 + 1);
            page.pager = MonthViewPager.this;
            // Only the top padding is set, which replaces any padding the MonthView had.
            page.setPadding(0, monthMarginTop, 0, 0);
            // Without the indicator, a page's icons stay null, so nothing is drawn there and taps
            // on the title do nothing.
            if (showIndicator) {
                page.prevIcon = icPrevious;
                page.nextIcon = icNext;
            }
            page.showOtherMonth = showOtherMonth;
            page.otherMonthTextColor = otherMonthTextColor;
            page.selected = selected;
            page.decor = decor;
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page object is the view itself, matching isViewFromObject.
            container.removeView((View) object);
        }
    }
}
