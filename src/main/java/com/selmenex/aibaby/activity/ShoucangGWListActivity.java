/*
 * Shows the user's saved list of GWListEntity items, loaded in pages and refreshed by pulling. The
 * first page comes from ShoucangGWListContrller, which is handed this activity as its
 * ShoucangGWListInterface and delivers a list to scGW. scGW posts the list to the handler, which
 * builds the adapter around it. Pulling up requests the next page directly over HTTP and appends
 * the results to gws. Pulling down resets the page counter and reloads through the controller.
 * Tapping a row opens GWXQActivity for that item.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.DiscoverSGGWAdapter;
import com.selmenex.aibaby.interfaces.ShoucangGWListInterface;
import com.selmenex.aibaby.jsonutils.ShoucangGWListContrller;
import com.selmenex.aibaby.model.GWListEntity;
import com.selmenex.aibaby.myview.MyListView;
import com.selmenex.aibaby.myview.PullToRefreshView;
import com.example.toastutil.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ShoucangGWListActivity extends Activity implements View.OnClickListener, ShoucangGWListInterface,PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    /**
     * Stays null until the first list reaches the handler, so onFooterRefresh checks it before
     * loading more pages.
     */
    private DiscoverSGGWAdapter adapter;
    private ImageView imgRtuen;
    private MyListView listView;
    private TextView tvNull;
    private PullToRefreshView mPullToRefreshView;
    /**
     * Number of the last page requested, starting at 1; onFooterRefresh raises it before each
     * request and onHeaderRefresh sets it back to 1.
     */
    private int count =1;
    private SharedPreferences sp;
    /**
     * The list the adapter was last built with; the handler replaces it on each full load and
     * onFooterRefresh appends later pages to it.
     */
    private List<GWListEntity> gws = new ArrayList<GWListEntity>();
    /**
     * Created while the activity is built on the main thread, so its messages are handled there
     * and can safely touch the list view.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // A full load replaces both the list and the adapter, so rows from pages
                    // loaded earlier are dropped.
                    gws = (List<GWListEntity>) msg.obj;
                    adapter = new DiscoverSGGWAdapter(ShoucangGWListActivity.this, gws);
                    listView.setAdapter(adapter);
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setViews must run before setAdapter, because the controller is given listView and tvNull
        // and they would still be null otherwise.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoucang_gwlist);
        setViews();
        setAdapter();
        imgRtuen.setOnClickListener(this);
        mPullToRefreshView.setOnHeaderRefreshListener(this);  //设置列表刷新事件监听者
        mPullToRefreshView.setOnFooterRefreshListener(this);  //设置列表更多事件监听者
        mPullToRefreshView.setLastUpdated(new Date().toLocaleString());  //设置更新时间

        listViewListener();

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

    /**
     * listView 点击监听事件
     */
    private void listViewListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read back from the adapter, so the details shown match the list that
                // is currently displayed.
                GWListEntity entity = (GWListEntity) adapter.getItem(position);

                String strName = entity.getName();  //传值
                String strAge = entity.getYear();
                String strXj = entity.getRank();
                String strId = entity.getId();
                Intent it = new Intent(ShoucangGWListActivity.this, GWXQActivity.class);
                it.putExtra("name", strName);
                // The entity's year goes out under the key "age" and its rank under "xj", the keys
                // GWXQActivity is started with.
                it.putExtra("age", strAge);
                it.putExtra("xj", strXj);
                it.putExtra("id", strId);
                startActivity(it);
            }
        });
    }

    private void setAdapter() {

        // The controller receives this activity as its callback plus the list and empty-text
        // views; its results come back through scGW.
        ShoucangGWListContrller sr = new ShoucangGWListContrller(ShoucangGWListActivity.this, this, listView, tvNull);
        sr.doHhttpByGWList();

    }

    private void setViews() {

        imgRtuen = (ImageView) findViewById(R.id.myForumReturn);
        listView = (MyListView)findViewById(R.id.gwsc_listView);
        tvNull = (TextView)findViewById(R.id.tvSCNull);
        mPullToRefreshView = (PullToRefreshView) findViewById(R.id.gwsc_pull);
        sp = getSharedPreferences("userInfo", MODE_PRIVATE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.shoucang_gwlist, menu);
        return true;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.myForumReturn:
                finish();
                overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
                break;
        }
    }

    /**
     * Callback from the controller; it only wraps the list in a what=0 message so the adapter is
     * built on the handler's thread.
     */
    @Override
    public void scGW(List<GWListEntity> gwList) {

        Message msg =new Message();
        msg.obj = gwList;
        msg.what = 0;
        handler.sendMessage(msg);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {  //更多

        // No first page has arrived yet, so there is nothing to append to; the footer spinner is
        // simply closed.
        if (adapter == null) {
            mPullToRefreshView.onFooterRefreshComplete();
            return;
        }
        // The counter moves forward before the request goes out. For example, after the first load
        // (count 1), the first pull-up asks for page 2.
        count++;
        final HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("page", count + "");
        // The user id stored at login is sent as the "phone" parameter; it is null if nothing was
        // stored.
        params.addQueryStringParameter("phone", sp.getString("USER_ID", null));
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "https://api.service.example/index.php/Home/User/plivate",
                params, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        // Stepping the counter back on failure means the next pull-up asks for the
                        // same page again.
                        count--;
                        mPullToRefreshView.onFooterRefreshComplete();
                        ToastUtil.showToast(ShoucangGWListActivity.this, "服务端链接失败");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        String jsonData = "" + arg0.result;

                        // The server marks the end of the list with this text in place of a JSON
                        // array, so it has to be checked before parsing.
                        if(jsonData.contains("没有更多")){
                            mPullToRefreshView.onFooterRefreshComplete();
                            ToastUtil.showToast(ShoucangGWListActivity.this, "已经是最后一页了");
                        }
                        else{
                            Gson gson = new Gson();
                            JsonParser parser = new JsonParser();
                            // Each element of the top-level JSON array becomes one GWListEntity,
                            // added to the end of gws in order.
                            JsonArray Jarray = parser.parse(jsonData).getAsJsonArray();
                            for(JsonElement obj : Jarray ){
                                GWListEntity entity = gson.fromJson(obj, GWListEntity.class);
                                gws.add(entity);
                            }

                            mPullToRefreshView.onFooterRefreshComplete();
                            adapter.notifyDataSetChanged();
                        }

                    }
                });
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {

        // A pull-down starts again from page 1, so a later pull-up asks for page 2.
        count = 1;

        mPullToRefreshView.onHeaderRefreshComplete("更新于:" + Calendar.getInstance().getTime().toLocaleString());
        setAdapter();
        mPullToRefreshView.onHeaderRefreshComplete();
        Toast.makeText(ShoucangGWListActivity.this, "刷新成功!", Toast.LENGTH_SHORT).show();

    }
}
