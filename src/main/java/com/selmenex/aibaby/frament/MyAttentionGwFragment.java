/*
 * Shows the "Gw" entries the user follows in a pull-to-refresh RecyclerView and opens a detail
 * screen when a row is tapped. onCreateView binds the views and builds the main-thread Handler,
 * then asks MyAttentionGwContrller for the first page. The controller reports back through
 * doAttentionGws, which toggles the empty-state views and hands the data list to the Handler; the
 * Handler installs a fresh adapter over that list. Pulling down repeats the first-page request,
 * while pulling up fetches the next page directly with Retrofit and appends it to the list the
 * current adapter holds. The page counter count is shared by both refresh paths and is reset to 1
 * on every pull-down.
 */
package com.selmenex.aibaby.frament;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.GWXQActivity;
import com.selmenex.aibaby.adapter.MyAttentionGwAdapter;
import com.selmenex.aibaby.api.MyAttentionGwService;
import com.selmenex.aibaby.contrller.FullyLinearLayoutManager;
import com.selmenex.aibaby.contrller.ItemClickSupport;
import com.selmenex.aibaby.interfaces.MyAttentionGwIntrface;
import com.selmenex.aibaby.jsonutils.MyAttentionGwContrller;
import com.selmenex.aibaby.model.MyAttentionGwEntity;
import com.selmenex.aibaby.myview.PullToRefreshView;
import com.example.toastutil.ToastUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 关注的顾问
 */

