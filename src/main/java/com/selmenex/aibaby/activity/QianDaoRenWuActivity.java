/*
 * Shows the user's sign-in points and a fixed list of point-earning tasks, and sends taps on the
 * tasks to other screens or to a share dialog. onCreate fills two parallel lists of twelve names
 * and twelve point values, then asks RenWuController for task data. The list adapter is built only
 * when that request answers through Renwus, so the list stays empty until then. Tapping the share
 * task starts ShareController, whose answer comes back through shareHttp and opens a bottom share
 * dialog.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.QianDaoRenWuAdapter;
import com.selmenex.aibaby.app.MyApp;
import com.selmenex.aibaby.interfaces.RenWuInterface;
import com.selmenex.aibaby.interfaces.ShareIntrface;
import com.selmenex.aibaby.jsonutils.RenWuController;
import com.selmenex.aibaby.jsonutils.ShareController;
import com.selmenex.aibaby.model.RenWuListEntity;
import com.selmenex.aibaby.model.ShareEntity;
import com.selmenex.aibaby.until.ShareUtils;
import com.example.toastutil.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到任务
 * 
 */
@ContentView(R.layout.activity_qian_dao_ren_wu)
public class QianDaoRenWuActivity extends Activity implements ShareIntrface,
		RenWuInterface {
	@ViewInject(R.id.renwu_jifen)
	private TextView renwu_jifen;

	@ViewInject(R.id.renwujilu)
	private TextView renwujilu;

	// 签到任务list
	@ViewInject(R.id.qiandaorenwu_list)
	private ListView listView;

	/**
	 * Parallel to rwJiFens: the name at each index has its points at the same index there, and the
	 * click listener's position checks assume rows follow this order.
	 */
	private List<String> rwNames = new ArrayList<String>();
	private List<String> rwJiFens = new ArrayList<String>();
	/**
	 * Null until Renwus delivers the task data; built from rwNames, rwJiFens and that entity.
	 */
	private QianDaoRenWuAdapter adapter;
	// 签到的积分
	private String strSign;

	@ViewInject(R.id.qinadao_renwu_return)
	private ImageView qinadao_renwu_return;

	@ViewInject(R.id.jifenjilu_layout)
	private LinearLayout jifenjilu_layout;

	@ViewInject(R.id.renwumingxi_layout)
	private LinearLayout renwumingxi_layout;
	/**
	 * Share dialog from the latest showDialog call; each call replaces it with a new dialog.
	 */
	private AlertDialog setHeadDialog;
	private View mDialogView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must be injected before any field below is used, otherwise renwu_jifen and
		// listView are still null.
		ViewUtils.inject(this);
		// With no "sign" extra in the starting intent, strSign is null and the label shows no
		// text.
		strSign = getIntent().getStringExtra("sign");
		renwu_jifen.setText(strSign);
		// The lists are filled before the request, so they already hold all twelve entries when
		// the callback builds the adapter.
		setViewListByValues();
		httpRenWuList();
		setListViewLinener();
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

	/**
	 * 任务list
	 */
	private void httpRenWuList() {
		// This activity is passed both as context and as the RenWuInterface callback whose Renwus
		// receives the result.
		RenWuController renwuController = new RenWuController(this, this);
		renwuController.renwuByHttpClict();
	}

	/**
	 * The 任务明细 and 积分记录 rows only show a toast; renwujilu is the one target that opens another
	 * screen, after logging a stat event.
	 */
	@OnClick({ R.id.renwumingxi_layout, R.id.renwujilu, R.id.jifenjilu_layout,
			R.id.qinadao_renwu_return })
	public void doClick(View v) {
		switch (v.getId()) {
		case R.id.renwumingxi_layout:
			ToastUtil.showToast(this, "任务明细");
			break;
		case R.id.jifenjilu_layout:
			ToastUtil.showToast(this, "积分记录");
			break;
		case R.id.qinadao_renwu_return:
			finish();
			break;
		case R.id.renwujilu:
			StatService.onEvent(this, "SianInDetailOnClick", "");
			Intent it = new Intent(this, JiFenXQActivity.class);
			startActivity(it);
			break;

		default:
			break;
		}
	}

	@Override
	public void shareHttp(ShareEntity entity) {
		showDialog(entity);
	}

	public void showDialog(ShareEntity entity) {

		// The dialog is shown before its window content is set, so the share layout replaces the
		// AlertDialog's own content rather than being replaced by it.
		setHeadDialog = new AlertDialog.Builder(this).create();
		setHeadDialog.show();

		mDialogView = View.inflate(this, R.layout.share_dialog_layout, null);
		setHeadDialog.getWindow().setContentView(mDialogView);

		setHeadDialog.getWindow().setGravity(Gravity.BOTTOM);

		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();

		WindowManager.LayoutParams lp = setHeadDialog.getWindow()
				.getAttributes();

		// Widens the dialog to the full display width so the bottom-aligned sheet spans the
		// screen.
		lp.width = display.getWidth();
		setHeadDialog.getWindow().setAttributes(lp);

		// ShareUtils takes over the dialog and its inflated view; the entity name goes into two
		// argument slots, with the url between them and the logo last.
		new ShareUtils(QianDaoRenWuActivity.this, setHeadDialog, mDialogView,
				entity.getName(), entity.getUrl(), entity.getName(),
				entity.getLogo());
	}

	/**
	 * 设置listitem点击事件
	 */
	private void setListViewLinener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int i, long l) {
				// Positions follow rwNames, so 0 and 6 are the "每日任务" and "基础任务" entries.
				if (i == 0 || i == 6) {
					// 分组标题，不响应点击
				} else if (i == 1) {
					// Rows 1 to 3 open the main screen on the community tab (code "300") and close this screen.
					Intent itR = new Intent(QianDaoRenWuActivity.this,
							MainActivity.class);
					itR.putExtra("code", "300");
					startActivity(itR);
					finish();

				} else if (i == 2) {
					Intent itR = new Intent(QianDaoRenWuActivity.this,
							MainActivity.class);
					itR.putExtra("code", "300");
					startActivity(itR);
					finish();
				} else if (i == 3) {
					Intent itR = new Intent(QianDaoRenWuActivity.this,
							MainActivity.class);
					itR.putExtra("code", "300");
					startActivity(itR);
					finish();
					// Only row 3 also records the "share" event; it runs after finish() because
					// finishing does not stop the rest of this branch.
					MobclickAgent.onEvent(QianDaoRenWuActivity.this, "share");
				} else if (i == 4) {
					// Unlike rows 1 to 3, this opens MainActivity with no code extra and keeps
					// this screen open.
					ToastUtil.showToast(QianDaoRenWuActivity.this, "分享文章");
					Intent itWz = new Intent(QianDaoRenWuActivity.this,
							MainActivity.class);
					startActivity(itWz);
				} else if (i == 5) {
					// The share type is stored on MyApp before doShare starts the share request.
					MyApp.setStrShareType("app_share");
					// 分享
					ShareController controller = new ShareController(
							QianDaoRenWuActivity.this,
							QianDaoRenWuActivity.this);
					// The result arrives through shareHttp, which opens the share dialog.
					controller.doShare();

				} else if (i == 7) {
					// 医院评论
					Intent itHospital = new Intent(QianDaoRenWuActivity.this,
							HospitalIssueForumActivity.class);
					startActivity(itHospital);

				} else if (i == 8) {
					// 医生评论
					Intent itDoctors = new Intent(QianDaoRenWuActivity.this,
							FindDoctorActivity.class);
					startActivity(itDoctors);

				} else if (i == 9) {
					// Rows 9 to 11 open MainActivity with code "00" and, unlike rows 1 to 3, leave
					// this screen open.
					Intent itGw = new Intent(QianDaoRenWuActivity.this,
							MainActivity.class);
					itGw.putExtra("code", "00");
					startActivity(itGw);

				} else if (i == 10) {
					Intent itGw = new Intent(QianDaoRenWuActivity.this,
							MainActivity.class);
					itGw.putExtra("code", "00");
					startActivity(itGw);
				} else if (i == 11) {
					Intent itGw = new Intent(QianDaoRenWuActivity.this,
							MainActivity.class);
					itGw.putExtra("code", "00");
					startActivity(itGw);
				} else {

					// Any other position falls back to showing the adapter's item as a toast; the
					// cast assumes getItem returns a String.
					String strId = (String) adapter.getItem(i);
					ToastUtil.showToast(QianDaoRenWuActivity.this, strId);
				}

			}
		});
	}

	/**
	 * 任务列表
	 * 
	 * @param entity
	 */
	private void setAdapter(RenWuListEntity entity) {
		// A new adapter is created on every callback, replacing any earlier one.
		adapter = new QianDaoRenWuAdapter(QianDaoRenWuActivity.this, rwNames,
				rwJiFens, entity);
		listView.setAdapter(adapter);
	}

	/**
	 * 填充任务名称和积分
	 */
	private void setViewListByValues() {
		rwNames.add("每日任务");
		rwNames.add("发表帖子");
		rwNames.add("回复帖子");
		rwNames.add("分享帖子");
		rwNames.add("分享文章");
		rwNames.add("分享AI爱宝宝");
		rwNames.add("基础任务");
		rwNames.add("医院评论");
		rwNames.add("医生点评");
		rwNames.add("顾问收藏");
		rwNames.add("顾问分享");
		rwNames.add("顾问点评");
		// Point values follow the order of the names, e.g. index 9, "顾问收藏", is worth "20".
		rwJiFens.add("25");
		rwJiFens.add("25");
		rwJiFens.add("5");
		rwJiFens.add("10");
		rwJiFens.add("10");
		rwJiFens.add("10");
		rwJiFens.add("10");
		rwJiFens.add("5");
		rwJiFens.add("5");
		rwJiFens.add("20");
		rwJiFens.add("5");
		rwJiFens.add("5");
	}

	@Override
	public void Renwus(RenWuListEntity entity) {
		// Called by RenWuController when the task list arrives; this is the only place the adapter
		// is set.
		setAdapter(entity);
	}
}
