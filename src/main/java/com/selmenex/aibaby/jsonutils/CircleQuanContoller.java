/*
 * Loads the first page of circle forum posts of one type and switches between an empty-state
 * TextView and a MyListView. httpGetQuan posts page, type and phone to the forum_list endpoint
 * with xUtils. A body containing the fixed marker text shows the TextView. Any other body is
 * parsed as a JSON array of CircleQuanEntity and passed to CircleQuanInterface.doQuan. Both views
 * are held from construction, and their visibility is set inside the callback.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.selmenex.aibaby.interfaces.CircleQuanInterface;
import com.selmenex.aibaby.model.CircleQuanEntity;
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

public class CircleQuanContoller {

    private Context context;
    private SharedPreferences sp;
    private TextView tv;
    private MyListView mylist;
    /**
     * Kept across calls and never cleared, so repeated httpGetQuan calls on one instance hand
     * doQuan a growing list.
     */
    private List<CircleQuanEntity> list = new ArrayList<CircleQuanEntity>();
    private CircleQuanInterface cqi;
    private String strType;

    public CircleQuanContoller(Context context, CircleQuanInterface cqi,
                               String strType, TextView tv, MyListView mylist) {
        this.context = context;
        this.cqi = cqi;
        this.strType = strType;
        this.tv = tv;
        this.mylist = mylist;
        sp = context.getSharedPreferences("userInfo",
                Context.MODE_PRIVATE);
    }

    public void httpGetQuan() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("page", "1");
        // This is the same forum_list endpoint CircleForumConteroller uses, but this request sends
        // type and no form or tag parameter.
        params.addQueryStringParameter("type", strType);
        params.addQueryStringParameter("phone", sp.getString("USER_ID", null));
        httpUtils.send(HttpRequest.HttpMethod.POST,"https://api.service.example/index.php/Home/Forum/forum_list",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0,
                                          String arg1) {
                        ToastUtil.showToast(context, "服务端链接失败");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        String jsonData = arg0.result + "";
                        // The marker check runs before any parsing, so such a reply never reaches
                        // the JSON parser and doQuan is not called for it.
                        if (jsonData.contains("没有更多")) {
                            tv.setVisibility(View.VISIBLE);
                            mylist.setVisibility(View.GONE);
                        } else {
                            tv.setVisibility(View.GONE);
                            mylist.setVisibility(View.VISIBLE);
                            Gson gson = new Gson();
                            JsonParser parser = new JsonParser();
                            // Any other body must be a JSON array. The views are switched to the
                            // list before this parse, so if Gson throws on an object or non-JSON
                            // text, the list stays visible with no new data.
                            JsonArray Jarray = parser.parse(jsonData).getAsJsonArray();
                            for (JsonElement obj : Jarray) {
                                CircleQuanEntity entity = gson.fromJson(
                                        obj, CircleQuanEntity.class);
                                list.add(entity);
                            }
                            cqi.doQuan(list);
                        }

                    }
                });
    }

}
