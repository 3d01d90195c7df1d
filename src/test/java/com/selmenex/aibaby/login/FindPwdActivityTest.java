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
import org.robolectric.android.controller.ActivityController;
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

    /** 忘记密码 left before its code is entered: a later code login with the same phone keeps the old password. */
    @Test
    public void leftFormKeepsPassword() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        String phone = "13900000103";
        register(phone);
        ActivityController<FindPwdActivity> find = Robolectric.buildActivity(FindPwdActivity.class).setup();
        ((EditText) find.get().findViewById(R.id.findpwd_phone)).setText(phone);
        ((EditText) find.get().findViewById(R.id.findpwd_pwd)).setText("new5678");
        find.pause().stop().destroy();

        Activity yzm = Robolectric.buildActivity(PhoneYzmActivity.class).setup().get();
        ((EditText) yzm.findViewById(R.id.ed_phoneLogin_phone)).setText(phone);
        yzm.findViewById(R.id.phone_login_getYzm).performClick();
        ((EditText) yzm.findViewById(R.id.ed_phoneLogin_yzm)).setText(SMSSDK.lastCode(phone));
        yzm.findViewById(R.id.bt_PhoneCode_login).performClick();
        assertTrue(AppTestRunner.await(() -> shadowOf(yzm).peekNextStartedActivity() != null));
        AppTestRunner.settle();
        // the code login keeps the user signed in, so the old password is asked of the backend itself
        assertEquals("200", values(load("https://api.sample.example/index.php/Home/User/PwdLogin",
                "phone=" + phone + "&pwd=123456"), "status").get(0));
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
