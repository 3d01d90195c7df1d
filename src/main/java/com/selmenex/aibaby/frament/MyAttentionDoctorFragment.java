/*
 * Lists the doctors the current user follows, with pull-down to reload and pull-up to load further
 * pages. The first page comes from MyAttentionDoctorContrller: its result arrives in doHttpDoctors
 * and reaches the list through the handler as message 0. Later pages are fetched directly with
 * Retrofit and appended to the same list. Both paths share the page counter count: pull-down
 * resets it to 1 and pull-up advances it. Tapping a row opens DoctorXQActivity with that doctor's
 * details.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.DoctorXQActivity;
import com.selmenex.aibaby.adapter.MyAttentionDoctorAdapter;
import com.selmenex.aibaby.api.MyAttentionDoctorService;
import com.selmenex.aibaby.interfaces.MyAttentionDoctorInterface;
import com.selmenex.aibaby.jsonutils.MyAttentionDoctorContrller;
import com.selmenex.aibaby.model.MyAttentionDoctorEntity;
import com.selmenex.aibaby.myview.MyListView;
import com.selmenex.aibaby.myview.PullToRefreshView;
import com.example.toastutil.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyAttentionDoctorFragment extends Fragment implements MyAttentionDoctorInterface, PullToRefreshView.OnHeaderRefreshListener,
PullToRefreshView.OnFooterRefreshListener{

    private View view;
    private MyListView listView;
    private Handler handler;
    private MyAttentionDoctorAdapter adapter;
    private RelativeLayout atDoctorLayout;
    private TextView atDoctorNull;
    /**
     * Shared with the adapter once message 0 arrives; later pages are appended to it in place.
     */
    private List<MyAttentionDoctorEntity.DataBean> list = new ArrayList<>();
    /**
     * Page last requested, starting at 1 for the first page.
     */
    private int count =1;
    /**
     * Query sent with each pull-up request; the map is reused, so each call overwrites the same
     * three keys.
     */
    private Map<String,String> map = new HashMap<>();
    private PullToRefreshView mPullToRefreshView;
    /**
     * Preferences file holding USER_ID, which pull-up requests send as user_id.
     */
    private SharedPreferences sp;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.my_attention_doctor_layout,null);
        sp =getActivity().getSharedPreferences("userInfo",Context.MODE_PRIVATE);
        setViews();
        setHandler();//刷新UI
        // Runs after setHandler, since doHttpDoctors posts to handler.
        setHttpAdapter();//给Adapter赋值
        setListViewListener();

      //下拉刷新监听.
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        // Shows the current time as the last update in the refresh header.
        mPullToRefreshView.setLastUpdated(new Date().toLocaleString());
        return view;
    }

    //监听.
    private void setListViewListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Reads the row through the adapter, so index i matches the list the adapter was
                // built from.
                MyAttentionDoctorEntity.DataBean entity = (MyAttentionDoctorEntity.DataBean) adapter.getItem(i);
                String strId = entity.getDoctor_id();
                String strImg = entity.getDoctor_images();
                String strName = entity.getDoctor_name();
                String strFrom = entity.getHospital_name();
                String strZhiwu = entity.getDoctor_duty();

                // Passes the doctor's id, image, name, hospital and duty as extras keyed id, img,
                // name, from and zhiwu.
                Intent it = new Intent(getActivity(),DoctorXQActivity.class);
                it.putExtra("id",strId);
                it.putExtra("img",strImg);
                it.putExtra("name",strName);
                it.putExtra("from",strFrom);
                it.putExtra("zhiwu",strZhiwu);
                startActivity(it);
            }
        });
    }


    private void setHandler() {
        // Created on the thread running onCreateView, so list and adapter changes happen there.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 0:
                        // Replaces the list and builds a new adapter on it, which drops any pages
                        // appended earlier.
                        list = (List<MyAttentionDoctorEntity.DataBean>) msg.obj;

                        adapter = new MyAttentionDoctorAdapter(getActivity(),list);
                        listView.setAdapter(adapter);
                        break;
                }
            }
        };
    }

    private void setHttpAdapter() {
        // Passes this fragment as the callback, so the result arrives in doHttpDoctors.
        MyAttentionDoctorContrller contrller = new MyAttentionDoctorContrller(getActivity(),this);
        contrller.doHttpHospital();
    }

    private void setViews() {
        listView = (MyListView)view.findViewById(R.id.doctorView);
        mPullToRefreshView = (PullToRefreshView)view.findViewById(R.id.Attentiondoctorpull);
        atDoctorLayout = (RelativeLayout)view.findViewById(R.id.atDoctorLayout);
        atDoctorNull = (TextView)view.findViewById(R.id.atDoctorNull);

    }


    //http 的接口回调
    @Override
    public void doHttpDoctors(MyAttentionDoctorEntity entity) {
       // Status 200 shows the list and hands the data to the handler; any other status hides the
       // list and shows the empty-text view.
       if (entity.getStatus() == 200){
           atDoctorLayout.setVisibility(View.VISIBLE);
           atDoctorNull.setVisibility(View.GONE);
           Message msg = new Message();
           msg.obj = entity.getData();
           msg.what=0;
           handler.sendMessage(msg);

       }else{
           atDoctorLayout.setVisibility(View.GONE);
           atDoctorNull.setVisibility(View.VISIBLE);
       }
    }


    //下拉刷新
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Back to page 1, so the next pull-up asks for page 2.
        count =1;
        MyAttentionDoctorContrller contrller = new MyAttentionDoctorContrller(getActivity(),this);
        contrller.doHttpHospital();
        // The header closes and the toast shows right after doHttpHospital returns; neither
        // depends on the status doHttpDoctors receives.
        mPullToRefreshView.onHeaderRefreshComplete();
        Toast.makeText(getActivity(),"刷新成功!",Toast.LENGTH_SHORT).show();
    }

    //上拉加载
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The page is advanced before the request. A failed call steps it back; it stays advanced
        // when the call returns no more data.
        count++;
        // USER_ID falls back to null when it is not stored.
        map.put("user_id",sp.getString("USER_ID",null));
        map.put("where","doctor");
        // After the first page, e.g., count is 2 here and page is sent as "2".
        map.put("page",count+"");

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.app.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        MyAttentionDoctorService requestService = retrofit.create(MyAttentionDoctorService.class);
        Call<MyAttentionDoctorEntity> login = requestService.attDoctor(map);
        // enqueue runs the request in the background and returns at once; on Android, Retrofit
        // delivers onResponse and onFailure on the main thread, so views may be touched there.
        login.enqueue(new Callback<MyAttentionDoctorEntity>() {
            @Override
            public void onResponse(Call<MyAttentionDoctorEntity> call, Response<MyAttentionDoctorEntity> response) {
                // A non-200 status is read as "no more pages". If the HTTP response is
                // unsuccessful, the footer is still marked complete.
                if (response.isSuccessful()){
                    // body() is read only after isSuccessful has passed.
                    if (response.body().getStatus()== 200){
                      // Appends into the list the adapter already holds, so notifyDataSetChanged
                      // shows the new rows once the first page has created the adapter.
                      list.addAll(response.body().getData());
                      if (adapter != null) adapter.notifyDataSetChanged();
                        mPullToRefreshView.onFooterRefreshComplete();
                    }else{
                        ToastUtil.showToast(getActivity(),"已经是最后一页了");
                        mPullToRefreshView.onFooterRefreshComplete();
                    }
                } else {
                    // Steps back, e.g. from 3 to 2, so the next pull-up asks for page 3 again.
                    count-=1;
                    mPullToRefreshView.onFooterRefreshComplete();
                }

            }

            @Override
            public void onFailure(Call<MyAttentionDoctorEntity> call, Throwable t) {
                // Logs, toasts, steps the page back and marks the footer refresh complete.
                t.printStackTrace();
                ToastUtil.showToast(getActivity(),"服务端链接失败");
                count-=1;
                mPullToRefreshView.onFooterRefreshComplete();
            }
        });
    }
}
