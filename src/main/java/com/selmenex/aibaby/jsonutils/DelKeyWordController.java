/*
 * Deletes the user's search history through DelKeyWordService. The constructor builds the request
 * map from the stored user id and the caller's strStats value under "is_where". doHttpDelByKey
 * enqueues the call and passes a 2xx body to DelKeyWordIntrface.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.DelKeyWordService;
import com.selmenex.aibaby.interfaces.DelKeyWordIntrface;
import com.selmenex.aibaby.model.DelKeyWordHistoryEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 删除搜索历史的控制类
 */
public class DelKeyWordController {
	private Context context;
	private DelKeyWordIntrface intrface;
	private SharedPreferences sp;
	private String strStats;
	private Map<String,String> map=new HashMap<>();
	
	public DelKeyWordController(Context context,DelKeyWordIntrface intrface,String strStats){
		this.context = context;
		this.intrface = intrface;
		this.strStats=strStats;
		sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// USER_ID is read once, at construction, and stored under the "user_name" key. A missing
		// id gives a null value.
		map.put("user_name", sp.getString("USER_ID", null));
		map.put("is_where",strStats);
	}
	
	
	public void doHttpDelByKey(){
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://api.service.example/index.php/")
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		
		 DelKeyWordService requestService = retrofit.create(DelKeyWordService.class);
	    
		Call<DelKeyWordHistoryEntity> login =requestService.delKeyWord(map);
		login.enqueue(new Callback<DelKeyWordHistoryEntity>() {

			@Override
			public void onResponse(Call<DelKeyWordHistoryEntity> call,
					Response<DelKeyWordHistoryEntity> response) {
				// Non-2xx responses reach no one, and network failures only print a stack trace.
				// The user therefore sees nothing when a deletion fails.
				if (response.isSuccessful()) {
					 intrface.doDelKey(response.body());
				}
				
			}

			@Override
			public void onFailure(Call<DelKeyWordHistoryEntity> call, Throwable t) {
				t.printStackTrace();
			}
		});
		
	}
	
}
