/*
 * Runs the app's home screen: a self-advancing image banner, a row of topic tags, and a paged
 * article list with pull-to-refresh, sign-in, search and message shortcuts. onCreate shows a
 * loading dialog and requests the banner images, and onCreateView binds the views and requests the
 * tag list. Results arrive through the callback-interface methods, which wrap each payload in a
 * Message with a numeric what code for the shared handler. The handler fills the banner, the tag
 * row and the list, so view updates happen on the handler's thread. The tag response starts the
 * article request, and the first page of articles closes the dialog and sends the sign-in request;
 * later pages are appended by the footer refresh.
 */
package com.selmenex.aibaby.frament;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.ArticleKeyWordFindActivity;
import com.selmenex.aibaby.activity.CommentActivity;
import com.selmenex.aibaby.activity.HomeArticleActivity;
import com.selmenex.aibaby.activity.HomeHorizontaArticleActivity;
import com.selmenex.aibaby.activity.HomeSignActivity;
import com.selmenex.aibaby.activity.InfoShuntActivity;
import com.selmenex.aibaby.activity.VideoPlayActivity;
import com.selmenex.aibaby.adapter.HomeHorizotalAdapter;
import com.selmenex.aibaby.adapter.Home_JX_ListView_Adapters;
import com.selmenex.aibaby.contrller.FullyLinearLayoutManager;
import com.selmenex.aibaby.contrller.ItemClickSupport;
import com.selmenex.aibaby.contrller.MyItemClickListener;
import com.selmenex.aibaby.interfaces.HomeDataJsonInterface;
import com.selmenex.aibaby.interfaces.HomeHostTopicInterface;
import com.selmenex.aibaby.interfaces.HomeImgPlayInterface;
import com.selmenex.aibaby.interfaces.HomeRMJXInterface;
import com.selmenex.aibaby.interfaces.HomeTagIntrface;
import com.selmenex.aibaby.interfaces.SignInInterface;
import com.selmenex.aibaby.jsonutils.HomeDataJsonContoller;
import com.selmenex.aibaby.jsonutils.HomeImgPlayController;
import com.selmenex.aibaby.jsonutils.HomeTagsContrller;
import com.selmenex.aibaby.jsonutils.SignInContrller;
import com.selmenex.aibaby.model.HomeHostTopicEntity;
import com.selmenex.aibaby.model.HomeMessageEntity;
import com.selmenex.aibaby.model.HomeRMJXEntity;
import com.selmenex.aibaby.model.HomeTagEntity;
import com.selmenex.aibaby.myview.CustomProgressDialog;
import com.selmenex.aibaby.myview.GoTopScrollview;
import com.selmenex.aibaby.myview.ProgressView;
import com.selmenex.aibaby.myview.PullToRefreshView;
import com.selmenex.aibaby.myview.QiandaoDialog;
import com.selmenex.aibaby.until.BasePagerListener;
import com.selmenex.aibaby.until.xUtilsImageLoader;
import com.example.toastutil.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jauker.widget.BadgeView;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFrament extends Fragment implements View.OnClickListener,
        HomeHostTopicInterface, HomeRMJXInterface, HomeImgPlayInterface,
        SignInInterface, HomeDataJsonInterface, PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener, HomeTagIntrface
{

    public static final int SCROLL_WHAT = 5;

    /**
     * Articles shown in the list; stays null until the first page arrives through handler code 3,
     * and the footer refresh appends later pages to this same list.
     */
    private List<HomeMessageEntity> messageList;
    private CustomProgressDialog dialog;

    private TextView linDy;
    private View rootView;
    private GoTopScrollview gtScorllview;
    private LinearLayout qiandao_layout;
    private LinearLayout layout_home_items;
    private ViewPager viewPager;
    private RelativeLayout layoutKeyWordFind;
    private LinearLayout dotlayout;
    private List<String> list_conut = new ArrayList<String>();
    private List<Integer> list_img = new ArrayList<Integer>();
    private List<String> list_xj = new ArrayList<String>();
    private List<HomeRMJXEntity> ABBJXList = new ArrayList<HomeRMJXEntity>();
    private List<String> img_list = new ArrayList<String>();
    private List<String> img_url = new ArrayList<String>();
    /**
     * Preferences file "userInfo"; the footer refresh reads the "ZHUANGTAI" entry from it as the
     * request status.
     */
    private SharedPreferences sp;
    /**
     * One-based number of the last article page asked for; the header refresh resets it to 1 and a
     * failed footer request takes it back one step.
     */
    private int page = 1;
    private MyItemClickListener mListener;
    private LinearLayout listView;
    private RecyclerView home_listView;
    private ImageView gotop;
    private ImageView icon_message;
    private LinearLayout mess_icon;
    private ImageView home_message_icon;
    /**
     * Maps a tag label to its drawable; setMapValue fills it once when the view is created.
     */
    private Map<String, Integer> mapKey = new HashMap<String, Integer>();
    private QiandaoDialog qiandaoCD;

    private Home_JX_ListView_Adapters home_adapter;
    private List<String> tags = new ArrayList<String>();
    private List<Integer> images = new ArrayList<Integer>();

    private PullToRefreshView mPullToRefreshView;

    private HomeHorizotalAdapter adapter;

    /**
     * Tag labels from a tag response whose status passes the "200" check; null until then, and
     * used for the navigation row, the refresh request and the subscription screen.
     */
    private List<String> strTags;
    private LinearLayout homeTags;

    private ProgressView pv;
    private Runnable ru;
    private Thread th;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflated with no parent, so layout params from a container are not applied to the root
        // view.
        rootView = inflater.inflate(R.layout.shouye_fragment_layout, null);
        sp = getActivity()
                .getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // setViews must run before the tag request and the listener calls below, because they use
        // the view fields it assigns.
        setMapValue();
        setViews();
        // The controller gets this fragment as its callback target; the reply reaches homeTags,
        // which also starts the article request.
        HomeTagsContrller contrller = new HomeTagsContrller(getActivity(), this);
        contrller.doHttpByHomeTags();
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        // The header shows this time until a pull-down refresh replaces it.
        mPullToRefreshView.setLastUpdated(new Date().toLocaleString());
        mess_icon.setOnClickListener(this);
        qiandao_layout.setOnClickListener(this);
        layoutKeyWordFind.setOnClickListener(this);
        linDy.setOnClickListener(this);

        return rootView;
    }

    // 首页导航栏目
    private void setHomeNavigation(List<String> tags, String strTp)
    {
        // Adds one inflated item per tag to homeTags in list order; a click opens the horizontal
        // article screen with the item's trimmed text as "tile". A null list adds nothing, and the
        // second argument is not read.
        if (tags != null)
        {
            for (int i = 0; i < tags.size(); i++)
            {
                View view = View.inflate(getActivity(),
                        R.layout.app_home_navigetion_layout, null);
                TextView home_navigention_text = (TextView) view
                        .findViewById(R.id.home_navigention_text);
                home_navigention_text.setText(tags.get(i));
                view.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View view)
                    {
                        Intent it = new Intent(getActivity(),
                                HomeHorizontaArticleActivity.class);
                        it.putExtra("tile", home_navigention_text.getText()
                                .toString().trim());
                        startActivity(it);
                    }
                });
                homeTags.addView(view);
            }
        }
    }

    // 签到
    private void qianDao()
    {
        // The sign-in result comes back through SignIn; this is called from handler code 3 each
        // time a first page of articles arrives.
        SignInContrller signCller = new SignInContrller(getActivity(), this);
        signCller.doHttpSignIn();
    }

    // 友盟计数
    @Override
    public void onPause()
    {
        // Ends the analytics page span opened in onResume.
        super.onPause();
        MobclickAgent.onPageEnd("HomeFragment");
    }

    /**
     * Setting isStop before the superclass call makes the banner runnable return on its next tick
     * instead of posting itself again.
     */
    @Override
    public void onDestroy()
    {
        isStop = true;
        super.onDestroy();
    }

    // 用于模仿未读消息显示
    private void setBageInoc()
    {
        // Attaches a red badge with a count of 0 to the message icon.
        BadgeView titleBadge = new BadgeView(getActivity());
        titleBadge.setTargetView(icon_message);
        titleBadge.setBackground(9, Color.parseColor("#FF0033"));
        titleBadge.setBadgeCount(0);
    }

    /**
     * Starting the banner timer here, before onCreateView, works because its first tick is delayed
     * 5000 ms, by which time viewPager has been assigned.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        startBannerScrollThread();
        setHostTopicValue();
    }

    /**
     * Shows the loading dialog, which handler code 3 later dismisses, then requests the banner
     * images; they come back through homeImgPlay and img_url.
     */
    private void setHostTopicValue()
    {
        dialog = new CustomProgressDialog(getActivity(), "正在努力加载",
                R.anim.frame3);
        if (!dialog.isShowing())
        {
            dialog.show();
        }
        HomeImgPlayController ipController = new HomeImgPlayController(
                getActivity(), HomeFrament.this);
        ipController.HttpImgPlay();

    }

    // 设置图片指示图片的数量
    private void setBannerIndicator()
    {
        // Adds one disabled dot per banner image, 7 by 7 pixels with a left margin of 10, then
        // enables the first dot to match prePos starting at 0; if adding a dot throws, the method
        // stops without enabling any dot.
        dotlayout = (LinearLayout) rootView.findViewById(R.id.home_layout);
        for (int i = 1; i <= img_list.size(); i++)
        {
            try
            {
                View dot = new View(getActivity());
                dot.setBackgroundResource(R.drawable.point_background);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        7, 7);
                params.leftMargin = 10;
                dot.setLayoutParams(params);
                dot.setEnabled(false);
                dotlayout.addView(dot);
            } catch (Exception e)
            {
                return;
            }

        }
        dotlayout.getChildAt(0).setEnabled(true);
    }

    /**
     * Banner pager that reports Integer.MAX_VALUE pages, so swiping and the timer can keep moving
     * forward; each position is mapped back onto the real images with a modulo.
     */
    public class BannerAdapter extends PagerAdapter
    {

        /**
         * Effectively endless; with 3 images, pages 0, 3, 6 and so on all show image 0.
         */
        @Override
        public int getCount()
        {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1)
        {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, final int position,
                                Object object)
        {

            container.removeView((View) object);
        }

        /**
         * Builds a fresh ImageView for each page and loads the image at position modulo the image
         * count, stretched with FIT_XY to fill the page.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position)
        {
            ImageView imageView = new ImageView(getActivity());
            xUtilsImageLoader imgLoader = new xUtilsImageLoader(getActivity());
            imgLoader.display(imageView, img_list.get(position
                    % img_list.size()));

            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    Intent it = new Intent(getActivity(),
                            HomeArticleActivity.class);
                    // img_url is read by the same modulo, so image i opens the article whose id is
                    // at index i; a click before the url list has arrived reads the initial empty
                    // list.
                    it.putExtra("id", img_url.get(position % img_url.size()));
                    getActivity().startActivity(it);
                    getActivity().overridePendingTransition(R.anim.zoomin,
                            R.anim.zoomout);

                }

            });
            container.addView(imageView);
            return imageView;

        }
    }

    /**
     * Moves the enabled indicator dot to the selected page. With 4 images, selecting page 9 gives
     * 9 % 4 = 1, so dot 1 is enabled and the previous dot is disabled.
     */
    private BasePagerListener bannerListener = new BasePagerListener()
    {

        @Override
        public void onPageSelected(int pos)
        {
            try
            {
                int newPos = pos % img_list.size();
                dotlayout.getChildAt(newPos).setEnabled(true);
                // Enabling the new dot before disabling the old one leaves the right dot lit when
                // both are the same; any exception, such as no dots yet, is swallowed.
                dotlayout.getChildAt(prePos).setEnabled(false);
                prePos = newPos;
            } catch (Exception e)
            {

            }

        }
    };

    /**
     * Index of the dot that is currently enabled; starts at 0 like the first dot.
     */
    private int prePos;
    private static final int DELAY_TIME = 3000;
    /**
     * Set in onDestroy; the banner runnable checks it before and after each move.
     */
    private boolean isStop;

    /**
     * The row click reads the entity at the clicked position from the adapter passed in, which is
     * the adapter built for the current first page.
     */
    private void listViewListener(final Home_JX_ListView_Adapters home_adapter)
    {
        ItemClickSupport.addTo(home_listView).setOnItemClickListener(
                new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        HomeMessageEntity entity = (HomeMessageEntity) home_adapter
                                .getItem(position);
                        String strSe = entity.getState().trim();
                        String strUrl = entity.getUrl().trim();
                        String strId = entity.getId().trim();
                        // Picks the screen by the trimmed state text: a state containing "1", "2"
                        // or "3", for example "2", opens the article screen with the id; any other
                        // state, for example "4", opens the video player with the url and the id.
                        if (strSe.contains("1") || strSe.contains("2")
                                || strSe.contains("3"))
                        {
                            Intent it = new Intent(getActivity(),
                                    HomeArticleActivity.class);
                            it.putExtra("id", strId);
                            getActivity().startActivity(it);

                        } else
                        {
                            Intent it = new Intent(getActivity(),
                                    VideoPlayActivity.class);
                            it.putExtra("url", strUrl);
                            it.putExtra("id", strId);
                            getActivity().startActivity(it);

                        }

                    }
                });
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("HomeFragment"); // 友盟页面计数
    }

    // 界面资源绑定
    private void setViews()
    {
        // Binds every view field; the go-to-top image is handed to the scroll view, which is given
        // a height value of 400.
        gotop = (ImageView) rootView.findViewById(R.id.gotop);
        listView = (LinearLayout) rootView.findViewById(R.id.hoListView);
        home_listView = (RecyclerView) rootView.findViewById(R.id.home_listView);
        qiandao_layout = (LinearLayout) rootView
                .findViewById(R.id.qiandao_layout);
        mPullToRefreshView = (PullToRefreshView) rootView
                .findViewById(R.id.main_pull_refresh_view);
        viewPager = (ViewPager) rootView.findViewById(R.id.homevp);
        icon_message = (ImageView) rootView.findViewById(R.id.icon_message);
        mess_icon = (LinearLayout) rootView.findViewById(R.id.mess_icon);
        home_message_icon = (ImageView) rootView
                .findViewById(R.id.home_message_icon);
        layoutKeyWordFind = (RelativeLayout) rootView
                .findViewById(R.id.layoutKeyWordFind);
        layout_home_items = (LinearLayout) rootView
                .findViewById(R.id.layout_home_items);
        linDy = (TextView) rootView.findViewById(R.id.dy);
        gotop.setOnClickListener(this);
        gtScorllview = (GoTopScrollview) rootView
                .findViewById(R.id.home_scrollView);
        homeTags = (LinearLayout) rootView.findViewById(R.id.homeTags);
        gtScorllview.setImgeViewOnClickListener(gotop);
        gtScorllview.setHeight(400);

    }

    /**
     * Sign-in and keyword search each open their own screen; the message icon only hides its
     * unread marker.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.qiandao_layout: // 签到
                Intent itSign = new Intent(getActivity(), HomeSignActivity.class);
                startActivity(itSign);
                break;
            case R.id.layoutKeyWordFind: // 关键词搜索
                Intent itKeyFind = new Intent(getActivity(),
                        ArticleKeyWordFindActivity.class);
                startActivity(itKeyFind);
                break;
            case R.id.mess_icon:
                home_message_icon.setVisibility(View.INVISIBLE);
                break;
            case R.id.dy:
                Intent it = new Intent(getActivity(), InfoShuntActivity.class);
                it.putExtra("module", "文章");
                // strTags is null until a tag response with a passing status has arrived, and the
                // cast requires the list from the tag entity to be an ArrayList.
                it.putStringArrayListExtra("list", (ArrayList<String>) strTags);
                startActivity(it);
                // Finishes the hosting activity after starting the subscription screen, so going
                // back does not return to this screen.
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the comment screen for an article id and title with the same zoom transition the
     * banner uses.
     */
    public void Intents(String strId, String strTile)
    {
        Intent it = new Intent(getActivity(), CommentActivity.class);
        it.putExtra("id", strId);
        it.putExtra("tile", strTile);
        getActivity().startActivity(it); // 跳转到评论界面

        getActivity().overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

    }

    // 首页话题接口方法
    @Override
    public void doHttpTopic(List<HomeHostTopicEntity> list)
    {

    }

    /**
     * Like every callback below, it only posts a Message, so the list is stored by the handler on
     * its own thread; code 0 keeps the list in ABBJXList.
     */
    @Override
    public void ABBJX(List<HomeRMJXEntity> list)
    {
        Message msg = new Message();
        msg.obj = list;
        msg.what = 0;
        handler.sendMessage(msg);

    }

    /**
     * Code 1 stores the banner images and sets up the pager and its dots.
     */
    @Override
    public void homeImgPlay(List<String> img_list)
    {
        Message msg = new Message();
        msg.obj = img_list;
        msg.what = 1;
        handler.sendMessage(msg);

    }

    /**
     * Code 10 stores the article ids that banner clicks open; they are matched to images by index.
     */
    @Override
    public void img_url(List<String> url)
    {
        Message msg = new Message();
        msg.obj = url;
        msg.what = 10;
        handler.sendMessage(msg);

    }

    // 定时自动滚动Banner
    private void startBannerScrollThread()
    {
        // The Handler is created on the thread that calls onCreate, so each tick runs there and
        // can move the pager directly.
        final Handler h = new Handler();
        h.postDelayed(new Runnable()
        {

            @Override
            public void run()
            {
                if (isStop)
                {
                    return;
                }
                // Advancing by one page is always possible because the adapter reports
                // Integer.MAX_VALUE pages.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                if (!isStop)
                {
                    // Reposts itself every 5000 ms until isStop is set.
                    h.postDelayed(this, 5000L);
                }
            }
        }, 5000L);

    }

    /**
     * Posts the tag entity for the navigation row, then joins its labels with commas and requests
     * the first article page for them; the reply arrives in homeMessages.
     */
    @Override
    public void homeTags(HomeTagEntity entity)
    {
        Message msg = new Message();
        msg.what = 110;
        msg.obj = entity;
        handler.sendMessage(msg);
        String strTgas = "";

        for (String str : entity.getData())
        {
            strTgas += "," + str;
        }
        // substring(1) drops the leading comma: ["a","b"] gives ",a,b" and then "a,b".
        // An empty tag list gives "".
        HomeDataJsonContoller hr = new HomeDataJsonContoller(getActivity(),
                HomeFrament.this, strTgas.isEmpty() ? "" : strTgas.substring(1));
        hr.doHttps();

    }

    // 签到
    @Override
    public void SignIn(String sign)
    {
        // Only replies containing the success text or the failure text are acted on; any other
        // reply is ignored.
        if (sign.contains("签到成功"))
        {
            qiandaoCD = new QiandaoDialog(getActivity(), "",
                    R.anim.qiandao);
            qiandaoCD.show();
            // Shows the animation dialog, then a background thread waits 4000 ms and posts code
            // 100 so the handler closes the dialog on its own thread.
            new Thread()
            {
                public void run()
                {
                    super.run();
                    try
                    {
                        Thread.sleep(4000);
                        handler.sendEmptyMessage(100);
                    } catch (InterruptedException e)
                    {
                        e.printStackTrace();
                    }
                }
            }.start();
        } else if (sign.contains("签到失败"))
        {
            // On failure only a toast is shown; no dialog is created.
            ToastUtil.showToast(getActivity(), "签到失败");
        }
    }

    @Override
    public void onFooterRefresh(final PullToRefreshView view)
    {
        // Before the first page has arrived there is no list to add a page to.
        if (home_adapter == null)
        {
            mPullToRefreshView.onFooterRefreshComplete();
            return;
        }
        // Raises the page before the request so the query asks for the next page; onFailure takes
        // it back down.
        page = page + 1;
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("page", "" + page);
        // The status comes from the saved preference and is null if it was never stored.
        params.addQueryStringParameter("status",
                sp.getString("ZHUANGTAI", null));
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "https://api.service.example/index.php/Home/Index", params,
                new RequestCallBack<String>()
                {

                    @Override
                    public void onFailure(HttpException arg0, String arg1)
                    {
                        // Reverting the page lets the next pull ask for the same page again.
                        page = page - 1;
                        mPullToRefreshView.onFooterRefreshComplete();
                        ToastUtil.showToast(getActivity(), "上拉服务端链接失败");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0)
                    {
                        String jsonData = "" + arg0.result;
                        // A reply containing the no-more-data text ends the refresh with a
                        // last-page toast and adds nothing.
                        if (jsonData.contains("没有更多"))
                        {
                            mPullToRefreshView.onFooterRefreshComplete();
                            ToastUtil.showToast(getActivity(), "已经是最后一页了");
                            return;
                        }
                        Gson gson = new Gson();
                        JsonParser parser = new JsonParser();
                        JsonArray Jarray = parser.parse(jsonData)
                                .getAsJsonArray();
                        // Recorded before parsing so only the new rows are announced: 10 existing
                        // and 5 parsed gives an insert at 10 with a count of 5.
                        int oldSize = messageList.size();
                        for (JsonElement obj : Jarray)
                        {
                            HomeMessageEntity entity = gson.fromJson(obj,
                                    HomeMessageEntity.class);
                            messageList.add(entity);
                        }
                        // A range insert keeps the rows already shown instead of rebuilding the
                        // whole list.
                        home_adapter.notifyItemRangeInserted(
                                oldSize, messageList.size() - oldSize);
                        mPullToRefreshView.onFooterRefreshComplete();
                    }
                });

    }

    /**
     * Builds the tag string for the header refresh by putting a comma before each label, so
     * ["a","b"] gives ",a,b", and null tags give "".
     */
    private String strTagsLins()
    {
        String tags = "";
        if (strTags != null)
        {
            for (String str : strTags)
            {
                tags += "," + str;
            }
        }
        return tags;
    }

    /**
     * Resets to page 1 and asks for fresh data; the header is completed and the toast shown right
     * away, and the new page is applied later through homeMessages.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view)
    {
        page = 1;
        HomeDataJsonContoller hr = new HomeDataJsonContoller(getActivity(),
                HomeFrament.this, strTagsLins());
        hr.doHttps();
        // The first call sets the "updated at" text, and the second ends the refresh state.
        mPullToRefreshView.onHeaderRefreshComplete("更新于:"
                + Calendar.getInstance().getTime().toLocaleString());
        mPullToRefreshView.onHeaderRefreshComplete();
        Toast.makeText(getActivity(), "刷新成功!", Toast.LENGTH_SHORT).show();

    }

    /**
     * Code 3 replaces the list and its adapter with this page.
     */
    @Override
    public void homeMessages(List<HomeMessageEntity> hm)
    {
        Message msg = new Message();
        msg.obj = hm;
        msg.what = 3;
        handler.sendMessage(msg);

    }

    /**
     * Created as the fragment is built, so it handles messages on that thread; every callback
     * above and the sign-in thread post here with a what code.
     */
    private Handler handler = new Handler()
    {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 0:
                    // Stored only; nothing in this class reads ABBJXList.
                    ABBJXList = (List<HomeRMJXEntity>) msg.obj;
                    break;
                case 1:
                    // The adapter and page listener are set when the image list arrives, and the
                    // dots are built from that list.
                    img_list = (List<String>) msg.obj;
                    viewPager.setAdapter(new BannerAdapter());
                    viewPager.setOnPageChangeListener(bannerListener);
                    // Each arrival of code 1 adds one dot per image to the dot layout.
                    setBannerIndicator();
                    break;
                case 3:
                    // Every first page, including the one after a pull-down refresh, builds a new
                    // layout manager, list and adapter, which resets the footer paging base.
                    FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(
                            getActivity());
                    home_listView.setLayoutManager(mLayoutManager);
                    messageList = (List<HomeMessageEntity>) msg.obj;
                    home_adapter = new Home_JX_ListView_Adapters(getActivity(),
                            messageList);
                    home_listView.setAdapter(home_adapter);
                    dialog.dismiss();
                    // Closing the dialog and sending sign-in both follow the first page, so
                    // sign-in is requested again on every refresh as well.
                    qianDao();
                    listViewListener(home_adapter);
                    break;
                case 10:
                    img_url = (List<String>) msg.obj;

                    break;
                case 100:
                    qiandaoCD.dismiss();

                    break;
                case 110:
                    HomeTagEntity entity = (HomeTagEntity) msg.obj;
                    // 设置首页导航栏目
                    Integer iStatus = entity.getStatus();
                    // The status is accepted when its decimal text contains "200"; only then are
                    // the tags stored and the navigation row built.
                    if (iStatus.toString().contains("200"))
                    {
                        strTags = entity.getData();
                        setHomeNavigation(strTags, "1");
                    }

                default:
                    break;
            }
        }

        ;
    };

    // 标签名与对应图标
    private void setMapValue()
    {
        // Labels are grouped by topic: subscription and planning, conditions, years of trying, age
        // ranges, treatment cycles, causes, conditioning and overseas treatment.
        mapKey.put("订阅", R.drawable.dingyue);
        mapKey.put("备孕", R.drawable.by_beiyun);
        mapKey.put("生男", R.drawable.by_shengnan);
        mapKey.put("生女", R.drawable.by_shengnv);
        mapKey.put("优生优育", R.drawable.by_youshengyouyu);

        mapKey.put("输卵管问题", R.drawable.jb_shuluanguanwenti);
        mapKey.put("排卵障碍", R.drawable.jb_pailuanzhangai);
        mapKey.put("子宫问题", R.drawable.jb_zigongwenti);
        mapKey.put("流产问题", R.drawable.jb_liuchanwenti);
        mapKey.put("卵巢问题", R.drawable.jb_luanchaowent);
        mapKey.put("精子问题", R.drawable.jb_jingziwenti);
        mapKey.put("免疫性不孕", R.drawable.jb_mianyixingbuyun);
        mapKey.put("不明原因", R.drawable.jb_bumingyuanyin);
        mapKey.put("生殖器异常", R.drawable.jb_shengzhiqiyichang);
        mapKey.put("内分泌异常", R.drawable.jb_neifenmiyichang);
        mapKey.put("性功能障碍", R.drawable.jb_xinggongnengzhangai);
        mapKey.put("宫颈因素", R.drawable.jb_gongjingyinsu);
        // ====时间
        mapKey.put("1年", R.drawable.time_yinian);
        mapKey.put("2年", R.drawable.time_liangnian);
        mapKey.put("3年", R.drawable.time_sannian);
        mapKey.put("4年", R.drawable.time_sinian);
        mapKey.put("5年", R.drawable.time_wu);
        mapKey.put("5年以上", R.drawable.time_wujia);
        // ===年龄
        mapKey.put("<35岁", R.drawable.age_xiaosanshiwu);
        mapKey.put("35-37岁", R.drawable.age_sanshiwusanshiqi);
        mapKey.put("38-40岁", R.drawable.age_sanshibasishi);
        mapKey.put("41-42岁", R.drawable.age_sishiyisishier);
        mapKey.put(">42岁", R.drawable.age_dasishier);
        // ===周期
        mapKey.put("第1周期", R.drawable.yizhouqi);
        mapKey.put("第2周期", R.drawable.erzhouqi);
        mapKey.put("第3周期", R.drawable.sanzhouqi);
        mapKey.put("第4周期", R.drawable.sizhouqi);
        mapKey.put("第5周期", R.drawable.wuzhouqi);
        mapKey.put("5周期以上", R.drawable.wuzhouqishang);
        mapKey.put("染色体异常", R.drawable.yy_ransetiyichang);
        mapKey.put("基因异常", R.drawable.yy_jiyiniyichang);
        mapKey.put("输卵管不通", R.drawable.yy_shuluanguanbutong);
        mapKey.put("多囊卵巢", R.drawable.yy_duonangluanchao);
        mapKey.put("卵巢早衰", R.drawable.yy_luanchaozaoshuai);
        mapKey.put("子宫内膜薄", R.drawable.yy_zigongneimobao);
        mapKey.put("子宫腺肌症", R.drawable.yy_zigongxianjizheng);
        mapKey.put("子宫肌瘤", R.drawable.yy_zigongjiliu);
        mapKey.put("弱精", R.drawable.yy_ruojing);
        mapKey.put("无精", R.drawable.yy_wujing);
        mapKey.put("精子畸形", R.drawable.yy_jingzijixing);
        mapKey.put("功能障碍", R.drawable.yy_gongnengzhangai);
        // ====调理
        mapKey.put("子宫调理", R.drawable.tl_zigongtiali);
        mapKey.put("月经调理", R.drawable.tl_yuejingtiaoli);
        mapKey.put("卵巢调理", R.drawable.tl_luanchaotiaoli);
        mapKey.put("饮食调理", R.drawable.tl_yinshitiali);
        mapKey.put("运动调理", R.drawable.tl_yundongtiaoli);
        mapKey.put("精子调理", R.drawable.tl_jingzitiaoli);
        // =====试管
        mapKey.put("泰国试管", R.drawable.taiguoshiguan);
        mapKey.put("美国试管", R.drawable.meigoushiguan);

    }

    /**
     * Puts a touch listener on the scroll view that, after a finger is lifted, keeps polling the
     * scroll position until it stops changing.
     */
    private void doTop()
    {
        gtScorllview.setOnTouchListener(new View.OnTouchListener()
        {

            // lastY is the last scroll position seen, and touchEventId is the what code that marks
            // the poll messages.
            private int lastY = 0;
            private int touchEventId = -9983761;
            Handler handler = new Handler()
            {
                @Override
                public void handleMessage(Message msg)
                {
                    super.handleMessage(msg);
                    View scroller = (View) msg.obj;
                    if (msg.what == touchEventId)
                    {
                        // While the position differs from lastY the poll posts itself again after
                        // 1 ms and stores the new position; once two reads match, polling stops.
                        if (lastY != scroller.getScrollY())
                        {
                            handler.sendMessageDelayed(
                                    handler.obtainMessage(touchEventId,
                                            scroller), 1);
                            lastY = scroller.getScrollY();
                        }
                    }
                }

            };

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                int eventAction = motionEvent.getAction();
                int i = (int) motionEvent.getRawY();
                switch (eventAction)
                {

                    case MotionEvent.ACTION_UP:
                        // On finger up, polling starts after 5 ms using rootView as the view whose
                        // scroll position is read.
                        handler.sendMessageDelayed(
                                handler.obtainMessage(touchEventId, rootView), 5);
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the scroll view, so normal scrolling still
                // works.
                return false;
            }
        });
    }

}
