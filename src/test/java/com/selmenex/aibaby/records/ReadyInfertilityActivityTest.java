/*
 * Robolectric test of the one-record antibody check screen. The open helper builds the screen with
 * the extras the stage list passes and returns once the result list has an adapter. The yinyang
 * helper reads one row's result text. The single test fills row 0, adds a remark and submits, then
 * opens a second screen to check that the saved values come back.
 */
package com.selmenex.aibaby.records;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.ReadyInfertilityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class ReadyInfertilityActivityTest {

    /**
     * Every extra is put as a String, even the numeric ones. The helper returns only after
     * AppTestRunner.await yields true for the adapter check, so callers can read rows at once.
     */
    static ReadyInfertilityActivity open() throws InterruptedException {
        Bundle b = new Bundle();
        b.putString("title", "不孕抗体检查");
        b.putString("status", "0");
        b.putString("project_id", "2");
        b.putString("cycle", "1");
        ReadyInfertilityActivity screen = Robolectric.buildActivity(ReadyInfertilityActivity.class, new Intent().putExtras(b)).setup().get();
        ListView rows = screen.findViewById(R.id.infertilty_listview);
        assertTrue(AppTestRunner.await(() -> rows.getAdapter() != null));
        return screen;
    }

    /** The result shown in a test's row. */
    static String yinyang(ListView rows, int i) {
        // Row i is inflated with a null convertView, so the text comes from a view the adapter
        // builds fresh, not from one already on screen.
        return text(rows.getAdapter().getView(i, null, rows), R.id.tv_yinyang);
    }

    /** A one-record check (不孕抗体检查, as the stage list opens it): the results entered and saved come back when it is opened again. */
    @Test
    public void savedResultsShowWhenOpenedAgain() throws Exception {
        freshUser();
        ReadyInfertilityActivity screen = open();
        ListView rows = screen.findViewById(R.id.infertilty_listview);
        // Seven rows are expected for project_id "2", and before anything is saved the first row
        // has no result.
        assertEquals(7, rows.getAdapter().getCount());
        assertEquals("", yinyang(rows, 0));

        // The row click opens a choice dialog. Confirming it with its preset choice sets row 0,
        // which later reads back as 阴性.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        ((EditText) screen.findViewById(R.id.editText_remarks)).setText("抗体复查");
        screen.findViewById(R.id.textView_complete).performClick();
        // Moves the paused main looper's clock ahead by 500 ms, so delayed work posted by the
        // submit runs before finishing is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(AppTestRunner.await(screen::isFinishing));
        assertEquals("提交成功", toast());

        // The second instance reads back what was saved. Row 1 staying empty shows that only the
        // clicked row changed.
        ReadyInfertilityActivity again = open();
        ListView saved = again.findViewById(R.id.infertilty_listview);
        assertEquals("阴性", yinyang(saved, 0));
        assertEquals("", yinyang(saved, 1));
        assertEquals("抗体复查", text(again, R.id.editText_remarks));
    }
}
