/*
 * Loads doctor details through DoctorDetailsService for one doctor and the stored user. The
 * constructor builds the map with "user_id" and "doc_id". doHttps enqueues the request, passes a
 * 2xx body to DoctorDetailInterface, and shows a toast only on network failure.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.DoctorDetailsService;
import com.selmenex.aibaby.interfaces.DoctorDetailInterface;
import com.selmenex.aibaby.model.DoctorDetailsEntity;
import com.example.toastutil.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 详情接口接口
 */
public class DoctorDetailContrller {
	private Context context;
	private DoctorDetailInterface doctorInteface;
	private SharedPreferences sp;
	private String doctorId;
	private Map<String,String> map=new HashMap<>();
	
	public  DoctorDetailContrller(Context context,DoctorDetailInterface doctorInteface,String doctorId){
		this.context = context;
		this.doctorInteface = doctorInteface;
		this.doctorId = doctorId;
	    sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
	    
	    // The user id comes from the "userInfo" preferences at construction time. It is null if
	    // USER_ID was never saved.
	    map.put("user_id",sp.getString("USER_ID", null));
	    map.put("doc_id", doctorId);
	
	}
	
	public void doHttps(){
		
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://api.service.example/index.php/")
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		
		DoctorDetailsService requestService = retrofit.create(DoctorDetailsService.class);
		
	    Call<DoctorDetailsEntity> login =requestService.doctors(map);
	    login.enqueue(new Callback<DoctorDetailsEntity>() {

			@Override
			public void onResponse(Call<DoctorDetailsEntity> call,
					Response<DoctorDetailsEntity> response) {
				// A non-2xx response calls nothing and shows no toast, unlike onFailure. The
				// screen therefore gets no signal for server errors.
				if (response.isSuccessful()) {
					doctorInteface.doHttpDoctors(response.body());
				}
				
			}

			@Override
			public void onFailure(Call<DoctorDetailsEntity> call,
					Throwable t) {
				t.printStackTrace();
				ToastUtil.showToast(context, "服务端链接失败");
				
			}
		});
	  
		
	}
	  
    
}
