/*
 * Fetches data for the signed-in user from the Home/User endpoint on a second host, posting the
 * stored user id as phone through xUtils. The raw reply text goes to a MyFragmentInterface without
 * parsing. A failure shows a toast and the interface is not called.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.interfaces.MyFragmentInterface;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class MyFragmentContrller {

    private Context context;
    private MyFragmentInterface myInterface;
    private SharedPreferences sp;
    public MyFragmentContrller(Context context,MyFragmentInterface myInterface){
        this.context=context;
        this.myInterface=myInterface;
        sp=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }
   public void doHttpJsons(){
       HttpUtils httpUtils=new HttpUtils();
       RequestParams params=new RequestParams();
       params.addQueryStringParameter("phone",sp.getString("USER_ID",null));
       // This host differs from the api.service.example host the other controllers use, so a
       // server move has to update both.
       httpUtils.send(HttpRequest.HttpMethod.POST,"https://api.backend.example/index.php/Home/User", params, new RequestCallBack<String>() {
           @Override
           public void onFailure(HttpException e, String s) {
               ToastUtil.showToast(context,"服务端链接失败");
           }

           @Override
           public void onSuccess(ResponseInfo<String> responseInfo) {
               String jsonData=""+responseInfo.result;
            // A null result becomes the text null through concatenation, so the interface always
            // receives a string on success.
            myInterface.HttpGetValues(jsonData);
           }
       });
   }
}
