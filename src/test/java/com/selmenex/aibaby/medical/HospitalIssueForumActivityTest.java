package com.selmenex.aibaby.medical;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.HospitalIssueForumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class HospitalIssueForumActivityTest {

    static Activity open() {
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit()
                .putString("USER_ID", "1003").putString("AUTO_ISCHECK", "1").commit();
        return Robolectric.buildActivity(HospitalIssueForumActivity.class).setup().get();
    }

    /** Picks photos as the gallery screen answers them (result 201, extra "filess"). */
    static void pickPhoto(Activity a) throws Exception {
        File photo = new File(a.getCacheDir(), "review.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        a.findViewById(R.id.hospitalAddImage).performClick();
        ArrayList<String> files = new ArrayList<>();
        files.add(photo.getPath());
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), 201, new Intent().putStringArrayListExtra("filess", files));
    }

    /** A review with a photo for the chosen hospital is posted and shows in that hospital's reviews tab. */
    @Test
    public void reviewIsPostedAndShows() throws Exception {
        Activity a = open();
        Spinner spinner = a.findViewById(R.id.hosptialSpinner);
        assertTrue(AppTestRunner.await(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 5));
        spinner.setSelection(1);
        pickPhoto(a);
        String text = "长海医院的护士很细心 " + System.nanoTime();
        ((EditText) a.findViewById(R.id.hosptialContent)).setText(text);
        a.findViewById(R.id.hospitalSend).performClick();
        assertTrue(AppTestRunner.await(a::isFinishing));
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast().substring(0, 4));

        Activity xq = HospitalXQActivityTest.open("1003", "2");
        xq.findViewById(R.id.hospital_xq_tiezi).performClick();
        ListView reviews = xq.findViewById(R.id.hospital_xq_listView);
        assertTrue(AppTestRunner.await(() -> reviews.getAdapter() != null && reviews.getAdapter().getCount() > 0));
        ViewGroup mine = null;
        for (int i = 0; i < reviews.getAdapter().getCount(); i++) {
            ViewGroup row = (ViewGroup) reviews.getAdapter().getView(i, null, reviews);
            if (text.equals(((TextView) row.findViewById(R.id.hissue_content)).getText().toString())) mine = row;
        }
        assertEquals(1, ((ViewGroup) mine.findViewById(R.id.hissue_imgs)).getChildCount());
    }

    /** Nothing is sent without text, with fewer than 10 characters, or without a photo. */
    @Test
    public void incompleteReviewIsRefused() throws Exception {
        Activity a = open();
        EditText content = a.findViewById(R.id.hosptialContent);
        a.findViewById(R.id.hospitalSend).performClick();
        assertEquals("内容不可为空", content.getError().toString());
        content.setText("太短了");
        a.findViewById(R.id.hospitalSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("正文内容不得少于10字", ShadowToast.getTextOfLatestToast());
        content.setText("这是一条足够长的医院评价内容");
        a.findViewById(R.id.hospitalSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择最少一张图片", ShadowToast.getTextOfLatestToast());
        assertTrue(!a.isFinishing());
    }
}
