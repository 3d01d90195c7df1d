/*
 * Loads images for the home carousel. HttpImgPlay posts to a banner endpoint and parses the body
 * as a JSON array of HomeImgPlayEntity items. It fills two public parallel lists with each banner
 * image and its link, then passes the image list and the link list, in that order, to the
 * HomeImgPlayInterface. Both lists are cleared before each fill, so after a response they hold
 * only that response.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.interfaces.HomeImgPlayInterface;
import com.selmenex.aibaby.model.HomeImgPlayEntity;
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
 * 轮播的控制器
 */

public class HomeImgPlayController {
    public Context context;
    public HomeImgPlayInterface ipInterface;

    public HomeImgPlayController(Context context, HomeImgPlayInterface ipInterface) {
        this.context = context;
        this.ipInterface = ipInterface;
    }


    /**
     * Public and handed to the callback by reference: the receiver and this controller share one
     * list object, so the next successful response clears what the receiver holds.
     */
    public List<String> img_list = new ArrayList<String>();
    public List<String> url_list = new ArrayList<String>();

    public void HttpImgPlay() {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.app.example/index.php/Home/Index/banner", null, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(context, "图片轮播服务端链接失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                String jsonData = "" + responseInfo.result;
                Gson gson = new Gson();
                JsonParser parser = new JsonParser();//由json包中取出JsonArray
                JsonArray Jarray = parser.parse(jsonData).getAsJsonArray();
                // Clearing both lists before the loop keeps their sizes equal. A reply with three
                // items gives three entries in each list, and index i pairs an image with its
                // link.
                img_list.clear();
                url_list.clear();
                for (JsonElement obj : Jarray) {
                    HomeImgPlayEntity entity = gson.fromJson(obj, HomeImgPlayEntity.class);
                    img_list.add(entity.getBanner());//返回的数据图片链接
                    url_list.add(entity.getCirle_url());//点击轮播图跳转链接
                }
                ipInterface.homeImgPlay(img_list);
                ipInterface.img_url(url_list);
            }
        });
    }


}
