/*
 * Requests a doctor's introduction with xUtils by POSTing the id to the details endpoint. It
 * passes the raw response string to DoctorXQJianJieInterface.doctorJj without parsing it. The id
 * and listener are fixed at construction, and each doJianJie call sends a new request.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.interfaces.DoctorXQJianJieInterface;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class DoctorXQJianJieContrllor {
    private Context context;
    private String strId;
    private DoctorXQJianJieInterface jianJieListener;

    public DoctorXQJianJieContrllor(Context context, String strId, DoctorXQJianJieInterface jianJieListener) {
        this.context = context;
        this.strId = strId;
        this.jianJieListener = jianJieListener;
    }

    public void doJianJie() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        // The id goes into the query string even though the method is POST.
        params.addQueryStringParameter("id", strId);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.service.example/index.php/Home/Doctor/details", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                // On failure only a toast is shown; the listener receives nothing.
                ToastUtil.showToast(context, "服务端链接失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Concatenating with "" turns a null result into the text "null" instead of
                // passing null on.
                String jsonData = "" + responseInfo.result;
                jianJieListener.doctorJj(jsonData);
            }
        });
    }
}
