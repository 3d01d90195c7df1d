/*
 * Shows the user's followed items in four tabs (doctors, hospitals, the Gw list and users) by
 * switching fragments inside attentionLayout. onCreate binds the views and attaches the tab
 * listener, then shows position 0 directly. Each tab change goes through select, which hides every
 * fragment it holds and shows or adds the chosen one under tag1 to tag4. The return image closes
 * the screen.
 */
package com.selmenex.aibaby.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.frament.MyAttentionDoctorFragment;
import com.selmenex.aibaby.frament.MyAttentionGwFragment;
import com.selmenex.aibaby.frament.MyAttentionHosptialFragment;
import com.selmenex.aibaby.frament.MyAttentionUsersFragment;
import com.umeng.analytics.MobclickAgent;

public class MyAttentionActivity extends FragmentActivity implements OnClickListener{
	private TextView activity_title;
	private RadioGroup radioGroup;
	private RelativeLayout layout;
	private MyAttentionDoctorFragment doctorFragment;
	private MyAttentionHosptialFragment hosptialFragment;
	private MyAttentionGwFragment gwFragment;
	private MyAttentionUsersFragment usersFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_attention);
		setViews();
		setRadioGroupLinner();
		// The doctor page is shown by a direct call because no check change has happened yet that
		// could trigger the listener.
		select(0);
	}
	
	private void setRadioGroupLinner(){
		radioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Reads the group's current checked id rather than the checkedId argument; if no
				// button is checked (-1), no case matches and nothing switches.
				switch (group.getCheckedRadioButtonId()) {
				case R.id.rbAttentionDoctor:
					select(0);
					break;
				case R.id.rbAttentionHospital:
					select(1);
					break;
				case R.id.rbAttentionGw:
					select(2);
					break;
				case R.id.rbAttentionUsers:
					select(3);
					break;
				}				
			}
		});
	}
	
	
	/**
	 * Resume calls for both analytics services and push, each paired with a pause call in onPause.
	 */
	@Override
	protected void onResume() {
		super.onResume();
        MobclickAgent.onResume(this);
        StatService.onResume(this);
        JPushInterface.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
        JPushInterface.onPause(this);
        if (radioGroup.getCheckedRadioButtonId()==R.id.radioShouye) {
            getSupportFragmentManager().findFragmentByTag("tag1");
        }else if (radioGroup.getCheckedRadioButtonId()==R.id.radioHospital) {
        	 getSupportFragmentManager().findFragmentByTag("tag2");
		}else if (radioGroup.getCheckedRadioButtonId()==R.id.radioCare) {
			 getSupportFragmentManager().findFragmentByTag("tag3");
		}else if (radioGroup.getCheckedRadioButtonId()==R.id.radioMine) {
			 getSupportFragmentManager().findFragmentByTag("tag4");
		}
        
	}
	
	/**
	 * Sets up the shared title bar: sets the title, hides its complete text and routes the return
	 * image to onClick.
	 */
	private void setViews(){
		activity_title = (TextView) findViewById(R.id.activity_title);
		activity_title.setText("我的关注");
		findViewById(R.id.textView_complete).setVisibility(View.GONE);
		findViewById(R.id.testTubeReturn).setOnClickListener(this);
		radioGroup = (RadioGroup) findViewById(R.id.myAttentionRadioGroup);
		layout = (RelativeLayout)findViewById(R.id.attentionLayout);
	}
	
	private void select(int position) {

		// Hides all held fragments, then shows the one found by tag or adds a new one to
		// attentionLayout, all in one transaction. Tags belong to this activity's own fragment
		// manager, so tag1 to tag4 here do not collide with tags used by other activities.
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		hideFragment(ft);
		switch (position) {
		case 0:
			// A fragment found by tag is shown again rather than recreated, so switching back and
			// forth keeps each page's state.
			doctorFragment = (MyAttentionDoctorFragment) fm.findFragmentByTag("tag1");
			if (doctorFragment == null) {
				doctorFragment = new MyAttentionDoctorFragment();
				ft.add(R.id.attentionLayout, doctorFragment, "tag1");
			} else {
				ft.show(doctorFragment);
			}
			break;
		case 1:
			hosptialFragment = (MyAttentionHosptialFragment) fm.findFragmentByTag("tag2");
			if (hosptialFragment == null) {
				hosptialFragment = new MyAttentionHosptialFragment();
				ft.add(R.id.attentionLayout, hosptialFragment, "tag2");
			} else {
				ft.show(hosptialFragment);
			}
			break;
		case 2:
			gwFragment = (MyAttentionGwFragment) fm.findFragmentByTag("tag3");
			if (gwFragment == null) {
				gwFragment = new MyAttentionGwFragment();
				ft.add(R.id.attentionLayout, gwFragment, "tag3");
			} else {
				ft.show(gwFragment);
			}
			break;
		case 3:
			usersFragment = (MyAttentionUsersFragment) fm.findFragmentByTag("tag4");
			if (usersFragment == null) {
				usersFragment = new MyAttentionUsersFragment();
				ft.add(R.id.attentionLayout, usersFragment, "tag4");
			} else {
				ft.show(usersFragment);
			}
			break;
		}
		ft.commit();
	}
	
	/**
	 * Only fields set by select are hidden; pages never opened stay null and are skipped.
	 */
	private void hideFragment(FragmentTransaction ft) {
		if (doctorFragment != null) {
			ft.hide(doctorFragment);
		}
		if (hosptialFragment != null) {
			ft.hide(hosptialFragment);
		}
		if (gwFragment != null) {
			ft.hide(gwFragment);
		}
		if (usersFragment != null) {
			ft.hide(usersFragment);
		}
		
	}
	

	/**
	 * Only the return image is registered with this listener; any other id falls through to
	 * default.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.testTubeReturn:
			finish();
			break;

		default:
			break;
		}
	}
}
