/*
 * Sends profile info through CompleteWornUserService and passes each 2xx body to
 * CompleteUserSendIntrface. doHttpSendTagUser sends the stored tag under "erji" and puts no
 * "user_tag". doHttpSendTagUsers sends the tag as "user_tag" and adds the caller's "erji" only for
 * two status values. Both methods write into one field map that is never cleared, so keys from an
 * earlier call stay in later requests.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.api.CompleteWornUserService;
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
public class CompleteWornUserSendContrller {
    private Context context;
    private String strTag,strJson,strUserId,userStuts;
    private CompleteUserSendIntrface cIntrface;
    private Map<String, Object> map = new HashMap<>();
    public CompleteWornUserSendContrller(Context context,String strTag,String strJson,CompleteUserSendIntrface cIntrface,String strUserId,String userStuts){
    	this.context = context;
        this.strTag =strTag;
        this.strJson = strJson;
        this.cIntrface =cIntrface;
        this.strUserId = strUserId;
        this.userStuts=userStuts;
       
    }
    
    public void doHttpSendTagUser(){
    	
       map.put("user_info", strJson);
    	// Here strTag goes under "erji". A "user_tag" entry left by an earlier doHttpSendTagUsers
    	// call is not removed, so it is sent as well.
    	map.put("erji", strTag);
    	map.put("status", userStuts);
    	map.put("user_id", strUserId);
    	Retrofit retrofit = new Retrofit.Builder()
    	  		.baseUrl("https://api.service.example/index.php/")
    	  		.addConverterFactory(GsonConverterFactory.create())
    	  		.build();
    	  CompleteWornUserService requestService = retrofit.create(CompleteWornUserService.class);
    	 Call<CompleteUserSendEntity> login =requestService.selectTgas(map);
    	 
    	 login.enqueue(new Callback<CompleteUserSendEntity>() {

			@Override
			public void onResponse(Call<CompleteUserSendEntity> call,
					Response<CompleteUserSendEntity> response) {
				
				// Only 2xx responses reach cIntrface. Network failures and non-2xx responses
				// show a toast.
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
			}
		});
    	
    }
    
    public void doHttpSendTagUsers(String strEJ){
    	
    	map.put("user_info", strJson);
    	map.put("user_tag", strTag);
    	map.put("status", userStuts);
    	map.put("user_id", strUserId);
    	// userStuts must not be null, or equals throws. For any other status, "erji" is not
    	// updated and keeps whatever an earlier call stored. For example, after doHttpSendTagUser
    	// it still holds strTag.
    	if (userStuts.equals("不孕难孕")||userStuts.equals("试管婴儿")) {
        	map.put("erji", strEJ);
		}
    
    	Retrofit retrofit = new Retrofit.Builder()
  	  		.baseUrl("https://api.service.example/index.php/")
  	  		.addConverterFactory(GsonConverterFactory.create())
  	  		.build();
  	  CompleteWornUserService requestService = retrofit.create(CompleteWornUserService.class);
  	 Call<CompleteUserSendEntity> login =requestService.selectTgas(map);
  	 login.enqueue(new Callback<CompleteUserSendEntity>() {

			@Override
			public void onResponse(Call<CompleteUserSendEntity> call,
					Response<CompleteUserSendEntity> response) {
				
				// Handling matches doHttpSendTagUser. A 2xx body goes to doSendHttpCode, and
				// non-2xx responses and network failures each show a toast.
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
			}
		});
    	
    	
    }
    
   
}
