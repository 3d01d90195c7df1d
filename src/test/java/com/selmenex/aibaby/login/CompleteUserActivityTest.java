/*
 * Opens the questionnaire after setting the user's stage in MyApp, checks an empty form is
 * refused, then fills each row through its dialog and submits. The 不孕难孕 form is opened before
 * anyone logs in, only to read its empty rows; the 试管婴儿 form belongs to a newly registered and
 * logged-in user, and its reasons dialog waits on the backend. Once done, MainActivity starts,
 * AUTO_ISCHECK is saved in userInfo and the backend reports status 2 as filled.
 */
package com.selmenex.aibaby.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.MainActivity;
import com.selmenex.aibaby.app.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class CompleteUserActivityTest {

    /** The old questionnaire for 试管婴儿: unset rows say 选择 and an empty form is refused; the 试管原因 list comes from the backend; the filled form is taken. */
    @Test
    public void ivfQuestionnaireRefusedEmptyThenTaken() throws Exception {
        Activity empty = open("不孕难孕");
        // Reading the whole window lists every row label with 选择 under it and the 完成 button, in
        // layout order.
        assertEquals("不孕时间|选择|年龄|选择|不孕原因|选择|疾病|选择|完成|", texts(empty.getWindow().getDecorView()));
        empty.findViewById(R.id.cteAccomplish).performClick();
        assertEquals("请完善信息", toast());

        String id = register("13900000901");
        logIn(id, "13900000901", "宝妈0901", "");
        Activity form = open("试管婴儿");
        assertEquals("试管周期|选择|试管原因|选择|其他|选择|完成|", texts(form.getWindow().getDecorView()));
        form.findViewById(R.id.cteAccomplish).performClick();
        assertEquals("请完善信息", toast());
        assertFalse(form.isFinishing());

        form.findViewById(R.id.cte_one_select).performClick();
        // Confirming without changing anything gives the dialog's default, which the check below
        // expects as 第1周期.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        form.findViewById(R.id.cte_too_select).performClick();
        // The reasons dialog only has its tag layout once the backend's list has arrived.
        assertTrue(AppTestRunner.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.autoLayout) != null));
        Dialog reasons = ShadowDialog.getLatestDialog();
        ViewGroup tags = reasons.findViewById(R.id.autoLayout);
        assertEquals("输卵管因素|排卵障碍|男方因素|", texts(tags));
        ((CheckBox) tags.getChildAt(0).findViewById(R.id.rbDcNankebuyu)).setChecked(true);
        reasons.findViewById(R.id.tvDcOk).performClick();
        form.findViewById(R.id.cte_three_select).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals("第1周期|输卵管因素|泰国试管|", text(form, R.id.cte_one_select) + "|" + text(form, R.id.cte_too_select) + "|"
                + text(form, R.id.cte_three_select) + "|");

        form.findViewById(R.id.cteAccomplish).performClick();
        assertTrue(AppTestRunner.await(form::isFinishing));
        started(form, MainActivity.class);
        assertEquals("1", RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("AUTO_ISCHECK", null));
        // status=2 is the value this test expects the backend to hold for 试管婴儿.
        assertTrue(load("https://api.backend.example/index.php/Home/Tag/is_need?user_id=" + id + "&status=2", null).contains("200"));
    }

    /** The form as its caller opens it: the stage chosen (MyApp) and the extra strZT. */
    private static Activity open(String stage) {
        // The stage must be set before the activity is built, since the form is read at setup.
        MyApp.setUserState(stage);
        return Robolectric.buildActivity(CompleteUserActivity.class, new Intent().putExtra("strZT", "0")).setup().get();
    }
}
