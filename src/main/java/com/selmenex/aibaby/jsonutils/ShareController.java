/*
 * Fetches share data with a parameterless Retrofit call to ShareService.share and hands the
 * decoded ShareEntity to a ShareIntrface. A fresh Retrofit instance is built on each doShare call.
 * Non-2xx replies and failures never reach the listener; failures are only printed.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.api.ShareService;
import com.selmenex.aibaby.interfaces.ShareIntrface;
import com.selmenex.aibaby.model.ShareEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ShareController {

	private Context context;
	private ShareIntrface intrface;

	public ShareController(Context context, ShareIntrface intrface) {
		super();
		this.context = context;
		this.intrface = intrface;
	}

	public void doShare() {

		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://api.app.example/index.php/")
				.addConverterFactory(GsonConverterFactory.create()).build();
		ShareService requestService = retrofit.create(ShareService.class);
		Call<ShareEntity> login = requestService.share();
		login.enqueue(new Callback<ShareEntity>() {
			@Override
			public void onResponse(Call<ShareEntity> call,
					final Response<ShareEntity> response) {
				// This is the only place shareHttp is called, so a listener gets nothing when the
				// request errors.
				if (response.isSuccessful()) {
					intrface.shareHttp(response.body());
				}
			}

			@Override
			public void onFailure(Call<ShareEntity> call, Throwable t) {
				t.printStackTrace();
			}
		});
	}
}
