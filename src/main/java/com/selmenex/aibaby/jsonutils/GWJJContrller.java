/*
 * Fetches the intro text for one service item by id with an xUtils POST and passes the reply
 * unparsed to GWJJInterface.doGetByJJ. The id is fixed at construction, so each getJJ call repeats
 * the same request. A connection failure shows a toast and makes no callback.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.interfaces.GWJJInterface;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class GWJJContrller {
    private Context context;
    private GWJJInterface gie;
    private  String strId;

    public GWJJContrller(Context context, GWJJInterface gie, String strId) {
        this.context = context;
        this.gie = gie;
        this.strId = strId;
    }

    public void getJJ(){
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        // The id goes into the query string although the method is POST.
        params.addQueryStringParameter("id",strId);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.clinic-service.example/index.php/Home/Service/intro", params,
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        // On failure the interface is never called, so the caller gets no signal
                        // beyond the toast.
                        ToastUtil.showToast(context, "服务端链接失败");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        // Concatenating with an empty string means a null result arrives as the
                        // text "null".
                        String jsonData = "" + arg0.result;
                        gie.doGetByJJ(jsonData);

                    }

                });

    }


    }
