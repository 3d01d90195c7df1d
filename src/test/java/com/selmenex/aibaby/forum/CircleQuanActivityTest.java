package com.selmenex.aibaby.forum;

import android.content.Intent;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.CircleQuanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class CircleQuanActivityTest {

    /** A tag chip of the old forum tab lists the posts under that tag. */
    @Test
    public void tagChipListsItsPosts() throws Exception {
        logIn("1001");
        // as CircleFrament's chip starts it: the chip's text as "type"
        Intent chip = new Intent(RuntimeEnvironment.getApplication(), CircleQuanActivity.class).putExtra("type", "促排卵");
        CircleQuanActivity a = Robolectric.buildActivity(CircleQuanActivity.class, chip).setup().get();
        assertTrue(AppTestRunner.await(() -> texts(a.findViewById(R.id.quanzilist)).contains("促排打针不疼的小技巧")));
        assertFalse(texts(a.findViewById(R.id.quanzilist)).contains("第一次试管成功经验分享"));
        assertFalse(a.findViewById(R.id.quan_null).isShown());
    }
}
