/*
 * Runs the same checks on both hormone-check editors, each opened without extras. The
 * menstrual-day dialog writes the entered day back to the screen, the picture button starts
 * ImgFileListActivity for a result, done toasts and finishes, and return finishes. The class's
 * simple name is the assertion message, so a failure says which editor broke.
 */
package com.selmenex.aibaby.records;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.FallingSexInspectEditActivity;
import com.selmenex.aibaby.activity.PromoteSexInspectEditActivity;
import com.selmenex.aibaby.contrller.ImgFileListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class PromoteSexInspectEditActivityTest {

    /**
     * The two hormone-check editors bind their clicks by raw view ids: each bound view reaches its case
     * (menstrual day dialog, picture picker, done, back). Their list screens open them without extras.
     */
    @Test
    public void eachBoundViewReachesItsCase() throws Exception {
        for (Class<? extends Activity> c : java.util.Arrays.asList(PromoteSexInspectEditActivity.class, FallingSexInspectEditActivity.class)) {
            Activity edit = Robolectric.buildActivity(c).setup().get();
            edit.findViewById(R.id.linearLayout_yuejing).performClick();
            // The dialog the click opened is the latest one shown.
            Dialog day = ShadowDialog.getLatestDialog();
            ((EditText) day.findViewById(R.id.editText)).setText("3");
            day.findViewById(R.id.tv_sure).performClick();
            assertEquals(c.getSimpleName(), "3", text(edit, R.id.tv_yuejing));

            edit.findViewById(R.id.SelectImg).performClick();
            // The picker is started for a result, so it is read from the started-for-result
            // record.
            assertEquals(ImgFileListActivity.class.getName(), shadowOf(edit).getNextStartedActivityForResult().intent.getComponent().getClassName());

            edit.findViewById(R.id.textView_complete).performClick();
            assertEquals("点击完成，进行上传", toast());
            assertTrue(edit.isFinishing());

            // A second instance is built because done has already finished the first, and the
            // return button has to be checked on a live screen.
            Activity back = Robolectric.buildActivity(c).setup().get();
            back.findViewById(R.id.testTubeReturn).performClick();
            assertTrue(back.isFinishing());
        }
    }
}
