/*
 * Circular progress view: a filled circle whose lower part is covered by a sine-shaped wave, with
 * the wave's baseline at the progress percent, and centred text on top. setCurrent clamps the
 * percent, stores the text and redraws. onDraw clips to the circle, draws the background and then
 * the wave, and draws the text after leaving the clip.
 */
package com.selmenex.aibaby.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水波进度球：圆里的水面高度等于进度（0~100），水面画成波浪，中间写文字
 */
public class WaveProgressView extends View {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final Path wave = new Path();
    private int current;
    private String text = "";

    public WaveProgressView(Context context) {
        this(context, null);
    }

    public WaveProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(0xffffe0e5);
        wavePaint.setColor(0xffff647d);
        textPaint.setColor(0xffffffff);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 14 sp in pixels; using scaledDensity means the user's font scale applies.
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** 设置进度（百分数）和中间的文字 */
    public void setCurrent(int current, String text) {
        // Clamped to 0..100, so 130 becomes 100 and -5 becomes 0.
        this.current = Math.max(0, Math.min(100, current));
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        float r = Math.min(w, h) / 2f;
        clip.reset();
        clip.addCircle(w / 2f, h / 2f, r, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        canvas.drawCircle(w / 2f, h / 2f, r, bgPaint);
        // level is the wave baseline measured from the top: at 30 percent with h = 200, level =
        // 200 − 60 = 140. The amplitude is a twentieth of the height, which is 10 px here.
        float level = h - h * current / 100f, amplitude = h / 20f;
        wave.reset();
        // The path starts at the bottom-left, follows one full sine period across the width in 4
        // px steps, then returns to the bottom-right and closes, which forms the filled water
        // region.
        wave.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            wave.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * x / w));
        }
        wave.lineTo(w, h);
        wave.close();
        canvas.drawPath(wave, wavePaint);
        // The text is drawn after restore, so it is not clipped to the circle.
        canvas.restore();
        if (text != null && text.length() > 0) {
            // The baseline is offset by half of (ascent + descent) so the text's vertical middle
            // sits at the view's centre.
            canvas.drawText(text, w / 2f, h / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
