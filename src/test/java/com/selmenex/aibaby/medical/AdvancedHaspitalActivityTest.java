/*
 * Checks the high-end hospital list's paging and row navigation. The list must show three rows
 * first, five after one pull-up, and a last-page toast on the next pull-up. A click on the first
 * row must start HospitalXQActivity with that hospital's id and its tags joined by spaces.
 */
package com.selmenex.aibaby.medical;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.AdvancedHaspitalActivity;
import com.selmenex.aibaby.activity.HospitalXQActivity;
import com.selmenex.aibaby.myview.PullToRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class AdvancedHaspitalActivityTest {

    /** The high-end hospital list (the older xUtils list) pages to its end; a row opens the hospital with its tags. */
    @Test
    public void listPagesAndOpensHospital() throws Exception {
        Activity list = Robolectric.buildActivity(AdvancedHaspitalActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.find_list_view);
        assertTrue(AppTestRunner.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3));
        PullToRefreshView pull = list.findViewById(R.id.find_list_pull);
        // Calling footerRefreshing stands in for the user's pull-up; the count going from 3 to 5
        // means page 2 carried two rows.
        pull.footerRefreshing();
        assertTrue(AppTestRunner.await(() -> rows.getAdapter().getCount() == 5));
        pull.footerRefreshing();
        assertTrue(AppTestRunner.await(() -> "已经是最后一页了".equals(toast())));

        // Row 0 is hospital 1, whose tags arrive in the htag extra as one space-separated string.
        shadowOf(rows).performItemClick(0);
        Intent xq = started(list, HospitalXQActivity.class);
        assertEquals("1", xq.getStringExtra("id"));
        assertEquals("公立 一代 二代 三代", xq.getStringExtra("htag"));
    }
}
