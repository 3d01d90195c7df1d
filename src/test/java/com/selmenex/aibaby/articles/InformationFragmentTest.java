/*
 * Tests the home feed inside MainActivity. The logged-in user's stage decides the channel tabs,
 * and each channel page is a RecyclerView that loads more on pull-up. Tapping a row or the banner
 * starts the matching screen, and an empty channel only toasts. Pager pages and their lists fill
 * asynchronously, so tests poll before reading. The banner test advances the main looper's clock
 * instead of waiting in real time.
 */
package com.selmenex.aibaby.articles;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.HomeArticleActivity;
import com.selmenex.aibaby.activity.MainActivity;
import com.selmenex.aibaby.activity.WebViewActivity;
import com.selmenex.aibaby.myview.PullToRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class InformationFragmentTest {

    /** The home tab: the stage's channels as tabs, a channel's articles, page 2 on pull-up, a tap opens the article; the 直播 tab's rows show no ids or addresses. */
    @Test
    public void feedShowsChannelsPagesAndOpensArticle() throws Exception {
        logIn("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.mViewPager);
        // The pager gets its pages and the first list gets its rows in separate asynchronous
        // steps, so both are waited on.
        assertTrue(AppTestRunner.await(() -> pager.getChildCount() > 0
                && ((RecyclerView) pager.getChildAt(0).findViewById(R.id.information_ListView)).getChildCount() > 0));
        assertEquals("试管知识|促排卵|胚胎移植|试管心理|身体调理|直播|", texts(main.findViewById(R.id.tablayout)));

        View page = pager.getChildAt(0);
        RecyclerView list = page.findViewById(R.id.information_ListView);
        assertEquals(3, list.getChildCount());
        assertTrue(texts(list).contains("试管婴儿的成功率和年龄"));
        PullToRefreshView pull = page.findViewById(R.id.informationPull);
        // Triggers loading as a pull-up would; page 2 adds one article, giving four rows.
        pull.footerRefreshing();
        assertTrue(AppTestRunner.await(() -> texts(list).contains("第一次做试管需要准备什么")));
        assertEquals(4, list.getChildCount());
        pull.footerRefreshing();
        // A further pull-up finds no next page and only toasts.
        assertTrue(AppTestRunner.await(() -> "已经是最后一页了".equals(toast())));

        list.getChildAt(0).performClick();
        Intent next = started(main, HomeArticleActivity.class);
        // The first row is article 4, passed in the "id" extra.
        assertEquals("4", next.getStringExtra("id"));

        ViewPager banner = page.findViewById(R.id.bannerViewPager);
        assertTrue(AppTestRunner.await(() -> banner.getChildCount() > 0));
        banner.getChildAt(0).performClick();
        next = started(main, WebViewActivity.class);
        assertEquals("https://api.app-backend.example/index.php/Home/Article/article?id=3", next.getStringExtra("url"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        // The next screen must load the "url" extra unchanged.
        assertEquals(next.getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.activit_webView)).getLastLoadedUrl());

        pager.setCurrentItem(5);
        assertTrue(AppTestRunner.await(() -> texts(pager).contains("男性不育的检查与治疗")));
        // Index 5 is the last tab. The pattern requires each title to be followed directly by a
        // participant count made only of digits, with no other text between rows.
        assertTrue(texts(pager).matches("(?s).*陈医生讲三代试管\\|\\d+人参与\\|输卵管问题直播答疑\\|\\d+人参与\\|男性不育的检查与治疗\\|.*"));
    }

    /** A channel without articles says so. */
    @Test
    public void emptyChannelSaysNoArticles() throws Exception {
        logIn("1004");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.mViewPager);
        assertTrue(AppTestRunner.await(() -> pager.getAdapter() != null));
        pager.setCurrentItem(3);
        // For user 1004 the fourth channel has no articles, so selecting it only toasts.
        assertTrue(AppTestRunner.await(() -> "暂无文章".equals(toast())));
    }

    /** A channel's banner turns every 5 seconds while the home screen is up, and stops when it is gone. */
    @Test
    public void bannerStopsWithScreen() throws Exception {
        logIn("1001");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = screen.get().findViewById(R.id.mViewPager);
        assertTrue(AppTestRunner.await(() -> pager.getChildCount() > 0
                && ((ViewPager) pager.getChildAt(0).findViewById(R.id.bannerViewPager)).getChildCount() > 0));
        ViewPager banner = pager.getChildAt(0).findViewById(R.id.bannerViewPager);
        int at = banner.getCurrentItem();
        // Advancing the clock by 5 seconds runs exactly one banner turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(at + 1, banner.getCurrentItem());
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // Twenty more seconds would give four turns if the banner kept running; once the screen is
        // destroyed, at most one more turn is allowed.
        assertTrue(banner.getCurrentItem() <= at + 2);
    }
}
