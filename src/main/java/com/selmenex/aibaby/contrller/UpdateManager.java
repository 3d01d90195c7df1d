/*
 * Checks whether the server's versionCode is newer than the installed one. If so, it leads the
 * user through a notice dialog, a download with a progress dialog, and the system package
 * installer. checkUpdate is the entry point. The download runs on a new thread and posts every UI
 * change (progress, dismissal, install or error toast) to the main looper through handler.
 * cancelled is written by the cancel button on the main thread and read by the download loop,
 * which is why it is volatile.
 */
package com.selmenex.aibaby.contrller;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.example.toastutil.ToastUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新：服务器的版本号比已安装的大时提示更新，确认后下载 apk（显示进度）并打开安装。
 */
public class UpdateManager {
    private Context context;
    /** 更新说明 */
    private String updateInfo;
    /** 服务器上最新的 versionCode */
    private int serverCode;
    /** apk 下载地址 */
    private String downUrl;

    private ProgressDialog progressDialog;
    private volatile boolean cancelled;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread even though downloadApk
     * does not.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public UpdateManager(Context context, String updateInfo, int serverCode, String downUrl) {
        this.context = context;
        this.updateInfo = updateInfo;
        this.serverCode = serverCode;
        this.downUrl = downUrl;
    }

    /**
     * @param from "main" 为启动时的自动检查，已是最新版本时不提示；其它（设置页手动检查）会提示已是最新版本
     */
    public void checkUpdate(String from) {
        // The check is strictly greater, so equal codes count as up to date. If the package lookup
        // fails, the installed code counts as 0, and any positive server code offers an update.
        if (serverCode > getVersionCode()) {
            showNoticeDialog();
        } else if (!"main".equals(from)) {
            ToastUtil.showToast(context, "当前已是最新版本");
        }
    }

    private int getVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Falling back to 0 makes a failed lookup look like the oldest version.
            return 0;
        }
    }

    private void showNoticeDialog() {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage(updateInfo)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showDownloadDialog();
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    private void showDownloadDialog() {
        // Reset before each download; otherwise an earlier cancel would stop the new download at
        // once.
        cancelled = false;
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("正在下载");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        // Back cannot close the dialog. Its cancel button closes it and sets cancelled, and the
        // loop sees the flag before its next read.
        progressDialog.setCancelable(false);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelled = true;
            }
        });
        progressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadApk();
            }
        }).start();
    }

    /** 子线程中下载，进度和结果回到主线程 */
    private void downloadApk() {
        // Uses a fixed name in the external cache, so each download overwrites the previous file.
        final File apk = new File(context.getExternalCacheDir(), "aibaby_update.apk");
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            conn = (HttpURLConnection) new URL(downUrl).openConnection();
            conn.setConnectTimeout(10000);
            // This is -1 when the server sends no length; progress updates are then skipped and
            // the bar stays at 0.
            int length = conn.getContentLength();
            is = conn.getInputStream();
            fos = new FileOutputStream(apk);
            byte[] buf = new byte[8192];
            int count = 0;
            int n;
            // cancelled is checked before each read, so after a cancel at most the chunk already
            // in progress is written.
            while (!cancelled && (n = is.read(buf)) != -1) {
                fos.write(buf, 0, n);
                count += n;
                if (length > 0) {
                    // Computed in long to avoid int overflow. Example: 5,000,000 of 20,000,000
                    // bytes gives 500,000,000 / 20,000,000 = 25.
                    final int progress = (int) (count * 100L / length);
                    // Posts one runnable per chunk read. progress is final so the anonymous class
                    // can capture it.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.setProgress(progress);
                        }
                    });
                }
            }
            fos.close();
            is.close();
            conn.disconnect();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    // A cancelled download leaves a partial file and skips the install.
                    if (!cancelled) {
                        installApk(apk);
                    }
                }
            });
        } catch (Exception e) {
            // Any failure, such as a bad URL, a connection error or a write error, ends here. It
            // dismisses the dialog and shows a toast on the main thread.
            e.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    ToastUtil.showToast(context, "下载失败，请稍后重试");
                }
            });
        } finally {
            // Runs on both the success and failure paths. On failure, this is what releases the
            // stream and the connection.
            closeQuietly(fos);
            closeQuietly(is);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Accepts null because any of the three resources may never have been opened, and it ignores
     * close errors.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    private void installApk(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Opens the apk by file URI with the package archive MIME type, so the system installer
        // handles it.
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // Needed because context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
