package com.selmenex.aibaby.personal;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.MyPostListActivity;
import com.selmenex.aibaby.myview.PullToRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class MyPostListActivityTest {

    private static final String MY_FORUM = "https://api.service.example/home/myuser/my_forum?user_id=1001&is_best=";

    /** Pulling up the best tab adds the next page of best posts (not of all posts). */
    @Test
    public void bestTabNextPageHoldsBestPosts() throws Exception {
        Me.logIn("1001", "13800000001", "小雨", "试管婴儿");
        MyPostListActivity posts = Robolectric.buildActivity(MyPostListActivity.class).setup().get();
        posts.findViewById(R.id.myPostTow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment best = posts.getSupportFragmentManager().findFragmentByTag("tag2");
        View list = best.getView().findViewById(R.id.goodListView);
        int first = Me.values(Me.post(MY_FORUM + "1&page=1", null), "forum_id").size();
        assertTrue(AppTestRunner.await(() -> Me.count(list) == first));

        List<String> next = Me.values(Me.post(MY_FORUM + "1&page=2", null), "forum_id");
        assertFalse(next.isEmpty());
        ((PullToRefreshView) best.getView().findViewById(R.id.goodPull)).footerRefreshing();
        assertTrue(AppTestRunner.await(() -> Me.count(list) > first));
        assertEquals(first + next.size(), Me.count(list));
    }
}
