/*
 * Claims a task reward by posting the task name, the award value and the logged-in user's id from
 * the userInfo preferences, then passes the raw reply text to GetGiftInterface.getft. The
 * preferences are opened in the constructor but USER_ID is read when getGift runs, so the request
 * carries the value stored at send time. A connection failure shows a toast and makes no callback.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.interfaces.GetGiftInterface;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class GetGiftContrller {
    private Context context;
    private GetGiftInterface getGiftInterface;
    private String strswName,straware;
    private SharedPreferences sp;
    public GetGiftContrller(Context context, GetGiftInterface getGiftInterface, String strswName,String straware) {
        this.context = context;
        this.getGiftInterface = getGiftInterface;
        this.strswName = strswName;
        this.straware=straware;
        sp=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    public void getGift(){
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        // strswName goes out as task and straware as award, both as body parameters.
        params.addBodyParameter("task",strswName);
        params.addBodyParameter("award",straware);
        // The user id travels under the phone key; if no USER_ID is stored, getString returns
        // null.
        params.addBodyParameter("phone",sp.getString("USER_ID",null));
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.clinic-service.example/index.php/Home/Task/award", params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        ToastUtil.showToast(context, "服务端链接失败");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        // Concatenating with an empty string means a null result arrives as the
                        // text "null"; the reply is not inspected here.
                        String jsonData = "" + arg0.result;
                        getGiftInterface.getft(jsonData);

                    }

                });
    }

}
