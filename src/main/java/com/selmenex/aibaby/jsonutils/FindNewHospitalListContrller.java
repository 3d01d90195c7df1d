/*
 * Sends a hospital-list query built from country, province, city, shiguan and page through
 * Retrofit with Gson decoding, and toggles between an empty-result label and a pull-to-refresh
 * list. Parameters are fixed in the constructor, so doHttpGetList repeats the same query on each
 * call and a different page needs a new instance. Only a successful reply whose data list is
 * non-empty reaches FindHospitalListNewInterface.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.selmenex.aibaby.api.FindHospitalNewService;
import com.selmenex.aibaby.interfaces.FindHospitalListNewInterface;
import com.selmenex.aibaby.model.FindHospitalListNewEntity;
import com.selmenex.aibaby.myview.PullToRefreshView;
import com.example.toastutil.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FindNewHospitalListContrller {
    private Context context;
    private FindHospitalListNewInterface fie;
    private TextView tvNull;
    /**
     * Holds the query parameters passed whole to getList; page arrives already as text here,
     * unlike the doctor-list controller, which converts an int.
     */
    private Map<String, String> map = new HashMap<String, String>();
    private PullToRefreshView mPullToRefreshView;

    public FindNewHospitalListContrller(Context context, FindHospitalListNewInterface fie, PullToRefreshView mPullToRefreshView, TextView tvNull,
                                        String country, String province, String city, String shiguan, String page) {
        this.context = context;
        this.fie = fie;
        this.mPullToRefreshView = mPullToRefreshView;
        this.tvNull = tvNull;
        map.put("country", country);
        map.put("province", province);
        map.put("city", city);
        map.put("shiguan", shiguan);
        map.put("page", page);
    }

    public void doHttpGetList(){
        // The trailing slash is required by Retrofit; getList's relative path is resolved under
        // Home/.
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl("https://api.clinic-service.example/index.php/Home/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        FindHospitalNewService requestService = retrofit.create(FindHospitalNewService.class);
        Call<FindHospitalListNewEntity> login = requestService.getList(map);
        login.enqueue(new Callback<FindHospitalListNewEntity>() {
            @Override
            public void onResponse(Call<FindHospitalListNewEntity> call, Response<FindHospitalListNewEntity> response) {
                // Replies outside the 2xx range change nothing and call nothing.
                if (response.isSuccessful()){
                    // Zero entries shows tvNull and hides the refresh view; otherwise the full
                    // decoded body, not just its data list, goes to hospitalNewList.
                    if (response.body().getData().size()<=0){
                        tvNull.setVisibility(View.VISIBLE);
                        mPullToRefreshView.setVisibility(View.GONE);
                    }else {
                        tvNull.setVisibility(View.GONE);
                        mPullToRefreshView.setVisibility(View.VISIBLE);
                        fie.hospitalNewList(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<FindHospitalListNewEntity> call, Throwable t) {
                // Reached on network errors and on bodies Gson cannot decode; the user sees a
                // toast and the log line carries this controller's tag.
                t.printStackTrace();
                ToastUtil.showToast(context, "服务端链接失败");
                Log.e("FindNewHospitContrller","json数据解析错误");
            }
        });
    }

}
