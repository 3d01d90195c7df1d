package com.selmenex.aibaby.forum;

import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class MyPostListActivityTest {

    /** What the list shows, scrolled through from top to end. */
    private static String shown(MyPostListActivity a, int id) {
        RecyclerView list = a.findViewById(id);
        StringBuilder b = new StringBuilder();
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            b.append(Forum.texts(list));
        }
        return b.toString();
    }

    /** My posts page by page, the good ones, and a post opening its detail. */
    @Test
    public void myPostsPageAndOpen() throws Exception {
        Forum.login("1001");
        MyPostListActivity a = Robolectric.buildActivity(MyPostListActivity.class).setup().get(); // as "我的帖子" opens it
        assertTrue(AppTestRunner.await(() -> shown(a, R.id.allListView).contains("促排打针不疼的小技巧")));
        assertFalse(shown(a, R.id.allListView).contains("第一次试管成功经验分享"));
        ((PullToRefreshView) a.findViewById(R.id.allPull)).footerRefreshing();
        assertTrue(AppTestRunner.await(() -> shown(a, R.id.allListView).contains("第一次试管成功经验分享")));
        ((PullToRefreshView) a.findViewById(R.id.allPull)).footerRefreshing();
        assertTrue(AppTestRunner.await(() -> "已经是最后一页了".equals(ShadowToast.getTextOfLatestToast())));

        RecyclerView list = a.findViewById(R.id.allListView);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(CollectPostXQActivity.class.getName(), detail.getComponent().getClassName());
        CollectPostXQActivity xq = Robolectric.buildActivity(CollectPostXQActivity.class, detail).setup().get();
        String url = shadowOf((WebView) xq.findViewById(R.id.collectWebView)).getLastLoadedUrl();
        assertTrue(Forum.page(url).contains("大家建档选的哪家医院"));

        a.findViewById(R.id.myPostTow).performClick();
        assertTrue(AppTestRunner.await(() -> shown(a, R.id.goodListView).contains("移植后第七天，求好孕")));
        assertFalse(shown(a, R.id.goodListView).contains("大家建档选的哪家医院"));
    }

    /** Someone with no posts and no circles sees the empty views. */
    @Test
    public void nothingYetShowsEmpty() throws Exception {
        Forum.login("1004");
        MyPostListActivity a = Robolectric.buildActivity(MyPostListActivity.class).setup().get();
        assertTrue(AppTestRunner.await(() -> a.findViewById(R.id.allNull) != null && a.findViewById(R.id.allNull).isShown()));
        a.findViewById(R.id.myPostThree).performClick();
        assertTrue(AppTestRunner.await(() -> a.findViewById(R.id.circleNulls) != null && a.findViewById(R.id.circleNulls).isShown()));
    }

    /** Leaving one of my circles takes it off my circles; joining again brings it back. */
    @Test
    public void leaveAndJoinACircle() throws Exception {
        Forum.login("1001");
        MyPostListActivity a = Robolectric.buildActivity(MyPostListActivity.class).setup().get();
        a.findViewById(R.id.myPostThree).performClick();
        assertTrue(AppTestRunner.await(() -> shown(a, R.id.circleListView).contains("备孕打卡")));
        RecyclerView circles = a.findViewById(R.id.circleListView);
        circles.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        View button = circles.getChildAt(0).findViewById(R.id.psCircleISbean);
        assertTrue(Forum.texts(circles.getChildAt(0)).contains("备孕打卡"));
        assertEquals("已加入", Forum.texts(button).trim());
        button.performClick();
        assertTrue(AppTestRunner.await(() -> Forum.texts(button).trim().equals("加入")));

        MyPostListActivity again = Robolectric.buildActivity(MyPostListActivity.class).setup().get();
        again.findViewById(R.id.myPostThree).performClick();
        assertTrue(AppTestRunner.await(() -> shown(again, R.id.circleListView).contains("试管交流")));
        assertFalse(shown(again, R.id.circleListView).contains("备孕打卡"));

        button.performClick();
        assertTrue(AppTestRunner.await(() -> Forum.texts(button).trim().equals("已加入")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
    }
}
