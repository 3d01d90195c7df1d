/*
 * Loads profile-completion data from CompleteUserService and hands each 2xx body to
 * CompleteUserIntrface. The constructor maps the user's status text to a numeric code, which
 * doHttps sends. doHttpsYy sends a caller-given id through the same service method. Both methods
 * ignore non-2xx responses and show a toast on network failure.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.api.CompleteUserService;
import com.selmenex.aibaby.interfaces.CompleteUserIntrface;
import com.selmenex.aibaby.model.CompleteUserEntity;
import com.example.toastutil.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 完善资料的控制类
 */
public class CompleteUserContrller {
	private Context context;
	private CompleteUserIntrface cpIntrface;
	/**
	 * strVStatus is the code that doHttps sends. It is "1", "2" or "3" for the three status texts
	 * checked in the constructor, and null for any other text.
	 */
	private String strStatus,strVStatus;
	
    public CompleteUserContrller(Context context,CompleteUserIntrface cpIntrface,String strStatus){
    	this.context = context;
    	this.cpIntrface = cpIntrface;
    	this.strStatus=strStatus;
    	// strStatus must not be null, or equals throws here. Example: passing the second checked
    	// text sets strVStatus to "2", while an unknown text leaves it null.
    	if (strStatus.equals("不孕难孕")) {
			strVStatus="1";
		}else if (strStatus.equals("试管婴儿")) {
			strVStatus="2";
		}else if (strStatus.equals("备孕二胎")) {
			strVStatus="3";
		}
    	
    	
    }
    
   public void doHttps(){
	   
	   // Each call builds its own Retrofit instance and proxy. On Android, Retrofit delivers
	   // callbacks on the main thread, so the toast in onFailure can be shown directly.
	   Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://api.service.example/index.php/")
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		
		 CompleteUserService requestService = retrofit.create(CompleteUserService.class);
		Call<CompleteUserEntity> login =requestService.complete(strVStatus);
		login.enqueue(new Callback<CompleteUserEntity>() {

			@Override
			public void onResponse(Call<CompleteUserEntity> call,
					Response<CompleteUserEntity> response) {
				if (response.isSuccessful()) {
					cpIntrface.doComplete(response.body());
					
				}
				
			}
			
			
			@Override
			public void onFailure(Call<CompleteUserEntity> call, Throwable t) {
				t.printStackTrace();
				ToastUtil.showToast(context, "服务端链接失败");
			}
		});
   }
   
 //邀约
   public void doHttpsYy(String strId){
	   
	   Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://api.service.example/index.php/")
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		
		 CompleteUserService requestService = retrofit.create(CompleteUserService.class);
		// Unlike doHttps, this sends strId exactly as given, not the code worked out in the
		// constructor. Both methods report through the same doComplete callback, so the receiver
		// cannot tell which call produced a body.
		Call<CompleteUserEntity> login =requestService.complete(strId);
		login.enqueue(new Callback<CompleteUserEntity>() {

			@Override
			public void onResponse(Call<CompleteUserEntity> call,
					Response<CompleteUserEntity> response) {
				if (response.isSuccessful()) {
					cpIntrface.doComplete(response.body());
					
				}
				
			}
			
			
			@Override
			public void onFailure(Call<CompleteUserEntity> call, Throwable t) {
				t.printStackTrace();
				ToastUtil.showToast(context, "服务端链接失败");
			}
		});
   }
}
