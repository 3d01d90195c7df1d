/*
 * Publishes a forum post to the addForum route with tag and class ids, title, content and optional
 * image files, and returns the raw reply to an IssueForumInterfaces. The constructor stores the
 * fields and opens the "userInfo" preferences. HttpGetByjson assembles a multipart body, logs it,
 * sends it and passes the response text to returnCode; a network failure only shows a toast. The
 * listener type is the same one IssueForumConteroller uses, so one listener can take the reply
 * from either route.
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
public class IssueNewForumConteroller {
	private Context context;
	private IssueForumInterfaces issueForumInterfaces;
	private SharedPreferences sp;
	private String tag_id;
	private String title;
	private String content;
	private String class_id;
	private List<String> imgs;

	public IssueNewForumConteroller(Context context, IssueForumInterfaces issueForumInterfaces,
									String tag_id, String title, String content, String class_id,
									List<String> imgs) {
		super();
		this.context = context;
		this.issueForumInterfaces = issueForumInterfaces;
		this.tag_id = tag_id;
		this.title = title;
		this.content = content;
		this.class_id = class_id;
		this.imgs = imgs;
		sp = context.getSharedPreferences("userInfo",
				Context.MODE_PRIVATE);

	}

	// tag_id:标签id
	// title:标题
	// content:内容
	// 图片依次作为 images1、images2……上传
	public void HttpGetByjson() {
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		// The stored USER_ID is sent as user_id on this route; a missing key sends null.
		params.addBodyParameter("user_id", sp.getString("USER_ID", null));
		params.addBodyParameter("tag_id", tag_id);
		params.addBodyParameter("title", title);
		params.addBodyParameter("content", content);
		params.addBodyParameter("class_id", class_id);
		// The log labels the user value "name", while the form field is user_id; both hold the
		// same stored USER_ID.
		Log.v("显示", "name" + sp.getString("USER_ID", null) + "...title"
				+ title + "content" + content + "   class_id" + class_id
				+ "   tag_id" + tag_id);
		// With an empty list no file parts are added. A null list fails at size() before any
		// request is sent.
		for (int i = 0; i < imgs.size(); i++) {
			params.addBodyParameter("images" + (i + 1), new File(imgs.get(i)),
					"multipart/form-data");
		}
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"https://api.service.example/index.php/Home/Forum/addForum", params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						ToastUtil.showToast(context, "服务端链接失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// A null result reaches returnCode as the text "null".
						String jsonData = "" + responseInfo.result;
						issueForumInterfaces.returnCode(jsonData);
					}
				});
	}

}
