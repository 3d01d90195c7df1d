/*
 * Shows a paged list of videos in a RecyclerView with pull-to-refresh. The first page is requested
 * through VideoListContrller, which reports back through doHttpByVideos; that method posts message
 * 100 to a Handler, which replaces the list and builds a new adapter. Pulling up requests the next
 * page directly with an xUtils POST, parses the JSON array with Gson, appends the items to vos and
 * notifies the adapter. Tapping a row opens one of three screens, chosen by the row's video_start
 * value. The page counter count and the list vos are shared by the handler, the footer refresh and
 * the header refresh.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.VideoListAdapter;
import com.selmenex.aibaby.contrller.FullyLinearLayoutManager;
import com.selmenex.aibaby.contrller.ItemClickSupport;
import com.selmenex.aibaby.contrller.MyItemClickListener;
import com.selmenex.aibaby.interfaces.VideoListIntrface;
import com.selmenex.aibaby.jsonutils.VideoListContrller;
import com.selmenex.aibaby.model.VideoListEntity;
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
import java.util.Date;
import java.util.List;

public class VideoListActivity extends Activity implements View.OnClickListener,
        PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener,VideoListIntrface{
    private ImageView imgReturn;//返回按钮
    private RecyclerView recylerView;
    private PullToRefreshView mPullToRefreshView;
    /**
     * Current page number, starting at 1; the footer refresh raises it before each request and
     * lowers it on failure, and the header refresh resets it to 1.
     */
    private int count=1;
    /**
     * Replaced wholesale by message 100 and grown in place by the footer refresh.
     */
    private List<VideoListEntity> vos=new ArrayList<VideoListEntity>();
    private VideoListAdapter adapter;
    /**
     * Created in setHandler; it is the only path by which controller results reach the views.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        // Runs first because the later steps and the listener registration use recylerView and
        // mPullToRefreshView.
        setViews();
        setHttpByValues();//设置网络相关的值
        setHandler();//设置handler
        listViewListener();//recylerView的监听事件
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        mPullToRefreshView.setLastUpdated(new Date().toLocaleString());
    }

    private void setHandler() {
        // A no-argument Handler binds to the looper of the thread that creates it, which is the UI
        // thread in onCreate, so the view changes in handleMessage run on the UI thread.
        handler=new Handler(){
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                case 100:
                    // Message 100 carries a full first page, so each time it arrives a new layout
                    // manager and adapter are built and any pages appended earlier are dropped.
                    vos=(List<VideoListEntity>)msg.obj;
                    FullyLinearLayoutManager mLayoutManager=new FullyLinearLayoutManager(VideoListActivity.this);
                    recylerView.setLayoutManager(mLayoutManager);
                    adapter=new VideoListAdapter(VideoListActivity.this, vos);
                    recylerView.setAdapter(adapter);
                    break;

                default:
                    break;
                }
            };
        };
        
    }
    private void setHttpByValues() {
        // The activity is passed both as the Context and as the VideoListIntrface callback whose
        // doHttpByVideos receives the parsed list.
        VideoListContrller contrller =new VideoListContrller(this, this);
        contrller.doHttpVoders();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking for two services, paired with the matching calls in onPause.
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

        ItemClickSupport.addTo(recylerView)
        .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {

            @Override
            public void onItemClicked(RecyclerView recyclerView,
                    int position, View v) {
                // The row object comes from the adapter at the clicked adapter position.
                VideoListEntity entity=(VideoListEntity)adapter.getItem(position);
                String start=entity.getVideo_start();
                String doctorImg=entity.getDoctor_img();
                String tile=entity.getVideo_title();
                String id=entity.getVideo_id();
                String url=entity.getVideo_url();
                // A video_start of "0" opens the review screen with id, doctor image and title;
                // "1" hands the URL to any app that handles ACTION_VIEW; "2" opens the preview
                // screen with only the id; any other value does nothing.
                if(start.equals("0")){//回顾视频
                    Intent it=new Intent(VideoListActivity.this, RetrospectActivity.class);
                    it.putExtra("id",id);
                    it.putExtra("doctorImg", doctorImg);
                    it.putExtra("tile", tile);
                    startActivity(it);
                }else if(start.equals("1")){//正常视频，直接打开视频链接
                    Intent intent = new Intent();         
                    intent.setAction("android.intent.action.VIEW");   
                    Uri content_url = Uri.parse(url);   
                    intent.setData(content_url);  
                    startActivity(intent);
                }else if(start.equals("2")){//预告视频
                    Intent itFw=new Intent(VideoListActivity.this, ForeshowActivity.class);
                    itFw.putExtra("vId", id);
                    startActivity(itFw);
                }
            }
        }); 
        
    }



    private void setViews() {
        // Only video_return is handled in onClick, which closes the screen.
        imgReturn=(ImageView)findViewById(R.id.video_return);
        recylerView=(RecyclerView)findViewById(R.id.video_list);
        mPullToRefreshView=(PullToRefreshView)findViewById(R.id.videoList_pull);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.video_list, menu);
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.video_return:
            finish();
            break;
        default:
            break;
        }
    }

    /* 上拉加载:请求下一页数据并追加到列表
     */
    @Override
    public void onFooterRefresh(final PullToRefreshView view) {
        // The adapter exists only after the first page has arrived, so before that the footer
        // animation is ended and no request is made, leaving count unchanged.
        if(adapter==null){
            view.onFooterRefreshComplete();
            return;
        }
        // For example, after the first page count goes from 1 to 2 and page=2 is requested; if the
        // request fails, count returns to 1, so the next pull asks for page 2 again.
        count++;
        HttpUtils httpUtils=new HttpUtils();
        RequestParams params=new RequestParams();   //创建需要上传的数据
        // The page number is sent in the query string even though the method is POST.
        params.addQueryStringParameter("page",count+"");  //页码参数
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.videoapp.example/index.php/Home/play/index_play", params, new RequestCallBack<String>() { //使用POST进行请求
            
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String jsonData=""+responseInfo.result;
                // The server marks the end of the list with a text message instead of a JSON
                // array.
                if(jsonData.contains("没有更多")){//到底了
                    ToastUtil.showToast(VideoListActivity.this, "已经是最后一页了");
                    mPullToRefreshView.onFooterRefreshComplete();
                }else{
                    Gson gson=new Gson();
                    VideoListEntity entity;
                    JsonParser parser=new JsonParser();
                    // Any other response must be a JSON array, or getAsJsonArray throws.
                    JsonArray Jarray = parser.parse(jsonData).getAsJsonArray();
                    // The old size marks where new rows begin: with 10 rows already shown and 10
                    // parsed, the adapter is told about 10 rows inserted at position 10.
                    int start=vos.size();
                    for(JsonElement obj:Jarray){
                        entity = gson.fromJson(obj, VideoListEntity.class);
                        vos.add(entity);
                    }
                    adapter.notifyItemRangeInserted(start,vos.size()-start);
                    
                    mPullToRefreshView.onFooterRefreshComplete();
                }
                
            }
            
            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showToast(VideoListActivity.this, "服务端链接失败");
                // Undoes the increment made before the request, so the same page is requested on
                // the next pull.
                count--;
                mPullToRefreshView.onFooterRefreshComplete();
            }
        });
    }

    /*
     * 下拉刷新:页数回到初始值，重新访问网络数据
     * @see com.selmenex.aibaby.myview.PullToRefreshView.OnHeaderRefreshListener#onHeaderRefresh(com.selmenex.aibaby.myview.PullToRefreshView)
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Resets paging so that the next footer pull requests page 2 again.
        count=1;
        //重新访问网络数据
        VideoListContrller contrller =new VideoListContrller(this, this);
        contrller.doHttpVoders();
        // The refresh indicator and the toast finish at once; the fresh data arrives later through
        // doHttpByVideos and message 100.
        mPullToRefreshView.onHeaderRefreshComplete();
        Toast.makeText(this, "刷新成功!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void doHttpByVideos(List<VideoListEntity> videos) {
       // Wraps the list in message 100 so that it is applied in handleMessage on the handler's
       // thread rather than on the caller's thread.
       Message msg=new Message();
       msg.obj=videos;
       msg.what=100;
       handler.sendMessage(msg);
    }
    
    /**
     * 创建点击事件监听器
     */
    public static class RecyclerViewItemClickListener implements RecyclerView.OnItemTouchListener {
        // 内部接口：点击事件监听器
        private MyItemClickListener mItemClickListener;
        // 手势识别联动
        private GestureDetector mGestureDetector;
        /**
         * The gesture listener overrides only onSingleTapUp and returns true there, so the
         * detector reports true for the up event that ends a single tap.
         */
        public RecyclerViewItemClickListener(Context pContext, final MyItemClickListener pItemClickListener){
            this.mItemClickListener = pItemClickListener;
            this.mGestureDetector = new GestureDetector(pContext, new GestureDetector.SimpleOnGestureListener(){
                @Override
                // 单击抬起时触发_点击事件
                public boolean onSingleTapUp(MotionEvent pEvent) {
                    return true;
                }
            });
        }
        /*拦截触摸事件*/
        @Override
        public boolean onInterceptTouchEvent(RecyclerView pRV, MotionEvent pEvent) {
            View mChildView = pRV.findChildViewUnder(pEvent.getX(), pEvent.getY());
            int position = pRV.getChildAdapterPosition(mChildView);
            // A click is reported only when a row lies under the touch, the row has an adapter
            // position (-1 means none), a listener is set, and the detector recognises a tap.
            if(mChildView != null && position != -1 && null!=this.mItemClickListener && this.mGestureDetector.onTouchEvent(pEvent)){
                this.mItemClickListener.onItemClick(mChildView, position);
            }
            // Returning false never claims the gesture, so scrolling and the rows' own touch
            // handling continue.
            return false;
        }
        @Override
        public void onTouchEvent(RecyclerView pRV, MotionEvent pEvent) { }
        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean pDisallowIntercept) { }
        }
}
