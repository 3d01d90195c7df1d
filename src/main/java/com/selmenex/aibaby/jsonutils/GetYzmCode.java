/*
 * Asks the server for a verification code for a phone number. HttpGetByYzm posts the phone as the
 * "tel" parameter and passes the raw response text, unparsed, to the IeGetYmz callback, which is
 * left to interpret it. A failed request only shows a toast.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.interfaces.IeGetYmz;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 获取验证码
 * <p>
 * <p>
 * 用户登录接口
 */

public class GetYzmCode {

    private Context context;
    private IeGetYmz ieGetyzm;

    public GetYzmCode(Context context, IeGetYmz ieGetyzm, String phone) {
        this.context = context;
        this.ieGetyzm = ieGetyzm;
        this.phone = phone;
    }

    private String phone; // 手机号码

    public void HttpGetByYzm() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        // The phone goes in the query string even though the method is POST.
        params.addQueryStringParameter("tel", phone);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.app.example/index.php/Home/Home/Login", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(context,"服务端链接失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A null result becomes the text "null" here, so getYzm always receives a non-null
                // string.
                String jsonData = "" + responseInfo.result;

                ieGetyzm.getYzm(jsonData);
            }
        });

    }
}
