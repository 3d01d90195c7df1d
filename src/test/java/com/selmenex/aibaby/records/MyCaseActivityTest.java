/*
 * Loads the case file for user 1001 and checks the header name, the grouping of records by cycle
 * (one group with four records) and the flattened text of the expanded group.
 */
package com.selmenex.aibaby.records;

import android.os.Looper;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.MyCaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class MyCaseActivityTest {

    /** The case file (more → 我的病历): the user's name, a group per cycle, each record with its values and remark. */
    @Test
    public void casesGroupedByCycleWithValues() throws Exception {
        logIn("1001");
        MyCaseActivity screen = Robolectric.buildActivity(MyCaseActivity.class).setup().get();
        ExpandableListView cycles = screen.findViewById(R.id.expandableListView);
        assertTrue(AppTestRunner.await(() -> cycles.getExpandableListAdapter() != null));
        assertEquals("小雨", text(screen, R.id.tv_username));

        ExpandableListAdapter a = cycles.getExpandableListAdapter();
        assertEquals(1, a.getGroupCount());
        assertEquals(4, a.getChildrenCount(0));
        // Children are laid out only after the group is expanded and the looper has run, so texts
        // sees them only after these two steps.
        cycles.expandGroup(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The list's own text is the failure message, showing what was laid out when the prefix
        // differs.
        assertTrue(texts(cycles), texts(cycles).startsWith("1|性激素检查|复查|时间:2024-02-10|卵泡雌激素FSH:7.1|心电图|正常|"));
    }
}
