/*
 * Editing screen for a blood-type record: the user picks an identity and a blood type from wheel
 * dialogs at the bottom, attaches up to 8 images and enters remarks. The chosen values collect in
 * map and the images in imgstotal. The complete button passes both, with status, project_id and
 * cycle, to ReadySexInspectContrller for submission. The controller reports back through
 * submitData, which on success messages ReadyChromosomeActivity.handler and closes the screen.
 * onCreate must run first to bind the views that the click handlers and dialogs write to.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.contrller.ImgFile8ListActivity;
import com.selmenex.aibaby.contrller.ReadySexInspectContrller;
import com.selmenex.aibaby.interfaces.ReadySexInspectInterface;
import com.selmenex.aibaby.myview.AutoNextLineLinearlayout;
import com.selmenex.aibaby.myview.WheelView;
import com.selmenex.aibaby.until.xUtilsImageLoader;
import com.example.toastutil.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 血型编辑页面
 */
public class ReadyBloodTypeEdotActivity extends Activity implements
		OnClickListener, ReadySexInspectInterface {
	private TextView activity_title;
	private Dialog dialog;
	private TextView textView_identityvalue;
	private TextView textView_bloodvalue;
	private AutoNextLineLinearlayout autoNextLineLinearLayout;
	/**
	 * Holds only the latest picker result. Its paths are copied into imgstotal, which is what gets
	 * shown and submitted.
	 */
	private List<String> imgs = new ArrayList<String>();
	/**
	 * Image paths gathered across picker results, capped at 8. It is only ever assigned an
	 * ArrayList, which the cast in the thumbnail click relies on.
	 */
	private List<String> imgstotal = new ArrayList<String>();
	private static final String[] PLANETS = new String[] { "妻子", "丈夫"

	};
	private static final String[] BLOODTYPES = new String[] { "A", "B", "O",
			"AB"

	};
	private LinearLayout linearLayout_blood;
	private Context context;
	private EditText editText_remarks;
	private String remark;
	/**
	 * Selected values keyed by the dialog titles 身份 and 血型; a key appears only after its dialog is
	 * confirmed.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	/**
	 * Defaults used when the screen is opened without extras.
	 */
	private String cycle = "1";
	private String project_id = "12";
	private String status = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ready_chromosome_edit);
		context = this;
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// opened without extras, the defaults above are kept
		if (bundle != null) {
			String title = bundle.getString("title");
			String time = bundle.getString("time");
			// When extras exist, each of these is overwritten, and Bundle.getString yields null
			// for a missing key.
			status = bundle.getString("status");
			cycle = bundle.getString("cycle");
			project_id = bundle.getString("project_id");
		}
		activity_title = (TextView) findViewById(R.id.activity_title);
		activity_title.setText("血型");
		editText_remarks = (EditText) findViewById(R.id.editText_remarks);
		findViewById(R.id.linearLayout).setOnClickListener(this);
		findViewById(R.id.testTubeReturn).setOnClickListener(this);
		textView_identityvalue = (TextView) findViewById(R.id.textView_identityvalue);
		textView_bloodvalue = (TextView) findViewById(R.id.textView_bloodvalue);
		linearLayout_blood = (LinearLayout) findViewById(R.id.linearLayout_blood);
		// Made visible and clickable here so the same layout serves the blood-type form.
		linearLayout_blood.setVisibility(View.VISIBLE);
		linearLayout_blood.setOnClickListener(this);
		autoNextLineLinearLayout = (AutoNextLineLinearlayout) findViewById(R.id.autoNextLineLinearLayout);
		findViewById(R.id.SelectImg).setOnClickListener(this);
		findViewById(R.id.textView_complete).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.SelectImg:
			Intent its = new Intent(ReadyBloodTypeEdotActivity.this,
					ImgFile8ListActivity.class);
			startActivityForResult(its, 203);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

			break;
		case R.id.linearLayout:
			showDialog("身份", PLANETS);
			break;
		case R.id.linearLayout_blood:
			showDialog("血型", BLOODTYPES);
			break;
		case R.id.testTubeReturn:

			finish();
			break;
		case R.id.textView_complete:
			remark = editText_remarks.getText().toString().trim();
			
			// Flattens map into key=value pairs; for example, {身份=妻子, 血型=A} becomes 身份=妻子,血型=A.
			// HashMap order is not fixed, so the pair order may vary. Removing every space also
			// strips spaces inside values.
			String attachmentdata = map.toString()
					.replace("{", "").replace("}", "").replaceAll(" ",
							"");
			ReadySexInspectContrller rsiContrller = new ReadySexInspectContrller(
					this, this, status, project_id, cycle, remark,
					imgstotal, attachmentdata);
			rsiContrller.doSubmitReadySexInspect();
			// The toast only marks that submission has started; the outcome is reported through
			// submitData.
			ToastUtil.showToast(context, "提交中.....");
			break;
		default:
			break;
		}

	}

	/*
	 * 统计
	 */
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		StatService.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		StatService.onPause(this);
	}

	/**
	 * title both labels the wheel and picks which field the confirmation writes: 身份 updates the
	 * identity, and any other title updates the blood type.
	 */
	private void showDialog(final String title, String[] s) {

		dialog = new Dialog(ReadyBloodTypeEdotActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View outerView = LayoutInflater.from(ReadyBloodTypeEdotActivity.this)
				.inflate(R.layout.wheel_view, null);
		dialog.setContentView(outerView);
		WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);

		final TextView tv_selectvalue = (TextView) outerView
				.findViewById(R.id.tv_selectvalue);

		wv.setOffset(0);
		wv.setItems(Arrays.asList(s));
		wv.setSeletion(0);
		wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				tv_selectvalue.setText(item);
			}

		});
		TextView tv_wheel_title = (TextView) outerView
				.findViewById(R.id.tv_wheel_title);
		tv_wheel_title.setText(title);
		TextView tv_sure = (TextView) outerView.findViewById(R.id.tv_sure);
		TextView tv_clearn = (TextView) outerView.findViewById(R.id.tv_clearn);
		tv_sure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// An empty selection falls back to 妻子 or A, the same index-0 entries the wheel
				// starts on.
				if (tv_selectvalue.getText().length() > 0) {
					if (title.equals("身份")) {
						textView_identityvalue.setText(tv_selectvalue.getText());
						map.put("身份", textView_identityvalue.getText()
								.toString());
					} else {
						textView_bloodvalue.setText(tv_selectvalue.getText());
						map.put("血型", textView_bloodvalue.getText().toString());
					}

				} else {
					if (title.equals("身份")) {
						textView_identityvalue.setText("妻子");
						map.put("身份", textView_identityvalue.getText()
								.toString());
					} else {
						textView_bloodvalue.setText("A");
						map.put("血型", textView_bloodvalue.getText().toString());
					}
				}
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
		// Cancel dismisses the dialog without changing the text views or map.
		tv_clearn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setBackgroundDrawable((getResources().getDrawable(
				R.color.background)));
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);// 设置Dialog所在位置的宽高
		if (dialog != null) {
			dialog.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// New picks are appended to the earlier ones, and the combined list is then cut to its
		// first 8.
		if (requestCode == 203 && resultCode == 201) {
			// All thumbnails are redrawn from imgstotal, so clearing first keeps earlier
			// thumbnails from appearing twice.
			autoNextLineLinearLayout.removeAllViews();
			imgs = data.getStringArrayListExtra("filess");
			imgstotal.addAll(imgs);
			if (imgstotal.size() > 8) {
				imgstotal.subList(8, imgstotal.size()).clear();
			}
			// At most 8 thumbnails are drawn, and only those 8 paths stay in imgstotal. For
			// example, 5 earlier plus 6 new gives 8 stored, all 8 shown.
			int imgsSize = imgstotal.size();
			if (imgsSize > 8) {
				imgsSize = 8;
			}
			for (int i = 0; i < imgsSize; i++) {

				final View view = View.inflate(ReadyBloodTypeEdotActivity.this,
						R.layout.issue_imgs_layout, null);
				final ImageView img = (ImageView) view
						.findViewById(R.id.issue_img);
				final ImageView imgRem = (ImageView) view
						.findViewById(R.id.issue_rome);
				// The remove icon is shown from the start, so one tap removes an image.
				imgRem.setVisibility(View.VISIBLE);

				xUtilsImageLoader loder = new xUtilsImageLoader(
						ReadyBloodTypeEdotActivity.this);

				loder.display(img, imgstotal.get(i));
				final String str = imgstotal.get(i);
				// Tapping a thumbnail opens OpenImageActivity with the whole current list, not
				// just this image.
				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						Intent it = new Intent(context,
								OpenImageActivity.class);
						it.putStringArrayListExtra("imgs",
								(ArrayList<String>) imgstotal);
						context.startActivity(it);
					}

				});
				imgRem.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						autoNextLineLinearLayout.removeView(view);
						// Drops every entry equal to this path, using i-- to recheck the slot that
						// a removal shifts the next element into.
						for (int i = 0; i < imgstotal.size(); i++) {
							if (str.equals(imgstotal.get(i))) {
								imgstotal.remove(i);
								i--;
							}
						}
					}
				});
				autoNextLineLinearLayout.addView(view);
			}
		}
	}

	@Override
	public void submitData(String json) {
		// Success is judged only by whether the response text contains 200 anywhere.
		if (json.contains("200")) {
			Message m = new Message();
			m.what = 2;
			// Posts a message with what = 2 to ReadyChromosomeActivity's static handler, then
			// closes this screen.
			ReadyChromosomeActivity.handler.sendMessage(m);
			finish();
		} else {
			ToastUtil.showToast(context, "提交失败，请重新提交");
		}

	}
}
