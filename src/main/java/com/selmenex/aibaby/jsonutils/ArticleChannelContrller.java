/*
 * Loads page 1 of articles for one channel type and switches the screen between an empty-state
 * label and the list. doAes posts "page" and "type" via xUtils. When the body holds the "没有更多" (no
 * more) marker, it shows tvNull and hides the RecyclerView. Otherwise it does the opposite, parses
 * the JSON array into HomeMessageEntity objects and passes them to ArticleChannelInterface.acHttp.
 * The views passed to the constructor are changed directly from the callback, and a failure only
 * shows a toast, leaving their visibility as it was.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selmenex.aibaby.interfaces.ArticleChannelInterface;
import com.selmenex.aibaby.model.HomeMessageEntity;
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
 * 根据频道分别请求数据
 */

public class ArticleChannelContrller {
    private ArticleChannelInterface ae;
    /**
     * The same list object goes to acHttp on every load, so a receiver that keeps it sees it
     * refilled by the next successful call.
     */
    private List<HomeMessageEntity> list = new ArrayList<>();
    private RecyclerView listView;
    private TextView tvNull;
    private String strType;
    private Context context;

    public ArticleChannelContrller(Context context, ArticleChannelInterface ae, String strType, TextView tvNull, RecyclerView listView) {
        this.context = context;
        this.ae = ae;
        this.strType = strType;
        this.listView = listView;
        this.tvNull = tvNull;

    }

    public void doAes() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        // Always page 1; the class keeps no paging state, so only the first page is ever fetched.
        params.addQueryStringParameter("page", "1");
        params.addQueryStringParameter("type", strType);
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.legacy.example/index.php/Home/Index",
                params, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        ToastUtil.showToast(context, "服务端链接失败");

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        String jsonData = "" + arg0.result;

                        // Example: a marker reply hides the list and leaves acHttp uncalled, so
                        // data the caller already holds is not replaced here.
                        if (jsonData.contains("没有更多")) {
                            tvNull.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        } else {
                            tvNull.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);

                            Gson gson = new Gson();
                            JsonParser parser = new JsonParser();
                            // Requires a top-level JSON array, whose elements are mapped to
                            // entities in array order.
                            JsonArray Jarray = parser.parse(jsonData).getAsJsonArray();

                            list.clear();
                            for (JsonElement obj : Jarray) {
                                HomeMessageEntity entity = gson.fromJson(obj, HomeMessageEntity.class);
                                // list is cleared first, so repeating doAes on one instance
                                // hands only this page 1 response to acHttp.
                                list.add(entity);
                            }
                            ae.acHttp(list);
                        }

                    }
                });
    }
}
