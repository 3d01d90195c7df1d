/*
 * Requests tagged home items, page 1, through Retrofit. The constructor builds the query map from
 * the type argument: "erji" uses a fixed tag, and "type" uses the state saved under "ZHUANGTAI" in
 * preferences. doHttpByHomeNewTags sends that map and, on a successful status, passes the body to
 * the HomeNewTagInterface. Failures are printed, shown as a toast and logged.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.selmenex.aibaby.api.HomeNewTagService;
import com.selmenex.aibaby.interfaces.HomeNewTagInterface;
import com.selmenex.aibaby.model.InformationTabEntity;
import com.example.toastutil.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 首页标签项目控制器:
 * <p>
 * erji  标签为：身体调理
 * type  标签取自保存的用户状态
 */

public class HomeNewTagController {

    private Context context;
    private SharedPreferences sp;
    private Map<String, String> map = new HashMap<String, String>();
    private HomeNewTagInterface homeNewTagInterface;

    /**
     * type   为那个接口
     *
     * @param context
     * @param homeNewTagInterface
     * @param type                erji type
     */
    public HomeNewTagController(Context context, HomeNewTagInterface homeNewTagInterface, String type) {
        this.context = context;
        this.homeNewTagInterface = homeNewTagInterface;
        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // A null type throws here; any value other than the two handled ones sends only the page
        // parameter.
        if (type.equals("erji")) {
            map.put("type", "erji");
            map.put("tag", "身体调理");
        } else if (type.equals("type")) {
            map.put("type", "type");
            // The saved state is read once, here, so a later change in preferences takes effect
            // only in a new controller.
            map.put("tag", sp.getString("ZHUANGTAI", null));
        }

        // Added for every type, so both branches request the first page.
        map.put("page", "1");
    }


    public void doHttpByHomeNewTags() {
        //定义Retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.app.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create())//需要的gson解析
                .build();

        //调用接口
        HomeNewTagService requestService = retrofit.create(HomeNewTagService.class);
        Call<InformationTabEntity> homes = requestService.getNewHomeTags(map);
        homes.enqueue(new Callback<InformationTabEntity>() {
            //成功和失败
            @Override
            public void onResponse(Call<InformationTabEntity> call, Response<InformationTabEntity> response) {
                // A non-2xx status ends here without a toast or log.
                if (response.isSuccessful()) {
                    homeNewTagInterface.homeNewTags(response.body());
                }

            }

            @Override
            public void onFailure(Call<InformationTabEntity> call, Throwable t) {
                t.printStackTrace();
                ToastUtil.showToast(context, "服务端链接失败");
                Log.v("显示", "失败");
            }

        });

    }

}
