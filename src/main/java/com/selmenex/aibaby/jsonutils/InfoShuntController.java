/*
 * Posts an information-shunting request through Retrofit and hands the decoded CompleteEntity to a
 * CompleteInterface. The constructor fills the parameter map once, from its arguments and from the
 * "userInfo" preferences, so an existing instance does not see later preference changes.
 * infoController then sends that map. Only HTTP-successful replies reach complete; a transport
 * failure prints the trace and shows a toast.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.InfoShuntService;
import com.selmenex.aibaby.interfaces.CompleteInterface;
import com.selmenex.aibaby.model.CompleteEntity;
import com.example.toastutil.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 信息(trends资讯)、图文转化相关的信息分流网络连接控制器
 * 
 */
public class InfoShuntController {
	private Context context;
	private Map<String, String> map = new HashMap<String, String>();
	private CompleteInterface completeInterface;
	private SharedPreferences sp;
	private String strTgas;
	private String strIsWhere;
	
	public InfoShuntController(Context context,
			CompleteInterface completeInterface, String strTgas,String strIsWhere) {
		super();
		this.context = context;
		this.completeInterface = completeInterface;
		this.strTgas = strTgas;
		this.strIsWhere = strIsWhere;
		sp = context.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		// These keys are the form names the service receives: channel comes from strTgas and
		// is_where from strIsWhere. A missing preference key stores null as its value.
		map.put("channel", strTgas);
		map.put("user_phone", sp.getString("USER_ID", null));
		map.put("status", sp.getString("ZHUANGTAI", null));
		map.put("is_where", strIsWhere);
	}

	public void infoController() {
		// A fresh Retrofit client is built on every call, and the service path is resolved against
		// the index.php base.
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://api.service.example/index.php/")
				.addConverterFactory(GsonConverterFactory.create()).build();
		InfoShuntService requestService = retrofit
				.create(InfoShuntService.class);
		Call<CompleteEntity> login = requestService.doShunt(map);
		login.enqueue(new Callback<CompleteEntity>() {
			@Override
			public void onResponse(Call<CompleteEntity> call,
					Response<CompleteEntity> response) {
				// Non-2xx responses end here with no callback and no toast.
				if (response.isSuccessful()) {
					completeInterface.complete(response.body());
				}
			}

			@Override
			public void onFailure(Call<CompleteEntity> call, Throwable t) {
				t.printStackTrace();
				ToastUtil.showToast(context, "服务端连接失败");
			}
		});
	}
}
