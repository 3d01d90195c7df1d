package com.selmenex.aibaby.login;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.smssdk.SMSSDK;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class FindPwdActivityTest {

    /** 忘记密码 from the login form: after the SMS code the new password logs in and the old one is refused. */
    @Test
    public void newPasswordReplacesOld() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        String phone = "13900000102";
        register(phone);

        Activity login = Robolectric.buildActivity(PwdLoginActivity.class).setup().get();
        login.findViewById(R.id.login_findpwd).performClick();
        Activity find = next(login, FindPwdActivity.class);
        ((EditText) find.findViewById(R.id.findpwd_phone)).setText(phone);
        find.findViewById(R.id.findpwd_getyzm).performClick();
        ((EditText) find.findViewById(R.id.findpwd_yzm)).setText(SMSSDK.lastCode(phone));
        ((EditText) find.findViewById(R.id.findpwd_pwd)).setText("new5678");
        find.findViewById(R.id.findpwd_submit).performClick();
        assertTrue(AppTestRunner.await(find::isFinishing));
        assertEquals("密码修改成功，请登录", toast());

        assertNull(shadowOf(logIn(phone, "123456")).getNextStartedActivity());
        assertEquals("密码错误，请验证检查后输入", toast());
        // no stage chosen yet: a successful login goes on to pick one
        next(logIn(phone, "new5678"), StateActivity.class);
    }

    /** Submits the login form and waits for the backend's answer (the next screen or a toast). */
    private static Activity logIn(String phone, String pwd) throws Exception {
        Activity login = Robolectric.buildActivity(PwdLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pwd)).setText(pwd);
        ShadowToast.reset();
        login.findViewById(R.id.login).performClick();
        AppTestRunner.await(() -> shadowOf(login).peekNextStartedActivity() != null || toast() != null);
        return login;
    }
}
