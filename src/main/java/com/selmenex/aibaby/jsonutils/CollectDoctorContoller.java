/*
 * Fetches the first page of the current user's collected doctors, filtered by a where value, and
 * shows either the list or an empty-state layout. scDoctor posts user_id, where and page 1 with
 * xUtils. A body containing the fixed marker text shows the LinearLayout and hides the MyListView.
 * Any other body is parsed as a JSON array of FindDoctorListEntity and passed to
 * FindDoctorListInterface.getDoctorList.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import com.selmenex.aibaby.interfaces.FindDoctorListInterface;
import com.selmenex.aibaby.model.FindDoctorListEntity;
import com.selmenex.aibaby.myview.MyListView;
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

public class CollectDoctorContoller {

	private String strWhere;
	private SharedPreferences sp;
	/**
	 * Owned by the instance and not cleared between calls, so each scDoctor call appends to what
	 * earlier calls collected.
	 */
	private List<FindDoctorListEntity> list = new ArrayList<FindDoctorListEntity>();
	private Context context;
	private LinearLayout tvNull;
	private MyListView listView;
	private FindDoctorListInterface doctorInterface;
	
	
	public CollectDoctorContoller(Context context,
			FindDoctorListInterface doctorInterface,String strWhere,LinearLayout tvNull,MyListView listView) {
		this.context=context;
		this.doctorInterface=doctorInterface;
		this.strWhere=strWhere;
		this.tvNull=tvNull;
		this.listView=listView;
		sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
	}
	
	public void scDoctor(){
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		// Falls back to "000" when no USER_ID is stored, whereas the other controllers here send
		// null.
		params.addQueryStringParameter("user_id", sp.getString("USER_ID","000"));
		params.addQueryStringParameter("where", strWhere);
		params.addQueryStringParameter("page", "1");
		httpUtils.send(HttpRequest.HttpMethod.POST,"https://api.service.example/index.php/Home/User/new_collect_list",params,
						new RequestCallBack<String>() {
							@Override
							public void onFailure(HttpException arg0,
                                                  String arg1) {
								ToastUtil.showToast(context, "服务端链接失败");
							}
							@Override
							public void onSuccess(ResponseInfo<String> arg0) {
								String jsonData = arg0.result + "";
								if (jsonData.contains("没有更多")) {
									tvNull.setVisibility(View.VISIBLE);
									listView.setVisibility(View.GONE);
								} else {
										// Visibility is switched before parsing, so if the body is
										// not a JSON array, Gson throws after the list has already
										// been made visible and getDoctorList is never reached.
										tvNull.setVisibility(View.GONE);
										listView.setVisibility(View.VISIBLE);
										Gson gson = new Gson();
										JsonParser parser = new JsonParser();
										JsonArray Jarray = parser.parse(jsonData).getAsJsonArray();
										for (JsonElement obj : Jarray) {
											FindDoctorListEntity cEntity = gson.fromJson(
													obj, FindDoctorListEntity.class);
											list.add(cEntity);
										}
										doctorInterface.getDoctorList(list);
								}
							}
						});
	}
}
