/*
 * Blurs a bitmap away from the UI thread and hands the result to the caller's Handler. addTask
 * queues a job on one shared worker; the job shrinks the image by SCALE, runs box blurs over its
 * pixel array, copies the pixels into a new ARGB_8888 bitmap and sends it as a BitmapDrawable in
 * msg.obj. The result is smaller than the source by SCALE on each side, and the source bitmap is
 * only read here.
 */
package com.selmenex.aibaby.until;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 模糊效果的背景图：任务在后台线程依次执行，结果（Drawable）放在 msg.obj 里发给传入的 Handler。
 * 结果是一张新图，原图在收到结果后可以回收。
 */
public class BitmapBlurUtil {
    /**
     * There is one worker thread for the whole process, so queued jobs run one at a time, in the
     * order they were added.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** 先缩小再模糊，又快又更模糊 */
    private static final int SCALE = 8;
    private static final int RADIUS = 6;

    public static void addTask(final Bitmap bitmap, final Handler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap blurred = blur(bitmap);
                Message msg = handler.obtainMessage();
                // The message is delivered on the thread of the Handler's looper, so a Handler
                // made on the UI thread can set the drawable directly.
                msg.obj = new BitmapDrawable(Resources.getSystem(), blurred);
                handler.sendMessage(msg);
            }
        });
    }

    private static Bitmap blur(Bitmap src) {
        // Integer division gives zero for images smaller than SCALE; for example, a 5-pixel-wide
        // image gives 5 / 8 = 0, which is raised to 1.
        int w = Math.max(1, src.getWidth() / SCALE);
        int h = Math.max(1, src.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(src, w, h, true);
        int[] pix = new int[w * h];
        small.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // 两遍横向 + 两遍纵向的均值模糊，效果接近高斯模糊
        for (int i = 0; i < 2; i++) {
            // Each round goes from pix to tmp along rows and then from tmp back to pix down
            // columns, so after the loop the finished pixels are in pix.
            boxBlur(pix, tmp, w, h, RADIUS, true);
            boxBlur(tmp, pix, w, h, RADIUS, false);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pix, 0, w, 0, 0, w, h);
        if (small != src) {
            small.recycle();
        }
        return out;
    }

    /** 一个方向上半径为 r 的均值模糊，in -> out */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, rr = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so n shrinks there; with r = 6, the pixel at
                // i = 0 averages only 7 values instead of 13.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = in[horizontal ? line * w + k : k * w + line];
                    a += c >>> 24;
                    rr += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[horizontal ? line * w + i : i * w + line] =
                        (a / n) << 24 | (rr / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
