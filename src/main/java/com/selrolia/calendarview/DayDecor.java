/*
 * Maps dates to display styles for the month grid. Lookups go through CalendarDay's equals and
 * hashCode, so any instance with the same year, month and day finds the style. Putting a style for
 * a day that already has one replaces the old style.
 */
package com.selrolia.calendarview;

import java.util.HashMap;
import java.util.Map;

/**
 * 日期装饰：给某些天设置样式（背景色、文字颜色和字形），交给 MonthViewPager.setDecors 显示。
 */
public class DayDecor {
    /**
     * Package-private so MonthView can read it directly; it is keyed by value, not by object
     * identity.
     */
    final Map<CalendarDay, Style> decors = new HashMap<CalendarDay, Style>();

    /**
     * 给一天填充纯色背景
     */
    public void putOne(CalendarDay day, int color) {
        // A new Style is made each time, so any earlier text settings for that day are dropped.
        Style style = new Style();
        style.setPureColorBg(color);
        decors.put(day, style);
    }

    Style get(CalendarDay day) {
        return decors.get(day);
    }

    /**
     * 一天的显示样式。颜色为 0 表示不设置（文字用默认颜色，没有背景）。
     */
    public static class Style {
        /** 纯色背景是矩形（默认） */
        static final int RECT = 0;
        /** 纯色背景是圆形 */
        public static final int CIRCLE = 1;

        /**
         * A value of 0 means no style colour, and MonthView then keeps its own colour.
         */
        int textColor;
        boolean bold;
        boolean italic;
        boolean underline;
        boolean strikeThrough;
        /**
         * Any value other than CIRCLE is drawn as a rectangle filling the cell.
         */
        int pureColorBgShape = RECT;
        int pureColorBg;

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        public void setBold(boolean bold) {
            this.bold = bold;
        }

        public void setItalic(boolean italic) {
            this.italic = italic;
        }

        public void setUnderline(boolean underline) {
            this.underline = underline;
        }

        public void setStrikeThrough(boolean strikeThrough) {
            this.strikeThrough = strikeThrough;
        }

        public void setPureColorBgShape(int shape) {
            this.pureColorBgShape = shape;
        }

        public void setPureColorBg(int color) {
            this.pureColorBg = color;
        }
    }
}
