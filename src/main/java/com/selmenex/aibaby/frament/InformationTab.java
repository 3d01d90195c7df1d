/*
 * Drives one tab of the home screen: depending on its tag it shows either an article list or a
 * video list in the given RecyclerView, with an auto-scrolling image banner and indicator dots
 * above it. Loader objects call back into the interface methods here, which wrap each result in a
 * Message whose what code tells the handler whether to install an article adapter, a video
 * adapter, banner images or banner link URLs. The constructor starts the banner request and timer,
 * and doClick must run next, since it creates that handler and starts the list load. Pull-down
 * reloads through the loaders from page 1, while pull-up fetches the next page directly and
 * appends it in place.
 */
package com.selmenex.aibaby.frament;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.ForeshowActivity;
import com.selmenex.aibaby.activity.HomeArticleActivity;
import com.selmenex.aibaby.activity.RetrospectActivity;
import com.selmenex.aibaby.activity.WebViewActivity;
import com.selmenex.aibaby.adapter.HomeZhiboAdapter;
import com.selmenex.aibaby.adapter.InformationTabAdapter;
import com.selmenex.aibaby.adapter.VideoListAdapter;
import com.selmenex.aibaby.api.HomeNewTagService;
import com.selmenex.aibaby.api.InformationTabService;
import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.contrller.FullyLinearLayoutManager;
import com.selmenex.aibaby.contrller.ItemClickSupport;
import com.selmenex.aibaby.interfaces.HomeBannerIntrface;
import com.selmenex.aibaby.interfaces.HomeImgPlayInterface;
import com.selmenex.aibaby.interfaces.HomeNewTagInterface;
import com.selmenex.aibaby.interfaces.InformationTabIntrface;
import com.selmenex.aibaby.interfaces.VideoListIntrface;
import com.selmenex.aibaby.jsonutils.HomeBannerContrller;
import com.selmenex.aibaby.jsonutils.HomeNewTagController;
import com.selmenex.aibaby.jsonutils.InformationTabContrller;
import com.selmenex.aibaby.jsonutils.VideoListContrller;
import com.selmenex.aibaby.model.InformationTabEntity;
import com.selmenex.aibaby.model.NewHomeTagEntity;
import com.selmenex.aibaby.model.VideoListEntity;
import com.selmenex.aibaby.myview.ProgressView;
import com.selmenex.aibaby.myview.PullToRefreshView;
import com.selmenex.aibaby.until.BasePagerListener;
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
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Passes itself as the listener to the loaders it creates, so the results of those requests arrive
 * through the overridden methods below.
 */
public class InformationTab implements InformationTabIntrface , HomeImgPlayInterface, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, HomeNewTagInterface, VideoListIntrface, HomeBannerIntrface {

    private Context context;
    private RecyclerView recyclerView;
    private TextView tvNull;
    private InformationTabAdapter adapter;
    /**
     * Article rows for a non-video tab; what-0 messages replace it wholesale and pull-up paging
     * appends to it.
     */
    private List<InformationTabEntity.DataBean> list = new ArrayList<>();
    private HomeZhiboAdapter homeZhiboAdapter;
    private LinearLayout dotlayout;

    private List<String> imageList = new ArrayList<>();
    private List<String> imageUrlList = new ArrayList<>();
    private List<String> img_list = new ArrayList<>();
    private List<String> img_url = new ArrayList<>();
    /**
     * Page number last requested for pull-up paging; pull-down resets it to 1 and pull-up
     * increments it before requesting.
     */
    private int page = 1;
    private NewHomeTagEntity.DataBean tagEntity = new NewHomeTagEntity.DataBean();
    private View view;
    private PullToRefreshView mPullToRefreshView;
    private VideoListAdapter videoAdapter;
    private SharedPreferences sp;
    /**
     * Tag name saved under ZHUANGTAI in the userInfo preferences, read once at construction and
     * possibly null; a tab whose name equals it loads through the tag endpoint with type "type".
     */
    String zhuangtai;
    /**
     * Request parameters reused across pull-up pages; each pull overwrites the keys its branch
     * sets.
     */
    private Map<String, String> map;
    /**
     * Video rows for the 直播 tab; what-100 messages replace it and pull-up paging appends to it.
     */
    private List<VideoListEntity> vos = new ArrayList<>();
    private ProgressView progressDialog;
    private List<VideoListEntity> homeZhiboList;
    private View videoView;
    private ViewPager viewPager;
    private Thread thread;
    /**
     * Created in setHanlder; every loader callback here posts to it, so it must exist before any
     * result arrives.
     */
    private Handler handler;

