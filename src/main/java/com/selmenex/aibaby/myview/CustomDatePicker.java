/*
 * Builds a bottom dialog in code: a cancel and confirm bar above five WheelView columns, each
 * followed by a unit label. The Calendar selected is the shared state. show sets it from text,
 * each wheel's listener changes one field through select, and refresh clamps it to start..end and
 * rebuilds every column from it. Confirm formats selected for the handler, then dismisses the
 * dialog.
 */
package com.selmenex.aibaby.myview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 时间选择器：底部弹出年、月、日、时、分五个滚轮，可选范围为构造时给的起止时间，
 * 点“确定”后把选中时间按yyyy-MM-dd HH:mm交给ResultHandler
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    /**
     * FIELDS, UNITS, wheels and units share one index, ordered from year to minute. refresh relies
     * on that order to narrow each column by the columns before it.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private static final String[] UNITS = {"年", "月", "日", "时", "分"};

    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final Calendar selected = Calendar.getInstance();
    private final WheelView[] wheels = new WheelView[FIELDS.length];
    private final TextView[] units = new TextView[FIELDS.length];
    private final Dialog dialog;

    /** 起止时间格式：yyyy-MM-dd HH:mm */
    public CustomDatePicker(Context context, final ResultHandler handler, String startDate, String endDate) {
        try {
            // A bound that fails to parse becomes an IllegalArgumentException, so callers must
            // pass the exact pattern.
            start.setTime(format.parse(startDate));
            end.setTime(format.parse(endDate));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffffffff);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = text(context, "取消");
        TextView ok = text(context, "确定");
        View space = new View(context);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(ok);
        root.addView(bar);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < FIELDS.length; i++) {
            final int field = FIELDS[i];
            wheels[i] = new WheelView(context);
            wheels[i].setOffset(2);
            wheels[i].setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                    // Items are zero-padded display numbers. Months are shown 1-based while
                    // Calendar.MONTH is 0-based, so the month is reduced by one: item "03" sets
                    // MONTH to 2.
                    select(field, Integer.parseInt(item) - (field == Calendar.MONTH ? 1 : 0));
                }
            });
            // Zero width with weight 1 splits the row evenly among the wheels, while the unit
            // labels keep their natural width.
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            units[i] = new TextView(context);
            units[i].setText(UNITS[i]);
            row.addView(units[i]);
        }
        root.addView(row);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selected was clamped by refresh, so the reported time lies within start..end.
                handler.handle(format.format(selected.getTime()));
                dialog.dismiss();
            }
        });
    }

    private static TextView text(Context context, String s) {
        TextView tv = new TextView(context);
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        tv.setTextSize(16);
        tv.setText(s);
        return tv;
    }

    /** false时只选年月日，不显示时和分 */
    public void showSpecificTime(boolean show) {
        // Indexes 3 and 4 are the hour and minute columns. Hiding them keeps selected's hour and
        // minute, so the handler still gets a full time string.
        for (int i = 3; i < FIELDS.length; i++) {
            wheels[i].setVisibility(show ? View.VISIBLE : View.GONE);
            units[i].setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** 滚轮本就不循环滚动，调用方都传false */
    public void setIsLoop(boolean isLoop) {
    }

    /** 弹出选择器，先选中time（yyyy-MM-dd HH:mm或yyyy-MM-dd，解析不了就选结束时间） */
    public void show(String time) {
        // Starting from end makes it the fallback when neither pattern parses. The first pattern
        // that parses wins, so a date without a time fails the first and matches the second at
        // 00:00.
        selected.setTime(end.getTime());
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                selected.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(time));
                break;
            } catch (ParseException e) {
                // 试下一种格式
            }
        }
        refresh();
        dialog.show();
    }

    /** 某一列选了新值：换年月时日期不超过该月天数 */
    private void select(int field, int value) {
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            // Day is set to 1 before changing year or month so that Calendar cannot roll into the
            // next month. Without this, moving from the 31st into a 30-day month would land on the
            // 1st of the month after. Here the day is capped at 30 instead.
            int day = selected.get(Calendar.DAY_OF_MONTH);
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(field, value);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            selected.set(field, value);
        }
        refresh();
    }

    /** 把选中时间限制在起止时间内，再按它重建各列：前面各列都等于起（止）时间时，本列从起时间的值开始（到止时间的值为止） */
    private void refresh() {
        // Clamping comes first because a pick in one column can leave the range, for example
        // choosing the start year while the month is earlier than the start month.
        if (selected.before(start)) {
            selected.setTime(start.getTime());
        }
        if (selected.after(end)) {
            selected.setTime(end.getTime());
        }
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i], value = selected.get(field);
            // While every earlier column equals start's value, this column cannot go below start's
            // value; once one differs, it spans the field's full range for selected's month and
            // year. The same holds for end and the maximum. For example, with start month 3, the
            // start year lists months from 03, and later years list them from 01.
            int min = atStart ? start.get(field) : selected.getActualMinimum(field);
            int max = atEnd ? end.get(field) : selected.getActualMaximum(field);
            List<String> items = new ArrayList<>();
            for (int n = min; n <= max; n++) {
                items.add(String.format(Locale.CHINA, "%02d", field == Calendar.MONTH ? n + 1 : n));
            }
            wheels[i].setItems(items);
            // value minus min is the item index, because the list starts at min and steps by one.
            wheels[i].setSeletion(value - min);
            // The flags are updated after this column is built, so they always describe the
            // columns before the next one.
            atStart &= value == start.get(field);
            atEnd &= value == end.get(field);
        }
    }
}
