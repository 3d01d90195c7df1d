/*
 * Fetches search keyword data for the user and splits it between two callbacks on a
 * KeyWordRecommendIntrface. The constructor fills the map from the stored USER_ID (as user_name),
 * the strCode argument (as is_where) and the stored ZHUANGTAI (as status). doHttpKeyWord posts
 * that map and, for an accepted status, delivers the history list and then the interest list. A
 * rejected status shows the server's message; a transport failure only prints its trace.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.KeyWordRecommendService;
import com.selmenex.aibaby.interfaces.KeyWordRecommendIntrface;
import com.selmenex.aibaby.model.KeyWordRecommendEntity;
import com.example.toastutil.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class KeyWordRecommendController {
	private Context context;
	private Map<String, String> map = new HashMap<String, String>();
	private KeyWordRecommendIntrface intrface;
	private SharedPreferences sp;
	private String strCode;

	public KeyWordRecommendController(Context context,
			KeyWordRecommendIntrface intrface, String strCode) {
		super();
		this.context = context;
		this.intrface = intrface;
		this.strCode = strCode;
		sp = context.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		map.put("user_name", sp.getString("USER_ID", null));
		map.put("is_where", strCode);
		map.put("status", sp.getString("ZHUANGTAI", null));
	}

	// 发送https请求，解析json
	public void doHttpKeyWord() {
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://api.service.example/index.php/")
				.addConverterFactory(GsonConverterFactory.create()).build();
		KeyWordRecommendService requestService = retrofit
				.create(KeyWordRecommendService.class);
		Call<KeyWordRecommendEntity> login = requestService
				.keyWordRecommend(map);
		login.enqueue(new Callback<KeyWordRecommendEntity>() {
			@Override
			public void onResponse(Call<KeyWordRecommendEntity> call,
					Response<KeyWordRecommendEntity> response) {
				if (response.isSuccessful()) {
					Integer status = response.body().getStatus();
					// The status is matched as text. 200 and 201 pass, and so would any number
					// whose digits contain either, such as 1200. A value like 404 goes to the
					// toast branch.
					if (status.toString().contains("200")|| status.toString().contains("201")) {
						List<String> historys = response.body()
								.getHistory();
						List<String> commends = response.body()
								.getInterest();
						
						// History is delivered before recommendations, so a listener that updates
						// shared state from both sees them in that order.
						intrface.doKeyWordCommendHostory(historys);
						intrface.doKeyWordCommend(commends);
					} else{
						ToastUtil.showToast(context, response.body().getMessage());
					}
				}
			}

			@Override
			public void onFailure(Call<KeyWordRecommendEntity> call, Throwable t) {
				// No toast and no callback happen here, so the screen gets no sign of a network
				// failure.
				t.printStackTrace();
			}
		});
	}
}
