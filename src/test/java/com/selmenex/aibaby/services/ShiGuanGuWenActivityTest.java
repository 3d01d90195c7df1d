/*
 * Drives the adviser list from the find tab through its paging and into one adviser's detail. The
 * test logs in, opens MainActivity with code "00", clicks the 试管顾问 entry and takes the list screen
 * it started. Each later step waits on the adapter count or the toast before asserting, because
 * the pages come back from the backend later.
 */
package com.selmenex.aibaby.services;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.GWXQActivity;
import com.selmenex.aibaby.activity.MainActivity;
import com.selmenex.aibaby.activity.ShiGuanGuWenActivity;
import com.selmenex.aibaby.myview.PullToRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ShiGuanGuWenActivityTest {

    /** 试管顾问 on the find tab opens the adviser list: page 1, a pull up adds page 2, the next pull says it was the last, a click opens the detail. */
    @Test
    public void listPagesAndOpensDetail() throws Exception {
        logIn("1004");
        // the tasks screen opens the find tab with code "00"
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("code", "00")).setup().get();
        main.findViewById(R.id.shiguanguwenLayout).performClick();
        ShiGuanGuWenActivity list = next(main, ShiGuanGuWenActivity.class);
        ListView lv = list.findViewById(R.id.gwListView);
        // Page 1 holds three advisers. The adapter is null until the first answer arrives, so the
        // wait checks it before reading the count.
        assertTrue(AppTestRunner.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 3));

        PullToRefreshView pull = list.findViewById(R.id.guwenPull);
        pull.footerRefreshing();
        // Three plus a second page of two makes five. The next pull finds no third page.
        assertTrue(AppTestRunner.await(() -> lv.getAdapter().getCount() == 5));
        pull.footerRefreshing();
        assertTrue(AppTestRunner.await(() -> "已经是最后一页了".equals(toast())));

        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("顾问小美", text(row, R.id.xlzxs_name));
        assertEquals("泰国试管 美国试管", text(row, R.id.xlzxs_lingyu));
        // Row 0's click must start GWXQActivity with the adviser's id, its xj value and its name
        // as string extras, read back from the started intent.
        shadowOf(lv).performItemClick(0);
        Intent it = started(list, GWXQActivity.class);
        assertEquals("1", it.getStringExtra("id"));
        assertEquals("5", it.getStringExtra("xj"));
        assertEquals("顾问小美", it.getStringExtra("name"));
    }
}
