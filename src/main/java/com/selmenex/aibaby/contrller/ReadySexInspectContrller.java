/*
 * Uploads one inspection record as a multipart POST using xUtils HttpUtils. All fields are fixed
 * in the constructor. doSubmitReadySexInspect builds the parameters when it is called, reading
 * USER_ID at that moment, and adds each image path as a file part. The raw response text goes to
 * submitData, and a failure shows a toast.
 */
package com.selmenex.aibaby.contrller;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selmenex.aibaby.interfaces.ReadySexInspectInterface;

import java.io.File;
import java.util.List;

/**
 * 试管记录：提交或保存（status，由调用方给出）一项检查的记录：检查内容（"项目=值,项目=值"）、备注和图片（本地文件路径）。
 * 服务器返回的文字原样回调 submitData。
 */
public class ReadySexInspectContrller {
    private Context context;
    private ReadySexInspectInterface intrface;
    private String status;
    private String project_id;
    private String cycle;
    private String remark;
    /**
     * Local file paths, one part per entry. The loop requires a non-null list; an empty list sends
     * no image parts.
     */
    private List<String> imgs;
    private String contents;
    private SharedPreferences sp;

    public ReadySexInspectContrller(Context context, ReadySexInspectInterface intrface, String status,
                                    String project_id, String cycle, String remark,
                                    List<String> imgs, String contents) {
        this.context = context;
        this.intrface = intrface;
        this.status = status;
        this.project_id = project_id;
        this.cycle = cycle;
        this.remark = remark;
        this.imgs = imgs;
        this.contents = contents;
        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    public void doSubmitReadySexInspect() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        // USER_ID is read at send time, unlike the Retrofit controllers that read it in the
        // constructor.
        params.addBodyParameter("user_name", sp.getString("USER_ID", null));
        params.addBodyParameter("status", status);
        params.addBodyParameter("project_id", project_id);
        params.addBodyParameter("cycle", cycle);
        params.addBodyParameter("remark", remark);
        params.addBodyParameter("contents", contents);
        // 图片按 images1、images2... 命名
        for (int i = 0; i < imgs.size(); i++) {
            // Example: three paths give parts images1, images2 and images3. Numbering starts at 1
            // and follows list order.
            params.addBodyParameter("images" + (i + 1), new File(imgs.get(i)), "multipart/form-data");
        }
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.sample.example/index.php/Home/Tube/add_test",
                params, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        ToastUtil.showToast(context, "服务端链接失败");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Concatenating with "" turns a null result into the text "null", so
                        // submitData never receives null.
                        intrface.submitData("" + responseInfo.result);
                    }
                });
    }
}
