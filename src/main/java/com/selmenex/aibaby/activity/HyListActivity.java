/*
 * Hosts two switchable lists: the Hyphenate conversation list and the app's friend list, whose
 * header opens AddHyListActivity. onCreate opens addhy.db, injects views, and shows the
 * conversation list first. It starts the friend fetch through HyListContrller, which delivers
 * results to getHy, and it wires item clicks that open HyChatActivity. A contact listener turns
 * incoming friend invitations into rows in addhy.db via handler, and AddHyListActivity later reads
 * those rows. An "UPLIST" broadcast and every onResume refresh the conversation list.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.adapter.HyListAdapter;
import com.selmenex.aibaby.interfaces.HyListInterface;
import com.selmenex.aibaby.jsonutils.HyListContrller;
import com.selmenex.aibaby.model.AddHyDBEntity;
import com.selmenex.aibaby.model.HyListEntity;
import com.example.toastutil.ToastUtil;
import com.hyphenate.EMContactListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:好友列表
 *
 */
@ContentView(R.layout.activity_hy_list)
public class HyListActivity extends Activity implements HyListInterface {
	// 根据单选框控制显示和隐藏
	@ViewInject(R.id.list)
	private EaseConversationList hhListView;

	// 控制标题内容
	@ViewInject(R.id.hy_list_tile)
	private TextView tvTile;

	// 单选框
	@ViewInject(R.id.hy_list_rg)
	private RadioGroup rg;
	@ViewInject(R.id.hy_list_hylb)
	private RadioButton rb_hyList;
	@ViewInject(R.id.hy_list_xxlb)
	private RadioButton rb_xxList;
	@ViewInject(R.id.myHyReturn)
	private ImageView hyReturn;

	// 好友列表，带有headerView
	@ViewInject(R.id.myHyLists)
	private ListView listView;

	private DbUtils db;

	// 好友列表适配器
	private HyListAdapter adapter;

	private List<String> ls = new ArrayList<String>();

	/**
	 * One header view sits above the friend rows, so ListView positions are offset by this amount.
	 */
	private int headerCount = 1;
	
	/**
	 * Conversations loaded in hhListViewAdapter; conversation clicks index straight into it, so it
	 * must match what hhListView was initialised with.
	 */
	private List<EMConversation> list;
	
	/**
	 * Stays null until the first onStart, which keeps registration to a single time.
	 */
	private UpdateMusicReceiver receiver;

	// 环信数据库处理
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				if (db == null) {
					db = DbUtils.create(HyListActivity.this, "addhy.db");
				}
				AddHyDBEntity entity = new AddHyDBEntity();
				entity.setStrPhone((String) msg.obj);
				try {
					db.save(entity);
					ToastUtil.showToast(HyListActivity.this, "添加成功");
				} catch (DbException e) {
					e.printStackTrace();
					ToastUtil.showToast(HyListActivity.this, "数据库异常");
				}

