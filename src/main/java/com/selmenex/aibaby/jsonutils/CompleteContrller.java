/*
 * Sends the profile-completion request. The constructor packs the status, the tag and the stored
 * user id from the "userInfo" preferences into a form map. doHttpComplete then sends that map
 * through CompleteService and hands a 2xx body to CompleteInterface. The map is built only once,
 * so an instance does not see a later change to the stored user id.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.CompleteService;
import com.selmenex.aibaby.interfaces.CompleteInterface;
import com.selmenex.aibaby.model.CompleteEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 完善资料的控制类
 */
public class CompleteContrller {
	private Context context;
	private CompleteInterface completeInterface;
	private String strUserStatus;
	private String strTag;
	
	private SharedPreferences sp;
	private Map<String,String> map = new HashMap<>();
	public CompleteContrller(Context context,CompleteInterface completeInterface,String strUserStatus,String strTag){
		this.context = context;
		this.completeInterface = completeInterface;
		this.strUserStatus=strUserStatus;
		this.strTag=strTag;
		// USER_ID is read here once. If it was never saved, getString returns null and the
		// "user_phone" entry holds null.
		sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		map.put("status",strUserStatus);
		map.put("user_phone",sp.getString("USER_ID",null));
		map.put("data",strTag);
	}
	
  public void doHttpComplete(){
	  
	  // Each call builds a new Retrofit instance and service proxy. The base URL ends with "/",
	  // which Retrofit requires for relative service paths.
	  Retrofit retrofit = new Retrofit.Builder()
	  		.baseUrl("https://api.service.example/index.php/")
	  		.addConverterFactory(GsonConverterFactory.create())
	  		.build();
	  CompleteService requestService = retrofit.create(CompleteService.class);
	  Call<CompleteEntity> addTags =requestService.complete(map);
	  addTags.enqueue(new Callback<CompleteEntity>() {
		

		@Override
		public void onResponse(Call<CompleteEntity> call,
				Response<CompleteEntity> response) {
			// Non-2xx responses are dropped without notice, and onFailure only prints the stack
			// trace. The interface therefore hears only about 2xx responses.
			if (response.isSuccessful()) {
				
				completeInterface.complete(response.body());
				
			}
			
		}
		
		@Override
		public void onFailure(Call<CompleteEntity> call, Throwable t) {
			t.printStackTrace();
			
		}
	});
  }
	
}
