/*
 * Tests the doctor comment page, a bridged web view opened for doctor 3 by user 1004. It replays
 * the page's form post against the backend and expects the new text on the reloaded page and in
 * the native doctor detail's comment list. The 返回 entry, replayed through the bridge, must finish
 * the activity.
 */
package com.selmenex.aibaby.medical;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.PatientCommentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class PatientCommentActivityTest {

    /** The comment page is the doctor's, written as the user: a review sent from it shows there and on the doctor's detail; 返回 closes it. */
    @Test
    public void reviewWrittenOnPageShows() throws Exception {
        logIn("1004");
        Intent it = new Intent(RuntimeEnvironment.getApplication(), PatientCommentActivity.class).putExtra("id", "3");
        Activity page = Robolectric.buildActivity(PatientCommentActivity.class, it).setup().get();
        BridgeWebView web = page.findViewById(R.id.patientWebView);
        String url = shadowOf(web).getLastLoadedUrl();
        String html = load(url, null);
        // Hidden form fields carry the doctor id and the user's phone, tying the page to this
        // pair.
        assertTrue(html.contains("name=\"id\" value=\"3\"") && html.contains("name=\"phone\" value=\"1004\""));

        // what the page's form sends
        String text = "张医生解答很仔细 " + System.nanoTime();
        // The form path resolves against the page URL, so the post goes to the host the page came
        // from.
        String sent = load(new java.net.URL(new java.net.URL(url), "/index.php/Home/Doctor/discuss").toString(),
                "id=3&phone=1004&content=" + URLEncoder.encode(text, "UTF-8"));
        assertTrue(sent.contains("添加成功"));
        // Reloading the same URL must now include the new text.
        assertTrue(load(url, null).contains(text));

        web.handleMessage("submitFromWeb", taps(html, "返回").get(0), "");
        assertTrue(page.isFinishing());

        Activity xq = DoctorXQActivityTest.open("1004", "3");
        ListView comments = xq.findViewById(R.id.patientCommentListView);
        assertTrue(AppTestRunner.await(() -> comments.getAdapter() != null));
        boolean shown = false;
        // Each row is rendered through the adapter so off-screen rows count too; once any row
        // matches, shown stays true.
        for (int i = 0; i < comments.getAdapter().getCount(); i++)
            shown |= text.equals(((TextView) comments.getAdapter().getView(i, null, comments)
                    .findViewById(R.id.doctor_pingjia_adapter_content)).getText().toString());
        assertTrue(shown);
    }
}
