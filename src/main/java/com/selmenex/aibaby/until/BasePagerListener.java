/*
 * Gives each ViewPager page-change callback an empty body, so a subclass overrides only the events
 * it needs.
 */
package com.selmenex.aibaby.until;

import android.support.v4.view.ViewPager;

/**
 * ViewPager 翻页监听的空实现，子类只重写需要的方法（轮播图只关心 onPageSelected）。
 */
public abstract class BasePagerListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
