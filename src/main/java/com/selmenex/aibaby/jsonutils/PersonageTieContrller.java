/*
 * Fetches the first page of a user's forum posts for a given phone and type over xUtils. It parses
 * the JSON array reply with Gson into PersonageTieEntity objects and hands the list, together with
 * the type, to the PersonageTieInterface listener. Phone, type and listener are fixed by the
 * constructor. doHttpTie can run again on the same instance, and each successful array reply
 * replaces the list's contents rather than adding to them.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.interfaces.PersonageTieInterface;
import com.selmenex.aibaby.model.PersonageTieEntity;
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

public class PersonageTieContrller {
    private Context context;
    private PersonageTieInterface pe;
    private String strPhone;
    /**
     * Reused across calls and cleared before each refill, so the listener receives the same list
     * object every time.
     */
    private List<PersonageTieEntity> list=new ArrayList<PersonageTieEntity>();
    private String strType;

    public PersonageTieContrller(Context context, PersonageTieInterface pe, String strPhone, String strType) {
        this.context = context;
        this.pe = pe;
        this.strPhone = strPhone;
        this.strType = strType;
    }

    public void doHttpTie(){
        HttpUtils httpUtils=new HttpUtils();
        RequestParams params=new RequestParams();
        // The page is fixed at "1", so only the first page is ever requested.
        params.addQueryStringParameter("page","1");
        params.addQueryStringParameter("phone",strPhone);
        params.addQueryStringParameter("type",strType);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.sample.example/index.php/Home/User/user_forum",
                params,
                new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(context,"服务端链接失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Prefixing "" turns a null result into the text "null"; that text parses as JSON
                // null, so getAsJsonArray throws and the catch below drops the reply.
                String jsonData=""+responseInfo.result;
                // the server answers with this text instead of an array when there are no more posts
                if (!jsonData.contains("没有更多")){
                    Gson gson=new Gson();
                    PersonageTieEntity entity=null;
                    JsonParser parser=new JsonParser();
                    JsonArray Jarray;
                    // A body that is not a JSON array, such as an object or malformed text, makes
                    // the callback return quietly and leaves the list and listener untouched.
                    try {
                        Jarray=parser.parse(jsonData).getAsJsonArray();
                    } catch (RuntimeException e) {
                        return;
                    }
                    list.clear();
                    for (JsonElement obj : Jarray) {
                        entity=gson.fromJson(obj,PersonageTieEntity.class);
                        list.add(entity);
                    }
                    // Reached only when the reply parsed as an array, so the list may be empty
                    // here.
                    pe.ties(list, strType);
                }
            }
        });
    }
}
