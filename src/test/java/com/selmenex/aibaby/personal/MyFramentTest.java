package com.selmenex.aibaby.personal;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class MyFramentTest {

    /** The 我 tab shows the logged-in user's card as the backend has it. */
    @Test
    public void meTabShowsOwnCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Me.logIn("1003", "13800000003", "暖暖", "备孕二胎");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radioMine).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextView name = main.findViewById(R.id.user_name);
        assertTrue(AppTestRunner.await(() -> name.getText().length() > 0));
        assertEquals("暖暖", name.getText().toString());
        assertEquals("备孕二胎", ((TextView) main.findViewById(R.id.user_status)).getText().toString());
        assertTrue(((TextView) main.findViewById(R.id.user_dengji)).getText().toString().matches("LV\\.\\d+"));
        assertTrue(((TextView) main.findViewById(R.id.my_fans)).getText().toString().matches("\\d+"));
    }
}
