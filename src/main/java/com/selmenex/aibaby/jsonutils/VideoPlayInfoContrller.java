/*
 * Fetches the detail record of one video for the stored user and passes the raw reply text to
 * VideoPlayInfoInterface.doPlayInfo, which parses it. The video id is fixed at construction, and
 * USER_ID is read at request time. A failed request shows a toast and never reaches the interface.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.interfaces.VideoPlayInfoInterface;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 视频详情：标题、点赞与收藏状态、推荐视频；原文交给调用方解析
 */
public class VideoPlayInfoContrller {
    private Context context;
    private VideoPlayInfoInterface infoInterface;
    private String strId;
    private SharedPreferences sp;

    public VideoPlayInfoContrller(Context context, VideoPlayInfoInterface infoInterface, String strId) {
        this.context = context;
        this.infoInterface = infoInterface;
        this.strId = strId;
        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    public void doVPinfo() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        // Sent as query parameters of the POST, like the comment list request.
        params.addQueryStringParameter("id", strId);
        // The like and collect states in the reply are this user's.
        params.addQueryStringParameter("phone", sp.getString("USER_ID", null));
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "https://api.videoapp.example/index.php/Home/Play/video_details", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        ToastUtil.showToast(context, "服务端链接失败");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // A null result becomes the text null before it goes to the interface.
                        String jsonData = "" + responseInfo.result;
                        infoInterface.doPlayInfo(jsonData);
                    }
                });
    }
}
