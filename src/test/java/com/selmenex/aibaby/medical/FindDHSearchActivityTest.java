package com.selmenex.aibaby.medical;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.FindDHSearchActivity;
import com.selmenex.aibaby.myview.PullToRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class FindDHSearchActivityTest {

    /** Opened from the doctor or hospital list with is_where. */
    static Activity open(String isWhere) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), FindDHSearchActivity.class).putExtra("is_where", isWhere);
        return Robolectric.buildActivity(FindDHSearchActivity.class, it).setup().get();
    }

    static void search(Activity a, String key) {
        ((EditText) a.findViewById(R.id.edKeySearch)).setText(key);
        a.findViewById(R.id.btKeySearch).performClick();
    }

    /**
     * Pulling up before a search adds nothing; searching doctors lists the matches; pulling up appends the next page
     * once, then says it is the last page.
     */
    @Test
    public void doctorSearchPages() throws Exception {
        Activity a = open("doctor");
        PullToRefreshView pull = a.findViewById(R.id.findDoctorPull);
        pull.footerRefreshing();
        AppTestRunner.settle();
        search(a, "医生");
        ListView rows = a.findViewById(R.id.findDoctorListView);
        assertTrue(AppTestRunner.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3));
        pull.footerRefreshing();
        assertTrue(AppTestRunner.await(() -> rows.getAdapter().getCount() == 5));
        pull.footerRefreshing();
        assertTrue(AppTestRunner.await(() -> "已经是最后一页了".equals(toast())));
        assertEquals(5, rows.getAdapter().getCount());
    }

    /** A hospital search without matches shows the empty view and leaves the search box; a new search shows the matches; back closes. */
    @Test
    public void hospitalSearchEmptyThenFound() throws Exception {
        Activity a = open("hospital");
        View empty = a.findViewById(R.id.tvDoctorNull);
        search(a, "没有这家医院");
        assertTrue(AppTestRunner.await(() -> empty.isShown()));
        assertTrue(a.findViewById(R.id.btKeySearch).isShown());

        search(a, "上海");
        ListView rows = a.findViewById(R.id.findDoctorListView);
        assertTrue(AppTestRunner.await(() -> rows.isShown() && rows.getAdapter().getCount() == 1));
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals("上海长海医院生殖中心", ((TextView) rows.getAdapter().getView(0, null, rows)
                .findViewById(R.id.xlzxs_name)).getText().toString());
        a.findViewById(R.id.key_word_return).performClick();
        assertTrue(a.isFinishing());
    }
}
