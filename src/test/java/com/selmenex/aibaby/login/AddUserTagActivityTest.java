package com.selmenex.aibaby.login;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.AddUserTagActivity;
import com.selmenex.aibaby.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class AddUserTagActivityTest {

    /** The 试管婴儿 form: refused while empty; one pick in each single-choice row and one in the multi-choice row are what gets submitted. */
    @Test
    public void ivfFormSubmitsItsPicks() throws Exception {
        String id = register("13900000801");
        logIn(id, "13900000801", "宝妈0801", "");
        ActivityController<AddUserTagActivity> form = open("试管婴儿");
        AddUserTagActivity tags = form.get();
        ListView rows = tags.findViewById(R.id.myListView);
        assertTrue(AppTestRunner.await(() -> rows.getAdapter() != null));
        shadowOf(Looper.getMainLooper()).idle();
        tags.findViewById(R.id.textView_complete).performClick();
        assertEquals("请补全信息后提交", toast());
        assertFalse(tags.isFinishing());
        for (int row = 0; row < 3; row++) pick(rows, row, 0);
        assertEquals("211,206", text(tags, R.id.danxuanJihe));
        assertEquals("214", text(tags, R.id.myListView_value));
        submit(form, id, "2");
    }

    /** The 不孕难孕 form: years, age and a cause picked, the form is taken. */
    @Test
    public void infertilityFormSubmitsItsPicks() throws Exception {
        String id = register("13900000802");
        logIn(id, "13900000802", "宝妈0802", "");
        ActivityController<AddUserTagActivity> form = open("不孕难孕");
        AddUserTagActivity tags = form.get();
        GridView years = tags.findViewById(R.id.gridview1), age = tags.findViewById(R.id.gridview2);
        assertTrue(AppTestRunner.await(() -> years.getAdapter() != null));
        assertEquals("不孕年限", text(tags, R.id.title1));
        years.performItemClick(null, 1, 1);
        age.performItemClick(null, 0, 0);
        ListView rows = tags.findViewById(R.id.myListView);
        shadowOf(Looper.getMainLooper()).idle();
        pick(rows, 0, 1);
        assertEquals("102", text(tags, R.id.value1));
        assertEquals("108", text(tags, R.id.myListView_value));
        submit(form, id, "1");
    }

    /** The form as StateActivity opens it for a stage. */
    private static ActivityController<AddUserTagActivity> open(String stage) {
        return Robolectric.buildActivity(AddUserTagActivity.class, new Intent().putExtra("zhuangtai", stage)).setup();
    }

    /** Clicks the child tag at index in the grid of row. */
    private static void pick(ListView rows, int row, int index) {
        ((GridView) rows.getChildAt(row).findViewById(R.id.gridview_jibing)).performItemClick(null, index, index);
    }

    /** 完成: MainActivity opens (the form is left, as on a phone) and the backend holds the stage as filled in. */
    private static void submit(ActivityController<AddUserTagActivity> form, String id, String stage) throws Exception {
        AddUserTagActivity tags = form.get();
        tags.findViewById(R.id.textView_complete).performClick();
        assertTrue(AppTestRunner.await(tags::isFinishing));
        started(tags, MainActivity.class);
        form.pause().stop().destroy();
        assertTrue(load("https://api.backend.example/index.php/Home/Tag/is_need?user_id=" + id + "&status=" + stage, null).contains("200"));
    }
}
