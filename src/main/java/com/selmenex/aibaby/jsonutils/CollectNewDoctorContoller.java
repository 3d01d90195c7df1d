/*
 * Loads the user's collected doctors through Retrofit and chooses between an empty placeholder and
 * the pull-to-refresh container from the size of the returned data. The request map is fixed in
 * the constructor from the where value and the stored user id. doHttpMessage enqueues the call. On
 * a non-empty successful response it forwards the whole FindDoctorListNewEntity to
 * FindDoctorNewListInterface.getNewDoctorList. A failure is only logged.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.selmenex.aibaby.api.CollectDoctorNewService;
import com.selmenex.aibaby.interfaces.FindDoctorNewListInterface;
import com.selmenex.aibaby.model.FindDoctorListNewEntity;
import com.selmenex.aibaby.myview.MyListView;
import com.selmenex.aibaby.myview.PullToRefreshView;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 收藏医生列表获取控制器
 *
 */
public class CollectNewDoctorContoller {
    
    private Context context;
    private FindDoctorNewListInterface doctorInterface;
    private FindDoctorListNewEntity findDoctorListNewEntity;
    private SharedPreferences sp;
    private Map<String,String> map = new HashMap<String, String>();
    
    private String  strWhere;
    
    private LinearLayout tvNull;
    
    private MyListView listView;
    
    private PullToRefreshView mPullToRefreshView;
    
    public CollectNewDoctorContoller(Context context,FindDoctorNewListInterface doctorInterface,String strWhere,
                                        LinearLayout tvNull,MyListView listView,PullToRefreshView mPullToRefreshView) {
        super();
        this.context = context;
        this.doctorInterface = doctorInterface;
        this.strWhere = strWhere;
        this.tvNull = tvNull;
        this.listView = listView;
        this.mPullToRefreshView = mPullToRefreshView;
        sp            = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // A missing USER_ID falls back to "000" here instead of null, so a request is still sent
        // with a user_id value; it is read once, at construction.
        map.put("user_id",sp.getString("USER_ID", "000"));
        map.put("where", strWhere);
        map.put("page", "1");
    }
    
    public void doHttpMessage(){
        // This base URL includes Home/, so the paths in CollectDoctorNewService are resolved
        // relative to that segment and not to index.php/.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.service.example/index.php/Home/").
                addConverterFactory(GsonConverterFactory.create()).build();
        CollectDoctorNewService requestService =    retrofit.create(CollectDoctorNewService.class);
        Call<FindDoctorListNewEntity> login = requestService.getCollectDoctorList(map);
        login.enqueue(new Callback<FindDoctorListNewEntity>() {

			@Override
			public void onFailure(Call<FindDoctorListNewEntity> call, Throwable t) {
				 t.printStackTrace();
				 // Retrofit calls onFailure for network errors and for body conversion errors
				 // alike; nothing is shown to the user, only logged.
				 Log.e("FindDoctorListNewCon", "json数据解析错误");
			}

			@Override
			public void onResponse(Call<FindDoctorListNewEntity> call, Response<FindDoctorListNewEntity> response) {
				// On Android, Retrofit delivers enqueue callbacks on the main thread, which is
				// what allows the visibility changes below.
				if (response.isSuccessful()) {
					// A data list of size 0 shows tvNull and hides the refresh container; a size
					// of 1 or more does the opposite and hands the body on, so the interface is
					// only called with at least one doctor.
					if (response.body().getData().size()<=0) {
						tvNull.setVisibility(View.VISIBLE);
						mPullToRefreshView.setVisibility(View.GONE);
					}else{
						tvNull.setVisibility(View.GONE);
						mPullToRefreshView.setVisibility(View.VISIBLE);
						doctorInterface.getNewDoctorList(response.body());
					}		
				}
			}

        });
    }
}
