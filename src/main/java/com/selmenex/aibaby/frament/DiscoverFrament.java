/*
 * Runs a discovery screen with an auto-scrolling image banner, four tabbed lists of hospitals and
 * consultants, shortcut rows to other screens, and a customer-service chat entry. Controller
 * objects fetch data and hand results back through the implemented interface methods. Those
 * methods wrap each list in a Message for the handler, which stores the list in its tab's field
 * and installs a matching adapter. Each tab's list is cached, so switching tabs reuses it and only
 * a missing list starts a request. Pull-down refresh refetches the current tab's first page, and
 * pull-up requests the next page over HTTP and appends it to the cached list.
 */
package com.selmenex.aibaby.frament;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.FindDoctorActivity;
import com.selmenex.aibaby.activity.FindHospitalListActivity;
import com.selmenex.aibaby.activity.GWXQActivity;
import com.selmenex.aibaby.activity.HospitalXQActivity;
import com.selmenex.aibaby.activity.VideoListActivity;
import com.selmenex.aibaby.activity.XinlizixunshiXQActivity;
import com.selmenex.aibaby.adapter.DieticianListAdapter;
import com.selmenex.aibaby.adapter.DiscoverSGGWAdapter;
import com.selmenex.aibaby.adapter.FindHospitalListAdapter;
import com.selmenex.aibaby.adapter.XinliziXunShiAdapter;
import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.interfaces.FaXianInterface;
import com.selmenex.aibaby.interfaces.FindHospitalListInterface;
import com.selmenex.aibaby.interfaces.GWLIstInterface;
import com.selmenex.aibaby.interfaces.XinlizixunshiInterface;
import com.selmenex.aibaby.interfaces.YingyangshiListInterface;
import com.selmenex.aibaby.jsonutils.FaXianImgPlayContrller;
import com.selmenex.aibaby.jsonutils.FindHospitalListContrller;
import com.selmenex.aibaby.jsonutils.WGListContrller;
import com.selmenex.aibaby.jsonutils.XinlizixunshiContrller;
import com.selmenex.aibaby.jsonutils.YingyangshiListContrller;
import com.selmenex.aibaby.model.FindHospitalListEntity;
import com.selmenex.aibaby.model.FindHospitalListNewEntity;
import com.selmenex.aibaby.model.GWListEntity;
import com.selmenex.aibaby.model.XinlizixunshiEntity;
import com.selmenex.aibaby.model.YingyangshiListEntity;
import com.selmenex.aibaby.myview.CustomProgressDialog;
import com.selmenex.aibaby.myview.MyListView;
import com.selmenex.aibaby.myview.PullToRefreshView;
import com.selmenex.aibaby.qimo.chat.ChatActivity;
import com.selmenex.aibaby.qimo.chat.LoadingFragmentDialog;
import com.selmenex.aibaby.qimo.chat.PeerDialog;
import com.selmenex.aibaby.qimo.utils.FaceConversionUtil;
import com.selmenex.aibaby.until.BasePagerListener;
import com.selmenex.aibaby.until.xUtilsImageLoader;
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
import com.moor.imkf.GetPeersListener;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.InitListener;
import com.moor.imkf.model.entity.Peer;
import com.moor.imkf.utils.NetUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves as the callback target for the banner, hospital, consultant and dietitian controllers and
 * as the listener for clicks and both pull-to-refresh gestures, so every result and gesture
 * funnels into this one object.
 */
