/*
 * Checks the expert-video list reached from the find tab: its first page, paging by pull-up, and
 * how each of three kinds of row opens when clicked. The row helper scrolls a position into view
 * and idles the main looper so the RecyclerView binds a holder before the test reads it. A second
 * test checks only the back arrow.
 */
package com.selmenex.aibaby.services;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.ForeshowActivity;
import com.selmenex.aibaby.activity.MainActivity;
import com.selmenex.aibaby.activity.RetrospectActivity;
import com.selmenex.aibaby.activity.VideoListActivity;
import com.selmenex.aibaby.myview.PullToRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class VideoListActivityTest {

    /** The row the list shows for position i, scrolled into view. */
    private static View row(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        // Idling runs the layout that the scroll posts. Before it,
        // findViewHolderForAdapterPosition can return null for an off-screen position, and
        // itemView would then throw.
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** 专家直播 on the find tab opens the video list: page 1 by kind, a pull adds page 2; a replay, a live video and a preview each open their own way. */
    @Test
    public void listPagesAndOpensByKind() throws Exception {
        logIn("1004");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("code", "00")).setup().get();
        main.findViewById(R.id.zhuanjiazhiboLayout).performClick();
        VideoListActivity list = next(main, VideoListActivity.class);
        RecyclerView rv = list.findViewById(R.id.video_list);
        assertTrue(AppTestRunner.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3));
        // newest first: the preview (5), the live one (4), a replay (3)
        assertEquals("三代试管预告", text(row(rv, 0), R.id.ygMessage));
        // The three kinds of row use different layouts, so each is read through its own text view:
        // ygMessage for the preview, zhoboTile for the live row, hgTile for a replay.
        assertEquals("输卵管问题直播答疑", text(row(rv, 1), R.id.zhoboTile));
        assertEquals("男性不育的检查与治疗", text(row(rv, 2), R.id.hgTile));

        PullToRefreshView pull = list.findViewById(R.id.videoList_pull);
        pull.footerRefreshing();
        assertTrue(AppTestRunner.await(() -> rv.getAdapter().getItemCount() == 5));
        // Page 2 adds positions 3 and 4, both replays. The one at 4 is the replay clicked below.
        assertEquals("试管婴儿全流程讲解", text(row(rv, 4), R.id.hgTile));
        pull.footerRefreshing();
        assertTrue(AppTestRunner.await(() -> "已经是最后一页了".equals(toast())));

        // Each click's intent is checked before the next click, so the replay, live and preview
        // intents are read one at a time.
        row(rv, 4).performClick();
        Intent replay = started(list, RetrospectActivity.class);
        assertEquals("1", replay.getStringExtra("id"));
        assertEquals("试管婴儿全流程讲解", replay.getStringExtra("tile"));

        row(rv, 1).performClick();
        // A live row opens no app screen. It asks for ACTION_VIEW of the stream URL, so the raw
        // next started intent is read instead of a target class.
        Intent live = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, live.getAction());
        assertEquals("https://api.app.example/media/v4.mp4", live.getDataString());

        row(rv, 0).performClick();
        Intent preview = started(list, ForeshowActivity.class);
        assertEquals("5", preview.getStringExtra("vId"));
    }

    /** The back arrow closes the list. */
    @Test
    public void backArrowCloses() {
        // Built with no extras and no login, since only the back arrow's click is checked.
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        list.findViewById(R.id.video_return).performClick();
        assertTrue(list.isFinishing());
    }
}
