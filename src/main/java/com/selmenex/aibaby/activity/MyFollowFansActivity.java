/*
 * Lists the user's fans with pull-to-refresh and page-by-page loading. onCreate shows a progress
 * view and asks MyFollowFansController for the first page. The activity implements
 * MyFollowFansIntrface, whose getFans builds the adapter over the received entity or shows the
 * empty hint. A header pull restarts from page 1 through the controller. A footer pull raises
 * count and requests the next page itself through Retrofit, appending the result into
 * myUserFansEntity's data and notifying the adapter. count, myUserFansEntity and
 * myFollowFanceAdapter are the state shared by these paths.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.MyFollowFanceAdapter;
import com.selmenex.aibaby.api.MyFollowFansService;
import com.selmenex.aibaby.contrller.FullyLinearLayoutManager;
import com.selmenex.aibaby.interfaces.MyFollowFansIntrface;
import com.selmenex.aibaby.jsonutils.MyFollowFansController;
import com.selmenex.aibaby.model.MyUserFansEntity;
import com.selmenex.aibaby.myview.ProgressView;
import com.selmenex.aibaby.myview.PullToRefreshView;
import com.example.toastutil.ToastUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 我的粉丝
 */
public class MyFollowFansActivity extends Activity implements MyFollowFansIntrface,
        View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener {

    private RecyclerView listView_userfans;
    private TextView activity_title;
    private SharedPreferences sp;
    private ProgressView progressView;
    //粉丝对象
    private MyUserFansEntity myUserFansEntity;
    //适配器
    private MyFollowFanceAdapter myFollowFanceAdapter;
    private PullToRefreshView myfansPull;
    //页码
    private int count = 1;
    //提示是否有数据
    private TextView tvFansNull;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myuser_fans);
        // USER_ID from these preferences is sent with every footer page request.
        sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        listView_userfans = (RecyclerView) findViewById(R.id.listView_userfans);
        findViewById(R.id.testTubeReturn).setOnClickListener(this);
        findViewById(R.id.textView_complete).setVisibility(View.GONE);
        activity_title = (TextView) findViewById(R.id.activity_title);
        tvFansNull = (TextView) findViewById(R.id.tvFansNull);
        myfansPull = (PullToRefreshView) findViewById(R.id.myfansPull);
        myfansPull.setOnHeaderRefreshListener(this);
        myfansPull.setOnFooterRefreshListener(this);
        myfansPull.setLastUpdated(new Date().toLocaleString());
        activity_title.setText("我的粉丝");
        progressView = new ProgressView(this);
        progressView.showPd();
        // Passes this activity both as context and as the MyFollowFansIntrface implementation that
        // handles the result in getFans.
        MyFollowFansController myCaseController = new MyFollowFansController(this, this);
        myCaseController.getMyCaseData();

    }

    @Override
    public void getFans(MyUserFansEntity myUserFansEntity) {
        // Status 200 means fans arrived. A fresh layout manager and adapter are built on each
        // call, so a header refresh replaces the list rather than appending to it. Any other
        // status shows the empty hint and hides the pull view. The progress view is hidden in both
        // cases.
        if (myUserFansEntity.getStatus() == 200) {
            this.myUserFansEntity = myUserFansEntity;
            //创建线性管理器
            FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(this);
            listView_userfans.setLayoutManager(mLayoutManager);
            myFollowFanceAdapter = new MyFollowFanceAdapter(this, myUserFansEntity);
            listView_userfans.setAdapter(myFollowFanceAdapter);
            //隐藏提示
            tvFansNull.setVisibility(View.GONE);
            //显示下拉刷新
            myfansPull.setVisibility(View.VISIBLE);
        } else {
            tvFansNull.setVisibility(View.VISIBLE);
            myfansPull.setVisibility(View.GONE);
        }
        progressView.hide();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.testTubeReturn:
                finish();
                break;
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Restarting at page 1 makes the next footer load request page 2 again.
        count = 1;
        MyFollowFansController myCaseController = new MyFollowFansController(this, this);
        myCaseController.getMyCaseData();
        // Refresh completion and the success toast are signalled right after the request is
        // started, before the new data arrives.
        myfansPull.onHeaderRefreshComplete("更新于:" + Calendar.getInstance().getTime().toLocaleString());
        myfansPull.onHeaderRefreshComplete();
        Toast.makeText(this, "刷新成功!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Before the first page has arrived there is no list to add a page to.
        if (myFollowFanceAdapter == null) {
            myfansPull.onFooterRefreshComplete();
            return;
        }
        // count is raised before the request so the map carries the next page. For example, after
        // the first page count is 1, so the footer pull sends page "2".
        count++;
        Map<String,String> map=new HashMap<String,String>();
        // user_id is null when USER_ID is absent from the preferences; page is sent as a decimal
        // string.
        map.put("user_id",sp.getString("USER_ID",null));
        map.put("where","fans");
        map.put("page",""+count);
        // A new Retrofit instance is built for each footer load, and Gson converts the response
        // body into MyUserFansEntity.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.service.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MyFollowFansService testTubeRecordService = retrofit.create(MyFollowFansService.class);
        Call<MyUserFansEntity> login = testTubeRecordService.followFans(map);
        // enqueue runs the request asynchronously, and on Android Retrofit delivers these
        // callbacks on the main thread, so views are updated directly.
        login.enqueue(new Callback<MyUserFansEntity>() {
            @Override
            public void onResponse(Call<MyUserFansEntity> call, Response<MyUserFansEntity> response) {
                if (response.isSuccessful()) {
                    // Status 200 appends the page and redraws the list, 201 is shown as the last
                    // page, and any other status just ends loading. Every branch calls
                    // onFooterRefreshComplete, so the footer indicator stops in each case.
                    if (response.body().getStatus()==200) {
                        myUserFansEntity.getData().addAll(response.body().getData());
                        myFollowFanceAdapter.notifyDataSetChanged();
                        myfansPull.onFooterRefreshComplete();
                    } else if (response.body().getStatus()==201) {
                        myfansPull.onFooterRefreshComplete();
                        ToastUtil.showToast(MyFollowFansActivity.this,"已经是最后一页了");
                    } else {
                        myfansPull.onFooterRefreshComplete();
                    }
                } else {
                    myfansPull.onFooterRefreshComplete();
                    ToastUtil.showToast(MyFollowFansActivity.this,"服务器连接失败");
                }
            }
            @Override
            public void onFailure(Call<MyUserFansEntity> call, Throwable t) {
                // Only a transport failure rolls count back, so the next pull asks for the same
                // page again; unsuccessful HTTP responses and non-200 statuses keep the raised
                // count.
                count--;
                myfansPull.onFooterRefreshComplete();
                ToastUtil.showToast(MyFollowFansActivity.this,"服务器连接失败");
                t.printStackTrace();
            }
        });
    }
}
