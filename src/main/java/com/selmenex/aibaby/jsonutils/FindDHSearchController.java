/*
 * Runs a keyword search for either doctors or hospitals through Retrofit, choosing the endpoint
 * and result type from is_where. The constructor builds the query map once (is_where, key_world,
 * page 1). doHttpDHSearch sends that map to getSearchDoctorList or getSearchHospitalList and
 * delivers the typed body to the matching FindDHSearchInterface method.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;

import com.selmenex.aibaby.api.FindDHSearchService;
import com.selmenex.aibaby.interfaces.FindDHSearchInterface;
import com.selmenex.aibaby.model.FindDoctorListNewEntity;
import com.selmenex.aibaby.model.FindHospitalListNewEntity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FindDHSearchController {
    private Context context;
    private FindDHSearchInterface intrface;
    /**
     * Must be non-null, since doHttpDHSearch calls equals on it.
     */
    private String is_where;
    private Map<String, String> map = new HashMap<>();

    public FindDHSearchController(Context context, FindDHSearchInterface intrface, String is_where, String key_world) {
        this.context = context;
        this.intrface = intrface;
        this.is_where = is_where;
        map.put("is_where", is_where);
        map.put("key_world", key_world);
        // Fixed to the first page.
        map.put("page", "1");
    }

    public void doHttpDHSearch() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.service.example/index.php/Home/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        FindDHSearchService requestService = retrofit.create(FindDHSearchService.class);
        // Only the exact value "doctor" picks the doctor search; any other value, such as
        // "hospital" or "Doctor", goes to the hospital search.
        if (is_where.equals("doctor")) {
            Call<FindDoctorListNewEntity> login = requestService.getSearchDoctorList(map);
            login.enqueue(new Callback<FindDoctorListNewEntity>() {
                @Override
                public void onResponse(Call<FindDoctorListNewEntity> call, Response<FindDoctorListNewEntity> response) {
                    // Non-2xx responses are dropped without calling the interface.
                    if (response.isSuccessful()) {
                        intrface.findDoctorSearchList(response.body());
                    }
                }

                @Override
                public void onFailure(Call<FindDoctorListNewEntity> call, Throwable t) {
                    // Failures are only logged: no toast is shown and the interface is not called.
                    t.printStackTrace();
                }
            });
        } else {
            Call<FindHospitalListNewEntity> login = requestService.getSearchHospitalList(map);
            login.enqueue(new Callback<FindHospitalListNewEntity>() {
                @Override
                public void onResponse(Call<FindHospitalListNewEntity> call, Response<FindHospitalListNewEntity> response) {
                    if (response.isSuccessful()) {
                        intrface.findHospitalSearchList(response.body());
                    }
                }

                @Override
                public void onFailure(Call<FindHospitalListNewEntity> call, Throwable t) {
                    t.printStackTrace();
                }
            });
        }
    }
}
