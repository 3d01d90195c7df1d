/*
 * Checks that DoctorRecommendActivity loads its recommended-doctors page over https and that the
 * page lists the expected doctors. A link to another site must go out as an ACTION_VIEW intent
 * while the web view keeps its page. The title bar's return button must close the screen.
 */
package com.selmenex.aibaby.medical;

import android.app.Activity;
import android.content.Intent;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.DoctorRecommendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class DoctorRecommendActivityTest {

    /**
     * 找名医 shows the recommended doctors' page, over https; a link to another site opens in the browser, not here.
     * The title bar's 返回 closes it.
     */
    @Test
    public void showsRecommendedDoctors() throws Exception {
        Activity fame = Robolectric.buildActivity(DoctorRecommendActivity.class).setup().get();
        BridgeWebView web = fame.findViewById(R.id.rdWebView);
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page.startsWith("https://"));
        String html = load(page, null);
        assertTrue(html.contains("王医生 主任医师 北京协和医院生殖中心") && html.contains("陈医生"));
        // The web view client is called directly with a foreign URL. The next two checks require
        // the web view to stay on its page and the link to leave the app as a view intent.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/");
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertEquals(Intent.ACTION_VIEW, shadowOf(fame).getNextStartedActivity().getAction());
        // testTubeReturn is the title bar's return button; the screen must be finishing right
        // after the click.
        fame.findViewById(R.id.testTubeReturn).performClick();
        assertTrue(fame.isFinishing());
    }
}
