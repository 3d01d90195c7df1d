/*
 * Fetches the users the signed-in user follows, with where set to attention, and hands the parsed
 * reply to a MyAttentionUsersInterface. The request form is fixed in the constructor. doHttp can
 * be called repeatedly; each call builds its own Retrofit client and sends the same first-page
 * request.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.MyAttentionUsersService;
import com.selmenex.aibaby.interfaces.MyAttentionUsersInterface;
import com.selmenex.aibaby.model.MyAttentionUsersEntity;
import com.example.toastutil.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyAttentionUsersContrller {

    private Context context;
    private MyAttentionUsersInterface usersInterface;
    private SharedPreferences sp;
    public MyAttentionUsersContrller(Context context,MyAttentionUsersInterface usersInterface){
        this.context=context;
        this.usersInterface=usersInterface;
        sp=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        map.put("user_id",sp.getString("USER_ID",null));
        map.put("where","attention");
        map.put("page","1");
    }
    private Map<String,String> map=new HashMap<>();
   public void doHttp(){
       Retrofit retrofit = new Retrofit.Builder()
               .baseUrl("https://api.service.example/index.php/")
               .addConverterFactory(GsonConverterFactory.create())
               .build();
       MyAttentionUsersService requestService = retrofit.create(MyAttentionUsersService.class);
       Call<MyAttentionUsersEntity> login = requestService.httpUsers(map);
       // enqueue runs the request off the calling thread. On Android, Retrofit delivers both
       // callbacks on the main thread, so the toast and the interface call run there.
       login.enqueue(new Callback<MyAttentionUsersEntity>() {
           @Override
           public void onResponse(Call<MyAttentionUsersEntity> call, Response<MyAttentionUsersEntity> response) {
               if(response.isSuccessful()){
                   usersInterface.doHttpUsers(response.body());
               }
           }
           @Override
           public void onFailure(Call<MyAttentionUsersEntity> call, Throwable t) {
               // Transport failures and failures to convert the body arrive here. The trace goes
               // to the log before the user sees a toast.
               t.printStackTrace();
               ToastUtil.showToast(context,"服务端链接失败");
           }
       });
   }
}
