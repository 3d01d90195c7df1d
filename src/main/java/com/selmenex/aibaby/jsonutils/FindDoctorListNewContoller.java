/*
 * Builds a filtered doctor-list query from location, duty, service type, sort order and page,
 * sends it through Retrofit with Gson decoding, and switches the screen between an empty-result
 * label and a pull-to-refresh list. The constructor fills the query map once, so every call of
 * doHttpMessage resends the same parameters, and another page or filter needs a new instance.
 * Results reach the caller only through FindDoctorListNewInterface, and only when the decoded
 * reply holds at least one entry.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.selmenex.aibaby.api.FindDoctorNewService;
import com.selmenex.aibaby.interfaces.FindDoctorListNewInterface;
import com.selmenex.aibaby.model.FindDoctorListNewEntity;
import com.selmenex.aibaby.myview.PullToRefreshView;
import com.example.toastutil.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FindDoctorListNewContoller {
    private String country,province,city,duty,service_type,order;
    private Context context;
    private FindDoctorListNewInterface fce;
    private List<FindDoctorListNewEntity> list=new ArrayList<>();
    private PullToRefreshView mPullToRefreshView;

    private TextView tvNull;

    /**
     * Holds every request parameter as text; it is filled once in the constructor and handed whole
     * to jpMessage on each request.
     */
    private Map<String, String> map = new HashMap<String, String>();

    public FindDoctorListNewContoller(Context context, FindDoctorListNewInterface fce, PullToRefreshView mPullToRefreshView, TextView tvNull,
                                      String country, String province,String city,String duty,String service_type,String order,int page) {
        this.context = context;
        this.fce = fce;
        this.mPullToRefreshView = mPullToRefreshView;
        this.tvNull = tvNull;
        map.put("country", country);
        map.put("province", province);
        map.put("city", city);
        map.put("duty", duty);
        map.put("service_type", service_type);
        map.put("order", order);
        // Map values must be strings, so page is converted here; for example 3 is sent as "3".
        map.put("page", String.valueOf(page));
    }

    public  void doHttpMessage(){
        // A new Retrofit instance is built on each call; the base URL ends in a slash, which
        // Retrofit requires so the service's relative path resolves under Home/.
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl("https://api.clinic-service.example/index.php/Home/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        FindDoctorNewService requestService = retrofit.create(FindDoctorNewService.class);
        Call<FindDoctorListNewEntity> login = requestService.jpMessage(map);
        // enqueue sends the request off the main thread, and on Android Retrofit delivers both
        // callbacks on the main thread, which is what lets them change view visibility directly.
        login.enqueue(new Callback<FindDoctorListNewEntity>() {
            @Override
            public void onResponse(Call<FindDoctorListNewEntity> call, Response<FindDoctorListNewEntity> response) {
               // Replies outside the 2xx range fall through with no view change and no callback.
               if (response.isSuccessful()){
                   // Zero entries shows tvNull and hides the refresh view; one or more reverses
                   // that and passes the whole decoded body, not only its data list, to
                   // getNewDoctorList.
                   if (response.body().getData().size()<=0){
                       tvNull.setVisibility(View.VISIBLE);
                       mPullToRefreshView.setVisibility(View.GONE);
                   }else {
                       tvNull.setVisibility(View.GONE);
                       mPullToRefreshView.setVisibility(View.VISIBLE);
                       fce.getNewDoctorList(response.body());
                   }


               }
            }

            @Override
            public void onFailure(Call<FindDoctorListNewEntity> call, Throwable t) {
                // Reached on network errors and on bodies Gson cannot decode; the user sees a
                // toast and the log line carries this controller's tag.
                t.printStackTrace();
                ToastUtil.showToast(context, "服务端链接失败");
                Log.e("FindDoctorListNewCon","json数据解析错误");
            }
        });



    }



}
