/*
 * Drives the main screen's community tab under Robolectric and checks both what its web view shows
 * and which screen each bridge message starts. The web view's last loaded URL is fetched with
 * load, the tap payloads taken from that HTML by taps are fed back through
 * handleMessage("submitFromWeb", ...) as the page would send them, and started or the shadow's
 * next started intent shows where each went. Both tests log in as user 1001 first, and the loaded
 * URL is expected to carry that id.
 */
package com.selmenex.aibaby.forum;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.CommunityNextActivity;
import com.selmenex.aibaby.activity.ForeshowActivity;
import com.selmenex.aibaby.activity.IssueForumActivity;
import com.selmenex.aibaby.activity.MainActivity;
import com.selmenex.aibaby.activity.RetrospectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class CommunityFragmentTest {

    /** The community tab shows the backend's circles; tapping one opens its post list. */
    @Test
    public void tabShowsCirclesAndOpensOne() throws Exception {
        logIn("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radioCare).performClick();
        // The tab click's follow-up work is queued on the main looper; idling runs it so the web
        // view has loaded a URL before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        BridgeWebView web = main.findViewById(R.id.communtyWebView);
        String url = shadowOf((WebView) web).getLastLoadedUrl();
        // The URL is the failure message, so a missing user_id shows what was loaded instead.
        assertTrue(url, url.contains("user_id=1001"));
        String html = load(url, null);
        assertTrue(html.contains("试管交流") && html.contains("中医调理"));

        // The first tap of the circle list is expected to be circle 1, which is why class_id must
        // come back as "1".
        web.handleMessage("submitFromWeb", taps(html, null).get(0), "");
        Intent next = started(main, CommunityNextActivity.class);
        assertTrue(next.getStringExtra("url").endsWith("/circle/list.html"));
        assertEquals("1", next.getStringExtra("class_id"));
        assertEquals("1001", next.getStringExtra("user_id"));

        main.findViewById(R.id.bt_issue).performClick();
        next = started(main, IssueForumActivity.class);
        assertEquals("圈子", next.getStringExtra("zhuangtai"));
    }

    /** The tab's videos: a replay opens the replay screen, a live one the browser, an upcoming one its notice. */
    @Test
    public void videosOpenByTheirState() throws Exception {
        logIn("1001");
        // No tab is clicked here; the test relies on the "code" extra of "300" for the web view to
        // have loaded the tab's page.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("code", "300")).setup().get();
        BridgeWebView web = main.findViewById(R.id.communtyWebView);
        String replay = null, live = null, upcoming = null;
        for (String t : taps(load(shadowOf((WebView) web).getLastLoadedUrl(), null), null)) {
            // Replay keeps the first type-0 tap, while live and upcoming keep the last match; a
            // type with no match stays null and null is what gets sent.
            if (replay == null && t.contains("\"url\":\"video\",\"type\":0")) replay = t;
            if (t.contains("\"url\":\"video\",\"type\":1")) live = t;
            if (t.contains("\"url\":\"video\",\"type\":2")) upcoming = t;
        }
        web.handleMessage("submitFromWeb", replay, "");
        Intent next = started(main, RetrospectActivity.class);
        assertEquals("1", next.getStringExtra("id"));
        web.handleMessage("submitFromWeb", live, "");
        // A live video leaves the app for the browser, so the raw next intent is read and checked
        // for ACTION_VIEW and its data URL instead of a component.
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://api.app.example/media/v4.mp4", next.getDataString());
        web.handleMessage("submitFromWeb", upcoming, "");
        next = started(main, ForeshowActivity.class);
        assertEquals("5", next.getStringExtra("vId"));
    }
}
