/*
 * Publishes a forum post with optional images as a multipart POST and returns the server's raw
 * reply to an IssueForumInterfaces. The constructor only stores the post fields and opens the
 * "userInfo" preferences. HttpGetByjson builds the body, logs the text fields, attaches one file
 * part per image path and hands the response text to returnCode. Network failures show a toast and
 * skip the callback.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.selmenex.aibaby.interfaces.IssueForumInterfaces;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.List;

/**
 * 发帖接口，返回状态码,类型
 */
public class IssueForumConteroller {
	private Context context;
	private IssueForumInterfaces ifif;
	private SharedPreferences sp;
	private String strTile;
	private String strContent;
	private String strTag;
	/**
	 * These are local file paths; each one becomes its own file part, in list order.
	 */
	private List<String> imgs;
	private String strType;

	public IssueForumConteroller(Context context, IssueForumInterfaces ifif,
			String strTile, String strContent, String strTag,
			List<String> imgs, String strType) {
		super();
		this.context = context;
		this.ifif = ifif;
		this.strTile = strTile;
		this.strContent = strContent;
		this.strTag = strTag;
		this.imgs = imgs;
		this.strType = strType;
		sp = context.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);
	}

	// 参数：用户电话号码 name、标题 title、内容 content、标签 tag、类型 type，
	// 图片依次作为 images1、images2……上传
	public void HttpGetByjson() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("name", sp.getString("USER_ID", null));
		params.addBodyParameter("title", strTile);
		params.addBodyParameter("content", strContent);
		params.addBodyParameter("tag", strTag);
		params.addBodyParameter("type", strType);
		// Every text field, including the stored user identifier, is logged at verbose level on
		// each post.
		Log.v("显示", "name" + sp.getString("USER_ID", null) + "...title"
				+ strTile + "content" + strContent + "   tag" + strTag
				+ "   type" + strType);
		// An empty list adds no file parts, so the post goes out with text fields only. The list
		// must not be null, because size() is read before any request is sent.
		for (int i = 0; i < imgs.size(); i++) {
			params.addBodyParameter("images" + (i + 1), new File(imgs.get(i)),
					"multipart/form-data");
		}
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"https://api.service.example/index.php/Home/Forum", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						ToastUtil.showToast(context, "服务端链接失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// A null result is passed on as the text "null".
						String jsonData = "" + responseInfo.result;
						ifif.returnCode(jsonData);
					}
				});
	}

}
