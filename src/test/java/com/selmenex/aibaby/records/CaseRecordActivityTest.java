/*
 * Opens the course record for user 1001 and checks paging: three records on the first load, a
 * fourth after one pull-up, and the last-page toast on a second pull-up. Finally it checks that a
 * row opens the detail screen with its title, tube id and cycle as extras.
 */
package com.selmenex.aibaby.records;

import android.content.Intent;
import android.widget.ListView;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.CaseRecordActivity;
import com.selmenex.aibaby.activity.ReadySexInspectDetailActivity;
import com.selmenex.aibaby.myview.PullToRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.*;

@RunWith(AppTestRunner.class)
public class CaseRecordActivityTest {

    /** The course record (more → 病历记录): the records newest first with their stage, the next page on pull-up, a record opens its detail. */
    @Test
    public void recordsPageAndOpenTheirDetail() throws Exception {
        logIn("1001");
        CaseRecordActivity screen = Robolectric.buildActivity(CaseRecordActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listView);
        assertTrue(AppTestRunner.await(() -> list.getAdapter() != null));
        assertEquals(3, list.getAdapter().getCount());
        // Each row shows date, check and stage, each followed by a bar; the first row is the
        // newest record.
        assertEquals("2024-02-10 09:00|性激素检查|准备|", texts(list.getAdapter().getView(0, null, list)));

        PullToRefreshView pull = screen.findViewById(R.id.caserecord_pull_refresh_view);
        // footerRefreshing triggers the pull-up load directly; the next page adds one record at
        // the end.
        pull.footerRefreshing();
        assertTrue(AppTestRunner.await(() -> list.getAdapter().getCount() == 4));
        assertEquals("2024-02-03 09:00|性激素检查|准备|", texts(list.getAdapter().getView(3, null, list)));
        pull.footerRefreshing();
        assertTrue(AppTestRunner.await(() -> "已经是最后一页了".equals(toast())));

        // Row 1 is the second record, the 心电图 one, which the extras below describe.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent detail = started(screen, ReadySexInspectDetailActivity.class);
        assertEquals("心电图", detail.getStringExtra("title"));
        assertEquals("4", detail.getStringExtra("tube_id"));
        assertEquals("-1", detail.getStringExtra("cycle"));
    }
}
