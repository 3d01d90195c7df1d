/*
 * Builds the home information screen: a swipeable pager of article channels with a tab strip, plus
 * buttons for sign-in, keyword search and channel subscription. When its view is created it starts
 * several requests: profile completeness, a token fetch, the channel tag list and a daily sign-in.
 * It then reacts to their callbacks. The tag list builds the pager and tabs, the completeness
 * check may redirect to a profile setup screen, and a successful sign-in shows a timed animation.
 * A loading dialog covers the screen from creation until a tag reply arrives. The "userInfo"
 * preferences supply the ZHUANGTAI state that is passed along to several controllers and screens.
 */
package com.selmenex.aibaby.frament;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.AddUserTagActivity;
import com.selmenex.aibaby.activity.ArticleKeyWordFindActivity;
import com.selmenex.aibaby.activity.HomeSignActivity;
import com.selmenex.aibaby.activity.InformationAddTagActivity;
import com.selmenex.aibaby.adapter.ExamplePagerAdapter;
import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.interfaces.CompleteInterface;
import com.selmenex.aibaby.interfaces.HomeTagIntrface;
import com.selmenex.aibaby.interfaces.NewHomeTagIntrface;
import com.selmenex.aibaby.interfaces.SignInInterface;
import com.selmenex.aibaby.jsonutils.BlanUserCompleteController;
import com.selmenex.aibaby.jsonutils.GetRongYunToKenContrller;
import com.selmenex.aibaby.jsonutils.NewHomeTagsContrller;
import com.selmenex.aibaby.jsonutils.SignInContrller;
import com.selmenex.aibaby.model.CompleteEntity;
import com.selmenex.aibaby.model.HomeTagEntity;
import com.selmenex.aibaby.model.NewHomeTagEntity;
import com.selmenex.aibaby.myview.CustomProgressDialog;
import com.selmenex.aibaby.myview.QiandaoDialog;
import com.selmenex.aibaby.myview.ScaleTransitionPagerTitleView;
import com.example.toastutil.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.BezierPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Each controller created here is handed this fragment and reports back through one of the
 * implemented interfaces, so the callback methods below answer requests started in onCreateView or
 * qianDao.
 */
