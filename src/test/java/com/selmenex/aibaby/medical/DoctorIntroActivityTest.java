/*
 * Opens DoctorIntroActivity for doctor 2 while logged in as 1001. It fetches the page the web view
 * loaded and checks the doctor's name and specialty, then sends the bridge message of the page's
 * 返回 link and expects the screen to finish.
 */
package com.selmenex.aibaby.medical;

import android.app.Activity;
import android.content.Intent;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.DoctorIntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class DoctorIntroActivityTest {

    /** The doctor's photo opens the doctor's intro page; its 返回 link closes the screen. */
    @Test
    public void showsDoctorsIntroAndGoesBack() throws Exception {
        logIn("1001");
        Intent it = new Intent(RuntimeEnvironment.getApplication(), DoctorIntroActivity.class).putExtra("id", "2");
        Activity intro = Robolectric.buildActivity(DoctorIntroActivity.class, it).setup().get();
        BridgeWebView web = intro.findViewById(R.id.doctorIntroWebView);
        // The test fetches the last loaded URL itself to read the page's HTML, rather than reading
        // it from the web view.
        String html = load(shadowOf(web).getLastLoadedUrl(), null);
        assertTrue(html.contains("李医生") && html.contains("擅长多囊卵巢综合征"));

        // The first 返回 tap found in the page is delivered under submitFromWeb, as the page would
        // send it; the screen must finish at once, without waiting.
        web.handleMessage("submitFromWeb", taps(html, "返回").get(0), "");
        assertTrue(intro.isFinishing());
    }
}
