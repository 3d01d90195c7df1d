/*
 * Draws and handles taps for one month as a custom View. A title row with optional arrow icons
 * sits above a row of week labels and a grid of 6 by 7 cells that starts on Sunday. Cell index i
 * maps to a date through the month's first-day offset: the cell is computed the same way for
 * drawing (onDraw) and for tap hit-testing (onTouchEvent), so those two must stay in step. When a
 * MonthViewPager owns the view, that pager sets the pager, icon, other-month and decor fields, and
 * a tapped day goes back to the pager. Without one, the view keeps its own selection.
 */
package com.selrolia.calendarview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

/**
 * 一个月的日历：月份标题、星期标签、6 行 x 7 列的日期（周日开始）。
 * 点击日期选中它（选中的一天画圆形背景），今天用特殊颜色，DayDecor 里的日期按它的样式画。
 * 单独使用时显示当前月份；在 MonthViewPager 里每页一个月。
 */
public class MonthView extends View {
    private static final String[] WEEK_LABELS = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Six rows cover every month: the worst case is a 31-day month whose 1st falls on Saturday,
     * which needs 6 + 31 = 37 of the 42 cells.
     */
    private static final int ROWS = 6;

    private int dayCircleRadius;
    private int selectDayCircleBgColor;
    private int dayTextColor;
    private int dayTextSize;
    private int dayRowHeight;
    private int monthTitleColor;
    private int monthTextSize;
    private int monthHeaderHeight;
    private int weekLabelTextColor;
    private int weekLabelTextSize;
    private boolean showWeekLabel;
    private boolean showWeekDivider;
    private boolean showMonthTitle;

    private int todayTextColor;
    private int dividerColor;
    private int weekRowHeight;
    private int iconMargin;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    int year;
    /** 从 1 开始 */
    int month;
    /**
     * By default today is selected; the pager overwrites this with its shared selection.
     */
    CalendarDay selected = CalendarDay.today();
    DayDecor decor;

