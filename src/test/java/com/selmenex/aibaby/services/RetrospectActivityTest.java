/*
 * Robolectric tests for the replay screen, opened with the extras the video list puts. The count
 * helper reads a number from a label by dropping every non-digit, and the icon helper returns the
 * drawable resource an ImageView was created from. Like and collect are checked against the state
 * before the click, so the tests hold whichever state earlier runs left. Other tests cover comment
 * paging up to the last page, a posted comment heading the list, and the refusal of an empty
 * comment.
 */
package com.selmenex.aibaby.services;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.RetrospectActivity;
import com.selmenex.aibaby.myview.PullToRefreshView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class RetrospectActivityTest {

    @Before
    public void login() {
        logIn("1004");
    }

    /** The extras VideoListActivity puts for a replay. */
    private static RetrospectActivity open(String id, String tile) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), RetrospectActivity.class);
        it.putExtra("id", id);
        it.putExtra("doctorImg", "https://api.app.example/images/d1.png");
        it.putExtra("tile", tile);
        return Robolectric.buildActivity(RetrospectActivity.class, it).setup().get();
    }

    private static int count(RetrospectActivity rt, int id) {
        // Keeps only the digits, so a label like "点赞 12" gives 12. A label with no digit makes
        // parseInt throw.
        return Integer.parseInt(text(rt, id).replaceAll("\\D", ""));
    }

    private static int icon(RetrospectActivity rt, int id) {
        // Compares resource ids, so the result is only meaningful when the image was set from a
        // resource.
        return shadowOf(((ImageView) rt.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The replay shows its player and data; a like and a collect change the counts the screen opened again shows. */
    @Test
    public void replayShowsAndLikeCollectStick() throws Exception {
        RetrospectActivity rt = open("1", "试管婴儿全流程讲解");
        // The like label's 点赞 prefix shows the data has arrived. The data tab is shown and the
        // comment layout hidden.
        assertTrue(AppTestRunner.await(() -> text(rt, R.id.zlLike).startsWith("点赞 ")));
        assertTrue(text(rt, R.id.zlContent).contains("王医生讲解试管全流程"));
        assertTrue(rt.findViewById(R.id.zlContent).isShown());
        assertFalse(rt.findViewById(R.id.layoutComment).isShown());
        JCVideoPlayer player = rt.findViewById(R.id.retrospectViewPlayer);
        // The title sits in the player's third child view, and it must match the tile extra.
        assertTrue(((TextView) player.getChildAt(2)).getText().toString().equals("试管婴儿全流程讲解"));
        // Counts and icon states are captured before clicking, so the later checks are relative.
        int likes = count(rt, R.id.zlLike), collects = count(rt, R.id.zlSc);
        boolean liked = icon(rt, R.id.videoRtLike) == R.drawable.videozan_true;
        boolean collected = icon(rt, R.id.videoRtSc) == R.drawable.video_sc_true;

        rt.findViewById(R.id.videoRtLike).performClick();
        // Each click must flip the icon away from its captured state. For example, liked being
        // false means the true icon is expected afterwards.
        assertTrue(AppTestRunner.await(() -> (icon(rt, R.id.videoRtLike) == R.drawable.videozan_true) != liked));
        rt.findViewById(R.id.videoRtSc).performClick();
        assertTrue(AppTestRunner.await(() -> (icon(rt, R.id.videoRtSc) == R.drawable.video_sc_true) != collected));

        RetrospectActivity again = open("1", "试管婴儿全流程讲解");
        assertTrue(AppTestRunner.await(() -> text(again, R.id.zlLike).startsWith("点赞 ")));
        // A new instance must show each count moved by one in the direction of the flip, for
        // example 12 likes becoming 13 when the video was not liked before.
        assertEquals(likes + (liked ? -1 : 1), count(again, R.id.zlLike));
        assertEquals(collects + (collected ? -1 : 1), count(again, R.id.zlSc));
        assertEquals(!liked, icon(again, R.id.videoRtLike) == R.drawable.videozan_true);
        assertEquals(!collected, icon(again, R.id.videoRtSc) == R.drawable.video_sc_true);
    }

    /** The comment tab pages the comments; a comment written in the popup heads the list. */
    @Test
    public void commentsPageAndNewCommentShows() throws Exception {
        RetrospectActivity rt = open("2", "促排方案怎么选");
        ((RadioButton) rt.findViewById(R.id.rbComment)).setChecked(true);
        assertTrue(rt.findViewById(R.id.layoutComment).isShown());
        assertFalse(rt.findViewById(R.id.zlScollView).isShown());

        String text = "评论 " + System.nanoTime();
        rt.findViewById(R.id.tvComment).performClick();
        // The comment input is a PopupWindow, fetched from the application shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.comment_popup_edit)).setText(text);
        popup.getContentView().findViewById(R.id.comment_popup_send).performClick();
        RecyclerView list = rt.findViewById(R.id.retrospectListView);
        // The first view holder can be missing before layout, so its existence is part of the
        // awaited condition, along with its text matching the new comment.
        assertTrue(AppTestRunner.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && list.findViewHolderForAdapterPosition(0) != null
                && text.equals(text(list.findViewHolderForAdapterPosition(0).itemView, R.id.rtAdapterContent))));
        assertEquals("评论成功", toast());
    }

    /** Comments come a page at a time; past the last page the screen says so. */
    @Test
    public void commentsPage() throws Exception {
        RetrospectActivity rt = open("1", "试管婴儿全流程讲解");
        ((RadioButton) rt.findViewById(R.id.rbComment)).setChecked(true);
        RecyclerView list = rt.findViewById(R.id.retrospectListView);
        // Replay 1 starts with a first page of 3 comments, and one pull must add more.
        assertTrue(AppTestRunner.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        PullToRefreshView pull = rt.findViewById(R.id.pullView);
        pull.footerRefreshing();
        assertTrue(AppTestRunner.await(() -> list.getAdapter().getItemCount() > 3));
        // At most five more pulls are tried, each awaiting the last-page toast, and the loop stops
        // early once that toast shows. The assertion after the loop fails if it never showed.
        for (int i = 0; i < 5 && !"已经是最后一页了".equals(toast()); i++) {
            pull.footerRefreshing();
            AppTestRunner.await(() -> "已经是最后一页了".equals(toast()));
        }
        assertEquals("已经是最后一页了", toast());
    }

    /** An empty comment is refused before anything is sent. */
    @Test
    public void emptyCommentIsRefused() {
        RetrospectActivity rt = open("2", "促排方案怎么选");
        rt.findViewById(R.id.tvComment).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.comment_popup_send).performClick();
        // The toast is read right after the click, without waiting, so the refusal happens
        // synchronously, before any request.
        assertEquals("内容不能为空，请重新输入", toast());
    }
}
