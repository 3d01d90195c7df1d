/*
 * Runs the keyword search screen, which first shows history and recommended keyword tags and then,
 * once a search is submitted, a paged result list. Controllers for history, deletion and search
 * report back through the implemented callback interfaces, while load-more calls the search
 * service directly through Retrofit. Both search paths hand their rows to a Handler, which fills
 * or extends the keysordPages list and its adapter. strKey, Page and keysordPages are shared by
 * the search button, the pull-down refresh and the pull-up load. The visibility of findKey_layout
 * tells which of the two modes the screen is in.
 */
package com.selmenex.aibaby.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.KeyWordFindAdapter;
import com.selmenex.aibaby.api.KeyWordSearchService;
import com.selmenex.aibaby.contrller.FullyLinearLayoutManager;
import com.selmenex.aibaby.contrller.ItemClickSupport;
import com.selmenex.aibaby.interfaces.DelKeyWordIntrface;
import com.selmenex.aibaby.interfaces.KeySearchIntrface;
import com.selmenex.aibaby.interfaces.KeyWordRecommendIntrface;
import com.selmenex.aibaby.jsonutils.DelKeyWordController;
import com.selmenex.aibaby.jsonutils.KeyWordRecommendController;
import com.selmenex.aibaby.jsonutils.KeyWordSearchController;
import com.selmenex.aibaby.model.DelKeyWordHistoryEntity;
import com.selmenex.aibaby.model.KeyKeywordEntity;
import com.selmenex.aibaby.myview.AutoNextLineLinearlayout;
import com.selmenex.aibaby.myview.PullToRefreshView;
import com.example.toastutil.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/*
 * 关键词搜索页面
 * */
