/*
 * Exercises the video screen opened with a video's url and id: its details, the three other videos
 * it lists, the like and collect buttons, writing a comment, and paging of comments. Every test
 * runs after the login in the @Before method. Each open builds a fresh activity, so what a second
 * opening shows must come from the backend rather than from the first activity. The icon helper
 * tells button states apart by the drawable resource each ImageView was created from.
 */
package com.selmenex.aibaby.services;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.EditCommentActivity;
import com.selmenex.aibaby.activity.VideoPlayActivity;
import com.selmenex.aibaby.model.VideoPlayCommentEntity;
import com.selmenex.aibaby.myview.PullToRefreshView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class VideoPlayActivityTest {

    @Before
    public void login() {
        logIn("1004");
    }

    /** The extras the home list puts for a video: its url and id. */
    private static VideoPlayActivity open(String id) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class);
        it.putExtra("url", "https://api.app.example/media/v" + id + ".mp4");
        it.putExtra("id", id);
        return Robolectric.buildActivity(VideoPlayActivity.class, it).setup().get();
    }

    private static int icon(VideoPlayActivity vp, int id) {
        // Robolectric records which resource a drawable was loaded from, and that id is compared
        // with R.drawable values below.
        return shadowOf(((ImageView) vp.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The video shows its details and three others; a like and a collect show on the screen opened again; a comment written shows too. */
    @Test
    public void detailsLikeCollectAndComment() throws Exception {
        VideoPlayActivity vp = open("3");
        assertTrue(AppTestRunner.await(() -> text(vp, R.id.vpTile).equals("男性不育的检查与治疗")));
        assertFalse(text(vp, R.id.vpName).isEmpty());
        // the most watched others: 1, 2, 4; each with its own likes
        assertEquals("试管婴儿全流程讲解", text(vp, R.id.vplistTile1));
        assertEquals("1", text(vp, R.id.vplistId1));
        assertEquals("4", text(vp, R.id.vplistId3));
        assertFalse(text(vp, R.id.vplistLike2).isEmpty());
        assertFalse(text(vp, R.id.vplistLike3).isEmpty());

        // The starting collect state is not assumed. The checks below only require it to have
        // flipped, while the like must end as dz_true.
        boolean collected = icon(vp, R.id.vpshoucang) == R.drawable.wz_yishoucang;
        vp.findViewById(R.id.img_vpDianzan).performClick();
        vp.findViewById(R.id.vpshoucang).performClick();
        assertTrue(AppTestRunner.await(() -> (icon(vp, R.id.vpshoucang) == R.drawable.wz_yishoucang) != collected
                && icon(vp, R.id.img_vpDianzan) == R.drawable.dz_true));

        vp.findViewById(R.id.vp_comment).performClick();
        EditCommentActivity write = next(vp, EditCommentActivity.class);
        // nanoTime makes the text unique, so the first comment on reopening matches only if this
        // one was stored and listed first.
        String comment = "视频评论 " + System.nanoTime();
        ((EditText) write.findViewById(R.id.edComment)).setText(comment);
        write.findViewById(R.id.btsendComment).performClick();
        assertTrue(AppTestRunner.await(write::isFinishing));

        // A new activity, so the like, the flipped collect state and the comment are all read from
        // fresh backend answers.
        VideoPlayActivity again = open("3");
        ListView comments = again.findViewById(R.id.vpListView);
        // the details and the comments come in two answers, in either order
        assertTrue(AppTestRunner.await(() -> comments.getAdapter() != null && comments.getAdapter().getCount() > 0
                && !text(again, R.id.vpTile).isEmpty()));
        assertEquals(comment, ((VideoPlayCommentEntity) comments.getAdapter().getItem(0)).getComment());
        assertEquals(R.drawable.dz_true, icon(again, R.id.img_vpDianzan));
        assertEquals(!collected, icon(again, R.id.vpshoucang) == R.drawable.wz_yishoucang);
    }

    /** Comments page in threes; past the last page the screen says so; after a pull down the pages come once again, none twice. */
    @Test
    public void commentsPage() throws Exception {
        VideoPlayActivity vp = open("1");
        ListView comments = vp.findViewById(R.id.vpListView);
        assertTrue(AppTestRunner.await(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 3));
        PullToRefreshView pull = vp.findViewById(R.id.vp_pull);
        pull.footerRefreshing();
        assertTrue(AppTestRunner.await(() -> comments.getAdapter().getCount() > 3));
        // The total number of comments is not fixed in advance. The loop keeps pulling, at most
        // five more times, until the last-page toast shows.
        for (int i = 0; i < 5 && !"已经是最后一页了".equals(toast()); i++) {
            pull.footerRefreshing();
            AppTestRunner.await(() -> "已经是最后一页了".equals(toast()));
        }
        assertEquals("已经是最后一页了", toast());
        // all is the count with every page loaded. The pull down must bring the list back to the
        // first page of three.
        int all = comments.getAdapter().getCount();
        pull.headerRefreshing();
        assertTrue(AppTestRunner.await(() -> comments.getAdapter().getCount() == 3));
        // One pull may already reach the full count. settle lets any late answer land, and the
        // count must still equal all, so no page was appended twice.
        pull.footerRefreshing();
        assertTrue(AppTestRunner.await(() -> comments.getAdapter().getCount() >= all));
        AppTestRunner.settle();
        assertEquals(all, comments.getAdapter().getCount());
    }
}
