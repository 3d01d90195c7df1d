/*
 * Posts a comment for one article through xUtils and hands the raw reply text to
 * ArticleSendCommentInterface without parsing it. The constructor captures the article id and the
 * comment text and opens the "userInfo" preferences. doSendComment reads USER_ID from those
 * preferences at call time and sends it as "name" along with "content" and "id". A failure only
 * shows a toast, so sendCommentCode is called only on success.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.interfaces.ArticleSendCommentInterface;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 文章发送评论请求
 */

public class ArtcicleSendCommentContrller {
    private ArticleSendCommentInterface sendComment;
    private String strId, strSendContent;
    private Context context;
    private SharedPreferences sp;

    public ArtcicleSendCommentContrller(Context context, ArticleSendCommentInterface sendComment, String strId, String strSendContent) {
        this.context = context;
        this.sendComment = sendComment;
        this.strId = strId;
        this.strSendContent = strSendContent;

        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);

    }

    public void doSendComment() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("content", strSendContent);
        params.addQueryStringParameter("id", strId);
        // Read on each call rather than in the constructor, so a USER_ID saved after construction
        // is still used; a missing key sends null.
        params.addQueryStringParameter("name", sp.getString("USER_ID", null));
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.backend.example/index.php/Home/Comment/article_comment",
                params, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        ToastUtil.showToast(context, "服务端链接失败");

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        // The "" prefix makes sure sendCommentCode always receives a non-null
                        // string, which is "null" when the result is null.
                        String jsonData = "" + arg0.result;
                        sendComment.sendCommentCode(jsonData);

                    }
                });
    }
}
