/*
 * Loads the user's collected forum posts through Retrofit and forwards the decoded
 * CollectPostEntity to CollectPostInterface. Other controllers fill their request map in the
 * constructor, but doHttpCollect refills it on every call. It then builds the client and enqueues
 * the request; a failure shows a toast.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.CollectPostSerivce;
import com.selmenex.aibaby.interfaces.CollectPostInterface;
import com.selmenex.aibaby.model.CollectPostEntity;
import com.example.toastutil.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 获取收藏帖子信息列表控制器
 *
 */
public class CollectPostContrller {
    
    private Context context;
    
    private CollectPostInterface postInterface;
    
    private SharedPreferences sp;
    
    private Map<String,String> map = new HashMap<String, String>();
    
    
    public CollectPostContrller(Context context,CollectPostInterface postInterface) {
        super();
        this.context = context;
        this.postInterface = postInterface;
        sp            = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }
    
    public void doHttpCollect(){
        // put replaces the same three keys on each call, so the map never grows and the user id
        // sent is the one stored at the moment of the call.
        map.put("user_id", sp.getString("USER_ID", null));
        map.put("where", "forum");
        map.put("page", "1");
        // The path declared in CollectPostSerivce is resolved against this base URL, which ends in
        // index.php/ without Home/.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.service.example/index.php/").
                addConverterFactory(GsonConverterFactory.create()).build();
        CollectPostSerivce requestService =    retrofit.create(CollectPostSerivce.class);
        Call<CollectPostEntity> login = requestService.posts(map);
        login.enqueue(new Callback<CollectPostEntity>() {

			@Override
			public void onFailure(Call<CollectPostEntity> call, Throwable t) {
				 t.printStackTrace();
				 ToastUtil.showToast(context, "服务端链接失败");
			}

			@Override
			public void onResponse(Call<CollectPostEntity> call, Response<CollectPostEntity> response) {
				// Only 2xx responses reach postInterface; other status codes produce no callback
				// and no toast.
				if (response.isSuccessful()) {
					 postInterface.collectPosts(response.body());
				}
			}
		});
    }
}
