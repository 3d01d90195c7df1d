/*
 * Lists test-tube consultants with pull-to-refresh and paging. At creation a progress dialog is
 * shown and WGListContrller is asked for the first page. That result comes back through the
 * GWLIstInterface callback WGList, which posts it to a Handler that installs a new adapter.
 * Pulling down resets the page counter and repeats the first-page request. Pulling up POSTs the
 * next page number, parses the JSON array, and appends the entries to the same list the adapter
 * shows. Tapping a row opens GWXQActivity with that consultant's fields.
 */
package com.selmenex.aibaby.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.DiscoverSGGWAdapter;
import com.selmenex.aibaby.interfaces.GWLIstInterface;
import com.selmenex.aibaby.jsonutils.WGListContrller;
import com.selmenex.aibaby.model.GWListEntity;
import com.selmenex.aibaby.myview.CustomProgressDialog;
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

import java.util.Date;
import java.util.List;

/**
 * 试管顾问
 */
public class ShiGuanGuWenActivity extends AppCompatActivity implements PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener ,GWLIstInterface{
    private PullToRefreshView mPullToRefreshView;

    private MyListView listView;
    private Handler handler;
    /**
     * This is null until the first non-empty first-page result arrives. Each such result replaces
     * it, and footer loads append to it in place.
     */
    private List<GWListEntity> gws;
    private DiscoverSGGWAdapter adapter;//咨询顾问adapter
    /**
     * Failed footer loads decrement it again, so the next pull-up asks for the same page.
     */
    private int count=1;//展示更多信息，网络请求参数page,每上滑一次page增加1,再网络请求参数
    //传递。。服务端会根据page返回给您更多信息。。。。。
    private TextView tvNull;
    /**
     * Each header refresh assigns a new dialog here, and the handler dismisses whichever one is
     * current.
     */
    private CustomProgressDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shi_guan_gu_wen);

        //进度条
        dialog=new CustomProgressDialog(this, "正在努力加载", R.anim.frame3);
        // Shown before the request. It is dismissed in the handler once the list result
        // arrives.
        dialog.show();
        //设置控件
        setViews();

        // Created before setAdapter starts the request, so WGList always has a handler to post to.
        setHandler();
        //设置适配器
        setAdapter();
        //设置listview的监听
        setListViewListener();
        //设置下拉或上滑的监听
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        //设置刷新时间
        mPullToRefreshView.setLastUpdated(new Date().toLocaleString());
    }

    private void setListViewListener(){
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                MobclickAgent.onEvent(ShiGuanGuWenActivity.this,"test_tube_consultant_scan");
                //进入顾问详情页面
                GWListEntity gw = ((GWListEntity)adapter.getItem(position));
                String strName=gw.getName();
                String strAge=gw.getYear();
                String strXj=gw.getRank();
                String strId=gw.getId();
                Intent it=new Intent(ShiGuanGuWenActivity.this,GWXQActivity.class);
                // The keys are "age", which carries getYear, and "xj", which carries getRank.
                it.putExtra("name",strName);
                it.putExtra("age",strAge);
                it.putExtra("xj",strXj);
                it.putExtra("id",strId);

                startActivity(it);
            }
        });
    }
    private void setHandler(){
        // The no-argument constructor binds to the looper of the thread running onCreate, the main
        // thread, so list and dialog updates happen there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        List<GWListEntity> list = (List<GWListEntity>)msg.obj;
                        if (list != null && list.size()>0) {
                            // A fresh list and a fresh adapter replace the old ones, which is what
                            // makes a header refresh drop any pages appended before.
                            gws = list;
                            adapter = new DiscoverSGGWAdapter(ShiGuanGuWenActivity.this, gws);
                            listView.setAdapter(adapter);
                            dialog.dismiss();
                        } else {
                            // For a null or empty list, the toast appears and the current
                            // adapter and list stay.
                            dialog.dismiss();
                            ToastUtil.showToast(ShiGuanGuWenActivity.this, "数据错误");
                        }
                        break;
                }
            }
        };
    }
    private void setAdapter(){
        // A new controller is made on every call, with this activity passed both as the context
        // and as the GWLIstInterface that receives the list.
        WGListContrller wr=new WGListContrller(this,this,listView,tvNull);
        wr.doHttpGWlist();
    }

    public void doClick(View v){
        finish();
    }
    private void setViews(){
        mPullToRefreshView = (PullToRefreshView) findViewById(R.id.guwenPull);
        listView= (MyListView) findViewById(R.id.gwListView);
        tvNull= (TextView) findViewById(R.id.tvNull);

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Resetting to 1 makes the next pull-up request page 2 again.
        count=1;
        setAdapter();
        dialog=new CustomProgressDialog(this, "正在努力加载", R.anim.frame3);
        dialog.show();
        // The header is closed and the success toast is shown right away, not when the new data
        // arrives.
        mPullToRefreshView.onHeaderRefreshComplete();
        Toast.makeText(ShiGuanGuWenActivity.this, "刷新成功!",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Until a first page has been shown there is nothing to append to, so the footer closes
        // without a request and count is left unchanged.
        if (gws == null || adapter == null) {
            mPullToRefreshView.onFooterRefreshComplete();
            return;
        }
        // Incremented before the request, so after the first page (count 1) this asks for page 2.
        count++;
        //上滑时再次请求网络，显示更多顾问
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("page",""+count);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.ivfapp.example/index.php/Home/Service", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        count--;
                        mPullToRefreshView.onFooterRefreshComplete();
                        ToastUtil.showToast(ShiGuanGuWenActivity.this, "服务端链接失败");
                    }
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Prefixing with "" turns a null result into the text "null". Parsing that
                        // gives a JsonNull, whose getAsJsonArray throws and is caught below.
                        String jsonData = ""+responseInfo.result;
                        // The end-of-data marker leaves count at its incremented value, so a later
                        // pull-up asks for the following page number.
                        if (jsonData.contains("没有更多")){
                            mPullToRefreshView.onFooterRefreshComplete();
                            ToastUtil.showToast(ShiGuanGuWenActivity.this, "已经是最后一页了");
                        }else {
                            Gson gson = new Gson();
                            JsonParser parser = new JsonParser();
                            // Any body without the end marker is expected to be a JSON array of
                            // GWListEntity objects; anything else ends this footer load.
                            JsonArray Jarray;
                            try {
                                // Gson reports malformed JSON and non-array bodies as
                                // RuntimeExceptions, so one catch covers both and rolls back the
                                // page.
                                Jarray = parser.parse(jsonData).getAsJsonArray();
                            } catch (RuntimeException e) {
                                count--;
                                mPullToRefreshView.onFooterRefreshComplete();
                                ToastUtil.showToast(ShiGuanGuWenActivity.this, "数据错误");
                                return;
                            }
                            for(JsonElement obj: Jarray){
                                GWListEntity gw = gson.fromJson(obj, GWListEntity.class);
                                // The entries go into the same list object the adapter holds, so
                                // notifyDataSetChanged is enough to show them.
                                gws.add(gw);
                            }
                            adapter.notifyDataSetChanged();
                            mPullToRefreshView.onFooterRefreshComplete();
                        }
                    }
                });


    }

    @Override
    public void WGList(List<GWListEntity> list) {
        // what = 0 matches the only case in the handler, and sending through it moves the result
        // onto the main thread whatever thread WGList was called on.
        Message msg=new Message();
        msg.what=0;
        msg.obj=list;
        handler.sendMessage(msg);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The StatService onResume and onPause calls are paired so the statistics library can time
        // each visit to this screen.
        StatService.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
