/*
 * Tests the overseas hospital page, a bridged web view. The test fetches the HTML the view was
 * told to load and checks that a domestic hospital is absent. It then replays a tap on one
 * overseas entry through the bridge's submitFromWeb handler and checks the detail intent the
 * activity starts.
 */
package com.selmenex.aibaby.medical;

import android.app.Activity;
import android.content.Intent;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.HospitalXQActivity;
import com.selmenex.aibaby.activity.OverseasHospitalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class OverseasHospitalActivityTest {

    /** The overseas page lists only hospitals abroad; tapping one opens its detail with its id and tags. */
    @Test
    public void overseasHospitalOpensDetail() throws Exception {
        Activity overseas = Robolectric.buildActivity(OverseasHospitalActivity.class).setup().get();
        BridgeWebView web = overseas.findViewById(R.id.webView);
        // The URL last given to the view is fetched again so the markup can be read.
        String html = load(shadowOf(web).getLastLoadedUrl(), null);
        assertFalse(html.contains("北京协和医院"));

        // taps gives the bridge messages tied to that entry in the markup; the first is fed to the
        // handler as if the page had sent it.
        web.handleMessage("submitFromWeb", taps(html, "曼谷BNH医院").get(0), "");
        Intent xq = started(overseas, HospitalXQActivity.class);
        assertEquals("5", xq.getStringExtra("id"));
        // Tags travel as one space-separated string.
        assertEquals("海外 三代", xq.getStringExtra("htag"));
    }
}
