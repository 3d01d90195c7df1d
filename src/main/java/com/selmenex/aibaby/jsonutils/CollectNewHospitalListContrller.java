/*
 * Loads the collected hospitals for the stored user through Retrofit and decides between a
 * placeholder and the pull-to-refresh container. The constructor stores the views and builds the
 * request map from the where value, the stored user id and page 1. doHttpGetHospitalList enqueues
 * the request. A non-empty successful body goes to
 * FindHospitalListInterface.getCollectHospitalList, and a failure is logged.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.selmenex.aibaby.api.CollectHospitalNewService;
import com.selmenex.aibaby.interfaces.FindHospitalListInterface;
import com.selmenex.aibaby.model.FindHospitalListEntity;
import com.selmenex.aibaby.model.FindHospitalListNewEntity;
import com.selmenex.aibaby.myview.MyListView;
import com.selmenex.aibaby.myview.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 获取收藏界面医院列表数据控制器（新控制器）
 *
 */
public class CollectNewHospitalListContrller {
    
    private List<FindHospitalListEntity> list = new ArrayList<>();
    
    private Context context;
    
    private FindHospitalListInterface fie;
    /**
     * 缺省提示图层
     */
    private LinearLayout tvNull;
    /**
     *显示的数据列表
     */
    private MyListView listView;
    
    private String strWhere;
    
    private SharedPreferences sp;
    
    /**
     * Package-private, unlike the other fields, so classes in the jsonutils package can reach it
     * directly.
     */
    PullToRefreshView mPullToRefreshView;
    
    /**
     * Holds the query values sent with the request; it is filled once, so every call on this
     * instance sends the same user_id, where and page.
     */
    private Map<String,String> map = new HashMap<String, String>();
    
    public CollectNewHospitalListContrller(Context context, FindHospitalListInterface fie, LinearLayout tvNull,
    		                        MyListView listView,String strWhere,PullToRefreshView mPullToRefreshView) {
        super();
        this.context = context;
        this.fie     = fie;
        this.tvNull =  tvNull;
        this.listView = listView;
        this.strWhere =strWhere;
        this.mPullToRefreshView = mPullToRefreshView;
        sp            = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // Read once, at construction; the value is null when no USER_ID has been stored.
        map.put("user_id", sp.getString("USER_ID", null));
        map.put("where", strWhere);
        map.put("page", "1");
    }
    
    public void doHttpGetHospitalList(){
    	// The base URL ends in Home/, so the path in CollectHospitalNewService is resolved
    	// relative to that segment.
    	Retrofit  retrofit = new Retrofit.Builder().baseUrl("https://api.service.example/index.php/Home/").
    			 addConverterFactory(GsonConverterFactory.create()).build();
    	CollectHospitalNewService requestService =  retrofit.create(CollectHospitalNewService.class);
    	Call<FindHospitalListNewEntity> login = requestService.getCollectHospitalList(map);
    	login.enqueue(new Callback<FindHospitalListNewEntity>() {
			
			@Override
			public void onResponse(Call<FindHospitalListNewEntity> call, Response<FindHospitalListNewEntity> response) {
				// Non-2xx responses fall through without touching the views or the interface.
				if (response.isSuccessful()) {
		            // An empty data list (size 0) shows tvNull and hides the refresh container. A
		            // list of one or more entries shows the container and forwards the body.
		            if (response.body().getData().size()<=0) {			 
		            	tvNull.setVisibility(View.VISIBLE);
		            	mPullToRefreshView.setVisibility(View.GONE);
				    }else {
					    tvNull.setVisibility(View.GONE);
					    mPullToRefreshView.setVisibility(View.VISIBLE);
					    // The whole FindHospitalListNewEntity is passed, not the list field, which
					    // this method never fills.
					    fie.getCollectHospitalList(response.body());
				   }
				}
			}
			
			@Override
			public void onFailure(Call<FindHospitalListNewEntity> call, Throwable t) {
				// Covers both network errors and conversion errors; nothing is shown to the user,
				// only logged.
				t.printStackTrace();
			 	Log.e("FindNewHospitContrller", "json数据解析错误");
			}
		});
    }
}
