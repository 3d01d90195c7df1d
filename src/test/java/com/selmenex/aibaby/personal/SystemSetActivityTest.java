/*
 * Drives the settings screen as a user reaches it from the 我 tab: editing the nickname, the about
 * page, logging out and the update check. Each test logs in and then calls openSettings, which
 * follows the tab's row to the settings activity and clears the toasts left over from startup.
 * Later toast checks therefore see only what the test itself caused. Each following screen is
 * taken with next from the screen that opened it.
 */
package com.selmenex.aibaby.personal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.GuanyuAIbabyActivity;
import com.selmenex.aibaby.activity.MainActivity;
import com.selmenex.aibaby.activity.SetInfoActivity;
import com.selmenex.aibaby.activity.SystemSetActivity;
import com.selmenex.aibaby.login.PwdLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class SystemSetActivityTest {

    /** 设置 → 修改资料: the form shows the backend's nickname; a new one is stored and the 我 tab shows it. */
    @Test
    public void newNicknameIsStoredAndShown() throws Exception {
        // A newly registered account keeps the nickname change apart from the shared users 1001
        // and 1002 that the other tests log in as.
        String id = register("13900000301");
        logIn(id, "13900000301", "宝妈0301", "");
        SystemSetActivity set = openSettings();
        set.findViewById(R.id.edit_info).performClick();
        SetInfoActivity info = next(set, SetInfoActivity.class);
        EditText name = info.findViewById(R.id.set_info_name);
        // The form fills in asynchronously from the backend, so the field is awaited before its
        // value is compared.
        assertTrue(AppTestRunner.await(() -> name.getText().length() > 0));
        assertEquals("宝妈0301", name.getText().toString());

        name.setText("新名字0301");
        info.findViewById(R.id.set_info_save).performClick();
        // Saving finishes the form asynchronously, so the wait comes before the toast check.
        assertTrue(AppTestRunner.await(info::isFinishing));
        assertEquals("修改成功", toast());

        // A new MainActivity with code 2 opens on the 我 tab, so the name it shows comes from what
        // was stored and not from the form.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("code", "2")).setup().get();
        TextView shown = main.findViewById(R.id.user_name);
        assertTrue(AppTestRunner.await(() -> shown.getText().length() > 0));
        assertEquals("新名字0301", shown.getText().toString());
    }

    /** 设置 → 关于爱宝宝 shows the installed version. */
    @Test
    public void aboutShowsVersion() throws Exception {
        logIn("1002");
        SystemSetActivity set = openSettings();
        set.findViewById(R.id.gyabb).performClick();
        GuanyuAIbabyActivity about = next(set, GuanyuAIbabyActivity.class);
        assertEquals("v 1.0", text(about, R.id.guanyu_version));
    }

    /** 退出登录 goes to the login form, which then stays there instead of passing the user on. */
    @Test
    public void logoutLeavesLoginForm() throws Exception {
        logIn("1002");
        SystemSetActivity set = openSettings();
        set.findViewById(R.id.bt_system_exit).performClick();
        assertTrue(set.isFinishing());
        PwdLoginActivity login = next(set, PwdLoginActivity.class);
        // Together these show that after logout the login form neither closed itself nor started
        // another screen.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** 检查更新: the backend's newer version is offered; 立即更新 downloads it and opens the installer. */
    @Test
    public void updateOffersNewerVersionAndInstallsIt() throws Exception {
        logIn("1002");
        SystemSetActivity set = openSettings();
        // Clears earlier dialogs, so getLatestAlertDialog can only return the one the update check
        // opens.
        ShadowDialog.reset();
        assertEquals("检查更新|", texts(set.findViewById(R.id.updata)));
        set.findViewById(R.id.updata).performClick();
        assertTrue(AppTestRunner.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(offer).getTitle().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The installer is started through the application context, so the application's shadow
        // records it, not the settings activity's.
        assertTrue(AppTestRunner.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /** The settings screen as the 我 tab's 设置 row opens it. */
    private static SystemSetActivity openSettings() throws Exception {
        MainActivity main = Me.meTab();
        Me.row(main.findViewById(R.id.layoutItems3), "设置").performClick();
        SystemSetActivity set = next(main, SystemSetActivity.class);
        // Lets the startup work queued on the main looper run before its toasts are cleared; in
        // the reverse order those toasts would be read as the test's own.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        return set;
    }
}
