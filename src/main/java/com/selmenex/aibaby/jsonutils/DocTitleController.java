/*
 * Fetches doctor title data through DoctorTitleService and passes a 2xx body to DocTitleIntrface.
 * Non-2xx responses and network failures both show the same short toast. The method doHttpDelByKey
 * performs this fetch and sends no stored user id.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.widget.Toast;

import com.selmenex.aibaby.api.DoctorTitleService;
import com.selmenex.aibaby.interfaces.DocTitleIntrface;
import com.selmenex.aibaby.model.DocTitleEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 医生头衔的Controller
 */
public class DocTitleController {
	private Context context;
	private DocTitleIntrface intrface;
	
	public DocTitleController(Context context,DocTitleIntrface intrface){
	     this.context = context;
	     this.intrface = intrface;
	}
	
	
   public void doHttpDelByKey(){
		// Each call builds a fresh Retrofit instance and proxy. The request carries only the fixed
		// argument given to doctor_xq.
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://api.service.example/index.php/")
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		
		 DoctorTitleService requestService = retrofit.create(DoctorTitleService.class);
		Call<DocTitleEntity> login =requestService.doctor_xq("");
		login.enqueue(new Callback<DocTitleEntity>(){

			@Override
			public void onResponse(
					Call<DocTitleEntity> call,
					Response<DocTitleEntity> response) {
				// Only 2xx responses reach intrface. Failures are shown to the user as a toast.
				if (response.isSuccessful()) {
					 intrface.doctorInterface(response.body());
				} else {
					Toast.makeText(context, "获取医生头衔失败", Toast.LENGTH_SHORT).show();
				}
				
			}

			@Override
			public void onFailure(Call<DocTitleEntity> call, Throwable t) {
				t.printStackTrace();
				// Toast.makeText must run on the main thread. Retrofit on Android delivers
				// callbacks there, which allows this call inside onFailure.
				Toast.makeText(context, "获取医生头衔失败", Toast.LENGTH_SHORT).show();
			}
			
		});
		
	}
	
}
