/*
 * Loads the first page of comments on one video for the stored user through Retrofit's
 * RetrospectCommentService. It passes the decoded RetrospectCommentEntity to the
 * RetrospectCommentInterface listener. user_id, video_id and page are fixed into the request map
 * at construction.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.RetrospectCommentService;
import com.selmenex.aibaby.interfaces.RetrospectCommentInterface;
import com.selmenex.aibaby.model.RetrospectCommentEntity;
import com.example.toastutil.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrospectCommentConntrller {
    private Context context;
    private RetrospectCommentInterface rcIntrface;
    /**
     * Built once in the constructor; because page is "1", repeated doHttprc calls request the same
     * page.
     */
    private Map<String,String>map=new HashMap<String, String>();
    private String videoId;
    private SharedPreferences sp;
    public RetrospectCommentConntrller(Context context, RetrospectCommentInterface rcIntrface,
                                       String videoId) {
        this.context = context;
        this.rcIntrface = rcIntrface;
        this.videoId = videoId;
        sp=context.getSharedPreferences("userInfo",context.MODE_PRIVATE);
        // Holds null when no USER_ID is stored, and later logins do not update an existing
        // instance.
        map.put("user_id",sp.getString("USER_ID",null));
        map.put("video_id",videoId);
        map.put("page","1");
    }
    /**
     * Builds a new Retrofit instance on every call and sends the prepared map.
     */
    public void doHttprc() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.sample.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RetrospectCommentService requestService = retrofit.create(RetrospectCommentService.class);
        retrofit2.Call<RetrospectCommentEntity> login = requestService.rtComment(map);
        login.enqueue(new Callback<RetrospectCommentEntity>() {
            @Override
            public void onResponse(retrofit2.Call<RetrospectCommentEntity> call, Response<RetrospectCommentEntity> response) {
                // Only 2xx replies reach the listener; other status codes are dropped without a
                // toast.
                if (response.isSuccessful()){
                    rcIntrface.doHttpRetrospectComments(response.body());
                }

            }

            @Override
            public void onFailure(retrofit2.Call<RetrospectCommentEntity> call, Throwable t) {
                // Failures print the trace and show a toast instead of calling the listener.
                t.printStackTrace();
                ToastUtil.showToast(context,"服务端连接失败");
            }
        });
    }
}
