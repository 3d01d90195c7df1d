/*
 * Shows the signed-in user's case records as a paged list with pull-down reload and pull-up
 * paging. The first page comes from CaseRecordContrller, which is handed this activity as its
 * CaseRecordInterface; getCaseRecord then posts message 0 to the instance handler. Later pages are
 * fetched with Retrofit in onFooterRefresh and posted as message 1. Both messages append to
 * totalList, the same list object the adapter reads. The static instance and mhandler let other
 * screens empty and reload the list on message 1 while this activity is alive.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.api.CaseRecordService;
import com.selmenex.aibaby.interfaces.CaseRecordInterface;
import com.selmenex.aibaby.jsonutils.CaseRecordContrller;
import com.selmenex.aibaby.model.CaseRecordEntity;
import com.selmenex.aibaby.myview.PullToRefreshView;
import com.example.toastutil.ToastUtil;
import com.zenbelix.viewhoder.optimize.HoderUtil;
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

public class CaseRecordActivity extends Activity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener,CaseRecordInterface {
    /**
     * Holds the first-page response from the most recent message 0.
     */
    private CaseRecordEntity entity;
    private ListView listView;
    private TextView tv_title;
    private ImageView testTubeReturn;
    private RelativeLayout yy;
    private LinearLayout ll_pic;

    private ListViewAdapter adapter;
    private PullToRefreshView mPullToRefreshView;
    /**
     * One-based number of the last page asked for by a pull up; it is reset to 1 by a pull down.
     */
    private int page=1;

    /**
     * Holds only the most recent page; totalList below collects every page shown.
     */
    private List<CaseRecordEntity.DataBean> list=new ArrayList<>();
    /**
     * The adapter keeps this same list object, so clearing it or adding to it and then calling
     * notifyDataSetChanged changes what the ListView shows.
     */
    private List<CaseRecordEntity.DataBean> totalList=new ArrayList<>();

    private Context context;
    /**
     * Read in onFooterRefresh for USER_ID, the user whose records are requested.
     */
    public SharedPreferences sp;

    /**
     * Points at the live activity for mhandler; set in onCreate and cleared in onDestroy.
     */
    public static CaseRecordActivity instance=null;

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if it still points here, so a newer instance created before this one is
        // destroyed keeps its reference.
        if (instance==this){
            instance=null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caserecord_layout);

        context=this;
        instance=this;
        ll_pic=(LinearLayout)findViewById(R.id.ll_pic);
        sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        yy=(RelativeLayout)findViewById(R.id.yy);
        yy.setBackgroundColor(getResources().getColor(R.color.text_color_pink));
        tv_title=(TextView)findViewById(R.id.activity_title);
        tv_title.setText("病程记录");
        tv_title.setTextColor(getResources().getColor(R.color.background));
        testTubeReturn=(ImageView)findViewById(R.id.testTubeReturn);
        testTubeReturn.setImageDrawable(getResources().getDrawable(R.drawable.fanhui));
        testTubeReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.textView_complete).setVisibility(View.GONE);

        listView=(ListView)findViewById(R.id.listView);
        listView.setDivider(null);

        mPullToRefreshView = (PullToRefreshView) findViewById(R.id.caserecord_pull_refresh_view);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        mPullToRefreshView.setLastUpdated(new Date().toLocaleString());

        // Starts the first-page load; the result comes back through getCaseRecord.
        CaseRecordContrller hr=new CaseRecordContrller(this,this);
        hr.doHttps();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Before the first page has arrived there is no list to add a page to.
        if (adapter == null) {
            mPullToRefreshView.onFooterRefreshComplete();
            return;
        }
        // The page number is raised before the request is sent and lowered again when the request
        // fails; after a pull down, the first pull up requests page 2.
        page=page+1;
        Map<String,String> map=new HashMap<String,String>();
        map.put("user_name",sp.getString("USER_ID",null));

        map.put("page",page+"");

        // A new Retrofit client is built on every pull up.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.sample-service.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        CaseRecordService requestService=retrofit.create(CaseRecordService.class);
        Call<CaseRecordEntity> login=requestService.getCaseRecord(map);

        // On Android, Retrofit runs these callbacks on the main thread, so they can touch views
        // and the page field directly.
        login.enqueue(new Callback<CaseRecordEntity>() {
            @Override
            public void onResponse(Call<CaseRecordEntity> call, Response<CaseRecordEntity> response) {

                if (response.isSuccessful()){
                    Integer status=response.body().getState();
                    // The state is compared as text, so any state whose digits contain 200 takes
                    // this branch, for example 1200.
                    if (status.toString().contains("200")){
                        Message msg=new Message();
                        msg.what=1;
                        // Only the data list is sent; case 1 of the handler appends it to
                        // totalList and stops the footer spinner.
                        msg.obj=response.body().getData();
                        handler.sendMessage(msg);
                    }else if (status.toString().contains("201")){
                        // Other states stop the footer spinner, give the page number back and
                        // show the server's message.
                        mPullToRefreshView.onFooterRefreshComplete();
                        // Unlike the other failure branches, this one leaves page raised. For
                        // example, if page 3 returns 201, page stays 3 and the next pull up asks
                        // for page 4.
                        ToastUtil.showToast(CaseRecordActivity.this,"已经是最后一页了");
                    }else {
                        page=page-1;
                        mPullToRefreshView.onFooterRefreshComplete();
                        ToastUtil.showToast(CaseRecordActivity.this,response.body().getMessage());
                    }
                }else {
                    // A non-2xx HTTP status gives the page number back and stops the spinner
                    // without a toast.
                    page=page-1;
                    mPullToRefreshView.onFooterRefreshComplete();
                }
            }

            @Override
            public void onFailure(Call<CaseRecordEntity> call, Throwable t) {
                t.printStackTrace();
                page=page-1;
                mPullToRefreshView.onFooterRefreshComplete();
                ToastUtil.showToast(CaseRecordActivity.this,"服务端连接失败");
            }
        });
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // After this reset, the next pull up asks for page 2.
        page=1;
        // The rows are cleared and the adapter notified before the request goes out, so the list
        // empties at once; the fresh first page arrives as message 0.
        totalList.clear();
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
        CaseRecordContrller hr=new CaseRecordContrller(this,this);
        hr.doHttps();
        // The header spinner is stopped and the toast shown as soon as the request starts, not
        // when the first page arrives.
        mPullToRefreshView.onHeaderRefreshComplete("更新于:"+ Calendar.getInstance().getTime().toLocaleString());
        mPullToRefreshView.onHeaderRefreshComplete();
        Toast.makeText(this, "刷新成功!",Toast.LENGTH_SHORT).show();
    }

    /**
     * Created during construction on the main thread, so it uses the main looper. Message 0
     * carries a whole CaseRecordEntity for the first page; message 1 carries only a DataBean list
     * for a later page.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    entity=(CaseRecordEntity)msg.obj;
                    list=entity.getData();
                    totalList.addAll(list);
                    // Every first page builds a new adapter over the same totalList, replacing the
                    // one from any earlier reload.
                    adapter=new ListViewAdapter(CaseRecordActivity.this,totalList);
                    listView.setAdapter(adapter);

                    // The click position indexes totalList directly, since the list has no header
                    // views and the adapter reads totalList.
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Intent intent=new Intent(CaseRecordActivity.this,ReadySexInspectDetailActivity.class);
                            Bundle bundle=new Bundle();
                            bundle.putString("tube_id",totalList.get(i).getTube_id());
                            bundle.putString("title",totalList.get(i).getProject_name());
                            bundle.putString("time",totalList.get(i).getTime());
                            // The detail screen always gets cycle "-1" from this list.
                            bundle.putString("cycle","-1");
                            bundle.putString("project_id",totalList.get(i).getProject_id());
                            intent.putExtras(bundle);

                            startActivity(intent);
                        }
                    });

                    break;
                case 1:
                    list=(List<CaseRecordEntity.DataBean>)msg.obj;
                    totalList.addAll(list);
                    // This relies on adapter being set; onFooterRefresh returns before any request
                    // while adapter is still null.
                    adapter.notifyDataSetChanged();
                    mPullToRefreshView.onFooterRefreshComplete();
                    break;
            }
        }
    };

    // Message 1: a record was deleted elsewhere, reload the list
    public static Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what value 1 is handled; other values are ignored.
            switch (msg.what){
                case 1:
                    if (CaseRecordActivity.instance!=null){
                        // Measured before the clear, because the size is always 0 afterwards. One
                        // row or none before the delete means nothing is left, so the empty view
                        // is shown.
                        boolean noneLeft=CaseRecordActivity.instance.totalList.size()<=1;
                        CaseRecordActivity.instance.totalList.clear();
                        if (CaseRecordActivity.instance.adapter!=null){
                            CaseRecordActivity.instance.adapter.notifyDataSetChanged();
                        }
                        // The reload goes through getCaseRecord; a 200 state shows the list again
                        // and posts message 0. page is not reset here.
                        CaseRecordContrller hr = new CaseRecordContrller(CaseRecordActivity.instance.context, CaseRecordActivity.instance);
                        hr.doHttps();
                        if (noneLeft){
                            CaseRecordActivity.instance.ll_pic.setVisibility(View.VISIBLE);
                            CaseRecordActivity.instance.listView.setVisibility(View.GONE);
                            CaseRecordActivity.instance.mPullToRefreshView.setVisibility(View.GONE);
                        }
                        // The toast is shown whether or not the reload has finished.
                        ToastUtil.showToast(CaseRecordActivity.instance.context,"删除成功");
                    }
                    break;
            }

        }
    };


    @Override
    public void getCaseRecord(CaseRecordEntity entity) {
        // A 200 state posts message 0 and shows the list; any other state shows the empty picture.
        // Views are changed directly here, so this method has to be called on the main thread.
        if (entity.getState()==200){
            Message message=new Message();
            message.what=0;
            message.obj=entity;
            handler.sendMessage(message);
            ll_pic.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            mPullToRefreshView.setVisibility(View.VISIBLE);
        }else {
            ll_pic.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            mPullToRefreshView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads rows from the list passed in, which is totalList, by reference; it has no copy of its
     * own.
     */
    private class ListViewAdapter extends BaseAdapter {
        private List<CaseRecordEntity.DataBean> list;
        private Context context;
        /**
         * The type view's text color as the layout defines it. It is used again for types that
         * have no color of their own.
         */
        private ColorStateList defaultTypeColor;
        public ListViewAdapter(Context context,List<CaseRecordEntity.DataBean> list) {
            this.context=context;
            this.list=list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row's position is used as its id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.activity_caserecord_item,
                        viewGroup, false);
                // Read only when a row is freshly inflated, before any setTextColor call. This way
                // it holds the layout's color and not one left by an earlier row.
                defaultTypeColor=((TextView)view.findViewById(R.id.tv_xiangmu)).getTextColors();
            }
            TextView tv_time = HoderUtil.get(view, R.id.tv_time);
            TextView tv_item = HoderUtil.get(view, R.id.tv_item);
            TextView tv_xiangmu = HoderUtil.get(view, R.id.tv_xiangmu);

            // A null field clears that row's text, so a reused row does not keep what it
            // showed before.
            if (list!=null&&list.size()>0){
                if (list.get(i).getTime()!=null){
                    tv_time.setText(list.get(i).getTime());
                }else {
                    tv_time.setText("");
                }
                if (list.get(i).getProject_name()!=null){
                    tv_item.setText(list.get(i).getProject_name());
                }else {
                    tv_item.setText("");
                }
                // A null type clears the text but keeps whatever color the reused row last had.
                if (list.get(i).getType()==null){
                    tv_xiangmu.setText("");
                }
                if (list.get(i).getType()!=null){
                    tv_xiangmu.setText(list.get(i).getType());
                    // Each known type gets its own color; any other type gets the layout's
                    // default text color.
                    if (list.get(i).getType().equals("准备")){
                        tv_xiangmu.setTextColor(getResources().getColor(R.color.text_color_pink));
                    }else if (list.get(i).getType().equals("移植")){
                        tv_xiangmu.setTextColor(getResources().getColor(R.color.text_color_yizhi));
                    }else if (list.get(i).getType().equals("取卵")){
                        tv_xiangmu.setTextColor(getResources().getColor(R.color.text_color_takeegg));
                    }else if (list.get(i).getType().equals("促排")){
                        tv_xiangmu.setTextColor(getResources().getColor(R.color.text_color_cupai));
                    }else if (list.get(i).getType().equals("降调")){
                        tv_xiangmu.setTextColor(getResources().getColor(R.color.text_color_jiangdiao));
                    }else if (defaultTypeColor!=null){
                        tv_xiangmu.setTextColor(defaultTypeColor);
                    }
                }
            }

            return view;
        }
    }
}
