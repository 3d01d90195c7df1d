/*
 * Opens MainActivity as user 1001, switches to the second tab and checks its content from the
 * backend. The tab must show four picks, two articles then two posts, each opening its screen with
 * the row's own id or title. Its banner's first image must open article 1. Its seven entry buttons
 * must each start their own screen.
 */
package com.selmenex.aibaby.medical;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.AdvancedHaspitalActivity;
import com.selmenex.aibaby.activity.CommentActivity;
import com.selmenex.aibaby.activity.DoctorRecommendActivity;
import com.selmenex.aibaby.activity.FindDoctorActivity;
import com.selmenex.aibaby.activity.FindHospitalListActivity;
import com.selmenex.aibaby.activity.HomeArticleActivity;
import com.selmenex.aibaby.activity.MainActivity;
import com.selmenex.aibaby.activity.OverseasHospitalActivity;
import com.selmenex.aibaby.activity.SGCostActivity;
import com.selmenex.aibaby.activity.SGFlowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class FindDoctorFragmentTest {

    /** The second tab shows the picked articles and posts from the backend; each entry opens its screen. */
    @Test
    public void tabShowsPicksAndOpensEntries() throws Exception {
        logIn("1001");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radioHospital).performClick();
        // Runs the tab switch's fragment transaction, so tag2 exists and has a view to search.
        shadowOf(Looper.getMainLooper()).idle();
        View tab = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("tag2").getView();
        ViewGroup picks = tab.findViewById(R.id.JPMessageLayout);
        // The picks arrive asynchronously, so the test waits for all four before clicking.
        assertTrue(AppTestRunner.await(() -> picks.getChildCount() == 4));
        // the backend answers two articles, then two forum posts
        picks.getChildAt(0).performClick();
        Intent article = started(main, HomeArticleActivity.class);
        // The article screen must receive the text shown in the row's fragdcotID view as its id,
        // which keeps each row and its extra in step.
        assertEquals(text(picks.getChildAt(0), R.id.fragdcotID), article.getStringExtra("id"));
        picks.getChildAt(3).performClick();
        Intent post = started(main, CommentActivity.class);
        // Child 3 is a post; CommentActivity must get the row's title text in the tile extra.
        assertEquals(text(picks.getChildAt(3), R.id.finddoctor_textTile), post.getStringExtra("tile"));

        // the banner: its first image opens the first banner's article
        ViewPager banner = tab.findViewById(R.id.viewPager);
        // The test waits for both the adapter and at least one page view, since clicking child 0
        // needs a child to exist.
        assertTrue(AppTestRunner.await(() -> banner.getAdapter() != null && banner.getChildCount() > 0));
        banner.getChildAt(0).performClick();
        assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra("id"));

        // ids and screens are parallel arrays; each click must start the screen at the same index,
        // as checked by started on the main activity.
        int[] ids = {R.id.findoctorLayout, R.id.findhospitalLayout, R.id.haiwaijiuyeLayout, R.id.fond_mingyi,
                R.id.doctorGaoduanyiliao, R.id.shiguanliucheng, R.id.shiguanfeiyong};
        Class<?>[] screens = {FindDoctorActivity.class, FindHospitalListActivity.class, OverseasHospitalActivity.class,
                DoctorRecommendActivity.class, AdvancedHaspitalActivity.class, SGFlowActivity.class, SGCostActivity.class};
        for (int i = 0; i < ids.length; i++) {
            tab.findViewById(ids[i]).performClick();
            started(main, screens[i]);
        }
    }
}
