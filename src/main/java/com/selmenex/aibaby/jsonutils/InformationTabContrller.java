/*
 * Loads a page of information items of a given type and returns it to an InformationTabIntrface.
 * The constructor builds the request map from the stored USER_ID (sent as user_name), the tag
 * argument as type, and a fixed page. doHttpContion posts that map through InformationTabService
 * and forwards a successful body to doInformation.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.toastutil.ToastUtil;
import com.selmenex.aibaby.api.InformationTabService;
import com.selmenex.aibaby.interfaces.InformationTabIntrface;
import com.selmenex.aibaby.model.InformationTabEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class InformationTabContrller {
	private Context context;
	private Map<String, String> map = new HashMap<String, String>();
	private SharedPreferences sp;
	private InformationTabIntrface infoInterface;
	private String tag;

	public InformationTabContrller(Context context,
			InformationTabIntrface infoInterface, String tag) {
		super();
		this.context = context;
		this.infoInterface = infoInterface;
		this.tag = tag;
		sp = context.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		map.put("user_name", sp.getString("USER_ID", null));
		map.put("type", tag);
		// Nothing in this class changes the page value, so every request from an instance asks for
		// page "1".
		map.put("page", "1");
	}

	public void doHttpContion() {
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://api.service.example/index.php/")
				.addConverterFactory(GsonConverterFactory.create()).build();
		InformationTabService requestService = retrofit
				.create(InformationTabService.class);
		Call<InformationTabEntity> login = requestService
				.information(map);
		login.enqueue(new Callback<InformationTabEntity>() {
			@Override
			public void onResponse(Call<InformationTabEntity> call,
					Response<InformationTabEntity> response) {
				// Only 2xx responses reach doInformation; any other status is dropped without a
				// toast.
				if (response.isSuccessful()) {
					infoInterface.doInformation(response.body());
				}
			}
			@Override
			public void onFailure(Call<InformationTabEntity> call, Throwable t) {
				// Failures are logged and a toast is shown; the interface is not told.
				t.printStackTrace();
				ToastUtil.showToast(context, "服务端链接失败");
			}
		});
	}

}
