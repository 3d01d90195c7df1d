/*
 * Lists the stored user's posts with the "1" filter, which is also the is_best value sent with
 * every footer request, in a pull-to-refresh RecyclerView. MyPostListContrller fetches the first
 * page. doMyPostList then shows either the list or the empty-state text, and passes status 200
 * data to the handler, which builds the MyPostListAdapter. Each footer pull raises count and
 * requests that page with Retrofit, appending status 200 results to the list the adapter shows. A
 * header refresh resets count to 1 and reloads the first page, which replaces the list and
 * adapter.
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
import com.selmenex.aibaby.activity.CollectPostXQActivity;
import com.selmenex.aibaby.adapter.MyPostListAdapter;
import com.selmenex.aibaby.api.MyPostListService;
import com.selmenex.aibaby.contrller.FullyLinearLayoutManager;
import com.selmenex.aibaby.contrller.ItemClickSupport;
import com.selmenex.aibaby.interfaces.MyPostListInterface;
import com.selmenex.aibaby.jsonutils.MyPostListContrller;
import com.selmenex.aibaby.model.MyPostListEntity;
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

public class MyPostGoodFragment extends Fragment implements
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener,
		MyPostListInterface {

	private View view;
	private RelativeLayout allLayout;
	private TextView allNull;
	private PullToRefreshView mPullToRefreshView;
	private RecyclerView listView;

	private Handler handler;
	/**
	 * Null until a status 200 first-page reply arrives. It is replaced by each later first-page
	 * reply and appended to by footer replies.
	 */
	private List<MyPostListEntity.DataBean> list;
	private MyPostListAdapter adapter;

	/**
	 * The page requested last. The initial and header loads count as page 1.
	 */
	private int count = 1;
	private Map<String, String> map = new HashMap<String, String>();
	private SharedPreferences sp;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.post_good_fragment_layout, null);
		sp = getActivity().getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
		// setViews and setHandler run before the request because doMyPostList uses both the views
		// and the handler.
		setViews();
		setHandler();
		setHttpAdapter();
		setListViewListener();
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		mPullToRefreshView.setLastUpdated(new Date().toLocaleString());
		return view;
	}
	private void setListViewListener() {
		ItemClickSupport.addTo(listView).setOnItemClickListener(
				new ItemClickSupport.OnItemClickListener() {
					@Override
					public void onItemClicked(RecyclerView recyclerView,
											  int position, View v) {
						MyPostListEntity.DataBean entity = (MyPostListEntity.DataBean) adapter.getItem(position);
						String id = entity.getForum_id();
						Intent it = new Intent(getActivity(),
								CollectPostXQActivity.class);
						it.putExtra("forum_id", id);
						it.putExtra("user_id", sp.getString("USER_ID", null));
						startActivity(it);
					}
				});
	}
	private void setHttpAdapter() {
		MyPostListContrller contrller = new MyPostListContrller(getActivity(),
				this, "1");
		contrller.doHttpPosts();
	}
	private void setHandler() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					// A new adapter is built for every first-page reply, so rows added by earlier
					// footer pulls are dropped.
					list = (List<MyPostListEntity.DataBean>) msg.obj;
					FullyLinearLayoutManager mLayoutManager =  new FullyLinearLayoutManager(getActivity());
					listView.setLayoutManager(mLayoutManager);
					adapter = new MyPostListAdapter(getActivity(), list);
					listView.setAdapter(adapter);
					break;

				default:
					break;
				}
			}
		};
	}
	private void setViews() {
		allLayout = (RelativeLayout) view.findViewById(R.id.goodLayout);
		allNull = (TextView) view.findViewById(R.id.goodNull);

		mPullToRefreshView = (PullToRefreshView) view
				.findViewById(R.id.goodPull);
		listView = (RecyclerView) view.findViewById(R.id.goodListView);
	}
	@Override
	public void doMyPostList(MyPostListEntity entity) {
		// Status 200 shows the list and 201 shows the empty-state text instead. Other codes raise
		// a toast and leave visibility unchanged.
		if (entity.getStatus() == 200) {
			allLayout.setVisibility(View.VISIBLE);
			allNull.setVisibility(View.GONE);
			Message msg = new Message();
			msg.what = 0;
			msg.obj = entity.getData();
			handler.sendMessage(msg);
		} else if(entity.getStatus() == 201){
			allLayout.setVisibility(View.GONE);
			allNull.setVisibility(View.VISIBLE);
		}else {
			ToastUtil.showToast(getActivity(), "数据请求失败,Error:" + entity.getStatus());
		}

	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		count = 1;
		MyPostListContrller contrller = new MyPostListContrller(getActivity(),
				this, "1");
		contrller.doHttpPosts();
		// The indicator closes and the success toast appears right after the request is started,
		// before any reply.
		mPullToRefreshView.onHeaderRefreshComplete();
		Toast.makeText(getActivity(), "刷新成功!", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Without a first page there is nothing to append to, so the indicator is closed and no
		// request is made.
		if (list == null || adapter == null) {
			mPullToRefreshView.onFooterRefreshComplete();
			return;
		}
		// Example: after the first page count is 1, so this pull requests page 2.
		count++;
		map.put("user_id", sp.getString("USER_ID", null));
		map.put("is_best", "1");
		map.put("page", count + "");
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://api.service.example/")
				// 设置URL
				.addConverterFactory(GsonConverterFactory.create()).build();

		MyPostListService requestService = retrofit
				.create(MyPostListService.class);
		Call<MyPostListEntity> login = requestService.myPostCall(map);
		login.enqueue(new Callback<MyPostListEntity>() {
			@Override
			public void onResponse(Call<MyPostListEntity> call,
					Response<MyPostListEntity> response) {
				if (response.isSuccessful()) {
					if (response.body().getStatus() == 200) {
						// Example: 10 rows shown and 5 new items means rows 10 to 14 are reported
						// as inserted, and rows already shown are not rebound.
						int start = list.size();
						List<MyPostListEntity.DataBean> data = response.body().getData();
						list.addAll(data);
						adapter.notifyItemRangeInserted(start, data.size());
						mPullToRefreshView.onFooterRefreshComplete();
					} else {
						ToastUtil.showToast(getActivity(), "已经是最后一页了");
						mPullToRefreshView.onFooterRefreshComplete();
					}
				}
			}

			@Override
			public void onFailure(Call<MyPostListEntity> call, Throwable t) {
				t.printStackTrace();
				ToastUtil.showToast(getActivity(), "服务端链接失败");
				// A failed request rolls count back, so the next pull retries the same page.
				count--;
				mPullToRefreshView.onFooterRefreshComplete();
			}
		});
	}

}
