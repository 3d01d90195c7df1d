/*
 * Fetches the discover-page banners and splits them into three parallel lists: banner images,
 * discover types and discover ids as strings. Index i in each list refers to the same banner. The
 * three FaXianInterface callbacks are called in the order image, type, url, after the whole array
 * is read. The request sends no parameters.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.interfaces.FaXianInterface;
import com.selmenex.aibaby.model.FaXianEntity;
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
 * 发现轮播图
 *
 */
public class FaXianImgPlayContrller {

    private Context context;
    private FaXianInterface faXianListener;
    /**
     * Parallel lists filled together in one loop; consumers match them by index, so they must stay
     * the same length.
     */
    private List<String> img_spnner = new ArrayList<>();
    private List<String> img_url = new ArrayList<>();
    private List<String> img_type = new ArrayList<>();

    public FaXianImgPlayContrller(Context context, FaXianInterface faXianListener) {
        this.context = context;
        this.faXianListener = faXianListener;
    }

    public void doHttpImgPlay() {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.service.example/index.php/Home/Index/discover_banner", null, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtil.showToast(context, "服务端链接失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String jsonData = "" + responseInfo.result;
                Gson gson = new Gson();
                JsonParser parser = new JsonParser();  //创建json解析器
                // No marker check here: the response must be a JSON array, or Gson throws.
                JsonArray Jarray = parser.parse(jsonData).getAsJsonArray();
                for (JsonElement obj : Jarray) {
                    FaXianEntity entity = gson.fromJson(obj, FaXianEntity.class);
                    img_spnner.add(entity.getBanner());
                    img_type.add(entity.getDiscover_type());
                    // Prefixing with "" turns the id into a string whatever its declared type; for
                    // example, 42 becomes "42".
                    img_url.add("" + entity.getDiscover_id());
                }
                // The lists are only appended to, so a repeated call on one instance adds the new
                // banners after the earlier ones.
                faXianListener.FxImgPlay(img_spnner);
                faXianListener.FxType(img_type);
                faXianListener.FxUrl(img_url);
            }
        });
    }
}
