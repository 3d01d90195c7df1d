/*
 * Sends a make-up check-in for a given time through xUtils and forwards the raw reply text to
 * BuQianIntrface.buqian. The constructor stores the time string and opens the "userInfo"
 * preferences, and qiandao reads USER_ID from them each time it runs.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.interfaces.BuQianIntrface;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 补签请求
 */

public class BuQianController {
    private Context context;
    private BuQianIntrface intrface;
    private SharedPreferences sp;
    private String strTime;

    public BuQianController(Context context, BuQianIntrface intrface, String strTime) {
        this.context = context;
        this.intrface = intrface;
        this.strTime = strTime;

        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    public void qiandao() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        // Unlike the other xUtils requests in this package, time and phone go in the POST body
        // rather than in the query string.
        params.addBodyParameter("time", strTime);
        params.addBodyParameter("phone", sp.getString("USER_ID", null));
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.backend.example/index.php/Home/Login/repair",
                params, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        // Only a toast is shown; buqian is not called on failure, so the caller
                        // gets no signal.
                        ToastUtil.showToast(context, "服务端链接失败");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        // The "" prefix hands buqian the string "null" rather than a null
                        // reference when the result is missing.
                        String jsonData = "" + arg0.result;
                        intrface.buqian(jsonData);
                    }
                });
    }
}
