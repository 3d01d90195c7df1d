/*
 * Fetches the first page of hospitals through xUtils POST requests in three variants: unfiltered,
 * with mend set to 1, and with caller-chosen mend and address values. Each reply that is a JSON
 * array is decoded element by element into FindHospitalListEntity objects with Gson and handed to
 * FindHospitalListInterface.hospitalByList. All three methods share one list field and the same
 * listView and tvNull pair. A reply containing the server's no-more text is treated as empty and
 * is never parsed.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selmenex.aibaby.interfaces.FindHospitalListInterface;
import com.selmenex.aibaby.model.FindHospitalListEntity;
import com.selmenex.aibaby.myview.MyListView;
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
import java.util.List;

public class FindHospitalListContrller {
    private Context context;
    private FindHospitalListInterface fie;
    private MyListView listView;
    private TextView tvNull;
    /**
     * Shared by all three request methods and only ever appended to, never cleared, so a second
     * request on the same instance adds its entries after the first one's and the callback
     * receives the combined list.
     */
    private List<FindHospitalListEntity> list=new ArrayList<>();

    public FindHospitalListContrller(Context context, FindHospitalListInterface fie, MyListView listView, TextView tvNull) {
        this.context = context;
        this.fie = fie;
        this.listView = listView;
        this.tvNull = tvNull;
    }
    public void getHttpByHospitals(){
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        // Only page 1 is requested; no method here takes a page number.
        params.addQueryStringParameter("page", "1");
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.clinic-service.example/index.php/Home/Hospital", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        ToastUtil.showToast(context, "服务端链接失败");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        String jsonData ="" + arg0.result;
                        // The marker is tested as a substring of the raw reply before any parsing,
                        // so a reply containing it anywhere counts as empty.
                        if (jsonData.contains("没有更多")){
                            tvNull.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }else {
                            tvNull.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            Gson gson = new Gson();
                            JsonParser parser = new JsonParser();
                            // The reply must be a top-level JSON array, since getAsJsonArray
                            // throws on any other JSON value; each element is then mapped onto one
                            // entity by Gson field matching.
                            JsonArray Jarray = parser.parse(jsonData).getAsJsonArray();
                            for (JsonElement obj : Jarray) {
                                FindHospitalListEntity entity = gson.fromJson(obj, FindHospitalListEntity.class);
                                list.add(entity);
                            }
                            // Called once per reply, after every element has been appended, with
                            // the shared list itself.
                            fie.hospitalByList(list);
                        }
                    }
                });

    }
    /**
     * Same request as getHttpByHospitals with mend=1 added.
     */
    public void getHospitalTuiian(){
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("page", "1");
        params.addQueryStringParameter("mend","1");
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.clinic-service.example/index.php/Home/Hospital", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        ToastUtil.showToast(context, "服务端链接失败");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        String jsonData ="" + arg0.result;
                        // In this variant the empty branch still calls hospitalByList with
                        // whatever the list already holds, which is nothing on a fresh instance,
                        // and the parsing branch leaves the views' visibility as it was.
                        if (jsonData.contains("没有更多")){
                            tvNull.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                            fie.hospitalByList(list);
                        }else {
                            Gson gson = new Gson();
                            JsonParser parser = new JsonParser();
                            JsonArray Jarray = parser.parse(jsonData).getAsJsonArray();
                            for (JsonElement obj : Jarray) {
                                FindHospitalListEntity entity = gson.fromJson(obj, FindHospitalListEntity.class);
                                list.add(entity);
                            }
                            fie.hospitalByList(list);
                        }
                    }
                });

}
    /**
     * strTp is sent as mend and strRank as address, so passing "1" for strTp repeats
     * getHospitalTuiian's mend with an address filter added.
     */
    public void getFiltrateByHospitals(String strRank,String strTp){
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("page", "1");
        params.addQueryStringParameter("mend",strTp);
        params.addQueryStringParameter("address", strRank);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.clinic-service.example/index.php/Home/Hospital", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        ToastUtil.showToast(context, "服务端链接失败");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        String jsonData = "" + arg0.result;
                        if (jsonData.contains("没有更多")){
                            tvNull.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }else {
                            tvNull.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            Gson gson = new Gson();
                            JsonParser parser = new JsonParser();
                            JsonArray Jarray = parser.parse(jsonData).getAsJsonArray();
                            for (JsonElement obj : Jarray) {
                                FindHospitalListEntity entity = gson.fromJson(obj, FindHospitalListEntity.class);
                                list.add(entity);
                            }
                            fie.hospitalByList(list);
                        }
                    }
                });

    }
}
