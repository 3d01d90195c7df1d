/*
 * Sends the doctor-collect request with the xUtils HttpUtils client instead of Retrofit, as a POST
 * with body parameters to a full URL. doDoctorHttp reads the stored user id at call time and posts
 * it with the doctor id and the isBlan flag. It then parses the string reply with Gson and passes
 * the result to DoctorXQAttentionIntrface.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.interfaces.DoctorXQAttentionIntrface;
import com.selmenex.aibaby.model.DoctorXQAttentionEntity;
import com.example.toastutil.ToastUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 详情去看有没有关注医生
 */
public class DoctorXQAttentionContrller {
	private Context context;
	private DoctorXQAttentionIntrface doctorAttentionInterface;
	private SharedPreferences sp;
	private String doctorId;
	private String isBlan;
	
	public DoctorXQAttentionContrller(Context context,DoctorXQAttentionIntrface doctorAttentionInterface,String doctorId,String isBlan){
		this.context = context;
		this.doctorAttentionInterface = doctorAttentionInterface;
		this.doctorId = doctorId;
		this.isBlan = isBlan;
		sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		
	}
	
	public void doDoctorHttp(){
	      HttpUtils httpUtils = new HttpUtils();
	      RequestParams params=new RequestParams();
	      // Unlike the Retrofit controllers, this reads USER_ID on each call, so a login after
	      // construction is picked up.
	      params.addBodyParameter("user_id", sp.getString("USER_ID", null));
	      params.addBodyParameter("doc_id", doctorId);
	      params.addBodyParameter("is_show", isBlan);
	      httpUtils.send(HttpRequest.HttpMethod.POST,"https://api.service.example/home/doctor/doc_collect",params,new RequestCallBack<String>() {

	         @Override
	         public void onFailure(HttpException error, String msg) {
	        	 // The failure toast ignores both error and msg, and no stack trace is printed
	        	 // here.
	        	 ToastUtil.showToast(context, "服务端链接失败");
	         }

	         @Override
	         public void onSuccess(ResponseInfo<String> responseInfo) {
	        	 // Concatenating with "" turns a null result into the text "null", which Gson
	        	 // parses to a null entity, so the interface can receive null. Malformed JSON
	        	 // makes fromJson throw inside this callback, and nothing here catches it.
	        	 String json = "" + responseInfo.result;
	        	 doctorAttentionInterface.doDcotorAttention(new Gson().fromJson(json, DoctorXQAttentionEntity.class));
	             
	         }
	     });
  }
	

}
