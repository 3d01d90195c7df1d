/*
 * Shows a list of tools and articles and opens the chosen one in an in-app web page. Three
 * parallel lists of icon ids, titles and URLs are filled in the same order, 27 entries each, and
 * position i in all three describes one row. The adapter receives the icons and titles. The click
 * handler uses the row position to read the title and URL, logs a StatService event named for that
 * title, and starts WebViewActivity with both as extras. The lists are fields that are cleared and
 * refilled on every onCreateView, so recreating the view does not duplicate rows.
 */
package com.selmenex.aibaby.frament;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.WebViewActivity;
import com.selmenex.aibaby.adapter.TreasureBoxAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:  知识宝库碎片
 */

public class TreasureBoxFragment extends Fragment{
    private ListView listview;
    private TreasureBoxAdapter adapter;
    /**
     * Row titles. The click handler compares these exact strings to choose an event name, so
     * renaming a title here without changing its matching branch silently drops that event.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Icon resource ids, matched by position with list.
     */
    private List<Integer> drawableList = new ArrayList<>();
    private View view;
    private TextView activity_title;
    /**
     * Page addresses, matched by position with list. The click handler reads urlList.get(i) for
     * the tapped row, so a missing entry throws IndexOutOfBoundsException and a reordered one
     * opens another row's page.
     */
    private List<String> urlList = new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_treasurebox,null);
        // The lists belong to the fragment instance and survive a view rebuild. Without clearing
        // them before the three init calls, a second onCreateView would append another 27 entries
        // to each list.
        drawableList.clear();
        list.clear();
        urlList.clear();
        initDrawable();
        initData();
        initUrl();
        // The header views textView_complete and testTubeReturn are hidden with GONE, which also
        // removes the space they take in the layout.
        view.findViewById(R.id.textView_complete).setVisibility(View.GONE);
        view.findViewById(R.id.testTubeReturn).setVisibility(View.GONE);
        activity_title = (TextView) view.findViewById(R.id.activity_title);
        activity_title.setText("助孕");
        listview = (ListView) view.findViewById(R.id.listview);
        // Icons and titles are passed to the adapter in the same order; the URLs stay in this
        // fragment and are looked up only on a click.
        adapter = new TreasureBoxAdapter(getActivity(),drawableList,list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Chooses a StatService event id by exact title match and sends an empty label.
                // For example, tapping position 1 matches the second branch and logs
                // paiLuanQiJiSuan. A title with no branch logs nothing, but its page still opens
                // below.
                if (list.get(i).toString().equals("生男生女")){
                    StatService.onEvent(getActivity(),"shengNanShengNv","");
                }else if (list.get(i).toString().equals("排卵期计算器")){
                    StatService.onEvent(getActivity(),"paiLuanQiJiSuan","");
                }else if (list.get(i).toString().equals("女性不孕自测")){
                    StatService.onEvent(getActivity(),"nvXingBuYun","");
                }else if (list.get(i).toString().equals("男性不育自测")){
                    StatService.onEvent(getActivity(),"nanXingBuYu","");
                }else if (list.get(i).toString().equals("多囊卵巢自测")){
                    StatService.onEvent(getActivity(),"duoNangLuanChao","");
                }else if (list.get(i).toString().equals("卵巢早衰自测")){
                    StatService.onEvent(getActivity(),"luanChaoZaoShuai","");
                }else if (list.get(i).toString().equals("卵泡自测")){
                    StatService.onEvent(getActivity(),"luanPao","");
                }else if (list.get(i).toString().equals("月经不调自测")){
                    StatService.onEvent(getActivity(),"yueJingBuTiao","");
                }else if (list.get(i).toString().equals("预产期计算器")){
                    StatService.onEvent(getActivity(),"yuChanQi","");
                }else if (list.get(i).toString().equals("宝宝身高预测")){
                    StatService.onEvent(getActivity(),"baoBaoShenGao","");
                }else if (list.get(i).toString().equals("胎儿发育评测")){
                    StatService.onEvent(getActivity(),"taiErFaYu","");
                }else if (list.get(i).toString().equals("安全期计算器")){
                    StatService.onEvent(getActivity(),"anQuanQiJiSuan","");
                }else if (list.get(i).toString().equals("孕妇体重增长表")){
                    StatService.onEvent(getActivity(),"yunFuTiZhong","");
                }else if (list.get(i).toString().equals("体重指数计算器")){
                    StatService.onEvent(getActivity(),"tiZhongZhiShu","");
                }else if (list.get(i).toString().equals("宝宝血型预测")){
                    StatService.onEvent(getActivity(),"baoBaoXueXing","");
                }else if (list.get(i).toString().equals("宝宝发育指标")){
                    StatService.onEvent(getActivity(),"baoBaoFaYuZhiBiao","");
                }else if (list.get(i).toString().equals("宝宝疫苗接种时间表")){
                    StatService.onEvent(getActivity(),"baoBaoYiMiaoJieZhong","");
                }else if (list.get(i).toString().equals("疾病的自我诊断")){
                    StatService.onEvent(getActivity(),"jiBingZiWoZhenDuan","");
                }else if (list.get(i).toString().equals("能不能吃")){
                    StatService.onEvent(getActivity(),"nengBuNengChi","");
                }else if (list.get(i).toString().equals("能不能做")){
                    StatService.onEvent(getActivity(),"nengBuNengZuo","");
                }else if (list.get(i).toString().equals("宝宝起名")){
                    StatService.onEvent(getActivity(),"baoBaoQiMing","");
                }else if (list.get(i).toString().equals("开年运势")){
                    StatService.onEvent(getActivity(),"kaiNianYunShi","");
                }else if (list.get(i).toString().equals("B超单解读")){
                    StatService.onEvent(getActivity(),"bChaoJieDu","");
                }else if (list.get(i).toString().equals("产检数据")){
                    StatService.onEvent(getActivity(),"chanJianShuJu","");
                }else if (list.get(i).toString().equals("待产包")){
                    StatService.onEvent(getActivity(),"daiChanBao","");
                }else if (list.get(i).toString().equals("孕期40周")){
                    StatService.onEvent(getActivity(),"yunQiZhou","");
                }else if (list.get(i).toString().equals("月子餐")){
                    StatService.onEvent(getActivity(),"yueZiCan","");
                }

                // Runs for every row, whichever branch ran above. The title goes in the title
                // extra and urlList.get(i) in the url extra, so position 0 sends the first title
                // with the first address.
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title",list.get(i));
                intent.putExtra("url",urlList.get(i));
                // Needs the fragment to be attached, because getActivity() supplies both the
                // intent's context and the caller of startActivity.
                getActivity().startActivity(intent);
            }
        });
        return view;
    }
    //初始化资源文件；
    private void initDrawable(){
        // Order must match initData. The female and male self-test rows, at positions 2 and 3,
        // both use R.drawable.buyun.
        drawableList.add(R.drawable.sex);
        drawableList.add(R.drawable.pailuan);
        drawableList.add(R.drawable.buyun);
        drawableList.add(R.drawable.buyun);
        drawableList.add(R.drawable.duonang);
        drawableList.add(R.drawable.zaoshuai);
        drawableList.add(R.drawable.luanpao);
        drawableList.add(R.drawable.yuejing);
        drawableList.add(R.drawable.yuchanqi);
        drawableList.add(R.drawable.shenggao);
        drawableList.add(R.drawable.taierfayupingce);
        drawableList.add(R.drawable.anquanqijisuanqi);
        drawableList.add(R.drawable.yunfutizhongzengzhangbiao);
        drawableList.add(R.drawable.tizhongzhishujisuanqi);
        drawableList.add(R.drawable.yucebaobaoxuexing);
        drawableList.add(R.drawable.baobaofayuzhibiao);
        drawableList.add(R.drawable.baobaoyimiaojiezhong);
        drawableList.add(R.drawable.jibingziwozhenduan);
        drawableList.add(R.drawable.bunengbuchi);
        drawableList.add(R.drawable.bunengbuzuo);
        drawableList.add(R.drawable.baobaoqiming);
        drawableList.add(R.drawable.kainianyunshi);
        drawableList.add(R.drawable.bchaodan);
        drawableList.add(R.drawable.chanjianshuju);
        drawableList.add(R.drawable.daichanbao);
        drawableList.add(R.drawable.yunqisishizhou);
        drawableList.add(R.drawable.yuezican);
    }

    private void initData(){
        // Titles in display order. Each one must equal a branch string in the click handler to be
        // logged, and its position selects its icon and URL.
        list.add("生男生女");
        list.add("排卵期计算器");
        list.add("女性不孕自测");
        list.add("男性不育自测");
        list.add("多囊卵巢自测");
        list.add("卵巢早衰自测");
        list.add("卵泡自测");
        list.add("月经不调自测");
        list.add("预产期计算器");
        list.add("宝宝身高预测");
        list.add("胎儿发育评测");
        list.add("安全期计算器");
        list.add("孕妇体重增长表");
        list.add("体重指数计算器");
        list.add("宝宝血型预测");
        list.add("宝宝发育指标");
        list.add("宝宝疫苗接种时间表");
        list.add("疾病的自我诊断");
        list.add("能不能吃");
        list.add("能不能做");
        list.add("宝宝起名");
        list.add("开年运势");
        list.add("B超单解读");
        list.add("产检数据");
        list.add("待产包");
        list.add("孕期40周");
        list.add("月子餐");
    }
    //WEB的URL，顺序与list一一对应;
    private void initUrl(){
        // Order must match initData exactly, because the i-th address opens for the i-th title, 27
        // in all. To add or remove a row, change all three init methods at the same position.
        urlList.add("http://m.bozhong.com/tools-superstition.html");
        urlList.add("http://m.pcbaby.com.cn/tools/aqq/");
        urlList.add("http://weixin.59313313.com/newzt/nvzc/");
        urlList.add("http://weixin.59313313.com/newzt/nanzc/");
        urlList.add("http://weixin.59313313.com/newzt/dnlc/");
        urlList.add("http://weixin.59313313.com/newzt/lczs/");
        urlList.add("http://weixin.59313313.com/newzt/lpjk/");
        urlList.add("http://weixin.59313313.com/newzt/yjbt/");
        urlList.add("http://m.pcbaby.com.cn/tools/ycq/");
        urlList.add("http://www.yunmaquan.net/height.aspx");
        urlList.add("http://light.addinghome.com/evaluation.html?from=foetusweight&week=32&day=0&bpd=80&ac=266&fl=55");
        urlList.add("http://lightweb.cn/aqq/aqq/index.html?bd_source_light=2153790");
        urlList.add("http://m.pcbaby.com.cn/tools/zengzhang/");
        urlList.add("http://m.pcbaby.com.cn/tools/zhishu/");
        urlList.add("http://www.ws88.com.cn/themes/common/xuexingceshi/");
        urlList.add("https://fayuzhibiao.51240.com/");
        urlList.add("https://yimiaojiezhong.51240.com/");
        urlList.add("https://jibing.51240.com/");
        urlList.add("http://www.yunmaquan.net/cans.aspx");
        urlList.add("http://www.yunmaquan.net/can.aspx?id=2");
        urlList.add("https://zxcs.linghit.com/forecastbaziqimingbundle/index.html?channel=swhyzzbd");
        urlList.add("https://pushshop.linghit.com/newyear2017/main_2/#zxcs2017");
        urlList.add("http://www.yunmaquan.net/news_chd.aspx?id=807");
        urlList.add("http://www.yunmaquan.net/newslist2.aspx?id=330");
        urlList.add("http://www.yunmaquan.net/news_chd.aspx?id=802");
        urlList.add("http://www.yunmaquan.net/pregnancy.aspx?id=295&p=767&z=1");
        urlList.add("http://www.yunmaquan.net/pregnancy.aspx?id=322");
    }
}
