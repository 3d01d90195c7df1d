/*
 * Robolectric test of the friend-request list: two requests are written straight into the addhy.db
 * table, the list screen loads them, and declining one removes its row at once while the
 * confirming toast arrives later.
 */
package com.selmenex.aibaby.services;

import android.widget.ListView;

import com.lidroid.xutils.DbUtils;
import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.AddHyListActivity;
import com.selmenex.aibaby.model.AddHyDBEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class AddHyListActivityTest {

    /** Two friend requests (as the contacts screen stores them) are listed; 拒绝 on one takes its row off the list. */
    @Test
    public void declinedRequestLeavesList() throws Exception {
        logIn("1001");
        // Only the phone number is set on each entity. These two rows are the whole input, and the
        // count of 2 below depends on the table having nothing else for this run.
        DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication(), "addhy.db");
        for (String phone : new String[]{"13800000002", "13800000003"}) {
            AddHyDBEntity request = new AddHyDBEntity();
            request.setStrPhone(phone);
            db.save(request);
        }
        AddHyListActivity requests = Robolectric.buildActivity(AddHyListActivity.class).setup().get();
        ListView rows = requests.findViewById(R.id.add_hy_listView);
        // Loading is awaited because the rows may appear after setup returns.
        assertTrue(AppTestRunner.await(() -> rows.getCount() == 2));

        // 拒绝 is clicked on a freshly inflated view of row 0 rather than a view on screen, which
        // assumes the adapter wires its listener on each getView.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.addhy_jujue).performClick();
        // The row count drops to 1 synchronously, while the toast is awaited, so it can come after
        // the row is removed.
        assertEquals(1, rows.getCount());
        assertTrue(AppTestRunner.await(() -> "已拒绝好友请求".equals(toast())));
    }
}
