/*
 * Loads the user's collected articles through Retrofit and passes the decoded
 * CollectJournalismEntity to a CollectJournalismIntrface. The constructor fixes the request map
 * once, with user_id, where=article and page 1. Each doHttp call builds a Retrofit client,
 * enqueues the call and reports a failure with a toast.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.api.CollectJournalismService;
import com.selmenex.aibaby.interfaces.CollectJournalismIntrface;
import com.selmenex.aibaby.model.CollectJournalismEntity;
import com.example.toastutil.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 获取收藏好文信息列表控制器
 *
 */
public class CollectJournalismContrller {
    
    private Context context;
    
    private CollectJournalismIntrface collectIntrface;
    
    private SharedPreferences sp;
    /**
     * Filled once in the constructor, so the user_id sent is the one stored when this instance was
     * created; a later change in the preferences is not seen by this instance.
     */
    private Map<String,String> map =  new HashMap<String,String>();
    
    public CollectJournalismContrller(Context context,CollectJournalismIntrface collectIntrface) {
        super();
        this.context = context;
        this.collectIntrface = collectIntrface;
        sp            = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        map.put("user_id", sp.getString("USER_ID", null));
        map.put("where", "article");
        map.put("page", "1");
    }
    
    public void doHttp(){
        // Retrofit requires a base URL ending in a slash, and the path declared in
        // CollectJournalismService is resolved against this one.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.service.example/index.php/").
                addConverterFactory(GsonConverterFactory.create()).build();
        CollectJournalismService requestService =    retrofit.create(CollectJournalismService.class);
        Call<CollectJournalismEntity> login = requestService.csHttp(map);
        login.enqueue(new Callback<CollectJournalismEntity>() {

			@Override
			public void onFailure(Call<CollectJournalismEntity> call, Throwable t) {
				 t.printStackTrace();
				 ToastUtil.showToast(context, "服务端链接失败");
			}

			@Override
			public void onResponse(Call<CollectJournalismEntity> call, Response<CollectJournalismEntity> response) {
				// Only 2xx responses reach the interface; any other status code ends here with no
				// callback and no toast.
				if(response.isSuccessful())
	                collectIntrface.collectJournalisms(response.body());
			}
		});
    }
    
}
