/*
 * Tests the collections screen. The first test reaches it from the 我 tab as user 1001 and, on each
 * of four tabs, compares the fragment's list with the first page the backend returns for that
 * kind. The second logs in a freshly registered user and expects the empty note on every tab.
 */
package com.selmenex.aibaby.personal;

import android.os.Looper;
import android.view.View;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.MainActivity;
import com.selmenex.aibaby.activity.MyCollectActivity;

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
public class MyCollectActivityTest {

    /** 我 → 我的收藏: each tab lists the first page of what the backend holds as collected by the user. */
    @Test
    public void everyTabListsCollected() throws Exception {
        logIn("1001");
        MainActivity main = Me.meTab();
        // The entry is found by its label among the rows of layoutItems1, not by id.
        Me.row(main.findViewById(R.id.layoutItems1), "我的收藏").performClick();
        MyCollectActivity collect = next(main, MyCollectActivity.class);

        // The arrays run in parallel by tab index; tabs one and three share the list id and title
        // field and differ only in the "where" value.
        int[] tabs = {R.id.rbOne, R.id.rbTow, R.id.rbThree, R.id.rbFor};
        String[][] kinds = {{"article", "article_title"}, {"zhibo", "video_title"}, {"doctor_article", "article_title"},
                {"forum", "forum_title"}};
        int[] lists = {R.id.collectView, R.id.videoListView, R.id.collectView, R.id.postListView};
        for (int i = 0; i < tabs.length; i++) {
            collect.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Expected titles come from the backend's first page for that kind, so the test
            // follows whatever is stored.
            List<String> titles = values(load("https://api.service.example/index.php/home/myuser/my_attention?user_id=1001&where="
                    + kinds[i][0] + "&page=1", null), kinds[i][1]);
            assertFalse(kinds[i][0], titles.isEmpty());
            View page = collect.getSupportFragmentManager().findFragmentByTag("tag" + (i + 1)).getView();
            assertTrue(kinds[i][0], AppTestRunner.await(() -> texts(page).contains(titles.get(0))));
            // One backend page must appear as exactly that many list items.
            assertEquals(titles.size(), count(page.findViewById(lists[i])));
        }
    }

    /** A user who has collected nothing sees the empty note instead of a list on every tab. */
    @Test
    public void nothingCollectedShowsEmptyNote() throws Exception {
        // register's result is passed as the user id, together with phone, nickname and status.
        logIn(register("13900000401"), "13900000401", "宝妈0401", "试管婴儿");
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        int[] tabs = {R.id.rbOne, R.id.rbTow, R.id.rbThree, R.id.rbFor};
        // The notes run parallel to the tabs; tabs one and three use the same note id, each inside
        // its own fragment.
        int[] notes = {R.id.xinwenNull, R.id.videoNull, R.id.xinwenNull, R.id.scNulls};
        for (int i = 0; i < tabs.length; i++) {
            collect.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View note = collect.getSupportFragmentManager().findFragmentByTag("tag" + (i + 1)).getView().findViewById(notes[i]);
            assertTrue(AppTestRunner.await(() -> note.getVisibility() == View.VISIBLE));
            // isShown also needs every ancestor to be visible, so the note is on screen and not
            // only flagged VISIBLE.
            assertTrue(note.isShown());
        }
    }
}
