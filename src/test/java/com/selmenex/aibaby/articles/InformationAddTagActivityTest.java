/*
 * Tests the channel subscription screen opened by the home screen's subscribe button. The chosen
 * channel ids appear as a comma-separated value, and a tap adds or drops one id. Completing stores
 * the choice, so a rebuilt home screen's tabs follow it. home() waits for the pager adapter, which
 * the tab-row reads depend on. User 1002's stage shows channels grouped, while 1003's shows one
 * flat grid.
 */
package com.selmenex.aibaby.articles;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.InformationAddTagActivity;
import com.selmenex.aibaby.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class InformationAddTagActivityTest {

    static MainActivity home() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.mViewPager);
        assertTrue(AppTestRunner.await(() -> pager.getAdapter() != null));
        return main;
    }

    static void tap(AbsListView grid, int position) {
        // The position doubles as the row id; a child index matches the position only while the
        // grid is scrolled to its first row, as these short grids are.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    /** The subscribe button lists the channels shown; the chosen channels are stored and the feed's tabs follow them. */
    @Test
    public void chosenChannelsBecomeTheFeedTabs() throws Exception {
        logIn("1002");
        MainActivity main = home();
        assertEquals("不孕检查|输卵管|身体调理|直播|", texts(main.findViewById(R.id.tablayout)));
        main.findViewById(R.id.Dy).performClick();
        Intent it = started(main, InformationAddTagActivity.class);

        InformationAddTagActivity add = Robolectric.buildActivity(InformationAddTagActivity.class, it).setup().get();
        AbsListView chosen = add.findViewById(R.id.gridviewChoose);
        // The three chosen channels load asynchronously, and their ids fill the value field.
        assertTrue(AppTestRunner.await(() -> chosen.getChildCount() == 3));
        TextView value = add.findViewById(R.id.myListView_value);
        assertEquals("21,22,23", value.getText().toString());
        View group = ((AbsListView) add.findViewById(R.id.myListView)).getChildAt(0);
        assertEquals("试管婴儿", text(group, R.id.text));
        tap(group.findViewById(R.id.gridview_jibing), 0);
        // Tapping the first channel of the first group appends its id, 11.
        assertEquals("21,22,23,11", value.getText().toString());
        tap(chosen, 0);
        // Tapping a chosen channel removes its id: 21,22,23,11 becomes 22,23,11.
        assertEquals("22,23,11", value.getText().toString());
        add.findViewById(R.id.textView_complete).performClick();
        assertTrue(AppTestRunner.await(add::isFinishing));
        assertEquals("提交成功", toast());
        // Completing finishes this screen and starts MainActivity again.
        started(add, MainActivity.class);

        // A new home screen reads the stored choice; only the first tab label differs from the
        // first reading.
        assertEquals("试管知识|输卵管|身体调理|直播|", texts(home().findViewById(R.id.tablayout)));
    }

    /** 备孕二胎 chooses from one flat list: tapping a chosen channel drops it, and the rest are stored. */
    @Test
    public void secondChildStageChoosesFromFlatList() throws Exception {
        logIn("1003");
        MainActivity main = home();
        main.findViewById(R.id.Dy).performClick();
        InformationAddTagActivity add = Robolectric.buildActivity(InformationAddTagActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        AbsListView tags = add.findViewById(R.id.gridview);
        // With no groups, one grid holds the three chosen channels, and their ids go to a
        // different value field.
        assertTrue(AppTestRunner.await(() -> tags.getChildCount() == 3));
        TextView value = add.findViewById(R.id.value);
        assertEquals("23,31,32", value.getText().toString());
        tap(tags, 1);
        // Tapping position 1 drops the middle id, 31.
        assertEquals("23,32", value.getText().toString());
        add.findViewById(R.id.textView_complete).performClick();
        assertTrue(AppTestRunner.await(add::isFinishing));
        assertEquals("身体调理|营养饮食|直播|", texts(home().findViewById(R.id.tablayout)));
    }
}