public class DiscoverFrament extends Fragment implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener,FaXianInterface,GWLIstInterface,XinlizixunshiInterface,
        YingyangshiListInterface,FindHospitalListInterface{
    private View view;
    private ViewPager vp;
    private List<String> list = new ArrayList<String>();
    private LinearLayout dotlayout;// 点的容器
    /**
     * Starts at 0, which matches the first dot that setBannerIndicator enables.
     */
    private int prePos;//点的坐标
    private PullToRefreshView mPullToRefreshView;
    private RadioGroup rg;
    private RadioButton rb_abbtj,rb_sggw,rb_xlzxs,rb_yys;

    private MyListView listView;
    /**
     * Page number of the latest pull-up request; it is copied from pageCounts just before each
     * request, so it reflects the tab that sent it.
     */
    private int count=1;
    /**
     * Per-tab page counters keyed by the checked radio button id; a missing key counts as page 1,
     * the page every tab loads first.
     */
    private SparseIntArray pageCounts=new SparseIntArray();
    /**
     * Banner image URLs, replaced by the list delivered in message 0 and indexed modulo its size
     * by BannerAdapter and the page listener.
     */
    private List<String>imgs=new ArrayList<String>();
    /**
     * Cached tab lists; null means that tab's first page has not arrived, which tab switching,
     * pull-up paging and onCreateView all check.
     */
    private List<FindHospitalListEntity> tuijians;
    private List<GWListEntity> guwens;
    private List<YingyangshiListEntity> yingyangshis;
    private List<XinlizixunshiEntity> xinlis;

    /**
     * Bound to the looper of the thread that creates the fragment; each message carries a list in
     * obj, and what selects the tab field and adapter it belongs to.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    imgs= (List<String>) msg.obj;
                    // An empty image list leaves the banner with no adapter, listener or dots, so
                    // BannerAdapter never takes a modulo by zero.
                    if(imgs.isEmpty()){
                        break;
                    }
                    vp.setAdapter( new BannerAdapter());
                    vp.setOnPageChangeListener(bannerListener);
                    setBannerIndicator();
                    break;
                case TUIJIAIN:
                    tuijians= (List<FindHospitalListEntity>) msg.obj;
                    // Only this case dismisses the progress dialog, since the dialog is shown only
                    // while the recommended list is loading.
                    tjAdapter=new FindHospitalListAdapter(getActivity(),tuijians);
                    listView.setAdapter(tjAdapter);
                    dialog.dismiss();
                    break;
                case GUWEN:
                    guwens= (List<GWListEntity>) msg.obj;
                    // A new adapter replaces the old one on each delivery; item clicks and pull-up
                    // paging then use whatever adapter field was set last.
                    adapter=new DiscoverSGGWAdapter(getActivity(),guwens);
                    listView.setAdapter(adapter);
                    break;
                case XINLI:
                    xinlis= (List<XinlizixunshiEntity>) msg.obj;
                    xlzxsAdapter=new XinliziXunShiAdapter(getActivity(),xinlis);
                    listView.setAdapter(xlzxsAdapter);
                    break;
                case YINGYANGSHI:
                    yingyangshis= (List<YingyangshiListEntity>) msg.obj;
                    yysAdapter=new DieticianListAdapter(getActivity(),yingyangshis);
                    listView.setAdapter(yysAdapter);
            }
        }
    };
    /**
     * ru is the banner loop and th the thread running it; onDestroy interrupts th to end the loop.
     */
    private Runnable ru;
    private Thread th;
    private ImageView faxian_img;
    private DiscoverSGGWAdapter adapter;
    private XinliziXunShiAdapter xlzxsAdapter;
    private DieticianListAdapter yysAdapter;
    private TextView tvNull;
    /**
     * Reassigned on each recommended-tab header refresh; the handler dismisses whichever instance
     * the field holds when the list arrives.
     */
    private CustomProgressDialog dialog;
    private LinearLayout findYy,findYs,sgpg;
    //消息标识码
    private static final int TUIJIAIN = 1;
    private static final int GUWEN = 2;
    private static final int XINLI = 3;
    private static final int YINGYANGSHI = 4;
    private TextView activity_title;
    private FindHospitalListAdapter tjAdapter;
    private LinearLayout layout_haddTag;
    private ImageView image_delete;

    private LoadingFragmentDialog loadingDialog;
    /**
     * Supplies the user name and id passed to chat initialization, with fallback strings when the
     * keys are absent.
     */
    private SharedPreferences sp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because setViews and setBannerIndicator look up child views through it.
        view=inflater.inflate(R.layout.faxian_fragment_layout,null);
        dialog=new CustomProgressDialog(getActivity(),"正在努力加载", R.anim.frame3);
        // tuijians outlives view recreation in the same fragment instance, so the dialog appears
        // only when the recommended list has not arrived yet.
        if(tuijians==null){
            dialog.show();
        }
        // Must run before onViewCreated, which registers listeners on the views looked up here.
        setViews();
        sp = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        loadingDialog = new LoadingFragmentDialog();
        // Loads emoji conversion data through FaceConversionUtil on a background thread, so
        // returning the view does not wait for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FaceConversionUtil.getInstace().getFileText(getActivity().getApplicationContext());
            }
        }).start();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setClickListener();
        setAbabysift();
        listViewListener();
        findYy.setOnClickListener(this);
        findYs.setOnClickListener(this);
        sgpg.setOnClickListener(this);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        // 设置刷新的时候显示的文本
        mPullToRefreshView.setLastUpdated(new Date().toLocaleString());
        faxian_img.setOnClickListener(this);
    }



    @Override
    public void onResume() {
        super.onResume();
        // 页面开始
        MobclickAgent.onPageStart("DiscoverFragment");
    }
    @Override
    public void onPause() {
        super.onPause();
        // 页面结束
        MobclickAgent.onPageEnd("DiscoverFragment");
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startBannerScrollThread();
        FaXianImgPlayContrller fr=new FaXianImgPlayContrller(getActivity(),this);
        fr.doHttpImgPlay();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the interrupt flag that the banner loop checks; SystemClock.sleep does not throw on
        // interrupt, so the loop exits after its current sleep and one more post.
        th.interrupt();
    }
    //创建轮播图的小点点
    private void setBannerIndicator(){
        dotlayout=(LinearLayout)view.findViewById(R.id.faxian_lin);
        for(int i=1;i<=imgs.size();i++){
            try {
                View dot=new View(getActivity());
                dot.setBackgroundResource(R.drawable.point_background);
                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(7,7);
                params.leftMargin=10;
                dot.setLayoutParams(params);
                dot.setEnabled(false);
                dotlayout.addView(dot);
            } catch (Exception e) {
                return;
            }
        }
        dotlayout.getChildAt(0).setEnabled(true);
    }
    /**
     * The loop thread only sleeps and posts; the posted step runs on the handler's thread, where
     * the ViewPager may be changed.
     */
    private void startBannerScrollThread() {
        /**
         * 1.删除以前的消息
         */
        handler.removeCallbacks(ru);
        ru = new Runnable() {
            private boolean isStop;
            @Override
            public void run() {
                // isStop is never set inside this runnable, so the loop advances the banner every
                // 2000 ms until the thread is interrupted.
                while (!isStop && !Thread.currentThread().isInterrupted()) {
                    // Cpu休息一下
                    SystemClock.sleep(2000);
                    // 在主线程翻到下一页
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Moves from item n to n+1; the very large count in BannerAdapter lets
                            // this continue without wrapping, and the page listener maps the new
                            // item onto a dot.
                            int newindex = vp.getCurrentItem() + 1;
                            vp.setCurrentItem(newindex);
                        }
                    });
                }
            }
        };
        th = new Thread(ru);
        th.start();
    }
    // 轮播图适配器, 继承PagerAdapter
    public class BannerAdapter extends PagerAdapter {
        /**
         * Reporting Integer.MAX_VALUE pages makes the pager an endless strip whose positions are
         * mapped back onto the image list by modulo.
         */
        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {

            // Works because instantiateItem returns the page view itself as its key object.
            return view == object;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // instantiateItem adds exactly one ImageView per position and returns it as the key,
            // so removing the key removes that page's view.
            container.removeView((View) object);
        }
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getActivity());
            xUtilsImageLoader imgLoader=new xUtilsImageLoader(getActivity());
            // Position 7 with 3 images shows image 7 % 3 = 1, so the images repeat in order as the
            // pager moves right; a new loader is created for each page.
            imgLoader.display(imageView, imgs.get(position%imgs.size()));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The listener body is empty, so tapping a banner image does nothing.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            container.addView(imageView);
            return imageView;
        }
    }
    //显示轮播图上点
    private BasePagerListener bannerListener = new BasePagerListener() {

        @Override
        public void onPageSelected(int pos) {
            try {
                pos=(pos%imgs.size());
                dotlayout.getChildAt(pos).setEnabled(true);
                dotlayout.getChildAt(prePos).setEnabled(false);
                prePos=pos;
            } catch (Exception e) {
            }

        }
    };

    /**
     * Routes a row tap by the checked tab, reads the entity from the adapter field the handler or
     * tab switch last set, logs a scan event for three of the tabs, and opens the matching detail
     * screen with the entity id.
     */
    private void listViewListener(){
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(rg.getCheckedRadioButtonId()==R.id.rb_sggw){
                    MobclickAgent.onEvent(getActivity(),"test_tube_consultant_scan");
                    // The consultant detail screen receives name, year, rank and id as separate
                    // extras.
                    GWListEntity entity=(GWListEntity) adapter.getItem(position);
                    String strName=entity.getName();
                    String strAge=entity.getYear();
                    String strXj=entity.getRank();
                    String strId=entity.getId();
                    Intent it=new Intent(getActivity(), GWXQActivity.class);
                    it.putExtra("name",strName);
                    it.putExtra("age",strAge);
                    it.putExtra("xj",strXj);
                    it.putExtra("id",strId);
                    startActivity(it);
                }else if(rg.getCheckedRadioButtonId()==R.id.rb_xlzxs) {
                    MobclickAgent.onEvent(getActivity(), "psychological_consultant_scan");
                    XinlizixunshiEntity entity = (XinlizixunshiEntity) xlzxsAdapter.getItem(position);
                    String strId = entity.getId();
                    // Counselors and dietitians open the same detail activity; the "va" extra
                    // carries the role label that tells it which kind of id it received.
                    Intent itZxs = new Intent(getActivity(), XinlizixunshiXQActivity.class);
                    itZxs.putExtra("id", strId);
                    itZxs.putExtra("va", "心理咨询师");
                    startActivity(itZxs);
                }else if(rg.getCheckedRadioButtonId()==R.id.rb_yys){
                    MobclickAgent.onEvent(getActivity(), "dietician_scan");
                    YingyangshiListEntity entity = (YingyangshiListEntity) yysAdapter.getItem(position);
                    // Dietitians take their id from getDie_id, not getId as the other tabs do.
                    String strId = entity.getDie_id();
                    Intent itZxs=new Intent(getActivity(), XinlizixunshiXQActivity.class);
                    itZxs.putExtra("id",strId);
                    itZxs.putExtra("va","营养师");
                    startActivity(itZxs);
                }else if(rg.getCheckedRadioButtonId()==R.id.rb_aibbtuijian){
                    FindHospitalListEntity entity=(FindHospitalListEntity) tjAdapter.getItem(position);
                    String strId=entity.getId();
                    Intent it=new Intent(getActivity(),HospitalXQActivity.class);
                    it.putExtra("id",strId);
                    it.putExtra("htag",entity.getTag());
                    startActivity(it);
                }else {
                    // Reached only when the checked id matches none of the four tab buttons.
                    ToastUtil.showToast(getActivity(), "暂未开放...");
                }
            }
        });
    }
    /**
     * Maps a tab label to its controller and starts its request; each controller receives this
     * fragment as callback plus the list and empty-text views. Results come back later through the
     * interface methods below, not as a return value. An unmatched label, such as the empty string
     * from onHeaderRefresh, starts nothing.
     */
    private void setAdapter(String strType){
        if (strType.equals("试管顾问")){
            WGListContrller wr=new WGListContrller(getActivity(),this,listView,tvNull);
            wr.doHttpGWlist();
        }else if(strType.equals("心理咨询师")){
            XinlizixunshiContrller xr=new XinlizixunshiContrller(getActivity(),this,listView,tvNull);
            xr.httpGetByzxs();
        }else if(strType.equals("营养师")){
            YingyangshiListContrller yr=new YingyangshiListContrller(getActivity(),this,listView,tvNull);
            yr.doHttpYys();
        }else if(strType.equals("爱宝宝精选")){
            FindHospitalListContrller fr=new FindHospitalListContrller(getActivity(),this,listView,tvNull);
            fr.getHospitalTuiian();
        }
    }
    private void setClickListener(){
        // Clears the list before switching so the previous tab's rows do not stay visible while
        // the new tab loads; a cached list is then rewrapped in a fresh adapter, or a request is
        // started.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                listView.setAdapter(null);
                switch (checkedId){
                    case R.id.rb_aibbtuijian:
                        setAbabysift();
                        MobclickAgent.onEvent(getActivity(), "  find_classify");
                        break;
                    case R.id.rb_sggw:
                        MobclickAgent.onEvent(getActivity()," find_classify");
                        if(guwens!=null){
                            adapter=new DiscoverSGGWAdapter(getActivity(),guwens);
                            listView.setAdapter(adapter);
                        }else {
                            setAdapter("试管顾问");
                        }

                        break;
                    case R.id.rb_xlzxs:
                        MobclickAgent.onEvent(getActivity(), " find_classify");
                        if(xinlis!=null){
                            xlzxsAdapter=new XinliziXunShiAdapter(getActivity(),xinlis);
                            listView.setAdapter(xlzxsAdapter);
                        }else {
                            setAdapter("心理咨询师");
                        }
                        break;
                    case R.id.rb_yys:
                        MobclickAgent.onEvent(getActivity(), " find_classify");
                        if (yingyangshis!=null){
                            yysAdapter=new DieticianListAdapter(getActivity(),yingyangshis);
                            listView.setAdapter(yysAdapter);
                        }else {
                            setAdapter("营养师");
                        }
                        break;
                }
            }
        });
    }
    /**
     * Called at view creation and when the recommended tab is picked; it shows the cached list or
     * requests it.
     */
    private void setAbabysift(){
        if(tuijians!=null){
            tjAdapter=new FindHospitalListAdapter(getActivity(),tuijians);
            listView.setAdapter(tjAdapter);
        }else {
            setAdapter("爱宝宝精选");
        }
    }
    /**
     * Looks up every view the fragment uses and sets up the title bar for this screen by setting
     * its title and hiding the return, complete and delete views.
     */
    private void setViews(){
        mPullToRefreshView = (PullToRefreshView)view.findViewById(R.id.faxian_pull);
        rg=(RadioGroup)view.findViewById(R.id.faxian_rg);
        rb_abbtj=(RadioButton)view.findViewById(R.id.rb_aibbtuijian);
        rb_sggw=(RadioButton)view.findViewById(R.id.rb_sggw);
        listView=(MyListView)view.findViewById(R.id.faxian_listView);
        findYy=(LinearLayout)view.findViewById(R.id.faxian_zhaoyiyuan);
        findYs=(LinearLayout)view.findViewById(R.id.faxian_zhaoyisheng);
        sgpg=(LinearLayout)view.findViewById(R.id.faxian_sgyrpinggu);
        rb_xlzxs=(RadioButton)view.findViewById(R.id.rb_xlzxs);
        rb_yys=(RadioButton)view.findViewById(R.id.rb_yys);
        vp=(ViewPager)view.findViewById(R.id.faxian_vp);
        faxian_img=(ImageView)view.findViewById(R.id.faxian_img);
        tvNull=(TextView)view.findViewById(R.id.vplistUrl1);

        activity_title=(TextView)view.findViewById(R.id.activity_title);
        activity_title.setText("寻医");
        view.findViewById(R.id.testTubeReturn).setVisibility(View.GONE);
        view.findViewById(R.id.textView_complete).setVisibility(View.GONE);
        image_delete=(ImageView)view.findViewById(R.id.image_delete);
        image_delete.setVisibility(View.GONE);
        image_delete.setImageDrawable(getResources().getDrawable(R.drawable.home_xiaoxi));
        view.findViewById(R.id.kefu).setOnClickListener(this);
        //层级标签
        layout_haddTag=(LinearLayout)view.findViewById(R.id.layout_haddTag);
    }

    /**
     * Handles the chat entry and the shortcut rows; each shortcut logs an event and opens its
     * screen with a zoom transition.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.kefu:
                // Below API 23 permissions are granted at install, so chat starts directly; from
                // API 23 on, phone-state permission must be granted at run time first.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    initQimo();
                } else {
                    if (ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.READ_PHONE_STATE)
                            == PackageManager.PERMISSION_GRANTED) {
                        initQimo();
                    } else {
                        // Request code 4369 must match the case in onRequestPermissionsResult,
                        // which calls initQimo after a grant.
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE},4369);
                    }
                }
                break;
            case R.id.faxian_img:
                ToastUtil.showToast(getActivity(),"暂无相关信息");
                break;
            case R.id.faxian_zhaoyisheng:
                MobclickAgent.onEvent(getActivity(),"find_doctor_click");
                Intent itDoctor=new Intent(getActivity(), FindDoctorActivity.class);
                getActivity().startActivity(itDoctor);
                getActivity().overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.faxian_zhaoyiyuan:
                //找医院
                MobclickAgent.onEvent(getActivity(), "find_hospital_arrow_click");
                Intent itHpspital = new Intent(getActivity(), FindHospitalListActivity.class);
                getActivity().startActivity(itHpspital);
                getActivity().overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.faxian_sgyrpinggu:
                //视频专栏
                MobclickAgent.onEvent(getActivity(),"find_experts_studio");
                Intent it=new Intent(getActivity(), VideoListActivity.class);
                getActivity().startActivity(it);
                getActivity().overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
                break;
        }
    }

    /**
     * With no data connection it only shows a toast. Otherwise it shows the loading dialog; if
     * MyApp.isKFSDK says the chat SDK is ready, it dismisses the dialog and asks for peers, and if
     * not, startKFService initializes first and continues to getPeers on success.
     */
    private void initQimo() {
        if (!NetUtils.hasDataConnection(getActivity())) {
            Toast.makeText(getActivity(), "当前没有网络连接", Toast.LENGTH_SHORT).show();
            return;
        } else {
            loadingDialog.show(getActivity().getFragmentManager(), "");
            if (MyApp.isKFSDK) {
                loadingDialog.dismiss();
                getPeers();
            } else {
                startKFService();
            }
        }
    }

    private void getPeers() {
        // Chooses how to open chat from the peer count: more than one shows PeerDialog with the
        // list under "Peers" and type "init" so the user picks, exactly one opens ChatActivity for
        // that peer, and none opens it with an empty peer id. onFailed is empty, so a failed
        // lookup shows nothing.
        IMChatManager.getInstance().getPeers(new GetPeersListener() {
            @Override
            public void onSuccess(List<Peer> peers) {
                if (peers.size() > 1) {
                    PeerDialog dialog = new PeerDialog();
                    Bundle b = new Bundle();
                    b.putSerializable("Peers", (Serializable) peers);
                    b.putString("type", "init");
                    dialog.setArguments(b);
                    dialog.show(getActivity().getFragmentManager(), "");
                } else if (peers.size() == 1) {
                    startChatActivity(peers.get(0).getId());
                } else {
                    startChatActivity("");
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    private void startKFService() {
        // Registers the init listener before calling init, so the result callback is in place
        // before initialization starts. Success sets MyApp.isKFSDK so later taps skip
        // initialization, and failure clears it and shows a toast.
        new Thread(){
            @Override
            public void run() {
                IMChatManager.getInstance().setOnInitListener(new InitListener() {
                    @Override
                    public void oninitSuccess() {
                        MyApp.isKFSDK = true;
                        loadingDialog.dismiss();
                        getPeers();
                        Log.d("MobileApplication", "sdk初始化成功");
                    }
                    @Override
                    public void onInitFailed() {
                        MyApp.isKFSDK = false;
                        loadingDialog.dismiss();
                        Toast.makeText(getActivity(),"客服初始化失败,请填写正确的accessid", Toast.LENGTH_SHORT).show();
                        Log.d("MobileApplication", "sdk初始化失败,请填写正确的accessid");
                    }
                });
                // The user name and id come from the "userInfo" preferences, with guest fallback
                // strings when the keys are absent.
                IMChatManager.getInstance().init(getActivity(), "QiMoAction", "YOUR_QIMO_ACCESS_ID", sp.getString("USERNAME","游客名称"), sp.getString("USER_ID","游客ID"));
            }
        }.start();
    }

    /**
     * ChatActivity reads the peer from the "PeerId" extra; getPeers passes an empty string when
     * there is no peer.
     */
    private void startChatActivity(String peerId) {
        Intent chatIntent = new Intent(getActivity(), ChatActivity.class);
        chatIntent.putExtra("PeerId", peerId);
        startActivity(chatIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 4369:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initQimo();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Each tab keeps its own page counter, and a header refresh resets the counter of the
        // current tab.
        int checked=rg.getCheckedRadioButtonId();
        // Returns early when the current tab has no cached list yet, since the append below needs
        // a list; the footer is completed first so its indicator does not keep spinning.
        if((checked==R.id.rb_aibbtuijian&&tuijians==null)||(checked==R.id.rb_sggw&&guwens==null)
                ||(checked==R.id.rb_xlzxs&&xinlis==null)||(checked==R.id.rb_yys&&yingyangshis==null)){
            mPullToRefreshView.onFooterRefreshComplete();
            return;
        }
        // Example: the first pull-up on a tab with no counter reads the default 1 and requests
        // page 2, and the next one requests 3. The counter is stored before the request is sent,
        // whatever its outcome.
        count=pageCounts.get(checked,1)+1;
        pageCounts.put(checked,count);
        if (rg.getCheckedRadioButtonId()==R.id.rb_aibbtuijian){
            HttpUtils httpUtils=new HttpUtils();
            RequestParams params=new RequestParams();
            params.addQueryStringParameter("page",""+count);
            // Only the recommended request adds mend=1; the other three tabs send the page number
            // alone.
            params.addQueryStringParameter("mend","1");
            httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.app.example/index.php/Home/Hospital",
                    params, new RequestCallBack<String>() {
                        @Override
                        public void onFailure(HttpException exception, String message) {
                            ToastUtil.showToast(getActivity(),"服务端链接失败");
                            mPullToRefreshView.onFooterRefreshComplete();
                        }
                        @Override
                        public void onSuccess(ResponseInfo<String> response) {
                            // Concatenating with "" turns a null body into the text "null", so the
                            // contains check below never runs on null.
                            String jsonData = "" + response.result;
                            // A body containing the fixed end marker means there is no further
                            // page. Any other body is parsed as a JSON array, each element is
                            // mapped to an entity and appended to the cached list, and the adapter
                            // is then notified to redraw.
                            if(jsonData.contains("没有更多")){
                                mPullToRefreshView.onFooterRefreshComplete();
                                ToastUtil.showToast(getActivity(),"已经是最后一页了");
                            }else {
                                Gson gson=new Gson();
                                final JsonParser parser=new JsonParser();
                                final JsonArray Jarray=parser.parse(jsonData).getAsJsonArray();
                                for (JsonElement obj:Jarray){
                                    FindHospitalListEntity entity=gson.fromJson(obj, FindHospitalListEntity.class);
                                    tuijians.add(entity);
                                }
                                tjAdapter.notifyDataSetChanged();
                                mPullToRefreshView.onFooterRefreshComplete();
                            }

                        }
                    });
        }else if(rg.getCheckedRadioButtonId()==R.id.rb_sggw){
            HttpUtils httpUtils=new HttpUtils();
            RequestParams params=new RequestParams();
            params.addQueryStringParameter("page",""+count);
            httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.app.example/index.php/Home/Service",
                    params, new RequestCallBack<String>() {
                        @Override
                        public void onFailure(HttpException exception, String message) {
                            ToastUtil.showToast(getActivity(),"服务端链接失败");
                            mPullToRefreshView.onFooterRefreshComplete();
                        }
                        @Override
                        public void onSuccess(ResponseInfo<String> response) {
                            String jsonData = "" + response.result;
                            if(jsonData.contains("没有更多")){
                                mPullToRefreshView.onFooterRefreshComplete();
                                ToastUtil.showToast(getActivity(),"已经是最后一页了");
                            }else {
                                Gson gson=new Gson();
                                final JsonParser parser=new JsonParser();
                                final JsonArray Jarray=parser.parse(jsonData).getAsJsonArray();
                                for (JsonElement obj:Jarray){
                                    GWListEntity entity=gson.fromJson(obj, GWListEntity.class);
                                    guwens.add(entity);
                                }
                                adapter.notifyDataSetChanged();
                                mPullToRefreshView.onFooterRefreshComplete();
                            }

                        }
                    });
        }else if(rg.getCheckedRadioButtonId()==R.id.rb_xlzxs){
            HttpUtils httpUtils=new HttpUtils();
            RequestParams params=new RequestParams();
            params.addQueryStringParameter("page",""+count);
            httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.app.example/index.php/Home/Consult",
                    params, new RequestCallBack<String>() {
                        @Override
                        public void onFailure(HttpException exception, String message) {
                            ToastUtil.showToast(getActivity(),"服务端链接失败");
                            mPullToRefreshView.onFooterRefreshComplete();
                        }
                        @Override
                        public void onSuccess(ResponseInfo<String> response) {
                            String jsonData = "" + response.result;
                            if(jsonData.contains("没有更多")){
                                ToastUtil.showToast(getActivity(),"已经是最后一页了");
                                mPullToRefreshView.onFooterRefreshComplete();
                            }else {
                                // Only the counselor tab also hides the empty-text view and shows
                                // the list when a page arrives.
                                tvNull.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                                Gson gson=new Gson();
                                final JsonParser parser=new JsonParser();
                                final JsonArray Jarray=parser.parse(jsonData).getAsJsonArray();
                                for (JsonElement obj:Jarray){
                                    XinlizixunshiEntity entity=gson.fromJson(obj, XinlizixunshiEntity.class);
                                    xinlis.add(entity);
                                }
                                xlzxsAdapter.notifyDataSetChanged();
                                mPullToRefreshView.onFooterRefreshComplete();
                            }

                        }
                    });
        }else if (rg.getCheckedRadioButtonId()==R.id.rb_yys){
            HttpUtils httpUtils=new HttpUtils();
            RequestParams params=new RequestParams();
            params.addQueryStringParameter("page",""+count);
            httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.app.example/index.php/Home/Dietician",
                    params, new RequestCallBack<String>() {
                        @Override
                        public void onFailure(HttpException exception, String message) {
                            ToastUtil.showToast(getActivity(),"服务端链接失败");
                            mPullToRefreshView.onFooterRefreshComplete();
                        }
                        @Override
                        public void onSuccess(ResponseInfo<String> response) {
                            String jsonData = "" + response.result;
                            if(jsonData.contains("没有更多")){
                                ToastUtil.showToast(getActivity(),"已经是最后一页了");
                                mPullToRefreshView.onFooterRefreshComplete();
                            }else {
                                Gson gson=new Gson();
                                final JsonParser parser=new JsonParser();
                                final JsonArray Jarray=parser.parse(jsonData).getAsJsonArray();
                                for (JsonElement obj:Jarray){
                                    YingyangshiListEntity entity=gson.fromJson(obj, YingyangshiListEntity.class);
                                    yingyangshis.add(entity);
                                }
                                yysAdapter.notifyDataSetChanged();
                                mPullToRefreshView.onFooterRefreshComplete();
                            }

                        }
                    });
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        mPullToRefreshView.onHeaderRefreshComplete("更新于:"+ Calendar.getInstance().getTime().toLocaleString());
        String strType="";
        if (rg.getCheckedRadioButtonId()==R.id.rb_aibbtuijian){
            strType="爱宝宝精选";
        }else if(rg.getCheckedRadioButtonId()==R.id.rb_sggw){
            strType="试管顾问";
        }else if(rg.getCheckedRadioButtonId()==R.id.rb_xlzxs){
            strType="心理咨询师";
        }else if(rg.getCheckedRadioButtonId()==R.id.rb_yys){
            strType="营养师";
        }
        setAdapter(strType);
        // On the recommended tab a new progress dialog is assigned to the field. Only the
        // recommended-hospital result dismisses whichever dialog the field holds at that time.
        if(strType.equals("爱宝宝精选")){
            dialog=new CustomProgressDialog(getActivity(),"正在努力加载", R.anim.frame3);
            dialog.show();
        }
        pageCounts.delete(rg.getCheckedRadioButtonId());
        mPullToRefreshView.onHeaderRefreshComplete();
        Toast.makeText(getActivity(), "刷新成功!", Toast.LENGTH_SHORT).show();
        }

    @Override
    public void FxImgPlay(List<String> img_list) {
        // Banner callback: tags the list with what 0 so the handler installs the banner adapter
        // and dots on its own thread.
        Message msg=new Message();
        msg.obj=img_list;
        msg.what=0;
        handler.sendMessage(msg);
    }

    @Override
    public void FxUrl(List<String> url) {

    }

    @Override
    public void FxType(List<String> strType) {

    }
    //试管顾问列表
    @Override
    public void WGList(List<GWListEntity> list) {
        // Every list callback works the same way: it wraps the list in a Message tagged with its
        // tab's code and sends it to the handler, which does the view work.
        Message msg = new Message();
        msg.obj = list;
        msg.what = GUWEN;
        handler.sendMessage(msg);
    }

    @Override
    public void doZxs(List<XinlizixunshiEntity> list_zxs) {
        Message msg=new Message();
        msg.obj=list_zxs;
        msg.what=XINLI;
        handler.sendMessage(msg);
    }

    @Override
    public void doYys(List<YingyangshiListEntity> yys) {
        Message msg=new Message();
        msg.obj=yys;
        msg.what=YINGYANGSHI;
        handler.sendMessage(msg);
    }

    @Override
    public void hospitalByList(List<FindHospitalListEntity> hospitals) {
        // Tagged TUIJIAIN, the only handler case that also dismisses the progress dialog.
        Message msg=new Message();
        msg.obj=hospitals;
        msg.what=TUIJIAIN;
        handler.sendMessage(msg);
    }

    @Override
    public void filtrateHospitals(List<FindHospitalListEntity> fhs) {

    }

    @Override
    public void getCollectHospitalList(FindHospitalListNewEntity findHospitalListNewEntity) {

    }

}
