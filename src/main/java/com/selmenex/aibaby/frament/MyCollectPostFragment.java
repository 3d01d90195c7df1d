/*
 * Shows the user's collected forum posts as a pull-to-refresh list. CollectPostContrller fetches
 * the first page and reports to collectPosts, which on status 200 passes the data through handler
 * to build a new adapter. onFooterRefresh then requests further pages directly through
 * CollectPostSerivce, with count as the page number, and appends each page to list. A header pull
 * sets count back to 1 and repeats the first request. Status 202 shows the empty-state text on the
 * first request and the last-page toast on a footer request.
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
import com.selmenex.aibaby.adapter.CollectPostAdapter;
import com.selmenex.aibaby.api.CollectPostSerivce;
import com.selmenex.aibaby.contrller.FullyLinearLayoutManager;
import com.selmenex.aibaby.contrller.ItemClickSupport;
import com.selmenex.aibaby.interfaces.CollectPostInterface;
import com.selmenex.aibaby.jsonutils.CollectPostContrller;
import com.selmenex.aibaby.model.CollectPostEntity;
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

/**
 *
 * @function：我的收藏的帖子
 */
public class MyCollectPostFragment extends Fragment implements CollectPostInterface, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
	private View view;
	private PullToRefreshView mPullToRefreshView;
	/**
	 * Set by handler from the first page and extended in place by footer loads; it is the list
	 * given to the adapter's constructor.
	 */
	private List<CollectPostEntity.DataBean> list;
	private RecyclerView listView;
	private CollectPostAdapter adapter;
	private Handler handler;
	private RelativeLayout scsLayout;
	private TextView tvScNull;
	/**
	 * Page number of the last page loaded. It is 1 after the first load or a header refresh,
	 * and rises by one before each footer request.
	 */
	private int count = 1;
	/**
	 * Reused for every footer request; each call overwrites user_id, where and page.
	 */
	private Map<String, String> map = new HashMap<>();
	private SharedPreferences sp;


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.my_collect_tiezi_layout, null);
		// Supplies "USER_ID" for footer requests and for the detail screen; it is null if the key
		// is absent.
		sp = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		setViews();
		setHttpAdapter();
		setHandler();
		setRecyclerViewLinner();
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		// The last-updated label is set once, to the creation time in the default locale's format.
		mPullToRefreshView.setLastUpdated(new Date().toLocaleString());
		return view;
	}

	private void setRecyclerViewLinner() {
		ItemClickSupport.addTo(listView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
			@Override
			public void onItemClicked(RecyclerView recyclerView, int position, View v) {
				// The adapter is read at click time, and the tapped row's forum_id goes to the
				// detail screen together with the stored user id.
				CollectPostEntity.DataBean bean = (CollectPostEntity.DataBean) adapter.getItem(position);
				String id = bean.getForum_id();
				Intent it = new Intent(getActivity(), CollectPostXQActivity.class);
				it.putExtra("forum_id", id);
				it.putExtra("user_id", sp.getString("USER_ID", null));
				startActivity(it);
			}
		});
	}

	private void setHandler() {
		// Bound to the thread running onCreateView, so the layout manager and adapter are set up
		// on the main thread.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case 0:
						// Each 200 reply replaces the layout manager and adapter, so pages
						// appended by earlier footer pulls are dropped.
						list = (List<CollectPostEntity.DataBean>) msg.obj;
						FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(getActivity());
						listView.setLayoutManager(mLayoutManager);
						adapter = new CollectPostAdapter(getActivity(), list);
						listView.setAdapter(adapter);
						break;
				}
			}
		};
	}

	private void setHttpAdapter() {
		CollectPostContrller postContrller = new CollectPostContrller(getActivity(), this);
		postContrller.doHttpCollect();
	}

	private void setViews() {
		listView = (RecyclerView) view.findViewById(R.id.postListView);
		mPullToRefreshView = (PullToRefreshView) view.findViewById(R.id.pullCollectView);
		tvScNull = (TextView) view.findViewById(R.id.scNulls);
		scsLayout = (RelativeLayout) view.findViewById(R.id.scsLayout);
	}

	@Override
	public void collectPosts(CollectPostEntity entity) {
		// Status 200 shows the list and hands the data to handler. Statuses 201 and 202 both show
		// the empty-state text. Any other code is shown in a toast, and the views stay as they
		// were.
		if (entity.getStatus() == 200) {
			tvScNull.setVisibility(View.GONE);
			scsLayout.setVisibility(View.VISIBLE);
			Message msg = new Message();
			msg.obj = entity.getData();
			msg.what = 0;
			handler.sendMessage(msg);
		} else if (entity.getStatus() == 201 || entity.getStatus() == 202) {
			tvScNull.setVisibility(View.VISIBLE);
			scsLayout.setVisibility(View.GONE);
		} else {
			ToastUtil.showToast(getActivity(), "获取数据失败" + entity.getStatus());
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// With count back at 1, the next footer pull requests page 2.
		count = 1;
		CollectPostContrller postContrller = new CollectPostContrller(getActivity(), this);
		postContrller.doHttpCollect();
		// Completion and the success toast come right away, not after the reply, so they appear
		// even if the request fails.
		mPullToRefreshView.onHeaderRefreshComplete();
		Toast.makeText(getActivity(), "刷新成功!", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Until a first page has built list and adapter there is nothing to append to, so the
		// footer is simply closed.
		if (list == null || adapter == null) {
			mPullToRefreshView.onFooterRefreshComplete();
			return;
		}
		// Advanced before the request. Every outcome that brings no page steps it back, except
		// 202. For example, count 3 asks for page 4, and a failure returns count to 3.
		count = count + 1;
		map.put("user_id", sp.getString("USER_ID", null));
		map.put("where", "forum");
		map.put("page", count + "");
		// A new Retrofit instance is built per pull, with Gson parsing the body into
		// CollectPostEntity.
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://api.collect.example/index.php/")
				.addConverterFactory(GsonConverterFactory.create())//手动传入一个Gson转换器
				.build();
		CollectPostSerivce requestService = retrofit.create(CollectPostSerivce.class);
		Call<CollectPostEntity> login = requestService.posts(map);
		// Retrofit delivers these callbacks on the Android main thread, where list and adapter can
		// be changed.
		login.enqueue(new Callback<CollectPostEntity>() {
			@Override
			public void onResponse(Call<CollectPostEntity> call, Response<CollectPostEntity> response) {
				if (response.isSuccessful()) {
					if (response.body().getStatus() == 200) {
						List<CollectPostEntity.DataBean> data = response.body().getData();
						// New rows start at the old size. With 20 existing posts and 10 new ones,
						// the adapter is told of insertion at 20 for 10 items.
						int start = list.size();
						list.addAll(data);
						adapter.notifyItemRangeInserted(start, data.size());
						mPullToRefreshView.onFooterRefreshComplete();
					} else if (response.body().getStatus() == 202) {
						ToastUtil.showToast(getActivity(), "已经是最后一页了");
						mPullToRefreshView.onFooterRefreshComplete();
					} else {
						// Any other status rolls count back and shows the bare status number in a
						// toast.
						count = count - 1;
						ToastUtil.showToast(getActivity(), response.body().getStatus() + "");
						mPullToRefreshView.onFooterRefreshComplete();
					}
				} else {
					// On an HTTP error count is rolled back, so the same page is requested next
					// time.
					count = count - 1;
					mPullToRefreshView.onFooterRefreshComplete();
				}
			}

			@Override
			public void onFailure(Call<CollectPostEntity> call, Throwable t) {
				t.printStackTrace();
				count = count - 1;
				ToastUtil.showToast(getActivity(), "服务端链接失败");
				mPullToRefreshView.onFooterRefreshComplete();
			}
		});
	}
}
