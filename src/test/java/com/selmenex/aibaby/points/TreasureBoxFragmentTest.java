/*
 * Switches MainActivity to the tools tab, reads the tool list from the fragment tagged tag5 and
 * checks its size and second row. It then clicks that row and checks that the WebViewActivity
 * intent carries the tool's title and page address.
 */
package com.selmenex.aibaby.points;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.MainActivity;
import com.selmenex.aibaby.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class TreasureBoxFragmentTest {

    /** The tools tab (工具) lists the treasure box's tools, and a tool opens its page under its own title. */
    @Test
    public void toolsTabListsToolsAndOpensTheirPages() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        logIn("1002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radioTool).performClick();
        // Runs the queued tab switch so the fragment and its view exist before findFragmentByTag
        // looks for them.
        shadowOf(Looper.getMainLooper()).idle();
        ListView tools = main.getSupportFragmentManager().findFragmentByTag("tag5").getView().findViewById(R.id.listview);
        // The count pins the whole tool list, so adding or removing a tool changes it.
        assertEquals(27, tools.getAdapter().getCount());
        assertEquals("排卵期计算器|", texts(tools.getAdapter().getView(1, null, tools)));

        // Row 1 is clicked, the same row whose label was just checked, so the page title must
        // match that label.
        tools.performItemClick(tools.getAdapter().getView(1, null, tools), 1, 1);
        Intent page = started(main, WebViewActivity.class);
        assertEquals("排卵期计算器", page.getStringExtra("title"));
        assertEquals("http://m.pcbaby.com.cn/tools/aqq/", page.getStringExtra("url"));
    }
}
