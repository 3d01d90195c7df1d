package com.selmenex.aibaby.personal;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.AddUserTagActivity;
import com.selmenex.aibaby.activity.MainActivity;
import com.selmenex.aibaby.activity.UserTypeUdaptaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class UserTypeUdaptaActivityTest {

    /** 我 → 我的状态 → another stage whose tags are filled: the backend keeps it and the 我 tab shows it. */
    @Test
    public void changedStageIsStoredAndShown() throws Exception {
        userWithTwoStages("13900000201");
        Activity state = openFromMeTab();
        state.findViewById(R.id.shiguangyinger).performClick();
        assertTrue(AppTestRunner.await(state::isFinishing));
        assertEquals("试管婴儿", RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("ZHUANGTAI", null));

        MainActivity main = next(state, MainActivity.class);
        TextView shown = main.findViewById(R.id.user_status);
        assertTrue(AppTestRunner.await(() -> shown.getText().length() > 0));
        assertEquals("试管婴儿", shown.getText().toString());
    }

    /** The stage one already has only goes back; a stage whose tags were never filled asks for them first. */
    @Test
    public void currentStageGoesBackUnfilledStageAsksForTags() throws Exception {
        userWithTwoStages("13900000202");
        Activity state = openFromMeTab();
        state.findViewById(R.id.beiyunertai).performClick();
        AppTestRunner.await(() -> toast() != null);
        assertEquals("您已经是当前状态", toast());
        started(state, MainActivity.class);

        Activity again = openFromMeTab();
        again.findViewById(R.id.buyunnanyun).performClick();
        assertTrue(AppTestRunner.await(() -> shadowOf(again).peekNextStartedActivity() != null));
        AddUserTagActivity tags = next(again, AddUserTagActivity.class);
        assertEquals("不孕难孕", text(tags, R.id.activity_title));
    }

    /** Logs in a new account with the tags of 试管婴儿 and then 备孕二胎 filled in (its stage is 备孕二胎). */
    private static void userWithTwoStages(String phone) throws Exception {
        String id = register(phone);
        for (String stage : new String[]{"2", "3"})
            assertTrue(load("https://api.app.example/index.php/Home/Tag/add_user_tag",
                    "user_id=" + id + "&status=" + stage + "&tag=301&info=").contains("200"));
        logIn(id, phone, "宝妈", "备孕二胎");
    }

    /** The stage screen as the 我 tab's 我的状态 row opens it. */
    private static Activity openFromMeTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // opened on the 我 tab (code 2, as the app returns to it), so the home tab's own stage check doesn't run alongside
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("code", "2")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        Me.row(main.findViewById(R.id.layoutItems1), "我的状态").performClick();
        return next(main, UserTypeUdaptaActivity.class);
    }
}
