/*
 * Loads the first page of the signed-in user's forum posts and switches between a list view and an
 * empty-state text view. It posts page and phone through xUtils. If the reply contains a fixed
 * marker text, it shows the empty-state view. Otherwise it parses the reply as a JSON array of
 * CircleForumEntity and hands the list to a MyForumListInterface.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.selmenex.aibaby.interfaces.MyForumListInterface;
import com.selmenex.aibaby.model.CircleForumEntity;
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

public class MyForumListContrller {

    private Context context;
    private SharedPreferences sp;
    private MyListView listView;
    private TextView tvNull;
    /**
     * Reused across calls: it is cleared and refilled on each successful parse, and the same
     * instance is passed to doForumList. A later call therefore changes the list the interface
     * already holds.
     */
    private List<CircleForumEntity>list=new ArrayList<CircleForumEntity>();
    private MyForumListInterface me;

    public MyForumListContrller(Context context, MyForumListInterface me, MyListView listView, TextView tvNull){
        this.context=context;
        this.me=me;
        this.listView=listView;
        this.tvNull=tvNull;
        sp=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    public void httpByForums(){
        HttpUtils httpUtils=new HttpUtils();
        RequestParams params=new RequestParams();
        params.addQueryStringParameter("page","1");
        // The parameter named phone is sent the value stored under USER_ID.
        params.addQueryStringParameter("phone",sp.getString("USER_ID",null));
        httpUtils.send(HttpRequest.HttpMethod.POST,"https://api.service.example/index.php/Home/User/user_forum", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(context,"服务端链接失败");

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                String jsonData=""+responseInfo.result;
                // This is a plain substring test on the raw text, done before any JSON parsing.
                // Any reply containing the marker counts as empty.
                if(jsonData.contains("没有更多")){
                    tvNull.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }else {
                    tvNull.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    Gson gson=new Gson();
                    JsonParser parser=new JsonParser();
                    JsonArray Jarray;
                    // parse throws on malformed JSON, and getAsJsonArray throws
                    // IllegalStateException when the top level is not an array. Both are
                    // RuntimeExceptions, so either case shows a toast and returns before the list
                    // is cleared.
                    try {
                        Jarray = parser.parse(jsonData).getAsJsonArray();
                    } catch (RuntimeException e) {
                        ToastUtil.showToast(context,"服务端链接失败");
                        return;
                    }
                    list.clear();
                    // Each element is mapped on its own, so a reply of [a, b] yields a two-item
                    // list in the same order.
                    for(JsonElement obj : Jarray ){
                        CircleForumEntity entity = gson.fromJson( obj , CircleForumEntity.class);
                        list.add(entity);
                    }
                    me.doForumList(list);
                }
            }
        });
    }
}
