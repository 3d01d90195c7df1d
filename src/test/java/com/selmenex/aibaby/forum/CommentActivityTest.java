package com.selmenex.aibaby.forum;

import android.content.Intent;
import android.widget.EditText;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.CommentActivity;
import com.selmenex.aibaby.myview.PullToRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class CommentActivityTest {

    private static CommentActivity open(String id, String title) {
        // as the "find doctor" tab's highlights open a post
        return Robolectric.buildActivity(CommentActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CommentActivity.class).putExtra("id", id).putExtra("tile", title)).setup().get();
    }

    /** The post and its replies show; a reply sent shows in the list. */
    @Test
    public void replyShowsUnderThePost() throws Exception {
        logIn("1002");
        CommentActivity a = open("9", "备孕打卡第30天");
        assertTrue(AppTestRunner.await(() -> texts(a.findViewById(R.id.comm_tile)).contains("备孕打卡第30天")));
        assertTrue(texts(a.findViewById(R.id.comm_content)).contains("坚持运动"));
        String reply = "加油 " + System.nanoTime();
        ((EditText) a.findViewById(R.id.ed_comment)).setText(reply);
        a.findViewById(R.id.bt_send).performClick();
        assertTrue(AppTestRunner.await(() -> texts(a.findViewById(R.id.comment_listView)).contains(reply)));
        assertEquals("", text(a, R.id.ed_comment));
    }

    /** An empty reply is refused on the field; replies past the first page come with the next one, then the end. */
    @Test
    public void emptyReplyRefusedAndRepliesPage() throws Exception {
        logIn("1002");
        CommentActivity a = open("1", "第一次试管成功经验分享");
        assertTrue(AppTestRunner.await(() -> texts(a.findViewById(R.id.comment_listView)).contains("沾沾好孕")));
        a.findViewById(R.id.bt_send).performClick();
        assertNotNull(((EditText) a.findViewById(R.id.ed_comment)).getError());

        AppTestRunner.settle(); // the first page is asked for twice; a late one would replace the next page
        assertFalse(texts(a.findViewById(R.id.comment_listView)).contains("写得好详细"));
        PullToRefreshView pull = a.findViewById(R.id.comm_pull);
        pull.footerRefreshing();
        assertTrue(AppTestRunner.await(() -> texts(a.findViewById(R.id.comment_listView)).contains("写得好详细")));
        pull.footerRefreshing();
        assertTrue(AppTestRunner.await(() -> "已经是最后一页了".equals(toast())));
    }
}
