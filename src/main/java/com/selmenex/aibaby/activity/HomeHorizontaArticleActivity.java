/*
 * Shows a scrolling list of articles for one category, whose title arrives in the "tile" intent
 * extra. On create, the views are looked up and a channel controller is started with that title,
 * the empty-state text view and the list. The controller hands the first page back through acHttp,
 * which posts it to a handler; the handler installs a layout manager and a new adapter. Pulling
 * down restarts the controller from page one. Pulling up posts the next page number and the title
 * to the server and appends the parsed entries, so the page counter and articles list are shared
 * by both paths.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.Home_JX_ListView_Adapters;
import com.selmenex.aibaby.contrller.FullyLinearLayoutManager;
import com.selmenex.aibaby.interfaces.ArticleChannelInterface;
import com.selmenex.aibaby.jsonutils.ArticleChannelContrller;
import com.selmenex.aibaby.model.HomeMessageEntity;
import com.selmenex.aibaby.myview.PullToRefreshView;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HomeHorizontaArticleActivity extends Activity implements
        View.OnClickListener,
        PullToRefreshView.OnFooterRefreshListener,
        PullToRefreshView.OnHeaderRefreshListener,
        ArticleChannelInterface {

    /**
     * Replaced by the controller's list whenever a first page arrives, and appended to by footer
     * loads; the adapter is built over this same reference.
     */
    private List<HomeMessageEntity> articles = new ArrayList<HomeMessageEntity>();
    private RecyclerView xlistView;
    private Home_JX_ListView_Adapters adapter;
    private ImageView imgReturn;
    private PullToRefreshView mPullToRefreshView;
    private String strTile;
    /**
     * Number of the last page loaded, starting at 1; raised before each footer request and lowered
     * again when that request fails.
     */
    private int page = 1;
    private TextView tvTile, home_meiyoushuju;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_horizonta_article);
        // Must run before setAdapter, which reads strTile and the looked-up views; if the "tile"
        // extra is absent, strTile is null and the trim in setAdapter throws.
        setViews();
        setAdapter();
        listViewListener();
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        mPullToRefreshView.setLastUpdated(new Date().toLocaleString());

        imgReturn.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking, paired with the matching calls in onPause.
        MobclickAgent.onResume(this);
        StatService.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);

    }

    private void listViewListener() {

    }



    private void setAdapter() {
        // The activity is passed both as the context and as the ArticleChannelInterface callback,
        // so the loaded list comes back through acHttp.
        ArticleChannelContrller ar = new ArticleChannelContrller(this, this, strTile.trim(), home_meiyoushuju, xlistView);
        ar.doAes();
    }

    private void setViews() {
        mPullToRefreshView = (PullToRefreshView) findViewById(R.id.raticle_pull);
        imgReturn = (ImageView) findViewById(R.id.Return_home);
        xlistView = (RecyclerView) findViewById(R.id.article_list);
        tvTile = (TextView) findViewById(R.id.tv_TileName);
        home_meiyoushuju = (TextView) findViewById(R.id.home_meiyougengduo);
        // The same title is sent as the "type" parameter of later page requests.
        strTile = getIntent().getStringExtra("tile");
        tvTile.setText(strTile);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_horizonta_article, menu);
        return true;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.Return_home:
                finish();
                overridePendingTransition(R.anim.slide_up_in, R.anim.slide_down_out);
                break;

            default:
                break;
        }

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // After the reset, the next footer load asks for page 2.
        page = 1;

        mPullToRefreshView.onHeaderRefreshComplete("更新于:"
                + Calendar.getInstance().getTime().toLocaleString());
        // Reloads the first page; when it arrives, the handler replaces both the list and the
        // adapter, dropping any pages appended since.
        setAdapter();

        mPullToRefreshView.onHeaderRefreshComplete();
        Toast.makeText(this, "刷新成功!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Before the first page has arrived there is no list to add a page to.
        if (adapter == null) {
            mPullToRefreshView.onFooterRefreshComplete();
            return;
        }
        // Raised before sending: after the first page, page becomes 2 and is requested. If the
        // request fails it returns to 1, so a retry asks for 2 again.
        page++;
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("page", page + "");
        params.addQueryStringParameter("type", strTile);
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://api.app.example/index.php/Home/Index", params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException exception, String s) {
                page--;
                mPullToRefreshView.onFooterRefreshComplete();
                ToastUtil.showToast(HomeHorizontaArticleActivity.this,"服务端链接失败");

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                // Concatenating with an empty string turns a null result into the text "null", so
                // the contains check below cannot throw.
                String jsonData = "" + responseInfo.result;
                // The server marks the last page with this phrase in the body rather than with an
                // empty array, so it is checked before any JSON parsing.
                if (jsonData.contains("没有更多")) {
                    mPullToRefreshView.onFooterRefreshComplete();
                    ToastUtil.showToast(HomeHorizontaArticleActivity.this,"已经是最后一页了");
                } else {
                    Gson gson = new Gson();
                    JsonParser parser = new JsonParser();
                    JsonArray Jarray;
                    try {
                        // Both malformed JSON and a non-array top level raise runtime exceptions
                        // here; either one rolls the page back and ends the footer spinner.
                        Jarray = parser.parse(jsonData).getAsJsonArray();
                    } catch (RuntimeException e) {
                        page--;
                        mPullToRefreshView.onFooterRefreshComplete();
                        ToastUtil.showToast(HomeHorizontaArticleActivity.this,"服务端链接失败");
                        return;
                    }
                    // Captured before appending so the notice covers only the new rows: with 10
                    // rows and 5 parsed entries it becomes notifyItemRangeInserted(10, 5).
                    int start = articles.size();
                    for (JsonElement obj : Jarray) {
                        HomeMessageEntity homemessageentity = gson.fromJson(obj, HomeMessageEntity.class);
                        articles.add(homemessageentity);
                    }

                    adapter.notifyItemRangeInserted(start, articles.size() - start);

                    mPullToRefreshView.onFooterRefreshComplete();


                }


            }
        });
    }

    @Override
    public void acHttp(List<HomeMessageEntity> entities) {
        // Posting through the handler moves the view and adapter setup onto the thread whose
        // looper the handler is bound to.
        Message msg = new Message();
        msg.obj = entities;
        msg.what = 0;
        handler.sendMessage(msg);
    }

    /**
     * Created in a field initializer, so it binds to the looper of the thread that constructs the
     * activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    FullyLinearLayoutManager mLayoutManager =
                            new FullyLinearLayoutManager(HomeHorizontaArticleActivity.this);
                    xlistView.setLayoutManager(mLayoutManager);
                    // Casting back the list passed in acHttp; a new adapter is built each time
                    // instead of updating the old one.
                    articles = (List<HomeMessageEntity>) msg.obj;
                    adapter = new Home_JX_ListView_Adapters(HomeHorizontaArticleActivity.this, articles);
                    xlistView.setAdapter(adapter);
                    break;

                default:
                    break;
            }
        }
    };
}
