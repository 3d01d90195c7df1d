/*
 * Loads page 1 of the article endpoint for the type given at construction and switches between two
 * views depending on the reply. A reply containing the 没有更多 marker shows the TextView and hides
 * the MyListView. Any other reply shows the list view, is parsed as a JSON array of
 * Home_ArticleListEntity and is passed to ArticleListInterfaces.doArticle. A connection failure
 * only shows a toast and leaves both views as they were.
 */
package com.selmenex.aibaby.jsonutils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selmenex.aibaby.interfaces.ArticleListInterfaces;
import com.selmenex.aibaby.model.Home_ArticleListEntity;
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
import java.util.Iterator;
import java.util.List;

public class Home_ArticleListController {

    private Context context;
    private ArticleListInterfaces article;
    //文章的类型
    private String strType;
    /**
     * Made visible when the reply has the marker and gone otherwise, so it is always the opposite
     * of myListView after a successful request.
     */
    private TextView tv;
    private MyListView myListView;
    /**
     * Cleared before each parse, so it holds only the latest response, and the same list is handed
     * to doArticle.
     */
    private List<Home_ArticleListEntity> list=new ArrayList<>();
    public Home_ArticleListController(Context context,ArticleListInterfaces article ,String strType,TextView tv,MyListView myListView){
        this.context=context;
        this.article=article;
        this.strType=strType;
        this.tv=tv;
        this.myListView=myListView;
    }

    public void doHttpGetByList(){
        HttpUtils httpUtils=new HttpUtils();
        RequestParams params=new RequestParams();
        //添加参数
        params.addQueryStringParameter("page","1");
        params.addQueryStringParameter("type",strType);

        //开始连接接口
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.app-backend.example/index.php/Home/Index/article",params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                //链接服务器失败
                ToastUtil.showToast(context,"服务端链接失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> objectResponseInfo) {
                String jsonData=""+objectResponseInfo.result;
                // This is a plain substring test on the raw body, so the marker anywhere in the
                // text, even inside an article field, takes this branch.
                if(jsonData.contains("没有更多")){
                    tv.setVisibility(View.VISIBLE);
                    myListView.setVisibility(View.GONE);
                }else {
                    tv.setVisibility(View.GONE);
                    myListView.setVisibility(View.VISIBLE);
                    //引入要解析的对象
                    Gson gson= new Gson();
                    JsonParser parser=new JsonParser();

                    // Views are switched before parsing, so a body that is not a JSON array leaves
                    // the list view visible and throws before list.clear, keeping the previous
                    // entries.
                    JsonArray Jarray=parser.parse(jsonData).getAsJsonArray();
                    list.clear();
                    Iterator<JsonElement> iterator=Jarray.iterator();
                    while (iterator.hasNext()) {
                        JsonElement obj=iterator.next();
                        //Json的解析类对象
                        Home_ArticleListEntity entity=gson.fromJson(obj,Home_ArticleListEntity.class);
                        list.add(entity);
                    }
                    // The receiver gets the field itself rather than a new list, so it sees the
                    // contents change on the next successful call.
                    article.doArticle(list);
                }

            }
        });
    }

}
