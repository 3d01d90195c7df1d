/*
 * Shows one treatment cycle's records split into five numbered stages, one tab per stage. Each
 * stage has a wave gauge and a percentage of completed entries. From here the user can open the
 * next stage or start a new cycle. TestTubeRecordContrller fetches the records and reports them
 * through the TestTubeRecordInterface callbacks, which post Messages to handler; handler stores
 * the five lists, the cycle and the current stage in fields that getProgress, the tab methods and
 * onClick read. The lifecycle methods share the static MyApp.FIRST and MyApp.CurrentJieduan:
 * onPause sets FIRST to YES, onRestart turns it to NO unless it is REYES, and onResume's delayed
 * run picks its branch from it. Opening a stage goes from showOpenJieduanDialog through
 * OpenstageContrller to getOpenstageResult, which fetches the records again.
 */
package com.selmenex.aibaby.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.TestTubeRecordAdapter;
import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.contrller.OpenstageContrller;
import com.selmenex.aibaby.interfaces.OpenstageInterface;
import com.selmenex.aibaby.interfaces.TestTubeRecordInterface;
import com.selmenex.aibaby.jsonutils.TestTubeRecordContrller;
import com.selmenex.aibaby.model.DelKeyWordHistoryEntity;
import com.selmenex.aibaby.model.TestTubeRecordEntity.DataBean.u4fc3u6392Bean;
import com.selmenex.aibaby.model.TestTubeRecordEntity.DataBean.u524du671fu51c6u5907Bean;
import com.selmenex.aibaby.model.TestTubeRecordEntity.DataBean.u53d6u5375Bean;
import com.selmenex.aibaby.model.TestTubeRecordEntity.DataBean.u79fbu690dBean;
import com.selmenex.aibaby.model.TestTubeRecordEntity.DataBean.u964du8c03Bean;
import com.selmenex.aibaby.myview.WaveProgressView;
import com.example.toastutil.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TestTubeRecordActivity extends Activity implements OnClickListener,TestTubeRecordInterface, OpenstageInterface {
	private ListView listView;
	private ImageView testTubeReturn;
	private LinearLayout qianQiZhunBei,jiangDiao,cuPai,quLuan,yiZhi;
	private LinearLayout nodata_linearLayout;
	private TextView tvQianqizhunbei,tvJiangdiao,tvCuPai,tvQuluan,tvYizhi;
	private TextView tv_ready_progress,tv_falling_progress,tv_cuapi_progress,tv_takeeggs_progress,tv_transplant_progress;
	private TextView start_newjieduan;
	/**
	 * Replaced by a tab method only when that tab's list is non-empty; with an empty list the list
	 * view keeps whatever adapter it last had.
	 */
	TestTubeRecordAdapter adapter;
	// 每个阶段的数据
	private List<u524du671fu51c6u5907Bean> readyLists = new ArrayList<u524du671fu51c6u5907Bean>();
	/**
	 * Every stage list starts empty, so size checks and getProgress return zero before the first
	 * callback; handler later swaps in the list each callback delivered.
	 */
	private List<u964du8c03Bean> reduceLists = new ArrayList<u964du8c03Bean>();
	private List<u4fc3u6392Bean> cupaiLists = new ArrayList<u4fc3u6392Bean>();
	private List<u53d6u5375Bean> takeeggsLists = new ArrayList<u53d6u5375Bean>();
	private List<u79fbu690dBean> transplantLists = new ArrayList<u79fbu690dBean>();
	
	// 周期
	private String cycle = "1";
	/**
	 * Holds 1 to 5 as reported by getStage, or 6 to 10 once onResume has drawn that stage (stage
	 * plus five); the tab cases in onClick treat k and k+5 as the same current stage.
	 */
	private String stage = "1";
	// 0.未完成20%  1.已完成20%
	private int readyisPass = 0,reduceisPass = 0,cupaiisPass = 0,takeeggsisPass = 0,transplantisPass = 0;
	
	private TextView  tv_neirong,tv_clearn,tv_sure,tv_tt;
	/**
	 * Shared by showDialog and showOpenJieduanDialog; each call builds a new Dialog and overwrites
	 * this field, and the button listeners dismiss whatever the field holds when clicked.
	 */
	private Dialog dialog;
	/**
	 * Set when the open-stage dialog is confirmed and read in getOpenstageResult to pick the tab
	 * to show; the calls in onClick pass 2 to 5.
	 */
	private String newJieduan;
	WaveProgressView waveProgress_ready,waveProgress_jiangdiao,waveProgress_cupai,waveProgress_takeegg,waveProgress_yizhi;
	private PopupWindow mPopupWindow;
	

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Codes 1 to 5 match getReady, getFalling, getPromote, getEggs and getTransplant, 6
			// the cycle and 7 the stage; any other code is ignored.
			switch (msg.what) {
			case 1:
				readyLists = (List<u524du671fu51c6u5907Bean>)msg.obj;
				break;
			case 2:
				reduceLists = (List<u964du8c03Bean>)msg.obj;
				break;
			case 3:
				cupaiLists = (List<u4fc3u6392Bean>)msg.obj;
				break;
			case 4:
				takeeggsLists = (List<u53d6u5375Bean>)msg.obj;
				break;
			case 5:
				transplantLists = (List<u79fbu690dBean>)msg.obj;
				break;
			// 周期
			case 6:
				cycle = (String)msg.obj;
				break;
			// 阶段
			case 7:
				// A reported stage replaces any 6 to 10 marker left by onResume, so a later
				// onResume else branch can draw that stage again.
				stage = (String)msg.obj;
				break;
			}
		};
	};
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_tube_record);
		TestTubeRecordContrller ttrContrller = new TestTubeRecordContrller(this, this);
		// Starts the first fetch; its results reach the fields only through handler, so nothing is
		// drawn here.
		ttrContrller.getTestTubeRecord();
		// Must run before the listener calls below, which use the view fields it assigns.
		setViews();
		testTubeReturn.setOnClickListener(TestTubeRecordActivity.this);
		qianQiZhunBei.setOnClickListener(this);
		jiangDiao.setOnClickListener(this);
		cuPai.setOnClickListener(this);
		quLuan.setOnClickListener(this);
		yiZhi.setOnClickListener(this);
	}

	private void setViews() {
		// The popup's three entries route to onClick, where tv_binglijilu, tv_mybingli and
		// tv_newzhouqi are handled.
		View popupView = getLayoutInflater().inflate(R.layout.popupwindow_layout, null);
		popupView.findViewById(R.id.tv_binglijilu).setOnClickListener(this);
		popupView.findViewById(R.id.tv_mybingli).setOnClickListener(this);
		popupView.findViewById(R.id.tv_newzhouqi).setOnClickListener(this);
		mPopupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		// Gives the popup a background, which PopupWindow needs on older platform versions for an
		// outside touch to dismiss it.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),(Bitmap) null));
		findViewById(R.id.linearLayout_more).setOnClickListener(this);
		
		listView = (ListView) findViewById(R.id.testTubeListView);
		testTubeReturn = (ImageView) findViewById(R.id.testTubeReturn);
		qianQiZhunBei = (LinearLayout) findViewById(R.id.QianQiZhunBei);
		jiangDiao = (LinearLayout) findViewById(R.id.JiangDiao);
		cuPai = (LinearLayout) findViewById(R.id.CuPai);
		quLuan = (LinearLayout) findViewById(R.id.QuLuan);
		yiZhi = (LinearLayout) findViewById(R.id.YiZhi);
		tvQianqizhunbei = (TextView) findViewById(R.id.tv_qianqizhunbei);
		tvJiangdiao = (TextView) findViewById(R.id.tv_jiangdiao);
		tvCuPai = (TextView) findViewById(R.id.tv_cupai);
		tvQuluan = (TextView) findViewById(R.id.tv_quluan);
		tvYizhi = (TextView) findViewById(R.id.tv_yizhi);
		nodata_linearLayout = (LinearLayout) findViewById(R.id.nodata_linearLayout);
		start_newjieduan = (TextView) findViewById(R.id.start_newjieduan);
		start_newjieduan.setOnClickListener(this);
		tv_ready_progress = (TextView) findViewById(R.id.tv_ready_progress);
		tv_falling_progress = (TextView) findViewById(R.id.tv_falling_progress);
		tv_cuapi_progress = (TextView) findViewById(R.id.tv_cuapi_progress);
		tv_takeeggs_progress = (TextView) findViewById(R.id.tv_takeeggs_progress);
		tv_transplant_progress = (TextView) findViewById(R.id.tv_transplant_progress);
		waveProgress_ready = (WaveProgressView) findViewById(R.id.waveProgress_ready);
		waveProgress_jiangdiao = (WaveProgressView) findViewById(R.id.waveProgress_jiangdiao);
		waveProgress_cupai = (WaveProgressView) findViewById(R.id.waveProgress_cupai);
		waveProgress_takeegg = (WaveProgressView) findViewById(R.id.waveProgress_takeegg);
		waveProgress_yizhi = (WaveProgressView) findViewById(R.id.waveProgress_yizhi);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Drawing waits one second, so lists and the stage posted through handler by then are the
		// ones shown; getProgress runs first so the pass flags are current before any tab is
		// drawn.
		new Handler().postDelayed(new Runnable() {
			
			@SuppressWarnings("static-access")
			@Override
			public void run() {
				getProgress();
				// FIRST is NO after onRestart: a new fetch starts, and the tab named by
				// MyApp.CurrentJieduan is redrawn at once from the lists already held, but only if
				// that stage's list is non-empty.
				if (MyApp.FIRST.equals("NO")) {
					TestTubeRecordContrller ttrContrller = new TestTubeRecordContrller(TestTubeRecordActivity.this, TestTubeRecordActivity.this);
					ttrContrller.getTestTubeRecord();
					if (MyApp.CurrentJieduan.equals("1")&&readyLists.size() > 0) {
						qianqizhunbei();
					}
					if (MyApp.CurrentJieduan.equals("2")&&reduceLists.size() > 0) {
						jiangdiao();
					}
					if (MyApp.CurrentJieduan.equals("3")&&cupaiLists.size() > 0) {
						cupai();
					}
					if (MyApp.CurrentJieduan.equals("4")&&takeeggsLists.size() > 0) {
						quluan();
					}
					if (MyApp.CurrentJieduan.equals("5")&&transplantLists.size() > 0) {
						transplant();
					}
				}else {
					// Any other FIRST value follows the reported stage. For example, stage 3 draws
					// the third tab through cupai and becomes 8, so onClick still sees stage 3 as
					// current; a stage already at 6 to 10 draws nothing. FIRST then becomes NO
					// either way.
					MyApp.CurrentJieduan = stage;
					if (stage.equals("1")) {
						qianqizhunbei();
						stage = "6";
					}else if (stage.equals("2")) {
						jiangdiao();
						stage = "7";
					}else if (stage.equals("3")) {
						cupai();
						stage = "8";
					}else if (stage.equals("4")) {
						quluan();
						stage = "9";
					}else if (stage.equals("5")) {
						transplant();
						stage = "10";
					}
					MyApp.FIRST = "NO";
				}
			}
		}, 1000);
		
	    // Analytics sessions resume here and pause in onPause.
	    MobclickAgent.onResume(this);
	    StatService.onResume(this);
	}

	@SuppressWarnings("static-access")
	@Override
	protected void onRestart() {
		super.onRestart();
		// REYES resets the view to stage 1 and clears all five pass flags, since getProgress only
		// ever raises them; FIRST stays REYES, so the following onResume takes its else branch.
		if (MyApp.FIRST.equals("REYES")) {
			MyApp.CurrentJieduan = "1";
			stage = "1";
			readyisPass = 0;reduceisPass = 0;cupaiisPass = 0;takeeggsisPass = 0;transplantisPass = 0;
		}else {
			// Any other value becomes NO, so the onResume that follows redraws the tab the user
			// had selected.
			MyApp.FIRST = "NO";
		}
		// Refetches on every restart; the new values reach the fields through handler.
		TestTubeRecordContrller ttrContrller = new TestTubeRecordContrller(TestTubeRecordActivity.this, TestTubeRecordActivity.this);
		ttrContrller.getTestTubeRecord();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// onRestart lowers this to NO; a resume without a restart keeps YES, and onResume then
		// follows the reported stage.
		MyApp.FIRST = "YES";
		MobclickAgent.onPause(this);
		StatService.onPause(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.testTubeReturn:
			finish();
			break;
		// The first tab always shows the list view; it has no open-stage panel.
		case R.id.QianQiZhunBei:
			qianqizhunbei();
			getProgress();
			nodata_linearLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			MyApp.CurrentJieduan = "1";
			break;
		case R.id.JiangDiao:
			jiangdiao();
			getProgress();
			MyApp.CurrentJieduan = "2";
			// Stage 2 is current when stage is 2 or its marker 7. Otherwise the list shows only if
			// reduceisPass is set; if not, the open panel appears. Here the button is always
			// clickable, and the click handler checks readyisPass.
			if (stage.equals("2")||stage.equals("7")) {
				nodata_linearLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}else {
				if (reduceisPass == 0) {
					nodata_linearLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					start_newjieduan.setText("开启降调阶段");
					start_newjieduan.setClickable(true);
					start_newjieduan.setBackground(getResources().getDrawable(R.drawable.rounded_pick_button));
				}else {
					nodata_linearLayout.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
			}
			
			break;
		case R.id.CuPai:
			cupai();
			getProgress();
			MyApp.CurrentJieduan = "3";
			if (stage.equals("3")||stage.equals("8")) {
				nodata_linearLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}else {
				if (cupaiisPass == 0) {
					nodata_linearLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					start_newjieduan.setText("开启促排阶段");
					// The button is enabled when the previous stage reached 20% or is the current
					// one. For example, stage 7 with reduceisPass 0 still enables it, while the
					// click handler below checks only reduceisPass.
					if (reduceisPass == 1 || stage.equals("2")||stage.equals("7")) {
						start_newjieduan.setClickable(true);
						start_newjieduan.setBackground(getResources().getDrawable(R.drawable.rounded_pick_button));
					}else {
						start_newjieduan.setClickable(false);
						start_newjieduan.setBackground(getResources().getDrawable(R.drawable.user_pwd_ba_color));
					}
				}else {
					nodata_linearLayout.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
			}
			
			break;
		case R.id.QuLuan:
			quluan();
			getProgress();
			MyApp.CurrentJieduan = "4";
			// Same pattern for stage 4: current at 4 or 9, gated on cupaiisPass or stage 3 (marker
			// 8).
			if (stage.equals("4")||stage.equals("9")) {
				nodata_linearLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}else {
				if (takeeggsisPass == 0) {
					nodata_linearLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					start_newjieduan.setText("开启取卵阶段");
					if (cupaiisPass == 1 || stage.equals("3")||stage.equals("8")) {
						start_newjieduan.setClickable(true);
						start_newjieduan.setBackground(getResources().getDrawable(R.drawable.rounded_pick_button));
					}else {
						start_newjieduan.setClickable(false);
						start_newjieduan.setBackground(getResources().getDrawable(R.drawable.user_pwd_ba_color));
					}
				}else {
					nodata_linearLayout.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
			}
			
			
			break;
		case R.id.YiZhi:
			transplant();
			getProgress();
			MyApp.CurrentJieduan = "5";
			// Same pattern for stage 5: current at 5 or 10, gated on takeeggsisPass or stage 4
			// (marker 9).
			if (stage.equals("5")||stage.equals("10")) {
				nodata_linearLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}else {
				if (transplantisPass == 0) {
					nodata_linearLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					start_newjieduan.setText("开启移植阶段");
					if (takeeggsisPass == 1 || stage.equals("4")||stage.equals("9")) {
						start_newjieduan.setClickable(true);
						start_newjieduan.setBackground(getResources().getDrawable(R.drawable.rounded_pick_button));
					}else {
						start_newjieduan.setClickable(false);
						start_newjieduan.setBackground(getResources().getDrawable(R.drawable.user_pwd_ba_color));
					}
				}else {
					nodata_linearLayout.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
				}
			}
			
			break;
		case R.id.start_newjieduan:
			// Picks the stage to open by matching the label the tab cases set. Each stage needs
			// the previous stage's pass flag; without it, a toast asks for the previous stage to
			// be filled to 20%.
			if (start_newjieduan.getText().equals("开启降调阶段")) {
				if (readyisPass == 1) {
					showOpenJieduanDialog("降调阶段", "2");
				}else {
					ToastUtil.showToast(this, "开启当前阶段，请将上一阶段填写至20%");
				}
			}else if (start_newjieduan.getText().equals("开启促排阶段")) {
				if (reduceisPass == 1) {
					showOpenJieduanDialog("促排阶段", "3");
				}else {
					ToastUtil.showToast(this, "开启当前阶段，请将上一阶段填写至20%");
				}
				
			}else if (start_newjieduan.getText().equals("开启取卵阶段")) {
				if (cupaiisPass == 1) {
					showOpenJieduanDialog("取卵阶段", "4");
				}else {
					ToastUtil.showToast(this, "开启当前阶段，请将上一阶段填写至20%");
				}
				
			}else if (start_newjieduan.getText().equals("开启移植阶段")) {
				if (takeeggsisPass == 1) {
					// This title lacks the stage suffix, so showOpenJieduanDialog appends it for
					// the heading.
					showOpenJieduanDialog("胚胎移植", "5");
				}else {
					ToastUtil.showToast(this, "开启当前阶段，请将上一阶段填写至20%");
				}
				
			}
			break;
			case R.id.linearLayout_more:
				// Anchored below the tapped view; the popup closes on an outside touch or when an
				// entry is chosen.
				mPopupWindow.showAsDropDown(v);
				break;
			case R.id.tv_binglijilu:
				mPopupWindow.dismiss();
				Intent intent = new Intent(this, CaseRecordActivity.class);
				startActivity(intent);
				break;
			case R.id.tv_mybingli:
				mPopupWindow.dismiss();
				Intent myCaseIntent = new Intent(this, MyCaseActivity.class);
				startActivity(myCaseIntent);
				break;
			case R.id.tv_newzhouqi:
				mPopupWindow.dismiss();
				showDialog();
				break;
		}
	}
	
	/**
	 * Colours the first tab label pink and the other four the default colour, then shows
	 * readyLists through a stage-1 adapter. Unlike the other tab methods, it also hides the empty
	 * panel; with an empty list, nothing but the colours changes.
	 */
	private void qianqizhunbei(){
		tvQianqizhunbei.setTextColor(getResources().getColor(R.color.text_color_pink));
		tvJiangdiao.setTextColor(getResources().getColor(R.color.zhenliao_biaoqian_textcolor));
		tvCuPai.setTextColor(getResources().getColor(R.color.zhenliao_biaoqian_textcolor));
		tvQuluan.setTextColor(getResources().getColor(R.color.zhenliao_biaoqian_textcolor));
		tvYizhi.setTextColor(getResources().getColor(R.color.zhenliao_biaoqian_textcolor));
		
		if (readyLists.size() > 0) {
			// The first argument is the stage number, and only the matching list slot is filled;
			// the other four slots are null and cycle comes last.
			adapter = new TestTubeRecordAdapter(1,TestTubeRecordActivity.this, readyLists, null, null, null, null, cycle);
			listView.setAdapter(adapter);
			nodata_linearLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Stage 2 version of the tab pattern; the caller decides panel and list visibility.
	 */
	private void jiangdiao(){
		tvQianqizhunbei.setTextColor(getResources().getColor(R.color.zhenliao_biaoqian_textcolor));
		tvJiangdiao.setTextColor(getResources().getColor(R.color.text_color_pink));
		tvCuPai.setTextColor(getResources().getColor(R.color.zhenliao_biaoqian_textcolor));
		tvQuluan.setTextColor(getResources().getColor(R.color.zhenliao_biaoqian_textcolor));
		tvYizhi.setTextColor(getResources().getColor(R.color.zhenliao_biaoqian_textcolor));
		
		if (reduceLists.size() > 0) {
			adapter = new TestTubeRecordAdapter(2,TestTubeRecordActivity.this, null, reduceLists, null, null, null, cycle);
			listView.setAdapter(adapter);
		}
	}
	
	/**
	 * Stage 3 version, using cupaiLists.
	 */
	private void cupai(){
		tvQianqizhunbei.setTextColor(getResources().getColor(R.color.zhenliao_biaoqian_textcolor));
		tvJiangdiao.setTextColor(getResources().getColor(R.color.zhenliao_biaoqian_textcolor));
		tvCuPai.setTextColor(getResources().getColor(R.color.text_color_pink));
		tvQuluan.setTextColor(getResources().getColor(R.color.zhenliao_biaoqian_textcolor));
		tvYizhi.setTextColor(getResources().getColor(R.color.zhenliao_biaoqian_textcolor));
		if (cupaiLists.size() > 0) {
			adapter = new TestTubeRecordAdapter(3,TestTubeRecordActivity.this, null, null, cupaiLists, null, null, cycle);
			listView.setAdapter(adapter);
		}
	}
	
	/**
	 * Stage 4 version, using takeeggsLists.
	 */
	private void quluan(){
		tvQianqizhunbei.setTextColor(getResources().getColor(R.color.zhenliao_biaoqian_textcolor));
		tvJiangdiao.setTextColor(getResources().getColor(R.color.zhenliao_biaoqian_textcolor));
		tvCuPai.setTextColor(getResources().getColor(R.color.zhenliao_biaoqian_textcolor));
		tvQuluan.setTextColor(getResources().getColor(R.color.text_color_pink));
		tvYizhi.setTextColor(getResources().getColor(R.color.zhenliao_biaoqian_textcolor));
		if (takeeggsLists.size() > 0) {
			adapter = new TestTubeRecordAdapter(4,TestTubeRecordActivity.this, null, null, null, takeeggsLists, null, cycle);
			listView.setAdapter(adapter);
		}
	}
	
	/**
	 * Stage 5 version, using transplantLists.
	 */
	private void transplant(){
		tvQianqizhunbei.setTextColor(getResources().getColor(R.color.zhenliao_biaoqian_textcolor));
		tvJiangdiao.setTextColor(getResources().getColor(R.color.zhenliao_biaoqian_textcolor));
		tvCuPai.setTextColor(getResources().getColor(R.color.zhenliao_biaoqian_textcolor));
		tvQuluan.setTextColor(getResources().getColor(R.color.zhenliao_biaoqian_textcolor));
		tvYizhi.setTextColor(getResources().getColor(R.color.text_color_pink));
		if (transplantLists.size() > 0) {
			adapter = new TestTubeRecordAdapter(5,TestTubeRecordActivity.this, null, null, null, null, transplantLists, cycle);
			listView.setAdapter(adapter);
		}
	}
	
	
	@Override
	public void getReady(List<u524du671fu51c6u5907Bean> readyList) {
		// The what code tells handler which field receives the value; here 1 means readyLists.
		Message msg = new Message();
		msg.what = 1;
		msg.obj = readyList;
		handler.sendMessage(msg);
	}

	
	@Override
	public void getFalling(List<u964du8c03Bean> fallingList) {
		Message msg = new Message();
		msg.what = 2;
		msg.obj = fallingList;
		handler.sendMessage(msg);
	}

	@Override
	public void getPromote(List<u4fc3u6392Bean> promoteList) {
		Message msg = new Message();
		msg.what = 3;
		msg.obj = promoteList;
		handler.sendMessage(msg);
	}

	@Override
	public void getEggs(List<u53d6u5375Bean> eggsList) {
		Message msg = new Message();
		msg.what = 4;
		msg.obj = eggsList;
		handler.sendMessage(msg);
	}

	@Override
	public void getTransplant(List<u79fbu690dBean> transList) {
		Message msg = new Message();
		msg.what = 5;
		msg.obj = transList;
		handler.sendMessage(msg);
	}

	@Override
	public void getCycle(String cycle) {
		// Code 6 stores the cycle, which every adapter receives and both dialogs use.
		Message msg = new Message();
		msg.what = 6;
		msg.obj = cycle;
		handler.sendMessage(msg);
	}
	
	/**
	 * Like the other callbacks, this one stores its value through the handler.
	 */
	@Override
	public void getStage(String stage) {
		Message msg = new Message();
		msg.what = 7;
		msg.obj = stage;
		handler.sendMessage(msg);
	}
	
	/**
	 * For each stage, counts entries whose getState() is 1 and turns the count into a whole
	 * percentage by integer division: 3 of 7 gives 300/7 = 42, and 1 of 6 gives 16. An empty list
	 * stays at 0% without dividing, and a 0% gauge is hidden. Reaching 20% sets that stage's pass
	 * flag to 1; nothing here clears a flag.
	 */
	private void getProgress(){
		int readyStateCount = 0,reduceStateCount = 0,cupaiStateCount = 0,takeeggsStateCount = 0,transplantStateCount = 0;
		int readyprogess = 0,reduceprogess = 0,cupaiprogess = 0,takeeggsprogess = 0,transplantprogess = 0;
		for (int i = 0; i < readyLists.size(); i++) {
			if (readyLists.get(i).getState() == 1) {
				readyStateCount++;
			}
		}
		if (readyLists.size() > 0) {
			readyprogess = readyStateCount*100/readyLists.size();
		}
		if (readyprogess != 0) {
			waveProgress_ready.setCurrent(readyprogess, "");
			waveProgress_ready.setVisibility(View.VISIBLE);
		}else {
			waveProgress_ready.setVisibility(View.GONE);
		}
		tv_ready_progress.setText(readyprogess+"%");
		
		// The threshold is inclusive: 1 of 5 entries gives exactly 20 and passes.
		if (readyprogess >= 20) {
			readyisPass = 1;
		}
		for (int i = 0; i < reduceLists.size(); i++) {
			if (reduceLists.get(i).getState() == 1) {
				reduceStateCount++;
			}
		}
		
		if (reduceLists.size() > 0) {
			reduceprogess = reduceStateCount*100/reduceLists.size();
		}
		if (reduceprogess != 0) {
			waveProgress_jiangdiao.setCurrent(reduceprogess, "");
			waveProgress_jiangdiao.setVisibility(View.VISIBLE);
		}else {
			waveProgress_jiangdiao.setVisibility(View.GONE);
		}
		tv_falling_progress.setText(reduceprogess+"%");
		if (reduceprogess >= 20) {
			reduceisPass = 1;
		}
		
		for (int i = 0; i < cupaiLists.size(); i++) {
			if (cupaiLists.get(i).getState() == 1) {
				cupaiStateCount++;
			}
		}
		
		if (cupaiLists.size() > 0) {
			cupaiprogess = cupaiStateCount*100/cupaiLists.size();
		}
		if (cupaiprogess != 0) {
			waveProgress_cupai.setCurrent(cupaiprogess, "");
			waveProgress_cupai.setVisibility(View.VISIBLE);
		}else {
			waveProgress_cupai.setVisibility(View.GONE);
		}
		
		tv_cuapi_progress.setText(cupaiprogess+"%");
		if (cupaiprogess >= 20) {
			cupaiisPass = 1;
		}
		
		for (int i = 0; i < takeeggsLists.size(); i++) {
			if (takeeggsLists.get(i).getState() == 1) {
				takeeggsStateCount++;
			}
		}
		
		if (takeeggsLists.size() > 0) {
			takeeggsprogess = takeeggsStateCount*100/takeeggsLists.size();
		}
		if (takeeggsprogess != 0) {
			waveProgress_takeegg.setCurrent(takeeggsprogess, "");
			waveProgress_takeegg.setVisibility(View.VISIBLE);
		}else {
			waveProgress_takeegg.setVisibility(View.GONE);
		}
		tv_takeeggs_progress.setText(takeeggsprogess+"%");
		if (takeeggsprogess >= 20) {
			takeeggsisPass = 1;
		}
		
		
		for (int i = 0; i < transplantLists.size(); i++) {
			if (transplantLists.get(i).getState() == 1) {
				transplantStateCount++;
			}
		}
		
		if (transplantLists.size() > 0) {
			transplantprogess = transplantStateCount*100/transplantLists.size();
		}
		if (transplantprogess != 0) {
			waveProgress_yizhi.setCurrent(transplantprogess, "");
			waveProgress_yizhi.setVisibility(View.VISIBLE);
		}else {
			waveProgress_yizhi.setVisibility(View.GONE);
		}
		tv_transplant_progress.setText(transplantprogess+"%");
		if (transplantprogess >= 20) {
			transplantisPass = 1;
		}
	}
	
	/**
	 * Asks whether to begin a new cycle. Confirming opens NewPeriodActivity with the current cycle
	 * under the key cycle; cancelling only dismisses. The shared layout's edit field is hidden.
	 */
	public void showDialog(){
		
		dialog = new Dialog(this, R.style.iosDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_ready_yuejing);
		Window dialogWindow = dialog.getWindow();
		
		tv_tt = (TextView) dialog.findViewById(R.id.tv_tt);
		tv_tt.setText("开启新的试管周期");
		
		tv_neirong = (TextView) dialog.findViewById(R.id.tv_neirong);
		tv_neirong.setText("不要灰心，鼓起勇气开始新的试管周期，下一次一定会成功!");
		tv_sure = (TextView) dialog.findViewById(R.id.tv_sure);
		tv_clearn = (TextView) dialog.findViewById(R.id.tv_clearn);
		dialog.findViewById(R.id.editText).setVisibility(View.GONE);

		//添加按钮监听
		tv_sure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TestTubeRecordActivity.this, NewPeriodActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("cycle", cycle);
				intent.putExtras(bundle);  
				startActivity(intent);
				
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});

		//添加按钮监听
		tv_clearn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
		// Sizes the window to its content before it is shown.
		dialogWindow.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if (dialog != null) {
			dialog.show();
		}
	}
	
	/**
	 * jieduan is the stage number to open, passed to OpenstageContrller; title is only for
	 * display.
	 */
	public void showOpenJieduanDialog(String title,final String jieduan){
		
		dialog = new Dialog(this, R.style.iosDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_ready_yuejing);
		Window dialogWindow = dialog.getWindow();
		
		tv_tt = (TextView) dialog.findViewById(R.id.tv_tt);
		// A title already ending in the stage suffix is used as is; one without it, such as the
		// one for stage 5, gets the suffix appended.
		tv_tt.setText("进入"+(title.endsWith("阶段") ? title : title+"阶段")+"？");
		
		tv_neirong = (TextView) dialog.findViewById(R.id.tv_neirong);
		tv_neirong.setText("请确认您已完成之前的阶段进入"+title+"后诊疗记录将更新~");
		tv_sure = (TextView) dialog.findViewById(R.id.tv_sure);
		tv_clearn = (TextView) dialog.findViewById(R.id.tv_clearn);
		dialog.findViewById(R.id.editText).setVisibility(View.GONE);

		//添加按钮监听
		tv_sure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Kept for getOpenstageResult, which reads it once openStage reports back.
				newJieduan = jieduan;
				OpenstageContrller contrller = new OpenstageContrller(TestTubeRecordActivity.this, TestTubeRecordActivity.this, cycle, jieduan);
				contrller.openStage();
				// Redraws the tab the user is on from the lists held now; the opened stage's
				// records appear only after getOpenstageResult fetches again.
				if (MyApp.CurrentJieduan.equals("2")&&reduceLists.size() > 0) {
					jiangdiao();
				}
				if (MyApp.CurrentJieduan.equals("3")&&cupaiLists.size() > 0) {
					cupai();
				}
				if (MyApp.CurrentJieduan.equals("4")&&takeeggsLists.size() > 0) {
					quluan();
				}
				if (MyApp.CurrentJieduan.equals("5")&&transplantLists.size() > 0) {
					transplant();
				}
				
				
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});

		//添加按钮监听
		tv_clearn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
		dialogWindow.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if (dialog != null) {
			dialog.show();
		}
	}

	@Override
	public void getOpenstageResult(DelKeyWordHistoryEntity entity) {
		// Only status 200 refreshes the screen; any other status changes nothing and shows no
		// message.
		if (entity.getStatus() == 200) {
			ToastUtil.showToast(this, "新阶段开启成功");
			// Starts a new fetch and then shows the opened stage's tab using the lists held now;
			// the fetched lists reach the fields through handler afterwards.
			TestTubeRecordContrller ttrContrller = new TestTubeRecordContrller(TestTubeRecordActivity.this, TestTubeRecordActivity.this);
			ttrContrller.getTestTubeRecord();
			if (newJieduan.equals("1")) {
				nodata_linearLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				qianqizhunbei();
			}else if (newJieduan.equals("2")) {
				nodata_linearLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				jiangdiao();
			}else if (newJieduan.equals("3")) {
				nodata_linearLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				cupai();
			}else if (newJieduan.equals("4")) {
				nodata_linearLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				quluan();
			}else if (newJieduan.equals("5")) {
				nodata_linearLayout.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				transplant();
			}
		}
	}
	
}
