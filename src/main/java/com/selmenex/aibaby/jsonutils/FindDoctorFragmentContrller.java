/*
 * Loads the find-doctor screen data with one Retrofit call. It passes the parsed
 * FindDoctorFragmentEntity to FindDoctorFragmentIntrface.findDoctorHttp. Each doHttpMessage call
 * builds a new client and sends the request asynchronously.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.api.FindDoctorFragmentService;
import com.selmenex.aibaby.interfaces.FindDoctorFragmentIntrface;
import com.selmenex.aibaby.model.FindDoctorFragmentEntity;
import com.example.toastutil.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FindDoctorFragmentContrller {
    private Context context;
    private FindDoctorFragmentIntrface intrface;

    public FindDoctorFragmentContrller(Context context, FindDoctorFragmentIntrface intrface) {
        this.context = context;
        this.intrface = intrface;
    }

    public void doHttpMessage() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.service.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        FindDoctorFragmentService requestService = retrofit.create(FindDoctorFragmentService.class);

        Call<FindDoctorFragmentEntity> login = requestService.jpMessage("");
        login.enqueue(new Callback<FindDoctorFragmentEntity>() {
            @Override
            public void onResponse(Call<FindDoctorFragmentEntity> call, Response<FindDoctorFragmentEntity> response) {
                // Only successful status codes reach the interface; other responses are ignored.
                if (response.isSuccessful()) {
                    intrface.findDoctorHttp(response.body());
                }
            }

            @Override
            public void onFailure(Call<FindDoctorFragmentEntity> call, Throwable t) {
                // A failure is logged and shown as a toast; the interface is not called.
                t.printStackTrace();
                ToastUtil.showToast(context, "服务端链接失败");
            }
        });
    }
}
