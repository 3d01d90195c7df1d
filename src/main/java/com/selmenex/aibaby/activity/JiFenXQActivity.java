/*
 * Shows the points history as a list. onCreate starts the controller's request, and the entries
 * come back through doHttpJFXQ, which installs an adapter over them; until then the list shows its
 * empty view.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.interfaces.JifenXQIntrface;
import com.selmenex.aibaby.jsonutils.JiFenXQController;
import com.selmenex.aibaby.model.JifenXQEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 积分明细：签到任务页的“任务记录”进来，列出积分的每一笔收支（Home/Task/integral）。
 */
public class JiFenXQActivity extends Activity implements JifenXQIntrface {

    private ListView listView;
    private List<JifenXQEntity> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen_xq);
        listView = (ListView) findViewById(R.id.jifen_list);
        // ListView shows this view whenever it has no adapter or the adapter is empty, covering
        // both the time before data arrives and an empty history.
        listView.setEmptyView(findViewById(R.id.jifen_null));
        findViewById(R.id.jifen_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The activity is passed as the JifenXQIntrface receiver; the rows arrive later in
        // doHttpJFXQ.
        JiFenXQController controller = new JiFenXQController(this, this);
        controller.doJifen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
    }

    @Override
    public void doHttpJFXQ(List<JifenXQEntity> body) {
        // The adapter reads this field on every call, so each delivery replaces both the list and
        // the adapter.
        list = body;
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object getItem(int position) {
                return list.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                if (view == null) {
                    // A recycled row is reused as is, and all three text fields are overwritten
                    // below for the new position.
                    view = View.inflate(JiFenXQActivity.this, R.layout.jifen_xq_item, null);
                }
                JifenXQEntity entity = list.get(position);
                ((TextView) view.findViewById(R.id.jifen_item_content)).setText(entity.getContent());
                ((TextView) view.findViewById(R.id.jifen_item_time)).setText(entity.getTime());
                ((TextView) view.findViewById(R.id.jifen_item_integral)).setText(entity.getIntegral());
                return view;
            }
        });
    }
}
