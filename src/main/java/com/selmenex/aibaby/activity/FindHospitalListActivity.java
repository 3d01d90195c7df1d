/*
 * Shows the unfiltered hospital directory in a pull-to-refresh list. The controller loads the
 * first page and hands it back through hospitalNewList, which replaces the entity and the adapter.
 * Pulling down repeats that load. Pulling up sends a Retrofit request for the next page and
 * appends its data into hospitalEntity's list. The page counter and hospitalEntity are shared by
 * these paths, and paging is skipped until a first page exists.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.FindHospitalListNewAdapter;
import com.selmenex.aibaby.api.FindHospitalNewService;
import com.selmenex.aibaby.interfaces.FindHospitalListNewInterface;
import com.selmenex.aibaby.jsonutils.FindNewHospitalListContrller;
import com.selmenex.aibaby.model.FindHospitalListNewEntity;
import com.selmenex.aibaby.myview.MyListView;
import com.selmenex.aibaby.myview.PullToRefreshView;
import com.example.toastutil.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 找医院：医院名录（Hospital/his_list，不加筛选条件），第一页由控制器取，上拉翻页在这里直接请求并追加。
 * 点医院进医院详情，搜索进 FindDHSearchActivity（is_where = "hospital"）。
 */
public class FindHospitalListActivity extends Activity implements View.OnClickListener, FindHospitalListNewInterface,
        PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    private PullToRefreshView pullView;
    private MyListView listView;
    private TextView tvNull;
    private FindHospitalListNewAdapter adapter;
    /**
     * The adapter and the click handler both read the data list of this object, so appended pages
     * are visible to both.
     */
    private FindHospitalListNewEntity hospitalEntity;
    /**
     * 已取到的页数
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_dh_list);
        ((TextView) findViewById(R.id.find_list_title)).setText(R.string.find_hospital_title);
        findViewById(R.id.find_list_return).setOnClickListener(this);
        findViewById(R.id.find_list_search).setOnClickListener(this);
        tvNull = (TextView) findViewById(R.id.find_list_null);
        pullView = (PullToRefreshView) findViewById(R.id.find_list_pull);
        pullView.setOnHeaderRefreshListener(this);
        pullView.setOnFooterRefreshListener(this);
        pullView.setLastUpdated(new Date().toLocaleString());
        listView = (MyListView) findViewById(R.id.find_list_view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read from hospitalEntity's data list by position, so the click
                // resolves against the list the adapter was built from.
                FindHospitalListNewEntity.DataBean entity = hospitalEntity.getData().get(position);
                Intent it = new Intent(FindHospitalListActivity.this, HospitalXQActivity.class);
                it.putExtra("id", entity.getHospital_id());
                // The hospital id and the hospital_state value are passed to the detail screen as
                // "id" and "htag".
                it.putExtra("htag", entity.getHospital_state());
                startActivity(it);
            }
        });
        setHttp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
    }

    private void setHttp() {
        // The four empty strings leave the filters unset; the last argument is passed as the
        // string "1".
        FindNewHospitalListContrller contrller = new FindNewHospitalListContrller(this, this, pullView, tvNull,
                "", "", "", "", "1");
        contrller.doHttpGetList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.find_list_return:
                finish();
                break;
            case R.id.find_list_search:
                Intent it = new Intent(this, FindDHSearchActivity.class);
                it.putExtra("is_where", "hospital");
                startActivity(it);
                break;
        }
    }

    @Override
    public void hospitalNewList(FindHospitalListNewEntity hospitalList) {
        hospitalEntity = hospitalList;
        // A new first page resets paging, so the next pull-up requests page 2.
        page = 1;
        adapter = new FindHospitalListNewAdapter(this, hospitalList);
        listView.setAdapter(adapter);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        setHttp();
        // The header spinner is closed right after the load starts, before hospitalNewList is
        // called.
        pullView.onHeaderRefreshComplete();
        Toast.makeText(this, "刷新成功!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Without a first page there is nothing to append to, so the footer is just closed.
        if (hospitalEntity == null) {
            pullView.onFooterRefreshComplete();
            return;
        }
        // Sends the same filter keys as the unfiltered list, all empty, plus page = last fetched +
        // 1; for example, page 3 sends "4".
        Map<String, String> map = new HashMap<String, String>();
        map.put("country", "");
        map.put("province", "");
        map.put("city", "");
        map.put("shiguan", "");
        map.put("page", (page + 1) + "");
        // A Retrofit instance is built per pull; FindHospitalNewService adds the path after the
        // "Home/" base URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.clinic-service.example/index.php/Home/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Call<FindHospitalListNewEntity> call = retrofit.create(FindHospitalNewService.class).getList(map);
        call.enqueue(new Callback<FindHospitalListNewEntity>() {
            @Override
            public void onResponse(Call<FindHospitalListNewEntity> call, Response<FindHospitalListNewEntity> response) {
                pullView.onFooterRefreshComplete();
                if (response.isSuccessful()) {
                    // A new page needs status 200 and a non-empty data list; anything else is
                    // reported as the last page. A response that is not successful only closes the
                    // footer.
                    if (response.body().getStatus() == 200 && response.body().getData().size() > 0) {
                        // page moves forward only after data is appended, so an empty or failed
                        // pull keeps the same next page number.
                        page++;
                        hospitalEntity.getData().addAll(response.body().getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast(FindHospitalListActivity.this, "已经是最后一页了");
                    }
                }
            }

            @Override
            public void onFailure(Call<FindHospitalListNewEntity> call, Throwable t) {
                // Transport or conversion errors land here; the footer is closed before the
                // failure toast is shown.
                t.printStackTrace();
                pullView.onFooterRefreshComplete();
                ToastUtil.showToast(FindHospitalListActivity.this, "服务端连接失败");
            }
        });
    }
}
