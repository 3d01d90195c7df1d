// Stand-in for MagicIndicator's ...commonnavigator.abs.CommonNavigatorAdapter (not on Maven Central):
// supplies CommonNavigator's titles and indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    /** must return a View */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** must return a View, or null for none */
    public abstract IPagerIndicator getIndicator(Context context);
}
