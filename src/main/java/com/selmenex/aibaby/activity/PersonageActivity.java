/*
 * Shows another user's profile, picked by the "phone" intent extra: a header with name, status,
 * rank, fan and follow counts and avatar, a follow button, and that user's posts split into three
 * tabs. The activity passes itself to each controller and implements their callback interfaces:
 * pus and doGuanzhu fill the header, doHttpAddGz updates the follow label, and ties relays each
 * post list through the handler so it is applied on the main thread. strType names the current tab
 * and is sent as the request type, so it must be set before any request. count is the page reached
 * in that tab and is saved per tab in pages on each switch. Pull-down reloads the tab from page
 * one; pull-up fetches the next page directly and appends it to the tab's cached list.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.PersonageAdapter;
import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.interfaces.PersonageGZInterface;
import com.selmenex.aibaby.interfaces.PersonageGuanzhuInterface;
import com.selmenex.aibaby.interfaces.PersonageTieInterface;
import com.selmenex.aibaby.interfaces.PersonageUserInfoInteface;
import com.selmenex.aibaby.jsonutils.PersonageConteller;
import com.selmenex.aibaby.jsonutils.PersonageGZContrller;
import com.selmenex.aibaby.jsonutils.PersonageGuanzhuConteller;
import com.selmenex.aibaby.jsonutils.PersonageTieContrller;
import com.selmenex.aibaby.model.MyFragmentEntity;
import com.selmenex.aibaby.model.PersonageTieEntity;
import com.selmenex.aibaby.myview.CustomImageView;
import com.selmenex.aibaby.myview.MyListView;
import com.selmenex.aibaby.myview.PullToRefreshView;
import com.example.toastutil.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.activity_personage)
public class PersonageActivity extends Activity implements PersonageTieInterface, PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener,PersonageGZInterface,PersonageUserInfoInteface,PersonageGuanzhuInterface{
    private static final int SEND_OK = 111;
    private static final int SEND_SHIBAI = 112;
    /**
     * Page reached in the current tab's list, starting at 1. onFooterRefresh raises it before a
     * request and lowers it again if the request fails or there is no list to extend.
     */
    private int count = 1;
    /**
     * Page reached per tab, keyed by strType. It is written when a tab is left and read when a tab
     * is entered.
     */
    private Map<String, Integer> pages = new HashMap<String, Integer>();
    /**
     * Holds "新帖", "经验" or "求助". setTie sets it in onCreate, so it already has a value before the
     * first tab switch or pull reads it.
     */
    private String strType;
    /**
     * Sent with every controller call and page request. A missing extra leaves it null.
     */
    private String strPhone;
    @ViewInject(R.id.pg_rg)
    private RadioGroup rg;
    @ViewInject(R.id.tadetiezi)
    private RadioButton rb_tie;
    @ViewInject(R.id.tadejingyan)
    private RadioButton rb_jingyan;
    @ViewInject(R.id.tadeqiuzhu)
    private RadioButton rb_qiuzhu;
    @ViewInject(R.id.personageListView)
    private MyListView listView;
    @ViewInject(R.id.pgPull) // 刷新控件
    private PullToRefreshView mPullToRefreshView;

    @ViewInject(R.id.personage_img)
    private CustomImageView img;
    @ViewInject(R.id.personage_name)
    private TextView tvName;
    @ViewInject(R.id.personage_zhuangtai)
    private TextView tvZhuangtai;
    @ViewInject(R.id.personage_dj)
    private TextView tvDj;
    @ViewInject(R.id.personage_fensi)
    private TextView tvFensi;
    @ViewInject(R.id.personage_guanzhu)
    private TextView tvGhuanzhu;
    @ViewInject(R.id.p_guanzhu)
    private LinearLayout guanzhu;
    @ViewInject(R.id.ptv_guanzhu)
    private TextView tvGuanzhu;
    private PersonageAdapter adapter;
    /**
     * One cached list per tab, null until that tab's first reply arrives. The radio listener
     * reuses a non-null list instead of asking again, and onFooterRefresh appends later pages to
     * it.
     */
    private List<PersonageTieEntity> ties;
    private List<PersonageTieEntity> qiuzhus;
    private List<PersonageTieEntity> jingyans;

    /**
     * The handler is created while the activity is constructed, so the no-argument constructor
     * binds it to the main thread's looper. Every view update driven by ties() therefore runs
     * there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SEND_OK:
                    new AlertDialog.Builder(PersonageActivity.this).setTitle("提示：").setMessage("请求已发送，请耐心等待")
                            .setPositiveButton("好的", null).show();
                    break;
                case SEND_SHIBAI:
                    ToastUtil.showToast(PersonageActivity.this, "请求发送失败");
                    break;
                // 1001, 1002 and 1003 are the codes ties() uses for the three types. Each reply is
                // cached even when another tab is showing, so switching back later shows it
                // without a new request.
                case 1001:
                    ties = (List<PersonageTieEntity>) msg.obj;
                    // Shown only if its tab is still the one picked.
                    if (strType.equals("新帖")) {
                        adapterValues(ties);
                    }
                    break;
                case 1002:
                    jingyans = (List<PersonageTieEntity>) msg.obj;
                    if (strType.equals("经验")) {
                        adapterValues(jingyans);
                    }
                    break;
                case 1003:
                    qiuzhus = (List<PersonageTieEntity>) msg.obj;
                    if (strType.equals("求助")) {
                        adapterValues(qiuzhus);
                    }
                    break;
            }
        }
    };

    /**
     * Builds a new adapter over the given list and sets it on the list view. The field keeps that
     * adapter because onFooterRefresh notifies it after appending a page.
     */
    private void adapterValues(List<PersonageTieEntity> ls) {
        adapter = new PersonageAdapter(PersonageActivity.this, ls);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(PersonageActivity.this);
        strPhone = getIntent().getStringExtra("phone");
        httpSetViews();// 个人信息
        httpGetViews();// 粉丝 关注数+加关注
        radioGroupLintener();
        // Loads the first tab. This also gives strType its first value.
        setTie();
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
    }

    /**
     * 获取个人信息
     */
    private void httpSetViews() {
        PersonageConteller pc = new PersonageConteller(this, PersonageActivity.this, strPhone);
        pc.doHttpPersonage();
    }

    /**
     * 获取关注数 粉丝数
     */
    private void httpGetViews() {
        PersonageGZContrller personageCr = new PersonageGZContrller(PersonageActivity.this, PersonageActivity.this,
                strPhone);
        personageCr.doHttpPersonage();
    }

    /*
     * 设置帖子 经验 求助
     */
    private void setTieziAdapter() {
        PersonageTieContrller pr = new PersonageTieContrller(PersonageActivity.this, PersonageActivity.this, strPhone, strType);
        pr.doHttpTie();
    }

    private void radioGroupLintener() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // strType still names the tab being left, so that tab's page is saved here.
                // Example: leaving "新帖" at page 3 for "经验" stores {新帖=3}, and count becomes 1
                // because "经验" has no entry. Coming back to "新帖" restores 3.
                pages.put(strType, count);
                switch (checkedId) {
                    case R.id.tadetiezi:// 设置帖子
                        strType = "新帖";
                        if (ties != null) {
                            adapter = new PersonageAdapter(PersonageActivity.this, ties);
                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } else {
                            // setTie resets strType to the same "新帖" and requests that tab.
                            setTie();
                        }
                        break;
                    case R.id.tadejingyan:// 经验
                        // strType must be set before setTieziAdapter, which sends it as the
                        // request type, and ties() hands back.
                        strType = "经验";
                        if (jingyans != null) {
                            adapter = new PersonageAdapter(PersonageActivity.this, jingyans);
                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } else {
                            setTieziAdapter();
                        }
                        break;
                    case R.id.tadeqiuzhu:// 求助
                        strType = "求助";
                        if (qiuzhus != null) {
                            adapter = new PersonageAdapter(PersonageActivity.this, qiuzhus);
                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } else {
                            setTieziAdapter();
                        }
                        break;
                }
                Integer saved = pages.get(strType);
                // A tab that has never been left has no saved entry, so it starts at page 1.
                count = saved != null ? saved : 1;
            }
        });
    }

    /**
     * 设置帖子
     */
    private void setTie() {
        // 默认新帖
        strType = "新帖";
        setTieziAdapter();
    }

    /**
     * Only wraps the list in a message. The handler applies it on the main thread, where views may
     * be changed.
     */
    @Override
    public void ties(List<PersonageTieEntity> list, String type) {
        // The reply is filed by the type it was asked for. Any value other than these three drops
        // the list.
        if (type.equals("新帖")) {
            Message msg = new Message();
            msg.what = 1001;
            msg.obj = list;
            handler.sendMessage(msg);
        } else if (type.equals("经验")) {
            Message msg = new Message();
            msg.what = 1002;
            msg.obj = list;
            handler.sendMessage(msg);
        } else if (type.equals("求助")) {
            Message msg = new Message();
            msg.what = 1003;
            msg.obj = list;
            handler.sendMessage(msg);
        }

    }

    /**
     * Fetches the next page of the current tab straight from the server rather than through a
     * controller, then appends it to that tab's cached list.
     */
    @Override
    public void onFooterRefresh(final PullToRefreshView view) {

        // The page is raised before sending, so a tab showing page 1 asks for page=2.
        count++;
        HttpUtils httpUtils = new HttpUtils();
        // 封装请求参数
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("page", count + "");
        params.addQueryStringParameter("phone", strPhone);
        params.addQueryStringParameter("type", strType);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.forum-app.example/index.php/Home/User/user_forum", params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // The increment is undone so the next pull asks for the same page again.
                count--;
                mPullToRefreshView.onFooterRefreshComplete();
                ToastUtil.showToast(PersonageActivity.this, "服务端链接失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Prefixing "" turns a null result into the text "null", so the contains call
                // below cannot throw.
                String jsonData = "" + responseInfo.result;
                // Reply text containing this marker means there is no further page. The pull is
                // closed with a toast and count is not changed.
                if (jsonData.contains("没有更多")) {
                    mPullToRefreshView.onFooterRefreshComplete();
                    ToastUtil.showToast(PersonageActivity.this, "已经是最后一页了");
                } else {
                    // The list is chosen by the tab current when the reply arrives. strType is
                    // read again here and is not captured when the request is sent.
                    List<PersonageTieEntity> shown = "经验".equals(strType) ? jingyans
                            : "求助".equals(strType) ? qiuzhus : ties;
                    // If that tab has no first page yet, there is no list to extend, so the page
                    // is dropped and count is rolled back.
                    if (shown == null) {
                        count--;
                        mPullToRefreshView.onFooterRefreshComplete();
                        return;
                    }
                    Gson gson = new Gson();

                    JsonParser parser = new JsonParser();// 创建 json解析器
                    // The body must be a JSON array of post objects; any other shape throws from
                    // getAsJsonArray.
                    JsonArray Jarray = parser.parse(jsonData).getAsJsonArray();
                    for (JsonElement obj : Jarray) {
                        PersonageTieEntity entity=gson.fromJson(obj,PersonageTieEntity.class);
                        shown.add(entity);
                    }
                    // Relies on adapter being the one last set on the list view, which was built
                    // from this tab's list.
                    adapter.notifyDataSetChanged();
                    mPullToRefreshView.onFooterRefreshComplete();
                }
            }
        });

    }

    /**
     * Resets to page 1 and requests the current tab again. The new list arrives later through
     * ties() and replaces both the cached list and the adapter. The refresh is marked complete and
     * the toast is shown at once, before that reply.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        count = 1;
        mPullToRefreshView.onHeaderRefreshComplete("更新于:" + Calendar.getInstance().getTime().toLocaleString());
        setTieziAdapter();
        mPullToRefreshView.onHeaderRefreshComplete();
        ToastUtil.showToast(PersonageActivity.this, "刷新成功");
    }

    /**
     * 加关注 ，关注
     */
    @OnClick({R.id.p_guanzhu})
    public void doClick(View v) {
        // Only p_guanzhu is bound. It logs an analytics event and calls doIsAttention on a new
        // controller, with this activity passed in as its callback target.
        switch (v.getId()) {
            case R.id.p_guanzhu://加关注
                MobclickAgent.onEvent(PersonageActivity.this,"user_pay_attention");
                PersonageGuanzhuConteller pr = new PersonageGuanzhuConteller(PersonageActivity.this, PersonageActivity.this, strPhone);
                pr.doIsAttention();
                break;

            default:
                break;
        }
    }

    /**
     * Any text containing "未关注" sets the label to "加关注"; any other text sets "已关注". A null
     * argument would throw.
     */
    @Override
    public void doGuanzhu(String personage) {
        if (personage.contains("未关注")) {
            tvGuanzhu.setText("加关注");
        } else {
            tvGuanzhu.setText("已关注");
        }
    }

    /**
     * Fills the header from the profile entity. getUser_type must not return null because it is
     * trimmed. The rank gets a "v" prefix, so rank 3 is shown as "v3".
     */
    @Override
    public void pus(MyFragmentEntity is) {
        // 名字
        tvName.setText(is.getName());
        // 状态
        tvZhuangtai.setText(is.getUser_type().trim());
        // 等级
        tvDj.setText("v" + is.getRank());
        // 粉丝
        tvFensi.setText(is.getFans());
        tvGhuanzhu.setText(is.getAttention());
        // The avatar is loaded through the loader held in MyApp.loder.
        MyApp.loder.display(img, is.getUser_images());
    }


    /**
     * A reply containing "关注成功" marks the user as followed and one containing "取消成功" marks them
     * unfollowed. Any other reply leaves the label unchanged and shows no toast.
     */
    @Override
    public void doHttpAddGz(String isGz) {
        if (isGz.contains("关注成功")) {
            tvGuanzhu.setText("已关注");
            ToastUtil.showToast(PersonageActivity.this, "关注成功");
        } else if (isGz.contains("取消成功")) {
            tvGuanzhu.setText("加关注");
            ToastUtil.showToast(PersonageActivity.this, "取消成功");
        }
    }
}
