/*
 * Fetches the first page of replies for the item with strId, parses the JSON array into
 * CommentReplyEntity objects and passes them to CommentReplyInterfaces.doHttpCr. When the server
 * reports that nothing more exists, it shows a toast instead and leaves the list and views as they
 * are. The only view it touches is tvNull, which it hides once data arrives.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selmenex.aibaby.interfaces.CommentReplyInterfaces;
import com.selmenex.aibaby.model.CommentReplyEntity;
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

/**
 * 评论信息页面回复数据获取总控制器
 *
 */
public class CommentReplyController {
    
    private List<CommentReplyEntity> list = new ArrayList<>();
    private Context context;
    private CommentReplyInterfaces cri;
    private String  strId;
    private TextView tvNull;
	
	public CommentReplyController(Context context, CommentReplyInterfaces cri,String strId,TextView tvNull) {
        super();
        this.context = context;
        this.cri = cri;
        this.strId = strId;
        this.tvNull = tvNull;
    }

	public void httpGetbyReturn(){
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("id", strId);
		// The page is always 1, so repeated calls reload the same first page.
		params.addQueryStringParameter("page", "1");
		httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.service.example/index.php/Home/Forum/comment",
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						ToastUtil.showToast(context, "服务端链接失败");
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String jsonData = "" + responseInfo.result;
						// Text containing 没有更多 means there is no array to parse; the user gets the
						// 已经是最后一页了 toast and doHttpCr is not called.
						if (jsonData.contains("没有更多")) {
							ToastUtil.showToast(context, "已经是最后一页了");
						} else {
						    // This class only ever hides tvNull and never shows it, so its initial
						    // visibility is up to the caller.
						    tvNull.setVisibility(View.GONE);
							Gson gson = new Gson();
							JsonParser parser = new JsonParser();
							JsonArray Jarray = parser.parse(jsonData).getAsJsonArray();    
    						// Clearing first means the callback gets only this response's entries:
    						// a second call returning 2 replies yields a list of 2, not the
    						// earlier entries plus 2. The same list instance is reused, so a
    						// holder of the earlier reference sees it change.
    						list.clear();
    						for (JsonElement Datalist : Jarray) {
    							CommentReplyEntity s = gson.fromJson(Datalist,CommentReplyEntity.class);
    							list.add(s);
    					    }
						    cri.doHttpCr(list);
						}	
					}
				});
	}
}
