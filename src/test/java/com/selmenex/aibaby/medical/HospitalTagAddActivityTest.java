/*
 * Follows the tag chooser from the hospital review screen. The launch intent and its request code
 * are captured from the review screen, and the chooser is built from that intent. Its option
 * clicks, duplicate and count limits, and returned result are then checked.
 */
package com.selmenex.aibaby.medical;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.HospitalTagAddActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class HospitalTagAddActivityTest {

    /** The hospital post screen opens the tag chooser; one to three distinct tags go back with result 101. */
    @Test
    public void choosesUpToThreeDistinctTags() throws Exception {
        Activity forum = HospitalIssueForumActivityTest.open();
        forum.findViewById(R.id.hospitaladdTag).performClick();
        // The chooser is started for result, so it is read from the for-result queue along with
        // request code 100.
        ShadowActivity.IntentForResult started = shadowOf(forum).getNextStartedActivityForResult();
        assertEquals(HospitalTagAddActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(100, started.requestCode);

        // Building from the captured intent gives the chooser exactly the extras the review screen
        // sent.
        Activity tags = Robolectric.buildActivity(HospitalTagAddActivity.class, started.intent).setup().get();
        ViewGroup options = tags.findViewById(R.id.layout_haddTagSet);
        // OK with nothing chosen is refused.
        tags.findViewById(R.id.htagok).performClick();
        assertEquals("最少选择一个标签", toast());
        options.getChildAt(0).performClick();
        // Tapping the same option twice adds it once and toasts the duplicate message.
        options.getChildAt(0).performClick();
        assertEquals("该项已经存在", toast());
        options.getChildAt(1).performClick();
        options.getChildAt(2).performClick();
        // Options 0, 1 and 2 fill the three slots, so the fourth distinct option is rejected and
        // the chosen row keeps three children.
        options.getChildAt(3).performClick();
        assertEquals("最多可选择3个标签", toast());
        assertEquals(3, ((ViewGroup) tags.findViewById(R.id.layout_haddTag)).getChildCount());

        tags.findViewById(R.id.htagok).performClick();
        assertEquals(101, shadowOf(tags).getResultCode());
        Intent result = shadowOf(tags).getResultIntent();
        // The "tag" list keeps the order in which options 0, 1 and 2 were tapped.
        assertEquals(Arrays.asList("治疗经验", "生产经历", "攻略"), result.getStringArrayListExtra("tag"));
    }
}
