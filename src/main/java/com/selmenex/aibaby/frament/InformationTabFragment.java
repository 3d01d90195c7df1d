/*
 * Shows one information tab: an endlessly paging image banner with indicator dots, above a list of
 * articles, and both open HomeArticleActivity when tapped. onCreateView starts a 5-second
 * auto-scroll and asks HomeImgPlayController for banner data, passing this fragment as the
 * callback. When the fragment holds no articles yet, it also asks InformationTabContrller for this
 * tab's articles. Each callback wraps its data in a Message, and the handler uses the what code (0
 * articles, 1 banner images, 10 banner click ids) to choose which field to replace and which view
 * to rebuild. The isStop flag is shared with the scroll runnable and halts scrolling once the view
 * is destroyed.
 */
package com.selmenex.aibaby.frament;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.HomeArticleActivity;
import com.selmenex.aibaby.adapter.InformationTabAdapter;
import com.selmenex.aibaby.contrller.FullyLinearLayoutManager;
import com.selmenex.aibaby.contrller.ItemClickSupport;
import com.selmenex.aibaby.interfaces.HomeImgPlayInterface;
import com.selmenex.aibaby.interfaces.InformationTabIntrface;
import com.selmenex.aibaby.jsonutils.HomeImgPlayController;
import com.selmenex.aibaby.jsonutils.InformationTabContrller;
import com.selmenex.aibaby.model.InformationTabEntity;
import com.selmenex.aibaby.myview.MyRecyclerView;
import com.selmenex.aibaby.myview.ProgressView;
import com.selmenex.aibaby.until.BasePagerListener;
import com.selmenex.aibaby.until.xUtilsImageLoader;

import java.util.ArrayList;
import java.util.List;