public class InformationFragment extends Fragment implements HomeTagIntrface,
        SignInInterface, View.OnClickListener, CompleteInterface,NewHomeTagIntrface {

    private CustomProgressDialog dialog;
    /**
     * Opened from the private "userInfo" file; its ZHUANGTAI entry is read with a null default,
     * and that value is passed on unchanged to controllers and intents.
     */
    private SharedPreferences sp;
    private int tabIndicatorInitWidth;
    private Handler hanler;
    private QiandaoDialog qiandaoCD;
    private ViewPager mViewPager;
    private MagicIndicator tabLayout;
    private ImageView tvDy;
    private LinearLayout qiandao_layout;
    private View view;
    private RelativeLayout layoutKeyWordFind;
    private List<String> tags = new ArrayList<String>();

    /**
     * A single entry appended to the server's tag list as an extra "直播" page; its id and name are
     * both "直播", which is how onClick later recognises and strips it.
     */
    private NewHomeTagEntity.DataBean addHomeTagEntity =new NewHomeTagEntity.DataBean();

    private ExamplePagerAdapter mExamplePagerAdapter;
    /**
     * Tag ids of the pager pages in order, filled by newHomeTags and handed to the subscription
     * screen.
     */
    private List<String> chooseIdList=new ArrayList<>();
    private List<NewHomeTagEntity.DataBean> chooseList=new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.information_layout, container, false);
        sp = getActivity().getSharedPreferences("userInfo",
                Context.MODE_PRIVATE);
        // The handler must exist before qianDao runs, since SignIn posts a delayed message through
        // it.
        setHander();
        BlanUserCompleteController br = new BlanUserCompleteController(
                getActivity(), InformationFragment.this,
                sp.getString("ZHUANGTAI", null));
        br.doHttpIsBlan();
        // Dismissed by newHomeTags, by initMagicIndicator, or by the failure branch of homeTags.
        dialog = new CustomProgressDialog(getActivity(), "正在努力加载", R.anim.frame3);
        try {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
        }
        // The view lookups must be filled before the tag request starts, because newHomeTags works
        // through mViewPager and the view.
        setViews();
        GetRongYunToKenContrller toKenContrller = new GetRongYunToKenContrller(
                getActivity());
        toKenContrller.doHttp();
        NewHomeTagsContrller contrller = new NewHomeTagsContrller(getActivity(), InformationFragment.this);
        contrller.doNewHttpByHomeTags();

        tvDy.setOnClickListener(this);
        qiandao_layout.setOnClickListener(this);
        layoutKeyWordFind.setOnClickListener(this);

        qianDao();
        return view;
    }

    /**
     * 签到
     */
    private void qianDao() {

        // The server's reply string comes back through SignIn.
        SignInContrller signCller = new SignInContrller(getActivity(), InformationFragment.this);
        signCller.doHttpSignIn();
    }

    /**
     * 创建消息处理器
     */
    private void setHander() {
        // The handler is built while onCreateView runs on the main thread, so handleMessage runs
        // there too. This lets the delayed sign-in message dismiss the dialog on the UI thread.
        hanler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Sent only from SignIn, which first assigns qiandaoCD. So
                    // qiandaoCD is set whenever this case runs.
                    case 100:
                        qiandaoCD.dismiss();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void initMagicIndicator(final NewHomeTagEntity newHomeTagEntity) {
        // The "直播" page is added to the server's own list, so the adapter, the tab count and the
        // tab titles all include it; for example, three server tags give four pages, with "直播" at
        // index 3.
        addHomeTagEntity.setTag_id("直播");
        addHomeTagEntity.setTag_name("直播");
        newHomeTagEntity.getData().add(addHomeTagEntity);
        mExamplePagerAdapter=new ExamplePagerAdapter(newHomeTagEntity,getActivity());
        mViewPager.setAdapter(mExamplePagerAdapter);
        final MagicIndicator magicIndicator = (MagicIndicator) view.findViewById(R.id.tablayout);
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return newHomeTagEntity.getData() == null ? 0 : newHomeTagEntity.getData().size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // Titles are read by page index from the same list the adapter uses, so tab i
                // always labels page i.
                simplePagerTitleView.setText(newHomeTagEntity.getData().get(index).getTag_name());
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ff647d"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab jumps the pager to that page; the bind call below makes
                        // pager scrolling move the tab strip in turn.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                BezierPagerIndicator indicator = new BezierPagerIndicator(context);
                indicator.setColors(Color.parseColor("#ff647d"),Color.parseColor("#ff647d"),Color.parseColor("#ff647d"),Color.parseColor("#ff647d"),Color.parseColor("#ff647d") );

                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        dialog.dismiss();

        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * 查找控件
     */
    private void setViews() {
        tabLayout = (MagicIndicator) view.findViewById(R.id.tablayout);
        mViewPager = (ViewPager) view.findViewById(R.id.mViewPager);
        tvDy = (ImageView) view.findViewById(R.id.Dy);
        layoutKeyWordFind = (RelativeLayout) view.findViewById(R.id.layoutKeyWordFind);
        qiandao_layout = (LinearLayout) view.findViewById(R.id.qiandao_layout);
    }

    /**
     * 首页tag标签回调
     */
    @Override
    public void homeTags(HomeTagEntity entity) {
        // The status is compared as text, so only exactly 200 counts as success.
        Integer istuts = entity.getStatus();
        if (istuts.toString().trim().equals("200")) {
            Message msg = new Message();
            msg.obj = entity.getData();
            msg.what = 0;
            hanler.sendMessage(msg);
        } else {
            // Any other status ends loading and shows the code in a toast, for example "500
            // 数据获取失败".
            dialog.dismiss();
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
            ToastUtil.showToast(getActivity(), istuts + "  数据获取失败");
        }
    }

    @Override
    public void newHomeTags(NewHomeTagEntity entity) {
        // The dialog is dismissed whatever the status; on a non-200 status the pager stays without
        // an adapter and chooseIdList is unchanged.
        dialog.dismiss();
        if (entity.getStatus() == 200) {
            initMagicIndicator(entity);
            // Runs after initMagicIndicator, so the ids end with "直播"; for example, server ids A
            // and B give [A, B, 直播].
            for (int i = 0; i < entity.getData().size(); i++) {
                chooseIdList.add(entity.getData().get(i).getTag_id());
            }
        }
    }

    /**
     * 签到回复
     */
    @Override
    public void SignIn(String sign) {
        try {
            // Matching is by substring of the reply; a reply containing neither phrase does
            // nothing, and any exception here is swallowed.
            if (sign.contains("签到成功")) {
                qiandaoCD = new QiandaoDialog(getActivity(), "",
                        R.anim.qiandao);
                qiandaoCD.show();
                // Keeps the sign-in animation dialog on screen for 4 seconds (4 * 1000 ms) without
                // blocking the UI thread. The dismissal is posted through the handler with a delay.
                hanler.sendEmptyMessageDelayed(100, 4 * 1000);
            } else if (sign.contains("签到失败")) {
                ToastUtil.showToast(getActivity(), "签到失败");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        // Dropping the pending message first keeps the handler from acting after the view is gone;
        // a dialog that is still visible is closed directly below.
        hanler.removeMessages(100);
        // Each channel page's banner timer stops with the screen.
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            ((InformationTab) mViewPager.getChildAt(i).getTag()).stop();
        }
        if (qiandaoCD != null && qiandaoCD.isShowing()) {
            qiandaoCD.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * 点击按钮
     */
    @Override
    public void onClick(View view) {
        // Each button logs a named statistics event before opening its screen.
        switch (view.getId()) {
            case R.id.qiandao_layout:
                StatService.onEvent(getActivity(), "SignInOnClick", "");
                Intent itSign = new Intent(getActivity(), HomeSignActivity.class);
                startActivity(itSign);
                break;
            case R.id.layoutKeyWordFind:
                StatService.onEvent(getActivity(), "ArticleFindOnClick", "");
                Intent itKeyFind = new Intent(getActivity(), ArticleKeyWordFindActivity.class);
                startActivity(itKeyFind);
                break;
            case R.id.Dy:
                StatService.onEvent(getActivity(), "ArticleSubscriptionOnClick", "");
                Intent it = new Intent(getActivity(), InformationAddTagActivity.class);
                it.putExtra("status", sp.getString("ZHUANGTAI", null));
                // Strips the "直播" page id so only server tag ids reach the subscription screen;
                // for example, [A, B, 直播] becomes [A, B]. This changes chooseIdList itself, so it
                // stays stripped afterwards.
                if(chooseIdList.size()>0) {
                    if (chooseIdList.contains("直播")) {
                        chooseIdList.remove("直播");
                    }
                }
                // The cast holds because the field is created as an ArrayList.
                it.putStringArrayListExtra("list",(ArrayList<String>)chooseIdList);
                startActivity(it);
               // The host activity is closed after launching the subscription screen, so going
               // back from it does not return to this screen instance.
               getActivity().finish();
                break;
        }
    }

    /**
     * 妈妈孕宝资料完整度验证回调
     */
    @Override
    public void complete(CompleteEntity entity) {
        Integer istatus = entity.getStatus();
        // The user state is stored on every reply, before the status is checked.
        MyApp.setUserState(sp.getString("ZHUANGTAI", null));
        // Any status other than 200 opens AddUserTagActivity with the same state and closes the
        // host activity.
        if (!istatus.toString().equals("200")) {
            Intent it = new Intent(getActivity(),
                    AddUserTagActivity.class);
            it.putExtra("zhuangtai", sp.getString("ZHUANGTAI", null));
            startActivity(it);
            getActivity().finish();
        }
    }
}
