/*
 * Logs in as an existing user, opens the collection screen directly and, tab by tab, compares its
 * list with the names the backend returns for that tab's collection query. Count and content must
 * both agree.
 */
package com.selmenex.aibaby.personal;

import android.view.View;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.ShouCangActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The older collection screen (nothing in this version opens it; it runs on its own). */
@RunWith(AppTestRunner.class)
public class ShouCangActivityTest {

    /** The doctors, hospitals and articles tabs list what the backend holds as collected. */
    @Test
    public void tabsListCollected() throws Exception {
        logIn("1001");
        ShouCangActivity sc = Robolectric.buildActivity(ShouCangActivity.class).setup().get();
        View list = sc.findViewById(R.id.shoucang_list);
        int[] tabs = {R.id.sc_doctor, R.id.sc_hospital, R.id.sc_wz};
        // Each row pairs a tab with the query that fills it and the JSON field that holds each
        // entry's shown name; rows line up by index with tabs.
        String[][] kinds = {{"https://api.service.example/index.php/Home/User/new_collect_list?user_id=1001&where=doctor&page=1", "doctor_name"},
                {"https://api.service.example/index.php/Home/User/new_collect_list?user_id=1001&where=hospital&page=1", "hospital_name"},
                {"https://api.app.example/index.php/Home/User/user_collect?name=1001&page=1", "title"}};
        for (int i = 0; i < tabs.length; i++) {
            // The first tab is showing when the screen opens, so only the later tabs need a click.
            if (i > 0) sc.findViewById(tabs[i]).performClick();
            List<String> names = values(load(kinds[i][0], null), kinds[i][1]);
            assertFalse(kinds[i][1], names.isEmpty());
            // The list fills asynchronously, so the count and names are polled until they match
            // the backend's or the wait gives up.
            assertTrue(kinds[i][1], AppTestRunner.await(() -> count(list) == names.size()
                    && names.stream().allMatch(texts(list)::contains)));
        }
    }
}
