/*
 * Shows the user's posts in three tabs (all, good, circle) picked through a RadioGroup, each
 * backed by a fragment in R.id.myPostLayout. xUtils sets the layout from @ContentView, fills the
 * @ViewInject fields and routes clicks on myPostOnBack to doClick. select runs one transaction:
 * hideFragment hides every known tab fragment, then the wanted one is added by tag the first time
 * and shown afterwards. hideFragment also recovers null fields from the FragmentManager by tag, so
 * fragments that already exist under a tag are hidden even before this instance's select has
 * cached them.
 */
package com.selmenex.aibaby.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.frament.MyPostAllPostFragment;
import com.selmenex.aibaby.frament.MyPostCircleFragment;
import com.selmenex.aibaby.frament.MyPostGoodFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.activity_my_post_list)
public class MyPostListActivity extends AppCompatActivity {

    @ViewInject(R.id.myPostRG)
    private RadioGroup rg;
    @ViewInject(R.id.myPostOne)
    private RadioButton rbOne;
    @ViewInject(R.id.myPostTow)
    private RadioButton rbTow;
    @ViewInject(R.id.myPostThree)
    private RadioButton rbThree;
    @ViewInject(R.id.myPostOnBack)
    private ImageView onBack;
    @ViewInject(R.id.myPostLayout)
    private RelativeLayout postLayout;

    private MyPostAllPostFragment allFragment;
    private MyPostGoodFragment goodFragment;
    private MyPostCircleFragment circleFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before select and before rg is used, since it sets the content view and
        // assigns rg and the other injected fields.
        ViewUtils.inject(this);
        // The first tab is opened before the listener is attached, so this call does not go
        // through onCheckedChanged.
        select(0);//默认进入全部帖子
        //取得RadioGroup里的RadioButton的状态改变事件
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // myPostOne, myPostTow and myPostThree map to tabs 0, 1 and 2; any other id
                // changes nothing.
                switch (group.getCheckedRadioButtonId()){
                    case R.id.myPostOne:
                        select(0);//全部帖子
                        break;
                    case R.id.myPostTow:
                        select(1);//精品帖子
                        break;
                    case R.id.myPostThree:
                        select(2);//求圈

                        break;
                }
            }
        });
    }

    @OnClick(R.id.myPostOnBack)
    public void doClick(View view){
        switch (view.getId()){
            case R.id.myPostOnBack:
                finish();
                break;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (rg.getCheckedRadioButtonId() == R.id.myPostOne) {
            FragmentManager fm = getSupportFragmentManager();
            fm.findFragmentByTag("tag1");
        } else if (rg.getCheckedRadioButtonId() == R.id.myPostTow) {
            FragmentManager fm = getSupportFragmentManager();
            fm.findFragmentByTag("tag2");
        } else if (rg.getCheckedRadioButtonId() == R.id.myPostThree) {
            FragmentManager fm = getSupportFragmentManager();
            fm.findFragmentByTag("tag3");
        }
    }
    /**
     * Example: on first entry select(0) finds no fragment under "tag1" and adds a new one; a later
     * select(2) hides it, adds the circle fragment under "tag3", and switching back shows the
     * existing "tag1" fragment again.
     */
    private void select(int i) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        hideFragment(ft);
        switch (i) {
            case 0:
                // These tags must match the ones hideFragment looks up, or an existing fragment
                // would not be found and a second one would be added.
                allFragment = (MyPostAllPostFragment) fm.findFragmentByTag("tag1");
                if (allFragment == null) {
                    allFragment = new MyPostAllPostFragment();
                    ft.add(R.id.myPostLayout, allFragment, "tag1");
                } else {
                    ft.show(allFragment);
                }
                break;
            case 1:
                goodFragment = (MyPostGoodFragment) fm.findFragmentByTag("tag2");
                if (goodFragment == null) {
                    goodFragment = new MyPostGoodFragment();
                    ft.add(R.id.myPostLayout, goodFragment, "tag2");
                } else {
                    ft.show(goodFragment);
                }
                break;
            case 2:
                circleFragment = (MyPostCircleFragment) fm.findFragmentByTag("tag3");
                if (circleFragment == null) {
                    circleFragment = new MyPostCircleFragment();
                    ft.add(R.id.myPostLayout, circleFragment, "tag3");
                } else {
                    ft.show(circleFragment);
                }

                break;
        }
        // The hides and the add or show take effect together in this one transaction.
        ft.commit();
    }

    /**
     * Hides every fragment already added under its tag, including ones restored by the system.
     */
    private void hideFragment(FragmentTransaction ft) {
        FragmentManager fm = getSupportFragmentManager();
        // Filling an empty field from its tag lets a fragment whose field is still null, such as
        // one restored after recreation, be hidden rather than stay visible under the newly
        // selected tab.
        if (allFragment == null) {
            allFragment = (MyPostAllPostFragment) fm.findFragmentByTag("tag1");
        }
        if (goodFragment == null) {
            goodFragment = (MyPostGoodFragment) fm.findFragmentByTag("tag2");
        }
        if (circleFragment == null) {
            circleFragment = (MyPostCircleFragment) fm.findFragmentByTag("tag3");
        }
        // Fragments never added under any tag stay null and are skipped.
        if (allFragment != null) {
            ft.hide(allFragment);
        }
        if (goodFragment != null) {
            ft.hide(goodFragment);

        }
        if (circleFragment != null) {
            ft.hide(circleFragment);
        }
    }
}
