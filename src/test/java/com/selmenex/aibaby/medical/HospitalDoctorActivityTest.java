/*
 * Tests the doctor list of one hospital under Robolectric. open builds the screen from an intent
 * that carries the hospital id as "id", and each test then waits on views that fill
 * asynchronously. One test pages the list with the pull-to-refresh footer and follows a row into
 * the doctor detail; the other checks the empty view.
 */
package com.selmenex.aibaby.medical;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.DoctorXQActivity;
import com.selmenex.aibaby.activity.HospitalDoctorActivity;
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
public class HospitalDoctorActivityTest {

    /**
     * setup() creates, starts and resumes the activity, so the load started by the screen is
     * already under way when the caller gets it.
     */
    static Activity open(String hospitalId) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), HospitalDoctorActivity.class).putExtra("id", hospitalId);
        return Robolectric.buildActivity(HospitalDoctorActivity.class, it).setup().get();
    }

    /** Only the hospital's own doctors are listed, paged; a doctor opens the doctor's detail. */
    @Test
    public void listsHospitalsDoctorsPaged() throws Exception {
        Activity list = open("1");
        ListView rows = list.findViewById(R.id.hospital_doctor_listView);
        // The adapter is set only once data arrives, hence the null check inside the wait;
        // hospital 1's first page holds three doctors.
        assertTrue(AppTestRunner.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3));
        PullToRefreshView pull = list.findViewById(R.id.hospital_doctor_pull);
        // Triggers the footer load directly, as a pull-up would, asking for the next page: three
        // rows become four.
        pull.footerRefreshing();
        assertTrue(AppTestRunner.await(() -> rows.getAdapter().getCount() == 4));
        // A further request brings no rows and is reported only by the toast, so the count stays
        // at 4.
        pull.footerRefreshing();
        assertTrue(AppTestRunner.await(() -> "已经是最后一页了".equals(toast())));
        assertEquals(4, rows.getAdapter().getCount());

        // Row index 3 is the fourth doctor, so the detail intent carries id "4" and the hospital's
        // name as "from".
        shadowOf(rows).performItemClick(3);
        Intent xq = started(list, DoctorXQActivity.class);
        assertEquals("4", xq.getStringExtra("id"));
        assertEquals("北京协和医院生殖中心", xq.getStringExtra("from"));
    }

    /** A hospital without doctors shows the empty view instead of the list. */
    @Test
    public void hospitalWithoutDoctorsShowsEmptyView() throws Exception {
        Activity list = open("3");
        View empty = list.findViewById(R.id.tvHdNull);
        assertTrue(AppTestRunner.await(() -> empty.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, list.findViewById(R.id.hospital_doctor_listView).getVisibility());
    }
}
