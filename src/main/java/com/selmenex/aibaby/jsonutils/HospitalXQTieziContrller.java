/*
 * Loads page 1 of the Home/Hospital/comment list for the id given at construction and turns the
 * reply into HospitalXQTieziEntity objects for he.hospitalIssue. A reply containing the 没有更多
 * marker only shows a toast, so the receiver is never called with an empty list. Connection
 * failures likewise end in a toast.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.interfaces.HospitalXQTieziInterface;
import com.selmenex.aibaby.model.HospitalXQTieziEntity;
import com.example.toastutil.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class HospitalXQTieziContrller {

    private Context context;
    private HospitalXQTieziInterface he;
    /**
     * Never cleared, so each successful doHospitalIssue appends to earlier results and
     * hospitalIssue receives the growing list; for example, two calls returning 5 entries each
     * hand over 10 entries the second time.
     */
    private List<HospitalXQTieziEntity> list=new ArrayList<>();
    private String strId;
    public HospitalXQTieziContrller(Context context,HospitalXQTieziInterface hos,String strId){
        this.context=context;
        this.he=hos;
        this.strId=strId;
    }

    /**
     * 医院下面的帖子
     * */
    public void doHospitalIssue(){
        //创建HttpUtils
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("id", strId);
        params.addQueryStringParameter("page", "1");

        //开始发送链接
        String url="https://api.app-backend.example/index.php/Home/Hospital/comment";
        httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                //服务器链接失败
                ToastUtil.showToast(context,"服务端链接失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> objectResponseInfo) {
            String jsonData=""+objectResponseInfo.result;
              // Checked on the raw text before parsing, so the marker reply never reaches
              // getAsJsonArray; any other reply that is not a JSON array throws there instead.
              if(jsonData.contains("没有更多")){
                  ToastUtil.showToast(context,"没有帖子");
              }else{
            //创建对象Gson对象
            Gson gson=new Gson();
            JsonParser parser=new JsonParser();

            //JsonParser解析类对象
            JsonArray Jarray=parser.parse(jsonData).getAsJsonArray();

            for(JsonElement obj :Jarray){
                HospitalXQTieziEntity entity=gson.fromJson(obj,HospitalXQTieziEntity.class);
                //添加到集合
                list.add(entity);
            }
                //接口取值
                he.hospitalIssue(list);
              }
            }
        });
    }
}
