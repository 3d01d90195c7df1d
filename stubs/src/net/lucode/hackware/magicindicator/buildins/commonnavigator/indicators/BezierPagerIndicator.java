// Stand-in for MagicIndicator's ...commonnavigator.indicators.BezierPagerIndicator (not on Maven
// Central): two dots under the titles joined by a bezier neck; while the pager scrolls the leading dot
// runs ahead to the next title and the trailing one follows, the color blending along setColors.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.List;

public class BezierPagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * These radii are fixed at 3.5dp and 2dp, and there are no setters for the radii, the y offset
     * or the interpolators, all of which the library's BezierPagerIndicator offers.
     */
    private final float maxRadius, minRadius;
    private List<View> titles;
    private List<Integer> colors;
    private int position;
    private float offset;

    public BezierPagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        maxRadius = 3.5f * density;
        minRadius = 2f * density;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    @Override
    public void onTitlesProvide(List<View> titleViews) {
        titles = titleViews;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles == null || titles.isEmpty()) return;
        int from = Math.max(0, Math.min(position, titles.size() - 1));
        int to = Math.min(from + 1, titles.size() - 1);
        float fromX = centerX(from), toX = centerX(to), y = getHeight() - maxRadius;
        float leadX = fromX + (toX - fromX) * (1 - (1 - offset) * (1 - offset));
        float trailX = fromX + (toX - fromX) * offset * offset;
        float leadR = minRadius + (maxRadius - minRadius) * offset;
        float trailR = maxRadius + (minRadius - maxRadius) * offset;
        if (colors != null && !colors.isEmpty()) {
            paint.setColor((Integer) new ArgbEvaluator().evaluate(offset,
                    colors.get(from % colors.size()), colors.get(to % colors.size())));
        }
        canvas.drawCircle(trailX, y, trailR, paint);
        canvas.drawCircle(leadX, y, leadR, paint);
        float midX = (trailX + leadX) / 2;
        path.reset();
        path.moveTo(trailX, y - trailR);
        path.quadTo(midX, y, leadX, y - leadR);
        path.lineTo(leadX, y + leadR);
        path.quadTo(midX, y, trailX, y + trailR);
        path.close();
        canvas.drawPath(path, paint);
    }

    private float centerX(int index) {
        View title = titles.get(index);
        return (title.getLeft() + title.getRight()) / 2f;
    }
}
