/*
 * Fetches a picture over HTTP into a Bitmap and writes a Bitmap to a JPEG file under a fixed
 * folder on external storage. It returns that file's absolute path. Both methods block on network
 * or disk and report failure by throwing IOException.
 */
package com.selmenex.aibaby.until;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载网络图片并存成本地文件（提交记录时，已上传过的网络图片要先转成本地文件再上传）。
 * 两个方法都做网络/文件操作，只能在子线程调用。
 */
public class DownPicUtil {

    /** 本地图片保存的目录 */
    private static final String SAVE_DIR = Environment.getExternalStorageDirectory() + "/aibaby/pic/";

    /**
     * 下载 url 指向的图片，下载失败或内容不是图片时抛出 IOException
     */
    public static Bitmap returnBitMap(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // The connection waits up to 10 seconds to connect and up to 20 seconds for each read.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(20000);
        conn.setDoInput(true);
        try {
            InputStream is = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            // BitmapFactory returns null when the bytes cannot be decoded, so that case becomes an
            // IOException instead of a null result.
            if (bitmap == null) {
                throw new IOException("not an image: " + url);
            }
            return bitmap;
        } finally {
            conn.disconnect();
        }
    }

    /**
     * 把图片以 JPEG 存到 SAVE_DIR/fileName，返回文件的绝对路径
     */
    public static String saveFile(Bitmap bm, String fileName) throws IOException {
        File dir = new File(SAVE_DIR);
        if (!dir.exists()) {
            // The result of mkdirs is not checked; if the folder cannot be made, the
            // FileOutputStream below throws instead.
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        // An existing file with the same name is truncated and overwritten.
        FileOutputStream fos = new FileOutputStream(file);
        try {
            // The picture is written as JPEG at quality 90, whatever format it came from, so
            // transparency is lost.
            bm.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
        } finally {
            fos.close();
        }
        return file.getAbsolutePath();
    }
}
