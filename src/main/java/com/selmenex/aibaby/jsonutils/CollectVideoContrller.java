/*
 * Loads the user's collected videos through Retrofit and forwards the decoded CollectVideoEntity
 * to CollectVideoIntrface.doHttpVideo. The request map is fixed in the constructor with the stored
 * user id, where=zhibo and page 1. doHttpVd builds the client and enqueues the call, and shows a
 * toast on failure.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.CollectVideoService;
import com.selmenex.aibaby.interfaces.CollectVideoIntrface;
import com.selmenex.aibaby.model.CollectVideoEntity;
import com.example.toastutil.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 获取收藏视频列表控制器
 *
 */
public class CollectVideoContrller {
    
    private Context context;
    
    private CollectVideoIntrface videoIntrface;
    
    private SharedPreferences sp;
    
    private Map<String,String> map = new HashMap<String, String>();
    
    public CollectVideoContrller(Context context,CollectVideoIntrface videoIntrface) {
        super();
        this.context = context;
        this.videoIntrface = videoIntrface;
        sp            = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // Read once, at construction, and null when no USER_ID is stored; later preference changes
        // are not seen by this instance.
        map.put("user_id", sp.getString("USER_ID", null));
        map.put("where", "zhibo");
        map.put("page", "1");
    }
    
    public void doHttpVd(){
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.service.example/index.php/").
                addConverterFactory(GsonConverterFactory.create()).build();
        CollectVideoService requestService =    retrofit.create(CollectVideoService.class);
        // enqueue runs the request asynchronously, so doHttpVd returns before any result or toast.
        Call<CollectVideoEntity> login = requestService.videos(map);   
        login.enqueue(new Callback<CollectVideoEntity>() {

			@Override
			public void onFailure(Call<CollectVideoEntity> call, Throwable t) {
				t.printStackTrace();
			    ToastUtil.showToast(context, "服务端链接失败");
			}

			@Override
			public void onResponse(Call<CollectVideoEntity> call, Response<CollectVideoEntity> response) {
				// A non-2xx status ends here with nothing shown and no callback.
				if (response.isSuccessful()) {
				    videoIntrface.doHttpVideo(response.body());
			    }
			}
		});
    }
}
