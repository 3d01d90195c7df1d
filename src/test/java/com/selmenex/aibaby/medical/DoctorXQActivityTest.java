/*
 * Covers the doctor detail screen; every test opens it through open, which stores a login and then
 * builds DoctorXQActivity with the doctor id extra. Doctor 1 shows name, hospital, specialty,
 * comments and three articles, and links to the intro and the comments. Doctor 5 has neither
 * comments nor articles. Following doctor 2 as user 1002 flips the button, and the new state
 * survives a reopen.
 */
package com.selmenex.aibaby.medical;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.DoctorIntroActivity;
import com.selmenex.aibaby.activity.DoctorXQActivity;
import com.selmenex.aibaby.activity.PatientCommentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class DoctorXQActivityTest {

    /** Opens a doctor as the doctor lists do, logged in as userId. */
    static Activity open(String userId, String doctorId) {
        // The login must be stored before build, because setup runs inside this call.
        logIn(userId);
        Intent it = new Intent(RuntimeEnvironment.getApplication(), DoctorXQActivity.class).putExtra("id", doctorId);
        return Robolectric.buildActivity(DoctorXQActivity.class, it).setup().get();
    }

    /** The detail shows the doctor, the patients' comments and the doctor's articles; photo and comment link open their pages. */
    @Test
    public void detailShowsDoctorCommentsAndArticles() throws Exception {
        Activity xq = open("1001", "1");
        TextView name = xq.findViewById(R.id.doctorName);
        // The name arrives asynchronously, so it is polled; the other fields are read without
        // waiting, so they must be filled no later than the name.
        assertTrue(AppTestRunner.await(() -> name.getText().toString().equals("王医生")));
        assertEquals("北京协和医院生殖中心", text(xq, R.id.doctorFromHospital));
        assertEquals("试管婴儿、反复种植失败", text(xq, R.id.byGoodAtDoctors));
        ListView comments = xq.findViewById(R.id.patientCommentListView);
        // The check requires at least four comments, not an exact number, so more comments from
        // the backend still pass.
        assertTrue(comments.getAdapter().getCount() >= 4);
        assertEquals(3, ((ListView) xq.findViewById(R.id.beGoodAtListView)).getAdapter().getCount());

        xq.findViewById(R.id.doctorImg).performClick();
        // Both links must pass on id 1, the id the screen was opened with.
        Intent intro = started(xq, DoctorIntroActivity.class);
        assertEquals("1", intro.getStringExtra("id"));
        xq.findViewById(R.id.gdComment).performClick();
        Intent comment = started(xq, PatientCommentActivity.class);
        assertEquals("1", comment.getStringExtra("id"));
    }

    /** A doctor without comments or articles shows both empty views. */
    @Test
    public void doctorWithoutCommentsShowsEmptyViews() throws Exception {
        Activity xq = open("1001", "5");
        TextView name = xq.findViewById(R.id.doctorName);
        // Any non-empty name marks the load as done before the empty views are checked.
        assertTrue(AppTestRunner.await(() -> name.getText().length() > 0));
        assertEquals(View.VISIBLE, xq.findViewById(R.id.commentNull).getVisibility());
        assertEquals(View.GONE, xq.findViewById(R.id.patientCommentListView).getVisibility());
        assertEquals(View.VISIBLE, xq.findViewById(R.id.doctorArticleNull).getVisibility());
    }

    /** Following flips the button, and the backend keeps it: the next visit shows the new state. */
    @Test
    public void followTogglesAndIsKept() throws Exception {
        Activity xq = open("1002", "2");
        TextView attention = xq.findViewById(R.id.attention);
        assertTrue(AppTestRunner.await(() -> attention.getText().length() > 0));
        // The starting state is read, not assumed, and the expected text and toast are derived
        // from it: 关注 leads to 已关注 with 关注成功, and 已关注 leads back to 关注 with 取消成功.
        String before = attention.getText().toString();
        attention.performClick();
        String after = before.equals("关注") ? "已关注" : "关注";
        assertTrue(AppTestRunner.await(() -> attention.getText().toString().equals(after)));
        assertEquals(before.equals("关注") ? "关注成功" : "取消成功", toast());

        // A second screen for the same user and doctor must show the flipped state, which proves
        // the change was kept beyond the first screen's button.
        TextView again = open("1002", "2").findViewById(R.id.attention);
        assertTrue(AppTestRunner.await(() -> again.getText().length() > 0));
        assertEquals(after, again.getText().toString());
    }
}
