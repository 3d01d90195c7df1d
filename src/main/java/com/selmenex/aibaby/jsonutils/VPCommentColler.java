/*
 * Fetches page 1 of the comments for one video and turns the JSON array into
 * VideoPlayCommentEntity objects for VideoPlayPlInterface.doVPComment. The reply text is first
 * checked for a no-more marker; otherwise it must be a JSON array, and each element is parsed on
 * its own with Gson. The entities go into a list field that lives as long as the controller, so
 * every doHttpCs call adds to the same list and hands that same object on.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.interfaces.VideoPlayPlInterface;
import com.selmenex.aibaby.model.VideoPlayCommentEntity;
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
 * 视频详情页的评论列表，第一页
 */
public class VPCommentColler {
    private Context context;
    private VideoPlayPlInterface plInterface;
    private String strId;
    /**
     * Created once and only ever appended to; each call passes this same instance to the callback.
     */
    private List<VideoPlayCommentEntity> list = new ArrayList<VideoPlayCommentEntity>();

    public VPCommentColler(Context context, VideoPlayPlInterface plInterface, String strId) {
        this.context = context;
        this.plInterface = plInterface;
        this.strId = strId;
    }

    public void doHttpCs() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        // id and page go in the query string of the POST; page is fixed at 1, and later pages are
        // fetched by the caller.
        params.addQueryStringParameter("id", strId);
        params.addQueryStringParameter("page", "1");
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.videoapp.example/index.php/Home/Play/comment", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        ToastUtil.showToast(context, "服务端链接失败");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Prefixing with an empty string turns a null result into the text null,
                        // so contains below never runs on null.
                        String jsonData = "" + responseInfo.result;
                        // The reply holds this marker instead of an array when there are no
                        // comments; the empty list still goes to the caller, which keeps
                        // appending later pages to it.
                        if (jsonData.contains("没有更多")) {
                            ToastUtil.showToast(context, "暂无评论");
                        } else {
                            Gson gson = new Gson();
                            JsonParser parser = new JsonParser();
                            // Any other reply must be a JSON array; getAsJsonArray throws for an
                            // object or plain text.
                            JsonArray Jarray = parser.parse(jsonData).getAsJsonArray();
                            for (JsonElement obj : Jarray) {
                                // Each element is mapped separately, so the list keeps the
                                // server's order.
                                VideoPlayCommentEntity entity = gson.fromJson(obj, VideoPlayCommentEntity.class);
                                list.add(entity);
                            }
                        }
                        // Called on both branches; after the no-comment branch on a first call the
                        // list is empty.
                        plInterface.doVPComment(list);
                    }
                });
    }
}
