/*
 * Shows the users the current user follows in a pull-to-refresh RecyclerView; rows have no click
 * handling here. onCreateView binds the views, starts the first-page request through
 * MyAttentionUsersContrller, and creates the main-thread Handler. doHttpUsers receives the result
 * and toggles the list and empty-state views. On status 200 it passes the data to the Handler,
 * which installs a new adapter. Pull-down repeats the first-page request with count reset to 1.
 * Once an adapter exists, pull-up fetches page count+1 with Retrofit and appends it to the
 * adapter's list.
 */
package com.selmenex.aibaby.frament;

import android.content.Context;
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
import com.selmenex.aibaby.adapter.MyAttentionUsersAdapter;
import com.selmenex.aibaby.api.MyAttentionUsersService;
import com.selmenex.aibaby.contrller.FullyLinearLayoutManager;
import com.selmenex.aibaby.interfaces.MyAttentionUsersInterface;
import com.selmenex.aibaby.jsonutils.MyAttentionUsersContrller;
import com.selmenex.aibaby.model.MyAttentionUsersEntity;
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
 * 我关注的用户
 */

public class MyAttentionUsersFragment extends Fragment implements MyAttentionUsersInterface, PullToRefreshView.OnHeaderRefreshListener
        , PullToRefreshView.OnFooterRefreshListener{
    private View view;
    private RecyclerView recyclerView;
    private MyAttentionUsersAdapter adapter;
    /**
     * List behind the current adapter. It is replaced by each first-page delivery and grown in
     * place by pull-ups.
     */
    private List<MyAttentionUsersEntity.DataBean> list;
    private Handler handler;
    private PullToRefreshView mPullToRefreshView;
    /**
     * Last page requested; 1 matches the controller's initial load, so the first pull-up asks for
     * page 2.
     */
    private int count = 1;
    /**
     * Parameters reused by each pull-up, which overwrites the same three keys.
     */
    private Map<String,String> map = new HashMap<>();
    private SharedPreferences sp;
    private RelativeLayout atUserLayout;
    private TextView atUserNull;
    /**
     * 这个方法是用来为这个Fragment提供视图的，也就是在Fragment中显示的布局
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.my_attention_users_layout,null);
        sp  = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        setViews();
        setHttpAdapter();
        setHandler();
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        // The header timestamp is the creation time of the view, formatted for the device locale.
        mPullToRefreshView.setLastUpdated(new Date().toLocaleString());
        return view;
    }

    /**
     * 监听Handler进行相关布局的操作
     */
    private void setHandler() {
        // The Handler is created on the UI thread, so the adapter is built and attached on that
        // thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        list = (List<MyAttentionUsersEntity.DataBean>) msg.obj;
                        if (list!=null) {
                            FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(getActivity());
                            recyclerView.setLayoutManager(mLayoutManager);
                            // The adapter also receives the stored user id, which is null when
                            // none is stored.
                            adapter = new MyAttentionUsersAdapter(getActivity(), list, sp.getString("USER_ID", null));
                            recyclerView.setAdapter(adapter);

                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 发起http请求
     */
    private void setHttpAdapter() {
        MyAttentionUsersContrller cotrller = new MyAttentionUsersContrller(getActivity(),MyAttentionUsersFragment.this);
        cotrller.doHttp();
    }

    /**
     * 初始化views
     */
    private void setViews() {
        recyclerView  = (RecyclerView)view.findViewById(R.id.userView);
        mPullToRefreshView  =(PullToRefreshView)view.findViewById(R.id.AttentionUsersPull);
        atUserLayout = (RelativeLayout) view.findViewById(R.id.atUserLayout);
        atUserNull   = (TextView)view.findViewById(R.id.atUserNull);

    }

    /**
     * 请求结果回调
     * 数据刷新机制
     */
    @Override
    public void doHttpUsers(MyAttentionUsersEntity entity) {
        // Only 200 shows the list and sends the data on. 201 and every other status show the empty
        // text and leave list and adapter untouched.
        if (entity.getStatus() == 200) {
            atUserNull.setVisibility(View.GONE);
            atUserLayout.setVisibility(View.VISIBLE);
            Message msg = new Message();
            msg.obj = entity.getData();
            msg.what = 0;
            handler.sendMessage(msg);
        } else if (entity.getStatus() == 201){
            atUserNull.setVisibility(View.VISIBLE);
            atUserLayout.setVisibility(View.GONE);
        } else {
            atUserNull.setVisibility(View.VISIBLE);
            atUserLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 下拉刷新
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // count is reset so the first pull-up after a refresh requests page 2 again.
        count = 1;
        MyAttentionUsersContrller cotrller = new MyAttentionUsersContrller(getActivity(),MyAttentionUsersFragment.this);
        cotrller.doHttp();
        // The header is closed right after the request is queued, not when the response arrives.
        mPullToRefreshView.onHeaderRefreshComplete();
        Toast.makeText(getActivity(), "刷新成功!", Toast.LENGTH_SHORT).show();
    }

    /**
     * 加载更多
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Before the first page has arrived there is no list to add a page to.
        if (adapter == null) {
            mPullToRefreshView.onFooterRefreshComplete();
            return;
        }
        // The counter is advanced before building the parameters. Both failure paths subtract it
        // again, e.g. count 1, page=2 sent, network error, count back to 1.
        count+=1;
        // The value is null when no user id is stored.
        map.put("user_id",sp.getString("USER_ID", null));
        map.put("where","attention");
        map.put("page",count+"");
        // A new client is built per pull-up, with Gson converting the body into
        // MyAttentionUsersEntity.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.sample.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MyAttentionUsersService requestService = retrofit.create(MyAttentionUsersService.class);
        Call<MyAttentionUsersEntity> login = requestService.httpUsers(map);
        login.enqueue(new Callback<MyAttentionUsersEntity>() {
            @Override
            public void onResponse(Call<MyAttentionUsersEntity> call, Response<MyAttentionUsersEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 200) {
                        // Example: with 20 rows and 10 new ones, start is 20 and rows 20 to 29 are
                        // reported as inserted, so existing rows are not rebound.
                        int start = list.size();
                        list.addAll(response.body().getData());
                        adapter.notifyItemRangeInserted(start, list.size() - start);
                        mPullToRefreshView.onFooterRefreshComplete();
                    } else {
                        // A non-200 body status is treated as past the last page, and count stays
                        // advanced.
                        ToastUtil.showToast(getActivity(),"已经是最后一页了");
                        mPullToRefreshView.onFooterRefreshComplete();
                    }
                } else {
                    // For a non-2xx HTTP reply the page number is reverted so the same page is
                    // requested next time.
                    count-=1;
                    mPullToRefreshView.onFooterRefreshComplete();
                }
            }

            @Override
            public void onFailure(Call<MyAttentionUsersEntity> call, Throwable t) {
                // For a network or conversion failure the page number is reverted and the footer
                // is closed so the user can pull again.
                t.printStackTrace();
                ToastUtil.showToast(getActivity(),"服务端链接失败");
                count-=1;
                mPullToRefreshView.onFooterRefreshComplete();
            }
        });
    }
}
