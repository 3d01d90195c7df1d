/*
 * Covers the detail screen for a counsellor or a dietician, chosen by the va extra, and the
 * message form reached from it. open returns the controller so leaveMessageAndSeeIt can pause and
 * stop the detail while the form is built from the started intent. It then restarts and resumes
 * the detail, as returning from the form does, and expects the new message at the head of the
 * list. The other tests check the intro and rank for each kind, paging of a counsellor's messages,
 * and refusal of an empty message.
 */
package com.selmenex.aibaby.services;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selmenex.aibaby.AppTestRunner;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.XinlizixunshiLiuyanActivity;
import com.selmenex.aibaby.activity.XinlizixunshiXQActivity;
import com.selmenex.aibaby.model.XinlizixunshiPingjiaEntity;
import com.selmenex.aibaby.myview.PullToRefreshView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.selmenex.aibaby.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class XinlizixunshiXQActivityTest {

    @Before
    public void login() {
        logIn("1004");
    }

    /** The extras the discover list puts: the id, and "va" telling a counsellor from a dietician. */
    private static ActivityController<XinlizixunshiXQActivity> open(String id, String va) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), XinlizixunshiXQActivity.class);
        it.putExtra("id", id);
        it.putExtra("va", va);
        // The controller is returned rather than the activity, so callers can drive the later
        // lifecycle steps themselves.
        return Robolectric.buildActivity(XinlizixunshiXQActivity.class, it).setup();
    }

    /** Writes a message from the detail's 留言 button; back on the detail, it heads the message tab. */
    private static void leaveMessageAndSeeIt(ActivityController<XinlizixunshiXQActivity> c) throws Exception {
        XinlizixunshiXQActivity xq = c.get();
        ((RadioButton) xq.findViewById(R.id.xlzxs_pingjia)).setChecked(true);
        xq.findViewById(R.id.xlzxs_liuyan).performClick();
        Intent it = started(xq, XinlizixunshiLiuyanActivity.class);
        // The detail is stopped as it would be behind the form. The form is built by hand from the
        // captured intent, because a started intent launches nothing under Robolectric.
        c.pause().stop();
        XinlizixunshiLiuyanActivity write = Robolectric.buildActivity(XinlizixunshiLiuyanActivity.class, it).setup().get();
        // The nanoTime suffix keeps the message unique, so the item-0 check can match only this
        // run's message.
        String msg = "留言 " + System.nanoTime();
        ((EditText) write.findViewById(R.id.xlzxs_liuyan_content)).setText(msg);
        write.findViewById(R.id.xlzxs_liuyan_fabiao).performClick();
        assertTrue(AppTestRunner.await(write::isFinishing));
        assertTrue(AppTestRunner.await(() -> ShadowToast.showedToast("留言成功")));

        // After restart and resume, the wait below needs item 0 to be the new message, so the
        // detail must show the updated list on coming back.
        c.restart().resume();
        ListView list = xq.findViewById(R.id.xlzxs_listView);
        assertTrue(AppTestRunner.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                && msg.equals(((XinlizixunshiPingjiaEntity) list.getAdapter().getItem(0)).getContent())));
    }

    /** A counsellor's detail shows her, and a message left for her shows among her messages. */
    @Test
    public void counsellorDetailAndMessage() throws Exception {
        ActivityController<XinlizixunshiXQActivity> c = open("2", "心理咨询师");
        XinlizixunshiXQActivity xq = c.get();
        // The same id 2 gives a different person under 心理咨询师 than under 营养师, so va, not the id
        // alone, selects whose data is loaded.
        assertTrue(AppTestRunner.await(() -> text(xq, R.id.xlzxs_xq_name).equals("心理咨询师吴老师")
                && text(xq, R.id.xlzxs_tv_jianjie).contains("陪伴试管家庭")));
        assertEquals("国家二级心理咨询师", text(xq, R.id.xlzxs_xq_zizhi));
        leaveMessageAndSeeIt(c);
    }

    /** A dietician's detail shows her own data (rank in the title line), and a message left for her shows. */
    @Test
    public void dieticianDetailAndMessage() throws Exception {
        ActivityController<XinlizixunshiXQActivity> c = open("2", "营养师");
        XinlizixunshiXQActivity xq = c.get();
        assertTrue(AppTestRunner.await(() -> text(xq, R.id.xlzxs_xq_name).equals("营养师许老师")
                && text(xq, R.id.xlzxs_tv_jianjie).contains("多囊饮食管理")));
        // For a dietician the zizhi field holds a rank, here 4, where a counsellor's shows a
        // qualification.
        assertEquals("4", text(xq, R.id.xlzxs_xq_zizhi));
        leaveMessageAndSeeIt(c);

        // a pull on the intro tab reloads the dietician's intro, not a counsellor's
        ((RadioButton) xq.findViewById(R.id.xlzxs_jianjie)).setChecked(true);
        ((TextView) xq.findViewById(R.id.xlzxs_tv_jianjie)).setText("");
        ((PullToRefreshView) xq.findViewById(R.id.xinlizixunshi_pull)).headerRefreshing();
        // The intro was cleared just before the pull, so this wait passes only once the pull has
        // refilled it. The text must then be the dietician's.
        assertTrue(AppTestRunner.await(() -> text(xq, R.id.xlzxs_tv_jianjie).length() > 0));
        assertTrue(text(xq, R.id.xlzxs_tv_jianjie).contains("多囊饮食管理"));
    }

    /** Counsellor messages page: 3, then the 4th; the next pull says it was the last page. */
    @Test
    public void counsellorMessagesPage() throws Exception {
        XinlizixunshiXQActivity xq = open("1", "心理咨询师").get();
        ListView list = xq.findViewById(R.id.xlzxs_listView);
        ((RadioButton) xq.findViewById(R.id.xlzxs_pingjia)).setChecked(true);
        // With the message tab checked, counsellor 1's first page holds three messages.
        assertTrue(AppTestRunner.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
        PullToRefreshView pull = xq.findViewById(R.id.xinlizixunshi_pull);
        pull.footerRefreshing();
        // The second page adds one, making four. The third pull finds nothing more, and the count
        // stays at four.
        assertTrue(AppTestRunner.await(() -> list.getAdapter().getCount() == 4));
        pull.footerRefreshing();
        assertTrue(AppTestRunner.await(() -> "已经是最后一页了".equals(toast())));
        assertEquals(4, list.getAdapter().getCount());
    }

    /** An empty message is refused on the form, nothing is sent. */
    @Test
    public void emptyMessageIsRefused() {
        // The form is opened directly with the id and zt extras the detail would pass, and no text
        // is entered.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), XinlizixunshiLiuyanActivity.class);
        it.putExtra("id", "3");
        it.putExtra("zt", "心理咨询师");
        XinlizixunshiLiuyanActivity write = Robolectric.buildActivity(XinlizixunshiLiuyanActivity.class, it).setup().get();
        write.findViewById(R.id.xlzxs_liuyan_fabiao).performClick();
        // The refusal shows as an error on the input field, and the form stays open.
        assertNotNull(((EditText) write.findViewById(R.id.xlzxs_liuyan_content)).getError());
        assertFalse(write.isFinishing());
    }
}
