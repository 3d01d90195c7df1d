/*
 * Asks the server for the latest version info with a parameterless POST and passes the raw reply
 * text to UpdataAPKInterface.getVCode. Parsing and any update decision are left to the caller. A
 * failed request only shows a toast, and getVCode is not called then.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.interfaces.UpdataAPKInterface;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 获取服务器上最新的版本信息，原文交给调用方解析
 */
public class UpdataAPKContrller {
    private Context context;
    private UpdataAPKInterface apkInterface;

    public UpdataAPKContrller(Context context, UpdataAPKInterface apkInterface) {
        this.context = context;
        this.apkInterface = apkInterface;
    }

    public void doHttpAPK() {
        // A new xUtils client is made on each call; send returns at once and the result arrives
        // later through the callback.
        HttpUtils httpUtils = new HttpUtils();
        // No parameters are sent; the endpoint alone identifies the request.
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "https://api.service.example/index.php/Home/Index/update",
                null, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        ToastUtil.showToast(context, "服务端链接失败");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // A null result becomes the text "null".
                        String jsonData = "" + responseInfo.result;
                        apkInterface.getVCode(jsonData);
                    }
                });
    }
}
