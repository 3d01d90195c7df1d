/*
 * Lists circles in a pull-to-refresh RecyclerView, using the same flow as the post tabs but with
 * circle types and the "4" filter. PsCircleContrller fetches the first page, and httpCircles hands
 * the data to the handler, which builds a PsCircleAdapter that also receives the stored USER_ID.
 * Footer pulls request further pages with is_best "4" and a page number from count, and status 200
 * results are appended to the shared list. A 201 status means an empty first page, or the end of
 * the pages on a footer pull. Tapping a row opens CommunityNextActivity with that circle's
 * details.
 */
package com.selmenex.aibaby.frament;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.CommunityNextActivity;
import com.selmenex.aibaby.adapter.PsCircleAdapter;
import com.selmenex.aibaby.api.PsCircleService;
import com.selmenex.aibaby.contrller.FullyLinearLayoutManager;
import com.selmenex.aibaby.contrller.ItemClickSupport;
import com.selmenex.aibaby.interfaces.PsCircleIntrface;
import com.selmenex.aibaby.jsonutils.PsCircleContrller;
import com.selmenex.aibaby.model.PsCircleEntity;
import com.selmenex.aibaby.myview.PullToRefreshView;
import com.example.toastutil.ToastUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyPostCircleFragment extends Fragment implements PsCircleIntrface,
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

	private View view;
	private RelativeLayout allLayout;
	private TextView allNull;
	private PullToRefreshView mPullToRefreshView;
	private RecyclerView listView;

	private Handler handler;
	/**
	 * Null until a status 200 first-page reply arrives. After that the adapter shows this same
	 * list, so footer replies append to it directly.
	 */
	private List<PsCircleEntity.DataBean> list;
	private PsCircleAdapter adapter;

	/**
	 * Page number of the latest request. It is reset to 1 by a header refresh and raised before
	 * each footer request.
	 */
	private int count = 1;
	private Map<String, String> map = new HashMap<String, String>();
	private SharedPreferences sp;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.post_circle_fragment_layout, null);
		sp = getActivity().getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		setViews();
		setHandler();
		// setAdapterHttp runs after setViews and setHandler, because httpCircles changes the
		// layout's visibility and posts to the handler when its reply arrives.
		setAdapterHttp();
		setListViewLisener();
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		mPullToRefreshView.setLastUpdated(new Date().toLocaleString());
		return view;
	}
	private void setListViewLisener() {
		ItemClickSupport.addTo(listView).setOnItemClickListener(
				new ItemClickSupport.OnItemClickListener() {
					@Override
					public void onItemClicked(RecyclerView recyclerView,
											  int position, View v) {
						PsCircleEntity.DataBean entity = (PsCircleEntity.DataBean) adapter.getItem(position);
						Intent it = new Intent(getActivity(),
								CommunityNextActivity.class);
						// The target activity gets a fixed page address plus the tapped circle's
						// class id, image and name. The type, forum_id and expert_id extras are
						// always "1".
						it.putExtra("url",
								"https://api.service.example/project/circle/list.html");
						it.putExtra("class_id", entity.getClass_id());
						it.putExtra("type", "1");
						it.putExtra("img", entity.getClass_img());
						it.putExtra("name", entity.getClass_name());
						it.putExtra("forum_id", "1");
						it.putExtra("expert_id", "1");
						it.putExtra("user_id", sp.getString("USER_ID", null));
						// Both preference reads happen at click time, and each extra is null when
						// its key is missing.
						it.putExtra("status", sp.getString("ZHUANGTAI", null));
						startActivity(it);
					}
				});
	}
	private void setAdapterHttp() {
		PsCircleContrller contrller = new PsCircleContrller(getActivity(),
				this, "4");
		contrller.psCircleHttp();
	}
	private void setHandler() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					list = (List<PsCircleEntity.DataBean>) msg.obj;
					FullyLinearLayoutManager mLayoutManager =  new FullyLinearLayoutManager(getActivity());
					listView.setLayoutManager(mLayoutManager);
					// The adapter is given the stored USER_ID when it is built, so a later change
					// to that preference only reaches it after the next first-page reply.
					adapter = new PsCircleAdapter(getActivity(), list,
							sp.getString("USER_ID", null));
					listView.setAdapter(adapter);
					break;

				default:
					break;
				}
			}
		};
	}
	private void setViews() {
		allLayout = (RelativeLayout) view.findViewById(R.id.circleLayout);
		allNull = (TextView) view.findViewById(R.id.circleNulls);

		mPullToRefreshView = (PullToRefreshView) view
				.findViewById(R.id.circlePull);
		listView = (RecyclerView) view.findViewById(R.id.circleListView);
	}
	@Override
	public void httpCircles(PsCircleEntity entity) {
		// Status 200 reveals the list, and 201 hides it behind the empty-state text. Any other
		// status only shows a toast containing the code.
		if (entity.getStatus() == 200) {
			allLayout.setVisibility(View.VISIBLE);
			allNull.setVisibility(View.GONE);
			Message msg = new Message();
			msg.what = 0;
			msg.obj = entity.getData();
			handler.sendMessage(msg);
		} else if(entity.getStatus() == 201) {
			allLayout.setVisibility(View.GONE);
			allNull.setVisibility(View.VISIBLE);
		}else {
			ToastUtil.showToast(getActivity(), "数据请求错误Error:" + entity.getStatus());
		}

	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		count = 1;
		PsCircleContrller contrller = new PsCircleContrller(getActivity(),
				this, "4");
		contrller.psCircleHttp();
		// The indicator closes and the toast shows as soon as the request is started, not when its
		// reply arrives.
		mPullToRefreshView.onHeaderRefreshComplete();
		Toast.makeText(getActivity(), "刷新成功!", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// A footer pull before the first page has been shown just closes the indicator, since
		// there is no list or adapter to extend.
		if (list == null || adapter == null) {
			mPullToRefreshView.onFooterRefreshComplete();
			return;
		}
		count++;
		map.put("user_id", sp.getString("USER_ID", null));
		map.put("is_best", "4");
		map.put("page", count + "");
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://api.service.example/")
				// 设置URL
				.addConverterFactory(GsonConverterFactory.create()).build();

		PsCircleService requestService = retrofit
				.create(PsCircleService.class);
		Call<PsCircleEntity> login = requestService.circles(map);
		login.enqueue(new Callback<PsCircleEntity>() {
			@Override
			public void onResponse(Call<PsCircleEntity> call,
					Response<PsCircleEntity> response) {
				if (response.isSuccessful()) {
					if (response.body().getStatus() == 200) {
						// Checked again because the reply arrives asynchronously, some time after
						// the check at the start of onFooterRefresh.
						if (list != null && adapter != null) {
							int start = list.size();
							List<PsCircleEntity.DataBean> data = response.body().getData();
							list.addAll(data);
							// Example: 10 existing rows and a page of 6 items report rows 10 to 15
							// as inserted.
							adapter.notifyItemRangeInserted(start, data.size());
						}
						mPullToRefreshView.onFooterRefreshComplete();
					} else if(response.body().getStatus() == 201){
						ToastUtil.showToast(getActivity(), "已经是最后一页了");
						mPullToRefreshView.onFooterRefreshComplete();
					}else{
						ToastUtil.showToast(getActivity(), "Error:" + response.body().getStatus());
					}
				}
			}

			@Override
			public void onFailure(Call<PsCircleEntity> call, Throwable t) {
				t.printStackTrace();
				ToastUtil.showToast(getActivity(), "服务端链接失败");
				mPullToRefreshView.onFooterRefreshComplete();
			}
		});
	}
}
