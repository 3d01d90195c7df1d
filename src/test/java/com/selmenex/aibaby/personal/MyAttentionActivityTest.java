/*
 * Tests the follow screen reached from the 我 tab. The first test walks four tabs through parallel
 * arrays and compares each tab's fragment with the first page the backend returns for that kind.
 * The second registers a fresh user who follows one other user, then toggles that row twice. After
 * each tap it checks the label, a rebind and the backend's view of the relation in both
 * directions.
 */
package com.selmenex.aibaby.personal;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.MainActivity;
import com.selmenex.aibaby.activity.MyAttentionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class MyAttentionActivityTest {

    /** 我 → 关注: the doctors, hospitals, advisers and users tabs list what the backend holds as followed. */
    @Test
    public void everyTabListsFollowed() throws Exception {
        logIn("1001");
        MainActivity main = Me.meTab();
        main.findViewById(R.id.linearLayout_watch).performClick();
        MyAttentionActivity follows = next(main, MyAttentionActivity.class);

        // Index i ties together a tab, its backend "where" value and name field, and its list id;
        // doctors and hospitals share the doctorView id, each inside its own fragment.
        int[] tabs = {R.id.rbAttentionDoctor, R.id.rbAttentionHospital, R.id.rbAttentionGw, R.id.rbAttentionUsers};
        String[][] kinds = {{"doctor", "doctor_name"}, {"hospital", "hospital_name"}, {"adviser", "service_name"}, {"attention", "user_name"}};
        int[] lists = {R.id.doctorView, R.id.doctorView, R.id.gwView, R.id.userView};
        for (int i = 0; i < tabs.length; i++) {
            follows.findViewById(tabs[i]).performClick();
            // Idling the main looper runs the fragment transaction from the tab click, so the
            // fragment and its view exist before the lookup.
            shadowOf(Looper.getMainLooper()).idle();
            // Expected names come from the backend's first page for that kind rather than being
            // fixed, so they follow whatever the backend holds.
            List<String> names = values(load("https://api.service.example/index.php/Home/myuser/my_follow?user_id=1001&where="
                    + kinds[i][0] + "&page=1", null), kinds[i][1]);
            assertFalse(kinds[i][0], names.isEmpty());
            // Fragments are tagged by position: tab i's fragment is "tag" + (i + 1), e.g. "tag3"
            // for advisers.
            View page = follows.getSupportFragmentManager().findFragmentByTag("tag" + (i + 1)).getView();
            assertTrue(kinds[i][0], AppTestRunner.await(() -> texts(page).contains(names.get(0))));
            // The list must hold exactly as many items as the backend's first page.
            assertEquals(names.size(), count(page.findViewById(lists[i])));
        }
    }

    /** On the users tab the toggle unfollows the user of that row, and a second tap follows her again; the row shows it when bound again. */
    @Test
    public void userToggleUnfollowsAndFollowsThatUser() throws Exception {
        // The fresh user is made to follow 1004 directly through the backend, so the users tab has
        // exactly one row.
        String me = register("13900000501");
        assertEquals("关注成功", load("https://api.mobile-health.example/index.php/Home/User/add_attention",
                "user_phone=" + me + "&phone=1004"));
        logIn(me, "13900000501", "宝妈0501", "试管婴儿");
        MyAttentionActivity follows = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        follows.findViewById(R.id.rbAttentionUsers).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = follows.getSupportFragmentManager().findFragmentByTag("tag4").getView().findViewById(R.id.userView);
        assertTrue(AppTestRunner.await(() -> list.getChildCount() == 1));
        TextView toggle = list.getChildAt(0).findViewById(R.id.attentionIsGz);
        assertEquals("乐乐", text(list.getChildAt(0), R.id.attentionName));
        assertEquals("已关注", toggle.getText().toString());

        // The first tap unfollows and the second follows again; each is checked on the label,
        // after rebinding row 0, and on the backend.
        String[] states = {"未关注", "已关注"};
        for (String state : states) {
            toggle.performClick();
            assertTrue(AppTestRunner.await(() -> toggle.getText().toString().equals(state)));
            // Rebinding row 0 through the adapter checks that the label comes from the adapter's
            // data, not only from a direct change to the view.
            list.getAdapter().bindViewHolder(list.getChildViewHolder(list.getChildAt(0)), 0);
            assertEquals(state, toggle.getText().toString());
            assertEquals(state, load("https://api.mobile-health.example/index.php/Home/User/affirm_attention",
                    "user_phone=" + me + "&phone=1004"));
            // The reverse relation stays unfollowed throughout: the toggle changes only the
            // logged-in user's own follow.
            assertEquals("未关注", load("https://api.mobile-health.example/index.php/Home/User/affirm_attention",
                    "user_phone=1004&phone=" + me));
        }
    }
}
