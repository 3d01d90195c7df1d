/*
 * Tests the hospital review form as logged-in user 1003; open logs the user in before building the
 * screen. The success test picks a hospital, attaches an album photo and sends a unique text, then
 * finds that text among the reviews on hospital 2's detail screen. The refusal test meets the
 * three validation messages one after another.
 */
package com.selmenex.aibaby.medical;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.HospitalIssueForumActivity;
import com.selmenex.aibaby.contrller.ImgFileListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class HospitalIssueForumActivityTest {

    static Activity open() {
        // logIn comes first so the user is already set when setup() creates the screen.
        logIn("1003");
        return Robolectric.buildActivity(HospitalIssueForumActivity.class).setup().get();
    }

    /** A review with a photo for the chosen hospital is posted and shows in that hospital's reviews tab. */
    @Test
    public void reviewIsPostedAndShows() throws Exception {
        Activity a = open();
        Spinner spinner = a.findViewById(R.id.hosptialSpinner);
        // The spinner fills from the backend with five hospitals; after choosing index 1, the
        // review is looked for under hospital id "2".
        assertTrue(AppTestRunner.await(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 5));
        spinner.setSelection(1);
        // albumPicture seeds the album picture, and pickPicture goes through the image chooser
        // behind the add-image button, giving the single photo that a review needs.
        albumPicture("review.png");
        pickPicture(a, R.id.hospitalAddImage, ImgFileListActivity.class);
        // System.nanoTime makes the text unique per run, so the search below finds this run's
        // review even when earlier runs left their own on the backend.
        String text = "长海医院的护士很细心 " + System.nanoTime();
        ((EditText) a.findViewById(R.id.hosptialContent)).setText(text);
        a.findViewById(R.id.hospitalSend).performClick();
        // A successful send finishes the activity; only after that is the toast read, and only its
        // first four characters are compared.
        assertTrue(AppTestRunner.await(a::isFinishing));
        assertEquals("发表成功", toast().substring(0, 4));

        Activity xq = HospitalXQActivityTest.open("1003", "2");
        xq.findViewById(R.id.hospital_xq_tiezi).performClick();
        ListView reviews = xq.findViewById(R.id.hospital_xq_listView);
        assertTrue(AppTestRunner.await(() -> reviews.getAdapter() != null && reviews.getAdapter().getCount() > 0));
        // Rows are rendered through the adapter rather than read from the ListView's children, so
        // off-screen rows are checked too; the last matching row wins, and mine stays null if none
        // matches.
        ViewGroup mine = null;
        for (int i = 0; i < reviews.getAdapter().getCount(); i++) {
            ViewGroup row = (ViewGroup) reviews.getAdapter().getView(i, null, reviews);
            if (text.equals(text(row, R.id.hissue_content))) mine = row;
        }
        // The one attached photo shows as a single child in the row's image strip.
        assertEquals(1, ((ViewGroup) mine.findViewById(R.id.hissue_imgs)).getChildCount());
    }

    /** Nothing is sent without text, with fewer than 10 characters, or without a photo. */
    @Test
    public void incompleteReviewIsRefused() throws Exception {
        Activity a = open();
        EditText content = a.findViewById(R.id.hosptialContent);
        // Empty text is refused first, with the error set on the field itself rather than shown as
        // a toast.
        a.findViewById(R.id.hospitalSend).performClick();
        assertEquals("内容不可为空", content.getError().toString());
        // Three characters, under the ten-character minimum, reported by toast.
        content.setText("太短了");
        a.findViewById(R.id.hospitalSend).performClick();
        assertEquals("正文内容不得少于10字", toast());
        // This text is long enough, but no photo was picked, so the photo check fires and the
        // screen stays open.
        content.setText("这是一条足够长的医院评价内容");
        a.findViewById(R.id.hospitalSend).performClick();
        assertEquals("请选择最少一张图片", toast());
        assertTrue(!a.isFinishing());
    }
}
