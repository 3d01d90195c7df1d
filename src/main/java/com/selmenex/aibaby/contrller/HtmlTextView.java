/*
 * Renders an HTML string into this TextView, makes its links tappable, and resolves each img tag
 * through one of two image getters. LocalImageGetter looks drawables up by resource name and
 * returns them right away. UrlImageGetter returns an empty UrlDrawable placeholder at once and
 * starts a load. When the bitmap arrives it fills the placeholder, sizes it to fit the content
 * width, and resets the text so the layout makes room for the image.
 */
package com.selmenex.aibaby.contrller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 显示 html 文字的 TextView：链接可点击，&lt;img&gt; 图片异步加载，按控件宽度缩放后显示。
 */
public class HtmlTextView extends TextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param html              html 文字
     * @param useLocalDrawables true 时 img 的 src 是本应用 drawable 资源的名字，false 时是图片的网络地址
     */
    public void setHtmlFromString(String html, boolean useLocalDrawables) {
        // A new getter is made on every call. The flag decides whether each img src is read as a
        // drawable name or as a URL.
        Html.ImageGetter imageGetter = useLocalDrawables ? new LocalImageGetter() : new UrlImageGetter();
        setText(Html.fromHtml(html, imageGetter, null));
        // LinkMovementMethod makes the link spans from the HTML react to taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** 按名字取 drawable 资源 */
    private class LocalImageGetter implements Html.ImageGetter {
        @Override
        public Drawable getDrawable(String source) {
            // getIdentifier returns 0 when no drawable has this name. In that case this getter
            // supplies no drawable for the img.
            int id = getResources().getIdentifier(source, "drawable", getContext().getPackageName());
            if (id == 0) {
                return null;
            }
            Drawable d = getResources().getDrawable(id);
            // A drawable with no bounds has zero size and would not show; the intrinsic size draws
            // it unscaled.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            return d;
        }
    }

    /** 先返回一个空的占位图，图片下载完后放进占位图并重新排版 */
    private class UrlImageGetter implements Html.ImageGetter {
        @Override
        public Drawable getDrawable(String source) {
            // The placeholder starts with empty bounds, so the text first lays out with no room
            // for the image.
            final UrlDrawable urlDrawable = new UrlDrawable();
            ImageLoader.getInstance().loadImage(source, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // This is the width left for content. It is 0 or less before the view has been
                    // laid out, and then the image keeps its own size.
                    int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                    // 比控件宽的图片按控件宽度等比缩小
                    if (maxWidth > 0 && width > maxWidth) {
                        // Example: a 1200x800 bitmap in 600 px of content width gives height
                        // 800*600/1200 = 400 and width 600. Multiplying before dividing keeps
                        // integer rounding small.
                        height = height * maxWidth / width;
                        width = maxWidth;
                    }
                    Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                    drawable.setBounds(0, 0, width, height);
                    urlDrawable.drawable = drawable;
                    // The text layout measures the placeholder's bounds, not the inner drawable's,
                    // so both get the new size.
                    urlDrawable.setBounds(0, 0, width, height);
                    // 图片尺寸变了，重新设置文字让 TextView 重新排版
                    setText(getText());
                }
            });
            return urlDrawable;
        }
    }

    private class UrlDrawable extends BitmapDrawable {
        Drawable drawable;

        /**
         * The bitmap is null, so the placeholder draws nothing until the download fills its
         * drawable.
         */
        UrlDrawable() {
            super(getResources(), (Bitmap) null);
        }

        @Override
        public void draw(Canvas canvas) {
            // Skips drawing while the image is still loading.
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
