/*
 * Shows the user's collected videos as a pull-to-refresh list. CollectVideoContrller fetches the
 * first page and reports to doHttpVideo, which on status 200 passes the data through handler to
 * build the adapter. onFooterRefresh requests later pages directly through CollectVideoService,
 * with count as the page number, and appends them to list. A header pull resets count to 1 and
 * repeats the first request, which replaces list and adapter.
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

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.RetrospectActivity;
import com.selmenex.aibaby.adapter.CollectVideoAdapter;
import com.selmenex.aibaby.api.CollectVideoService;
import com.selmenex.aibaby.contrller.FullyLinearLayoutManager;
import com.selmenex.aibaby.contrller.ItemClickSupport;
import com.selmenex.aibaby.interfaces.CollectVideoIntrface;
import com.selmenex.aibaby.jsonutils.CollectVideoContrller;
import com.selmenex.aibaby.model.CollectVideoEntity;
import com.selmenex.aibaby.myview.PullToRefreshView;
import com.example.toastutil.ToastUtil;

import java.util.ArrayList;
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
 * @function：收藏的视频
 */
public class MyCollectVideoFragment extends Fragment implements CollectVideoIntrface, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
	private PullToRefreshView mPullToRefreshView;
	private Handler handler;
	private CollectVideoAdapter adapter;
	private RecyclerView listView;
	private View view;
	/**
	 * Starts empty but is replaced by the first page in handler. Footer loads append to whichever
	 * list the adapter was built with.
	 */
	private List<CollectVideoEntity.DataBean> list = new ArrayList<>();
	/**
	 * Page number last requested; it is 1 after the first load or a header refresh.
	 */
	private int count = 1;
	/**
	 * Reused for every footer request, with user_id, where and page overwritten each time.
	 */
	private Map<String, String> map = new HashMap<>();
	private SharedPreferences sp;
	private RelativeLayout videoLayout;
	private TextView videoNull;


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.my_collect_video_layout, null);
		sp = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		setViews();
		// setHandler runs before setHttpAdapter because doHttpVideo sends its data through
		// handler.
		setHandler();
		setHttpAdapter();
		setlistViewItemLinner();
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		// The last-updated label is set once, to the creation time in the default locale's format.
		mPullToRefreshView.setLastUpdated(new Date().toLocaleString());
		return view;
	}

	private void setlistViewItemLinner() {
		ItemClickSupport.addTo(listView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
			@Override
			public void onItemClicked(RecyclerView recyclerView, int position, View v) {
				// The adapter is read at click time. The row's video id, image and title go to
				// RetrospectActivity under the keys "id", "doctorImg" and "tile".
				CollectVideoEntity.DataBean entity = (CollectVideoEntity.DataBean) adapter.getItem(position);
				String doctorImg = entity.getVideo_img();
				String tile = entity.getVideo_title();
				String id = entity.getVideo_id();
				Intent it = new Intent(getActivity(), RetrospectActivity.class);
				it.putExtra("id", id);
				it.putExtra("doctorImg", doctorImg);
				it.putExtra("tile", tile);
				startActivity(it);
			}
		});
	}

	private void setHttpAdapter() {
		CollectVideoContrller videoContrller = new CollectVideoContrller(getActivity(), this);
		videoContrller.doHttpVd();
	}

	private void setHandler() {
		// Bound to the thread running onCreateView (the main thread), so the list setup happens
		// there.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case 0:
						// Each 200 reply replaces list, layout manager and adapter, which drops
						// pages added by earlier footer pulls.
						list = (List<CollectVideoEntity.DataBean>) msg.obj;
						FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(getActivity());
						listView.setLayoutManager(mLayoutManager);
						adapter = new CollectVideoAdapter(getActivity(), list);
						listView.setAdapter(adapter);
						break;
				}
			}
		};
	}

	private void setViews() {
		listView = (RecyclerView) view.findViewById(R.id.videoListView);
		mPullToRefreshView = (PullToRefreshView) view.findViewById(R.id.pullCollectView);
		videoLayout = (RelativeLayout) view.findViewById(R.id.videoLayout);
		videoNull = (TextView) view.findViewById(R.id.videoNull);
	}

	@Override
	public void doHttpVideo(CollectVideoEntity entity) {
		// Status 200 shows the list and sends the data to handler. Status 201 shows the
		// empty-state text. Status 202 changes nothing and shows no toast. Other codes are shown
		// in a toast.
		if (entity.getStatus() == 200) {
			videoNull.setVisibility(View.GONE);
			videoLayout.setVisibility(View.VISIBLE);
			Message msg = new Message();
			msg.what = 0;
			msg.obj = entity.getData();
			handler.sendMessage(msg);
		} else if (entity.getStatus() == 201) {
			videoNull.setVisibility(View.VISIBLE);
			videoLayout.setVisibility(View.GONE);
		} else if (entity.getStatus() != 202) {
			ToastUtil.showToast(getActivity(), "数据链接错误" + entity.getStatus());
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		count = 1;
		CollectVideoContrller videoContrller = new CollectVideoContrller(getActivity(), this);
		videoContrller.doHttpVd();
		// The header closes and the toast appears right away, before the new reply, so both happen
		// even if the request fails.
		mPullToRefreshView.onHeaderRefreshComplete();
		ToastUtil.showToast(getActivity(), "刷新成功");
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Advanced before sending. Count 1 requests page 2, and a failure or HTTP error returns it
		// to 1 so the next pull asks for page 2 again.
		count = count + 1;
		map.put("user_id", sp.getString("USER_ID", null));
		map.put("where", "zhibo");
		map.put("page", count + "");
		// A new Retrofit instance is built per pull, with Gson parsing the body into
		// CollectVideoEntity.
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://api.collect.example/index.php/")
				.addConverterFactory(GsonConverterFactory.create())//手动传入一个Gson转换器
				.build();
		CollectVideoService requestService = retrofit.create(CollectVideoService.class);
		Call<CollectVideoEntity> login = requestService.videos(map);
		// Retrofit delivers these callbacks on the Android main thread, where list and adapter can
		// be changed.
		login.enqueue(new Callback<CollectVideoEntity>() {
			@Override
			public void onResponse(Call<CollectVideoEntity> call, Response<CollectVideoEntity> response) {
				if (response.isSuccessful()) {
					// Status 202 is treated as the last page, and count keeps its advanced value.
					if (response.body().getStatus() == 202) {
						ToastUtil.showToast(getActivity(), "已经是最后一页了");
						mPullToRefreshView.onFooterRefreshComplete();
					} else {
						List<CollectVideoEntity.DataBean> data = response.body().getData();
						// If there is no adapter yet (the first page has not loaded) or no data,
						// nothing is appended, but the footer still closes and count stays
						// advanced.
						if (adapter != null && data != null) {
							// New rows start at the old size. With 5 existing videos and 5 new
							// ones, the adapter is told of insertion at 5 for 5 items.
							int start = list.size();
							list.addAll(data);
							adapter.notifyItemRangeInserted(start, data.size());
						}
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
			public void onFailure(Call<CollectVideoEntity> call, Throwable t) {
				t.printStackTrace();
				count = count - 1;
				mPullToRefreshView.onFooterRefreshComplete();
				ToastUtil.showToast(getActivity(), "服务端链接失败");
			}
		});
	}
}
