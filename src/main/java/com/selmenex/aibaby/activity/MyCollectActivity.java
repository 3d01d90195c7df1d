/*
 * Shows a collections screen with four tabs picked through a RadioGroup, each tab backed by its
 * own fragment inside the container R.id.myViewPager. onCreate binds the views, installs the
 * checked-change listener and then opens tab 0 through select. select runs one fragment
 * transaction. It hides every fragment cached in the four fields, then looks up the wanted tab by
 * its tag ("tag1" to "tag4"): it adds a new fragment the first time and shows the existing one
 * later. Tabs are therefore created lazily and kept alive, not replaced. The return control
 * finishes the activity.
 */
package com.selmenex.aibaby.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.frament.MyCollectDoctorArticleFragment;
import com.selmenex.aibaby.frament.MyCollectJournalismFragment;
import com.selmenex.aibaby.frament.MyCollectPostFragment;
import com.selmenex.aibaby.frament.MyCollectVideoFragment;

/**
 * Implements OnClickListener only for the return control registered in setViews.
 */
public class MyCollectActivity extends FragmentActivity implements View.OnClickListener {

    private TextView activity_title;
    private RadioGroup myCollectRadioGroup;
    private LinearLayout viewPager;
    /**
     * Each of these four fields caches one tab's fragment and stays null until that tab is first
     * selected in this instance; hideFragment relies on them to know what to hide.
     */
    private MyCollectJournalismFragment JournalismFragment;
    private MyCollectVideoFragment videoFragment;
    private MyCollectDoctorArticleFragment doctorArticleFragment;
    private MyCollectPostFragment postFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        // Must run before RadioGroupOnClick, because it assigns myCollectRadioGroup, which the
        // listener setup dereferences.
        setViews();
        RadioGroupOnClick();
        // Opens the first tab directly; select does not check any radio button itself.
        select(0);
    }
    private void RadioGroupOnClick() {
        myCollectRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's checked id rather than the checkedId argument; rbOne, rbTow,
                // rbThree and rbFor map to tabs 0 to 3, and any other id leaves the current tab
                // showing.
                if (myCollectRadioGroup.getCheckedRadioButtonId() == R.id.rbOne) {
                    select(0);
                } else if (myCollectRadioGroup.getCheckedRadioButtonId() == R.id.rbTow) {
                    select(1);
                } else if (myCollectRadioGroup.getCheckedRadioButtonId() == R.id.rbThree) {
                    select(2);
                } else if (myCollectRadioGroup.getCheckedRadioButtonId() == R.id.rbFor) {
                    select(3);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (myCollectRadioGroup.getCheckedRadioButtonId() == R.id.rbOne) {
            FragmentManager fm = getSupportFragmentManager();
            fm.findFragmentByTag("tag1");
        } else if (myCollectRadioGroup.getCheckedRadioButtonId() == R.id.rbTow) {
            FragmentManager fm = getSupportFragmentManager();
            fm.findFragmentByTag("tag2");
        } else if (myCollectRadioGroup.getCheckedRadioButtonId() == R.id.rbThree) {
            FragmentManager fm = getSupportFragmentManager();
            fm.findFragmentByTag("tag3");
        }else if (myCollectRadioGroup.getCheckedRadioButtonId() == R.id.rbFor) {
            FragmentManager fm = getSupportFragmentManager();
            fm.findFragmentByTag("tag4");
        }

    }

    /**
     * Example: with tab 0 open, select(1) hides JournalismFragment, finds no "tag2" and adds a new
     * video fragment; a later select(0) hides both, finds "tag1" and shows it again. Any i outside
     * 0 to 3 still commits the hides and so leaves no cached tab visible.
     */
    private void select(int i) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        hideFragment(ft);
        switch (i) {
            case 0:
                // The tag lookup finds a fragment added by an earlier call, so each tab is created
                // at most once per FragmentManager.
                JournalismFragment = (MyCollectJournalismFragment) fm.findFragmentByTag("tag1");
                if (JournalismFragment == null) {
                    JournalismFragment = new MyCollectJournalismFragment();
                    ft.add(R.id.myViewPager, JournalismFragment, "tag1");
                } else {
                    ft.show(JournalismFragment);
                }
                break;
            case 1:
                videoFragment = (MyCollectVideoFragment) fm.findFragmentByTag("tag2");
                if (videoFragment == null) {
                    videoFragment = new MyCollectVideoFragment();
                    ft.add(R.id.myViewPager, videoFragment, "tag2");
                } else {
                    ft.show(videoFragment);
                }
                break;
            case 2:
                doctorArticleFragment = (MyCollectDoctorArticleFragment) fm.findFragmentByTag("tag3");
                if (doctorArticleFragment == null) {
                    doctorArticleFragment = new MyCollectDoctorArticleFragment();
                    ft.add(R.id.myViewPager, doctorArticleFragment, "tag3");
                } else {
                    ft.show(doctorArticleFragment);
                }
                break;
            case 3:
                postFragment=(MyCollectPostFragment)fm.findFragmentByTag("tag4");
                if(postFragment==null)
                {
                    postFragment=new MyCollectPostFragment();
                    ft.add(R.id.myViewPager,postFragment,"tag4");
                }else
                {
                    ft.show(postFragment);
                }
                break;
        }
        // The hides and the add or show are committed together in one transaction.
        ft.commit();
    }

    /**
     * A null field means that tab was never selected in this instance, so there is nothing to hide
     * for it.
     */
    private void hideFragment(FragmentTransaction ft) {
        if (JournalismFragment != null) {
            ft.hide(JournalismFragment);
        }
        if (videoFragment != null) {
            ft.hide(videoFragment);
        }
        if (doctorArticleFragment != null) {
            ft.hide(doctorArticleFragment);
        }
        if (postFragment!=null)
        {
            ft.hide(postFragment);
        }
    }
    private void setViews() {
        viewPager = (LinearLayout) findViewById(R.id.myViewPager);
        myCollectRadioGroup = (RadioGroup) findViewById(R.id.myCollectRadioGroup);
        // The return control closes the screen through onClick, and the complete text view is not
        // shown on this screen.
        findViewById(R.id.testTubeReturn).setOnClickListener(this);
        findViewById(R.id.textView_complete).setVisibility(View.GONE);
        activity_title = (TextView) findViewById(R.id.activity_title);
        activity_title.setText("我的收藏");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.testTubeReturn:
                finish();
                break;
        }
    }
}
