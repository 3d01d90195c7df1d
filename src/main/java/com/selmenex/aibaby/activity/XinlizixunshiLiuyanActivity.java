/*
 * Lets the user write a message with optional pictures to one expert and send it. The expert id
 * and a role string come from the launching intent under "id" and "zt". Publishing passes the
 * text, the picked image paths and the id to XinlizixunshiFbContrller, and the role string chooses
 * which of its requests runs. The reply arrives in liuyan. Pictures come from ImgFileListActivity;
 * each result rebuilds a row of thumbnails, and removing a thumbnail also removes its path from
 * imgs, the same list later handed to the controller.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.contrller.ImgFileListActivity;
import com.selmenex.aibaby.interfaces.XinlizixunshiFbInterface;
import com.selmenex.aibaby.jsonutils.XinlizixunshiFbContrller;
import com.selmenex.aibaby.myview.ProgressView;
import com.selmenex.aibaby.until.xUtilsImageLoader;
import com.example.toastutil.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class XinlizixunshiLiuyanActivity extends Activity implements OnClickListener,
		XinlizixunshiFbInterface {
	private ImageView imgRteurn, AddImgs;
	private EditText edContent;
	private TextView btFb;
	private ProgressView pv;
	private String srtId;
	private String strTz;
	private LinearLayout layout_imgs;
	/**
	 * Paths of the picked images. It stays null until the first pick result arrives, and each
	 * later result replaces it as a whole.
	 */
	private ArrayList<String> imgs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xinlizixunshi_liuyan);
		setViews();
		imgRteurn.setOnClickListener(this);
		btFb.setOnClickListener(this);
		AddImgs.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 200 is the request code used when onClick opens the picker. Only a result code of 201
		// carries the "filess" path list; any other result leaves the current thumbnails as they
		// are.
		if (requestCode == 200 && resultCode == 201) {
			// Clearing first makes each new pick replace the previous row instead of adding to it,
			// matching imgs being replaced on the next line.
			layout_imgs.removeAllViews();
			imgs = data.getStringArrayListExtra("filess");
			for (int i = 0; i < imgs.size(); i++) {
				final View view = View.inflate(XinlizixunshiLiuyanActivity.this, R.layout.issue_imgs_layout, null);
				ImageView img = (ImageView) view.findViewById(R.id.issue_img);
				final ImageView imgRem = (ImageView) view.findViewById(R.id.issue_rome);
				xUtilsImageLoader loder = new xUtilsImageLoader(XinlizixunshiLiuyanActivity.this);
				loder.display(img, imgs.get(i));
				// Kept in a final local so each thumbnail's remove handler matches the path that
				// thumbnail was built for.
				final String str = imgs.get(i);
				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Tapping a thumbnail only shows or hides its remove icon; tapping the
						// icon is what deletes the picture.
						if (imgRem.getVisibility() == View.INVISIBLE) {
							imgRem.setVisibility(View.VISIBLE);
						} else {
							imgRem.setVisibility(View.INVISIBLE);
						}
					}
				});
				imgRem.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						layout_imgs.removeView(view);
						// Removes every entry equal to this path, not just the first. Stepping i
						// back after a removal rechecks the slot that the next entry shifted into.
						// For [a, a, b] with a removed, index 0 is checked twice and the list ends
						// as [b].
						for (int i = 0; i < imgs.size(); i++) {
							if (str.equals(imgs.get(i))) {
								imgs.remove(i);
								i--;
							}
						}

					}
				});
				layout_imgs.addView(view);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 友盟
		MobclickAgent.onResume(this);
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 友盟
		MobclickAgent.onPause(this);
		// 百度
		StatService.onPause(this);
	}

	private void setViews() {
		imgRteurn = (ImageView) findViewById(R.id.xinlizixunshi_liuyan_return);
		edContent = (EditText) findViewById(R.id.xlzxs_liuyan_content);
		AddImgs = (ImageView) findViewById(R.id.xlzxs_liuyan_addimgs);
		layout_imgs = (LinearLayout) findViewById(R.id.xlzxs_ly_imgs);
		btFb = (TextView) findViewById(R.id.xlzxs_liuyan_fabiao);
		Intent it = getIntent();
		srtId = it.getStringExtra("id");
		strTz = it.getStringExtra("zt");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.xinlizixunshi_liuyan, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.xinlizixunshi_liuyan_return:
			finish();
			break;
		case R.id.xlzxs_liuyan_fabiao:
			String strContent = edContent.getText().toString();
			httpFb(strContent);
			break;
		case R.id.xlzxs_liuyan_addimgs:
			Intent its = new Intent(XinlizixunshiLiuyanActivity.this, ImgFileListActivity.class);
			startActivityForResult(its, 200);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		default:
			break;
		}

	}

	public void setErrorByText(String text, EditText editText) {

		// The text is wrapped in a font tag so the error popup on the field renders it in blue.
		CharSequence html = Html.fromHtml("<font color='blue'>" + text + "</font>");
		editText.setError(html);
	}

	private void httpFb(String strContent) {
		// Empty text only marks the field with an error; no request is sent.
		if (TextUtils.isEmpty(strContent)) {
			setErrorByText("内容不能为空", edContent);
		} else {
			// Both roles build the same controller with the same arguments and differ only in the
			// method called. A role matching neither value sends nothing and shows no message.
			if (strTz.equals("心理咨询师")) {
				pv = new ProgressView(XinlizixunshiLiuyanActivity.this);
				pv.IssueFoorum();
				XinlizixunshiFbContrller xr = new XinlizixunshiFbContrller(XinlizixunshiLiuyanActivity.this, strContent,
						XinlizixunshiLiuyanActivity.this, imgs, srtId);
				xr.httpFabian();
			} else if (strTz.equals("营养师")) {
				pv = new ProgressView(XinlizixunshiLiuyanActivity.this);
				pv.IssueFoorum();
				XinlizixunshiFbContrller xr = new XinlizixunshiFbContrller(XinlizixunshiLiuyanActivity.this, strContent,
						XinlizixunshiLiuyanActivity.this, imgs, srtId);
				xr.httpYYSliuyan();
			}
		}
	}

	@Override
	public void liuyan(String strRe) {
		// Success is recognised by a substring of the response text. pv is hidden on both
		// paths. Any other response is shown verbatim as a toast, and the screen stays open.
		if (strRe.contains("添加成功")) {
			pv.hide();
			ToastUtil.showToast(XinlizixunshiLiuyanActivity.this, "留言成功");
			finish();
		} else {
			pv.hide();
			ToastUtil.showToast(XinlizixunshiLiuyanActivity.this, strRe);
		}
	}
}
