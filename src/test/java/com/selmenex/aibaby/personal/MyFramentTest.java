/*
 * Tests the user card on the 我 tab for user 1003: name and status must match fixed backend data,
 * while level and fan count are checked only for format.
 */
package com.selmenex.aibaby.personal;

import android.widget.TextView;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class MyFramentTest {

    /** The 我 tab shows the logged-in user's card as the backend has it. */
    @Test
    public void meTabShowsOwnCard() throws Exception {
        logIn("1003");
        MainActivity main = Me.meTab();

        TextView name = main.findViewById(R.id.user_name);
        // Waiting for any name before comparing makes a wrong name fail on the comparison rather
        // than on a timeout.
        assertTrue(AppTestRunner.await(() -> name.getText().length() > 0));
        assertEquals("暖暖", name.getText().toString());
        assertEquals("备孕二胎", text(main, R.id.user_status));
        // The level reads like LV.3, and the fan count is digits only.
        assertTrue(text(main, R.id.user_dengji).matches("LV\\.\\d+"));
        assertTrue(text(main, R.id.my_fans).matches("\\d+"));
    }
}
