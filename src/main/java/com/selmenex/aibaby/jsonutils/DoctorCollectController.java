/*
 * Sends a doctor-collect request through DoctorCollectService. The constructor fixes the request
 * map from the stored user id, the doctor id and the is_show flag, so one instance always sends
 * the same data. doIsConllect enqueues the request, passes a 2xx body to DoctorCollectIntrface,
 * and shows a toast on any other outcome.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.selmenex.aibaby.api.DoctorCollectService;
import com.selmenex.aibaby.interfaces.DoctorCollectIntrface;
import com.selmenex.aibaby.model.DoctorCollectEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 点击收藏医生的Controller
 */
public class DoctorCollectController {
	private Context context;
	private DoctorCollectIntrface intrface;
	private SharedPreferences sp;
	
	private String strDoctorId;
    /**
     * strDoctorId and strIsShow are copied into the map in the constructor and never read again.
     * Changing these fields later would not affect the request.
     */
    private String strIsShow ;
    private Map<String,String> map=new HashMap<>();
	public DoctorCollectController(Context context,DoctorCollectIntrface intrface,String strDoctorId,String strIsShow){
		this.context = context;
		this.intrface = intrface;
	    this.strDoctorId = strDoctorId;
	    this.strIsShow  = strIsShow ;
	    sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
	    
		// USER_ID is read only here. A user who logs in after this object is created is not
		// reflected in its requests.
		map.put("user_id", sp.getString("USER_ID", null));
		map.put("doc_id", strDoctorId);
		map.put("is_show",strIsShow);
	}
	
	public void doIsConllect(){
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://api.service.example/index.php/")
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		
		DoctorCollectService requestService = retrofit.create(DoctorCollectService.class);
		
		// Every call to doIsConllect sends the same map, so repeating the call resends identical
		// data.
		Call<DoctorCollectEntity> login =requestService.doCollect(map);
		login.enqueue(new Callback<DoctorCollectEntity>() {

			@Override
			public void onResponse(Call<DoctorCollectEntity> call,
					Response<DoctorCollectEntity> response) {
				// Only 2xx responses reach intrface. Other responses and network failures are
				// shown to the user.
				if (response.isSuccessful()) {
					intrface.isCollect(response.body());
				} else {
					Toast.makeText(context, "收藏失败", Toast.LENGTH_SHORT).show();
				}
				
			}

			@Override
			public void onFailure(Call<DoctorCollectEntity> call, Throwable t) {
				t.printStackTrace();
				Toast.makeText(context, "收藏失败", Toast.LENGTH_SHORT).show();
				
			}
		});
		
	}
}
