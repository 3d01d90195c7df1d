/*
 * Checks the doctor list. It must show three rows on load and five after one pull-up. A second
 * pull-up must give the last-page toast and leave the count unchanged. The fifth row must open
 * DoctorXQActivity with id 5 and the doctor's name, and the search button must open the search
 * screen in doctor mode.
 */
package com.selmenex.aibaby.medical;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.DoctorXQActivity;
import com.selmenex.aibaby.activity.FindDHSearchActivity;
import com.selmenex.aibaby.activity.FindDoctorActivity;
import com.selmenex.aibaby.myview.PullToRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class FindDoctorActivityTest {

    /** The doctor list shows page 1, pulling up appends page 2, then says it is the last page; a row opens the doctor. */
    @Test
    public void listPagesAndOpensDoctor() throws Exception {
        Activity list = Robolectric.buildActivity(FindDoctorActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.find_list_view);
        assertTrue(AppTestRunner.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3));

        PullToRefreshView pull = list.findViewById(R.id.find_list_pull);
        pull.footerRefreshing();
        assertTrue(AppTestRunner.await(() -> rows.getAdapter().getCount() == 5));
        pull.footerRefreshing();
        assertTrue(AppTestRunner.await(() -> "已经是最后一页了".equals(toast())));
        // The count stays at 5 after the last-page toast, so the extra pull-up added no rows.
        assertEquals(5, rows.getAdapter().getCount());

        // Position 4 is the last of five rows, the second row of page 2, so this checks that
        // appended rows keep their own id and name.
        shadowOf(rows).performItemClick(4);
        Intent doctor = started(list, DoctorXQActivity.class);
        assertEquals("5", doctor.getStringExtra("id"));
        assertEquals("陈医生", doctor.getStringExtra("name"));

        list.findViewById(R.id.find_list_search).performClick();
        Intent search = started(list, FindDHSearchActivity.class);
        // is_where tells the shared search screen which list opened it; the hospital list sends
        // hospital instead.
        assertEquals("doctor", search.getStringExtra("is_where"));
    }
}
