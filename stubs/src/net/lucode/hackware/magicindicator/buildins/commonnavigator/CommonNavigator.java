// Stand-in for MagicIndicator's ...buildins.commonnavigator.CommonNavigator (not on Maven Central): a
// horizontally scrolling row of the adapter's title views with the adapter's indicator drawn over it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * This is always a scrolling row. There is no adjust mode to spread the titles over the width and
 * no notifyDataSetChanged, both of which the library's CommonNavigator has, so the titles and
 * indicator are built only in onAttachToMagicIndicator.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private static final int MATCH = LayoutParams.MATCH_PARENT, WRAP = LayoutParams.WRAP_CONTENT;
    private CommonNavigatorAdapter adapter;
    private HorizontalScrollView scrollView;
    private final List<View> titles = new ArrayList<>();
    private IPagerIndicator indicator;
    private float lastPosition;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAttachToMagicIndicator() {
        removeAllViews();
        titles.clear();
        scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        FrameLayout content = new FrameLayout(getContext());
        LinearLayout titleLayout = new LinearLayout(getContext());
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            titles.add(title);
            titleLayout.addView(title, new LinearLayout.LayoutParams(WRAP, MATCH));
        }
        content.addView(titleLayout, new LayoutParams(WRAP, MATCH));
        indicator = adapter == null ? null : adapter.getIndicator(getContext());
        if (indicator != null) {
            indicator.onTitlesProvide(titles);
            content.addView((View) indicator, new LayoutParams(MATCH, MATCH));
        }
        scrollView.addView(content, new LayoutParams(WRAP, MATCH));
        addView(scrollView, new LayoutParams(MATCH, MATCH));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (position >= 0 && position + 1 < titles.size()) {
            boolean leftToRight = position + positionOffset >= lastPosition;
            ((IPagerTitleView) titles.get(position)).onLeave(position, titles.size(), positionOffset, leftToRight);
            ((IPagerTitleView) titles.get(position + 1)).onEnter(position + 1, titles.size(), positionOffset, leftToRight);
        }
        lastPosition = position + positionOffset;
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < titles.size(); i++) {
            IPagerTitleView title = (IPagerTitleView) titles.get(i);
            if (i == position) title.onSelected(i, titles.size());
            else title.onDeselected(i, titles.size());
        }
        // 选中的标题滚到中间
        if (position >= 0 && position < titles.size()) {
            View title = titles.get(position);
            scrollView.smoothScrollTo(title.getLeft() - (scrollView.getWidth() - title.getWidth()) / 2, 0);
        }
    }
}
