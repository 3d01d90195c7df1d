/*
 * Image getter for Html.fromHtml that returns a placeholder drawable at once and asks the shared
 * ImageLoader to fetch the source. When the bitmap arrives, the placeholder gets the real drawable
 * and its bounds, scaled down to the text view's content width if the image is wider. The text
 * view's text is then set again so layout picks up the new size. Until the image arrives, the
 * placeholder draws nothing.
 */
package com.selmenex.aibaby.myview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Html.fromHtml用的图片获取器：先放空图占位，网络图片下载完后按TextView宽度缩放并重新排版文字
 */
public class URLImageGetter implements Html.ImageGetter {
    private final Context context;
    private final TextView textView;

    public URLImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                int width = bitmap.getWidth(), height = bitmap.getHeight();
                int max = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                // Only shrinks, and keeps the aspect ratio: an 800×600 bitmap in a 400 px content
                // width becomes 400×300. A width of 0 or less, as before layout, leaves the
                // original size.
                if (max > 0 && width > max) {
                    height = height * max / width;
                    width = max;
                }
                urlDrawable.drawable = new BitmapDrawable(context.getResources(), bitmap);
                urlDrawable.drawable.setBounds(0, 0, width, height);
                // Both bounds are set: the span lays out by the placeholder's bounds, while the
                // inner drawable draws within its own.
                urlDrawable.setBounds(0, 0, width, height);
                textView.setText(textView.getText()); // 按图片的新尺寸重新排版
            }
        });
        return urlDrawable;
    }

    /** 占位图，图片到了以后画真正的图 */
    private static class UrlDrawable extends BitmapDrawable {
        /**
         * Assigned in the loader callback; null until the image has loaded.
         */
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
