/*
 * Holds one calendar date as an immutable value with a 1-based month. Equality and hashing use all
 * three fields, so it can serve as a map key and be compared with today or the selected day.
 */
package com.selrolia.calendarview;

import java.util.Calendar;

/**
 * 日历中的一天。month 从 1 开始（1 月 = 1），和平时的写法一样：new CalendarDay(2017, 2, 1) 是 2017 年 2 月 1 日。
 */
public class CalendarDay {
    final int year;
    final int month;
    final int day;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    static CalendarDay today() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added to keep the 1-based convention.
        return new CalendarDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDay)) {
            return false;
        }
        CalendarDay other = (CalendarDay) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        // For a normal date this packs the parts into one number; 2017-2-1 gives (201700 + 2) *
        // 100 + 1 = 20170201. Equal days always give equal hashes.
        return (year * 100 + month) * 100 + day;
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
