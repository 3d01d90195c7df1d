/*
 * Application subclass whose onCreate runs once per process, before any activity. It sets up the
 * image loader, push, sharing and feedback SDKs. Its static fields act as process-wide state that
 * other screens read and write, and that state is gone when the process ends.
 */
package com.selmenex.aibaby.app;

import android.app.Application;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.selmenex.aibaby.until.xUtilsImageLoader;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

/**
 * 应用入口：初始化图片加载、推送、分享和意见反馈，并保存全局共用的状态。
 */
public class MyApp extends Application {
    /** 全局图片加载器 */
    public static xUtilsImageLoader loder;
    /** 试管记录页的进入状态："YES" 新进入，"NO" 返回本页，"REYES" 开启了新周期 */
    public static String FIRST = "YES";
    /** 试管记录页当前选中的阶段 "1".."5" */
    public static String CurrentJieduan = "1";
    /** 七陌客服 SDK 是否已初始化成功 */
    public static boolean isKFSDK = false;
    /** 当前分享的类型（文章、帖子、顾问、应用等） */
    private static String strShareType;
    /** 用户选择的状态（不孕难孕、试管婴儿、备孕二胎） */
    private static String userState;

    @Override
    public void onCreate() {
        super.onCreate();
        // The universal image loader has to be initialised before any ImageLoader.getInstance()
        // use, such as the remote images in HtmlTextView.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Shared loader exposed as MyApp.loder. ImgFileListActivity builds its own
        // xUtilsImageLoader instead of using this one.
        loder = new xUtilsImageLoader(this);
        JPushInterface.init(this);
        ShareSDK.initSDK(this);
        FeedbackAPI.init(this, "YOUR_FEEDBACK_APPKEY", "YOUR_FEEDBACK_APPSECRET");
    }

    public static void setStrShareType(String type) {
        strShareType = type;
    }

    public static String getUserState() {
        return userState;
    }

    public static void setUserState(String state) {
        userState = state;
    }
}
