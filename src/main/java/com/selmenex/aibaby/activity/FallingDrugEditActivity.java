/*
 * Records one medication entry: a drug picked from a slide-in list or typed into a dialog, a start
 * and end date, a remark and up to eight images, then submits them. onCreate reads title, status,
 * cycle and project_id from the launching intent and fills list with one of two preset drug lists
 * before initView builds the adapter over that same list. The two date pickers keep the chosen
 * dates in d1 and d2 so the end picker can check against the start. On completion the values are
 * joined into one string and handed with imgstotal to ReadySexInspectContrller, with this activity
 * passed as its ReadySexInspectInterface, and submitData acts on the returned code.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.ListViewAdapter;
import com.selmenex.aibaby.contrller.ImgFile8ListActivity;
import com.selmenex.aibaby.contrller.ReadySexInspectContrller;
import com.selmenex.aibaby.interfaces.ReadySexInspectInterface;
import com.selmenex.aibaby.myview.AutoNextLineLinearlayout;
import com.selmenex.aibaby.myview.CustomDatePicker;
import com.selmenex.aibaby.until.xUtilsImageLoader;
import com.example.toastutil.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class FallingDrugEditActivity extends Activity implements View.OnClickListener,ReadySexInspectInterface{

	private TextView tv_title,tv_starttime_value,tv_endtime_value,tv_value ;
	private FrameLayout chose_drug ;

	private CustomDatePicker customDatePicker1,customDatePicker2 ;
	private ListView listView ;
	private ListViewAdapter adapter ;
	
	/**
	 * Drug names shown in the chooser; it must be filled before initView wraps it in the adapter,
	 * which is why onCreate loads the data first.
	 */
	private List<String> list = new ArrayList<String>();
	
	
	private EditText editText_remarks ;
	private Animation animation_in;
	private Animation animation_out ;
	
	/**
	 * These defaults are replaced in onCreate by the intent extras; the intent must carry
	 * project_id, since equals is called on it directly.
	 */
	private String title="" ;
	 private String cycle="1" ;
	 private String project_id="16"; 
	 private String status="0";
	 private AutoNextLineLinearlayout autoNextLineLinearLayout ;
	 private TextView tv_sure ,tv_clearn ;
	 private EditText editText ;
	 private Dialog dialog ;
	 private Context context ;
	 /**
	  * Every image path that will be submitted, capped at eight in onActivityResult and shrunk by
	  * the delete icon on each thumbnail.
	  */
	 private List<String> imgstotal = new ArrayList<String>();
	 
	 /**
	  * Last chosen start and end dates in yyyy-MM-dd form, compared by isDate2Bigger when an end
	  * date is picked.
	  */
	 String d1,d2 ;
	 
	 private String remark ;
	 /**
	  * HashMap, so the entries in the submitted string follow hash order, not the order they were
	  * put in; it is never cleared, so a second tap on complete reuses earlier values.
	  */
	 private Map<String, String> map = new HashMap<String, String>();
	 private ArrayList<String> imgs = new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_falling_drugedit);
		context = this ;
		Intent intent = getIntent() ;
		Bundle bundle = intent.getExtras() ;
		title = bundle.getString("title");
		bundle.getString("time");
		status = bundle.getString("status");
		cycle = bundle.getString("cycle");
		project_id = bundle.getString("project_id");
		 animation_in = AnimationUtils.loadAnimation(this,  
	                R.anim.translate_right_in);  
		 animation_out = AnimationUtils.loadAnimation(this,  
	                R.anim.translate_left_out); 
		 // Project "30" gets the second preset list and every other project the first one.
		 if(project_id.equals("30")){
			 initHuangTiData() ;
		 }else{
		 initFallingData();
		 }
		initView();
		initStartDatePicker() ;
		initEndDatePicker();
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
    	StatService.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
    	StatService.onPause(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.testTubeReturn://返回
			finish();
			break;
			
			case R.id.linearLayout_drug://选择药物
				chose_drug.setVisibility(View.VISIBLE);
				chose_drug.startAnimation(animation_in);
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);//得到InputMethodManager的实例
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				break;
				
				case R.id.ll_starttime:
					customDatePicker1.show(tv_starttime_value.getText().toString());
				break;
			
			case R.id.ll_endtime:
				customDatePicker2.show(tv_endtime_value.getText().toString());
			break;
			case R.id.SelectImg:
				
				Intent its = new Intent(this, ImgFile8ListActivity.class);
				startActivityForResult(its, 203);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
			case R.id.textView_complete:
				// Blank fields are left out of the map, so the submitted string lists only what
				// the user filled in.
				if(!tv_value.getText().toString().trim().isEmpty()){
					map.put("药物", tv_value.getText().toString());
				}
				if(!tv_starttime_value.getText().toString().trim().isEmpty()){
					map.put("开始时间", tv_starttime_value.getText().toString().trim());
				}
				
				if(!tv_endtime_value.getText().toString().trim().isEmpty()){
					map.put("结束时间", tv_endtime_value.getText().toString().trim());
				}
				
				remark = editText_remarks.getText().toString().trim();
				// Turns the map's text form into a flat string, e.g. {a=x y, b=z} becomes
				// a=xy,b=z; spaces inside drug names are dropped as well.
				String contents= map.toString().replace("{", "").replace("}", "").replaceAll(" ", "");
				
				// The activity is passed twice: once as the Android context and once as the
				// callback that receives submitData.
				ReadySexInspectContrller rsiContrller = new ReadySexInspectContrller(this,this, status, project_id, cycle, remark,imgstotal, contents);
				rsiContrller.doSubmitReadySexInspect();
				ToastUtil.showToast(context, "提交中.....");
				break;

			case R.id.iv_fanhui://返回
				chose_drug.setVisibility(View.GONE);
				chose_drug.startAnimation(animation_out);
				break;
				case R.id.linearLayout7:
					showDialog();
				break;
		default:
			break;
		}
		
	}
	
	private void initView(){
		
		tv_title=(TextView) findViewById(R.id.activity_title);
		tv_title.setText(title);
		findViewById(R.id.testTubeReturn).setOnClickListener(this);
		findViewById(R.id.linearLayout_drug).setOnClickListener(this);
		findViewById(R.id.ll_starttime).setOnClickListener(this);
		findViewById(R.id.ll_endtime).setOnClickListener(this);
		findViewById(R.id.SelectImg).setOnClickListener(this);
		findViewById(R.id.textView_complete).setOnClickListener(this);
		tv_starttime_value = (TextView) findViewById(R.id.tv_starttime_value) ;
		tv_endtime_value= (TextView) findViewById(R.id.tv_endtime_value) ;
		autoNextLineLinearLayout = (AutoNextLineLinearlayout) findViewById(R.id.autoNextLineLinearLayout);
	    findViewById(R.id.iv_fanhui).setOnClickListener(this);
	    chose_drug= (FrameLayout) findViewById(R.id.chose_drug);
	    
	     listView = (ListView) findViewById(R.id.listView);
	    adapter =new ListViewAdapter(this, list, null);
	    editText_remarks = (EditText) findViewById(R.id.editText_remarks);
	    listView.setAdapter(adapter);
	    tv_value = (TextView) findViewById(R.id.tv_value);
	    findViewById(R.id.linearLayout7).setOnClickListener(this);
		// Picking a row copies its text into tv_value and slides the chooser panel out.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				tv_value.setText(list.get(position));
				chose_drug.setVisibility(View.GONE);
				chose_drug.startAnimation(animation_out);
				
			}
		}) ;
	}
	private void initFallingData(){
		list.clear();
		list.add("果纳芬75IU（重组人促卵泡激素）");
		list.add("普丽康50IU（重组促卵泡素β）");
		list.add("丽申宝75IU（尿促卵泡素）");
		list.add("福特蒙75IU（尿促卵泡激素）");
		list.add("乐芮75IU（注射用重组人促黄体激素α）");
		list.add("HMG75IU（尿促性腺激素）");
		list.add("艾泽250IU（人重组绒毛膜促性素）");
		list.add("达菲林3.75mg（曲普瑞林注射液）");
		list.add("达菲林0.1mg（曲普瑞林注射液）");
		list.add("达必佳100μg（醋酸曲普瑞林）");
		list.add("达必佳3.75mg（醋酸曲普瑞林）");
		list.add("贝依3.75mg（醋酸亮丙瑞林微球）");
		list.add("抑那通1.88mg（醋酸亮丙瑞林微球）");
		list.add("阿拉瑞林0.15mg（醋酸丙氨瑞林）");
		list.add("思则凯0.25mg（醋酸西曲瑞克）");
		list.add("果纳芬450IU（重组人促卵泡激素）");
		list.add("普丽康100IU（重组促卵泡素β）");
		list.add("法地兰50mg（枸橼酸氯米芬片）");
		list.add("克罗米芬50mg（枸橼酸氯米芬胶囊）");
		list.add("贺美奇（高纯度尿促性素）");
		list.add("芙瑞2.5mg（来曲唑片）");
		list.add("国产HCG");
	}
	private void initHuangTiData(){
		list.clear();
		list.add("雪诺酮90mg（黄体酮阴道缓释凝胶）");
		list.add("达芙通10mg（地屈孕酮片）");
		list.add("黄体酮注射液20mg（黄体酮注射液）");
		list.add("黄体酮注射液10mg（黄体酮注射液）");
		list.add("安琪坦100mg（黄体酮胶囊）");
		list.add("琪宁100mg（黄体酮胶丸）");
		list.add("益玛欣50mg（黄体酮胶囊）");
		list.add("安宫黄体酮2mg（醋酸甲羟孕酮片）");
		list.add("安宫黄体酮4mg（醋酸甲羟孕酮片）");
		list.add("安宫黄体酮10mg（醋酸甲羟孕酮片）");
		list.add("安宫黄体酮250mg（醋酸甲羟孕酮片）");
		
	}
	
	/**
	 * Builds a new dialog on each call for typing a drug name by hand; the fields tv_sure,
	 * tv_clearn and editText are reassigned each time.
	 */
	private void showDialog(){
		dialog = new Dialog(this, R.style.iosDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_fill_drug);
		Window dialogWindow = dialog.getWindow();
		 tv_sure = (TextView) dialog.findViewById(R.id.tv_sure);
		 tv_clearn = (TextView) dialog.findViewById(R.id.tv_clearn);
		 editText = (EditText) dialog.findViewById(R.id.editText);
		 tv_sure.setOnClickListener(new View.OnClickListener() {
			 
			@Override
			public void onClick(View view) {
				// Empty input keeps the drug already shown, but the chooser panel is closed either
				// way.
				if(editText.getText().toString().trim().length()>0){
					tv_value.setText(editText.getText().toString().trim());
				}
				chose_drug.setVisibility(View.GONE);
				chose_drug.startAnimation(animation_out);
				if(dialog!=null&&dialog.isShowing()){
					InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);  
					imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);//隐藏软键盘
					dialog.dismiss();
				}
			}
		});
		 tv_clearn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(dialog!=null&&dialog.isShowing()){
					InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);  
					imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);//隐藏软键盘
					dialog.dismiss();
				}
			}
		});
		// 设置对话框大小
		dialogWindow.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if(dialog!=null){
			dialog.show();
			// Opens the keyboard 200 ms after show on a Timer thread; the task cancels its own
			// timer so it runs only once.
			final Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					ReadySexInspectEditActivity.showKeyboard(editText);
					timer.cancel();
				}
			}, 200);
		}
	}
	/**
	 * Starts the start date at today and sets up its picker; the picker works with yyyy-MM-dd
	 * HH:mm text, so only the part before the space is kept.
	 */
	private void initStartDatePicker(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",
				Locale.CHINA);
		String now = sdf.format(new Date());
		
		// For example, a formatted now of the form yyyy-MM-dd HH:mm splits at the space and keeps
		// just yyyy-MM-dd.
		tv_starttime_value.setText(now.split(" ")[0]);
		d1 = now.split(" ")[0];
		customDatePicker1 = new CustomDatePicker(this,new CustomDatePicker.ResultHandler() {
			@Override
			public void handle(String time) {
				d1 =time.split(" ")[0];
				tv_starttime_value.setText(time.split(" ")[0]);
			}
		}, "2010-01-01 00:00", now);
		customDatePicker1.showSpecificTime(false); 
		customDatePicker1.setIsLoop(false);
	} 
	/**
	 * Same as the start picker, except each pick is checked against d1.
	 */
	private void initEndDatePicker(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",
				Locale.CHINA);
		String now = sdf.format(new Date());
		tv_endtime_value.setText(now.split(" ")[0]);
		d2 = now.split(" ")[0];
		customDatePicker2 = new CustomDatePicker(this,new CustomDatePicker.ResultHandler() {
			@Override
			public void handle(String time) {
				d2 =time.split(" ")[0];
				// An end earlier than d1 is refused with a toast and the end field is reset to the
				// start date; an equal date is accepted.
				boolean isBigger = isDate2Bigger(d1, d2);
				if(isBigger){
			tv_endtime_value.setText(time.split(" ")[0]);
			}else{
				ToastUtil.showToast(context, "结束时间不能小于开始时间");
				tv_endtime_value.setText(d1);
			}
			}
		}, "2010-01-01 00:00", now);
		customDatePicker2.showSpecificTime(false); 
		customDatePicker2.setIsLoop(false);
	}
	/**
	 * str1<=str2=>true
	 * 比较日期大小
	 * @param str1
	 * @param str2
	 * @return
	 */
	public static boolean isDate2Bigger(String str1, String str2) {
		boolean isBigger = false;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date dt1 = null;
		Date dt2 = null;
		try {
			dt1 = sdf.parse(str1);
			dt2 = sdf.parse(str2);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (dt1.getTime() > dt2.getTime()) {
			isBigger = false;
		} else if (dt1.getTime() <= dt2.getTime()) {
			isBigger = true;
		}
		return isBigger;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only handles a return from ImgFile8ListActivity (request 203) that came back with result
		// 201, reading the paths from the "filess" extra.
		if(requestCode==203&&resultCode==201){
			// All thumbnails are rebuilt from imgstotal, so older picks are shown again together
			// with the new ones.
			autoNextLineLinearLayout.removeAllViews();
			imgs = data.getStringArrayListExtra("filess");
			imgstotal.addAll(imgs);
			if(imgstotal.size()>8){
				imgstotal.subList(8, imgstotal.size()).clear();
			}
			int imgsSize = imgstotal.size();
				
				// Only the first 8 paths are kept, shown and submitted. For example, 6 held plus 5
				// picked gives 8 stored and 8 shown.
				if(imgsSize >8){
					imgsSize=8;
				}
				for(int i=0;i<imgsSize;i++){
					final View view = View.inflate(this, R.layout.issue_imgs_layout, null);
					ImageView img = (ImageView) view.findViewById(R.id.issue_img);
					ImageView imgRem = (ImageView) view.findViewById(R.id.issue_rome);
					imgRem.setVisibility(View.VISIBLE);
					xUtilsImageLoader loder = new xUtilsImageLoader(this);
					loder.display(img, imgstotal.get(i));
					// The path is captured so the delete icon can find its entries in imgstotal
					// later.
					final String str=imgstotal.get(i);
					
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent it = new Intent(context, OpenImageActivity.class) ;
							// imgstotal was created as an ArrayList, so the cast holds unless the
							// field is reassigned.
							it.putStringArrayListExtra("imgs", (ArrayList<String>) imgstotal) ;
							 context.startActivity(it);
						}
					});
					imgRem.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Removes every copy of the path: j-- re-checks the index after the
							// list shifts, e.g. [a,a,b] loses both a's and keeps [b].
							autoNextLineLinearLayout.removeView(view);
							for(int j=0;j<imgstotal.size();j++){
								if(str.equals(imgstotal.get(j))){
									imgstotal.remove(j);
									j--;
								}
							}
						}
					});
					autoNextLineLinearLayout.addView(view);
				}
		}
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the drug panel if it is open and otherwise finishes; false is returned in
		// both cases.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (chose_drug.getVisibility() == View.VISIBLE) {
				chose_drug.setVisibility(View.GONE);
				chose_drug.startAnimation(animation_out);
			} else {
				finish();
			}
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	@Override
	public void submitData(String code) {
		// Any code containing "200" counts as success: message 2 goes to FallingDrugActivity's
		// static handler and this screen closes.
		if(code.contains("200")){
			Message mes = new Message() ;
			mes.what =2 ;
			FallingDrugActivity.handler .sendMessage(mes) ;
			finish();
		}else{
			ToastUtil.showToast(context, "提交失败，请重新提交");
		}
	}
}
