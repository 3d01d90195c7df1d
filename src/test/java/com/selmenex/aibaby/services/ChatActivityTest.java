/*
 * Robolectric test that the service (客服) button on an adviser's page opens the chat with peer
 * "kefu". Sending with an empty input is refused, and a sent message is added as the last row and
 * clears the input.
 */
package com.selmenex.aibaby.services;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.GWXQActivity;
import com.selmenex.aibaby.qimo.chat.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ChatActivityTest {

    /** 客服 on an adviser's page opens the chat with the one service peer; a sent message shows in it, an empty one is refused. */
    @Test
    public void kefuOpensChatAndMessageShows() throws Exception {
        logIn("1004");
        // The phone-state permission is granted before the screens are built, so the path behind
        // the service button can read phone state.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), GWXQActivity.class);
        detail.putExtra("name", "顾问小林");
        detail.putExtra("age", "4");
        detail.putExtra("xj", "4");
        detail.putExtra("id", "2");
        GWXQActivity xq = Robolectric.buildActivity(GWXQActivity.class, detail).setup().get();
        xq.findViewById(R.id.ll_kefu).performClick();
        // peek leaves the Intent queued, so the await can check both that a start happened and
        // that it targets ChatActivity. The following get then takes that same Intent.
        assertTrue(AppTestRunner.await(() -> shadowOf(xq).peekNextStartedActivity() != null
                && ChatActivity.class.getName().equals(shadowOf(xq).peekNextStartedActivity().getComponent().getClassName())));
        Intent it = shadowOf(xq).getNextStartedActivity();
        assertEquals("kefu", it.getStringExtra("PeerId"));

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, it).setup().get();
        ListView list = chat.findViewById(R.id.chat_list);
        // The row count is taken before sending, because the chat may already hold earlier
        // messages.
        int before = list.getAdapter().getCount();
        // Sending with an empty input shows 请输入内容 and is expected to add no row.
        chat.findViewById(R.id.chat_send).performClick();
        assertEquals("请输入内容", toast());

        // The nanoTime suffix makes the text unique, so the matching row cannot come from an
        // earlier run.
        String text = "你好，想咨询泰国试管 " + System.nanoTime();
        ((EditText) chat.findViewById(R.id.chat_input)).setText(text);
        chat.findViewById(R.id.chat_send).performClick();
        // The new message must be exactly one row more, at index before, with its content text
        // equal to what was typed.
        assertTrue(AppTestRunner.await(() -> list.getAdapter().getCount() == before + 1));
        TextView shown = list.getAdapter().getView(before, null, list).findViewById(R.id.chat_item_content);
        assertNotNull(shown);
        assertEquals(text, shown.getText().toString());
        // After sending, the input field is empty.
        assertFalse(((EditText) chat.findViewById(R.id.chat_input)).getText().length() > 0);
    }
}
