/*
 * Builds one ViewPager page per entry in the tag entity's data list. Each page is backed by an
 * InformationTab that fills the page's RecyclerView and its empty-state TextView. The tab is
 * stored as the page view's tag so that destroyItem can find it and stop it when the page is
 * removed.
 */
package com.selmenex.aibaby.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.frament.InformationTab;
import com.selmenex.aibaby.model.NewHomeTagEntity;

/**
 * 首页频道的ViewPager适配器
 * One page per channel tag, in the order of the tag list (the local "直播" tab last). Each page
 * gets its own InformationTab, which loads that channel's banner and list into the page.
 */
public class ExamplePagerAdapter extends PagerAdapter {
    private NewHomeTagEntity entity;
    private Context context;

    public ExamplePagerAdapter(NewHomeTagEntity entity, Context context) {
        this.entity = entity;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null data list gives zero pages instead of a crash.
        return entity.getData() == null ? 0 : entity.getData().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough
        // here.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.information_tab_layout, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.information_ListView);
        TextView tvNull = (TextView) view.findViewById(R.id.tabNull);
        InformationTab tab = new InformationTab(context, recyclerView, tvNull, entity.getData().get(position), view);
        // Each page's tab is started with doClick as soon as the pager creates it.
        tab.doClick();
        view.setTag(tab);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((InformationTab) ((View) object).getTag()).stop();
        container.removeView((View) object);
    }
}
