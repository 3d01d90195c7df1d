/*
 * Shows the signed-in user's collected articles as a pull-to-refresh list.
 * CollectJournalismContrller fetches the first page and reports to collectJournalisms. On status
 * 200 that method passes the data through handler, which builds the adapter on the thread that
 * created the view. onFooterRefresh then calls the service directly, with a growing page number in
 * count, and appends each reply to list in place. A header pull resets count to 1 and repeats the
 * first request, which replaces list and adapter.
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
import com.selmenex.aibaby.activity.HomeArticleActivity;
import com.selmenex.aibaby.adapter.CollectJournalismAdapter;
import com.selmenex.aibaby.api.CollectJournalismService;
import com.selmenex.aibaby.contrller.FullyLinearLayoutManager;
import com.selmenex.aibaby.contrller.ItemClickSupport;
import com.selmenex.aibaby.interfaces.CollectJournalismIntrface;
import com.selmenex.aibaby.jsonutils.CollectJournalismContrller;
import com.selmenex.aibaby.model.CollectJournalismEntity;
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
 * @function：我的收藏的文章
 */
public class MyCollectJournalismFragment extends Fragment implements CollectJournalismIntrface, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
	private View view;
	private PullToRefreshView mPullToRefreshView;
	private RecyclerView listView;
	private CollectJournalismAdapter adapter;
	private Handler handler;
	/**
	 * Set by handler to the first page and then extended in place by footer loads; it is the
	 * object passed to the adapter's constructor.
	 */
	private List<CollectJournalismEntity.DataBean> list;
	private RelativeLayout xinwenLayout;
	private TextView tvxwNull;
	/**
	 * Page number last requested; it is 1 after the first load or a header refresh.
	 */
	private int count = 1;
	/**
	 * One map is reused for every footer request, so each call overwrites the same three keys.
	 */
	private Map<String, String> map = new HashMap<>();
	private SharedPreferences sp;


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.my_collect_xinwen, null);
		// Supplies "USER_ID" for footer requests; a missing key yields null.
		sp = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		setViews();
		// setHandler must run before setHttp, because collectJournalisms sends its data through
		// handler and would find it null if a reply came first.
		setHandler();
		setHttp();
		setListViewOnclick();
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		// The last-updated label is set once, to the time the view is created, in the default
		// locale's format.
		mPullToRefreshView.setLastUpdated(new Date().toLocaleString());
		return view;
	}

	private void setListViewOnclick() {
		ItemClickSupport.addTo(listView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
			@Override
			public void onItemClicked(RecyclerView recyclerView, int position, View v) {
				// The listener is attached once, but it reads adapter when the click happens, so
				// it always uses the adapter built most recently.
				CollectJournalismEntity.DataBean entity = (CollectJournalismEntity.DataBean) adapter.getItem(position);
				String strSe = entity.getImages_nums();
				String strId = entity.getArticle_id();
				// Only rows whose images_nums text contains 1, 2 or 3 open HomeArticleActivity,
				// with article_id under "id"; for any other value a tap does nothing.
				if (strSe.contains("1") || strSe.contains("2") || strSe.contains("3")) {
					Intent it = new Intent(getActivity(), HomeArticleActivity.class);
					it.putExtra("id", strId);
					startActivity(it);
				}
			}
		});
	}

	private void setHandler() {
		// Created with no Looper argument, so it binds to the thread running onCreateView (the
		// main thread), and the list setup below runs there.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case 0:
						list = (List<CollectJournalismEntity.DataBean>) msg.obj;
						// A null page leaves any earlier list and adapter in place.
						if (list != null) {
							// Each first-page reply builds a fresh layout manager and adapter,
							// which drops any footer pages appended before.
							FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(getActivity());
							listView.setLayoutManager(mLayoutManager);
							adapter = new CollectJournalismAdapter(getActivity(), list);
							listView.setAdapter(adapter);
						}
						break;
				}
			}
		};
	}

	private void setHttp() {
		CollectJournalismContrller cotrller = new CollectJournalismContrller(getActivity(), this);
		cotrller.doHttp();
	}

	private void setViews() {
		listView = (RecyclerView) view.findViewById(R.id.collectView);
		mPullToRefreshView = (PullToRefreshView) view.findViewById(R.id.pullCollectView);
		xinwenLayout = (RelativeLayout) view.findViewById(R.id.xinwenLayout);
		tvxwNull = (TextView) view.findViewById(R.id.xinwenNull);
	}

	@Override
	public void collectJournalisms(CollectJournalismEntity entity) {
		// Status 200 shows the list and hands the data to handler. Status 201 hides the list and
		// shows the empty-state text. Any other status only shows a toast with the code and leaves
		// the views as they were.
		if (entity.getStatus() == 200) {
			xinwenLayout.setVisibility(View.VISIBLE);
			tvxwNull.setVisibility(View.GONE);
			Message msg = new Message();
			msg.obj = entity.getData();
			msg.what = 0;
			handler.sendMessage(msg);
		} else if (entity.getStatus() == 201) {
			xinwenLayout.setVisibility(View.GONE);
			tvxwNull.setVisibility(View.VISIBLE);
		} else {
			ToastUtil.showToast(getActivity(), "数据错误" + entity.getStatus());
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Reset so that the next footer pull asks for page 2 again.
		count = 1;
		CollectJournalismContrller cotrller = new CollectJournalismContrller(getActivity(), this);
		cotrller.doHttp();
		// The header is closed and the success toast shown at once, before the new reply arrives,
		// so both happen even if that request fails.
		mPullToRefreshView.onHeaderRefreshComplete();
		Toast.makeText(getActivity(), "刷新成功!", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Before the first page has arrived there is no list to add a page to.
		if (adapter == null) {
			mPullToRefreshView.onFooterRefreshComplete();
			return;
		}
		// Advanced before sending, and the failure paths below step it back. For example, count 1
		// requests page 2, and a failure returns count to 1 so that the next pull asks for page 2
		// again.
		count = count + 1;
		map.put("user_id", sp.getString("USER_ID", null));
		map.put("where", "article");
		map.put("page", count + "");
		// A new Retrofit instance is built on each pull, and Gson parses the reply into
		// CollectJournalismEntity.
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://api.collect.example/index.php/")
				.addConverterFactory(GsonConverterFactory.create())//手动传入一个Gson转换器
				.build();
		CollectJournalismService requestService = retrofit.create(CollectJournalismService.class);
		Call<CollectJournalismEntity> login = requestService.csHttp(map);
		// Retrofit runs the call in the background and delivers onResponse or onFailure on the
		// Android main thread, where list and adapter can be changed.
		login.enqueue(new Callback<CollectJournalismEntity>() {
			@Override
			public void onResponse(Call<CollectJournalismEntity> call, Response<CollectJournalismEntity> response) {
				if (response.isSuccessful()) {
					// Status 201 is treated as the last page, and count keeps its advanced value.
					if (response.body().getStatus() == 201) {
						ToastUtil.showToast(getActivity(), "已经是最后一页了");
						mPullToRefreshView.onFooterRefreshComplete();
					} else {
						List<CollectJournalismEntity.DataBean> data = response.body().getData();
						// The insert position is the old size. A 10-item list that receives 10
						// more reports insertion at 10 for 10 items, so existing rows are not
						// rebound.
						int start = list.size();
						list.addAll(data);
						adapter.notifyItemRangeInserted(start, data.size());
						mPullToRefreshView.onFooterRefreshComplete();
					}
				} else {
					// On an HTTP error count is rolled back, so the next pull requests the same
					// page.
					count = count - 1;
					mPullToRefreshView.onFooterRefreshComplete();
				}
			}

			@Override
			public void onFailure(Call<CollectJournalismEntity> call, Throwable t) {
				t.printStackTrace();
				count = count - 1;
				mPullToRefreshView.onFooterRefreshComplete();
				ToastUtil.showToast(getActivity(), "服务端链接失败");
			}
		});
	}
}
