/*
 * Drives MainActivity under Robolectric after a stored login and checks its bottom navigation. The
 * stored USER_ID must be rewritten to the numeric id, and the nav labels must read in a fixed
 * order. Each tab click must leave only its own fragment visible. The shown helper idles the main
 * looper before looking a fragment up by tag, so each check sees the fragment transactions the
 * click queued.
 */
package com.selmenex.aibaby.login;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.MainActivity;
import com.selmenex.aibaby.frament.CommunityFragment;
import com.selmenex.aibaby.frament.FindDoctorFragment;
import com.selmenex.aibaby.frament.InformationFragment;
import com.selmenex.aibaby.frament.MyFrament;
import com.selmenex.aibaby.frament.TreasureBoxFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class MainActivityTest {

    /** The start with a stored old-style USER_ID (a phone number): it is turned into the id, the tabs stand in their pages' order, and every tab shows its page. */
    @Test
    public void storedPhoneBecomesIdAndEveryTabShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted before any activity is built, so MainActivity already holds it
        // during setup.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        logIn("13800000004", "13800000004", "乐乐", "试管婴儿");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The id swap happens after setup rather than during it, so the preference is polled
        // instead of read once; 13800000004 must end up as 1004.
        assertTrue(AppTestRunner.await(() -> "1004".equals(app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("USER_ID", null))));
        assertTrue(shown(main, "tag1") instanceof InformationFragment);
        assertEquals("首页|发现|圈子|我的|工具|", texts(main.findViewById(R.id.nav)));

        // The three arrays are parallel: index i pairs a radio button, the tag its fragment
        // carries and that fragment's class. Home comes last, so the loop also checks switching
        // back to tag1, which was already shown at start.
        int[] tabs = {R.id.radioHospital, R.id.radioCare, R.id.radioMine, R.id.radioTool, R.id.radioShouye};
        String[] tags = {"tag2", "tag3", "tag4", "tag5", "tag1"};
        Class<?>[] pages = {FindDoctorFragment.class, CommunityFragment.class, MyFrament.class, TreasureBoxFragment.class,
                InformationFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            assertEquals(pages[i], shown(main, tags[i]).getClass());
        }
    }

    /** The tab's fragment, checked to be the only one shown. */
    private static Fragment shown(MainActivity main, String tag) throws Exception {
        // A tab click only queues its fragment transaction; idling the looper runs it, otherwise
        // findFragmentByTag could still reflect the previous tab.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(tag, f.isVisible());
        // Every other fragment in the manager must be hidden, so two visible tabs at once fails
        // the test.
        for (Fragment other : main.getSupportFragmentManager().getFragments())
            assertTrue(other == f || other.isHidden());
        return f;
    }
}
