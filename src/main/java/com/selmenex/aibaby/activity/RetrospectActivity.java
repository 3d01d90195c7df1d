/*
 * Shows one replay video, chosen by the "id" intent extra, with a details tab and a comments tab,
 * and lets the user like it, collect it and comment on it. Controller objects are built with this
 * activity as their callback: they run each request and report back through the interface methods
 * here. doRetrospects fills the player, the counters and the toggle icons, while doLove and
 * retrospCollect flip the like and collect state. The first comment page comes in through
 * doHttpRetrospectComments and reaches the list through handler message 101, and footer pulls
 * append later pages to that same list. The isBlanLove and isCollect flags decide which request
 * each toggle tap sends.
 */
package com.selmenex.aibaby.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.RetrospectAdapter;
import com.selmenex.aibaby.api.RetrospectCommentService;
import com.selmenex.aibaby.contrller.FullyLinearLayoutManager;
import com.selmenex.aibaby.contrller.HtmlTextView;
import com.selmenex.aibaby.contrller.SelectPicPopupWindow;
import com.selmenex.aibaby.interfaces.RetrospectCollectInterface;
import com.selmenex.aibaby.interfaces.RetrospectCommentContentIntrface;
import com.selmenex.aibaby.interfaces.RetrospectCommentInterface;
import com.selmenex.aibaby.interfaces.RetrospectInterface;
import com.selmenex.aibaby.interfaces.VideoCommentDataIntrface;
import com.selmenex.aibaby.interfaces.retrospectLoveIntrface;
import com.selmenex.aibaby.jsonutils.RetrospectCollectContrller;
import com.selmenex.aibaby.jsonutils.RetrospectCommentConntrller;
import com.selmenex.aibaby.jsonutils.RetrospectCommentContentComtrller;
import com.selmenex.aibaby.jsonutils.RetrospectContrller;
import com.selmenex.aibaby.jsonutils.RetrospectLoveContrller;
import com.selmenex.aibaby.model.RetrospectCommentEntity;
import com.selmenex.aibaby.model.RetrospectEntity;
import com.selmenex.aibaby.myview.ProgressView;
import com.selmenex.aibaby.myview.PullToRefreshView;
import com.selmenex.aibaby.myview.URLImageGetter;
import com.example.toastutil.ToastUtil;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrospectActivity extends AppCompatActivity implements RetrospectInterface, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, RetrospectCommentInterface,
        retrospectLoveIntrface, View.OnClickListener, VideoCommentDataIntrface, RetrospectCommentContentIntrface, RetrospectCollectInterface
{
    private RadioGroup retrospectRadioGroup;
    private JCVideoPlayer retrospectViewPlayer;
    private RelativeLayout layoutComment;
    private ScrollView zlScollView;
    private RecyclerView retrospectListView;
    private TextView commentNulll, zlLike, zlComment, zlSc, tvComment;
    private String videoId;
    private HtmlTextView zlContent;
    /**
     * Comment page number. onResume and header refresh reset it to 1, and each footer pull raises
     * it before its request is sent.
     */
    private int count = 1;
    private PullToRefreshView mPullToRefreshView;
    private String doctorImg, tile;
    private Handler handler;
    /**
     * Handler message 101 replaces this list with a fresh first page. Footer paging appends to it
     * and then reports the inserted range to the adapter that message 101 built from it.
     */
    private List<RetrospectCommentEntity.DataBean> lists = new ArrayList<>();
    private RetrospectAdapter adapter;
    private ImageView videoRtSc, videortLike;
    /**
     * Both flags are first set from the server data in doRetrospects. After that they change only
     * when a toggle request reports success.
     */
    private boolean isBlanLove, isCollect;//点赞状态，true为已点赞，false为未点赞
    private boolean commentsRetried;//评论列表出错后已重新请求过一次
    private SelectPicPopupWindow menuWindow;
    private ProgressView progressDialog;
    /**
     * The "userInfo" preferences, read here for USER_ID when requesting further comment pages.
     */
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrospect);
        sp = getSharedPreferences("userInfo", MODE_PRIVATE);
        // Every request uses videoId. doctorImg and tile are passed only to the player's setUp.
        videoId = getIntent().getStringExtra("id");
        doctorImg = getIntent().getStringExtra("doctorImg");
        tile = getIntent().getStringExtra("tile");
        setViews();
        setHttpByDatas();
        // The handler must exist before onResume starts the comment request, because that
        // request's success callback posts to the handler. onResume always runs after onCreate, so
        // this order is sufficient.
        setHandler();
        setRadioGroupLinner();
        videortLike.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        videoRtSc.setOnClickListener(this);
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        // The pull view's "last updated" label is set to the current time in locale format.
        mPullToRefreshView.setLastUpdated(new Date().toLocaleString());
    }


    /**
     * The Handler is created without a Looper argument, so it binds to the thread that calls
     * setHandler, which is the main thread inside onCreate. Each message 101 carries a full first
     * page and installs a new layout manager and a new adapter, so any reload starts the list over
     * from the top.
     */
    private void setHandler()
    {
        handler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                switch (msg.what)
                {
                    case 101:
                        lists = (List<RetrospectCommentEntity.DataBean>) msg.obj;
                        FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(RetrospectActivity.this);
                        retrospectListView.setLayoutManager(mLayoutManager);
                        adapter = new RetrospectAdapter(RetrospectActivity.this, lists);
                        retrospectListView.setAdapter(adapter);
                        break;
                }
            }
        };
    }

    /**
     * Checking rbZl shows the details scroll view and hides both the comments panel and the
     * empty-comments label. Checking rbComment shows the comments panel but leaves that label
     * hidden.
     */
    private void setRadioGroupLinner()
    {
        retrospectRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i)
            {
                if (retrospectRadioGroup.getCheckedRadioButtonId() == R.id.rbZl)
                {
                    layoutComment.setVisibility(View.GONE);
                    zlScollView.setVisibility(View.VISIBLE);
                    commentNulll.setVisibility(View.GONE);
                }
                else if (retrospectRadioGroup.getCheckedRadioButtonId() == R.id.rbComment)
                {
                    layoutComment.setVisibility(View.VISIBLE);
                    zlScollView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Requests the video details. The answer arrives in doRetrospects.
     */
    private void setHttpByDatas()
    {
        RetrospectContrller contrller = new RetrospectContrller(this, this, videoId);
        contrller.doHttp();
    }

    /**
     * Every resume restarts paging at page 1 and fetches the first comment page again. doRComment
     * also calls this method directly after a comment is posted, so new comments appear.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        count = 1;
        RetrospectCommentConntrller commentConntrller = new RetrospectCommentConntrller(this, this, videoId);
        commentConntrller.doHttprc();
    }

    /**
     * Only the retrospectBack view finishes the activity. Any other id falls through without doing
     * anything.
     */
    public void doClick(View v)
    {
        switch (v.getId())
        {
            case R.id.retrospectBack:
                finish();
                break;
        }
    }

    /**
     * Must run right after setContentView and before any other method touches these view fields.
     */
    private void setViews()
    {
        retrospectRadioGroup = (RadioGroup) findViewById(R.id.retrospectRadioGroup);
        retrospectViewPlayer = (JCVideoPlayer) findViewById(R.id.retrospectViewPlayer);
        layoutComment = (RelativeLayout) findViewById(R.id.layoutComment);
        zlScollView = (ScrollView) findViewById(R.id.zlScollView);
        zlContent = (HtmlTextView) findViewById(R.id.zlContent);
        zlLike = (TextView) findViewById(R.id.zlLike);
        zlSc = (TextView) findViewById(R.id.zlSc);
        zlComment = (TextView) findViewById(R.id.zlComment);
        retrospectListView = (RecyclerView) findViewById(R.id.retrospectListView);
        commentNulll = (TextView) findViewById(R.id.commentNull);
        mPullToRefreshView = (PullToRefreshView) findViewById(R.id.pullView);
        videoRtSc = (ImageView) findViewById(R.id.videoRtSc);
        videortLike = (ImageView) findViewById(R.id.videoRtLike);
        tvComment = (TextView) findViewById(R.id.tvComment);
    }

    @Override
    public void doRetrospects(RetrospectEntity retrospectEntity)
    {

        // Any status other than 200 leaves the player and the counters empty and only shows the
        // status in a toast.
        if (retrospectEntity.getStatus() == 200)
        {
            retrospectViewPlayer.setUp(retrospectEntity.getData().getUrl(), doctorImg, tile);
            zlLike.setText("点赞 " + retrospectEntity.getData().getLove_num());
            zlSc.setText("收藏 " + retrospectEntity.getData().getVideo_collect());
            zlComment.setText("评论 " + retrospectEntity.getData().getVideo_comment());
            //点赞收藏
            if (retrospectEntity.getData().getCollect().contains("未收藏"))
            {
                videoRtSc.setImageResource(R.drawable.video_sc_false);
            } else
            {
                videoRtSc.setImageResource(R.drawable.video_sc_true);
            }


            // A love string containing "未点赞" means the video is not liked yet, so the icon shows
            // as unliked and isBlanLove becomes false. Any other string counts as liked.
            if (retrospectEntity.getData().getLove().contains("未点赞"))
            {
                videortLike.setImageResource(R.drawable.videozan_false);
                isBlanLove = false;
            } else
            {
                isBlanLove = true;
                videortLike.setImageResource(R.drawable.videozan_true);
            }
            // The same test on the collect string also sets isCollect. That flag makes the next
            // tap send "cancel" or "add".
            if (retrospectEntity.getData().getCollect().contains("未收藏"))
            {
                videoRtSc.setImageResource(R.drawable.video_sc_false);
                isCollect = false;
            } else
            {
                videoRtSc.setImageResource(R.drawable.video_sc_true);
                isCollect = true;
            }
            // A null, empty or whitespace-only body shows the placeholder text instead of
            // rendering HTML.
            if (TextUtils.isEmpty(retrospectEntity.getData().getText()) || retrospectEntity.getData().getText().trim().isEmpty())
            {
                zlContent.setText("暂无相关资料。。。");
            } else
            {
                //如果内容不为空，使用下面的方法加载
                zlContent.setText(Html.fromHtml(retrospectEntity.getData().getText(), new URLImageGetter(RetrospectActivity.this, zlContent), null));
                zlContent.setHtmlFromString(retrospectEntity.getData().getText(), false);
            }
        } else
        {
            ToastUtil.showToast(this, "数据获取错误:" + retrospectEntity.getStatus());
        }
    }

    /**
     * Reloads page 1 through the same path as onResume. The refresh spinner is closed and the
     * toast is shown right away, without waiting for the response.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view)
    {
        count = 1;
        RetrospectCommentConntrller commentConntrller = new RetrospectCommentConntrller(this, this, videoId);
        commentConntrller.doHttprc();
        mPullToRefreshView.onHeaderRefreshComplete();
        Toast.makeText(this, "刷新成功!", Toast.LENGTH_SHORT).show();
    }

    /**
     * count goes up before the request is sent. For example, after onResume sets count to 1, the
     * first pull asks for page "2" and the next pull for page "3". The user_id comes from the
     * preferences and is null if USER_ID was never stored.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view)
    {
        count++;
        Map<String, String> map = new HashMap<>();
        map.put("user_id", sp.getString("USER_ID", null));
        map.put("video_id", videoId);
        map.put("page", count + "");
        // A new Retrofit client is built on each pull. The Gson converter parses the response body
        // into RetrospectCommentEntity.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.app.example/index.php/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RetrospectCommentService requestService = retrofit.create(RetrospectCommentService.class);
        Call<RetrospectCommentEntity> login = requestService.rtComment(map);
        // enqueue runs the call asynchronously. On Android, Retrofit delivers these callbacks on
        // the main thread, which is why the views can be updated here.
        login.enqueue(new Callback<RetrospectCommentEntity>()
        {
            @Override
            public void onResponse(Call<RetrospectCommentEntity> call, Response<RetrospectCommentEntity> response)
            {
                if (response.isSuccessful())
                {
                    // Status 202 means there are no more pages. The spinner is closed and the list
                    // is left as it is.
                    if (response.body().getStatus() == 202)
                    {
                        ToastUtil.showToast(RetrospectActivity.this, "已经是最后一页了");
                        mPullToRefreshView.onFooterRefreshComplete();
                    } else
                    {
                        List<RetrospectCommentEntity.DataBean> page = response.body().getData();
                        // Example: with 10 comments shown and a page of 10 received, start is 10,
                        // so items 10 to 19 are reported as inserted. If message 101 has never run
                        // and adapter is still null, the list grows but nothing is notified.
                        int start = lists.size();
                        lists.addAll(page);
                        if (adapter != null)
                        {
                            adapter.notifyItemRangeInserted(start, page.size());
                        }
                        mPullToRefreshView.onFooterRefreshComplete();
                    }
                } else
                {
                    // On a non-2xx HTTP response the spinner is closed and nothing else happens.
                    mPullToRefreshView.onFooterRefreshComplete();
                }
            }

            // Called for network errors and for bodies that cannot be parsed. It closes the
            // spinner so the pull view can be used again.
            @Override
            public void onFailure(Call<RetrospectCommentEntity> call, Throwable t)
            {
                t.printStackTrace();
                ToastUtil.showToast(RetrospectActivity.this, "服务端连接失败");
                mPullToRefreshView.onFooterRefreshComplete();
            }
        });
    }

    //数据请求回调
    @Override
    public void doHttpRetrospectComments(RetrospectCommentEntity rtCommentEntity)
    {
        // Status 200 posts the page to the handler as message 101. The next branch can only match
        // 202 and does nothing. Any other status shows a toast and sends the same request again
        // once; a second one in a row only shows the error.
        if (rtCommentEntity.getStatus() == 200)
        {
            // Clearing the flag after a success lets a later error trigger one more automatic
            // retry.
            commentsRetried = false;
            Message msg = new Message();
            msg.what = 101;
            msg.obj = rtCommentEntity.getData();
            handler.sendMessage(msg);
        } else if(rtCommentEntity.getStatus() == 200 || rtCommentEntity.getStatus() == 202)
        {

        }else if (!commentsRetried)
        {
            commentsRetried = true;
            ToastUtil.showToast(this, "数据错误，正在重新请求...");
            RetrospectCommentConntrller commentConntrller = new RetrospectCommentConntrller(this, this, videoId);
            commentConntrller.doHttprc();
        }else
        {
            ToastUtil.showToast(this, "数据错误");
        }
    }

    //点赞请求回调
    @Override
    public void doLove(String s)
    {
        // The button was disabled in onClick and is enabled again here, so only one like request
        // can be pending at a time.
        videortLike.setEnabled(true);
        if (s.contains("成功"))
        {
            // On success the icon and the flag flip based on the state before the tap. On failure
            // the server's message is shown unchanged.
            if (isBlanLove)
            {
                videortLike.setImageResource(R.drawable.videozan_false);
                ToastUtil.showToast(this, "赞已取消");
                isBlanLove = false;
            } else
            {
                videortLike.setImageResource(R.drawable.videozan_true);
                ToastUtil.showToast(this, "已赞");
                isBlanLove = true;
            }
        } else
        {
            ToastUtil.showToast(this, s);
        }
    }

    //点击事件
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.videoRtLike:
                // Type 2 is sent when the video is already liked and type 1 otherwise. The result
                // arrives in doLove.
                videortLike.setEnabled(false);
                if (isBlanLove)
                {
                    RetrospectLoveContrller loveContrller = new RetrospectLoveContrller(this, this, videoId, 2);
                    loveContrller.doHttpByLove();
                } else
                {
                    RetrospectLoveContrller loveContrller = new RetrospectLoveContrller(this, this, videoId, 1);
                    loveContrller.doHttpByLove();
                }
                break;
            case R.id.tvComment:
                // The popup is built with this activity as its listener arguments and is anchored
                // at the bottom center of the screen.
                menuWindow = new SelectPicPopupWindow(this, this, this);
                //显示窗口
                menuWindow.showAtLocation((View) findViewById(R.id.tvComment), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.videoRtSc:
                // Sends "cancel" when the video is collected and "add" otherwise. The result
                // arrives in retrospCollect.
                if (isCollect)
                {
                    RetrospectCollectContrller rtCollect = new RetrospectCollectContrller(this, this, videoId, "cancel");
                    rtCollect.doRcollect();
                } else
                {
                    RetrospectCollectContrller rtCollect = new RetrospectCollectContrller(this, this, videoId, "add");
                    rtCollect.doRcollect();
                }
                break;
        }
    }

    //点击的评论回调
    @Override
    public void ctComment(String s)
    {
        // TextUtils.isEmpty rejects only null or zero-length input, so text made only of spaces is
        // still sent.
        if (TextUtils.isEmpty(s))
        {
            ToastUtil.showToast(RetrospectActivity.this, "内容不能为空，请重新输入");
        } else
        {
            // The progress view shown here is the one doRComment hides when the send request
            // answers.
            progressDialog = new ProgressView(RetrospectActivity.this);
            progressDialog.showPd();
            RetrospectCommentContentComtrller rContrller = new RetrospectCommentContentComtrller(RetrospectActivity.this, RetrospectActivity.this, videoId, s);
            rContrller.doHttpBySendContent();
        }
    }

    //发起评论的请求回调
    @Override
    public void doRComment(String s)
    {
        // Assumes ctComment already created progressDialog, because this callback only follows a
        // send request that ctComment started.
        progressDialog.hide();
        if (s.contains("成功"))
        {
            ToastUtil.showToast(RetrospectActivity.this, "评论成功");
            // Calls onResume directly to reset count and reload the first comment page, so the new
            // comment is listed.
            onResume();
        } else
        {
            ToastUtil.showToast(RetrospectActivity.this, s);
        }
    }

    //收藏点击回调
    @Override
    public void retrospCollect(String s)
    {
        // Works the same way as doLove: success flips the collect icon and isCollect from their
        // previous state, and any other reply is shown as a toast.
        if (s.contains("成功"))
        {
            if (isCollect)
            {
                videoRtSc.setImageResource(R.drawable.video_sc_false);
                ToastUtil.showToast(this, "收藏已取消");
                isCollect = false;
            } else
            {
                videoRtSc.setImageResource(R.drawable.video_sc_true);
                ToastUtil.showToast(this, "已收藏");
                isCollect = true;
            }
        } else
        {
            ToastUtil.showToast(this, s);
        }
    }
}