public class MyAttentionGwFragment extends Fragment implements MyAttentionGwIntrface, PullToRefreshView.OnHeaderRefreshListener
        , PullToRefreshView.OnFooterRefreshListener {
    private View view;
    private RecyclerView recyclerView;
    private MyAttentionGwAdapter adapter;
    /**
     * Rows shown by the current adapter. It is null until the first successful page, is replaced
     * on each first-page delivery, and is grown in place by later pages.
     */
    private List<MyAttentionGwEntity.DataBean> list;
    private PullToRefreshView mPullToRefreshView;
    private Handler handler;
    /**
     * Number of the last page requested. It starts at 1 because the controller loads the first
     * page, so the first pull-up asks for page 2.
     */
    private int count  = 1;
    /**
     * Request parameters reused across pull-ups; each call overwrites the same three keys rather
     * than adding new ones.
     */
    private Map<String,String> map = new HashMap<>();
    private SharedPreferences sp;
    private RelativeLayout atGwLayout;
    private TextView atGwNull;
    /**
     * 为这个Fragment提供视图
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.my_attention_gw_layout,null);
        // The same preference file is read in onFooterRefresh for the user id.
        sp  = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // Order matters: the views must be bound before the Handler and listeners use them, and
        // the Handler must exist before a controller result is passed to it.
        setViews();
        setHandler();
        setHttpAdapter();
        setRecyclerViewListener();
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        // The header timestamp is the time the view was created, formatted for the device locale.
        mPullToRefreshView.setLastUpdated(new Date().toLocaleString());
        return view;
    }
    /**
     * 设置列表项的点击监听
     */
    private void setRecyclerViewListener() {
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // position indexes the adapter's rows, and the object getItem returns is cast to
                // DataBean.
                MyAttentionGwEntity.DataBean entity = (MyAttentionGwEntity.DataBean) adapter.getItem(position);
                String name = entity.getService_name();
                String year = entity.getService_year();
                String id   = entity.getService_id();
                Intent it = new Intent(getActivity(), GWXQActivity.class);
                it.putExtra("name",name);
                // The receiving activity gets the service year under the key "age", and "xj" is
                // the fixed string "5" for every row.
                it.putExtra("age",year);
                it.putExtra("xj","5");
                it.putExtra("id",id);
                startActivity(it);

            }
        });
    }

    /**
     * 发起http请求
     */
    private void setHttpAdapter() {
        // This fragment is passed as the MyAttentionGwIntrface callback, so the parsed result
        // comes back through doAttentionGws.
        MyAttentionGwContrller contrller = new MyAttentionGwContrller(getActivity(),MyAttentionGwFragment.this);
        contrller.gwContrller();
    }
    /**
     * 设置handler操作
     */
    private void setHandler() {
        // A Handler created with no arguments binds to the looper of the thread that creates it,
        // which is the UI thread in onCreateView, so handleMessage runs where views may be
        // touched.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // Each delivery replaces both the list and the adapter, which is how a
                        // pull-down drops pages that were appended earlier.
                        list = (List<MyAttentionGwEntity.DataBean>) msg.obj;
                        FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(getActivity());
                        recyclerView.setLayoutManager(mLayoutManager);
                        adapter = new MyAttentionGwAdapter(getActivity(),list);
                        recyclerView.setAdapter(adapter);
                        break;
                    default:
                        break;
                }
            }
        };
    }
    /**
     * 初始化view
     */
    private void setViews() {
        mPullToRefreshView =(PullToRefreshView)view.findViewById(R.id.AttentionGwpull);
        recyclerView  = (RecyclerView)view.findViewById(R.id.gwView);
        atGwLayout = (RelativeLayout) view.findViewById(R.id.atGwLayout);
        atGwNull   = (TextView)view.findViewById(R.id.atGwNull);

    }
    @Override
    public void doAttentionGws(MyAttentionGwEntity entity) {

        // 200 is the only status that shows the list. Any other status hides the list and shows
        // the empty text, and sends no message, so the old list and adapter stay as they were.
        if (entity.getStatus() == 200) {
            atGwNull.setVisibility(View.GONE);
            atGwLayout.setVisibility(View.VISIBLE);
            // The data reaches the list through the Handler, and what 0 is the only case
            // handleMessage acts on.
            Message msg  = new Message();
            msg.obj = entity.getData();
            msg.what = 0;
            handler.sendMessage(msg);
        } else {
            atGwNull.setVisibility(View.VISIBLE);
            atGwLayout.setVisibility(View.GONE);

        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Restarting at page 1 means the next pull-up asks for page 2 once the fresh first page
        // has replaced the list.
        count = 1;
        MyAttentionGwContrller contrller = new MyAttentionGwContrller(getActivity(),MyAttentionGwFragment.this);
        contrller.gwContrller();
        // The header is closed and the toast is shown as soon as the request is queued, not when
        // its result arrives.
        mPullToRefreshView.onHeaderRefreshComplete();
        Toast.makeText(getActivity(), "刷新成功!", Toast.LENGTH_SHORT).show();
    }

    /**
     * 开始加载更多
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The counter is advanced before the request so the parameter names the new page. Each
        // failure path below subtracts one so a retry asks for the same page, e.g. count 1, page=2
        // sent, network error, count back to 1.
        count+=1;
        // The value is null when no user id has been stored.
        map.put("user_id",sp.getString("USER_ID", null));
        map.put("where","adviser");
        map.put("page",count+"");
        // A new Retrofit client is built on every pull-up, with Gson converting the JSON body into
        // MyAttentionGwEntity.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.sample.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MyAttentionGwService requestService = retrofit.create(MyAttentionGwService.class);
        Call<MyAttentionGwEntity> login = requestService.gws(map);
        login.enqueue(new Callback<MyAttentionGwEntity>() {
            @Override
            public void onResponse(Call<MyAttentionGwEntity> call, Response<MyAttentionGwEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 200) {
                        // Appends to the list the current adapter holds. Without a delivered first
                        // page there is nothing to append to, so the page is not kept.
                        if (list != null && adapter != null) {
                            // Worked example: with 10 rows and a page of 8, start is 10 and rows
                            // 10 to 17 are reported as inserted, so the existing rows are not
                            // rebound.
                            int start = list.size();
                            list.addAll(response.body().getData());
                            adapter.notifyItemRangeInserted(start, list.size() - start);
                        } else {
                            count-=1;
                        }
                        mPullToRefreshView.onFooterRefreshComplete();
                    } else {
                        // A non-200 body status is treated as the end of the list. count stays
                        // advanced, so from count 3 the next pull-up sends page 4.
                        ToastUtil.showToast(getActivity(),"已经是最后一页了");
                        mPullToRefreshView.onFooterRefreshComplete();
                    }
                } else {
                    // For a non-2xx HTTP reply the page number is reverted so the same page is
                    // asked for again.
                    count-=1;
                    mPullToRefreshView.onFooterRefreshComplete();
                }
            }

            @Override
            public void onFailure(Call<MyAttentionGwEntity> call, Throwable t) {
                // onFailure covers network and conversion errors. The page number is reverted and
                // the footer is closed so the user can pull again.
                t.printStackTrace();
                count-=1;
                ToastUtil.showToast(getActivity(),"服务端链接失败");
                mPullToRefreshView.onFooterRefreshComplete();
            }
        });
    }
}
