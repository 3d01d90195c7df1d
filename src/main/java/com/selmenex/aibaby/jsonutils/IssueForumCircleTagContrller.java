/*
 * Fetches the forum circle tags and hands the decoded IssueForumCircleTagEntity to an
 * IssueFormCircleTagInterface. The request takes no parameters and uses the bare host as its base
 * URL, so the whole route below the host comes from the path declared on getCircleTagData.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.api.IssueForumCircleTagService;
import com.selmenex.aibaby.interfaces.IssueFormCircleTagInterface;
import com.selmenex.aibaby.model.IssueForumCircleTagEntity;
import com.example.toastutil.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class IssueForumCircleTagContrller {
	private Context context;
	private IssueFormCircleTagInterface ifctInterface;

	public IssueForumCircleTagContrller(Context context, IssueFormCircleTagInterface ifctInterface) {
		super();
		this.context = context;
		this.ifctInterface = ifctInterface;
	}
	
	public void doHttpCircleTag(){
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://api.service.example/")
				.addConverterFactory(GsonConverterFactory.create()).build();
		IssueForumCircleTagService requestService = retrofit
				.create(IssueForumCircleTagService.class);
		Call<IssueForumCircleTagEntity> login = requestService
				.getCircleTagData();
		login.enqueue(new Callback<IssueForumCircleTagEntity>() {
			@Override
			public void onResponse(Call<IssueForumCircleTagEntity> call,
					Response<IssueForumCircleTagEntity> response) {
				// Non-2xx responses produce neither a callback nor a toast. A transport failure
				// shows a load-failure toast instead.
				if (response.isSuccessful()) {
					ifctInterface.getCircleTag(response.body());
				}
			}
			@Override
			public void onFailure(Call<IssueForumCircleTagEntity> call, Throwable t) {
				t.printStackTrace();
				ToastUtil.showToast(context, "数据加载失败");
			}
		});
		
	}
}
