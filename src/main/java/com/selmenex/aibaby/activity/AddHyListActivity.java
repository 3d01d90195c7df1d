/*
 * Shows pending friend requests and lets the user accept or decline each one. findDBData reads the
 * phone numbers saved in the local addhy.db, and setAdapter joins them and asks
 * AddHyUserInfoContrller for their user info. That controller calls back into doHyInfo, which
 * builds the list adapter with this activity as its listener. tongyi and jujue send the accept or
 * decline call to the Hyphenate SDK on a worker thread. The result comes back through hanlder,
 * which on success deletes the request's database row by id.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.AddHyListAdapter;
import com.selmenex.aibaby.interfaces.AddHyListInterface;
import com.selmenex.aibaby.interfaces.AddHyUserInfoInterface;
import com.selmenex.aibaby.jsonutils.AddHyUserInfoContrller;
import com.selmenex.aibaby.model.AddHyDBEntity;
import com.selmenex.aibaby.model.AddHyInfoEntity;
import com.example.toastutil.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:好友申请列表
 *
 */
@ContentView(R.layout.activity_add_hy_list)
public class AddHyListActivity extends Activity implements AddHyListInterface,AddHyUserInfoInterface{
	/**
	 * Rows read from addhy.db by findDBData; only their phone strings are copied into list.
	 */
	private List<AddHyDBEntity> entity;
	
	@ViewInject(R.id.myForumReturn)
	ImageView myForumReturn;
	
	@ViewInject(R.id.add_hy_listView)
	ListView listView;
	
	private DbUtils db;
	
	private AddHyListAdapter adapter;
	
	/**
	 * Phone numbers of pending requesters, in database order; if it stays empty, setAdapter sends
	 * no info request and no adapter is ever set.
	 */
	private List<String> list=new ArrayList<String>();
	
	/**
	 * Message codes for decline failure and success; accept uses the literal codes 16 and 8
	 * instead.
	 */
	private static final int JIJUESHIBAI=1101;
	private static final int JUJUECHENGGONG=1102;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		
		findDBData();
		setAdapter();
	}
	
	/**
	 * Joins the phones by prepending each one, so the order is reversed, then strips the trailing
	 * comma: for [a, b] the loop gives "a," then "b,a,", and substring yields "b,a". The size
	 * check keeps substring from running on an empty string.
	 */
	private void setAdapter(){
		if(list.size()!=0){
			String strPhones="";
			for(String str:list){
				strPhones=str+","+strPhones;
			}
			String phoneList=strPhones.substring(0, strPhones.length()-1);
			AddHyUserInfoContrller addHyContrller=new AddHyUserInfoContrller(this, this, phoneList);
			addHyContrller.doHyinfo();
		}
		
	}
	
	private void findDBData(){
		db = DbUtils.create(this, "addhy.db");
		if (db == null) {
			db = DbUtils.create(this, "addhy.db");
		} else {
			try {
				entity = db.findAll(AddHyDBEntity.class);
				if(entity!=null){
					for(AddHyDBEntity dbEntity:entity){
						list.add(dbEntity.getStrPhone());
					}
				}else{
					ToastUtil.showToast(this, "数据库为空");
					
				}
			} catch (DbException e) {
				e.printStackTrace();
			}

		}
	}
	
	/**
	 * Created on the main thread, so results posted from the worker threads in tongyi and jujue
	 * are handled there; on success msg.obj carries the database row id of the handled request.
	 */
	private Handler hanlder = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 同意异常
			case 16:
				ToastUtil.showToast(AddHyListActivity.this, "添加失败");

				break;
			// 同意成功
			case 8:
				
				int id=(Integer)msg.obj;
				ToastUtil.showToast(AddHyListActivity.this, "好友添加成功");
				if (db == null) {
					db = DbUtils.create(AddHyListActivity.this, "addhy.db");
				} else {
					try {
						// Removes the accepted request so findDBData will not load it again, then
						// asks the adapter to redraw.
						db.deleteById(AddHyDBEntity.class,id);
					} catch (DbException e) {
						e.printStackTrace();
					}
				}
				adapter.notifyDataSetChanged();
				break;
				//拒绝失败
			case JIJUESHIBAI:
				ToastUtil.showToast(AddHyListActivity.this, "拒绝好友失败");
				break;
				//拒绝成功
			case JUJUECHENGGONG:
				int jId=(Integer)msg.obj;
				ToastUtil.showToast(AddHyListActivity.this, "已拒绝好友请求");
				if (db == null) {
					db = DbUtils.create(AddHyListActivity.this, "addhy.db");
				} else {
					try {
						db.deleteById(AddHyDBEntity.class,jId);
					} catch (DbException e) {
						e.printStackTrace();
					}
				}
				break;
			}
		};
	};

	/**
	 * Runs the synchronous SDK accept call off the UI thread and reports only through hanlder:
	 * code 8 with the row id on success, 16 on HyphenateException.
	 */
	public void tongyi(final String phone,final int id) {
		new Thread() {
			public void run() {
				super.run();
				try {
					EMClient.getInstance().contactManager().acceptInvitation(phone);
					Message msg=new Message();
					msg.what=8;
					msg.obj=id;
					hanlder.sendMessage(msg);
				} catch (HyphenateException e) {
					e.printStackTrace();
					hanlder.sendEmptyMessage(16);
				}
			}
		}.start();

	}

	/**
	 * Same pattern as tongyi for declining, using JUJUECHENGGONG with the row id or JIJUESHIBAI.
	 */
	public void jujue(final String phone,final int id) {
		new Thread(){
			public void run() {
				super.run();
				try {
					EMClient.getInstance().contactManager().declineInvitation(phone);
					Message msg=new Message();
					msg.what=JUJUECHENGGONG;
					msg.obj=id;
					hanlder.sendMessage(msg);
				} catch (HyphenateException e) {
					e.printStackTrace();
					hanlder.sendEmptyMessage(JIJUESHIBAI);
				}
			};
		}.start();
	}

	/**
	 * Callback from AddHyUserInfoContrller with the fetched user info; this activity is passed to
	 * the adapter so its rows can reach tongyi and jujue.
	 */
	public void doHyInfo(List<AddHyInfoEntity> list) {
		adapter=new AddHyListAdapter(this, list, this);
		listView.setAdapter(adapter);
	}
	
	/**
	 * The back icon just closes the screen.
	 */
	@OnClick({R.id.myForumReturn})
	public void doClick(View view) {
		switch (view.getId()) {
		case R.id.myForumReturn:
			finish();
			break;
		default:
			break;
		}
	}
}
