/*
 * Requests tag-matched push content for the current user and returns it to an
 * InfoShuntSendIntrface. The constructor puts user_tag from its argument, plus USER_ID and
 * ZHUANGTAI from the "userInfo" preferences, into the map. doHttps posts that map through
 * InfoShuntSendService and passes the decoded body to doSendByTags when the status is successful.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.InfoShuntSendService;
import com.selmenex.aibaby.interfaces.InfoShuntSendIntrface;
import com.selmenex.aibaby.model.InfoShuntSendEntity;
import com.example.toastutil.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 根据tag 标签  查找到相应标签的    trendsB推送接口
 *
 */
public class InfoShuntSendContrller {
	private Context context;
	private Map<String, String> map = new HashMap<String, String>();
	private InfoShuntSendIntrface tagIntrface;
	private SharedPreferences sp;
	private String strTags;
	
	public InfoShuntSendContrller(Context context,
			InfoShuntSendIntrface tagIntrface, String strTags) {
		super();
		this.context = context;
		this.tagIntrface = tagIntrface;
		this.strTags = strTags;
		sp = context.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		// The map is filled once here, so preference values are those present when the controller
		// was built; a missing key is stored as null.
		map.put("user_tag", strTags);
		map.put("user_id", sp.getString("USER_ID", null));
		map.put("status", sp.getString("ZHUANGTAI", null));
	}
	
	public void doHttps(){
		Retrofit retrofit = new Retrofit.Builder()
		.baseUrl("https://api.service.example/index.php/")
		.addConverterFactory(GsonConverterFactory.create()).build();
		InfoShuntSendService requestService = retrofit
				.create(InfoShuntSendService.class);
		Call<InfoShuntSendEntity> login = requestService.doSendShunt(map);
		login.enqueue(new Callback<InfoShuntSendEntity>() {
			@Override
			public void onResponse(Call<InfoShuntSendEntity> call,
					Response<InfoShuntSendEntity> response) {
				// An unsuccessful HTTP status ends here with no callback. Only transport failures,
				// handled below, show a toast.
				if (response.isSuccessful()) {
					tagIntrface.doSendByTags(response.body());
				}
			}

			@Override
			public void onFailure(Call<InfoShuntSendEntity> call, Throwable t) {
				t.printStackTrace();
				ToastUtil.showToast(context, "服务端连接失败");
			}
		});
	}
}
