/*
 * Tests the cost screen's two actions: the service button, which starts the chat asynchronously,
 * and the back handler doClick, called directly.
 */
package com.selmenex.aibaby.medical;

import android.Manifest;
import android.content.Intent;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.SGCostActivity;
import com.selmenex.aibaby.qimo.chat.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class SGCostActivityTest {

    /** The cost page's 客服 opens the chat with the one service peer; 返回 closes the page. */
    @Test
    public void kefuOpensChat() throws Exception {
        // Granted before the build, as Me.meTab also does before building MainActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SGCostActivity cost = Robolectric.buildActivity(SGCostActivity.class).setup().get();
        cost.findViewById(R.id.kefu).performClick();
        // The chat start does not happen at once, so the test waits until some activity has been
        // started before inspecting it.
        assertTrue(AppTestRunner.await(() -> shadowOf(cost).peekNextStartedActivity() != null));
        Intent chat = started(cost, ChatActivity.class);
        // The chat peer is the fixed id "kefu".
        assertEquals("kefu", chat.getStringExtra("PeerId"));
        // Called with a null view; the page must still finish.
        cost.doClick(null);
        assertTrue(cost.isFinishing());
    }
}
