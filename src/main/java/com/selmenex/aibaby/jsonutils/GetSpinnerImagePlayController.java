/*
 * Loads banner images for a forum carousel. GetImagePlay posts to a banner endpoint with no
 * parameters and parses the body as a JSON array of ImagePlayEntity objects. Each item's image and
 * link go into two parallel lists. Those lists are then passed, image list first and link list
 * second, to the GetHttpInterface given to the constructor, and index i in one matches index i in
 * the other.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.interfaces.GetHttpInterface;
import com.selmenex.aibaby.model.ImagePlayEntity;
import com.example.toastutil.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播
 */

public class GetSpinnerImagePlayController {

    private Context context;
    /**
     * Image addresses, kept in step with url_list by index.
     */
    private List<String> img_list = new ArrayList<String>();

    private List<String> url_list = new ArrayList<String>();

    private GetHttpInterface giface;

    public GetSpinnerImagePlayController(Context context, GetHttpInterface giface) {
        this.context = context;
        this.giface = giface;
    }

    public void GetImagePlay() {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.app.example/index.php/Home/Index/forum_banner", null, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                // A transport failure only shows a toast, and the interface is not called.
                ToastUtil.showToast(context, "服务端链接失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Joining with "" turns a null result into the text "null". JsonParser reads that
                // as a JSON null, so getAsJsonArray throws and the catch below handles it.
                String jsonData = "" + responseInfo.result;
                Gson gson = new Gson();
                JsonParser parser = new JsonParser();//由json包中取出JsonArray
                // A body that is not a JSON array is reported like a failed request, and neither callback fires.
                JsonArray Jarray;
                try {
                    Jarray = parser.parse(jsonData).getAsJsonArray();
                } catch (RuntimeException e) {
                    ToastUtil.showToast(context, "服务端链接失败");
                    return;
                }
                for (JsonElement obj : Jarray) {
                    // Gson maps each element field by field; a field missing from the element
                    // becomes a null entry in the matching list.
                    ImagePlayEntity entity = gson.fromJson(obj, ImagePlayEntity.class);
                    img_list.add(entity.getBanner());
                    url_list.add(entity.getCirle_url());
                }
                giface.http_imgUrl(img_list);
                giface.http_Url(url_list);

            }
        });
    }
}
