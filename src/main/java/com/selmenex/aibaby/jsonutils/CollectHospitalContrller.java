/*
 * Fetches the user's collected hospitals with an xUtils POST and hands the parsed entries to a
 * FindHospitalListInterface. It also switches between a placeholder layout and the list view. The
 * constructor stores the views, the where value and the "userInfo" preferences. collectHospital
 * then sends user_id, where and page 1. Its callback either shows the placeholder or parses a JSON
 * array into FindHospitalListEntity objects and passes them on.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import com.selmenex.aibaby.interfaces.FindHospitalListInterface;
import com.selmenex.aibaby.model.FindHospitalListEntity;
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

public class CollectHospitalContrller {
    
    /**
     * Parsed entries are added to this instance, and the same instance is what fie.hospitalByList
     * receives on success.
     */
    private List<FindHospitalListEntity> list = new ArrayList<>();
    
    private Context context;
    
    private FindHospitalListInterface fie;
    /**
     * 缺省提示图层
     */
    private LinearLayout tvNull;
    /**
     *显示的数据列表
     */
    private MyListView listView;
    
    private String strWhere;
    
    private SharedPreferences sp;
    
    public CollectHospitalContrller(Context context, FindHospitalListInterface fie, LinearLayout tvNull,
    		                        MyListView listView,String strWhere) {
        super();
        this.context = context;
        this.fie     = fie;
        this.tvNull =  tvNull;
        this.listView = listView;
        this.strWhere =strWhere;
        sp            = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);      
    }
    
    
    public void collectHospital(){
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        // The id is read when the request is built, so it reflects what is stored at that moment;
        // it is null when nothing is stored under USER_ID.
        params.addQueryStringParameter("user_id", sp.getString("USER_ID", null));
        params.addQueryStringParameter("where", strWhere);
        params.addQueryStringParameter("page", "1");
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.service.example/index.php/Home/User/new_collect_list", params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				ToastUtil.showToast(context, "服务端链接失败");
			}

			@Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
				// Concatenating with the empty string turns a null result into the text "null"
				// rather than a null reference, so the contains check below cannot hit a null.
				String jsonData = "" + responseInfo.result;
				// When the server has nothing to list it answers with text containing 没有更多; only
				// when that text is absent is the body parsed as a JSON array, so the placeholder
				// branch and the parse never both run.
				if (jsonData.contains("没有更多")) {
					tvNull.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}else{
					tvNull.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					Gson gson = new Gson();
					JsonParser parser = new JsonParser();
					JsonArray Jarray = parser.parse(jsonData).getAsJsonArray();
	
					for (JsonElement obj : Jarray) {
						// Each array element becomes one FindHospitalListEntity, so a response
						// array of three objects adds three entries before the interface is
						// called.
						FindHospitalListEntity s = gson.fromJson(obj,FindHospitalListEntity.class);
						list.add(s);
					}
					fie.hospitalByList(list);	
				}
				
			}
		});
	}
}
