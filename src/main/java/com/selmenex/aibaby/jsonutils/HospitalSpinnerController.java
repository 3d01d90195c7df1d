/*
 * Fetches the Home/Hospital/forum_data list with an xUtils POST that carries no parameters, parses
 * the reply as a JSON array of HospitalSpinnerEntity and hands the list to hsp.getSpinnerByList. A
 * connection failure only shows a toast, and the receiver is not called in that case.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.interfaces.HospitalSpinnerInterface;
import com.selmenex.aibaby.model.HospitalSpinnerEntity;
import com.example.toastutil.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class HospitalSpinnerController {

    private Context context;
    private HospitalSpinnerInterface hsp;
    /**
     * Not cleared between calls, so calling getSpinner twice passes one list holding both replies;
     * for example, 3 entries each time gives 6 on the second call.
     */
    private List<HospitalSpinnerEntity> list=new ArrayList<>();
    public HospitalSpinnerController(Context context,HospitalSpinnerInterface hsp){
        this.context=context;
        this.hsp=hsp;
    }

    public void getSpinner(){
        HttpUtils httpUtils = new HttpUtils();
        String url= "https://api.app-backend.example/index.php/Home/Hospital/forum_data";
        httpUtils.send(HttpRequest.HttpMethod.POST, url, null, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(context,"服务端链接失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> objectResponseInfo) {

                String jsonData=""+objectResponseInfo.result;
                //创建对象Gson对象
                Gson gson=new Gson();
                // Parsing happens before the loop, so a reply that is not a JSON array throws, and
                // no entries are added or passed on.
                JsonParser parser=new JsonParser();
                //JsonParser解析类对象
                JsonArray Jarray=parser.parse(jsonData).getAsJsonArray();

                for(JsonElement obj :Jarray){
                    HospitalSpinnerEntity entity=gson.fromJson(obj,HospitalSpinnerEntity.class);
                    //添加到集合
                    list.add(entity);
                }
                //调用接口中的抽象方法
                hsp.getSpinnerByList(list);
            }
        });
    }
}
