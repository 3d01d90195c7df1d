/*
 * Loads the home-page carousel through Retrofit. doHttpBanner requests the banner list and copies
 * each item's image address and click target into two parallel lists. It then passes the image
 * list, then the target list, to the HomeBannerIntrface given to the constructor. Both callbacks
 * run whenever the HTTP status is successful, even if the data list is empty.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.api.IndexBannerService;
import com.selmenex.aibaby.interfaces.HomeBannerIntrface;
import com.selmenex.aibaby.model.IndexBannerEntity;
import com.example.toastutil.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 轮播图控制器
 */

public class HomeBannerContrller {

    private Context context;

    public HomeBannerContrller(Context context, HomeBannerIntrface bannerIntrface) {
        this.context = context;
        this.bannerIntrface = bannerIntrface;
    }

    private HomeBannerIntrface bannerIntrface;
    //设置图片网址
    private List<String> imgUrls = new ArrayList<String>();

    /**
     * Click targets; entry i belongs to entry i of imgUrls.
     */
    private List<String> intentUrls = new ArrayList<String>();

    /**
     * Fetches banners via Retrofit. The callbacks fire only for a successful status; failures are
     * printed and shown as a toast.
     */
    public void doHttpBanner() {
        //定义Retrofit
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.app.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create())//需要的gson解析
                .build();


        //调用接口
        IndexBannerService CaseRecordService = retrofit.create(IndexBannerService.class);

        Call<IndexBannerEntity> login = CaseRecordService.getIndexBanner();
        login.enqueue(new Callback<IndexBannerEntity>() {
            //成功和失败
            @Override
            public void onResponse(Call<IndexBannerEntity> call, Response<IndexBannerEntity> response) {
                if (response.isSuccessful()) {
                    IndexBannerEntity entity = response.body();

                    // The size check only guards the loop; an empty data list still reaches both
                    // callbacks below.
                    if (entity.getData().size() > 0) {
                        for (int i = 0; i < entity.getData().size(); i++) {
                            imgUrls.add(entity.getData().get(i).getBanner_img());// 返回的图片链接
                            intentUrls.add(entity.getData().get(i).getUrl());// 点击轮播图跳转链接
                        }
                    }
                    // The image list is delivered first and the targets second, so a receiver that
                    // pairs them gets both only after the second call.
                    bannerIntrface.doHttpBannerImgUrl(imgUrls);
                    bannerIntrface.doHttpBannerImgIntentUrl(intentUrls);
                }
            }

            @Override
            public void onFailure(Call<IndexBannerEntity> call, Throwable t) {
                t.printStackTrace();
                ToastUtil.showToast(context, "服务端链接失败");

            }

        });

    }
}