    /**
     * Only finds views, reads preferences and starts the banner; the list itself loads when
     * doClick runs.
     */
    public InformationTab(Context context, RecyclerView recyclerView, TextView tvNull, NewHomeTagEntity.DataBean tagEntity, View view) {

        this.context = context;
        this.recyclerView = recyclerView;
        this.tvNull = tvNull;
        this.tagEntity = tagEntity;
        this.view = view;
        mPullToRefreshView = (PullToRefreshView) view.findViewById(R.id.informationPull);
        bannerViewPager = (ViewPager) view.findViewById(R.id.bannerViewPager);
        sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        zhuangtai = sp.getString("ZHUANGTAI", null);
        map = new HashMap<>();
        progressDialog = new ProgressView(context);
        // Hidden again in doInformation, doHttpByVideos or the cached-list path of setMAdapter.
        progressDialog.showPd();
        // The first tick comes 5 seconds after construction, so it does not wait for banner
        // images.
        startBannerScrollThread();
        // The banner result returns through doHttpBannerImgUrl and doHttpBannerImgIntentUrl, which
        // post to handler, so doClick has to have created handler by then.
        HomeBannerContrller bnContrller = new HomeBannerContrller(context,this);
        bnContrller.doHttpBanner();



    }
    public void doClick(){
        // setHanlder runs first because setMAdapter starts requests whose callbacks post to
        // handler.
        setHanlder();
        setMAdapter();
        setscrcyleViewLinstener();
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        mPullToRefreshView.setLastUpdated(new Date().toLocaleString());
    }


