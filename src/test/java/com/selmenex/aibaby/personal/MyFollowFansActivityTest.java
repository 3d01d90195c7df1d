/*
 * Tests the fans screen. The first test registers a user and has user 1003 follow her through the
 * backend, then opens her fans from the 我 tab. It toggles following 1003 on and off, checking the
 * label, toast, rebind and backend each time, and opens 1003's page from the picture. The second
 * test expects the empty note for a new user.
 */
package com.selmenex.aibaby.personal;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.MainActivity;
import com.selmenex.aibaby.activity.MyFollowFansActivity;
import com.selmenex.aibaby.activity.UserInformationDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class MyFollowFansActivityTest {

    /**
     * The backend answers with the same labels the toggle shows, saying whether user_phone follows
     * phone.
     */
    private static final String AFFIRM = "https://api.mobile-health.example/index.php/Home/User/affirm_attention";

    /** 我 → 粉丝 lists the fans; the toggle follows a fan back and unfollows her, and the row shows it when bound again; her picture opens her page. */
    @Test
    public void fanIsFollowedBackAndUnfollowed() throws Exception {
        String me = register("13900000601");
        // Its answer is not checked; the single fan row below shows the follow took effect.
        load("https://api.mobile-health.example/index.php/Home/User/add_attention", "user_phone=1003&phone=" + me);
        logIn(me, "13900000601", "宝妈0601", "试管婴儿");
        MainActivity main = Me.meTab();
        main.findViewById(R.id.linearLayout_fans).performClick();
        MyFollowFansActivity fans = next(main, MyFollowFansActivity.class);

        RecyclerView list = fans.findViewById(R.id.listView_userfans);
        // Exactly one row, because 1003 is the only fan of the fresh user.
        assertTrue(AppTestRunner.await(() -> list.getChildCount() == 1));
        assertEquals("暖暖", text(list.getChildAt(0), R.id.fans_name));
        TextView toggle = list.getChildAt(0).findViewById(R.id.fans_iswatch);
        assertEquals("未关注", toggle.getText().toString());
        // Each step pairs the label expected after a tap with the toast for it.
        String[][] steps = {{"已关注", "关注成功"}, {"未关注", "取消成功"}};
        for (String[] step : steps) {
            toggle.performClick();
            assertTrue(AppTestRunner.await(() -> toggle.getText().toString().equals(step[0])));
            list.getAdapter().bindViewHolder(list.getChildViewHolder(list.getChildAt(0)), 0);
            assertEquals(step[0], toggle.getText().toString());
            assertEquals(step[1], toast());
            // After each tap, the backend must report the user's own follow of 1003 with the same
            // label.
            assertEquals(step[0], load(AFFIRM, "user_phone=" + me + "&phone=1003"));
        }
        // 1003 still follows the user after both taps, so following back and unfollowing leaves
        // the fan relation alone.
        assertEquals("已关注", load(AFFIRM, "user_phone=1003&phone=" + me));

        list.getChildAt(0).findViewById(R.id.fans_list_img).performClick();
        UserInformationDetailsActivity page = next(fans, UserInformationDetailsActivity.class);
        // The opened page is a web view whose URL carries the viewer's id and the fan's id.
        assertEquals("http://api.app.example/project/circle/expert.html?user_id=" + me + "&expert_id=1003",
                shadowOf((WebView) page.findViewById(R.id.nextWebView)).getLastLoadedUrl());
    }

    /** Nobody follows a new user: the fans screen shows its empty note. */
    @Test
    public void noFansShowsEmptyNote() throws Exception {
        logIn(register("13900000602"), "13900000602", "宝妈0602", "试管婴儿");
        MyFollowFansActivity fans = Robolectric.buildActivity(MyFollowFansActivity.class).setup().get();
        assertTrue(AppTestRunner.await(() -> fans.findViewById(R.id.tvFansNull).isShown()));
    }
}
