/*
 * Shows the user's collected doctor articles in a pull-to-refresh list, fetched one page at a time
 * with the stored USER_ID and where set to doctor_article. onCreateView wires the views and loads
 * page 1. A header pull reloads page 1, and a footer pull asks for the page after count. setHttp's
 * callback replaces the list and adapter on page 1 and appends on later pages. It moves count only
 * when a page comes back with status 200, so an empty or failed page can be asked for again.
 * Tapping a row opens HomeArticleActivity with that row's article id.
 */
package com.selmenex.aibaby.frament;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
 * @function：我的收藏的医生文章（home/myuser/my_attention，where = "doctor_article"），样子和收藏的文章一样
 */
public class MyCollectDoctorArticleFragment extends Fragment implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
	private View view;
	private PullToRefreshView mPullToRefreshView;
	private RecyclerView listView;
	private CollectJournalismAdapter adapter;
	private List<CollectJournalismEntity.DataBean> list;
	private RelativeLayout xinwenLayout;
	private TextView tvxwNull;
	/**
	 * 已取到的页数
	 */
	private int count = 1;
	/**
	 * Holds USER_ID, which is read again on every page request, so a later login is picked up by
	 * the next pull.
	 */
	private SharedPreferences sp;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.my_collect_xinwen, null);
		sp = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		listView = (RecyclerView) view.findViewById(R.id.collectView);
		mPullToRefreshView = (PullToRefreshView) view.findViewById(R.id.pullCollectView);
		xinwenLayout = (RelativeLayout) view.findViewById(R.id.xinwenLayout);
		tvxwNull = (TextView) view.findViewById(R.id.xinwenNull);
		listView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
		// Row clicks read the bean from the adapter built by the last page-1 reply; position
		// indexes that adapter's list, which also holds any appended pages.
		ItemClickSupport.addTo(listView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
			@Override
			public void onItemClicked(RecyclerView recyclerView, int position, View v) {
				CollectJournalismEntity.DataBean entity = (CollectJournalismEntity.DataBean) adapter.getItem(position);
				Intent it = new Intent(getActivity(), HomeArticleActivity.class);
				it.putExtra("id", entity.getArticle_id());
				startActivity(it);
			}
		});
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		// The header's last-updated label is set to the time the view was created.
		mPullToRefreshView.setLastUpdated(new Date().toLocaleString());
		// Page 1 is requested on each view creation; its reply builds the adapter and chooses
		// between the list and the empty text.
		setHttp(1);
		return view;
	}

	/**
	 * 第一页换掉列表，后面的页追加在后面；201 表示没有（更多）收藏
	 */
	private void setHttp(final int page) {
		Map<String, String> map = new HashMap<>();
		map.put("user_id", sp.getString("USER_ID", null));
		map.put("where", "doctor_article");
		map.put("page", page + "");
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://api.service.example/index.php/")
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		Call<CollectJournalismEntity> call = retrofit.create(CollectJournalismService.class).csHttp(map);
		call.enqueue(new Callback<CollectJournalismEntity>() {
			@Override
			public void onResponse(Call<CollectJournalismEntity> call, Response<CollectJournalismEntity> response) {
				// The footer spinner is stopped on every reply, even an unsuccessful one, so a
				// pull-up never stays spinning.
				mPullToRefreshView.onFooterRefreshComplete();
				if (!response.isSuccessful()) {
					return;
				}
				CollectJournalismEntity entity = response.body();
				if (entity.getStatus() == 200) {
					// Only pages that came back with data are recorded. A 201 or any other status
					// leaves count alone, so with count 2 a failed page 3 is requested again as
					// page 3 on the next pull.
					count = page;
					if (page == 1) {
						xinwenLayout.setVisibility(View.VISIBLE);
						tvxwNull.setVisibility(View.GONE);
						// Page 1 swaps in a new list and adapter, which drops any pages appended
						// before.
						list = entity.getData();
						adapter = new CollectJournalismAdapter(getActivity(), list);
						listView.setAdapter(adapter);
					} else {
						// Later pages go into the same list object the adapter holds, so notifying
						// the adapter is enough to show them.
						list.addAll(entity.getData());
						adapter.notifyDataSetChanged();
					}
				} else if (entity.getStatus() == 201) {
					// On page 1 a 201 means nothing is collected, so the list area is hidden and
					// the empty text shown; on a later page it only marks the end.
					if (page == 1) {
						xinwenLayout.setVisibility(View.GONE);
						tvxwNull.setVisibility(View.VISIBLE);
					} else {
						ToastUtil.showToast(getActivity(), "已经是最后一页了");
					}
				} else {
					ToastUtil.showToast(getActivity(), "数据错误" + entity.getStatus());
				}
			}

			@Override
			public void onFailure(Call<CollectJournalismEntity> call, Throwable t) {
				t.printStackTrace();
				mPullToRefreshView.onFooterRefreshComplete();
				ToastUtil.showToast(getActivity(), "服务端链接失败");
			}
		});
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		setHttp(1);
		// The spinner is stopped and the toast shown right away, without waiting for the page-1
		// reply.
		mPullToRefreshView.onHeaderRefreshComplete();
		Toast.makeText(getActivity(), "刷新成功!", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Until a page-1 reply with data has built the list there is nothing to append to, so the
		// pull just ends.
		if (list == null) {
			mPullToRefreshView.onFooterRefreshComplete();
			return;
		}
		// For example, with count 2 this requests page 3.
		setHttp(count + 1);
	}
}
