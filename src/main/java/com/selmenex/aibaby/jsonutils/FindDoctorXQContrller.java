/*
 * Requests the detail record of one service item by id, together with the logged-in user's id from
 * the userInfo preferences, and passes the raw reply text to FindDoctorXQInterface without parsing
 * it. The constructor only opens the preferences; USER_ID is read inside doHttpClick, so the
 * request carries the value stored at the moment it is sent. A connection failure shows a toast
 * and makes no callback.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.interfaces.FindDoctorXQInterface;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class FindDoctorXQContrller {
    private Context context;
    private FindDoctorXQInterface fe;
    private String strId;
    private SharedPreferences sp;

    public FindDoctorXQContrller(Context context, FindDoctorXQInterface fe, String strId) {
        this.context = context;
        this.fe = fe;
        this.strId = strId;
        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    public void doHttpClick() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("id", strId);
        // If no USER_ID has been saved, getString returns null for the name parameter.
        params.addQueryStringParameter("name", sp.getString("USER_ID", null));
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.clinic-service.example/index.php/Home/Service/details", params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        ToastUtil.showToast(context, "服务端链接失败");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        // Concatenating with an empty string turns a null result into the text
                        // "null" instead of passing null on to FindDoctorXQ.
                        String jsonData = "" + arg0.result;
                        fe.FindDoctorXQ(jsonData);

                    }

                });

    }
}
