/*
 * Circle keyword search screen. On open, a controller fetches history and recommended keywords,
 * and each one is shown as a tappable chip that copies its text into the search box. Pressing
 * search hides the keyword panel, shows the result panel, resets paging and clears the results,
 * then fetches page 1. That page arrives in circleKey and is applied on the main thread by
 * handler. Pulling up fetches the next page directly with Retrofit and appends it. Pulling down
 * reruns either the search or the keyword load, depending on which panel is visible.
 */
package com.selmenex.aibaby.activity;

import android.content.Context;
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
import com.selmenex.aibaby.adapter.CircleKeyWordSeekAdapter;
import com.selmenex.aibaby.api.CircleKeySeekService;
import com.selmenex.aibaby.contrller.FullyLinearLayoutManager;
import com.selmenex.aibaby.contrller.ItemClickSupport;
import com.selmenex.aibaby.interfaces.CircleKeySeekInterface;
import com.selmenex.aibaby.interfaces.DelKeyWordIntrface;
import com.selmenex.aibaby.interfaces.KeyWordRecommendIntrface;
import com.selmenex.aibaby.jsonutils.CircleKeySeekController;
import com.selmenex.aibaby.jsonutils.DelKeyWordController;
import com.selmenex.aibaby.jsonutils.KeyWordRecommendController;
import com.selmenex.aibaby.model.CircleKeySeekEntity;
import com.selmenex.aibaby.model.DelKeyWordHistoryEntity;
import com.selmenex.aibaby.myview.AutoNextLineLinearlayout;
import com.selmenex.aibaby.myview.PullToRefreshView;
import com.example.toastutil.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 圈子中的关键字搜索
 *
 */
