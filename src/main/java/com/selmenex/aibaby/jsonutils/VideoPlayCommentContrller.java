/*
 * Posts one comment on a video for the stored user and passes the raw reply text to
 * VideoPlayCommentInterface.vpComment. The video id and comment text are fixed at construction, so
 * each new comment needs a new controller. USER_ID is read when vpHttpComment runs. Failures show
 * a toast and never call vpComment.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.interfaces.VideoPlayCommentInterface;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 发表视频评论，原文交给调用方
 */
public class VideoPlayCommentContrller {
    private Context context;
    private VideoPlayCommentInterface commentInterface;
    private String strId;
    private String strComment;
    private SharedPreferences sp;

    public VideoPlayCommentContrller(Context context, VideoPlayCommentInterface commentInterface, String strId, String strComment) {
        this.context = context;
        this.commentInterface = commentInterface;
        this.strId = strId;
        this.strComment = strComment;
        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    public void vpHttpComment() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        // The user id goes under phone, as in the like and detail requests.
        params.addBodyParameter("phone", sp.getString("USER_ID", null));
        params.addBodyParameter("id", strId);
        // The text is sent as given; no length or empty check is made here.
        params.addBodyParameter("comment", strComment);
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "https://api.app.example/index.php/Home/play/video_comment", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        ToastUtil.showToast(context, "服务端链接失败");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // A null result becomes the text null; the interface receives it unparsed.
                        String jsonData = "" + responseInfo.result;
                        commentInterface.vpComment(jsonData);
                    }
                });
    }
}
