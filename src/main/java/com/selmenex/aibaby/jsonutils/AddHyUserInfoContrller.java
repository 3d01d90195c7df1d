/*
 * Sends the phone list string to the friend-request endpoint with xUtils and turns the JSON array
 * reply into AddHyInfoEntity objects. doHyinfo builds a new HttpUtils on each call, posts phones
 * as the "list" query parameter and returns at once, while the reply arrives later in the
 * RequestCallBack. On success the body is parsed into the shared list field and handed to
 * AddHyUserInfoInterface.doHyInfo. On failure a toast is shown and the interface is not called.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.interfaces.AddHyUserInfoInterface;
import com.selmenex.aibaby.model.AddHyInfoEntity;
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
 * 加好友请求
 */

public class AddHyUserInfoContrller {

    private AddHyUserInfoInterface addhyInfoInterface;
    private Context context;
    /**
     * The same list object is refilled and handed to doHyInfo on every successful reply, so a
     * receiver that keeps it sees it change on the next load.
     */
    private List<AddHyInfoEntity> list = new ArrayList<>();
    /**
     * Sent unchanged as a single query parameter; this class does not split or check it.
     */
    private String phones;

    public AddHyUserInfoContrller(Context context, AddHyUserInfoInterface addhyInfoInterface, String phones) {
        this.context = context;
        this.addhyInfoInterface = addhyInfoInterface;
        this.phones = phones;
    }

    public void doHyinfo() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("list", phones);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.backend.example/index.php/Home/Friend/beg_friend", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        ToastUtil.showToast(context, "服务端链接失败");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        // Prefixing "" turns a null result into the text "null", so the contains
                        // check below cannot throw a NullPointerException.
                        String jsonData = "" + arg0.result;
                        // When the body holds the "没有更多" (no more) marker, nothing is parsed and
                        // doHyInfo is not called, so the caller gets no callback at all in that
                        // case.
                        if (!jsonData.contains("没有更多")) {
                            Gson gson = new Gson();
                            JsonParser parser = new JsonParser();
                            // The body must be a top-level JSON array, and each element becomes
                            // one entity in array order.
                            JsonArray Jarray = parser.parse(jsonData).getAsJsonArray();
                            list.clear();
                            for (JsonElement obj : Jarray) {
                                AddHyInfoEntity entity = gson.fromJson(obj, AddHyInfoEntity.class);
                                // list is cleared before each batch, so a second doHyinfo call on
                                // the same instance delivers only the latest batch.
                                list.add(entity);
                            }
                            addhyInfoInterface.doHyInfo(list);
                        }
                    }
                });
    }
}
