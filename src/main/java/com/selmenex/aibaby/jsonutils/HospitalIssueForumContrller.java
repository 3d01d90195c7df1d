/*
 * Posts text and image files as a multipart body to the Home/Hospital/discuss path with xUtils,
 * then passes the raw reply string to ie.doSend without parsing it. The content, strId and list of
 * image paths are fixed at construction. The phone field carries the USER_ID read from preferences
 * when sendHospissue runs.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.interfaces.HospitalIssueFoumSendInterface;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.List;

public class HospitalIssueForumContrller {

    private Context context;
    private HospitalIssueFoumSendInterface ie;
    private String strId;
    private String strContent;
    private List<String> imgs;
    private SharedPreferences sp;

    public HospitalIssueForumContrller(Context context,HospitalIssueFoumSendInterface ie,String strId,String strContent,List<String> imgs){
        this.context=context;
        this.ie=ie;
        this.strId=strId;
        this.strContent=strContent;
        this.imgs=imgs;
        sp=context.getSharedPreferences("userInfo",Context.MODE_PRIVATE);
    }

    public void sendHospissue(){
        HttpUtils httpUtils=new HttpUtils();
        RequestParams params=new RequestParams();
        //添加请求参数
        params.addBodyParameter("phone",sp.getString("USER_ID",null));
        params.addBodyParameter("content",strContent);
        params.addBodyParameter("id",strId);
        // Image fields are numbered from 1, so paths [a, b] become images1 and images2; an empty
        // list sends no files, and a null list throws before any request is made.
        for(int i=0;i<imgs.size();i++){
            params.addBodyParameter("images" + (i + 1), new File(imgs.get(i)), "multipart/form-data");
        }

        //开始链接服务器
         String url="https://api.app-backend.example/index.php/Home/Hospital/discuss";
         httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
             @Override
             public void onFailure(HttpException e, String s) {
                 //服务器链接失败
                 ToastUtil.showToast(context,"服务端链接失败");
             }

             @Override
             public void onSuccess(ResponseInfo<String> objectResponseInfo) {
                 //获取发布文字返回的数据
                 String jsonData=""+objectResponseInfo.result;
                 // No check is made on the body here, so every reply that reaches onSuccess is
                 // forwarded as is, and a null result arrives as the text null.
                 ie.doSend(jsonData);
             }
         });
    }
}
