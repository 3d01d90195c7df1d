/*
 * Tests the article keyword search screen against the shared backend, each time logged in as seed
 * user 1005. It covers the recommended tags, results that open an article, history kept across
 * openings until a confirmed delete, a refresh that does not duplicate tags, and the empty-keyword
 * and no-match toasts. open() waits for the tag row because the tags arrive asynchronously.
 * search() only types and clicks, so the caller does the waiting.
 */
package com.selmenex.aibaby.articles;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.ArticleKeyWordFindActivity;
import com.selmenex.aibaby.activity.HomeArticleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class ArticleKeyWordFindActivityTest {

    static ArticleKeyWordFindActivity open() throws Exception {
        ArticleKeyWordFindActivity s = Robolectric.buildActivity(ArticleKeyWordFindActivity.class).setup().get();
        // Without this wait, the first assertions would read a tag row that is still empty.
        assertTrue(AppTestRunner.await(() -> ((ViewGroup) s.findViewById(R.id.findkey_key)).getChildCount() > 0));
        return s;
    }

    static void search(ArticleKeyWordFindActivity s, String key) {
        ((EditText) s.findViewById(R.id.edKeySearch)).setText(key);
        s.findViewById(R.id.btKeySearch).performClick();
    }

    /** A keyword finds its articles, a result opens the article, the keyword stays in the history until deleted. */
    @Test
    public void searchOpensArticleAndKeepsHistoryUntilDeleted() throws Exception {
        logIn("1005");
        ArticleKeyWordFindActivity s = open();
        // The five tags in order, each followed by the separator that texts() appends.
        assertEquals("试管|促排|移植|备孕|调理|", texts(s.findViewById(R.id.findkey_key)));
        search(s, "二胎");
        View results = s.findViewById(R.id.keyword_listView);
        assertTrue(AppTestRunner.await(() -> ((ViewGroup) results).getChildCount() == 3));
        assertTrue(results.isShown());
        assertFalse(s.findViewById(R.id.history_key).isShown());
        assertTrue(Arrays.asList("二胎备孕前的体检清单", "产后多久可以要二胎", "高龄二胎也能好孕").stream().allMatch(texts(results)::contains));
        ((ViewGroup) results).getChildAt(0).performClick();
        // Tapping the first row starts the article screen; 12 and 1112 are the id and stats the
        // backend gives that first result.
        Intent it = started(s, HomeArticleActivity.class);
        assertEquals("12", it.getStringExtra("id"));
        assertEquals("1112", it.getStringExtra("stats"));

        ArticleKeyWordFindActivity again = open();
        // A new screen reads the history from storage, so the keyword just searched comes first.
        assertEquals("二胎", texts(again.findViewById(R.id.history_key)).split("\\|")[0]);
        again.findViewById(R.id.historyDel).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An empty row here, followed by a third screen that finds no history, shows the delete
        // was stored and not just cleared from the view.
        assertTrue(AppTestRunner.await(() -> ((ViewGroup) again.findViewById(R.id.history_key)).getChildCount() == 0));
        assertTrue(texts(open().findViewById(R.id.history_key)).isEmpty());
    }

    /** Pulling the keyword page down shows the recommended tags once, not again after the old ones. */
    @Test
    public void refreshShowsTagsOnce() throws Exception {
        logIn("1005");
        ArticleKeyWordFindActivity s = open();
        ViewGroup tags = s.findViewById(R.id.findkey_key);
        View first = tags.getChildAt(0);
        s.onHeaderRefresh(s.findViewById(R.id.keyWord_pull));
        // the tags come again: new views in place of the old, or after them
        assertTrue(AppTestRunner.await(() -> tags.getChildCount() != 5 || tags.getChildAt(0) != first));
        // A refresh that added tags without removing the old ones would show ten labels; exactly
        // five must remain.
        assertEquals("试管|促排|移植|备孕|调理|", texts(tags));
    }

    /** An empty keyword is refused; a keyword without articles says so and leaves no rows; the next keyword shows only its own. */
    @Test
    public void emptyKeywordRefusedAndNoMatchSaysSo() throws Exception {
        logIn("1005");
        ArticleKeyWordFindActivity s = open();
        search(s, "");
        // Polled, because toast() drains the main looper on each call.
        assertTrue(AppTestRunner.await(() -> "请输入您要搜索的内容".equals(toast())));
        ViewGroup results = s.findViewById(R.id.keyword_listView);
        search(s, "二胎");
        assertTrue(AppTestRunner.await(() -> results.getChildCount() == 3));
        search(s, "冻胚复苏");
        assertTrue(AppTestRunner.await(() -> "暂无相关信息".equals(toast())));
        // The previous search left three rows; a keyword with no articles must empty the list as
        // well as toast.
        assertTrue(AppTestRunner.await(() -> results.getChildCount() == 0));
        search(s, "叶酸");
        assertTrue(AppTestRunner.await(() -> results.getChildCount() > 0));
        assertEquals("备孕吃叶酸的正确方法", texts(results).split("\\|")[0]);
        // The new keyword's titles must replace the old ones, with none of the previous results
        // left.
        assertFalse(texts(results).contains("二胎"));
    }
}
