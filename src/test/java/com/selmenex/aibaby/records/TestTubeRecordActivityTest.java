/*
 * Robolectric tests for the test-tube stage board. The tab helper clicks a stage tab until its
 * list has an adapter, row reads a row's name, and open taps a row's layout and returns the Intent
 * that tap starts. The tests check, in turn, the preparation stage list and its navigation, the
 * 20% rule for opening the next stage, and starting a new cycle through the new-period form, after
 * which rows open with cycle "2".
 */
package com.selmenex.aibaby.records;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.NewPeriodActivity;
import com.selmenex.aibaby.activity.ReadySexInspectActivity;
import com.selmenex.aibaby.activity.TestTubeRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class TestTubeRecordActivityTest {

    /** The stage board as the user sees it once the records have come: taps on a stage tab until its list shows. */
    static ListView tab(TestTubeRecordActivity board, int tabId) throws InterruptedException {
        // The click sits inside the awaited lambda, so it is repeated until the records have
        // arrived and the list has an adapter.
        ListView list = board.findViewById(R.id.testTubeListView);
        assertTrue(AppTestRunner.await(() -> {
            board.findViewById(tabId).performClick();
            return list.getAdapter() != null;
        }));
        return list;
    }

    static String row(ListView list, int i) {
        // Each call builds a fresh row view with a null convertView and reads its name field.
        return text(list.getAdapter().getView(i, null, list), R.id.listItemByName);
    }

    /** Opens a row's screen the way the row's tap does; returns the Intent it starts. */
    static Intent open(TestTubeRecordActivity board, ListView list, int i) {
        // The tap goes on the row's inner linearLayout, not through the list's item click.
        // getNextStartedActivity also removes the Intent from the shadow's queue, so each started
        // Intent can be read only once.
        list.getAdapter().getView(i, null, list).findViewById(R.id.linearLayout).performClick();
        return shadowOf(board).getNextStartedActivity();
    }

    /** The board lists the preparation checks with their progress, and a check opens its record screen. */
    @Test
    public void boardListsStageChecksAndOpensThem() throws Exception {
        logIn("1001");
        TestTubeRecordActivity board = Robolectric.buildActivity(TestTubeRecordActivity.class).setup().get();
        ListView list = tab(board, R.id.QianQiZhunBei);
        // User 1001's preparation stage has 15 checks, the first being 性激素检查, and the progress
        // label shows 20%.
        assertEquals(15, list.getAdapter().getCount());
        assertEquals("性激素检查", row(list, 0));
        assertEquals("20%", text(board, R.id.tv_ready_progress));

        Intent next = open(board, list, 0);
        // The started Intent carries the row's title and project_id "1", plus the current cycle
        // "1".
        assertEquals(ReadySexInspectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("性激素检查", next.getStringExtra("title"));
        assertEquals("1", next.getStringExtra("project_id"));
        assertEquals("1", next.getStringExtra("cycle"));
    }

    /** The next stage opens only once the stage before it is 20% recorded; then its checks show. */
    @Test
    public void nextStageOpensAfterTwentyPercent() throws Exception {
        freshUser();
        // A fresh user has recorded nothing, so opening the down-regulation stage is refused with
        // the 20% message instead of a confirm dialog.
        TestTubeRecordActivity fresh = Robolectric.buildActivity(TestTubeRecordActivity.class).setup().get();
        tab(fresh, R.id.QianQiZhunBei);
        fresh.findViewById(R.id.JiangDiao).performClick();
        TextView start = fresh.findViewById(R.id.start_newjieduan);
        assertEquals("开启降调阶段", start.getText().toString());
        start.performClick();
        assertEquals("开启当前阶段，请将上一阶段填写至20%", toast());

        // User 1001 has reached 20% in preparation, so the same start button now asks for
        // confirmation first.
        logIn("1001");
        TestTubeRecordActivity board = Robolectric.buildActivity(TestTubeRecordActivity.class).setup().get();
        ListView list = tab(board, R.id.QianQiZhunBei);
        board.findViewById(R.id.JiangDiao).performClick();
        // Before the stage is opened, its tab shows the no-data panel and hides the list.
        View panel = board.findViewById(R.id.nodata_linearLayout);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        panel.findViewById(R.id.start_newjieduan).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("进入降调阶段？", ((TextView) confirm.findViewById(R.id.tv_tt)).getText().toString());
        confirm.findViewById(R.id.tv_sure).performClick();
        // The success toast is awaited because the stage is opened by a backend call. Afterwards
        // the panel is gone and the stage lists 5 checks, starting with 降调用药.
        assertTrue(AppTestRunner.await(() -> "新阶段开启成功".equals(toast())));
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("降调用药", row(list, 0));
    }

    /** A new cycle (more → 新周期) asks for the cycle's facts, refuses an incomplete form, and the board starts the next cycle. */
    @Test
    public void newCycleStartsTheNextCycle() throws Exception {
        freshUser();
        // The controller is kept so the board can be taken through pause, stop, restart, start and
        // resume later, as it would be when the form closes.
        ActivityController<TestTubeRecordActivity> c = Robolectric.buildActivity(TestTubeRecordActivity.class).setup();
        TestTubeRecordActivity board = c.get();
        tab(board, R.id.QianQiZhunBei);
        board.findViewById(R.id.linearLayout_more).performClick();
        // The more menu is a PopupWindow, so it is fetched from the application shadow, not from a
        // dialog.
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.tv_newzhouqi).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // The form is started with the current cycle, "1".
        Intent it = shadowOf(board).getNextStartedActivity();
        assertEquals("1", it.getStringExtra("cycle"));
        NewPeriodActivity form = Robolectric.buildActivity(NewPeriodActivity.class, it).setup().get();

        // Submitting the empty form is refused with 请完善信息.
        form.findViewById(R.id.tv_tijiao).performClick();
        assertEquals("请完善信息", toast());
        // Each of these four picker rows opens a dialog, and confirming it keeps the dialog's
        // preset choice.
        for (int id : new int[]{R.id.ll_zhouqi, R.id.ll_fangshi, R.id.ll_jieduan, R.id.ll_jishu}) {
            form.findViewById(id).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        }
        // The two text rows are stored as their id as a string plus the value, so the id has to be
        // parsed back before the click.
        for (String[] v : new String[][]{{"" + R.id.ll_yiyuan, "中信湘雅"}, {"" + R.id.ll_feiyong, "30000"}}) {
            form.findViewById(Integer.parseInt(v[0])).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            ((EditText) d.findViewById(R.id.editText)).setText(v[1]);
            d.findViewById(R.id.tv_sure).performClick();
        }
        // The stage picker's preset choice is 前期准备.
        assertEquals("前期准备", text(form, R.id.tv_jieduan));
        form.findViewById(R.id.tv_tijiao).performClick();
        assertTrue(AppTestRunner.await(form::isFinishing));
        assertEquals("新周期开启成功！", toast());

        // Taking the board through the stop and restart steps lets its lifecycle callbacks reload
        // after the form has finished.
        c.pause().stop().restart().start().resume();
        ListView list = board.findViewById(R.id.testTubeListView);
        // Each attempt re-clicks the tab and consumes one started Intent. It passes once a
        // preparation row opens with cycle "2".
        assertTrue(AppTestRunner.await(() -> {
            board.findViewById(R.id.QianQiZhunBei).performClick();
            return "2".equals(open(board, list, 0).getStringExtra("cycle"));
        }));
    }
}