public class InformationTabFragment extends Fragment implements InformationTabIntrface,HomeImgPlayInterface {
    /**
     * Bundle key under which newInstance stores the tab title and onCreate reads it back.
     */
    public static final String TITLE = "title";
    /**
     * Title sent with the article request; it keeps this default when the fragment has no
     * arguments.
     */
    private String mTitle = "Defaut Value";
    private InformationTabAdapter adapter;
    private ViewPager imagePlay;
    private LinearLayout informationLayout;
    /**
     * Index of the indicator dot currently enabled, so onPageSelected can switch it off when
     * another page is selected.
     */
    private int prePos;
    private List<String> mDatas = new ArrayList<String>();
    /**
     * Banner image addresses; a page position modulo its size picks the image, and its size sets
     * the number of dots.
     */
    private List<String> imageList = new ArrayList<String>();
    /**
     * Ids opened when a banner image is tapped, read at the same index as imageList.
     */
    private List<String> imageUrlList = new ArrayList<String>();
    private MyRecyclerView recyclerView;
    /**
     * Articles shown by the recycler view; the field outlives the view, so setMAdapter can reuse
     * it instead of requesting again.
     */
    private List<InformationTabEntity.DataBean> list = new ArrayList<InformationTabEntity.DataBean>();
    private View view;
    private Handler handler;
    /**
     * Set false when a view is built and true when it is destroyed; the scroll runnable checks it
     * before each move and repost.
     */
    private boolean isStop;
    private View recyclerViewHeader;
    private ProgressView pv;
    private Thread th;
    /**
     * The current scroll runnable; a runnable that finds ru pointing elsewhere stops, so only the
     * latest one keeps scrolling.
     */
    private Runnable ru;
    private TextView tvNull;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mTitle = getArguments().getString(TITLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {


        view = inflater.inflate(R.layout.information_tab_layout,container,false);
        // Cleared before scrolling starts, so a fragment whose earlier view was destroyed can
        // scroll again.
        isStop = false;
        // The first tick runs 5 s later on the looper, after setViews has assigned imagePlay.
        startBannerScrollThread();
        setHostTopicValue();
        setViews();
        setHanlder();//刷新UI
        // Runs after setHanlder, since its request reports back through doInformation, which posts
        // to handler.
        setMAdapter();//为适配器赋值
        recyclerViewLinstener();//设置监听
        return view;
    }

    @Override
    public void onDestroyView() {
        // Makes the scroll runnable return at its next tick instead of reposting itself.
        isStop = true;
        super.onDestroyView();
    }

    private void recyclerViewLinstener() {
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // Items are read through the adapter, which holds the list last delivered by
                // message 0.
                InformationTabEntity.DataBean entity = (InformationTabEntity.DataBean) adapter.getItem(position);
                String strSe = entity.getType();
                String strId = entity.getId();

                // Only types containing "one", "two" or "three" open an article and log a
                // statistics event; other taps do nothing.
                if (strSe.contains("one") || strSe.contains("three") || strSe.contains("two")) {
                    Intent it = new Intent(getActivity(), HomeArticleActivity.class);
                    it.putExtra("id", strId);
                    getActivity().startActivity(it);
                    StatService.onEvent(getActivity(), "HomeArticleOnClick", "");
                }

            }
        });
    }

    private void setHanlder() {
        // Created on the thread running onCreateView, so handleMessage updates views there
        // whichever thread sends the message.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    // Message 0 carries the articles; a fresh layout manager and adapter replace
                    // any earlier ones.
                    case 0:
                        list = (List<InformationTabEntity.DataBean>) msg.obj;
                        FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(getActivity());
                        recyclerView.setLayoutManager(mLayoutManager);
                        list = (List<InformationTabEntity.DataBean>) msg.obj;
                        adapter = new InformationTabAdapter(getActivity(), list);
                        recyclerView.setAdapter(adapter);

                        break;
                    // Message 1 carries the banner images; the adapter and page listener are set
                    // only now, once imageList has entries for the modulo in instantiateItem.
                    case 1:
                        imageList = (List<String>) msg.obj;//图片列表
                        imagePlay.setAdapter(new BannerAdapter());
                        imagePlay.setOnPageChangeListener(bannerListener);
                        setBannerIndicator();
                        break;
                    // Message 10 only stores the click ids; the banner reads them when an image is
                    // tapped.
                    case 10:
                        imageUrlList = (List<String>) msg.obj;
                        break;
                }
            }
        };

    }


    private void setHostTopicValue() {
        // The controller receives this fragment as HomeImgPlayInterface, so its results come back
        // through homeImgPlay and img_url.
        HomeImgPlayController ipController = new HomeImgPlayController(getActivity(),this);
        ipController.HttpImgPlay();
    }

    private void setBannerIndicator() {
        informationLayout = (LinearLayout) view.findViewById(R.id.home_layout);
        // Adds one dot per image, e.g. 3 images give 3 dots, each 7×7 pixels with a 10-pixel left
        // margin and disabled until selected.
        for (int i = 1; i <= imageList.size(); i++) {
            try {
                View dot = new View(getActivity());
                dot.setBackgroundResource(R.drawable.point_background);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(7, 7);
                params.leftMargin = 10;
                dot.setLayoutParams(params);
                dot.setEnabled(false);
                informationLayout.addView(dot);
            } catch (Exception ex) {
                // Any failure while adding dots leaves the method early, and the first dot is then
                // not enabled.
                return;
            }
        }
        // The first dot starts enabled, matching prePos 0 on page 0.
        informationLayout.getChildAt(0).setEnabled(true);
    }


    // 为适配器赋值
    private void setMAdapter() {
        // A non-empty list means this fragment already has articles, e.g. after its view was
        // recreated, so they are shown without a new request.
        if (list !=null&& list.size()>0) {
            FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(mLayoutManager);
            adapter = new InformationTabAdapter(getActivity(), list);
            recyclerView.setAdapter(adapter);


        }else {
            // Otherwise the articles for mTitle are requested, and the result comes back through
            // doInformation.
            InformationTabContrller tabController =new InformationTabContrller(getActivity(),this,mTitle);
            tabController.doHttpContion();
        }

    }


    private void setViews() {
        imagePlay =(ViewPager)view.findViewById(R.id.bannerViewPager);
        recyclerView =(MyRecyclerView)view.findViewById(R.id.information_ListView);
        tvNull =(TextView)view.findViewById(R.id.tabNull);

    }

    /**
     * Factory that stores the title in the arguments bundle, where onCreate reads it.
     */
    public static InformationTabFragment newInstance(String title) {
        InformationTabFragment tabFragment = new InformationTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    //使Banner循环滚动
    private void startBannerScrollThread() {
        // Bound to the looper of the thread calling onCreateView, so each tick runs there.
        final Handler h = new Handler();
        h.postDelayed(ru = new Runnable() {
            @Override
            public void run() {
                // Stops when the view is gone or when a newer runnable has replaced ru.
                if (isStop || ru != this) {
                    return;
                }
                // Advances one page; with the huge page count the pager keeps moving forward while
                // the modulo wraps the image.
                imagePlay.setCurrentItem(imagePlay.getCurrentItem() + 1);
                if (!isStop) {
                    // Reposts itself every 5000 ms while the view is alive.
                    h.postDelayed(this, 5000);
                }
            }
        }, 5000);
    }

    //Http 得到相应的信息。
    @Override
    public void doInformation(InformationTabEntity entity) {

        // The status is matched as text: 200 posts the data as message 0, and other statuses leave
        // the list as it is.
        Integer istuts = entity.getStatus();
        if (istuts.toString().trim().contains("200")){
            Message msg = new Message();
            msg.what=0;
            msg.obj = entity.getData();
            handler.sendMessage(msg);
        }

    }

    @Override
    public void homeImgPlay(List<String> img_list) {
        // Hands the banner images to the handler as message 1.
        Message msg = new Message();
        msg.obj = img_list;
        msg.what=1;
        handler.sendMessage(msg);
    }

    @Override
    public void img_url(List<String> url) {
        // Hands the banner click ids to the handler as message 10, separately from the images.
        Message msg = new Message();
        msg.obj = url;
        msg.what=10;
        handler.sendMessage(msg);
    }

    /**
     * Reports Integer.MAX_VALUE pages so the pager can keep moving forward; each position maps
     * onto an image by modulo.
     */
    public class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page's key object is the ImageView itself, as returned by instantiateItem.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Builds a new ImageView for each page, e.g. position 7 with 3 images shows imageList
            // entry 1.
            ImageView imageView = new ImageView(getActivity());

            xUtilsImageLoader imgLoader = new xUtilsImageLoader(getActivity());
            imgLoader.display(imageView, imageList.get(position % imageList.size()));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            //进入相应的详情页

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(getActivity(),HomeArticleActivity.class);
                    // The click id index follows the shown image, e.g. position 4 with 3 images
                    // opens entry 1.
                    it.putExtra("id",imageUrlList.get(position % imageList.size()));
                    getActivity().startActivity(it);
                    getActivity().overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
                }
            });
            // Added to the container and returned, so destroyItem can remove it through that same
            // reference.
            container.addView(imageView);
            return imageView;
        }
    }

    /*******************************************************
     * FunctionName: 页面监听器
     *******************************************************/
    private BasePagerListener bannerListener = new BasePagerListener() {

        @Override
        public void onPageSelected(int pos) {
            // Maps the pager position onto a dot, e.g. position 5 with 3 images enables dot 2 and
            // disables the dot held in prePos; errors such as an empty imageList are ignored.
            try {
                int newPos = pos % imageList.size();
                informationLayout.getChildAt(newPos).setEnabled(true);
                informationLayout.getChildAt(prePos).setEnabled(false);
                prePos = newPos;
            } catch (Exception e) {

            }
        }
    };


}
