/*
 * Searches doctors or hospitals by keyword, the kind chosen by the "is_where" extra, and pages
 * through the results in a pull-to-refresh list. The search button and a pull-down refresh reset
 * page to 1 and go through FindDHSearchController, which answers through findDoctorSearchList or
 * findHospitalSearchList. Those build a fresh adapter and keep the returned entity. A pull-up
 * sends its own Retrofit request for the next page and appends that page's data to the kept
 * entity, so it returns at once until a first search has delivered. page, key_world and
 * headerRefreshing are shared between these paths.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.FindHospitalListNewAdapter;
import com.selmenex.aibaby.adapter.FindNewDoctorAdapter;
import com.selmenex.aibaby.api.FindDHSearchService;
import com.selmenex.aibaby.interfaces.FindDHSearchInterface;
import com.selmenex.aibaby.jsonutils.FindDHSearchController;
import com.selmenex.aibaby.model.FindDoctorListNewEntity;
import com.selmenex.aibaby.model.FindHospitalListNewEntity;
import com.selmenex.aibaby.myview.MyListView;
import com.selmenex.aibaby.myview.ProgressView;
import com.selmenex.aibaby.myview.PullToRefreshView;
import com.example.toastutil.ToastUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FindDHSearchActivity extends Activity implements View.OnClickListener, FindDHSearchInterface, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    // 搜索医生或者医院
    private String is_where = "";
    // 自定义的可刷新view
    private PullToRefreshView findDoctorPull;
    private MyListView listView;

    private FindHospitalListNewAdapter findNewHAdapter;
    private FindNewDoctorAdapter findNewDAdapter;
    private FindDoctorListNewEntity findDoctorEntity;
    private FindHospitalListNewEntity findHospitalEntity;

    private TextView tvDoctorNull;
    private Button btKeySearch;
    private EditText edKeySearch;

    private ProgressView cd;//等待动画

    /**
     * Trimmed keyword from the last search-button press; pull-down refresh and pull-up reuse it,
     * so editing the field without pressing search changes neither.
     */
    private String key_world = "";
    /**
     * The last page loaded: a search or a pull-down refresh loads page 1, and pull-up increments
     * this before the request, so it asks for page 2 next.
     */
    private int page = 1;
    // Set while a pull-down refresh waits for its search result.
    private boolean headerRefreshing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_listview);
        findViewById(R.id.relativeLayout).setVisibility(View.VISIBLE);
        edKeySearch = (EditText) findViewById(R.id.edKeySearch);
        btKeySearch = (Button) findViewById(R.id.btKeySearch);
        btKeySearch.setOnClickListener(this);
        findDoctorPull = (PullToRefreshView) findViewById(R.id.findDoctorPull);//下拉刷新pull
        findDoctorPull.setOnHeaderRefreshListener(this);
        findDoctorPull.setOnFooterRefreshListener(this);//上拉刷新
        findDoctorPull.setLastUpdated(new Date().toLocaleString());
        listView = (MyListView) findViewById(R.id.findDoctorListView);
        tvDoctorNull = (TextView) findViewById(R.id.tvDoctorNull);
        cd = new ProgressView(this);

        Intent intent = getIntent();
        // onFooterRefresh treats "doctor" as the doctor search and any other value as the hospital
        // search.
        is_where = intent.getExtras().getString("is_where");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.key_word_return:
                finish();
                break;
            case R.id.btKeySearch:
                key_world = edKeySearch.getText().toString().trim();
                // Reset so that the first pull-up after this search asks for page 2.
                page = 1;
                // Both result callbacks hide this progress view again.
                cd.showPd();
                setHttp();
                break;
        }
    }

    private void setHttp() {//网络请求
        FindDHSearchController controller;
        // The controller receives the kind and keyword as they are now, but not page, and reports
        // back through this activity's FindDHSearchInterface methods.
        controller = new FindDHSearchController(this, this, is_where, key_world);
        controller.doHttpDHSearch();
    }

    /**
     * Does nothing unless a pull-down set the flag, so a result from the search button gives no
     * toast; the flag is cleared first, so only the first result after a pull-down reports.
     */
    private void finishHeaderRefresh(boolean success) {
        if (!headerRefreshing) {
            return;
        }
        headerRefreshing = false;
        // The update time and the success toast appear only on success; a failed result just
        // clears the flag.
        if (success) {
            findDoctorPull.setLastUpdated("更新于:" + Calendar.getInstance().getTime().toLocaleString());
            Toast.makeText(this, "刷新成功!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Undoes the increment from onFooterRefresh so a retry asks for the same page: page 2 becomes
     * 3 for the request, the request fails, page returns to 2, and the next pull-up asks for 3
     * again.
     */
    private void footerRefreshFailed() {
        page--;
        findDoctorPull.onFooterRefreshComplete();
        ToastUtil.showToast(this, "服务端连接失败");
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        page = 1;
        headerRefreshing = true;
        setHttp();
        // The controller doesn't call back on a failed request, so the spinner stops here; the
        // update time and the toast come with a 200 answer.
        findDoctorPull.onHeaderRefreshComplete();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Before the first page has arrived there is no list to add a page to.
        if (is_where.equals("doctor") ? findNewDAdapter == null : findNewHAdapter == null) {
            findDoctorPull.onFooterRefreshComplete();
            return;
        }
        // Incremented before the request because the server gets the new value: after a search
        // (page 1) the first pull-up sends page 2.
        page++;
        Map<String, String> map = new HashMap<String, String>();
        map.put("is_where", is_where);
        map.put("key_world", key_world);
        map.put("page", page + "");
        // A new Retrofit instance with a Gson converter is built on each pull-up; the map carries
        // kind, keyword and page, all as strings.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.sample.example/index.php/Home/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        final FindDHSearchService requestService = retrofit.create(FindDHSearchService.class);
        // Same test as the guard above, so the branch taken has an adapter and a kept entity from
        // an earlier search.
        if (is_where.equals("doctor")) {
            Call<FindDoctorListNewEntity> login = requestService.getSearchDoctorList(map);
            login.enqueue(new Callback<FindDoctorListNewEntity>() {
                @Override
                public void onResponse(Call<FindDoctorListNewEntity> call, Response<FindDoctorListNewEntity> response) {
                    if (response.isSuccessful()) {
                        // The status is checked through its decimal text: 200 appends this page to
                        // the kept entity's list and asks the adapter to redraw; 201 is taken as
                        // the end of the results, as its toast says, so the increment is undone;
                        // anything else goes through footerRefreshFailed.
                        Integer status = response.body().getStatus();
                        if (status.toString().contains("200")) {
                            findDoctorEntity.getData().addAll(response.body().getData());
                            findNewDAdapter.notifyDataSetChanged();
                            findDoctorPull.onFooterRefreshComplete();
                        }
                        if (status.toString().contains("201")) {
                            page--;
                            findDoctorPull.onFooterRefreshComplete();
                            ToastUtil.showToast(FindDHSearchActivity.this, "已经是最后一页了");
                        }
                        if (!status.toString().contains("200") && !status.toString().contains("201")) {
                            footerRefreshFailed();
                        }
                    } else {
                        // An HTTP answer outside 200–299 counts as a failure and rolls page back
                        // the same way.
                        footerRefreshFailed();
                    }

                }

                @Override
                public void onFailure(Call<FindDoctorListNewEntity> call, Throwable t) {
                    // On a network or conversion failure, page is rolled back and the spinner
                    // stopped as in footerRefreshFailed, and the stack trace is printed.
                    page--;
                    t.printStackTrace();
                    findDoctorPull.onFooterRefreshComplete();
                    ToastUtil.showToast(FindDHSearchActivity.this, "服务端连接失败");
                }
            });
        } else {
            // Hospital counterpart of the doctor branch, appending to the kept hospital entity.
            Call<FindHospitalListNewEntity> login = requestService.getSearchHospitalList(map);
            login.enqueue(new Callback<FindHospitalListNewEntity>() {
                @Override
                public void onResponse(Call<FindHospitalListNewEntity> call, Response<FindHospitalListNewEntity> response) {
                    if (response.isSuccessful()) {
                        Integer status = response.body().getStatus();
                        if (status.toString().contains("200")) {
                            findHospitalEntity.getData().addAll(response.body().getData());
                            findNewHAdapter.notifyDataSetChanged();
                            findDoctorPull.onFooterRefreshComplete();
                        }
                        if (status.toString().contains("201")) {
                            page--;
                            findDoctorPull.onFooterRefreshComplete();
                            ToastUtil.showToast(FindDHSearchActivity.this, "已经是最后一页了");
                        }
                        if (!status.toString().contains("200") && !status.toString().contains("201")) {
                            footerRefreshFailed();
                        }
                    } else {
                        footerRefreshFailed();
                    }

                }

                @Override
                public void onFailure(Call<FindHospitalListNewEntity> call, Throwable t) {
                    page--;
                    t.printStackTrace();
                    findDoctorPull.onFooterRefreshComplete();
                    ToastUtil.showToast(FindDHSearchActivity.this, "服务端连接失败");
                }
            });
        }
    }


    @Override
    public void findDoctorSearchList(FindDoctorListNewEntity findDoctorListNewEntity) {
        // A null result or a status other than 200 hides the list and shows the empty-text view,
        // leaving any earlier adapter and entity in place.
        if (findDoctorListNewEntity == null || findDoctorListNewEntity.getStatus() != 200) {
            findDoctorPull.setVisibility(View.GONE);
            tvDoctorNull.setVisibility(View.VISIBLE);
        } else {
            // Each successful search replaces the adapter, and the entity is kept as the list that
            // pull-up pages are appended to.
            findNewDAdapter = new FindNewDoctorAdapter(this, findDoctorListNewEntity);
            listView.setAdapter(findNewDAdapter);
            findDoctorEntity = findDoctorListNewEntity;
            // A successful answer with no entries also shows the empty-text view.
            if (findDoctorListNewEntity.getData().size() > 0) {
                findDoctorPull.setVisibility(View.VISIBLE);
                tvDoctorNull.setVisibility(View.GONE);
            } else {
                findDoctorPull.setVisibility(View.GONE);
                tvDoctorNull.setVisibility(View.VISIBLE);
            }
        }

        cd.hide();
        // Success here means a non-null entity with status 200, even when its list is empty.
        finishHeaderRefresh(findDoctorListNewEntity != null && findDoctorListNewEntity.getStatus() == 200);
    }

    @Override
    public void findHospitalSearchList(FindHospitalListNewEntity findHospitalListNewEntity) {
        // Same handling as the doctor result, for hospitals.
        if (findHospitalListNewEntity == null || findHospitalListNewEntity.getStatus() != 200) {
            findDoctorPull.setVisibility(View.GONE);
            tvDoctorNull.setVisibility(View.VISIBLE);
        } else {
            findNewHAdapter = new FindHospitalListNewAdapter(this, findHospitalListNewEntity);
            listView.setAdapter(findNewHAdapter);
            findHospitalEntity = findHospitalListNewEntity;
            if (findHospitalListNewEntity.getData().size() > 0) {
                findDoctorPull.setVisibility(View.VISIBLE);
                tvDoctorNull.setVisibility(View.GONE);
            } else {
                findDoctorPull.setVisibility(View.GONE);
                tvDoctorNull.setVisibility(View.VISIBLE);
            }
        }
        cd.hide();
        finishHeaderRefresh(findHospitalListNewEntity != null && findHospitalListNewEntity.getStatus() == 200);
    }
}
