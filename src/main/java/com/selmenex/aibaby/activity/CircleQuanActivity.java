/*
 * Lists the posts of one circle category, whose type comes from the launching intent's "type"
 * extra. The first page is loaded through a controller while a progress view shows. The result
 * comes back in doQuan and is handed to the handler, which installs that list with a new adapter
 * and hides the progress view. Pull-up fetches further pages with an xUtils POST and appends the
 * parsed entries to the same list. Pull-down clears the list and repeats the first load, and
 * tapping a row opens CommentActivity for that post.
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
import com.selmenex.aibaby.adapter.CircleQuanAdapter;
import com.selmenex.aibaby.interfaces.CircleQuanInterface;
import com.selmenex.aibaby.jsonutils.CircleQuanContoller;
import com.selmenex.aibaby.model.CircleQuanEntity;
import com.selmenex.aibaby.myview.MyListView;
import com.selmenex.aibaby.myview.ProgressView;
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

/**
 * 圈子分类
 *
 */
public class CircleQuanActivity extends Activity implements CircleQuanInterface, View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    private MyListView listView;
    private TextView tvNull;
    private ImageView QuanRetuen;
    private String strId;
    private CircleQuanAdapter adapter;
    private PullToRefreshView mPullToRefreshView;
    private ProgressView pv;
    /**
     * Last requested page; footer loads raise it before sending, so the first pull-up asks for
     * page 2.
     */
    private int page=1;
    private SharedPreferences sp;
    /**
     * Starts empty and is replaced by the controller's list in the handler. Footer loads append to
     * whichever list the adapter currently holds.
     */
    private  List<CircleQuanEntity> list=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_quan);
        sp = getSharedPreferences("userInfo",
                Context.MODE_PRIVATE);
        setViews();
        setAdapter();
        QuanRetuen.setOnClickListener(this);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        mPullToRefreshView.setLastUpdated(new Date().toLocaleString());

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

    private void listViewListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's entity supplies the id and title passed to CommentActivity under the
                // keys "id" and "tile".
                CircleQuanEntity entity = (CircleQuanEntity) adapter.getItem(position);
                String strId = entity.getId();
                String strTile = entity.getTitle();
                Intent it = new Intent(CircleQuanActivity.this,CommentActivity.class);
                it.putExtra("id",strId);
                it.putExtra("tile",strTile);
                startActivity(it);
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
            }
        });
    }

    /**
     * Calls trim on strId, so the launching intent must carry the "type" extra. Each call creates
     * a new progress view, which the handler hides when the result arrives.
     */
    private void setAdapter() {
        pv=new ProgressView(this);
        pv.showPd();
        CircleQuanContoller contoller=new CircleQuanContoller(this,this,strId.trim(),tvNull,listView);
        contoller.httpGetQuan();
    }

    private void setViews() {
        listView= (MyListView) findViewById(R.id.quanzilist);
        tvNull= (TextView) findViewById(R.id.quan_null);
        QuanRetuen= (ImageView) findViewById(R.id.QuanRetuen);
        mPullToRefreshView = (PullToRefreshView) findViewById(R.id.quan_pull);
        Intent it=getIntent();

        strId=it.getStringExtra("type");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.circle_quan, menu);
        return true;
    }

    @Override
    public void doQuan(List<CircleQuanEntity> list) {
        Message msg=new Message();
        msg.obj=list;
        msg.what=0;
        handler.sendMessage(msg);
    }
    private Handler handler=new Handler(){
      @Override
      public void handleMessage(Message msg) {
          switch (msg.what){
              case 0:
                  // The field is replaced rather than copied, so the adapter and later footer
                  // appends share this one list.
                  CircleQuanActivity.this.list= (List<CircleQuanEntity>) msg.obj;
                  adapter=new CircleQuanAdapter(CircleQuanActivity.this,CircleQuanActivity.this.list);
                  listView.setAdapter(adapter);
                  pv.hide();
                  break;
          }
      }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.QuanRetuen:
                finish();
                overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
                break;
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // page is raised first and lowered again on network failure or a parse error, so the next
        // pull retries the same page.
        page++;
        HttpUtils httpUtils=new HttpUtils();
        RequestParams params=new RequestParams();
        params.addQueryStringParameter("page",""+page);
        params.addQueryStringParameter("type",strId);
        params.addQueryStringParameter("phone",sp.getString("USER_ID", null));
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.app-backend.example/index.php/Home/Forum/forum_list", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                page--;
                mPullToRefreshView.onFooterRefreshComplete();
                ToastUtil.showToast(CircleQuanActivity.this,"服务端链接失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Prefixing an empty string turns a null result into the text "null". That text is
                // not an array, so it ends in the RuntimeException catch below.
                String jsonData=""+responseInfo.result;

                // A reply containing the no-more marker ends paging with a last-page toast and
                // parses nothing.
                if(jsonData.contains("没有更多")){

                    mPullToRefreshView.onFooterRefreshComplete();
                    ToastUtil.showToast(CircleQuanActivity.this,"已经是最后一页了");
                }else {
                    Gson gson=new Gson();
                    JsonParser parser=new JsonParser();
                    try {
                        // Expects a top-level JSON array. Entries parsed before an error stay
                        // appended, and any RuntimeException from parsing lowers page again.
                        JsonArray Jarray=parser.parse(jsonData).getAsJsonArray();
                        for(JsonElement obj:Jarray){
                            CircleQuanEntity entity=gson.fromJson(obj,CircleQuanEntity.class);
                            list.add(entity);
                        }
                    } catch (RuntimeException e) {
                        page--;
                    }

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    mPullToRefreshView.onFooterRefreshComplete();
                }
            }
        });
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Resets paging and empties the shared list, notifying so the old rows vanish before
        // setAdapter reloads page 1 behind a new progress view.
        page = 1;
        mPullToRefreshView.onHeaderRefreshComplete("更新于:" + Calendar.getInstance().getTime().toLocaleString());
       list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        setAdapter();
        mPullToRefreshView.onHeaderRefreshComplete();

        Toast.makeText(this, "刷新成功!", Toast.LENGTH_SHORT).show();
    }
}
