/*
 * Fetches start-page data with a parameterless Retrofit call and passes the decoded
 * StartPageEntity to a StartPageInterface. Each doHttp call builds its own Retrofit client with a
 * Gson converter for the base path. Only 2xx replies reach getStartPage.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.api.StartPageService;
import com.selmenex.aibaby.interfaces.StartPageInterface;
import com.selmenex.aibaby.model.StartPageEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class StartPageController {
	private Context context;
	private StartPageInterface startPageInterface;
	

	public StartPageController(Context context,
			StartPageInterface startPageInterface) {
		super();
		this.context = context;
		this.startPageInterface = startPageInterface;
	}


	public void doHttp() {
		
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://api.app.example/index.php/")
				.addConverterFactory(GsonConverterFactory.create()).build();
		StartPageService requestService = retrofit.create(StartPageService.class);
		Call<StartPageEntity> login = requestService.getStartPageData();
		login.enqueue(new Callback<StartPageEntity>() {
			@Override
			public void onResponse(Call<StartPageEntity> call,
					final Response<StartPageEntity> response) {
				// Non-2xx replies are dropped here, so the listener sees neither data nor an
				// error.
				if (response.isSuccessful()) {
					startPageInterface.getStartPage(response.body());
				}
			}

			@Override
			public void onFailure(Call<StartPageEntity> call, Throwable t) {
				// On failure nothing reaches the listener; the printed stack trace is the only
				// record.
				t.printStackTrace();
			}
		});
	}
}
