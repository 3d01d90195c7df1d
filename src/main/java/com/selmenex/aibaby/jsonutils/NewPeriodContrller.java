/*
 * Submits a period record built from caller-supplied values and reports the server's reply to a
 * NewPeriodInterface. The constructor copies seven caller strings plus the stored USER_ID into a
 * request map. getMyCaseData builds a Retrofit client, calls NewPeriodService.newPeriodService
 * with that map and enqueues it. The reply is parsed as DelKeyWordHistoryEntity and handed to
 * getNewPeriod, while failures show a toast.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.selmenex.aibaby.api.NewPeriodService;
import com.selmenex.aibaby.interfaces.NewPeriodInterface;
import com.selmenex.aibaby.model.DelKeyWordHistoryEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
* 记经期服务端提交接口调用的类
* */
public class NewPeriodContrller {
    /**
     * Public, so code holding this instance can read the same "userInfo" preferences through it.
     */
    public SharedPreferences sp;
    /**
     * Holds eight entries fixed at construction. Each getMyCaseData call resends the same values,
     * so new input needs a new instance.
     */
    private Map<String,String> map = new HashMap<>();

    private Context context;
    private NewPeriodInterface npInterface;
    private String cycle;
    private String last_time;
    private String cycle_type;
    private String stage;
    private String hospital;
    private String jidai;
    private String money;

    public NewPeriodContrller(Context context, NewPeriodInterface npInterface,
                              String cycle, String last_time, String cycle_type,
                              String stage, String hospital, String jidai, String money) {
        this.context = context;
        this.npInterface = npInterface;
        this.cycle = cycle;
        this.last_time = last_time;
        this.cycle_type = cycle_type;
        this.stage = stage;
        this.hospital = hospital;
        this.jidai = jidai;
        this.money = money;

        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        map.put("cycle",cycle);
        map.put("last_time",last_time);
        map.put("cycle_type",cycle_type);
        map.put("stage",stage);
        map.put("hospital",hospital);
        map.put("jidai",jidai);
        map.put("money",money);
        // The stored USER_ID goes under the key "user_name", and is null if no USER_ID is saved.
        map.put("user_name",sp.getString("USER_ID",null));
    }

    /**
     * 链接服务器
     */
    public void getMyCaseData(){
        //创建Retrofit对象
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.mobile-health.example/index.php/") // 设置 请求的服务器的默认url
                .addConverterFactory(GsonConverterFactory.create()) // 设置 Gson数据解析器
                .build();


        // 创建 网络请求接口 的实例
        NewPeriodService myService = retrofit.create(NewPeriodService.class);

            //对 发送请求 进行封装
            final Call<DelKeyWordHistoryEntity> login = myService.newPeriodService(map);
            login.enqueue(new Callback<DelKeyWordHistoryEntity>() {
                @Override
                public void onResponse(Call<DelKeyWordHistoryEntity> call, Response<DelKeyWordHistoryEntity> response) {
                    // Non-2xx replies are dropped with no toast and no listener call.
                    if (response.isSuccessful()){
                        DelKeyWordHistoryEntity response1 = response.body();
                        npInterface.getNewPeriod(response1);


                    }

                }

                @Override
                public void onFailure(Call<DelKeyWordHistoryEntity> call, Throwable t) {
                    t.printStackTrace();
                    // Uses Toast directly rather than ToastUtil. Retrofit's Android callbacks run
                    // on the main thread, so the toast can be shown here.
                    Toast.makeText(context, "提交失败，请检查网络", Toast.LENGTH_SHORT).show();
                }
            });
    }

}
