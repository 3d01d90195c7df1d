/*
 * Requests the check log for one project and cycle of the stored user over xUtils. It parses the
 * JSON array reply into ReadyListEntity objects with Gson and passes them to the
 * ReadyListInterface listener. The user comes from USER_ID in the "userInfo" preferences and is
 * read again on each getReadyList call. Project and cycle are fixed by the constructor.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selmenex.aibaby.interfaces.ReadyListInterface;
import com.selmenex.aibaby.model.ReadyListEntity;
import com.example.toastutil.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadyListContrller {
    private Context context;
    private ReadyListInterface ttrInterface;
    private String cycle;
    private String project_id;
    /**
     * Filled in onSuccess and handed to the listener as this same list object.
     */
    private List<ReadyListEntity>list=new ArrayList<ReadyListEntity>();
    private Map<String,String> map=new HashMap<String, String>();
    /**
     * Opened on the app-private "userInfo" file in the constructor; getReadyList reads USER_ID
     * from it again when sending.
     */
    public SharedPreferences sp;


    public ReadyListContrller(Context context, ReadyListInterface ttrInterface,
                              String project_id, String cycle) {
        this.context = context;
        this.project_id = project_id;
        this.cycle = cycle;
        this.ttrInterface = ttrInterface;
        sp=context.getSharedPreferences("userInfo",context.MODE_PRIVATE);
        map.put("user_name",sp.getString("USER_ID",null));
        map.put("project_id",project_id);
        map.put("cycle",cycle);
    }

    public void getReadyList(){
        HttpUtils httpUtils=new HttpUtils();
        RequestParams params=new RequestParams();
        // The stored USER_ID value goes out under the name user_name and is read at send time, so
        // a login after construction is picked up; it is null if nothing is stored.
        params.addQueryStringParameter("user_name",sp.getString("USER_ID",null));
        params.addQueryStringParameter("project_id",project_id);
        params.addQueryStringParameter("cycle",cycle);
        // A POST carrying query-string parameters, so the three values travel in the URL rather
        // than the body.
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.sample.example/index.php/Home/Tube/check_log",
                params,
                new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(context,"服务端链接失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String jsonData=""+responseInfo.result;
                Gson gson=new Gson();
                ReadyListEntity entity=null;
                JsonParser parser=new JsonParser();
                // A body that is not a JSON array throws here, and the listener is not called.
                JsonArray Jarray=parser.parse(jsonData).getAsJsonArray();
                for (JsonElement obj : Jarray) {
                    entity=gson.fromJson(obj,ReadyListEntity.class);
                    list.add(entity);
                }
                // Called once with the whole list, an empty one too.
                ttrInterface.getReadyList(list);
            }
        });

    }
}