    /**
     * Clicks are resolved against the adapter that matches the tab, videoAdapter for the 直播 tag
     * and adapter otherwise, using the clicked position as the adapter index.
     */
    private void setscrcyleViewLinstener() {
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {

            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                if (tagEntity.getTag_name().equals("直播")) {
                    VideoListEntity entity = (VideoListEntity) videoAdapter.getItem(position);
                    String start = entity.getVideo_start();//0代表回放，1代表正在直播，2代表未开始
                    String doctorImg = entity.getDoctor_img();
                    String tile = entity.getVideo_title();
                    String id = entity.getVideo_id();
                    String url = entity.getVideo_url();
                    // Any video_start value other than 0, 1 or 2 matches none of the branches, so
                    // the click does nothing.
                    if (start.equals("0")) {//回放
                        Intent it = new Intent(context, RetrospectActivity.class);
                        it.putExtra("id", id);
                        it.putExtra("doctorImg", doctorImg);
                        it.putExtra("tile", tile);
                        context.startActivity(it);
                    } else if (start.equals("1")) {//直播
                        // A live item is handed to whatever app handles ACTION_VIEW for its
                        // video_url.
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        context.startActivity(intent);
                    } else if (start.equals("2")) {//预播
                        Intent itFw = new Intent(context, ForeshowActivity.class);
                        itFw.putExtra("vId", id);
                        context.startActivity(itFw);

                    }

                } else {
                    InformationTabEntity.DataBean entity = (InformationTabEntity.DataBean) adapter.getItem(position);
                    String strSe = entity.getType();
                    String strId = entity.getId();
                    // Matching is by substring, so any type containing one, two or three opens the
                    // article screen with its id; other types are ignored.
                    if (strSe.contains("one") || strSe.contains("two") || strSe.contains("three")) {
                        Intent it = new Intent(context, HomeArticleActivity.class);
                        it.putExtra("id", strId);
                        context.startActivity(it);
                    }
                }
            }
        });

    }
    /**
     * Maps the pager's virtual position back to a real image index and moves the enabled state
     * from the previous dot to that one. Example: with 3 images, page 7 gives 7 % 3 = 1, so dot 1
     * is enabled and dot prePos disabled. Any exception, such as one thrown while imgUrls is still
     * null, is swallowed.
     */
    private BasePagerListener bannerListener = new BasePagerListener(){
        @Override
        public void onPageSelected(int pos) {
            try{
                int newPos = pos%imgUrls.size();
                dotlayout.getChildAt(newPos).setEnabled(true);
                dotlayout.getChildAt(prePos).setEnabled(false);
                prePos = newPos;
            }catch(Exception e){
            }
        }
    };

    /**
     * Installs results on the handler's thread: 0 builds an article adapter, 100 a video adapter,
     * 789 the banner pager and dots, 7890 stores link URLs. Any other code, such as 1, 10 or 1110
     * sent below, falls to default and changes nothing.
     */
    private void setHanlder() {
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // A fresh layout manager and adapter are built each time, so a pull-down
                        // reload replaces the list rather than appending to it.
                        FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(context);
                        recyclerView.setLayoutManager(mLayoutManager);
                        list = (List<InformationTabEntity.DataBean>) msg.obj;
                        adapter = new InformationTabAdapter(context, list);
                        recyclerView.setAdapter(adapter);
                        break;
                    case 100:
                        vos = (List<VideoListEntity>) msg.obj;
                        FullyLinearLayoutManager videoLayoutManager = new FullyLinearLayoutManager(context);
                        recyclerView.setLayoutManager(videoLayoutManager);
                        videoAdapter = new VideoListAdapter(context, vos);
                        recyclerView.setAdapter(videoAdapter);
                        break;
                    case 789:
                        // Once the pager has an adapter, the timer's page advances show images;
                        // setBannerIndicator then adds one dot per URL.
                        imgUrls = (List<String>) msg.obj;
                        bannerViewPager.setAdapter(new BannerAdapter());
                        bannerViewPager.setOnPageChangeListener(bannerListener);
                        setBannerIndicator();
                        break;
                    case 7890:
                        // BannerAdapter reads these by the same modulo index as imgUrls, so the
                        // two lists must line up entry for entry.
                        intentUrls = (List<String>) msg.obj;
                        break;
                    default:break;
                }
            }
        };

    }

    /**
     * The 直播 tag always requests videos; other tags reuse list if it already holds rows and
     * otherwise request articles for the tag id.
     */
    private void setMAdapter() {
        if (tagEntity.getTag_name().equals("直播")) {
            VideoListContrller contrller = new VideoListContrller(context,this);
            contrller.doHttpVoders();
        } else {
            if (list != null && list.size() > 0) {
                FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(context);
                recyclerView.setLayoutManager(mLayoutManager);
                adapter = new InformationTabAdapter(context,list);
                recyclerView.setAdapter(adapter);
                progressDialog.hide();
            } else {
                InformationTabContrller tabController = new InformationTabContrller(context,this,tagEntity.getTag_id());
                tabController.doHttpContion();
            }
        }

    }

    @Override
    public void doInformation(InformationTabEntity entity) {
        progressDialog.hide();
        Integer istuts = entity.getStatus();
        // Status is tested as text, so any code whose digits contain 200 counts as success, e.g.
        // 200 gives "200"; the data then goes to the handler as a what-0 message.
        if (istuts.toString().trim().contains("200")) {
            Message msg = new Message();
            msg.what = 0;
            msg.obj =  entity.getData();
            handler.sendMessage(msg);
        } else {
            handler.sendEmptyMessage(1110);
            ToastUtil.showToast(context,"暂无文章");
        }
    }

    @Override
    public void homeImgPlay(List<String> img_list) {
        Message msg = new Message();
        msg.obj = img_list;
        msg.what = 1;
        handler.sendMessage(msg);

    }

    @Override
    public void img_url(List<String> url) {
        Message msg = new Message();
        msg.obj = url;
        msg.what = 10;
        handler.sendMessage(msg);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Reloads from page 1 through a loader chosen by tag name: 身体调理 first, then a match with
        // zhuangtai, then 直播, else the tab's tag id. Results arrive later through the callbacks,
        // which rebuild the adapter.
        page = 1;
        if (tagEntity.getTag_name().equals("身体调理")) {
            HomeNewTagController homeNewTagController = new HomeNewTagController(context, this, "erji");
            homeNewTagController.doHttpByHomeNewTags();
        } else if (zhuangtai != null&&tagEntity.getTag_name().equals(zhuangtai)) {
            HomeNewTagController homeNewTagController = new HomeNewTagController(context, this, "type");
            homeNewTagController.doHttpByHomeNewTags();
        } else if (tagEntity.getTag_name().equals("直播")) {
            VideoListContrller contrller = new VideoListContrller(context,this);
            contrller.doHttpVoders();
        } else {
            InformationTabContrller tabController = new InformationTabContrller(context,this,tagEntity.getTag_id());
            tabController.doHttpContion();

        }
        // The header is closed and the toast shown straight away, without waiting for the request
        // issued above.
        mPullToRefreshView.onHeaderRefreshComplete("更新于:" + Calendar.getInstance().getTime().toLocaleString());
        mPullToRefreshView.onHeaderRefreshComplete();
        Toast.makeText(context, "刷新成功!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Loads the next page and appends it to the current adapter instead of rebuilding it.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Before the first page has arrived there is no list to add a page to.
        if (tagEntity.getTag_name().equals("直播") ? videoAdapter == null : adapter == null) {
            mPullToRefreshView.onFooterRefreshComplete();
            return;
        }
        // The page counter advances on every pull; a failed request steps it back.
        page++;
        if (!tagEntity.getTag_name().equals("直播")) {
            Call<InformationTabEntity> login;
            // Tabs named 身体调理 or matching zhuangtai page through the tag endpoint with the same
            // type values pull-down uses; others use the information endpoint keyed by the stored
            // USER_ID and the tag id.
            if (tagEntity.getTag_name().equals("身体调理") || tagEntity.getTag_name().equals(zhuangtai)) {
                if (tagEntity.getTag_name().equals("身体调理")) {
                    map.put("type", "erji");
                    map.put("tag", "身体调理");
                } else if (tagEntity.getTag_name().equals(zhuangtai)) {
                    map.put("type", "type");
                    map.put("tag", zhuangtai);
                }
                map.put("page", page + "");
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("https://api.app.example/index.php/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                HomeNewTagService requestService = retrofit.create(HomeNewTagService.class);
                login = requestService.getNewHomeTags(map);
            } else {
                map.put("user_name", sp.getString("USER_ID", null));
                map.put("type", tagEntity.getTag_id());
                map.put("page", page + "");
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("https://api.app.example/index.php/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                InformationTabService requestService = retrofit.create(InformationTabService.class);
                login = requestService.information(map);
            }
            login.enqueue(new retrofit2.Callback<InformationTabEntity>() {
                @Override
                public void onResponse(Call<InformationTabEntity> call, Response<InformationTabEntity> response) {
                    if (response.isSuccessful()) {
                        InformationTabEntity entity = response.body();
                        // A non-200 status is read as the end of the list; page is not stepped
                        // back here, so a later pull asks for the page after it.
                        if (entity.getStatus() != 200) {
                            ToastUtil.showToast(context, "已经是最后一页了");
                            mPullToRefreshView.onFooterRefreshComplete();
                        } else {
                            // Example: with 10 rows shown and 5 arriving, start is 10 and the
                            // adapter is told 5 rows were inserted from index 10.
                            int start = list.size();
                            list.addAll(entity.getData());
                            adapter.notifyItemRangeInserted(start, list.size() - start);
                            mPullToRefreshView.onFooterRefreshComplete();
                        }
                    } else {
                        // An HTTP error status undoes the increment so the same page is requested
                        // next time.
                        page--;
                        mPullToRefreshView.onFooterRefreshComplete();
                    }
                }

                @Override
                public void onFailure(Call<InformationTabEntity> call, Throwable t) {
                    page--;
                    t.printStackTrace();
                    ToastUtil.showToast(context, "服务端链接失败");
                    mPullToRefreshView.onFooterRefreshComplete();
                }
            });
        } else {
            HttpUtils httpUtils = new HttpUtils();
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("page", page + "");
            // The 直播 tab pages through a plain POST with page as a query parameter, and the body
            // is parsed by hand below.
            httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.app.example/index.php/Home/play/index_play", params, new RequestCallBack<String>() {
                @Override
                public void onFailure(HttpException exception, String msg) {
                    page--;
                    ToastUtil.showToast(context, "服务端链接失败");
                    mPullToRefreshView.onFooterRefreshComplete();
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    String jsonData = responseInfo.result + "";
                    // The end of the list is signalled by text in the body rather than by a
                    // status; any other body is parsed as a JSON array, each element decoded into
                    // one VideoListEntity.
                    if (jsonData.contains("没有更多")) {
                        ToastUtil.showToast(context, "已经是最后一页了");
                        mPullToRefreshView.onFooterRefreshComplete();
                    } else {
                        Gson gson = new Gson();
                        JsonParser parser = new JsonParser();  //创建JSON解析器
                        JsonArray Jarray = parser.parse(jsonData).getAsJsonArray();
                        // Example: with 8 videos shown and 4 elements parsed, the adapter is told
                        // 4 rows were inserted from index 8.
                        int start = vos.size();
                        for (JsonElement obj : Jarray) {
                            VideoListEntity entity = gson.fromJson(obj, VideoListEntity.class);
                            vos.add(entity);
                        }
                        videoAdapter.notifyItemRangeInserted(start, vos.size() - start);
                        mPullToRefreshView.onFooterRefreshComplete();
                    }
                }
            });
        }
    }

    @Override
    public void homeNewTags(InformationTabEntity entity) {
        // Same handling as doInformation, except that it leaves the progress view as it is.
        Integer istuts = entity.getStatus();
        if (istuts.toString().trim().contains("200")) {
            Message msg = new Message();
            msg.what = 0;
            msg.obj =  entity.getData();
            handler.sendMessage(msg);
        } else {
            handler.sendEmptyMessage(1110);
            ToastUtil.showToast(context,"暂无文章");
        }

    }

    @Override
    public void doHttpByVideos(List<VideoListEntity> videos) {
        progressDialog.hide();
        Message msg = new Message();
        msg.obj =  videos;
        msg.what = 100;
        handler.sendMessage(msg);
    }

    @Override
    public void doHttpBannerImgUrl(List<String> imgs) {
        Message msg = new Message();
        msg.obj = imgs;
        msg.what = 789;
        handler.sendMessage(msg);
    }

    @Override
    public void doHttpBannerImgIntentUrl(List<String> intentUrls) {
        Message msg = new Message();
        msg.what = 7890;
        msg.obj = intentUrls;
        handler.sendMessage(msg);
    }

    /**
     * Makes the banner look endless: it reports Integer.MAX_VALUE pages and maps each position to
     * an image with position % imgUrls.size(), e.g. with 4 images page 9 shows image 1.
     */
    public class BannerAdapter extends PagerAdapter{
        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the ImageView itself as the page key, so identity comparison
            // is enough.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            ImageView imageView = new ImageView(context);
            MyApp.loder.display(imageView,imgUrls.get(position%imgUrls.size()));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(context,WebViewActivity.class);
                    // Opens the link at the same modulo index as the image, with an empty title;
                    // intentUrls has to be set by a what-7890 message before a tap.
                    it.putExtra("url",intentUrls.get(position%imgUrls.size()));
                    it.putExtra("title","");
                    context.startActivity(it);
                }
            });
            container.addView(imageView);
            return imageView;
        }
    }


    private ViewPager bannerViewPager;
    /**
     * Banner image URLs, set by what-789 messages and null until then.
     */
    private List<String> imgUrls;
    private List<String> intentUrls;
    /**
     * Set by stop(); the timer checks it after each advance and stops rescheduling once it is
     * true.
     */
    private boolean isStop;

    /** Stops the banner timer; called when the pager destroys this tab's page or the screen's view goes. */
    public void stop() {
        isStop = true;
    }
    /**
     * Index of the dot currently enabled; starts at 0 to match the dot setBannerIndicator enables
     * first.
     */
    private int prePos;
    private Runnable bannerRunnable;
    /**
     * Builds the indicator in bannerLayouts as disabled dots of 7 by 7 pixels spaced 10 pixels
     * apart, then enables the first. If building fails, e.g. while imgUrls is null, it returns
     * before enabling any dot.
     */
    private void setBannerIndicator() {
        dotlayout = (LinearLayout) view.findViewById(R.id.bannerLayouts);
        try{
            // The loop adds one dot for each banner image.
            for (int i = 0; i < imgUrls.size(); i ++){
                View dot = new View(context);
                dot.setBackgroundResource(R.drawable.point_background);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(7,7);
                params.leftMargin = 10 ;
                dot.setLayoutParams(params);
                dot.setEnabled(false);
                dotlayout.addView(dot);
            }
        }catch(Exception e){
            return;
        }
        dotlayout.getChildAt(0).setEnabled(true);
    }

    /**
     * No new thread is started: a Handler bound to the constructing thread's looper runs each tick
     * there.
     */
    private void startBannerScrollThread() {
        // Advances the banner one page every 5 seconds until isStop is set
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                bannerViewPager.setCurrentItem(bannerViewPager.getCurrentItem() + 1);
                // The check follows the advance, so a tick already pending still moves the pager
                // once after stop() is called.
                if (!isStop) {
                    h.postDelayed(this, 5000);
                }
            }
        },5000);
    }
}
