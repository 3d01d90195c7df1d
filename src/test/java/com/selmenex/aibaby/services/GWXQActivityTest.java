/*
 * Robolectric tests for the adviser detail screen, always opened with the extras the adviser list
 * puts and a chosen id. One test checks the profile and that toggling collect persists into a new
 * screen. Another pages the reviews and checks that a review written from the detail heads the
 * list when the page is opened again. The last sends a private message and checks that it stays
 * out of the public reviews.
 */
package com.selmenex.aibaby.services;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.DoctorMessagesActivity;
import com.selmenex.aibaby.activity.GWXQActivity;
import com.selmenex.aibaby.activity.IssueForumActivity;
import com.selmenex.aibaby.model.GWPJEntity;
import com.selmenex.aibaby.myview.PullToRefreshView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class GWXQActivityTest {

    /**
     * Each test runs as user 1004, because collect state, reviews and messages belong to the
     * logged-in user.
     */
    @Before
    public void login() {
        logIn("1004");
    }

    /** The extras ShiGuanGuWenActivity puts for a clicked adviser. */
    private static GWXQActivity open(String id) {
        // Only id changes between calls. The name, age and star extras are fixed.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), GWXQActivity.class);
        it.putExtra("name", "顾问小美");
        it.putExtra("age", "6");
        it.putExtra("xj", "5");
        it.putExtra("id", id);
        return Robolectric.buildActivity(GWXQActivity.class, it).setup().get();
    }

    /** The detail shows the adviser; collecting flips the state, and the screen opened again shows it. */
    @Test
    public void detailShowsAdviserAndCollectSticks() throws Exception {
        GWXQActivity xq = open("1");
        TextView intro = xq.findViewById(R.id.tvGWJJ), collect = xq.findViewById(R.id.tvshoucang);
        // The intro text and a non-empty collect label both come from the backend, so both are
        // awaited before reading the labels.
        assertTrue(AppTestRunner.await(() -> intro.getText().toString().contains("服务过上千个试管家庭")
                && collect.getText().length() > 0));
        assertEquals("泰国试管美国试管", text(xq, R.id.biaoqian));
        assertEquals("顾问小美", text(xq, R.id.gexq_name));

        // The expected label is the opposite of the current one, so the test passes whatever state
        // earlier runs left. For example, 收藏 shown now means 已收藏 is expected after the click.
        String after = collect.getText().toString().equals("已收藏") ? "收藏" : "已收藏";
        xq.findViewById(R.id.gwShoucang).performClick();
        assertTrue(AppTestRunner.await(() -> collect.getText().toString().equals(after)));

        // A new instance for the same id must load the flipped label, which shows the state was
        // stored, not only redrawn.
        TextView again = open("1").findViewById(R.id.tvshoucang);
        assertTrue(AppTestRunner.await(() -> again.getText().toString().equals(after)));
    }

    /** The review tab lists page 1, a pull adds page 2; a review written from the detail shows first when it is opened again. */
    @Test
    public void reviewsPageAndNewReviewShows() throws Exception {
        GWXQActivity xq = open("1");
        ListView reviews = xq.findViewById(R.id.gwxq_pingjia);
        ((RadioButton) xq.findViewById(R.id.rb_gwpj)).setChecked(true);
        assertTrue(AppTestRunner.await(() -> reviews.getAdapter() != null && reviews.getAdapter().getCount() == 3));
        ((PullToRefreshView) xq.findViewById(R.id.gwxq_pull)).footerRefreshing();
        assertTrue(AppTestRunner.await(() -> reviews.getAdapter().getCount() > 3));

        xq.findViewById(R.id.bt_pinglun).performClick();
        // started returns the Intent the review button started for DoctorMessagesActivity, which
        // is then built directly.
        Intent it = started(xq, DoctorMessagesActivity.class);
        DoctorMessagesActivity write = Robolectric.buildActivity(DoctorMessagesActivity.class, it).setup().get();
        String text = "顾问评价 " + System.nanoTime();
        ((EditText) write.findViewById(R.id.doctorMessageContent)).setText(text);
        write.findViewById(R.id.doctorMessageSend).performClick();
        assertTrue(AppTestRunner.await(write::isFinishing));

        GWXQActivity again = open("1");
        ListView list = again.findViewById(R.id.gwxq_pingjia);
        ((RadioButton) again.findViewById(R.id.rb_gwpj)).setChecked(true);
        assertTrue(AppTestRunner.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        // The new review is expected as item 0, so reviews are listed newest first.
        assertEquals(text, ((GWPJEntity) list.getAdapter().getItem(0)).getContent());
    }

    /** 留言 opens the message form for this adviser; a sent message closes it with 留言成功 and stays out of the public reviews. */
    @Test
    public void privateMessageIsSent() throws Exception {
        // Uses adviser id 2, so the public reviews checked at the end belong to the same adviser
        // the message went to.
        GWXQActivity xq = open("2");
        xq.findViewById(R.id.gexq_liuyan).performClick();
        Intent it = started(xq, IssueForumActivity.class);
        IssueForumActivity form = Robolectric.buildActivity(IssueForumActivity.class, it).setup().get();
        ((EditText) form.findViewById(R.id.ed_issue_tile)).setText("想了解泰国试管");
        ((EditText) form.findViewById(R.id.ed_issue_content)).setText("请问泰国试管的流程和费用大概是怎样的？");
        form.findViewById(R.id.fabuAndLiuyan).performClick();
        assertTrue(AppTestRunner.await(form::isFinishing));
        assertEquals("留言成功", toast());

        // the message stays private: the adviser's public reviews don't list it
        GWXQActivity again = open("2");
        ((RadioButton) again.findViewById(R.id.rb_gwpj)).setChecked(true);
        // For adviser 2 the review tab yields the 没有评论 toast, meaning the sent message did not
        // become a review.
        assertTrue(AppTestRunner.await(() -> "没有评论".equals(toast())));
    }
}
