/*
 * Tests the hospital detail screen; open logs a user in and builds the screen with the "id" and
 * "htag" extras the hospital list sends. The first test waits for the name and intro and checks
 * the doctor strip. It then pages the reviews tab to its end and follows each link: the doctor
 * list, another screen given the hospital id, and the review form. The second test opens one
 * hospital twice for the same user to show that the backend keeps the collect state.
 * HospitalIssueForumActivityTest reuses open to view posted reviews.
 */
package com.selmenex.aibaby.medical;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.HospitalDoctorActivity;
import com.selmenex.aibaby.activity.HospitalIssueForumActivity;
import com.selmenex.aibaby.activity.HospitalXQActivity;
import com.selmenex.aibaby.myview.PullToRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class HospitalXQActivityTest {

    static Activity open(String userId, String hospitalId) {
        logIn(userId);
        // as the hospital list starts it
        Intent it = new Intent(RuntimeEnvironment.getApplication(), HospitalXQActivity.class)
                .putExtra("id", hospitalId).putExtra("htag", "公立");
        return Robolectric.buildActivity(HospitalXQActivity.class, it).setup().get();
    }

    /** The detail shows the hospital, its doctors and intro; the reviews tab pages; a doctor opens the hospital's doctor list. */
    @Test
    public void detailShowsIntroDoctorsAndReviews() throws Exception {
        Activity xq = open("1001", "1");
        TextView name = xq.findViewById(R.id.hospital_xq_name), intro = xq.findViewById(R.id.tv_hospital_xq_jianjie);
        // Name and intro arrive from the backend; the intro is matched only by a fragment of its
        // text.
        assertTrue(AppTestRunner.await(() -> name.getText().toString().equals("北京协和医院生殖中心")
                && intro.getText().toString().contains("成立于")));
        ViewGroup doctors = xq.findViewById(R.id.hospital_xq_layout);
        // The strip holds four doctors, the same count that hospital 1's own doctor list reaches
        // after paging.
        assertEquals(4, doctors.getChildCount());

        xq.findViewById(R.id.hospital_xq_tiezi).performClick();
        ListView reviews = xq.findViewById(R.id.hospital_xq_listView);
        assertTrue(AppTestRunner.await(() -> reviews.getAdapter() != null && reviews.getAdapter().getCount() == 3));
        PullToRefreshView pull = xq.findViewById(R.id.hospital_xq_pull);
        // other screens may add reviews: pull up page by page until the end is reported
        for (int i = 0; i < 5 && !"已经是最后一页了".equals(toast()); i++) {
            int shown = reviews.getAdapter().getCount();
            pull.footerRefreshing();
            // The await result is ignored: a round that times out still counts toward the five,
            // and the assertions after the loop decide.
            AppTestRunner.await(() -> reviews.getAdapter().getCount() > shown || toast() != null);
        }
        assertEquals("已经是最后一页了", toast());
        assertTrue(reviews.getAdapter().getCount() >= 4);

        // The first doctor in the strip opens the hospital's doctor list with the hospital id, not
        // that doctor's detail.
        doctors.getChildAt(0).performClick();
        Intent list = started(xq, HospitalDoctorActivity.class);
        assertEquals("1", list.getStringExtra("id"));
        // Only the "id" extra of the next started activity is checked, not its class.
        xq.findViewById(R.id.layout_hsopa).performClick();
        assertEquals("1", shadowOf(xq).getNextStartedActivity().getStringExtra("id"));
        xq.findViewById(R.id.hospital_issueForum).performClick();
        started(xq, HospitalIssueForumActivity.class);
    }

    /** Collecting flips the state, and the backend keeps it: the next visit offers the opposite. */
    @Test
    public void collectTogglesAndIsKept() throws Exception {
        // Hospital 5 may already be collected by user 1002, so the first toast may be either
        // message; the test only requires the next visit to give the other one.
        Activity xq = open("1002", "5");
        TextView name = xq.findViewById(R.id.hospital_xq_name);
        assertTrue(AppTestRunner.await(() -> name.getText().length() > 0));
        xq.findViewById(R.id.yyxq_sc).performClick();
        assertTrue(AppTestRunner.await(() -> toast() != null));
        String first = toast();

        Activity again = open("1002", "5");
        TextView name2 = again.findViewById(R.id.hospital_xq_name);
        assertTrue(AppTestRunner.await(() -> name2.getText().length() > 0));
        // Clearing toasts keeps toast() != null from matching the first visit's message.
        ShadowToast.reset();
        again.findViewById(R.id.yyxq_sc).performClick();
        assertTrue(AppTestRunner.await(() -> toast() != null));
        assertTrue(first.equals("收藏成功") || first.equals("取消收藏"));
        assertNotEquals(first, toast());
    }
}
