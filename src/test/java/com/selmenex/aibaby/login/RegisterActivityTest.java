/*
 * Runs registration end to end and checks its refusals. The main test registers with an SMS code
 * and a password, picks a stage on StateActivity, ticks a tag on AddUserTagActivity and reaches
 * MainActivity. A fresh login screen must then forward straight to MainActivity. Once the
 * preferences are cleared, the new password must still log in and bring back the chosen stage. The
 * refusal test shows that a wrong code keeps the screen open, and that a taken phone closes it
 * with a toast and starts nothing.
 */
package com.selmenex.aibaby.login;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.EditText;
import android.widget.GridView;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.AddUserTagActivity;
import com.selmenex.aibaby.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.smssdk.SMSSDK;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class RegisterActivityTest {

    /** Register with an SMS code and a password, pick a stage, fill its tags: the next launch goes straight in; then log in with that password. */
    @Test
    public void registerPickStageThenLogInWithNewPassword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // This phone must not be registered yet, so bt_register succeeds here, while 13800000003
        // in the other test is refused as taken.
        String phone = "13900000101";
        Activity login = Robolectric.buildActivity(PwdLoginActivity.class).setup().get();
        login.findViewById(R.id.login_register).performClick();
        Activity register = next(login, RegisterActivity.class);

        ((EditText) register.findViewById(R.id.ed_register_phone)).setText(phone);
        assertEquals("获取验证码", text(register, R.id.tv_register_getyzm));
        register.findViewById(R.id.tv_register_getyzm).performClick();
        ((EditText) register.findViewById(R.id.ed_register_yzm)).setText(SMSSDK.lastCode(phone));
        ((EditText) register.findViewById(R.id.ed_register_pwd)).setText("abc1234");
        register.findViewById(R.id.bt_register).performClick();
        assertTrue(AppTestRunner.await(register::isFinishing));
        Activity state = next(register, StateActivity.class);

        // beiyunertai is the stage whose label 备孕二胎 is expected in ZHUANGTAI at the end of the
        // test.
        state.findViewById(R.id.beiyunertai).performClick();
        assertTrue(AppTestRunner.await(state::isFinishing));
        Activity tags = next(state, AddUserTagActivity.class);
        GridView grid = tags.findViewById(R.id.gridview1);
        // The tag grid fills asynchronously, so clicking before its adapter exists would select
        // nothing.
        assertTrue(AppTestRunner.await(() -> grid.getAdapter() != null));
        // Selects the grid item at position 1 with id 1, so a tag is chosen before completing.
        grid.performItemClick(null, 1, 1);
        tags.findViewById(R.id.textView_complete).performClick();
        assertTrue(AppTestRunner.await(tags::isFinishing));
        assertNotNull(next(tags, MainActivity.class));
        // A new login screen that finishes right after setup shows that registration left a stored
        // login behind.
        Activity relaunch = Robolectric.buildActivity(PwdLoginActivity.class).setup().get();
        assertTrue(relaunch.isFinishing());
        started(relaunch, MainActivity.class);

        // Clearing userInfo drops the stored login, so the next screen stays on the form and the
        // password path is tested; the stage must then come back with the login, since it is no
        // longer stored.
        app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().clear().commit();
        Activity again = Robolectric.buildActivity(PwdLoginActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) again.findViewById(R.id.login_pwd)).setText("abc1234");
        again.findViewById(R.id.login).performClick();
        assertTrue(AppTestRunner.await(again::isFinishing));
        started(again, MainActivity.class);
        assertEquals("备孕二胎", app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("ZHUANGTAI", null));
    }

    /** A wrong SMS code is refused; a phone already registered is told to log in instead. */
    @Test
    public void wrongCodeAndTakenPhoneAreRefused() throws Exception {
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.ed_register_phone)).setText("13800000003");
        ((EditText) register.findViewById(R.id.ed_register_pwd)).setText("abc1234");
        register.findViewById(R.id.tv_register_getyzm).performClick();
        String code = SMSSDK.lastCode("13800000003");
        ((EditText) register.findViewById(R.id.ed_register_yzm)).setText(String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        // The reset makes the wait below match only this click's toast.
        ShadowToast.reset();
        register.findViewById(R.id.bt_register).performClick();
        assertTrue(AppTestRunner.await(() -> toast() != null));
        assertEquals("验证码错误", toast());
        assertFalse(register.isFinishing());

        ((EditText) register.findViewById(R.id.ed_register_yzm)).setText(code);
        register.findViewById(R.id.bt_register).performClick();
        // With the right code the taken phone closes the screen, but only with a toast telling the
        // user to log in, and no next activity.
        assertTrue(AppTestRunner.await(register::isFinishing));
        assertEquals("该号码已注册，清直接登录", toast());
        assertNull(shadowOf(register).getNextStartedActivity());
    }
}