				break;
			}
		};
	};

	/**
	 * db is opened before the contact listener can post to handler, and views are injected before
	 * any method below touches them.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		db = DbUtils.create(this, "addhy.db");
		ViewUtils.inject(this);
		setInitializeChecked(View.VISIBLE, View.GONE);
		setRadioGroupListener();
		setAdapter();
		setViewHrader();
		hhListViewAdapter();
		// 好友列表添加项目单击
		setListViewListener();
		// 消息列表项目单击
		sethhListViewListener();
		// 好友信息监听
		addHyListenerServer();
	}

	/**
	 * 功能描述：好友信息监听
	 */
	private void addHyListenerServer() {

		// Registers a listener on the shared SDK contact manager; apart from a toast on refusal,
		// only invitations are acted on, and they are passed to handler.
		EMClient.getInstance().contactManager().setContactListener(new EMContactListener() {

			// 增加了联系人
			public void onContactAdded(String username) {

			}

			/**
			 * 
			 * 对方发出好友邀请
			 */
			public void onContactInvited(String username, String reason) {

				// Hands the username to handler so the database write and toast happen on the main
				// thread.
				Message msg = new Message();
				msg.what = 0;
				msg.obj = username;
				handler.sendMessage(msg);

			}

			/**
			 * 
			 * 对方接受好友请求
			 */
			public void onContactAgreed(String username) {

			}

			/**
			 * 
			 * 对方拒绝好友请求
			 */
			public void onContactRefused(String username) {
				ToastUtil.showToast(HyListActivity.this, "增加联系人");
			}
			
			@Override
			public void onContactDeleted(String username) {
				
			}
		});

	}

	private void sethhListViewListener() {
		hhListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				// The conversation list has no header, so position maps directly onto list.
				String username=list.get(position).getUserName();
				Intent it=new Intent(HyListActivity.this,HyChatActivity.class);
				it.putExtra("userId", username);  //用户userid
				it.putExtra("chatType", EMMessage.ChatType.Chat);  //聊天类型   单聊    群聊     世界聊天
				it.putExtra("username", list.get(position).getUserName());  //展示对方昵称
				startActivity(it);
				
			}
		});
	}

	/**
	 * A new EaseConversationListFragment is used only to load conversations; the result is stored
	 * in list and fed into hhListView.
	 */
	private void hhListViewAdapter() {
		EaseConversationListFragment eclist=new EaseConversationListFragment();
		list=eclist.loadConversationList();
		
		hhListView.init(list);
		hhListView.refresh();
		
	}
	
	/**
	 * 功能描述：广播接收器
	 *
	 */
	class UpdateMusicReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the UPLIST action triggers a refresh; other actions are ignored.
			if(intent.getAction().equals("UPLIST"))
			hhListView.refresh();
		}
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// 只注册一次，在onDestroy中注销
		if (receiver == null) {
			receiver=new UpdateMusicReceiver();
			IntentFilter filter=new IntentFilter();
			filter.addAction("UPLIST");
			registerReceiver(receiver, filter);
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Refreshes on every return to the screen so new messages show without a broadcast.
		hhListView.refresh();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver that onStart registered.
		unregisterReceiver(receiver);
	}

	private void setRadioGroupListener() {
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				switch (checkedId) {
				// 消息列表
				case R.id.hy_list_xxlb:
					// Restores the starting state: conversation list shown, friend list hidden.
					setInitializeChecked(View.VISIBLE, View.GONE);
					break;
				// 好友列表
				case R.id.hy_list_hylb:
					// Shows the friend list and hides the conversations.
					listView.setVisibility(View.VISIBLE);
					hhListView.setVisibility(View.GONE);
					tvTile.setText("我的好友");
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * Applies visible to the conversation list and gone to the friend list, then sets the
	 * message-list title.
	 */
	private void setInitializeChecked(int visible, int gone) {
		listView.setVisibility(gone);
		hhListView.setVisibility(visible);
		tvTile.setText("消息列表");

	}

	/**
	 * 
	 * 功能描述：好友列表项监听事件
	 * 
	 */
	private void setListViewListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				// Subtracts the header offset: tapping the first friend row gives position 1,
				// which maps to adapter item 0.
				HyListEntity entity = (HyListEntity) adapter.getItem(position
						- headerCount);
				String strPhone = entity.getPhone();
				Intent it = new Intent(HyListActivity.this,
						HyChatActivity.class);
				it.putExtra("userId", strPhone); // 用户userid
				it.putExtra("chatType", EMMessage.ChatType.Chat); // 聊天类型
																			// 单聊
																			// 群聊
																			// 世界聊天
				it.putExtra("username",
						entity.getUser().getName()); // 展示对方昵称
				it.putExtra("userImg", entity.getUser()
						.getImages()); // 展示对方信息图片
				startActivity(it);
			}
		});
	}

	/**
	 * 
	 * 功能描述：加载数据
	 * 
	 */
	private void setAdapter() {
		// Starts the friend fetch; the result arrives through getHy, which creates the adapter.
		HyListContrller hyListContrller = new HyListContrller(this, this);
		hyListContrller.httpHys();
	}

	/**
	 * 功能描述：添加列表头部，点击进入好友申请列表
	 * 
	 */
	void setViewHrader() {
		// Inflates the header row and makes a tap on it open the pending-request screen.
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View headerView = inflater.inflate(R.layout.hy_layout_head_layout, null);
		listView.addHeaderView(headerView);
		headerView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				Intent it = new Intent(HyListActivity.this,
						AddHyListActivity.class);
				startActivity(it);
			}
		});

	}

	@OnClick(R.id.myHyReturn)
	public void doClick(View view) {
		finish();
	}

	/**
	 * Callback from HyListContrller that replaces the friend adapter with the fetched list.
	 */
	public void getHy(List<HyListEntity> list) {
		adapter = new HyListAdapter(HyListActivity.this, list);
		listView.setAdapter(adapter);
	}
}
