/*
 * Checks the hospital list. It must show three rows on load, five after one pull-up, and the
 * last-page toast on the next pull-up. The fifth row must open HospitalXQActivity with id 5 and
 * tag 海外. The search button must open the shared search screen in hospital mode.
 */
package com.selmenex.aibaby.medical;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.FindDHSearchActivity;
import com.selmenex.aibaby.activity.FindHospitalListActivity;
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
public class FindHospitalListActivityTest {

    /** The hospital list shows page 1, pulling up appends page 2, then says it is the last page; a row opens the hospital. */
    @Test
    public void listPagesAndOpensHospital() throws Exception {
        Activity list = Robolectric.buildActivity(FindHospitalListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.find_list_view);
        // Rows come from an asynchronous load, so the adapter's presence and a count of exactly 3
        // are polled together.
        assertTrue(AppTestRunner.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3));
        PullToRefreshView pull = list.findViewById(R.id.find_list_pull);
        pull.footerRefreshing();
        // Going from 3 to 5 rows means page 2 was appended rather than replacing page 1.
        assertTrue(AppTestRunner.await(() -> rows.getAdapter().getCount() == 5));
        pull.footerRefreshing();
        assertTrue(AppTestRunner.await(() -> "已经是最后一页了".equals(toast())));

        // Position 4 is the last row and comes from page 2, so the check covers data on an
        // appended row.
        shadowOf(rows).performItemClick(4);
        Intent xq = started(list, HospitalXQActivity.class);
        assertEquals("5", xq.getStringExtra("id"));
        assertEquals("海外", xq.getStringExtra("htag"));

        list.findViewById(R.id.find_list_search).performClick();
        Intent search = started(list, FindDHSearchActivity.class);
        // The hospital list sends hospital as is_where, where the doctor list sends doctor.
        assertEquals("hospital", search.getStringExtra("is_where"));
    }
}
