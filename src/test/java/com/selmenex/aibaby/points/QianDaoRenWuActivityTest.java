/*
 * Checks the points task list: doing a hospital review from it raises that task's done count, and
 * the forum task routes to the community tab. tasks waits for the list adapter, which is set once
 * the counts arrive, and done reads a row's done-count label. Both build the row straight from the
 * adapter, so they don't depend on what the list has laid out.
 */
package com.selmenex.aibaby.points;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.HospitalIssueForumActivity;
import com.selmenex.aibaby.activity.MainActivity;
import com.selmenex.aibaby.activity.QianDaoRenWuActivity;
import com.selmenex.aibaby.contrller.ImgFileListActivity;
import com.selmenex.aibaby.frament.CommunityFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class QianDaoRenWuActivityTest {

    /** The task list as HomeSignActivity opens it (the points shown there under "sign"), once the counts have come. */
    static ListView tasks(QianDaoRenWuActivity screen) throws InterruptedException {
        ListView list = screen.findViewById(R.id.qiandaorenwu_list);
        assertTrue(AppTestRunner.await(() -> list.getAdapter() != null));
        return list;
    }

    static String done(ListView list, int i) {
        // getView with a null convert view builds a fresh row for position i on each call.
        return text(list.getAdapter().getView(i, null, list), R.id.renwu_wanchengNb);
    }

    /** A task done from the list (医院评论: a hospital review with a photo) earns its point and counts as done. */
    @Test
    public void doneTaskEarnsPointAndCounts() throws Exception {
        freshUser();
        QianDaoRenWuActivity screen = Robolectric.buildActivity(QianDaoRenWuActivity.class, new Intent().putExtra("sign", "0")).setup().get();
        ListView list = tasks(screen);
        // The review task sits at position 7; the name check guards that index before it is used
        // below.
        assertEquals("医院评论", text(list.getAdapter().getView(7, null, list), R.id.rw_name));
        assertEquals("(0/1)", done(list, 7));

        list.performItemClick(list.getAdapter().getView(7, null, list), 7, 7);
        HospitalIssueForumActivity review = next(screen, HospitalIssueForumActivity.class);
        Spinner hospitals = review.findViewById(R.id.hosptialSpinner);
        // The hospital spinner fills from the backend, so a hospital can only be chosen once the
        // spinner has entries.
        assertTrue(AppTestRunner.await(() -> hospitals.getAdapter() != null && hospitals.getAdapter().getCount() > 0));
        hospitals.setSelection(0);
        ((EditText) review.findViewById(R.id.hosptialContent)).setText("医生很耐心，环境也很干净，推荐");
        // Puts a picture where the picker will find it, then picks it through ImgFileListActivity.
        albumPicture("review.png");
        pickPicture(review, R.id.hospitalAddImage, ImgFileListActivity.class);

        review.findViewById(R.id.hospitalSend).performClick();
        assertTrue(AppTestRunner.await(() -> "发表成功,积分+1".equals(toast())));

        // A new task screen is built so the count comes from the backend again: (0/1) before,
        // (1/1) after.
        assertEquals("(1/1)", done(tasks(Robolectric.buildActivity(QianDaoRenWuActivity.class, new Intent().putExtra("sign", "1")).setup().get()), 7));
    }

    /** A forum task (发表帖子) takes the user to the community tab, where posts are written. */
    @Test
    public void forumTaskOpensCommunityTab() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        logIn("1002");
        QianDaoRenWuActivity screen = Robolectric.buildActivity(QianDaoRenWuActivity.class, new Intent().putExtra("sign", "60")).setup().get();
        ListView list = tasks(screen);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // Clicking the forum task finishes the task screen at once and starts MainActivity.
        assertTrue(screen.isFinishing());
        MainActivity main = next(screen, MainActivity.class);
        // Running the looper commits the fragment transaction before the fragment is looked up by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tag3") instanceof CommunityFragment);
        assertTrue(((RadioButton) main.findViewById(R.id.radioCare)).isChecked());
    }
}