    // 以下由 MonthViewPager 设置
    MonthViewPager pager;
    Drawable prevIcon, nextIcon;
    boolean showOtherMonth;
    int otherMonthTextColor;

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = getResources();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MonthView);
        dayCircleRadius = a.getDimensionPixelSize(R.styleable.MonthView_dayCircleRadius,
                res.getDimensionPixelSize(R.dimen.selected_day_radius));
        selectDayCircleBgColor = a.getColor(R.styleable.MonthView_selectDayCircleBgColor,
                res.getColor(R.color.day_select_circle_bg_color));
        dayTextColor = a.getColor(R.styleable.MonthView_dayTextColor, res.getColor(R.color.day_label_text_color));
        dayTextSize = a.getDimensionPixelSize(R.styleable.MonthView_dayTextSize,
                res.getDimensionPixelSize(R.dimen.text_size_day));
        dayRowHeight = a.getDimensionPixelSize(R.styleable.MonthView_dayRowHeight,
                res.getDimensionPixelSize(R.dimen.row_height));
        monthTitleColor = a.getColor(R.styleable.MonthView_monthTitleColor, res.getColor(R.color.month_title_color));
        monthTextSize = a.getDimensionPixelSize(R.styleable.MonthView_monthTextSize,
                res.getDimensionPixelSize(R.dimen.text_size_month));
        monthHeaderHeight = a.getDimensionPixelSize(R.styleable.MonthView_monthHeaderHeight,
                res.getDimensionPixelSize(R.dimen.header_month_height));
        weekLabelTextColor = a.getColor(R.styleable.MonthView_weekLabelTextColor,
                res.getColor(R.color.week_label_text_color));
        weekLabelTextSize = a.getDimensionPixelSize(R.styleable.MonthView_weekLabelTextSize,
                res.getDimensionPixelSize(R.dimen.text_size_week));
        showWeekLabel = a.getBoolean(R.styleable.MonthView_showWeekLabel, true);
        showWeekDivider = a.getBoolean(R.styleable.MonthView_showWeekDivider, true);
        showMonthTitle = a.getBoolean(R.styleable.MonthView_showMonthTitle, true);
        a.recycle();

        todayTextColor = res.getColor(R.color.today_text_color);
        dividerColor = res.getColor(R.color.divider_color);
        otherMonthTextColor = res.getColor(R.color.day_other_month_text_color);
        // The week row holds the label text with the same spacing above and below it.
        weekRowHeight = weekLabelTextSize + 2 * res.getDimensionPixelSize(R.dimen.week_label_between_divider_size);
        iconMargin = res.getDimensionPixelSize(R.dimen.icon_margin);

        CalendarDay today = CalendarDay.today();
        year = today.year;
        month = today.month;
    }

    /**
     * Changes the month being shown and redraws; the month is 1-based, like CalendarDay.
     */
    void setMonth(int year, int month) {
        this.year = year;
        this.month = month;
        invalidate();
    }

    private int headerHeight() {
        return showMonthTitle ? monthHeaderHeight : 0;
    }

    /**
     * The y position where the first row of day cells starts, after the optional title and
     * week-label rows.
     */
    private int gridTop() {
        return getPaddingTop() + headerHeight() + (showWeekLabel ? weekRowHeight : 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is fixed by content: title, week row and always six day rows, even for months
        // that fill only five.
        int height = gridTop() + ROWS * dayRowHeight + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    private float columnWidth() {
        // The space between the paddings is split into 7 equal float columns, so cells are not
        // rounded.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
    }

    /** 本月 1 号前面空出的格数（周日开始） */
    private int firstDayOffset() {
        Calendar c = Calendar.getInstance();
        // clear() removes the current time and other fields, so the computed date is exactly
        // midnight on the 1st.
        c.clear();
        c.set(year, month - 1, 1);
        // DAY_OF_WEEK has Sunday as 1, so Sunday gives 0 and Saturday gives 6; for example,
        // 2017-2-1 was a Wednesday, which gives offset 3.
        return c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private static int daysInMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** 第 index 格（0..41）是哪一天，可能在上个月或下个月 */
    private CalendarDay dayAt(int index) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // Calendar.add rolls across month and year borders; with offset 3 in February 2017, index
        // 0 is Feb 1 minus 3 days, which is Jan 29.
        c.add(Calendar.DAY_OF_MONTH, index - firstDayOffset());
        return new CalendarDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    private float baseline(float centerY) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative and descent positive, so this puts the middle of the text's height on
        // centerY, using whatever text size is set at the time.
        return centerY - (fm.ascent + fm.descent) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float colW = columnWidth();
        int top = getPaddingTop();
        paint.setTextAlign(Paint.Align.CENTER);

        if (showMonthTitle) {
            float cy = top + monthHeaderHeight / 2f;
            paint.setColor(monthTitleColor);
            paint.setTextSize(monthTextSize);
            canvas.drawText(year + "年" + month + "月", getWidth() / 2f, baseline(cy), paint);
            // drawIcon ignores a null icon, but the next icon's x position reads its width, so
            // that call is guarded first.
            drawIcon(canvas, prevIcon, (int) left + iconMargin, cy);
            if (nextIcon != null) {
                drawIcon(canvas, nextIcon, getWidth() - getPaddingRight() - iconMargin - nextIcon.getIntrinsicWidth(), cy);
            }
            top += monthHeaderHeight;
        }
        if (showWeekLabel) {
            paint.setColor(weekLabelTextColor);
            paint.setTextSize(weekLabelTextSize);
            for (int i = 0; i < 7; i++) {
                canvas.drawText(WEEK_LABELS[i], left + colW * i + colW / 2, baseline(top + weekRowHeight / 2f), paint);
            }
            top += weekRowHeight;
            if (showWeekDivider) {
                paint.setColor(dividerColor);
                // The divider is drawn one pixel above the first day row, inside the week row's
                // space.
                canvas.drawLine(left, top - 1, getWidth() - getPaddingRight(), top - 1, paint);
            }
        }

        CalendarDay today = CalendarDay.today();
        int offset = firstDayOffset();
        int days = daysInMonth(year, month);
        paint.setTextSize(dayTextSize);
        for (int i = 0; i < ROWS * 7; i++) {
            boolean inMonth = i >= offset && i < offset + days;
            // Cells outside the month are skipped unless the pager has turned on showing other
            // months.
            if (!inMonth && !showOtherMonth) {
                continue;
            }
            CalendarDay day = dayAt(i);
            float cx = left + colW * (i % 7) + colW / 2;
            float cy = top + dayRowHeight * (i / 7) + dayRowHeight / 2f;
            DayDecor.Style style = decor == null ? null : decor.get(day);
            // Only a cell inside this month can be selected, so the grey copy of a selected day in
            // a neighbouring month is not circled.
            boolean isSelected = inMonth && day.equals(selected);

            // Text colour starts from grey for other-month cells, the today colour for today, and
            // the normal day colour otherwise; selection or a style can override it below.
            int textColor = inMonth ? (day.equals(today) ? todayTextColor : dayTextColor) : otherMonthTextColor;
            if (isSelected) {
                paint.setColor(selectDayCircleBgColor);
                canvas.drawCircle(cx, cy, dayCircleRadius, paint);
                textColor = Color.WHITE;
            } else if (style != null && style.pureColorBg != 0) {
                paint.setColor(style.pureColorBg);
                if (style.pureColorBgShape == DayDecor.Style.CIRCLE) {
                    canvas.drawCircle(cx, cy, dayCircleRadius, paint);
                } else {
                    // The rectangle is inset by one pixel on each side, so neighbouring coloured
                    // cells keep a thin gap.
                    rect.set(cx - colW / 2 + 1, cy - dayRowHeight / 2f + 1, cx + colW / 2 - 1, cy + dayRowHeight / 2f - 1);
                    canvas.drawRect(rect, paint);
                }
            }
            // Style text settings are skipped on the selected day, so it keeps white plain text on
            // its circle.
            if (style != null && !isSelected) {
                if (style.textColor != 0) {
                    textColor = style.textColor;
                }
                paint.setFakeBoldText(style.bold);
                paint.setTextSkewX(style.italic ? -0.25f : 0);
                paint.setUnderlineText(style.underline);
                paint.setStrikeThruText(style.strikeThrough);
            }
            paint.setColor(textColor);
            canvas.drawText(String.valueOf(day.day), cx, baseline(cy), paint);
            // The paint is shared by all cells, so the style flags are reset after each cell to
            // stop them leaking into the next one.
            paint.setFakeBoldText(false);
            paint.setTextSkewX(0);
            paint.setUnderlineText(false);
            paint.setStrikeThruText(false);
        }
    }

    private void drawIcon(Canvas canvas, Drawable icon, int x, float cy) {
        if (icon == null) {
            return;
        }
        // Centers the icon on cy at its own intrinsic size, with its left edge at x.
        int y = (int) (cy - icon.getIntrinsicHeight() / 2f);
        icon.setBounds(x, y, x + icon.getIntrinsicWidth(), y + icon.getIntrinsicHeight());
        icon.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Taking ACTION_DOWN is what makes the view receive the matching ACTION_UP, where the tap
        // is handled.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        int headerTop = getPaddingTop();
        if (pager != null && showMonthTitle && y >= headerTop && y < headerTop + monthHeaderHeight) {
            // 标题栏左右两侧的箭头：上一月、下一月
            if (prevIcon != null && x < getPaddingLeft() + prevIcon.getIntrinsicWidth() + 2 * iconMargin) {
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            } else if (nextIcon != null && x > getWidth() - getPaddingRight() - nextIcon.getIntrinsicWidth() - 2 * iconMargin) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }
        } else if (y >= gridTop()) {
            // For a tap above the day grid that misses the header, gridTop is greater than y and
            // nothing happens; a tap right of the last column gives col 7 and is dropped below.
            int row = (int) ((y - gridTop()) / dayRowHeight);
            int col = (int) ((x - getPaddingLeft()) / columnWidth());
            int index = row * 7 + col;
            int offset = firstDayOffset();
            // Only cells of the shown month can be picked; taps on other-month cells are ignored
            // even when they are drawn.
            if (row < ROWS && col >= 0 && col < 7 && index >= offset && index < offset + daysInMonth(year, month)) {
                CalendarDay day = dayAt(index);
                if (pager != null) {
                    // The pager copies the choice to every page that exists, so the circle moves
                    // across months as well.
                    pager.select(day);
                } else {
                    selected = day;
                    invalidate();
                }
            }
        }
        // The click is reported for every ACTION_UP, even one that hit nothing.
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
