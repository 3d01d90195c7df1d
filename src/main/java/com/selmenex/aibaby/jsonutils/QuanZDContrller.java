/*
 * Fetches the pinned forum posts over xUtils with no request parameters. It parses the JSON array
 * reply with Gson into QuanZDEntity objects and passes the list to the QuanDZInterface listener.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.interfaces.QuanDZInterface;
import com.selmenex.aibaby.model.QuanZDEntity;
import com.example.toastutil.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class QuanZDContrller {
    private Context context;
    private QuanDZInterface qe;
    /**
     * Filled in onSuccess and handed to the listener as this same list object.
     */
    private List<QuanZDEntity> list=new ArrayList<QuanZDEntity>();

    public QuanZDContrller(Context context, QuanDZInterface qe) {
        this.context = context;
        this.qe = qe;
    }
    public void getHttpDz(){
        HttpUtils httpUtils=new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.sample.example/index.php/Home/Forum/stick",
                null,
                new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(context,"服务端链接失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String jsonData=""+responseInfo.result;
                Gson gson=new Gson();
                QuanZDEntity entity=null;
                JsonParser parser=new JsonParser();
                // A body that is not a JSON array throws here and the listener is not called; this
                // includes a null result, which the prefix turns into "null".
                JsonArray Jarray=parser.parse(jsonData).getAsJsonArray();
                for (JsonElement obj : Jarray) {
                    entity=gson.fromJson(obj,QuanZDEntity.class);
                    list.add(entity);
                }
                // Called with an empty list when the server returns an empty array.
                qe.doZd(list);
            }
        });
    }
}
