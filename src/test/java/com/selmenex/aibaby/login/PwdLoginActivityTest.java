/*
 * Covers the password login screen. The launcher intent must resolve to it, and correct
 * credentials must finish it, open MainActivity and store the user's id. Bad input must be refused
 * with a field error or a toast while the screen stays open and starts nothing. A stored login
 * must skip the form altogether. Each test grants READ_PHONE_STATE before building the activity.
 */
package com.selmenex.aibaby.login;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class PwdLoginActivityTest {

    /** The start: the launcher opens the login form, and a stored user's password reaches MainActivity. */
    @Test
    public void launcherShowsLoginAndStoredUserReachesMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The launch activity is read from the package manager rather than named, so the test also
        // proves the manifest's launcher entry points at PwdLoginActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity login = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertEquals(PwdLoginActivity.class, login.getClass());

        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_pwd)).setText("123456");
        login.findViewById(R.id.login).performClick();

        assertTrue(AppTestRunner.await(login::isFinishing));
        started(login, MainActivity.class);
        // Phone 13800000001 with password 123456 logs in as user 1001.
        assertEquals("1001", app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("USER_ID", null));
    }

    /** Refusals: a phone number that can't be one is stopped on the form; a wrong password and an unknown user are told. */
    @Test
    public void badPhoneWrongPasswordAndUnknownUserAreRefused() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity login = Robolectric.buildActivity(PwdLoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.login_phone), pwd = login.findViewById(R.id.login_pwd);

        // A ten-digit number starting with 2 is refused on the form itself, and the message lands
        // in the phone field's error.
        phone.setText("2380000000");
        pwd.setText("123456");
        login.findViewById(R.id.login).performClick();
        assertEquals("请输入正确手机号码", String.valueOf(phone.getError()));

        // Each row holds a phone, a password and the expected toast: first a known phone with the
        // wrong password, then a phone no user has.
        String[][] cases = {{"13800000003", "654321", "密码错误，请验证检查后输入"}, {"13899999999", "123456", "用户不存在"}};
        for (String[] c : cases) {
            phone.setText(c[0]);
            pwd.setText(c[1]);
            // The toast record is reset per case, so the wait below sees only the toast from this
            // click and not the one left by the previous case.
            ShadowToast.reset();
            login.findViewById(R.id.login).performClick();
            assertTrue(AppTestRunner.await(() -> toast() != null));
            assertEquals(c[2], toast());
        }
        // After all the refusals the screen must still be open and must not have started any
        // activity.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Someone still logged in (AUTO_ISCHECK 1, a stage stored) goes from the login screen straight to MainActivity. */
    @Test
    public void storedLoginGoesStraightToMain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The stored login must exist before the activity is built, since the redirect is checked
        // right after setup.
        logIn("1002");
        Activity login = Robolectric.buildActivity(PwdLoginActivity.class).setup().get();
        // There is no await here: the screen must already be finishing once setup returns.
        assertTrue(login.isFinishing());
        started(login, MainActivity.class);
    }
}
