/*
 * Posts a user's message, with optional image files, and hands the raw reply to
 * DoctorXQLiuyanInterface.doctorXQ. Content, images and target id are fixed at construction, while
 * the phone field is read from the userInfo preferences when the request is sent. The two request
 * methods build identical multipart bodies and differ only in endpoint (Doctor/discuss or
 * Service/discuss). Both report through the same callback method.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.interfaces.DoctorXQLiuyanInterface;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.List;

public class DoctorXQLiuyanContrller {

    private Context context;
    private String strContent, strId;
    /**
     * Local file paths; when null, no files are attached.
     */
    private List<String> imgs;
    private SharedPreferences sp;
    private DoctorXQLiuyanInterface ifif;

    public DoctorXQLiuyanContrller(Context context, DoctorXQLiuyanInterface ifif, String strContent, List<String> imgs, String strId) {
        this.context = context;
        this.ifif = ifif;
        this.strContent = strContent;
        this.imgs = imgs;
        this.strId = strId;
        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    public void doHttpLiuYan() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        // USER_ID is read at send time, and its default is null rather than a placeholder.
        params.addBodyParameter("phone", sp.getString("USER_ID", null));
        params.addBodyParameter("content", strContent);
        params.addBodyParameter("id", strId);
        // Each path becomes a numbered field starting at 1: a list of two paths yields images1 and
        // images2.
        if (imgs != null) {
            for (int i = 0; i < imgs.size(); i++) {
                params.addBodyParameter("images" + (i + 1), new File(imgs.get(i)), "multipart/form-data");
            }
        }
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.service.example/index.php/Home/Doctor/discuss", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(context, "服务端链接失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String jsonData = "" + responseInfo.result;
                ifif.doctorXQ(jsonData);
            }
        });
    }

    /**
     * Same body as doHttpLiuYan, sent to the Service discuss endpoint instead of the Doctor one.
     */
    public void doHttpGwrLiuYan() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("phone", sp.getString("USER_ID", null));
        params.addBodyParameter("content", strContent);
        params.addBodyParameter("id", strId);
        if (imgs != null) {
            for (int i = 0; i < imgs.size(); i++) {
                params.addBodyParameter("images" + (i + 1), new File(imgs.get(i)), "multipart/form-data");
            }
        }
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.service.example/index.php/Home/Service/discuss", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(context, "服务端链接失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String jsonData = "" + responseInfo.result;
                // Replies from both endpoints arrive through doctorXQ, so the listener cannot tell
                // which request produced them.
                ifif.doctorXQ(jsonData);
            }
        });
    }
}
