/*
 * Submits the user's profile info and tags through CompleteUserSendTagService and hands each 2xx
 * body to CompleteUserSendIntrface. The constructor only stores the values. Each send method
 * copies them into the shared field map, sets or drops the "erji" key, and enqueues the request.
 * doHttpSendTag and doHttpSendTags differ only in whether "erji" is present in the map.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.util.Log;

import com.selmenex.aibaby.api.CompleteUserSendTagService;
import com.selmenex.aibaby.interfaces.CompleteUserSendIntrface;
import com.selmenex.aibaby.model.CompleteUserSendEntity;
import com.example.toastutil.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 完善资料发送的控制类
 */
public class CompleteUserSendContrller {
    private Context context;
    private String strTag,strJson,strUserId,userStuts;
    private CompleteUserSendIntrface cIntrface;
    /**
     * This map is a field shared by both send methods and is never cleared. The "erji" entry added
     * by doHttpSendTags is removed by doHttpSendTag, so a later plain send does not include it.
     */
    private Map<String, Object> map = new HashMap<>();
    public CompleteUserSendContrller(Context context,String strTag,String strJson,CompleteUserSendIntrface cIntrface,String strUserId,String userStuts){
    	this.context = context;
        this.strTag =strTag;
        this.strJson = strJson;
        this.cIntrface =cIntrface;
        this.strUserId = strUserId;
        this.userStuts=userStuts;
       
    }
    
    public void doHttpSendTag(){
    	// The removal runs before the puts so that a value left by an earlier doHttpSendTags call
    	// is not resent. Removing a key that is absent does nothing.
    	map.remove("erji");
    	
    	// These four puts overwrite the same keys from any earlier call. The map therefore holds
    	// at most these four keys plus "erji".
    	map.put("user_info", strJson);
    	map.put("user_tag", strTag);
    	map.put("status", userStuts);
    	map.put("user_id", strUserId);
    	 
    	// A new Retrofit instance and proxy are built for each send. The base URL ends with "/" as
    	// Retrofit requires.
    	Retrofit retrofit = new Retrofit.Builder()
    	  		.baseUrl("https://api.service.example/index.php/")
    	  		.addConverterFactory(GsonConverterFactory.create())
    	  		.build();
    	  CompleteUserSendTagService requestService = retrofit.create(CompleteUserSendTagService.class);
    	  
    	 Call<CompleteUserSendEntity> login =requestService.selectTgas(map);
    	 login.enqueue(new Callback<CompleteUserSendEntity>() {

			@Override
			public void onResponse(Call<CompleteUserSendEntity> call,
					Response<CompleteUserSendEntity> response) {
				
				// Only 2xx responses reach cIntrface. Network failures show a toast and log.
				// Non-2xx responses show a toast.
				if (response.isSuccessful()) {
					cIntrface.doSendHttpCode(response.body());
					
				} else {
					ToastUtil.showToast(context, "提交失败");
				}
			}

			@Override
			public void onFailure(Call<CompleteUserSendEntity> call,
					Throwable t) {
				t.printStackTrace();
				ToastUtil.showToast(context, "服务端链接失败");
				// This verbose log line is written after the toast and carries no detail from t.
				Log.v("显示", "cuowu");
			}
		});
    	
    }
    
    public void doHttpSendTags(String strEJ){
    	
    	map.put("user_info", strJson);
    	map.put("user_tag", strTag);
    	map.put("status", userStuts);
    	map.put("user_id", strUserId);
    	// strEJ stays in the map under "erji" until doHttpSendTag removes it. A null strEJ still
    	// creates the key, because HashMap accepts null values.
    	map.put("erji", strEJ);
    	
    	Retrofit retrofit = new Retrofit.Builder()
  	  		.baseUrl("https://api.service.example/index.php/")
  	  		.addConverterFactory(GsonConverterFactory.create())
  	  		.build();
  	  CompleteUserSendTagService requestService = retrofit.create(CompleteUserSendTagService.class);
  	  
    	 Call<CompleteUserSendEntity> login =requestService.selectTgas(map);
    	 login.enqueue(new Callback<CompleteUserSendEntity>() {

			@Override
			public void onResponse(Call<CompleteUserSendEntity> call,
					Response<CompleteUserSendEntity> response) {
				
				// Handling matches doHttpSendTag. A 2xx body goes to doSendHttpCode, any other
				// status shows the submit-failed toast, and a network failure shows a toast and
				// writes a log line.
				if (response.isSuccessful()) {
					cIntrface.doSendHttpCode(response.body());
					
				} else {
					ToastUtil.showToast(context, "提交失败");
				}
			}

			@Override
			public void onFailure(Call<CompleteUserSendEntity> call,
					Throwable t) {
				t.printStackTrace();
				ToastUtil.showToast(context, "服务端链接失败");
				Log.v("显示", "cuowu");
			}
		});
    	
    }
    
    
    
   
}
