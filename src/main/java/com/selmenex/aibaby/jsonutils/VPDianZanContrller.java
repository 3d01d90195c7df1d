/*
 * Sends a like for one video for the stored user and hands the raw reply text to
 * VPDianZanInterface.vpDz, which parses it. The video id is fixed in the constructor, while
 * USER_ID is read when httpVPdz runs. A failed request shows a toast and never calls vpDz.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.interfaces.VPDianZanInterface;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 视频详情页点赞，原文交给调用方
 */
public class VPDianZanContrller {
    private Context context;
    private VPDianZanInterface dzInterface;
    private String strId;
    private SharedPreferences sp;

    public VPDianZanContrller(Context context, VPDianZanInterface dzInterface, String strId) {
        this.context = context;
        this.dzInterface = dzInterface;
        this.strId = strId;
        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    public void httpVPdz() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        // The user id travels in the phone field, the same name the other video requests use for
        // it.
        params.addBodyParameter("phone", sp.getString("USER_ID", null));
        // These are body parameters, unlike the query parameters of the video reads.
        params.addBodyParameter("id", strId);
        // "1" likes; the page disables the button once a like succeeds, so it never unlikes.
        params.addBodyParameter("state", "1");
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "https://api.app.example/index.php/Home/play/video_love", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        ToastUtil.showToast(context, "服务端链接失败");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // A null result becomes the text null before it is handed on.
                        String jsonData = "" + responseInfo.result;
                        dzInterface.vpDz(jsonData);
                    }
                });
    }
}
