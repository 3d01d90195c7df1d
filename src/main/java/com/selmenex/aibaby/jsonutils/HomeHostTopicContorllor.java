/*
 * Loads the hot-topic list. doHttpGetTopic posts to the hot-topic endpoint with no parameters and
 * parses the body as a JSON array. Each element becomes a HomeHostTopicEntity, and the list goes
 * to the HomeHostTopicInterface given to the constructor. A failed connection does nothing: no
 * toast, no log and no callback.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.interfaces.HomeHostTopicInterface;
import com.selmenex.aibaby.model.HomeHostTopicEntity;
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

/**
 * 热门话题控制器
 * <p>
 * 返回解析出来的数据
 * <p>
 */

public class HomeHostTopicContorllor {

    public Context context;
    public HomeHostTopicInterface interfaces;

    public HomeHostTopicContorllor(Context context, HomeHostTopicInterface interfaces) {
        this.context = context;
        this.interfaces = interfaces;
    }

    /**
     * Created with the object and passed to the callback by reference, so the receiver holds the
     * same list object this controller fills.
     */
    private List<HomeHostTopicEntity> list = new ArrayList<HomeHostTopicEntity>();

    public void doHttpGetTopic() {
        HttpUtils httpUtils = new HttpUtils();

        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.app.example/index.php/Home/Index/hot_forum", null, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String jsonData = "" + responseInfo.result;

                Gson gson = new Gson();
                JsonParser parser = new JsonParser();//由json包中取出JsonArray
                JsonArray Jarray = parser.parse(jsonData).getAsJsonArray();
                // Elements are added in array order, so the list keeps the order the server sent.
                for (JsonElement obj : Jarray) {
                    HomeHostTopicEntity entity = gson.fromJson(obj, HomeHostTopicEntity.class);
                    list.add(entity); //添加到集合
                }
                interfaces.doHttpTopic(list);
            }
        });

    }
}
