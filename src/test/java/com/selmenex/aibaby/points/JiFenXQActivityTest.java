/*
 * Opens the points history directly for a new user and checks that the empty case both toasts 暂无数据
 * and shows the empty-state view.
 */
package com.selmenex.aibaby.points;

import android.view.View;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.JiFenXQActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.*;

@RunWith(AppTestRunner.class)
public class JiFenXQActivityTest {

    /** A user who has earned nothing yet sees the empty history (the history itself: HomeSignActivityTest). */
    @Test
    public void noPointsYetShowsEmptyHistory() throws Exception {
        freshUser();
        JiFenXQActivity history = Robolectric.buildActivity(JiFenXQActivity.class).setup().get();
        // The history loads asynchronously, so the toast is awaited and the view's visibility is
        // checked only after it.
        assertTrue(AppTestRunner.await(() -> "暂无数据".equals(toast())));
        assertEquals(View.VISIBLE, history.findViewById(R.id.jifen_null).getVisibility());
    }
}
