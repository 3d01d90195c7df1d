/*
 * Sends a keyword search for the signed-in user and hands the resulting list to a
 * KeySearchIntrface. The constructor builds the request form once, reading the user id from the
 * userInfo preferences. doSerach then posts that form through Retrofit without blocking. The
 * caller hears back only through doKeySearch, or sees a toast.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.KeyWordSearchService;
import com.selmenex.aibaby.interfaces.KeySearchIntrface;
import com.selmenex.aibaby.model.KeyKeywordEntity;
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

public class KeyWordSearchController{

    private KeySearchIntrface intrface;
    private SharedPreferences sp;
    private Context context;
    private String strSearch;
    /**
     * Form fields sent with every doSerach call. They are filled once in the constructor, so an
     * existing controller cannot send a different search term.
     */
    private Map<String,String> map=new HashMap<String,String>();
    /**
     * Nothing in this class adds to this list, so it stays empty, and the 201 branch passes it on
     * as an empty result.
     */
    private List<KeyKeywordEntity.DataBean>list=new ArrayList<>();

    public KeyWordSearchController(Context context,KeySearchIntrface intrface,String strSearch){
        this.context=context;
        this.intrface=intrface;
        this.strSearch=strSearch;
        sp=context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        map.put("key_world",strSearch);
        map.put("page","1");
        // getString yields null when USER_ID was never stored, and that null goes into the form
        // unchanged.
        map.put("user_name",sp.getString("USER_ID",null));
    }

    public void doSerach(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.service.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create()) //设置数据解析器
                .build();
        KeyWordSearchService requestService = retrofit.create(KeyWordSearchService.class);
        Call<KeyKeywordEntity> login = requestService.keyWord(map);
        login.enqueue(new Callback<KeyKeywordEntity>() {
            @Override
            public void onResponse(Call<KeyKeywordEntity> call, Response<KeyKeywordEntity> response) {

                // Replies outside 2xx fall through here with no toast and no callback.
                if(response.isSuccessful()){

                    Integer status= response.body().getStatus();

                    // The status is matched by its decimal text, with 200 tested before 201. A
                    // status of 200 takes this branch, 201 takes the next one, and any other value
                    // ends in a toast showing the number.
                    if(status.toString().contains("200")){
                        List<KeyKeywordEntity.DataBean>list=response.body().getData();
                        intrface.doKeySearch(list);
                    }else if(status.toString().contains("201")){
                        ToastUtil.showToast(context,"暂无相关信息");
                        intrface.doKeySearch(list);
                    }else {
                        ToastUtil.showToast(context,""+response.body().getStatus());
                    }
                }
            }

            @Override
            public void onFailure(Call<KeyKeywordEntity> call, Throwable t) {
                t.printStackTrace();
                ToastUtil.showToast(context,"服务端连接失败");
            }
        });
    }

}
