/*
 * Posts a collect-state change for one video over xUtils and passes the raw reply text, unparsed,
 * to the RetrospectCollectInterface listener, which must interpret it itself.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.interfaces.RetrospectCollectInterface;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class RetrospectCollectContrller {
    private Context context;
    private RetrospectCollectInterface collectInterface;
    private String videoId;
    private String stuts;
    private SharedPreferences sp;

    public RetrospectCollectContrller(Context context,
                                      RetrospectCollectInterface collectInterface, String videoId, String stuts) {
        this.context = context;
        this.collectInterface = collectInterface;
        this.videoId = videoId;
        this.stuts = stuts;
        sp=context.getSharedPreferences("userInfo",context.MODE_PRIVATE);
    }
    public void doRcollect(){
        HttpUtils httpUtils=new HttpUtils();
        RequestParams params=new RequestParams();
        // Body parameters put these values in the POST form body; the stored USER_ID is sent under
        // the name phone.
        params.addBodyParameter("phone",sp.getString("USER_ID",null));
        params.addBodyParameter("id",videoId);
        // stuts is forwarded as given under the key state, and the values it may take are set by
        // the server.
        params.addBodyParameter("state",stuts);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.sample.example/index.php/Home/play/video_collect",
                params,
                new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                // On failure a toast is shown and the listener is not called.
                ToastUtil.showToast(context,"服务端链接失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The "" prefix means the listener always gets a non-null String: a null result
                // arrives as "null".
                String jsonData=""+responseInfo.result;
                collectInterface.retrospCollect(jsonData);
            }
        });
    }
}
