// Stand-in for MagicIndicator's ...commonnavigator.abs.IPagerIndicator (not on Maven Central): the
// view drawn over the titles that follows the pager's scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    /** The title views, in order; their bounds give the positions to draw at. */
    void onTitlesProvide(List<View> titleViews);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
