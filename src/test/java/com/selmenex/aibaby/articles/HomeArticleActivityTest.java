/*
 * Tests the article detail screen: its title, WebView URL, related articles and posts, the like
 * and collect toggles stored on the backend, the comment round trip through the editor, and the
 * banner link. open() passes an "id" extra as the feed does and treats a filled-in like count as
 * the sign that the article has loaded. Likes and comments change the shared backend, so
 * assertions compare against values read first rather than fixed counts.
 */
package com.selmenex.aibaby.articles;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jauker.widget.BadgeView;
import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.EditCommentActivity;
import com.selmenex.aibaby.activity.HomeArticleActivity;
import com.selmenex.aibaby.activity.HomeArticleBannerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class HomeArticleActivityTest {

    /** Opens the article as the feed does (extra "id") and waits until it is shown. */
    static ActivityController<HomeArticleActivity> open(String id) throws Exception {
        ActivityController<HomeArticleActivity> c = Robolectric.buildActivity(HomeArticleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeArticleActivity.class).putExtra("id", id)).setup();
        TextView likes = c.get().findViewById(R.id.home_wz_dzshuliang);
        assertTrue(AppTestRunner.await(() -> likes.getText().length() > 0));
        return c;
    }

    static boolean shows(ImageView v, int drawable) {
        // Drawables loaded from the same resource share one ConstantState, so an identity check
        // tells whether v currently shows that resource.
        return v.getDrawable().getConstantState() == v.getContext().getDrawable(drawable).getConstantState();
    }

    /** The article with its page, related articles and posts by title only; like and collect change state, and a reopened article shows them. */
    @Test
    public void articleShowsAndKeepsLikeAndCollect() throws Exception {
        logIn("1003");
        HomeArticleActivity a = open("6").get();
        assertEquals("输卵管造影疼不疼", text(a, R.id.tv_article_tile));
        String shown = texts(a.getWindow().getDecorView());
        assertTrue(shown.contains("|产后多久可以要二胎|精彩推荐一|"));
        // The window's texts end with the last related post and then the list footer's label.
        assertTrue(shown.endsWith("|取卵前要注意什么|上拉加载更多|"));
        String page = shadowOf((WebView) a.findViewById(R.id.home_webView)).getLastLoadedUrl();
        assertEquals("https://api.app-backend.example/index.php/Home/Article/article?id=6", page);
        // Robolectric's WebView does not render, so the page is fetched directly and its body is
        // checked.
        assertTrue(load(page, null).contains("多数人感觉轻微胀痛"));
        TextView likes = a.findViewById(R.id.home_wz_dzshuliang);
        int before = Integer.parseInt(likes.getText().toString());
        ImageView collect = a.findViewById(R.id.article_shoucang);
        // Earlier runs may already have collected this article, so the expected toast is chosen
        // from this starting state.
        boolean collected = shows(collect, R.drawable.wz_yishoucang);

        a.findViewById(R.id.home_wz_dz).performClick();
        // The like image turns disabled once the backend answers; after that, the count must be
        // exactly one higher.
        assertTrue(AppTestRunner.await(() -> !a.findViewById(R.id.imgzan).isEnabled()));
        assertEquals(String.valueOf(before + 1), likes.getText().toString());
        collect.performClick();
        assertTrue(AppTestRunner.await(() -> collect.isEnabled() && toast() != null));
        assertEquals(collected ? "取消成功" : "已收藏", toast());

        HomeArticleActivity again = open("6").get();
        assertEquals(String.valueOf(before + 1), text(again, R.id.home_wz_dzshuliang));
        assertFalse(again.findViewById(R.id.imgzan).isEnabled());
        // A reopened screen reloads from the backend: the like count is kept, liking is disabled,
        // and the collect icon is the opposite of its starting state.
        assertNotEquals(collected, shows(again.findViewById(R.id.article_shoucang), R.drawable.wz_yishoucang));

        again.findViewById(R.id.home_wz_dz).performClick();
        assertTrue(AppTestRunner.await(() -> "您已经点过赞了".equals(toast())));
    }

    /** The comment button opens the editor; the posted comment and the new count show on return. */
    @Test
    public void postedCommentShowsInListAndCount() throws Exception {
        logIn("1002");
        ActivityController<HomeArticleActivity> c = open("1");
        HomeArticleActivity a = c.get();
        View comments = a.findViewById(R.id.home_article_listView);
        // The badge and the comment list fill separately; the count is read only after both have
        // arrived.
        assertTrue(AppTestRunner.await(() -> badge(a) > 0 && !texts(comments).isEmpty()));
        int count = badge(a);

        a.findViewById(R.id.bt_article_comment).performClick();
        EditCommentActivity edit = next(a, EditCommentActivity.class);
        edit.findViewById(R.id.btsendComment).performClick();
        assertTrue(AppTestRunner.await(() -> "评论内容不能为空".equals(toast())));
        // nanoTime makes the text unique, so it can be found among comments left by earlier runs.
        String text = "评论" + System.nanoTime();
        ((EditText) edit.findViewById(R.id.edComment)).setText(text);
        edit.findViewById(R.id.btsendComment).performClick();
        assertTrue(AppTestRunner.await(edit::isFinishing));
        assertEquals("添加成功", toast());

        // Pausing and resuming stands in for returning from the editor; the screen must then show
        // the new comment and a count one higher.
        c.pause().resume();
        assertTrue(AppTestRunner.await(() -> texts(comments).contains(text) && badge(a) == count + 1));
    }

    /** The count the comment button's badge shows (the newest badge). */
    static int badge(HomeArticleActivity a) {
        ViewGroup box = (ViewGroup) a.findViewById(R.id.article_pinglun).getParent();
        // Scans from the last child so the newest badge wins if several exist; returns 0 when
        // there is none.
        for (int i = box.getChildCount() - 1; i >= 0; i--)
            if (box.getChildAt(i) instanceof BadgeView) return Integer.parseInt(((TextView) box.getChildAt(i)).getText().toString());
        return 0;
    }

    /** The banner under the article opens its link in the banner screen. */
    @Test
    public void bannerOpensItsPage() throws Exception {
        logIn("1002");
        HomeArticleActivity a = open("2").get();
        a.findViewById(R.id.articl_banner).performClick();
        HomeArticleBannerActivity b = next(a, HomeArticleBannerActivity.class);
        // The banner under article 2 must load article 3's page in the banner screen.
        assertEquals("https://api.app-backend.example/index.php/Home/Article/article?id=3",
                shadowOf((WebView) b.findViewById(R.id.homearticleWebView)).getLastLoadedUrl());
    }
}
