/*
 * Shows the user's forum posts in a pull-to-refresh list and opens a post's comments when a row is
 * tapped. The first page is requested through MyForumListController. Its result reaches
 * doForumList, which posts it to the handler, and the handler builds a new adapter on the UI
 * thread. Pulling up sends its own HTTP POST for the next page and appends the parsed posts to the
 * shared list. The fields list, adapter and page are shared by the handler, the refresh callbacks
 * and the HTTP callbacks.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Context;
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
import com.selmenex.aibaby.adapter.CircleTagAdapter;
import com.selmenex.aibaby.interfaces.MyForumListInterface;
import com.selmenex.aibaby.jsonutils.MyForumListContrller;
import com.selmenex.aibaby.model.CircleForumEntity;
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

public class ImForumListActivity extends Activity implements View.OnClickListener, MyForumListInterface, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener{

    private ImageView imgReturn;
    private MyListView listView;
    private CircleTagAdapter adapter;
    private TextView tvNull;
    /**
     * Rows behind the adapter. The handler replaces this list on each first-page load, and footer
     * loads append to it, so later pages extend whatever the handler last delivered.
     */
    private List<CircleForumEntity> list = new ArrayList<>();
    private PullToRefreshView mPullToRefreshView;//上下拉
    private SharedPreferences sp;
    /**
     * Page number of the last footer request. Header refresh resets it to 1, a pull-up raises it
     * before sending, and a failed request lowers it again. For example, a failed request for page
     * 3 leaves it at 2.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_forum_list);
        // onFooterRefresh reads USER_ID from these preferences as the phone parameter.
        sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // Must run before setAdapter and before listeners are registered, because both use the
        // views looked up here.
        setViews();
        setAdapter();
        imgReturn.setOnClickListener(this);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        mPullToRefreshView.setLastUpdated(new Date().toLocaleString());
        listViewListener();
    }
    @Override
    protected void onResume() {
        super.onResume();
        //开启统计
        MobclickAgent.onResume(this);
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //结束统计
        MobclickAgent.onPause(this);
        StatService.onPause(this);
    }
    private void listViewListener(){
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // The tapped post's id and title are passed to CommentActivity as the extras "id"
                // and "tile".
                CircleForumEntity entity=(CircleForumEntity) adapter.getItem(arg2);
                String strId=entity.getId();
                String strTile=entity.getTitle();
                Intent it = new Intent(ImForumListActivity.this,CommentActivity.class);
                it.putExtra("id",strId);
                it.putExtra("tile",strTile);
                startActivity(it);
                overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
            }
        });
    }
    private void setAdapter(){
        // Starts the first-page load with this activity, the list view and the empty-state text
        // view. Unlike onFooterRefresh, it neither reads nor changes page.
        MyForumListContrller mr = new MyForumListContrller(this,this,listView,tvNull);
        mr.httpByForums();
    }

    private void setViews(){
        listView = (MyListView)findViewById(R.id.myTzListView);
        tvNull = (TextView)findViewById(R.id.tvMyTzNull);
        imgReturn = (ImageView)findViewById(R.id.myForumReturn);
        mPullToRefreshView = (PullToRefreshView)findViewById(R.id.myTz_pull);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.im_forum_list, menu);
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
     * Created on the main thread, so the adapter and list view are only touched there. Message 0
     * carries a List of CircleForumEntity.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    // Replacing the list and building a new adapter drops rows appended by earlier
                    // pull-ups, so a refresh shows page one only.
                    list = (List<CircleForumEntity>) msg.obj;
                    adapter = new CircleTagAdapter(ImForumListActivity.this,list);
                    listView.setAdapter(adapter);
                    break;
            }
        }
    };
    @Override
    public void doForumList(List<CircleForumEntity> forums) {
        // Wrapping the list in a Message lets it be delivered from any thread, and the handler
        // applies it later on its own thread.
        Message msg = new Message();
        msg.obj = forums;
        msg.what = 0;
        handler.sendMessage(msg);
    }
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Resets the counter so the next pull-up asks for page 2 again.
        page = 1;
        setAdapter();
        // The header is closed and the toast is shown as soon as the load has been started, not
        // when its result arrives in doForumList.
        mPullToRefreshView.onHeaderRefreshComplete("更新于:"+Calendar.getInstance().getTime().toLocaleString());
        mPullToRefreshView.onHeaderRefreshComplete();
        Toast.makeText(ImForumListActivity.this, "刷新成功!", Toast.LENGTH_SHORT).show();
    }
    //上拉加载更多
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Incremented before sending, so after the first load the request asks for page 2.
        page = page + 1;
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("page", page + "");
        // The phone parameter is the stored USER_ID. If that key was never saved, the value is
        // null.
        params.addQueryStringParameter("phone",sp.getString("USER_ID", null));
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.forum-app.example/index.php/Home/User/user_forum", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // Rolls the counter back so the next pull-up asks for the same page again.
                page = page - 1;
                ToastUtil.showToast(ImForumListActivity.this, "服务端链接失败");
                mPullToRefreshView.onFooterRefreshComplete();
            }
            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                String jsonData = "" + arg0.result;
                // Any body that contains this marker text is treated as the end of the data and is
                // not parsed.
                if (jsonData.contains("没有更多")) {
                    ToastUtil.showToast(ImForumListActivity.this, "已经是最后一页了");
                    mPullToRefreshView.onFooterRefreshComplete();
                } else {
                    // Shows the list and hides the empty-state text, in case the text was visible.
                    tvNull.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    Gson gson = new Gson();
                    JsonParser parser = new JsonParser();
                    // The body must be a JSON array. Each element is mapped to a CircleForumEntity
                    // by Gson and appended in order.
                    JsonArray Jarray = parser.parse(jsonData).getAsJsonArray();
                    for (JsonElement obj : Jarray) {
                        CircleForumEntity entity = gson.fromJson(obj, CircleForumEntity.class);
                        list.add(entity);
                    }
                    // Uses the adapter built by the handler from the first load, or builds one here.
                    if (adapter == null) {
                        adapter = new CircleTagAdapter(ImForumListActivity.this, list);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    mPullToRefreshView.onFooterRefreshComplete();
                }
            }
        });
    }
}
