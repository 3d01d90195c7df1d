/*
 * Robolectric walk-through of a full record's life on the hormone check list. The list screen
 * starts empty and its add button opens the edit screen. There the test fills one grid value
 * through a dialog, types a remark and picks an album photo, whose thumbnail opens the image
 * viewer. After the submit, the list holds one row, the detail screen shows the value, remark and
 * photo, and deleting from the detail brings the empty panel back. The same list screen instance
 * is checked at each step, so its views must refresh after the child screens finish.
 */
package com.selmenex.aibaby.records;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.OpenImageActivity;
import com.selmenex.aibaby.activity.ReadySexInspectActivity;
import com.selmenex.aibaby.activity.ReadySexInspectDetailActivity;
import com.selmenex.aibaby.activity.ReadySexInspectEditActivity;
import com.selmenex.aibaby.contrller.ImgFile8ListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ReadySexInspectActivityTest {

    /**
     * A preparation check (性激素检查, as the stage list opens it): an empty record list, a record added with a value
     * (its dialog brings up the keyboard), a remark and a photo from the album (its thumbnail opens the picture viewer) shows in the list and in its detail,
     * and deleting it empties the list again.
     */
    @Test
    public void addedRecordShowsInListAndDetailUntilDeleted() throws Exception {
        // Starts from a fresh user, so the list is known to be empty and the empty panel is
        // visible.
        freshUser();
        Bundle b = new Bundle();
        b.putString("title", "性激素检查");
        b.putString("status", "0");
        b.putString("project_id", "1");
        b.putString("cycle", "1");
        // Uses the stage list's extras for project_id "1". The add label embeds the title, which
        // is why it reads 性激素检查 followed by 检查记录.
        ReadySexInspectActivity list = Robolectric.buildActivity(ReadySexInspectActivity.class, new Intent().putExtras(b)).setup().get();
        ListView lv = list.findViewById(R.id.listView);
        View empty = list.findViewById(R.id.ll_pic);
        assertEquals("添加性激素检查检查记录", text(list, R.id.tv_add));
        assertEquals(View.VISIBLE, empty.getVisibility());

        // The add click only records an Intent. next turns it into the edit screen the test
        // drives.
        list.findViewById(R.id.add).performClick();
        ReadySexInspectEditActivity edit = next(list, ReadySexInspectEditActivity.class);
        GridView grid = edit.findViewById(R.id.gridview);
        // Clicking grid cell 0 opens a value dialog titled after that cell's item, 雌二醇E2.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Dialog value = ShadowDialog.getLatestDialog();
        assertEquals("雌二醇E2", ((TextView) value.findViewById(R.id.title)).getText().toString());
        InputMethodManager keyboard = (InputMethodManager) edit.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The dialog is expected to raise the soft keyboard. The check goes through await, so the
        // keyboard may appear after the dialog is shown.
        assertTrue(AppTestRunner.await(() -> shadowOf(keyboard).isSoftInputVisible()));
        ((EditText) value.findViewById(R.id.editText)).setText("55");
        value.findViewById(R.id.tv_sure).performClick();
        // The nanoTime suffix keeps the remark unique, so the detail check cannot match text left
        // by an earlier run.
        String remark = "复查" + System.nanoTime();
        ((EditText) edit.findViewById(R.id.editText_remarks)).setText(remark);

        // albumPicture and pickPicture are called in that order: first a file named check.png is
        // put in place, then it is picked through the image list screen.
        albumPicture("check.png");
        pickPicture(edit, R.id.SelectImg, ImgFile8ListActivity.class);
        ViewGroup thumbs = edit.findViewById(R.id.autoNextLineLinearLayout);
        // Exactly one thumbnail means the pick added one image. Tapping it opens the viewer at
        // position 1 of 1.
        assertEquals(1, thumbs.getChildCount());
        thumbs.getChildAt(0).performClick();
        OpenImageActivity big = next(edit, OpenImageActivity.class);
        assertEquals("1/1", text(big, R.id.open_image_index));

        // The list refresh is awaited until the adapter exists and holds exactly one row, so a
        // stale or duplicated list fails the test.
        edit.findViewById(R.id.textView_complete).performClick();
        assertTrue(AppTestRunner.await(edit::isFinishing));
        assertTrue(AppTestRunner.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1));
        assertEquals("提交成功！", toast());
        // Once a row exists, the empty panel is hidden.
        assertEquals(View.GONE, empty.getVisibility());

        // Tapping the single row opens its detail, started from the list screen.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        ReadySexInspectDetailActivity detail = next(list, ReadySexInspectDetailActivity.class);
        TextView shownRemark = detail.findViewById(R.id.tv_editvalue);
        assertTrue(AppTestRunner.await(() -> remark.equals(shownRemark.getText().toString())));
        // texts flattens the detail list's rows. The expected entry joins name, value with unit
        // pg/mL, and a trailing field with bars.
        assertTrue(texts(detail.findViewById(R.id.lv_listview)).contains("雌二醇E2|55pg/mL|"));
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.layout_pic)).getChildCount());

        // Deleting needs the confirm dialog's tv_sure. The detail finishing and the 删除成功！ toast
        // come before the list checks.
        detail.findViewById(R.id.image_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(AppTestRunner.await(detail::isFinishing));
        assertEquals("删除成功！", toast());
        // After the delete, the list screen goes back to its empty state: the empty panel is
        // visible and the list view is gone.
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, lv.getVisibility());
    }
}
