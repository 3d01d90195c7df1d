/*
 * Registers a phone number for a third-party login by posting the user's phone, name, image,
 * third-party id and is_where value through Retrofit. The constructor stores the values and fills
 * the map once, so later changes to the fields do not reach the request. getBingdingResult builds
 * the client and sends the map with postInfo. On a successful HTTP response it shows a success
 * toast and passes the ThirdLoginEntity to BingdingPhoneInterface. A network failure prints the
 * trace and shows a failure toast.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.selmenex.aibaby.api.BingdingPhoneService;
import com.selmenex.aibaby.interfaces.BingdingPhoneInterface;
import com.selmenex.aibaby.model.ThirdLoginEntity;
import com.example.toastutil.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 第三方登录绑定手机号码
 */

public class BingdingPhoneController {

    private BingdingPhoneInterface bpInterface;
    private Context context;
    private String user_phone, user_name, user_images, third_id, is_where, strCH;
    /**
     * Filled only in the constructor and reused by every getBingdingResult call, so repeated calls
     * send identical parameters.
     */
    private Map<String, String> map = new HashMap<>();

    public BingdingPhoneController(Context context, BingdingPhoneInterface bpInterface, String user_phone, String user_name, String user_images, String third_id, String is_where) {
        this.context = context;
        this.bpInterface = bpInterface;
        this.user_phone = user_phone;
        this.user_name = user_name;
        this.user_images = user_images;
        this.third_id = third_id;
        this.is_where = is_where;

        TelephonyManager systemService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        map.put("user_phone", user_phone);
        map.put("user_name", user_name);
        map.put("user_images", user_images);
        map.put("third_id", third_id);
        map.put("is_where", is_where);
    }

    /**
     * 请求服务端
     *
     */
    public void getBingdingResult() {
        // A new Retrofit client is built on each call; nothing is cached between requests.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.backend.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        BingdingPhoneService service = retrofit.create(BingdingPhoneService.class);

        Call<ThirdLoginEntity> login = service.postInfo(map);

        login.enqueue(new Callback<ThirdLoginEntity>() {
            @Override
            public void onResponse(Call<ThirdLoginEntity> call, Response<ThirdLoginEntity> response) {
                // Any 2xx response counts as success here; the body's own content is not examined
                // before the success toast is shown.
                if (response.isSuccessful()) {
                    ThirdLoginEntity entity = response.body();
                    ToastUtil.showToast(context, "成功！");
                    bpInterface.getBindingPhone(entity);
                }
            }

            @Override
            public void onFailure(Call<ThirdLoginEntity> call, Throwable t) {
                t.printStackTrace();
                ToastUtil.showToast(context, "失败！");
            }
        });
    }

}
