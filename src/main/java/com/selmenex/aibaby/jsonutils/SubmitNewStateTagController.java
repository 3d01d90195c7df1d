/*
 * Submits a tag, info text and status for a user id through Retrofit and passes the decoded
 * BaseEntity to a SubmitNewStateTagInterface. The constructor copies its arguments into a form map
 * once. getSubmitResult builds a Retrofit client per call and sends that map via SubmitTagService.
 * It calls getResult only for 2xx replies and shows a toast on failure.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.api.SubmitTagService;
import com.selmenex.aibaby.interfaces.SubmitNewStateTagInterface;
import com.selmenex.aibaby.model.BaseEntity;
import com.example.toastutil.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SubmitNewStateTagController {
	private Context context;
	private SubmitNewStateTagInterface mInterface;
	/**
	 * getSubmitResult sends only this map, not the separate fields below, so the map is what goes
	 * over the wire.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	private String user_id;
	private String tag;
	private String info;
	private String status;

	public SubmitNewStateTagController(
			Context context,
			SubmitNewStateTagInterface mInterface, String user_id,
			String tag, String info, String status) {
		super();
		this.context = context;
		this.mInterface = mInterface;
		this.user_id = user_id;
		this.tag = tag;
		this.info = info;
		this.status = status;
		// Keys are fixed here; with user_id "7", tag "a", info "b" and status "1", the map holds
		// exactly those four pairs.
		map.put("user_id", user_id);
		map.put("tag", tag);
		map.put("info", info);
		map.put("status", status);
	}


	public void getSubmitResult() {
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://api.app.example/index.php/")
				.addConverterFactory(GsonConverterFactory.create()).build();
		SubmitTagService service = retrofit.create(SubmitTagService.class);
		Call<BaseEntity> login = service.getSubmitResult(map);
		login.enqueue(new Callback<BaseEntity>() {
			@Override
			public void onResponse(Call<BaseEntity> call,
					final Response<BaseEntity> response) {
				// Replies outside 2xx end here with neither a callback nor a toast.
				if (response.isSuccessful()) {
					mInterface.getResult(response.body());
				}
			}

			@Override
			public void onFailure(Call<BaseEntity> call, Throwable t) {
				t.printStackTrace();
				// The toast is shown only for transport or conversion failures, not for HTTP error
				// codes.
				ToastUtil.showToast(context, "服务端链接失败");
			}
		});
	}
}
