/*
 * Tests another user's page, opened with her id in the "phone" extra. The first test, as a newly
 * registered user, compares the card with the backend's user record and toggles 加关注, confirming
 * the follow on the backend. The second, as 1002 viewing 1001, walks three tabs and checks each
 * list against the backend's first page of that post type.
 */
package com.selmenex.aibaby.personal;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.PersonageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class PersonageActivityTest {

    /** Another user's page (opened from a post with her id as "phone") shows her card; 加关注 toggles following her. */
    @Test
    public void showsCardAndTogglesFollow() throws Exception {
        // A fresh user has followed nobody, which the 加关注 label assertion relies on.
        String me = register("13900000701");
        logIn(me, "13900000701", "宝妈0701", "试管婴儿");
        PersonageActivity page = Robolectric.buildActivity(PersonageActivity.class,
                new Intent().putExtra("phone", "1002")).setup().get();
        TextView name = page.findViewById(R.id.personage_name), button = page.findViewById(R.id.ptv_guanzhu);
        assertTrue(AppTestRunner.await(() -> name.getText().length() > 0 && button.getText().length() > 0));
        assertEquals("安安妈", name.getText().toString());
        assertEquals("不孕难孕", text(page, R.id.personage_zhuangtai));
        assertEquals("加关注", button.getText().toString());
        // Fan and follow counts are read from the backend record rather than fixed, so the check
        // still holds as the counts change.
        String card = load("http://api.clinic-portal.example/index.php/Home/User", "phone=1002");
        assertEquals(values(card, "fans").get(0), text(page, R.id.personage_fensi));
        assertEquals(values(card, "attention").get(0), text(page, R.id.personage_guanzhu));

        // The click goes to the p_guanzhu container, while the label is read from ptv_guanzhu.
        page.findViewById(R.id.p_guanzhu).performClick();
        assertTrue(AppTestRunner.await(() -> button.getText().toString().equals("已关注")));
        assertEquals("已关注", load("https://api.mobile-health.example/index.php/Home/User/affirm_attention",
                "user_phone=" + me + "&phone=1002"));
        // The second tap reverses the follow; this time only the label is checked.
        page.findViewById(R.id.p_guanzhu).performClick();
        assertTrue(AppTestRunner.await(() -> button.getText().toString().equals("加关注")));
    }

    /** Her page's tabs list her posts: all new ones first, then those of type 经验 and 求助, as the backend has them. */
    @Test
    public void tabsListHerPostsByType() throws Exception {
        logIn("1002");
        PersonageActivity page = Robolectric.buildActivity(PersonageActivity.class,
                new Intent().putExtra("phone", "1001")).setup().get();
        int[] tabs = {R.id.tadetiezi, R.id.tadejingyan, R.id.tadeqiuzhu};
        String[] types = {"新帖", "经验", "求助"};
        for (int i = 0; i < tabs.length; i++) {
            page.findViewById(tabs[i]).performClick();
            List<String> titles = values(load("https://api.sample.example/index.php/Home/User/user_forum",
                    "page=1&phone=1001&type=" + types[i]), "title");
            assertFalse(types[i], titles.isEmpty());
            View list = page.findViewById(R.id.personageListView);
            // The list reloads after each tab click, so the wait requires both the count and every
            // backend title to match; the previous tab's rows cannot pass it.
            assertTrue(types[i], AppTestRunner.await(() -> count(list) == titles.size()
                    && titles.stream().allMatch(texts(list)::contains)));
        }
    }
}
