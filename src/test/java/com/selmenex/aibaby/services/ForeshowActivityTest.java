/*
 * Robolectric test that a live preview screen opened with vId "5" eventually shows text containing
 * its announcement.
 */
package com.selmenex.aibaby.services;

import android.content.Intent;
import android.widget.TextView;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.ForeshowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class ForeshowActivityTest {

    /** A live preview (opened with "vId" by the video list) shows its announcement. */
    @Test
    public void previewShowsAnnouncement() throws Exception {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), ForeshowActivity.class);
        it.putExtra("vId", "5");
        ForeshowActivity fs = Robolectric.buildActivity(ForeshowActivity.class, it).setup().get();
        TextView content = fs.findViewById(R.id.foreshowContent);
        // The announcement arrives after setup, so the content is awaited until it contains the
        // expected phrase.
        assertTrue(AppTestRunner.await(() -> content.getText().toString().contains("陈医生讲三代试管")));
    }
}
