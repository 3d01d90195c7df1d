/*
 * Builds the record tab: it inflates the layout, looks up its child views, appends one tappable
 * row per entry of two parallel title and icon lists, marks a set of calendar days with a color on
 * the month pager, and sends taps on one block to another activity. onCreateView fixes the order
 * of these steps, because setViews must assign the view fields before addViews, setMonthColor or
 * the click listener use them. The two lists live on the fragment instance and are filled only
 * once, while the rows are rebuilt into each freshly inflated layout. Page visibility is reported
 * to MobclickAgent between onResume and onPause.
 */
package com.selmenex.aibaby.frament;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.activity.TestTubeRecordActivity;
import com.selrolia.calendarview.CalendarDay;
import com.selrolia.calendarview.DayDecor;
import com.selrolia.calendarview.MonthView;
import com.selrolia.calendarview.MonthViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class RecordFragemt extends Fragment implements View.OnClickListener {
    /**
     * Root view from the latest onCreateView; setViews searches only inside it, so it must be
     * assigned before any lookup.
     */
    private View v;
    private LinearLayout record_tab_layout, layout_dayimas, layout_jilus, TestTubeRecord;
    private MonthView monthView;
    private MonthViewPager monthViewPager;
    /**
     * Row titles and icon resource ids, read together by index in addViews: the i-th title is
     * shown with the i-th icon, so both lists must keep the same order and imgs must be at least
     * as long as titils.
     */
    private List<String> titils = new ArrayList<>();
    private List<Integer> imgs = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.record_fragment_layout, null);
        // The lists outlive the view, so when the view is recreated for the same fragment instance
        // this guard keeps addList from appending a second copy of all nine entries.
        if (titils.isEmpty()) addList();
        // Must come before every later step, since they all use fields this call assigns; moving
        // it later would throw a NullPointerException.
        setViews();
        addViews();
        //设置某一天的颜色
        setMonthColor();
        // 设置点击事件
        TestTubeRecord.setOnClickListener(this);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the page here and ends it in onPause under the same name string; the two calls
        // must keep identical names to pair up.
        MobclickAgent.onPageStart("RecordFragemnt");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RecordFragemnt");
    }

    private void setMonthColor() {
        //填充颜色
        DayDecor dayDecor = new DayDecor();
        // 这个呢就是一个一个设置
        dayDecor.putOne(new CalendarDay(2017, 2, 1), 0xFFFF6600);
        dayDecor.putOne(new CalendarDay(2017, 2, 2), 0xFFFF6600);
        dayDecor.putOne(new CalendarDay(2017, 2, 3), 0xFFFF6600);
        dayDecor.putOne(new CalendarDay(2017, 2, 10), 0xFFFF6600);
        dayDecor.putOne(new CalendarDay(2017, 2, 5), 0xFFFF6600);
        //同理
        dayDecor.putOne(new CalendarDay(2017, 3, 5), 0xFFFF6600);
        final DayDecor.Style style = new DayDecor.Style();
        {
            style.setTextColor(0xFF72E6BC);/*文字颜色*/
            style.setBold(true);/*设置加粗样式*/
            style.setItalic(true);/*设置倾斜样式*/
            style.setUnderline(true);/*设置下划线*/
            style.setStrikeThrough(true);/*设置删除线*/
            style.setPureColorBgShape(DayDecor.Style.CIRCLE);/*修改纯色背景的形状，圆*/
            style.setPureColorBg(0xFF66AA76);//设置为纯色背景
        }
        monthViewPager.setDecors(dayDecor);
    }

    /**
     * Fills the two parallel lists with nine entries each, paired by position; for example, the
     * second title goes with R.drawable.tiwen.
     */
    private void addList() {
        titils.add("同房");
        titils.add("基础体温");
        titils.add("叶酸");
        titils.add("白带");
        titils.add("症状");
        titils.add("排卵试纸");
        titils.add("早早孕试纸");
        titils.add("心情随笔");
        titils.add("好运日记");

        imgs.add(R.drawable.tongfang);
        imgs.add(R.drawable.tiwen);
        imgs.add(R.drawable.yesuan);
        imgs.add(R.drawable.baidai);
        imgs.add(R.drawable.zhengzhuag);
        imgs.add(R.drawable.pailuan);
        imgs.add(R.drawable.zaozaoyun);
        imgs.add(R.drawable.xinqingsuibi);
        imgs.add(R.drawable.haoyunriji);

    }

    private void addViews() {
        // One row per title; on the last pass, i = 8, it reads titils.get(8) and imgs.get(8).
        for (int i = 0; i < titils.size(); i++) {
            // Each row is inflated without a parent and then appended to layout_jilus, so the rows
            // stack in list order.
            View addview = View.inflate(getActivity(), R.layout.record_jilu_layout, null);
            RelativeLayout relativeLayout = (RelativeLayout) addview.findViewById(R.id.relativeLayout);
            ImageView img = (ImageView) addview.findViewById(R.id.rf_icon);
            TextView tvTitile = (TextView) addview.findViewById(R.id.rf_title);
            img.setImageResource(imgs.get(i));
            tvTitile.setText(titils.get(i));
            layout_jilus.addView(addview);
            // Copied into a final local so the anonymous listener captures this row's title
            // instead of relying on the loop index.
            final String title = titils.get(i);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each branch shows a long toast whose text equals the tapped title; a title
                    // that matches no branch shows nothing.
                    if (title.equals("同房")) {
                        Toast.makeText(getActivity(), "同房", Toast.LENGTH_LONG).show();
                    } else if (title.equals("基础体温")) {
                        Toast.makeText(getActivity(), "基础体温", Toast.LENGTH_LONG).show();
                    } else if (title.equals("叶酸")) {
                        Toast.makeText(getActivity(), "叶酸", Toast.LENGTH_LONG).show();
                    } else if (title.equals("白带")) {
                        Toast.makeText(getActivity(), "白带", Toast.LENGTH_LONG).show();
                    } else if (title.equals("症状")) {
                        Toast.makeText(getActivity(), "症状", Toast.LENGTH_LONG).show();
                    } else if (title.equals("排卵试纸")) {
                        Toast.makeText(getActivity(), "排卵试纸", Toast.LENGTH_LONG).show();
                    } else if (title.equals("早早孕试纸")) {
                        Toast.makeText(getActivity(), "早早孕试纸", Toast.LENGTH_LONG).show();
                    } else if (title.equals("心情随笔")) {
                        Toast.makeText(getActivity(), "心情随笔", Toast.LENGTH_LONG).show();
                    } else if (title.equals("好运日记")) {
                        Toast.makeText(getActivity(), "好运日记", Toast.LENGTH_LONG).show();
                    }
                }
            });

        }
    }

    private void setViews() {
        record_tab_layout = (LinearLayout) v.findViewById(R.id.record_tab_layout);
        layout_dayimas = (LinearLayout) v.findViewById(R.id.layout_dayimas);
        layout_jilus = (LinearLayout) v.findViewById(R.id.layout_jilus);
        monthView = (MonthView) v.findViewById(R.id.monthView);
        monthViewPager = (MonthViewPager) v.findViewById(R.id.monthViewPager);
        TestTubeRecord = (LinearLayout) v.findViewById(R.id.TestTubeRecord);
    }

    @Override
    public void onClick(View view) {
        // Only the TestTubeRecord block registers this fragment as its listener, and only that id
        // is handled; any other id falls through and does nothing.
        switch (view.getId()){
            case R.id.TestTubeRecord:
                Intent it =new Intent(getActivity(),TestTubeRecordActivity.class);
                startActivity(it);
                break;
        }
    }
}
