/*
 * Shows the high-end hospital list in a pull-to-refresh list. onCreate wires the views and asks
 * the controller for the first page, which arrives through hospitalByList and replaces both the
 * list and the adapter. Pulling down repeats that first-page load. Pulling up sends a page request
 * directly and appends the parsed entries to the same list the adapter holds. The page counter and
 * the hospitals list are shared by these paths, and paging does nothing until a first page has
 * arrived.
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
import com.selmenex.aibaby.adapter.FindHospitalListAdapter;
import com.selmenex.aibaby.interfaces.FindHospitalListInterface;
import com.selmenex.aibaby.jsonutils.FindHospitalListContrller;
import com.selmenex.aibaby.model.FindHospitalListEntity;
import com.selmenex.aibaby.model.FindHospitalListNewEntity;
import com.selmenex.aibaby.myview.MyListView;
import com.selmenex.aibaby.myview.PullToRefreshView;
import com.example.toastutil.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.List;

/**
 * 高端医疗：医院列表（Home/Hospital），第一页由控制器取，上拉翻页在这里直接请求并追加。
 * 点医院进医院详情，搜索进 FindDHSearchActivity（is_where = "hospital"）。
 */
public class AdvancedHaspitalActivity extends Activity implements View.OnClickListener, FindHospitalListInterface,
        PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

    private PullToRefreshView pullView;
    private MyListView listView;
    private TextView tvNull;
    private FindHospitalListAdapter adapter;
    /**
     * The same instance is given to the adapter, so appending to it and then calling
     * notifyDataSetChanged is enough to show a new page.
     */
    private List<FindHospitalListEntity> hospitals;
    /**
     * 已取到的页数
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_dh_list);
        ((TextView) findViewById(R.id.find_list_title)).setText(R.string.advanced_hospital_title);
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
                // The adapter is read when the click happens, so the item comes from whichever
                // adapter the latest hospitalByList installed.
                FindHospitalListEntity entity = (FindHospitalListEntity) adapter.getItem(position);
                Intent it = new Intent(AdvancedHaspitalActivity.this, HospitalXQActivity.class);
                it.putExtra("id", entity.getId());
                it.putExtra("htag", entity.getTag());
                startActivity(it);
            }
        });
        // Starts the first-page load as soon as the views exist.
        setHttp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each analytics agent is resumed here and paused in onPause, so every visible period is
        // opened and closed once.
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
        // A fresh controller is built for every load; the activity is handed over both as the
        // context and as the FindHospitalListInterface receiver.
        FindHospitalListContrller contrller = new FindHospitalListContrller(this, this, listView, tvNull);
        contrller.getHttpByHospitals();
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
    public void hospitalByList(List<FindHospitalListEntity> list) {
        hospitals = list;
        // A new first page restarts paging, so the next pull-up asks for page 2 again instead of
        // continuing from an old count.
        page = 1;
        adapter = new FindHospitalListAdapter(this, list);
        listView.setAdapter(adapter);
    }

    @Override
    public void filtrateHospitals(List<FindHospitalListEntity> lists) {
    }

    @Override
    public void getCollectHospitalList(FindHospitalListNewEntity jsons) {
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        setHttp();
        // The header spinner is closed right after setHttp starts the load, without waiting for
        // hospitalByList.
        pullView.onHeaderRefreshComplete();
        Toast.makeText(this, "刷新成功!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Before the first page arrives there is no list to append to, so the footer is just
        // closed and no request is sent.
        if (hospitals == null) {
            pullView.onFooterRefreshComplete();
            return;
        }
        RequestParams params = new RequestParams();
        // Requests the page after the last fetched one. For example, with page = 1 this sends
        // page=2, and page only becomes 2 once that response has been appended.
        params.addQueryStringParameter("page", (page + 1) + "");
        new HttpUtils().send(HttpRequest.HttpMethod.POST, "https://api.clinic-service.example/index.php/Home/Hospital",
                params, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException exception, String message) {
                        // The footer is closed first on both outcomes, so its spinner ends whether
                        // the request fails or succeeds.
                        pullView.onFooterRefreshComplete();
                        ToastUtil.showToast(AdvancedHaspitalActivity.this, "服务端链接失败");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> response) {
                        pullView.onFooterRefreshComplete();
                        // Concatenating with "" turns a null result into the text "null", so the
                        // contains check below cannot throw.
                        String jsonData = "" + response.result;
                        // 没有下一页时服务端回的是含“没有更多”的文字
                        if (jsonData.contains("没有更多")) {
                            ToastUtil.showToast(AdvancedHaspitalActivity.this, "已经是最后一页了");
                        } else {
                            Gson gson = new Gson();
                            // The body must be a top-level JSON array; Gson maps each element to
                            // one FindHospitalListEntity.
                            JsonArray jarray = new JsonParser().parse(jsonData).getAsJsonArray();
                            for (JsonElement obj : jarray) {
                                hospitals.add(gson.fromJson(obj, FindHospitalListEntity.class));
                            }
                            // Advances only after a page has been appended, so a failed or
                            // last-page pull leaves the next request on the same page number.
                            page++;
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
