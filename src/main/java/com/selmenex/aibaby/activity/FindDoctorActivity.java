/*
 * Shows the unfiltered doctor directory in a pull-to-refresh list. onCreate wires the views and
 * asks the controller for the first page, which arrives through getNewDoctorList and replaces the
 * entity and the adapter. Pulling down repeats that load. Pulling up builds a Retrofit call for
 * the next page and appends its data into the entity the adapter already shows. The page counter
 * and doctorEntity are shared by these paths, and paging is skipped until a first page exists.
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
import com.selmenex.aibaby.adapter.FindNewDoctorAdapter;
import com.selmenex.aibaby.api.FindDoctorNewService;
import com.selmenex.aibaby.interfaces.FindDoctorListNewInterface;
import com.selmenex.aibaby.jsonutils.FindDoctorListNewContoller;
import com.selmenex.aibaby.model.FindDoctorListNewEntity;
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
 * 找医生：医生名录（Doctor/doc_list，不加筛选条件），第一页由控制器取，上拉翻页在这里直接请求并追加。
 * 点医生进医生详情，搜索进 FindDHSearchActivity（is_where = "doctor"）。
 */
public class FindDoctorActivity extends Activity implements View.OnClickListener, FindDoctorListNewInterface,
        PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    private PullToRefreshView pullView;
    private MyListView listView;
    private TextView tvNull;
    private FindNewDoctorAdapter adapter;
    /**
     * The adapter is built from this entity, so adding to its getData() list and notifying the
     * adapter shows appended pages.
     */
    private FindDoctorListNewEntity doctorEntity;
    /**
     * 已取到的页数
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_dh_list);
        ((TextView) findViewById(R.id.find_list_title)).setText(R.string.find_doctor_title);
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
                // The detail screen receives the doctor's id plus the name, image, hospital and
                // duty it displays, taken from the clicked row.
                FindDoctorListNewEntity.DataBean entity = (FindDoctorListNewEntity.DataBean) adapter.getItem(position);
                Intent it = new Intent(FindDoctorActivity.this, DoctorXQActivity.class);
                it.putExtra("id", entity.getDoctor_id());
                it.putExtra("img", entity.getDoctor_images());
                it.putExtra("name", entity.getDoctor_name());
                it.putExtra("from", entity.getHospital_name());
                it.putExtra("zhiwu", entity.getDoctor_duty());
                startActivity(it);
                // Replaces the default transition with the zoom animations right after the detail
                // activity is started.
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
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
        // The six empty strings leave every filter unset, matching the empty filter keys the
        // pull-up request sends below.
        FindDoctorListNewContoller contoller = new FindDoctorListNewContoller(this, this, pullView, tvNull,
                "", "", "", "", "", "", 1);
        contoller.doHttpMessage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.find_list_return:
                finish();
                break;
            case R.id.find_list_search:
                Intent it = new Intent(this, FindDHSearchActivity.class);
                it.putExtra("is_where", "doctor");
                startActivity(it);
                break;
        }
    }

    @Override
    public void getNewDoctorList(FindDoctorListNewEntity doctorList) {
        doctorEntity = doctorList;
        // A fresh first page restarts paging at 1, so the next pull-up asks for page 2.
        page = 1;
        adapter = new FindNewDoctorAdapter(this, doctorList);
        listView.setAdapter(adapter);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        setHttp();
        // The header spinner is closed as soon as the load has been started, not when
        // getNewDoctorList arrives.
        pullView.onHeaderRefreshComplete();
        Toast.makeText(this, "刷新成功!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // With no first page there is no data list to append to, so the footer is closed and
        // nothing is requested.
        if (doctorEntity == null) {
            pullView.onFooterRefreshComplete();
            return;
        }
        // All filter keys are sent empty so that each page continues the same unfiltered list;
        // page is one past the last fetched, e.g. 1 becomes "2".
        Map<String, String> map = new HashMap<String, String>();
        map.put("country", "");
        map.put("province", "");
        map.put("city", "");
        map.put("duty", "");
        map.put("service_type", "");
        map.put("order", "");
        map.put("page", (page + 1) + "");
        // A new Retrofit instance is built on every pull; the base URL ends in "Home/" and
        // FindDoctorNewService supplies the rest of the path.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.clinic-service.example/index.php/Home/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Call<FindDoctorListNewEntity> call = retrofit.create(FindDoctorNewService.class).jpMessage(map);
        // enqueue runs the request in the background, and on Android Retrofit delivers the
        // callbacks on the main thread, so the views can be touched inside them.
        call.enqueue(new Callback<FindDoctorListNewEntity>() {
            @Override
            public void onResponse(Call<FindDoctorListNewEntity> call, Response<FindDoctorListNewEntity> response) {
                pullView.onFooterRefreshComplete();
                if (response.isSuccessful()) {
                    // Only status 200 with at least one item counts as a new page; any other
                    // status, or empty data, shows the last-page toast. A response that is not
                    // successful only closes the footer.
                    if (response.body().getStatus() == 200 && response.body().getData().size() > 0) {
                        // page advances only when rows are appended, so a retry after the last
                        // page asks for the same page number again.
                        page++;
                        doctorEntity.getData().addAll(response.body().getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast(FindDoctorActivity.this, "已经是最后一页了");
                    }
                }
            }

            @Override
            public void onFailure(Call<FindDoctorListNewEntity> call, Throwable t) {
                // A network or conversion failure lands here; the footer is closed and a
                // connection-failure toast is shown.
                t.printStackTrace();
                pullView.onFooterRefreshComplete();
                ToastUtil.showToast(FindDoctorActivity.this, "服务端连接失败");
            }
        });
    }
}
