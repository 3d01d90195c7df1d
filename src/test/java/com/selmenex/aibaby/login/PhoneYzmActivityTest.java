/*
 * Walks from the password login screen to the SMS-code login screen. It logs in with the code
 * SMSSDK.lastCode gives for the phone, then expects MainActivity to start and USER_ID 1002 to be
 * saved.
 */
package com.selmenex.aibaby.login;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.EditText;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.smssdk.SMSSDK;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class PhoneYzmActivityTest {

    /** From the login form to the SMS-code login: the code sent to a stored user's phone logs her in. */
    @Test
    public void smsCodeLogsStoredUserIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity login = Robolectric.buildActivity(PwdLoginActivity.class).setup().get();
        login.findViewById(R.id.tv_phoneLogin).performClick();
        Activity yzm = next(login, PhoneYzmActivity.class);

        ((EditText) yzm.findViewById(R.id.ed_phoneLogin_phone)).setText("13800000002");
        // The label is checked before the click, while no code has been requested yet.
        assertEquals("获取验证码", text(yzm, R.id.phone_login_getYzm));
        // The code must be requested before the field is filled, because SMSSDK.lastCode is read
        // for this same number on the next line.
        yzm.findViewById(R.id.phone_login_getYzm).performClick();
        ((EditText) yzm.findViewById(R.id.ed_phoneLogin_yzm)).setText(SMSSDK.lastCode("13800000002"));
        yzm.findViewById(R.id.bt_PhoneCode_login).performClick();

        // The login completes after the click returns, so the finishing state is polled; only then
        // are the MainActivity start and the stored id checked.
        assertTrue(AppTestRunner.await(yzm::isFinishing));
        started(yzm, MainActivity.class);
        assertEquals("1002", app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("USER_ID", null));
    }
}
