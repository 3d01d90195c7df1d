package com.selmenex.aibaby.articles;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.HomeArticleActivity;
import com.selmenex.aibaby.activity.MainActivity;
import com.selmenex.aibaby.activity.WebViewActivity;
import com.selmenex.aibaby.myview.PullToRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class InformationFragmentTest {

    /** Logs a seed user in the way the login screen stores it. */
    static void login(String id, String phone, String status) {
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit().putString("USER_ID", id)
                .putString("ZHUANGTAI", status).putString("USERNAME", "u" + id).putString("USER_PHONE", phone)
                .putString("USERIMAGE", "https://api.app.example/images/u" + id + ".png").putString("AUTO_ISCHECK", "1").commit();
    }

    /** Texts of the visible TextViews under a view, in screen order. */
    static List<String> texts(View v) {
        List<String> l = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return l;
        if (v instanceof TextView) l.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) l.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return l;
    }

    /** The home tab: the stage's channels as tabs, a channel's articles, page 2 on pull-up, a tap opens the article. */
    @Test
    public void feedShowsChannelsPagesAndOpensArticle() throws Exception {
        login("1001", "13800000001", "试管婴儿");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.mViewPager);
        assertTrue(AppTestRunner.await(() -> pager.getChildCount() > 0
                && ((RecyclerView) pager.getChildAt(0).findViewById(R.id.information_ListView)).getChildCount() > 0));
        assertEquals(Arrays.asList("试管知识", "促排卵", "胚胎移植", "试管心理", "身体调理", "直播"), texts(main.findViewById(R.id.tablayout)));

        View page = pager.getChildAt(0);
        RecyclerView list = page.findViewById(R.id.information_ListView);
        assertEquals(3, list.getChildCount());
        assertTrue(texts(list).contains("试管婴儿的成功率和年龄"));
        PullToRefreshView pull = page.findViewById(R.id.informationPull);
        pull.footerRefreshing();
        assertTrue(AppTestRunner.await(() -> texts(list).contains("第一次做试管需要准备什么")));
        assertEquals(4, list.getChildCount());
        pull.footerRefreshing();
        assertTrue(AppTestRunner.await(() -> "已经是最后一页了".equals(ShadowToast.getTextOfLatestToast())));

        list.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeArticleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("id"));

        ViewPager banner = page.findViewById(R.id.bannerViewPager);
        assertTrue(AppTestRunner.await(() -> banner.getChildCount() > 0));
        banner.getChildAt(0).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://api.app-backend.example/index.php/Home/Article/article?id=3", next.getStringExtra("url"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals(next.getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.activit_webView)).getLastLoadedUrl());
    }

    /** A channel without articles says so. */
    @Test
    public void emptyChannelSaysNoArticles() throws Exception {
        login("1004", "13800000004", "试管婴儿");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.mViewPager);
        assertTrue(AppTestRunner.await(() -> pager.getAdapter() != null));
        pager.setCurrentItem(3);
        assertTrue(AppTestRunner.await(() -> "暂无文章".equals(ShadowToast.getTextOfLatestToast())));
    }
}
