/*
 * Loads the first page of the doctor list with xUtils in three variants: unfiltered, filtered by a
 * type, or limited to one id. All three post to the same Doctor endpoint and switch the
 * empty-state TextView and the list view according to the response. They parse a JSON array into
 * FindDoctorListEntity objects and append them to one shared list before handing it to
 * FindDoctorListInterface.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selmenex.aibaby.interfaces.FindDoctorListInterface;
import com.selmenex.aibaby.model.FindDoctorListEntity;
import com.selmenex.aibaby.myview.MyListView;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 发现里面的名医列表
 *
 */
public class FindDoctorListContoller {
    private MyListView listView;
    private TextView tvNull;
    private Context context;
    /**
     * Shared by all three requests and never cleared, so each reply's entries are appended after
     * earlier ones; for example, two replies of 5 doctors give the listener 10 items.
     */
    private List<FindDoctorListEntity> list = new ArrayList<>();
    private FindDoctorListInterface doctorListListener;

    public FindDoctorListContoller(Context context, FindDoctorListInterface doctorListListener, MyListView listView, TextView tvNull) {
        this.context = context;
        this.doctorListListener = doctorListListener;
        this.listView = listView;
        this.tvNull = tvNull;
    }

    public void doHttpByDoctorList() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("page", "1");
        params.addQueryStringParameter("type", "");
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.service.example/index.php/Home/Doctor", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(context, "服务端链接失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String jsonData = "" + responseInfo.result;
                // A body containing the "没有更多" marker means no results: the empty-state text is
                // shown, the list is hidden and the listener is not called.
                if (jsonData.contains("没有更多")) {
                    tvNull.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    // Restores the list in case an earlier empty reply hid it.
                    tvNull.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    Gson gson = new Gson();
                    JsonParser parser = new JsonParser();  //创建json解析器
                    // Without the marker, the body must be a JSON array, or Gson throws here.
                    JsonArray Jarray = parser.parse(jsonData).getAsJsonArray();
                    for (JsonElement obj : Jarray) {
                        FindDoctorListEntity entity = gson.fromJson(obj, FindDoctorListEntity.class);
                        list.add(entity);
                    }
                    // The whole accumulated list is passed, not just this reply's entries.
                    doctorListListener.getDoctorList(list);
                }
            }
        });
    }

    /**
     * Sends an id instead of a type to the same endpoint and reports through getDoctorList, like
     * the unfiltered variant.
     */
    public void doHttpHospitalByDoctorList(String strId) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("page", "1");
        params.addQueryStringParameter("id", strId);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.service.example/index.php/Home/Doctor", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(context, "服务端链接失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String jsonData = "" + responseInfo.result;
                // Same empty-result handling as doHttpByDoctorList, so an empty reply for this id
                // also hides the shared list view.
                if (jsonData.contains("没有更多")) {
                    tvNull.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    tvNull.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    Gson gson = new Gson();
                    JsonParser parser = new JsonParser();  //创建json解析器
                    JsonArray Jarray = parser.parse(jsonData).getAsJsonArray();
                    for (JsonElement obj : Jarray) {
                        FindDoctorListEntity entity = gson.fromJson(obj, FindDoctorListEntity.class);
                        list.add(entity);
                    }
                    doctorListListener.getDoctorList(list);
                }
            }
        });
    }

    /**
     * Filters by strFit as the type; its results go to getDoctorFit rather than getDoctorList,
     * which keeps them apart from the other two variants.
     */
    public void doHttpByDoctorListFit(String strFit) {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("page", "1");
        params.addQueryStringParameter("type", strFit);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.service.example/index.php/Home/Doctor", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(context, "服务端链接失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String jsonData = "" + responseInfo.result;
                // Same marker check and view toggling as the other two variants.
                if (jsonData.contains("没有更多")) {
                    tvNull.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    tvNull.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    Gson gson = new Gson();
                    JsonParser parser = new JsonParser();  //创建json解析器
                    JsonArray Jarray = parser.parse(jsonData).getAsJsonArray();
                    for (JsonElement obj : Jarray) {
                        FindDoctorListEntity entity = gson.fromJson(obj, FindDoctorListEntity.class);
                        list.add(entity);
                    }
                    // The list passed here also holds entries from any earlier call on this
                    // instance, including unfiltered ones.
                    doctorListListener.getDoctorFit(list);
                }
            }
        });
    }
}
