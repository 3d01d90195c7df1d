/*
 * Requests retrospect data for one video through Retrofit and delivers the Gson-decoded
 * RetrospectEntity to a RetrospectInterface. The form map is filled once in the constructor, so
 * the user id sent is the one stored when the object was built. doHttp builds a new Retrofit
 * client on each call and passes that map to RetrospectService.dort.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.RetrospectService;
import com.selmenex.aibaby.interfaces.RetrospectInterface;
import com.selmenex.aibaby.model.RetrospectEntity;
import com.example.toastutil.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrospectContrller {
	private Context context;
	private RetrospectInterface rtIntrface;
	/**
	 * Holds only "user_id" and "video_id"; doHttp reuses it unchanged, so two doHttp calls send
	 * identical parameters.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	private String videoId;
	private SharedPreferences sp;

	public RetrospectContrller(Context context, RetrospectInterface rtIntrface,
			String videoId) {
		super();
		this.context = context;
		this.rtIntrface = rtIntrface;
		this.videoId = videoId;
		sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		map.put("user_id", sp.getString("USER_ID", null));
		map.put("video_id", videoId);
	}

	public void doHttp() {
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://api.app.example/index.php/")
				.addConverterFactory(GsonConverterFactory.create()).build();
		RetrospectService requestService = retrofit.create(RetrospectService.class);
		Call<RetrospectEntity> login = requestService.dort(map);
		login.enqueue(new Callback<RetrospectEntity>() {
			@Override
			public void onResponse(Call<RetrospectEntity> call,
					final Response<RetrospectEntity> response) {
				// Only 2xx responses reach the callback; other status codes end here with neither
				// a toast nor a callback.
				if (response.isSuccessful()) {
					rtIntrface.doRetrospects(response.body());
				}
			}

			@Override
			public void onFailure(Call<RetrospectEntity> call, Throwable t) {
				// Retrofit routes network and conversion errors here, not HTTP error codes.
				t.printStackTrace();
				ToastUtil.showToast(context, "服务端连接失败");
			}
		});
	}
}
