/*
 * Shows a picture from a web address or a local file path in an ImageView through the Universal
 * Image Loader singleton. It caches in memory and on disk and applies the EXIF orientation.
 */
package com.selmenex.aibaby.until;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 图片加载：把网络地址或本地文件路径的图片显示到 ImageView 上（内存和磁盘缓存）。
 * 用的是 MyApp 里初始化好的 ImageLoader。
 */
public class xUtilsImageLoader {
    private DisplayImageOptions options;

    public xUtilsImageLoader(Context context) {
        // These options are built once per instance and reused for every display call.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    /**
     * uri 可以是 http(s) 地址，也可以是本地文件的绝对路径（相册、拍照选出的图片）。
     */
    public void display(ImageView imageView, String uri) {
        if (uri != null && uri.startsWith("/")) {
            uri = "file://" + uri;
        }
        ImageLoader.getInstance().displayImage(uri, imageView, options);
    }
}
