/*
 * Publishes and refuses posts through the post form, with its tag and circle pickers run as real
 * activities. pick clicks a button, checks the for-result request names the expected picker and
 * builds that picker from the same intent; back then hands the picker's result code and data to
 * the form, so pick must precede back for each picker. The publish test ends by loading the
 * circle's page from the backend, and the refusal test walks the form's checks in order, each send
 * idling the looper before its toast or error is read.
 */
package com.selmenex.aibaby.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.IssueForumActivity;
import com.selmenex.aibaby.activity.IssueForumAddTagActivity;
import com.selmenex.aibaby.activity.IssueForumCircleTagActivity;
import com.selmenex.aibaby.contrller.ImgFile8ListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class IssueForumActivityTest {

    private static IssueForumActivity open() {
        // as the community tab's 发帖 opens it
        return Robolectric.buildActivity(IssueForumActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                IssueForumActivity.class).putExtra("zhuangtai", "圈子").putExtra("type", "")).setup().get();
    }

    /** Starts the picker the click asks for, lets it run, and hands its result back as Android does. */
    private static Activity pick(IssueForumActivity issue, int viewId, Class<? extends Activity> picker) {
        // The click must start the picker for a result; if it starts nothing, reading the request
        // fails before any picker is built.
        issue.findViewById(viewId).performClick();
        ShadowActivity.IntentForResult req = shadowOf(issue).getNextStartedActivityForResult();
        assertEquals(picker.getName(), req.intent.getComponent().getClassName());
        // Building the picker from the request's own intent lets it see whatever extras the form
        // put there.
        return Robolectric.buildActivity(picker, req.intent).setup().get();
    }

    private static void back(IssueForumActivity issue, Activity picker) {
        // The picker has to have finished itself; its result is only read afterwards.
        assertTrue(picker.isFinishing());
        // ShadowActivity matches the intent naming the picker's class against the earlier request
        // to find its request code, then delivers the picker's result code and data.
        shadowOf(issue).receiveResult(new Intent(issue, picker.getClass()), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
    }

    private static void tap(AbsListView list, int position) {
        // The row view comes straight from the adapter with no recycled view, and the position
        // doubles as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** A post with a tag, a circle and a picture is published and shows in the circle's page. */
    @Test
    public void publishedPostShowsInItsCircle() throws Exception {
        // The stage given here decides which tag groups the tag picker lists.
        logIn("1003", "13800000003", "暖暖", "试管婴儿"); // the 试管婴儿 tags
        albumPicture("p.png");
        IssueForumActivity issue = open();

        Activity tags = pick(issue, R.id.hospitaladdTagIV, IssueForumAddTagActivity.class);
        ListView groups = tags.findViewById(R.id.myListView);
        // Tags arrive asynchronously, so both an adapter and at least one drawn row are awaited
        // before the first group's grid is read.
        assertTrue(AppTestRunner.await(() -> groups.getAdapter() != null && groups.getChildCount() > 0));
        tap((GridView) groups.getChildAt(0).findViewById(R.id.gridview_jibing), 0);
        tags.findViewById(R.id.textView_complete).performClick();
        back(issue, tags);

        Activity circles = pick(issue, R.id.addcricle, IssueForumCircleTagActivity.class);
        GridView titles = circles.findViewById(R.id.gridview_title);
        assertTrue(AppTestRunner.await(() -> titles.getAdapter() != null));
        // The first title and then the second entry of its grid pick the circle expected below as
        // 促排经验.
        tap(titles, 0);
        GridView sun = circles.findViewById(R.id.gridview_content);
        tap(sun, 1);
        shadowOf(Looper.getMainLooper()).idle(); // the grid draws the choice
        circles.findViewById(R.id.textView_complete).performClick();
        back(issue, circles);
        // texts ends each text with "|", so one chosen circle gives exactly one segment.
        assertEquals("促排经验 \u00D7|", texts(issue.findViewById(R.id.circleValue)));

        pickPicture(issue, R.id.SelectImg, ImgFile8ListActivity.class);
        // One picked picture gives one child in the picture row.
        assertEquals(1, ((ViewGroup) issue.findViewById(R.id.layout_issue)).getChildCount());

        // The nanoTime suffix makes the title unique, so the circle page can't match a post from
        // an earlier run.
        String title = "促排第五天 " + System.nanoTime();
        ((EditText) issue.findViewById(R.id.ed_issue_tile)).setText(title);
        ((EditText) issue.findViewById(R.id.ed_issue_content)).setText("卵泡长得不太均匀，大家有什么经验吗");
        issue.findViewById(R.id.fabuAndLiuyan).performClick();
        assertTrue(AppTestRunner.await(issue::isFinishing));
        assertEquals("发布成功", toast());
        // The circle chosen above is expected to be class 2 on the backend.
        assertTrue(load("https://app.example/project/circle/list.html?class_id=2", null).contains(title));
    }

    private static void send(IssueForumActivity issue) {
        issue.findViewById(R.id.fabuAndLiuyan).performClick();
        // Idling runs what the click posted, so the error or toast is in place before it is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Nothing is sent without a title, ten characters of text, a tag and a circle, checked in that order. */
    @Test
    public void incompletePostIsRefused() throws Exception {
        logIn("1003");
        IssueForumActivity issue = open();
        EditText title = issue.findViewById(R.id.ed_issue_tile), content = issue.findViewById(R.id.ed_issue_content);
        send(issue);
        assertEquals("标题不可为空", String.valueOf(title.getError()));
        title.setText("求助");
        content.setText("太短了");
        send(issue);
        assertEquals("正文内容不可少于10个字", toast());
        content.setText("取卵后肚子胀怎么办，有没有姐妹知道");
        send(issue);
        assertEquals("请选择标签后发表", toast());

        // This is the result the tag picker would return: one tag with its name and id lists.
        Intent tag = new Intent().putExtra("issueTag", "11")
                .putStringArrayListExtra("issueTagList", new ArrayList<>(Arrays.asList("试管知识")))
                .putStringArrayListExtra("issueTagIdList", new ArrayList<>(Arrays.asList("11")));
        issue.findViewById(R.id.hospitaladdTagIV).performClick();
        // The request is read off the form so the result matches it; 401 is delivered as the
        // result code.
        shadowOf(issue).receiveResult(shadowOf(issue).getNextStartedActivity(), 401, tag);
        send(issue);
        assertEquals("请选择圈子后发表", toast());
        // Every refusal leaves the form open.
        assertFalse(issue.isFinishing());
    }
}
