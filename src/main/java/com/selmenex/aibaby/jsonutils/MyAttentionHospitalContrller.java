/*
 * Requests the hospitals the signed-in user follows by posting the user id, where=hospital and
 * page 1 through Retrofit. It forwards the parsed MyAttentionHospitalEntity to a
 * MyAttentHospitalInterface through doHospital. A transport failure prints the trace and shows a
 * toast, while a reply outside 2xx does neither.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.MyAttentionHospitalService;
import com.selmenex.aibaby.interfaces.MyAttentHospitalInterface;
import com.selmenex.aibaby.model.MyAttentionHospitalEntity;
import com.example.toastutil.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyAttentionHospitalContrller {

    private Context context;
    private MyAttentHospitalInterface attIntrface;
    private SharedPreferences sp;
    public MyAttentionHospitalContrller(Context context,MyAttentHospitalInterface attIntrface){
        this.context=context;
        this.attIntrface=attIntrface;
        sp=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // The user id comes from the same userInfo preferences file and USER_ID key that the other
        // controllers read. A missing entry puts null into the form.
        map.put("user_id",sp.getString("USER_ID",null));
        map.put("where","hospital");
        map.put("page","1");
    }
    /**
     * Field initialisers run before the constructor body, so this map already exists when the
     * constructor fills it, even though it is declared below.
     */
    private Map<String,String> map=new HashMap<>();
   public void doHttpHospital(){
       Retrofit retrofit = new Retrofit.Builder()
               .baseUrl("https://api.service.example/index.php/")
               .addConverterFactory(GsonConverterFactory.create()) //设置数据解析器
               .build();
       MyAttentionHospitalService requestService = retrofit.create(MyAttentionHospitalService.class);
       Call<MyAttentionHospitalEntity> login = requestService.myHospital(map);
       login.enqueue(new Callback<MyAttentionHospitalEntity>() {
           @Override
           public void onResponse(Call<MyAttentionHospitalEntity> call, Response<MyAttentionHospitalEntity> response) {

               if(response.isSuccessful()){
                   attIntrface.doHospital(response.body());
               }
           }
           @Override
           public void onFailure(Call<MyAttentionHospitalEntity> call, Throwable t) {
               t.printStackTrace();
               ToastUtil.showToast(context,"服务端链接失败");

           }
       });

   }


}
