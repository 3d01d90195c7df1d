/*
 * Opens the circle page activity with the extras the community tab gives it, checks the post list
 * its web view loads, then sends a post's tap back through the bridge. The intent that tap starts
 * is built into a second instance of the same activity, whose page must hold the post and its
 * replies, so one class serves both the list and the post depending on its intent.
 */
package com.selmenex.aibaby.forum;

import android.content.Intent;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.CommunityNextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class CommunityNextActivityTest {

    /** A circle's page lists its posts; tapping one opens the post with its replies. */
    @Test
    public void circlePageOpensPostWithReplies() throws Exception {
        logIn("1001");
        // as the community tab opens circle 1
        Intent circle = new Intent(RuntimeEnvironment.getApplication(), CommunityNextActivity.class)
                .putExtra("url", "https://app.example/project/circle/list.html").putExtra("class_id", "1")
                .putExtra("type", 1).putExtra("name", "试管交流").putExtra("user_id", "1001").putExtra("status", "试管婴儿");
        CommunityNextActivity list = Robolectric.buildActivity(CommunityNextActivity.class, circle).setup().get();
        BridgeWebView web = list.findViewById(R.id.nextWebView);
        String html = load(shadowOf((WebView) web).getLastLoadedUrl(), null);
        assertTrue(html.contains("第一次试管成功经验分享"));
        // The list must be filtered by class_id, not every post of the backend.
        assertFalse(html.contains("中药调理三个月的变化")); // a post of another circle

        String tap = null;
        // The last tap naming forum_id 1 is kept; if none does, null is sent.
        for (String t : taps(html, null)) if (t.contains("\"forum_id\":\"1\"")) tap = t;
        web.handleMessage("submitFromWeb", tap, "");
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("forum_id"));
        assertEquals("1001", next.getStringExtra("user_id"));

        // The started intent is reused as is, so the post page gets exactly the extras the list
        // page put in it.
        CommunityNextActivity post = Robolectric.buildActivity(CommunityNextActivity.class, next).setup().get();
        html = load(shadowOf((WebView) post.findViewById(R.id.nextWebView)).getLastLoadedUrl(), null);
        assertTrue(html.contains("从建档到移植一共三个月") && html.contains("恭喜恭喜"));
    }
}
