/*
 * Lists the hospitals the user follows in a pull-to-refresh RecyclerView and opens a hospital
 * detail screen when a row is tapped. The first page comes from MyAttentionHospitalContrller,
 * which answers through doHospital. A 200 status passes the data through the main-thread Handler,
 * which builds a new adapter over the received list; 201 shows the empty text, and any other
 * status only raises a toast. Pull-down resets the page counter and repeats that request. Pull-up
 * requests page count+1 with Retrofit and appends it to the current list, or reloads page 1 when
 * no list exists yet.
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
import com.selmenex.aibaby.activity.HospitalXQActivity;
import com.selmenex.aibaby.adapter.MyAttentionHospitalAdapter;
import com.selmenex.aibaby.api.MyAttentionHospitalService;
import com.selmenex.aibaby.contrller.FullyLinearLayoutManager;
import com.selmenex.aibaby.contrller.ItemClickSupport;
import com.selmenex.aibaby.interfaces.MyAttentHospitalInterface;
import com.selmenex.aibaby.jsonutils.MyAttentionHospitalContrller;
import com.selmenex.aibaby.model.MyAttentionHospitalEntity;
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
 * 关注的医院
 */

public class MyAttentionHosptialFragment extends Fragment implements MyAttentHospitalInterface,PullToRefreshView.OnHeaderRefreshListener
        ,PullToRefreshView.OnFooterRefreshListener {
    private View view;
    private RecyclerView listView;
    private MyAttentionHospitalAdapter adapter;
    /**
     * Backing list of the current adapter. It is null until a first page arrives, is replaced by
     * each first-page delivery, and is extended by pull-ups.
     */
    private List<MyAttentionHospitalEntity.DataBean> list;
    private Handler handler;
    private PullToRefreshView pull;
    /**
     * Parameters reused on every pull-up; the same three keys are overwritten each time.
     */
    private Map<String,String> map = new HashMap<>();
    /**
     * Last page number requested, starting at 1 to match the controller's initial load.
     */
    private int count = 1;
    private SharedPreferences sp;
    private RelativeLayout atHospitalLayout;
    private TextView atHospitalNull;
    /**
     *  这个方法是用来为这个Fragment提供视图的，也就是在Fragment中显示的布局
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.my_attention_hospital_layout,null);
        sp  =getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // The views are bound first, then the Handler is created, and only then is the first
        // request started, so both exist when the result comes back.
        setViews();
        setHandlder();
        setHttpAdapter();
        setListViewListener();
        pull.setOnHeaderRefreshListener(this);
        pull.setOnFooterRefreshListener(this);
        // The header timestamp is the creation time of the view in the device locale.
        pull.setLastUpdated(new Date().toLocaleString());
        return view;
    }
    /**
     * 设置列表项的点击监听
     */
    private void setListViewListener() {
        ItemClickSupport.addTo(listView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // The clicked position indexes the adapter's rows. The hospital id and its state
                // are forwarded under the keys "id" and "htag".
                MyAttentionHospitalEntity.DataBean bean = (MyAttentionHospitalEntity.DataBean) adapter.getItem(position);
                String id = bean.getHospital_id();
                Intent it = new Intent(getActivity(), HospitalXQActivity.class);
                it.putExtra("id",id);
                it.putExtra("htag",bean.getHospital_state());
                startActivity(it);
            }
        });
    }
    /**
     * 发起http请求
     */
    private  void setHttpAdapter() {
        // This fragment is passed as the MyAttentHospitalInterface callback, so the result comes
        // back into doHospital.
        MyAttentionHospitalContrller contrller = new MyAttentionHospitalContrller(getActivity(),MyAttentionHosptialFragment.this);
        contrller.doHttpHospital();
    }
    /**
     * 初始化Handler
     */
    private void setHandlder(){
        // The Handler is created on the UI thread inside onCreateView, so messages sent from
        // doHospital are handled on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        list   = (List<MyAttentionHospitalEntity.DataBean>) msg.obj;
                        // list is assigned before this check. A null data field therefore leaves
                        // the previous adapter on screen while list becomes null, and the next
                        // successful pull-up then reloads page 1.
                        if (list!=null) {
                            FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(getActivity());
                            listView.setLayoutManager(mLayoutManager);
                            adapter = new MyAttentionHospitalAdapter(getActivity(), list);
                            listView.setAdapter(adapter);
                        }

                        break;
                    default:
                        break;
                }
            }
        };
    }
    /**
     * 初始化views
     */
    private void setViews() {
        listView  = (RecyclerView)view.findViewById(R.id.doctorView);
        pull = (PullToRefreshView)view.findViewById(R.id.Attentiondoctorpull);
        atHospitalLayout = (RelativeLayout) view.findViewById(R.id.atHospitalLayout);
        atHospitalNull   = (TextView) view.findViewById(R.id.atHospitalNull);
    }

    @Override
    public void doHospital(MyAttentionHospitalEntity entity) {
        // 200 shows the list container and 201 shows the empty text. Any other code keeps the
        // current views and toasts the code after the message text, e.g. status 500 ends the toast
        // with 500.
        if (entity.getStatus() == 200) {
            atHospitalNull.setVisibility(View.GONE);
            atHospitalLayout.setVisibility(View.VISIBLE);
            Message msg = new Message();
            msg.what = 0;
            // Only what 0 is handled, with the data list carried as obj.
            msg.obj  = entity.getData();
            handler.sendMessage(msg);
        } else if (entity.getStatus() == 201){
            atHospitalNull.setVisibility(View.VISIBLE);
            atHospitalLayout.setVisibility(View.GONE);
        } else {
            ToastUtil.showToast(getActivity(),"数据请求错误"+entity.getStatus());
        }
    }
    /**
     * 下拉刷新
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // count is reset so the first pull-up after a refresh asks for page 2.
        count = 1;
        MyAttentionHospitalContrller contrller = new MyAttentionHospitalContrller(getActivity(),MyAttentionHosptialFragment.this);
        contrller.doHttpHospital();
        // The header is completed right after the request is queued, before any response arrives.
        pull.onHeaderRefreshComplete();
        Toast.makeText(getActivity(), "刷新成功!", Toast.LENGTH_SHORT).show();
    }

    /**
     * 开始加载更多
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The counter is advanced first so the request names the new page, and failure paths
        // subtract it again, e.g. count 2, page=3 sent, HTTP 500, count back to 2.
        count+=1;
        // The value is null when no user id is stored.
        map.put("user_id",sp.getString("USER_ID", null));
        map.put("where","hospital");
        map.put("page",count+"");
        // A new client is built for each pull-up, with Gson converting the body into
        // MyAttentionHospitalEntity.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.sample.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        MyAttentionHospitalService requestService = retrofit.create(MyAttentionHospitalService.class);
        Call<MyAttentionHospitalEntity> login = requestService.myHospital(map);
        login.enqueue(new Callback<MyAttentionHospitalEntity>() {
            @Override
            public void onResponse(Call<MyAttentionHospitalEntity> call, Response<MyAttentionHospitalEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 200) {
                        // Appends to the list the current adapter holds. Without a first page,
                        // page 1 is loaded again.
                        if (list == null) {
                            // The fetched page is dropped and the first-page load restarts through
                            // the controller; its result arrives in doHospital as usual.
                            count = 1;
                            setHttpAdapter();
                        } else {
                            // Example: 10 rows plus 5 new ones give start 10 and a count of 5, so
                            // only rows 10 to 14 are reported as inserted.
                            int start = list.size();
                            list.addAll(response.body().getData());
                            adapter.notifyItemRangeInserted(start, list.size() - start);
                        }
                        pull.onFooterRefreshComplete();
                    } else {
                        // Any non-200 body status is read as the end of the list, and count stays
                        // at the page just requested.
                        ToastUtil.showToast(getActivity(),"已经是最后一页了");
                        pull.onFooterRefreshComplete();
                    }
                } else {
                    // For a non-2xx HTTP status the page number is reverted so the same page is
                    // asked for next time.
                    count-=1;
                    pull.onFooterRefreshComplete();
                }
            }

            @Override
            public void onFailure(Call<MyAttentionHospitalEntity> call, Throwable t) {
                // For a network or parsing failure the page number is reverted in the same way,
                // then the footer is closed and a toast is shown.
                t.printStackTrace();
                count-=1;
                pull.onFooterRefreshComplete();
                ToastUtil.showToast(getActivity(),"服务端链接失败");
            }
        });
    }
}
