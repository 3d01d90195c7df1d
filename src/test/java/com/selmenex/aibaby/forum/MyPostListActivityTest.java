/*
 * Checks the "my posts" screen's three tabs: all posts with paging, best posts and joined circles.
 * shown scrolls a RecyclerView through every position, idling each time, because only bound rows
 * have text to read; await retries it until the backend's answer has been drawn. Paging is driven
 * by footerRefreshing on each tab's PullToRefreshView, and the best tab's page sizes are checked
 * against the backend's own answer fetched through MY_FORUM.
 */
package com.selmenex.aibaby.forum;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.CollectPostXQActivity;
import com.selmenex.aibaby.activity.MyPostListActivity;
import com.selmenex.aibaby.myview.PullToRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class MyPostListActivityTest {

    /**
     * Ends at is_best= so callers append 1 and a page number.
     */
    private static final String MY_FORUM = "https://api.service.example/home/myuser/my_forum?user_id=1001&is_best=";

    /** What the list shows, scrolled through from top to end. */
    private static String shown(MyPostListActivity a, int id) {
        RecyclerView list = a.findViewById(id);
        StringBuilder b = new StringBuilder();
        // A missing list or adapter yields an empty string rather than failing, so await simply
        // tries again.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            // Visible rows overlap from one scroll to the next, so text can repeat; callers only
            // test containment.
            b.append(texts(list));
        }
        return b.toString();
    }

    /** My posts page by page, the good ones, and a post opening its detail. */
    @Test
    public void myPostsPageAndOpen() throws Exception {
        logIn("1001");
        MyPostListActivity a = Robolectric.buildActivity(MyPostListActivity.class).setup().get(); // as "我的帖子" opens it
        assertTrue(AppTestRunner.await(() -> shown(a, R.id.allListView).contains("促排打针不疼的小技巧")));
        // This post belongs to page 2, so it must not show before the first pull.
        assertFalse(shown(a, R.id.allListView).contains("第一次试管成功经验分享"));
        ((PullToRefreshView) a.findViewById(R.id.allPull)).footerRefreshing();
        assertTrue(AppTestRunner.await(() -> shown(a, R.id.allListView).contains("第一次试管成功经验分享")));
        ((PullToRefreshView) a.findViewById(R.id.allPull)).footerRefreshing();
        // A third page is asked for and refused with the end-of-list toast.
        assertTrue(AppTestRunner.await(() -> "已经是最后一页了".equals(toast())));

        RecyclerView list = a.findViewById(R.id.allListView);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The first row is expected to be the post whose detail holds 大家建档选的哪家医院.
        list.getChildAt(0).performClick();
        CollectPostXQActivity xq = next(a, CollectPostXQActivity.class);
        String url = shadowOf((WebView) xq.findViewById(R.id.collectWebView)).getLastLoadedUrl();
        assertTrue(load(url, null).contains("大家建档选的哪家医院"));

        a.findViewById(R.id.myPostTow).performClick();
        assertTrue(AppTestRunner.await(() -> shown(a, R.id.goodListView).contains("移植后第七天，求好孕")));
        // That first post is not a best post, so the best tab must not list it.
        assertFalse(shown(a, R.id.goodListView).contains("大家建档选的哪家医院"));
    }

    /** Someone with no posts and no circles sees the empty views. */
    @Test
    public void nothingYetShowsEmpty() throws Exception {
        logIn("1004");
        MyPostListActivity a = Robolectric.buildActivity(MyPostListActivity.class).setup().get();
        // The empty view is null-checked because the tab's view may not be inflated yet.
        assertTrue(AppTestRunner.await(() -> a.findViewById(R.id.allNull) != null && a.findViewById(R.id.allNull).isShown()));
        a.findViewById(R.id.myPostThree).performClick();
        assertTrue(AppTestRunner.await(() -> a.findViewById(R.id.circleNulls) != null && a.findViewById(R.id.circleNulls).isShown()));
    }

    /** Leaving one of my circles takes it off my circles (its row keeps 加入 when bound again); joining again brings it back. */
    @Test
    public void leaveAndJoinACircle() throws Exception {
        logIn("1001");
        MyPostListActivity a = Robolectric.buildActivity(MyPostListActivity.class).setup().get();
        a.findViewById(R.id.myPostThree).performClick();
        assertTrue(AppTestRunner.await(() -> shown(a, R.id.circleListView).contains("备孕打卡")));
        RecyclerView circles = a.findViewById(R.id.circleListView);
        circles.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // This button is held on to and clicked again after a second screen has been opened.
        View button = circles.getChildAt(0).findViewById(R.id.psCircleISbean);
        assertTrue(texts(circles.getChildAt(0)).contains("备孕打卡"));
        assertEquals("已加入|", texts(button));
        button.performClick();
        assertTrue(AppTestRunner.await(() -> texts(button).equals("加入|")));
        // its row, recycled for another circle and back, shows each one's own state
        RecyclerView.ViewHolder row = circles.getChildViewHolder(circles.getChildAt(0));
        // Binding the same holder to row 1 and back to row 0 shows the joined state is kept per
        // position, not on the view.
        circles.getAdapter().bindViewHolder(row, 1);
        assertEquals("已加入|", texts(button));
        circles.getAdapter().bindViewHolder(row, 0);
        assertEquals("加入|", texts(button));

        // A fresh screen asks the backend again, so the left circle must be gone from it.
        MyPostListActivity again = Robolectric.buildActivity(MyPostListActivity.class).setup().get();
        again.findViewById(R.id.myPostThree).performClick();
        assertTrue(AppTestRunner.await(() -> shown(again, R.id.circleListView).contains("试管交流")));
        assertFalse(shown(again, R.id.circleListView).contains("备孕打卡"));

        button.performClick();
        assertTrue(AppTestRunner.await(() -> texts(button).equals("已加入|")));
        assertEquals("加入成功", toast());
    }

    /** Pulling up the best tab adds the next page of best posts (not of all posts). */
    @Test
    public void bestTabNextPageHoldsBestPosts() throws Exception {
        logIn("1001");
        MyPostListActivity posts = Robolectric.buildActivity(MyPostListActivity.class).setup().get();
        posts.findViewById(R.id.myPostTow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The best tab's fragment is found by its tag "tag2".
        Fragment best = posts.getSupportFragmentManager().findFragmentByTag("tag2");
        View list = best.getView().findViewById(R.id.goodListView);
        // The backend's first page of best posts sets how many rows the tab must show before
        // pulling.
        int first = values(load(MY_FORUM + "1&page=1", null), "forum_id").size();
        assertTrue(AppTestRunner.await(() -> count(list) == first));

        List<String> next = values(load(MY_FORUM + "1&page=2", null), "forum_id");
        assertFalse(next.isEmpty());
        ((PullToRefreshView) best.getView().findViewById(R.id.goodPull)).footerRefreshing();
        assertTrue(AppTestRunner.await(() -> count(list) > first));
        // Exactly both pages' rows: page 2 of best posts is appended, not swapped for a page of
        // all posts.
        assertEquals(first + next.size(), count(list));
    }
}
