/*
 * Fetches page 1 of the video list and parses the JSON array into VideoListEntity objects for
 * VideoListIntrface.doHttpByVideos. A reply holding the no-more marker skips parsing and shows a
 * toast; otherwise each array element is read with Gson. Entities collect in a list field kept for
 * the controller's lifetime, and that same list is passed on after every call.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.interfaces.VideoListIntrface;
import com.selmenex.aibaby.model.VideoListEntity;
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
 * 视频（直播、回顾、预告）列表，第一页
 */
public class VideoListContrller {
    private Context context;
    private VideoListIntrface videoIntrface;
    /**
     * Only ever appended to here, and each call passes this same instance, so the results of
     * repeated calls on one controller pile up in it.
     */
    private List<VideoListEntity> list = new ArrayList<VideoListEntity>();

    public VideoListContrller(Context context, VideoListIntrface videoIntrface) {
        this.context = context;
        this.videoIntrface = videoIntrface;
    }

    public void doHttpVoders() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        // Only the page is sent, fixed at 1, as a query parameter of the POST.
        params.addQueryStringParameter("page", "1");
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.app.example/index.php/Home/play/index_play", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        ToastUtil.showToast(context, "服务端链接失败");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Prefixing with an empty string turns a null result into the text null,
                        // so the marker check never runs on null.
                        String jsonData = "" + responseInfo.result;
                        // With no videos the reply holds this marker instead of an array; the
                        // empty list still goes to the caller, which appends later pages to it.
                        if (jsonData.contains("没有更多")) {
                            ToastUtil.showToast(context, "暂无视频");
                        } else {
                            Gson gson = new Gson();
                            JsonParser parser = new JsonParser();
                            // Any reply without the marker must be a JSON array; getAsJsonArray
                            // throws for an object or plain text.
                            JsonArray Jarray = parser.parse(jsonData).getAsJsonArray();
                            for (JsonElement obj : Jarray) {
                                VideoListEntity entity = gson.fromJson(obj, VideoListEntity.class);
                                list.add(entity);
                            }
                        }
                        // Called on both branches, so the caller always receives the list, which
                        // may be empty.
                        videoIntrface.doHttpByVideos(list);
                    }
                });
    }
}