public class ArticleKeyWordFindActivity extends AppCompatActivity implements KeyWordRecommendIntrface, DelKeyWordIntrface, KeySearchIntrface, View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    private AutoNextLineLinearlayout history_key, findkey_key;   //历史记录键   推荐键
    private ImageView historyDel, key_word_return, IV_clean;  //删除   返回   清除
    private RecyclerView listView;  //搜索结果显示列表
    private Button btKeySearch;   //搜索按钮
    private EditText edKeySearch;   //搜索关键字输入框
    private RelativeLayout findKey_layout, findArticle_layout;   //关键字搜索开始布局    搜索结果列表布局
    /**
     * Holds only the most recent page given to the Handler and is replaced on every message, while
     * keysordPages below collects the rows of every page shown so far.
     */
    private List<KeyKeywordEntity.DataBean> keyWords; //接收的搜索结果数据
    /**
     * Cleared before each new search or header refresh, then grown page by page in arrival order;
     * the adapter is built over this list, so row positions follow it.
     */
    private List<KeyKeywordEntity.DataBean> keysordPages = new ArrayList<KeyKeywordEntity.DataBean>(); //加载更多的数据
    /**
     * Set only when the search button is pressed with non-empty text. Header refresh and load-more
     * reuse it, so editing the input box afterwards does not change what they fetch.
     */
    private String strKey;    //搜索输入的关键字
    private PullToRefreshView mPullToRefreshView;  //刷新
    /**
     * Starts at 1 and is set back to 1 by a new search and by a header refresh; only load-more
     * raises it.
     */
    private Integer Page = 1;    //搜索结果页码
    /**
     * Opened in onCreate; only load-more reads it, for the USER_ID sent with each page request.
     */
    private SharedPreferences sp;
    /**
     * Null until the first search answer reaches the Handler, which builds a new adapter each
     * time; load-more and both clearing steps check for null before using it.
     */
    private KeyWordFindAdapter adapter;     //搜索结果列表的数据适配

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_word_find);
        sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        // Views must be looked up before setHttpByHistory, whose answers fill history_key and
        // findkey_key, and before the listeners below are attached to the fields setViews assigns.
        setViews();
        setHttpByHistory();
        setListViewListener();
        key_word_return.setOnClickListener(this);
        historyDel.setOnClickListener(this);
        btKeySearch.setOnClickListener(this);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
    }

    /**
     * 搜索结果列表的点击监听
     */
    private void setListViewListener() {

        // The clicked row is read back from the adapter by position. Rows exist only after the
        // Handler has built and set the adapter, so adapter is non-null whenever this runs.
        ItemClickSupport.addTo(listView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
//                点击列表的搜索结果的item，进入列表结果项的详细页面
                KeyKeywordEntity.DataBean entityBean = (KeyKeywordEntity.DataBean) adapter.getItem(position);
//              取得点击数据的id
                String strId = entityBean.getId();
                Intent it = new Intent(ArticleKeyWordFindActivity.this, HomeArticleActivity.class);
//                传递文章的id
                it.putExtra("id", strId);
//              用于表示从搜索关键字传递过来的值
                it.putExtra("stats", "1112");
                startActivity(it);
            }
        });

    }

    /**
     * 初始化页面
     */
    private void setViews() {
        history_key = (AutoNextLineLinearlayout) findViewById(R.id.history_key);    //历史记录标签显示
        findkey_key = (AutoNextLineLinearlayout) findViewById(R.id.findkey_key);    //热门推荐标签显示
        historyDel = (ImageView) findViewById(R.id.historyDel);   //删除历史记录
        key_word_return = (ImageView) findViewById(R.id.key_word_return);         //返回按钮
        btKeySearch = (Button) findViewById(R.id.btKeySearch);     //点击搜索按钮
        edKeySearch = (EditText) findViewById(R.id.edKeySearch);     //输入搜索的关键字
        IV_clean = (ImageView) findViewById(R.id.IV_clean);                  //清除按钮
        IV_clean.setOnClickListener(this);
//        关键字的输入框监听
        edKeySearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                // Also fires for text set in code: a tag click fills the box and shows the clear
                // button, and the clear button's setText("") hides it again.
                if (s.length() > 0) {
//                    判断有无输入内容，有输入内容，清除按钮开启，

                    IV_clean.setVisibility(View.VISIBLE);
                } else {
                    IV_clean.setVisibility(View.GONE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        listView = (RecyclerView) findViewById(R.id.keyword_listView);                     //搜索结果列表
        findKey_layout = (RelativeLayout) findViewById(R.id.findKey_layout);               //搜索关键字布局
        findArticle_layout = (RelativeLayout) findViewById(R.id.findArticl_layout);       //搜索关键字的内容布局
        mPullToRefreshView = (PullToRefreshView) findViewById(R.id.keyWord_pull);         //页面刷新


    }

    /**
     * 访问搜索的历史记录接口
     */
    private void setHttpByHistory() {

        // The activity is passed as both context and receiver of the KeyWordRecommendIntrface
        // callbacks, whose tag lists are drawn by the two methods below.
        KeyWordRecommendController keyWordController = new KeyWordRecommendController(this, this, "0");
        keyWordController.doHttpKeyWord();

    }

    /**
     * 历史记录返回的数据及其factory处理
     *
     * @param historys
     */
    @Override
    public void doKeyWordCommendHostory(List<String> historys) {
//        给历史记录的标签显示增加内容（往布局里面填充内容）
        history_key.removeAllViews();
        // Because history_key was emptied first, a repeated answer, for example after a header
        // refresh, redraws the tags instead of appending duplicates; an empty list leaves the area
        // blank.
        for (int i = 0; i < historys.size(); i++) {
            // Each tag is inflated fresh and appended after the existing tags were removed above.
            View view = View.inflate(ArticleKeyWordFindActivity.this, R.layout.key_word_list_layout, null);
            final TextView tvTile = (TextView) view.findViewById(R.id.key_word_tile);
            tvTile.setText(historys.get(i));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each listener reads its own tag's TextView, so it gets that tag's label. The
                    // click only fills the input box; a search still needs the button.
                    String strTile = tvTile.getText().toString();
//                    标签的点击事件，设置文本，当该标签“宝宝 的时候，设置标签输入框文本为“宝宝””。
//                    并在标签输入框中获取文本信息，实现搜索功能
                    edKeySearch.setText(strTile);
                }
            });
//            在历史记录中增加此次处理的用户搜索的数据
            history_key.addView(view);
        }

    }

    /**
     * 推荐关注标签的数据返回及其factory
     *
     * @param commends
     */
    @Override
    public void doKeyWordCommend(List<String> commends) {
        // Same rebuild as the history tags: clearing first keeps repeated answers from stacking,
        // and each recommended tag click copies its label into the input box.
        findkey_key.removeAllViews();
        for (int i = 0; i < commends.size(); i++) {
            View view = View.inflate(ArticleKeyWordFindActivity.this, R.layout.key_word_list_layout, null);
            final TextView tvTile = (TextView) view.findViewById(R.id.key_word_tile);
            tvTile.setText(commends.get(i));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String strTile = tvTile.getText().toString();
                    edKeySearch.setText(strTile);
                }
            });
