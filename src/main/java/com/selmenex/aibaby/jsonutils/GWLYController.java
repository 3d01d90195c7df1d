/*
 * Posts a message for one service item as multipart form data, carrying the user id from the
 * userInfo preferences, title, content, tag, item id and any number of image files, then passes
 * the server's raw reply to GWLYInterface.LiuYan. The image paths are given as a list at
 * construction and are turned into File parts only when gwLiuyan runs. A connection failure shows
 * a toast and makes no callback.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.interfaces.GWLYInterface;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.List;

public class GWLYController {
	private Context context;
	private String strTile, strContent, strId, strTags;
    private List<String> imgs;
    private GWLYInterface gi;
    private SharedPreferences sp;
	public GWLYController(Context context, GWLYInterface gi, String strTile,
			String strContent, String strId, String strTags,List<String> imgs) {
		this.context = context;
		this.strTile = strTile;
		this.strContent = strContent;
		this.strId = strId;
		this.strTags = strTags;
		this.imgs=imgs;
		this.gi = gi;
		sp=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
	}

	public void gwLiuyan() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		// These are body parameters, unlike the query-string parameters of the other xUtils
		// controllers, so the fields travel in the request body; a missing USER_ID makes getString
		// return null.
		params.addBodyParameter("name", sp.getString("USER_ID", null));
		params.addBodyParameter("title", strTile);
		params.addBodyParameter("content", strContent);
		params.addBodyParameter("tag", strTags);
		params.addBodyParameter("id", strId);
		// Parts are numbered from 1: a list of three paths becomes images1, images2 and images3,
		// and an empty list adds no file parts.
		for (int i = 0; i < imgs.size(); i++) {
			params.addBodyParameter("images"+(i+1), new File(imgs.get(i)),"multipart/form-data");
		}
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.clinic-service.example/index.php/Home/Service/leave", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						ToastUtil.showToast(context, "服务端链接失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						// Concatenating with an empty string means a null result arrives as the
						// text "null".
						String jsonData = "" + arg0.result;
						gi.LiuYan(jsonData);
					}
				});
	}

}
