/*
 * Covers the sign-in calendar: the automatic daily sign-in from the home tab, make-up sign-ins
 * that spend points, and the reminder switch. days reads the calendar's five row views into one
 * flat list of day cells in order, so index n is day n+1 of the month. today formats the current
 * day of the month the way the cells label it. Each test starts from freshUser, so the expected
 * totals count only that test's sign-ins and awards.
 */
package com.selmenex.aibaby.points;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.HomeSignActivity;
import com.selmenex.aibaby.activity.JiFenXQActivity;
import com.selmenex.aibaby.activity.MainActivity;
import com.selmenex.aibaby.activity.QianDaoRenWuActivity;
import com.selmenex.aibaby.myview.QiandaoDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class HomeSignActivityTest {

    /** The calendar's day cells (sign_view's row), once the server's month has come. */
    static List<View> days(HomeSignActivity sign) throws InterruptedException {
        ViewGroup rows = sign.findViewById(R.id.qiandao_layout);
        // The rows are built only once the server's month has arrived; the wait is for five of
        // them, and the loop below assumes exactly five.
        assertTrue(AppTestRunner.await(() -> rows.getChildCount() == 5));
        List<View> l = new ArrayList<>();
        for (int r = 0; r < 5; r++) {
            // Each row's day cells sit inside its home_sign_layout child.
            ViewGroup row = rows.getChildAt(r).findViewById(R.id.home_sign_layout);
            for (int i = 0; i < row.getChildCount(); i++) l.add(row.getChildAt(i));
        }
        return l;
    }

    static String today() {
        // The dd pattern pads with a zero, giving 05 on the fifth, which matches the cell label;
        // callers parse it to get both the index and the count.
        return new SimpleDateFormat("dd").format(new Date());
    }

    /**
     * The daily sign-in: opening the home tab signs in and shows the animation, the calendar then shows today signed and
     * the points earned, and the points history (积分任务 → 积分明细) lists the sign-in.
     */
    @Test
    public void homeTabSignsInAndCalendarAndHistoryShowIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        freshUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The sign-in happens when the home tab opens, so a showing QiandaoDialog is the evidence
        // that it ran.
        assertTrue(AppTestRunner.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof QiandaoDialog && d.isShowing())));

        main.findViewById(R.id.qiandao_layout).performClick();
        HomeSignActivity sign = next(main, HomeSignActivity.class);
        List<View> days = days(sign);
        // Days map to cells by position: 05 parses to 5, which is cell index 4.
        View todayCell = days.get(Integer.parseInt(today()) - 1);
        assertEquals(today(), text(todayCell, R.id.qiandao_blan));
        assertEquals("2", text(sign, R.id.sign_jifen));
        // The signed-day count equals today's day number, 5 on the fifth; the value is reparsed to
        // drop the leading zero.
        assertEquals(String.valueOf(Integer.parseInt(today())), text(sign, R.id.qiandaotianshu));

        sign.findViewById(R.id.bt_jifenrenwu).performClick();
        QianDaoRenWuActivity tasks = next(sign, QianDaoRenWuActivity.class);
        assertEquals("2", text(tasks, R.id.renwu_jifen));
        tasks.findViewById(R.id.renwujilu).performClick();
        JiFenXQActivity history = next(tasks, JiFenXQActivity.class);
        ListView rows = history.findViewById(R.id.jifen_list);
        assertTrue(AppTestRunner.await(() -> rows.getAdapter() != null));
        assertEquals(1, rows.getAdapter().getCount());
        // texts ends each text with a bar, so the entry's kind is the first field and |+2| matches
        // the points only as a whole field.
        assertTrue(texts(rows.getAdapter().getView(0, null, rows)).startsWith("签到|"));
        assertTrue(texts(rows.getAdapter().getView(0, null, rows)).contains("|+2|"));
    }

    /** A make-up sign-in (补) on a missed day signs that day and costs 5 points; without points it is refused at once. */
    @Test
    public void makeUpSignInCostsPoints() throws Exception {
        String id = freshUser();
        HomeSignActivity broke = Robolectric.buildActivity(HomeSignActivity.class).setup().get();
        View first = days(broke).get(0);
        // For a new user the first day is a missed one, hence the 补 label.
        assertEquals("补", text(first, R.id.sign_time));
        first.findViewById(R.id.sign_view).performClick();
        assertEquals("您的积分已经耗光，快去做任务吧", toast());

        // points earned earlier (a task's award)
        load("https://api.clinic-service.example/index.php/Home/Task/award", "task=service_collect&award=5&phone=" + id);
        HomeSignActivity sign = Robolectric.buildActivity(HomeSignActivity.class).setup().get();
        days(sign).get(0).findViewById(R.id.sign_view).performClick();
        assertTrue(AppTestRunner.await(sign::isFinishing));

        // A successful make-up finishes the screen and starts a fresh one, which loads the month
        // from the server again.
        HomeSignActivity again = next(sign, HomeSignActivity.class);
        assertEquals("+2", text(days(again).get(0), R.id.sign_time));
        assertEquals("0", text(again, R.id.sign_jifen));
    }

    /** The sign-in reminder switch (bound by its raw view id) turns the reminder off and on again. */
    @Test
    public void reminderSwitchToggles() throws Exception {
        freshUser();
        HomeSignActivity sign = Robolectric.buildActivity(HomeSignActivity.class).setup().get();
        ImageView reminder = sign.findViewById(R.id.qiandaotixing);
        // The drawable's source resource id shows which state the switch is in; two clicks prove
        // it toggles both ways.
        assertEquals(R.drawable.qiandao_shi, shadowOf(reminder.getDrawable()).getCreatedFromResId());
        reminder.performClick();
        assertEquals(R.drawable.qiandao_fou, shadowOf(reminder.getDrawable()).getCreatedFromResId());
        reminder.performClick();
        assertEquals(R.drawable.qiandao_shi, shadowOf(reminder.getDrawable()).getCreatedFromResId());
    }
}