//          在推荐标签中增加此标签
            findkey_key.addView(view);
        }


    }

    /**
     * 删除搜索历史
     *
     * @param entity
     */
    @Override
    public void doDelKey(DelKeyWordHistoryEntity entity) {
        // Re-enables the delete icon that the dialog's confirm button disabled, whatever the
        // outcome, so the user can try again.
        historyDel.setEnabled(true);
        Integer status = entity.getStatus();
        // A status whose text contains 200, such as 200, clears the tags on screen; any other
        // status is shown raw in a toast and the tags stay.
        if (status.toString().contains("200")) {
            history_key.removeAllViews();

        } else {
            ToastUtil.showToast(ArticleKeyWordFindActivity.this, status.toString());
        }
    }

    /**
     * 搜索结果
     *
     * @param list
     */
    @Override
    public void doKeySearch(List<KeyKeywordEntity.DataBean> list) {
        // The Handler is created together with the activity, so it runs on the main thread and the
        // view updates in its cases run there.
        Message msg = new Message();
        msg.obj = list;
        msg.what = 100110;
        handler.sendMessage(msg);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Two message codes: 100110 starts a fresh list after a search or header refresh, and
            // 100111 appends a load-more page.
            switch (msg.what) {
                case 100110:
                    // The search button stays disabled from the click until the search's answer
                    // arrives here: its first page, or no rows when nothing was found.
                    btKeySearch.setEnabled(true);
                    // keysordPages was cleared before the request, so after addAll it holds just
                    // this page. A fresh layout manager and adapter are then installed, replacing
                    // any from an earlier search.
                    keyWords = (List<KeyKeywordEntity.DataBean>) msg.obj;
                    keysordPages.addAll(keyWords);
// 第二步：为RecyclerView指定layout方式
                    FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(ArticleKeyWordFindActivity.this);
                    listView.setLayoutManager(mLayoutManager);
//第三步：为有序的RecycleView设置Adapter
                    adapter = new KeyWordFindAdapter(ArticleKeyWordFindActivity.this, keysordPages);
                    listView.setAdapter(adapter);
                    break;
                case 100111:
                    keyWords = (List<KeyKeywordEntity.DataBean>) msg.obj;
                    // oldSize is taken before addAll so only the new rows are reported. For
                    // example, with 10 rows shown and a 10-row page, positions 10 to 19 are
                    // inserted instead of redrawing the whole list.
                    int oldSize = keysordPages.size();
                    keysordPages.addAll(keyWords);
                    adapter.notifyItemRangeInserted(oldSize, keyWords.size());
                    // Ends the pull-up animation only after the new rows are in place.
                    mPullToRefreshView.onFooterRefreshComplete();
                    break;

            }
        }
    };

    //  Activity 初始化生命周期函数，开启百度数据统计，
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onResume(this);

    }

    //  Activity 暂停生命周期函数，暂停百度数据统计，


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
    }

    /**
     * 页面按钮在监听
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.IV_clean:
                // Clearing the text also fires onTextChanged with length 0, which hides this clear
                // button.
                edKeySearch.setText(""); //搜索文本输入框清空当前的内容
                break;
            case R.id.key_word_return:
                this.finish();  //点击返回，结束此页面
                break;
            case R.id.btKeySearch:
//                获取搜索关键字
                strKey = edKeySearch.getText().toString();
                // TextUtils.isEmpty rejects only null and ""; text made of spaces is still sent as
                // a keyword.
                if (TextUtils.isEmpty(strKey)) {
                    ToastUtil.showToast(ArticleKeyWordFindActivity.this, "请输入您要搜索的内容");
                } else {
                    // Old rows are dropped and the adapter told before the request, so rows from
                    // the previous keyword are not mixed with the new first page.
                    keysordPages.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    // Page goes back to 1 so the next load-more continues the new keyword. The
                    // button is then disabled until the Handler's 100110 case re-enables it, so a
                    // second press cannot start an overlapping search.
                    Page = 1;
//                    搜索按钮不可用
                    btKeySearch.setEnabled(false);
//                    搜索页面的关键字布局关闭，搜索结果显示布局打开
                    findKey_layout.setVisibility(View.GONE);
                    // Hiding findKey_layout switches the screen to result mode, which
                    // onHeaderRefresh detects by its visibility; nothing in this class makes it
                    // visible again.
                    findArticle_layout.setVisibility(View.VISIBLE);
//                    访问关键字搜索的接口
                    KeyWordSearchController controller = new KeyWordSearchController(this, this, strKey);
                    controller.doSerach();
                }

                break;
            case R.id.historyDel:
//                删除历史记录前，弹出是否删除历史记录的提示
                new AlertDialog.Builder(this).setTitle("提示").setMessage("您确定要清楚历史记录吗?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The analytics event and the request happen only on confirm; the cancel
                        // button just closes the dialog.
                        StatService.onEvent(ArticleKeyWordFindActivity.this, "AllHistoryRecordOnClick", "");
                        // Stays disabled until doDelKey runs, which stops repeat taps while the
                        // delete request is pending.
                        historyDel.setEnabled(false);
//                        访问删除历史记录的接口
                        DelKeyWordController delController = new DelKeyWordController(ArticleKeyWordFindActivity.this, ArticleKeyWordFindActivity.this, "0");
                        delController.doHttpDelByKey();
                    }
                }).setNegativeButton("取消", null).show();
                break;
        }

    }

    /**
     * 关键字页面的刷新（搜索页面刷新 或 搜索内容页面刷新）
     * @param view
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        Page = 1;
        // findKey_layout is hidden only after a search has run, so GONE means result mode, and the
        // saved strKey is searched again from page 1.
        if (findKey_layout.getVisibility() == View.GONE) {
//            搜索结果内容页面刷新
            keysordPages.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // As with a new search, the list is emptied first and refilled by the Handler's 100110
            // case, but the search button is not disabled on this path.
            KeyWordSearchController controller = new KeyWordSearchController(this, this, strKey);
            controller.doSerach();
        } else {
//            搜索页面刷新，重新获取历史记录和推荐关注标签
            setHttpByHistory();
        }
        // The header is closed and the toast shown as soon as the requests are started; the new
        // rows and tags arrive later through the callbacks.
        mPullToRefreshView.onHeaderRefreshComplete("更新于:" + Calendar.getInstance().getTime().toLocaleString());
        mPullToRefreshView.onHeaderRefreshComplete();
        Toast.makeText(ArticleKeyWordFindActivity.this, "刷新成功!", Toast.LENGTH_SHORT).show();
    }

    /**
     * 搜索结果加载更多
     * @param view
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Before the first page has arrived there is no list to add a page to.
        if (adapter == null) {
            mPullToRefreshView.onFooterRefreshComplete();
            return;
        }
        // Page is raised before the request is sent. The first pull after a search asks for page
        // "2". The header refresh and a new search set it back to 1.
        Page = Page + 1;
        // Page stays raised even when this request fails or reports the last page, so the next
        // pull asks for the following number.
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + Page);
        // The keyword is strKey saved at the last search, not the input box at pull time.
        map.put("key_world", strKey);
        // USER_ID is read from the userInfo preferences on every pull; when it is absent, the
        // default null is put in the map.
        map.put("user_name", sp.getString("USER_ID", null));

        // A new Retrofit client is built on every pull, with Gson turning the reply into a
        // KeyKeywordEntity.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.example/index.php/").addConverterFactory(GsonConverterFactory.create()).build();

        KeyWordSearchService requestService = retrofit.create(KeyWordSearchService.class);
        Call<KeyKeywordEntity> login = requestService.keyWord(map);
        // enqueue runs the call off the main thread, and on Android Retrofit delivers these
        // callbacks on the main thread.
        login.enqueue(new retrofit2.Callback<KeyKeywordEntity>() {
            @Override
            public void onResponse(Call<KeyKeywordEntity> call, Response<KeyKeywordEntity> response) {
                if (response.isSuccessful()) {
                    Integer status = response.body().getStatus();
                    // Status 200 hands the page to the Handler's 100111 case, which appends it and
                    // ends the footer animation.
                    if (status == 200) {
                        Message msg = new Message();
                        msg.what = 100111;
                        msg.obj = response.body().getData();
                        handler.sendMessage(msg);
                    } else {
                        // A status whose text contains 201 is treated as the end of results: the
                        // footer is closed and a last-page toast is shown.
                        if (status.toString().contains("201")) {
                            mPullToRefreshView.onFooterRefreshComplete();
                            ToastUtil.showToast(ArticleKeyWordFindActivity.this, "已经是最后一页了");
                        }else {
                            ToastUtil.showToast(ArticleKeyWordFindActivity.this, response.body().getStatus() + "");
                        }
                    }
                } else {
                    // A reply with an HTTP error code closes the footer and shows that code.
                    mPullToRefreshView.onFooterRefreshComplete();
                    ToastUtil.showToast(ArticleKeyWordFindActivity.this, response.code() + "");
                }

            }

            @Override
            public void onFailure(Call<KeyKeywordEntity> call, Throwable t) {
                // Network or conversion failures close the footer and show a connection-failed
                // toast.
                t.printStackTrace();
                mPullToRefreshView.onFooterRefreshComplete();
                ToastUtil.showToast(ArticleKeyWordFindActivity.this, "服务端连接失败");
            }
        });


    }
}