public class CircleKeyWordSeekActivity extends AppCompatActivity implements View.OnClickListener, KeyWordRecommendIntrface, CircleKeySeekInterface, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, DelKeyWordIntrface {
    private EditText edCircleKeySearch;
    private Button btCirlceKeySearch;
    private ImageView circleHistoryDel;
    private ImageView circleKey_word_return;
    private RelativeLayout circleFindKey_layout;
    private RelativeLayout FindCircle_layout;
    private AutoNextLineLinearlayout circle_history_key;
    private AutoNextLineLinearlayout circleFindkey_key;
    private RecyclerView circleKeyword_listView;
    private CircleKeyWordSeekAdapter adapter;
    /**
     * Number of the last requested result page. A new search or a header refresh resets it to 1,
     * and each footer load raises it before sending, so the first pull-up after a search asks for
     * page 2.
     */
    private int Page = 1;
    /**
     * Query parameters for footer loads. The same map is reused, so each request overwrites the
     * same three keys.
     */
    private Map<String, String> map = new HashMap<String, String>();
    /**
     * Results accumulated across pages. The adapter is built over this same list, so every clear
     * or append must be followed by an adapter notification.
     */
    private List<CircleKeySeekEntity.DataBean> circleKeyseeks = new ArrayList<>();
    private List<CircleKeySeekEntity.DataBean> handlerSends;
    private PullToRefreshView circleKeyWordPull;
    private ImageView IV_clean;
    /**
     * Text of the last submitted search. Header and footer refreshes reuse it instead of reading
     * the box, so typing without pressing search does not change what they fetch.
     */
    private String strSearch;
    private SharedPreferences sp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_key_word_seek);

        sp = getSharedPreferences("userInfo",
                Context.MODE_PRIVATE);
        // Views are bound first because every later call in onCreate uses these fields.
        setViews();

        // Starts the keyword load with this activity as the callback target for its results.
        setHttpByHistory();
        setListViewListener();
        circleKey_word_return.setOnClickListener(this);
        btCirlceKeySearch.setOnClickListener(this);
        circleHistoryDel.setOnClickListener(this);
        circleKeyWordPull.setOnHeaderRefreshListener(this);
        circleKeyWordPull.setOnFooterRefreshListener(this);
        circleKeyWordPull.setLastUpdated(new Date().toLocaleString());//设置最后刷新时间
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The two analytics agents are paired with the matching calls in onPause.
        MobclickAgent.onResume(this);
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
    }

    private void setListViewListener() {
        // A tapped result opens CommentActivity with the post id and title under the keys "id" and
        // "tile". The row position indexes into the adapter.
        ItemClickSupport.addTo(circleKeyword_listView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                CircleKeySeekEntity.DataBean entityBean = (CircleKeySeekEntity.DataBean) adapter.getItem(position);
                String strId = entityBean.getId();
                String strTile = entityBean.getTitle();
                Intent it = new Intent(CircleKeyWordSeekActivity.this, CommentActivity.class);
                it.putExtra("id", strId);
                it.putExtra("tile", strTile);
                startActivity(it);
            }
        });
    }

    // 加载历史记录
    private void setHttpByHistory() {
        KeyWordRecommendController keyWordController = new KeyWordRecommendController(this, this, "1");
        keyWordController.doHttpKeyWord();
    }

    private void setViews() {
        edCircleKeySearch = (EditText) findViewById(R.id.edCircleKeySearch);
        btCirlceKeySearch = (Button) findViewById(R.id.btCirlceKeySearch);
        circleHistoryDel = (ImageView) findViewById(R.id.circleHistoryDel);
        circleKey_word_return = (ImageView) findViewById(R.id.circleKey_word_return);
        circleFindKey_layout = (RelativeLayout) findViewById(R.id.circleFindKey_layout);
        FindCircle_layout = (RelativeLayout) findViewById(R.id.FindCircle_layout);
        circle_history_key = (AutoNextLineLinearlayout) findViewById(R.id.circle_history_key);
        circleFindkey_key = (AutoNextLineLinearlayout) findViewById(R.id.circleFindkey_key);
        circleKeyword_listView = (RecyclerView) findViewById(R.id.circleKeyword_listView);
        circleKeyWordPull = (PullToRefreshView) findViewById(R.id.circleKeyWordPull);
        IV_clean = (ImageView) findViewById(R.id.IV_clean);
        IV_clean.setOnClickListener(this);

        // The clear icon is visible only while the box holds text. Clearing the box with IV_clean
        // fires this watcher again, which hides the icon.
        edCircleKeySearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                if (s.length() > 0) {
                    IV_clean.setVisibility(View.VISIBLE);
                } else {
                    IV_clean.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circleKey_word_return:
                finish();
                break;
            case R.id.btCirlceKeySearch:
                strSearch = edCircleKeySearch.getText().toString();
                // Empty text only shows a toast. Text made only of spaces is not empty to
                // TextUtils.isEmpty, so it is searched.
                if (TextUtils.isEmpty(strSearch)) {
                    ToastUtil.showToast(this, "请输入搜索内容");
                } else {
                    circleFindKey_layout.setVisibility(View.GONE);
                    FindCircle_layout.setVisibility(View.VISIBLE);
                    // Paging and results are reset before the fetch so a new search does not
                    // append to the old one. The notify removes the old rows at once.
                    Page = 1;
                    circleKeyseeks.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    CircleKeySeekController controller = new CircleKeySeekController(this, this, strSearch);
                    controller.doHttpSeekKey(); //圈子关键字搜索
                }
                break;
            case R.id.IV_clean:
                edCircleKeySearch.setText("");
                break;
            case R.id.circleHistoryDel:
                // Clearing history asks for confirmation first; only the positive button sends the
                // delete request.
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("您确定清楚历史记录吗?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 百度统计
                                StatService.onEvent(CircleKeyWordSeekActivity.this,
                                        "AllHistoryRecordOnClick", "");
                                // The button stays disabled until doDelKey answers, so repeated
                                // taps cannot start overlapping delete requests.
                                circleHistoryDel.setEnabled(false);
                                DelKeyWordController delController = new DelKeyWordController(CircleKeyWordSeekActivity.this, CircleKeyWordSeekActivity.this, "1");
                                delController.doHttpDelByKey();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
        }
    }

    // 历史记录
    @Override
    public void doKeyWordCommendHostory(List<String> historys) {
        // Adds one chip per entry without removing existing chips, so the container must be
        // emptied before a reload; onHeaderRefresh does this.
        for (int i = 0; i < historys.size(); i++) {
            View view = View.inflate(this, R.layout.key_word_list_layout, null);
            final TextView tvTile = (TextView) view.findViewById(R.id.key_word_tile);
            tvTile.setText(historys.get(i));

            // Tapping a chip only fills the search box; the user still has to press search.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String strTile = tvTile.getText().toString();
                    edCircleKeySearch.setText(strTile);
                }
            });
            circle_history_key.addView(view);
        }
    }

    // 推荐搜索
    @Override
    public void doKeyWordCommend(List<String> commends) {
        // Recommended keywords become chips in the same way, but in their own container, which the
        // history delete leaves untouched.
        for (int i = 0; i < commends.size(); i++) {
            View view = View.inflate(this, R.layout.key_word_list_layout, null);
            final TextView tvTile = (TextView) view.findViewById(R.id.key_word_tile);
            tvTile.setText(commends.get(i));

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String strTile = tvTile.getText().toString();
                    edCircleKeySearch.setText(strTile);
                }
            });
            circleFindkey_key.addView(view);
        }
    }

    // 搜索后的显示的列表
    @Override
    public void circleKey(List<CircleKeySeekEntity.DataBean> list) {
        // Routes the result through handler, so the list and adapter are changed on the thread
        // that created the handler, which is the main thread for an activity field.
        Message msg = new Message();
        msg.what = 0;
        msg.obj = list;

        handler.sendMessage(msg);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 carries a fresh first page and message 11010 carries a following page from
            // onFooterRefresh.
            switch (msg.what) {
                case 0:
                    handlerSends = (List<CircleKeySeekEntity.DataBean>) msg.obj;
                    circleKeyseeks.addAll(handlerSends);
                    // Each first page builds a new layout manager and adapter over circleKeyseeks.
                    // That list was cleared before the request, so it now holds exactly this page.
                    FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(CircleKeyWordSeekActivity.this);
                    circleKeyword_listView.setLayoutManager(mLayoutManager);
                    adapter = new CircleKeyWordSeekAdapter(CircleKeyWordSeekActivity.this, circleKeyseeks);
                    circleKeyword_listView.setAdapter(adapter);
                    break;
                case 11010:
                    handlerSends = (List<CircleKeySeekEntity.DataBean>) msg.obj;
                    // start is read before appending. For example, 10 existing rows plus a batch
                    // of 10 reports insertion of 10 items starting at position 10.
                    int start = circleKeyseeks.size();
                    circleKeyseeks.addAll(handlerSends);
                    if (adapter != null) {
                        adapter.notifyItemRangeInserted(start, handlerSends.size());
                    }
                    circleKeyWordPull.onFooterRefreshComplete();
                    break;
            }
        }
    };

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        Page = 1;
        // A gone keyword panel means a search has been made, so the refresh reruns that search.
        // Otherwise both chip containers are emptied before reloading so chips are not duplicated.
        if (circleFindKey_layout.getVisibility() == View.GONE) {
            circleKeyseeks.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            CircleKeySeekController controller = new CircleKeySeekController(this, this, strSearch);
            controller.doHttpSeekKey(); //圈子关键字搜索
        } else {
            circle_history_key.removeAllViews();
            circleFindkey_key.removeAllViews();
            setHttpByHistory();
        }

        // 当前时间
        circleKeyWordPull.onHeaderRefreshComplete("更新于:" + Calendar.getInstance().getTime().toLocaleString());
        circleKeyWordPull.onHeaderRefreshComplete();

        Toast.makeText(this, "刷新成功!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Raised before sending. After a fresh search Page is 1, so this request asks for page 2.
        Page++;
        map.put("page", "" + Page);
        map.put("user_name", sp.getString("USER_ID", null));
        // If no search has been submitted yet, the search key is sent as an empty string.
        map.put("key_world", strSearch != null ? strSearch : "");

        // A Retrofit instance with Gson conversion is built on every pull-up.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.app-backend.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        CircleKeySeekService requestService = retrofit.create(CircleKeySeekService.class);
        Call<CircleKeySeekEntity> login = requestService.circleService(map);
        login.enqueue(new Callback<CircleKeySeekEntity>() {
            @Override
            public void onResponse(Call<CircleKeySeekEntity> call, Response<CircleKeySeekEntity> response) {
                // Only successful HTTP responses are inspected. The status is matched by its
                // decimal text: text containing 200 appends the page through message 11010, and
                // text containing 201 shows the last-page toast.
                if (response.isSuccessful()) {
                    Integer cuss = response.body().getStatus();
                    if (cuss.toString().contains("200")) {
                        Message msg = new Message();
                        msg.what = 11010;
                        msg.obj = response.body().getData();

                        CircleKeyWordSeekActivity.this.handler.sendMessage(msg);
                    }

                    if (cuss.toString().contains("201")) {
                        ToastUtil.showToast(CircleKeyWordSeekActivity.this, "已经是最后一页了");
                    }
                }
                // Called in every response branch, including unsuccessful ones, so the footer
                // spinner always stops.
                circleKeyWordPull.onFooterRefreshComplete();
            }

            @Override
            public void onFailure(Call<CircleKeySeekEntity> call, Throwable t) {
                t.printStackTrace();
                circleKeyWordPull.onFooterRefreshComplete();
                ToastUtil.showToast(CircleKeyWordSeekActivity.this, "加载失败");
            }
        });
    }

    // 删除关键字
    @Override
    public void doDelKey(DelKeyWordHistoryEntity entity) {
        // The delete button is re-enabled whatever the outcome. Only a status containing 200
        // removes the history chips, and recommendations are kept.
        circleHistoryDel.setEnabled(true);
        Integer status = entity.getStatus();
        if (status.toString().contains("200")) {
            circle_history_key.removeAllViews();
        } else {
            ToastUtil.showToast(this, "历史记录删除失败");
        }
    }
}
