/*
 * Looks up a person's profile by a phone number the caller supplies, not the stored USER_ID, and
 * passes the Gson-parsed MyFragmentEntity to the listener's pus method. doHttpPersonage sends one
 * asynchronous xUtils POST, with the phone as a query string parameter, to a host separate from
 * the other requests here.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.interfaces.PersonageUserInfoInteface;
import com.selmenex.aibaby.model.MyFragmentEntity;
import com.example.toastutil.ToastUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class PersonageConteller {

    private Context context;
    private String strPhone;
    private PersonageUserInfoInteface pc;

    public PersonageConteller(Context context, PersonageUserInfoInteface pc,String strPhone) {
        this.context = context;
        this.pc = pc;
        this.strPhone = strPhone;
    }

    public void doHttpPersonage(){
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("phone",strPhone);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.clinic-portal.example/index.php/Home/User", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // Only a toast is shown; pus is not called on failure.
                ToastUtil.showToast(context,"服务端链接失败");


            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                // A null result becomes the text "null", which Gson turns into a null entity, so
                // pus may receive null.
                String jsonData = ""+arg0.result;
                Gson gson = new Gson();
                MyFragmentEntity entity = gson.fromJson(jsonData,MyFragmentEntity.class);
                pc.pus(entity);
            }
        });
    }
}
