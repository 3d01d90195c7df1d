/*
 * Rating bar whose star count is set through setStar, and whose clickable flag also switches
 * indicator mode, so a non-clickable bar is display-only.
 */
package com.selmenex.aibaby.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * 星级评分条：setStar设星数，setClickable(false)后只显示、不能点改
 */
public class MyRatingBar extends RatingBar {

    public MyRatingBar(Context context) {
        super(context);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float star) {
        setRating(star);
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        // Indicator mode is the inverse of clickable, so setClickable(false) makes the bar ignore
        // touches that would change the rating.
        setIsIndicator(!clickable);
    }
}
