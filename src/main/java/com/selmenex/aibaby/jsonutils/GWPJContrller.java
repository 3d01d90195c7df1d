/*
 * Loads the first page of reviews for one service item with an xUtils POST, decodes the JSON array
 * reply into GWPJEntity objects with Gson and delivers them through GWPJInterface.gwpj. A reply
 * containing the no-more text only produces a toast and no callback, so the interface hears
 * nothing when there are no reviews. Connection failures also end in a toast.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.interfaces.GWPJInterface;
import com.selmenex.aibaby.model.GWPJEntity;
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

public class GWPJContrller {
    private Context context;
    private GWPJInterface ge;
    private String strId;
    /**
     * Only ever appended to and never cleared, so calling doHttpByJson twice on one instance
     * delivers the first page's reviews twice in one list.
     */
    private List<GWPJEntity> list=new ArrayList<>();

    public GWPJContrller(Context context, GWPJInterface ge, String strId) {
        this.context = context;
        this.ge = ge;
        this.strId = strId;
    }
    public void doHttpByJson(){
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("id",strId);
        // The page is always 1; there is no way to request later pages from this class.
        params.addQueryStringParameter("page", "1");
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.clinic-service.example/index.php/Home/Service/collect", params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        ToastUtil.showToast(context, "服务端链接失败");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        String jsonData = "" + arg0.result;
                        // Substring test on the raw text before parsing, so any reply containing
                        // the marker is treated as having no reviews.
                        if (jsonData.contains("没有更多")){
                            ToastUtil.showToast(context,"没有评论");
                        }else {
                            Gson gson = new Gson();
                            JsonParser parser = new JsonParser();
                            // The reply must be a top-level JSON array; getAsJsonArray throws on
                            // any other JSON value.
                            JsonArray Jarray = parser.parse(jsonData).getAsJsonArray();
                            for (JsonElement obj : Jarray) {
                                GWPJEntity entity = gson.fromJson(obj, GWPJEntity.class);
                                list.add(entity);
                            }
                            // Called once, after every element has been decoded and added.
                            ge.gwpj(list);
                        }

                    }

                });

    }

}
