/*
 * Fetches one doctor's details through Retrofit and hands the parsed DoctorXQEntity to the
 * DoctorXQIntrface callback. The constructor builds the request map once from the stored user id
 * and the given doctor id. After that, each doctorHttp call builds a fresh Retrofit client and
 * sends the same map asynchronously.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.DoctorXQService;
import com.selmenex.aibaby.interfaces.DoctorXQIntrface;
import com.selmenex.aibaby.model.DoctorXQEntity;
import com.example.toastutil.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DoctorXQController {
    private Context context;
    private String strDoctorId;
    private DoctorXQIntrface intrface;
    private SharedPreferences sp;
    /**
     * Query map sent unchanged by every doctorHttp call; it is filled only in the constructor.
     */
    private Map<String, String> map = new HashMap<>();

    public DoctorXQController(Context context, DoctorXQIntrface intrface, String strDoctorId) {
        this.context = context;
        this.intrface = intrface;
        this.strDoctorId = strDoctorId;
        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // Falls back to "000" when no USER_ID is stored, so user_id is always present in the map.
        map.put("user_id", sp.getString("USER_ID", "000"));
        map.put("doc_id", strDoctorId);
    }

    public void doctorHttp() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.service.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        DoctorXQService requestService = retrofit.create(DoctorXQService.class);
        Call<DoctorXQEntity> login = requestService.doctor_xq(map);
        login.enqueue(new Callback<DoctorXQEntity>() {
            @Override
            public void onResponse(Call<DoctorXQEntity> call, Response<DoctorXQEntity> response) {
                // Only successful (2xx) responses reach the callback; any other status is dropped
                // without notice.
                if (response.isSuccessful()) {
                    intrface.doctorInterface(response.body());
                }
            }

            @Override
            public void onFailure(Call<DoctorXQEntity> call, Throwable t) {
                // Network or conversion failures are logged and shown as a toast; the interface is
                // not called.
                t.printStackTrace();
                ToastUtil.showToast(context, "服务端链接失败");
            }
        });
    }
}
