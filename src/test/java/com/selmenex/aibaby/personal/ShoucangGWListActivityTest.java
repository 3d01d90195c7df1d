/*
 * Checks that the adviser collection screen, opened directly for a logged-in user, lists exactly
 * the names the backend returns for that user's first page, and that its empty-list notice stays
 * hidden.
 */
package com.selmenex.aibaby.personal;

import android.view.View;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.ShoucangGWListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The older list of collected advisers (nothing in this version opens it; it runs on its own). */
@RunWith(AppTestRunner.class)
public class ShoucangGWListActivityTest {

    /** The collected advisers list. */
    @Test
    public void advisersListed() throws Exception {
        logIn("1001");
        ShoucangGWListActivity gw = Robolectric.buildActivity(ShoucangGWListActivity.class).setup().get();
        View list = gw.findViewById(R.id.gwsc_listView);
        List<String> names = values(load("https://api.app.example/index.php/Home/User/plivate", "page=1&phone=1001"), "name");
        // The backend list must be non-empty first; otherwise an empty screen would match it
        // trivially.
        assertFalse(names.isEmpty());
        assertTrue(AppTestRunner.await(() -> count(list) == names.size() && names.stream().allMatch(texts(list)::contains)));
        // This is checked after the wait, so the notice's visibility reflects the loaded list.
        assertEquals(View.GONE, gw.findViewById(R.id.tvSCNull).getVisibility());
    }
}
