/*
 * Opens a one-to-one chat screen for the account in the "userId" extra. It makes sure the chat
 * manager's conversation map has an entry for that account. Sent texts are kept in a static map
 * keyed by account, so they survive leaving and reopening the screen while the process lives. The
 * send button appends trimmed, non-empty text to that account's list and scrolls to it.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.selmenex.aibaby.R;
import com.example.toastutil.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 和好友单聊：extra "userId" 是对方的环信账号，"username" 是显示的昵称（"userImg" 头像、"chatType" 聊天类型）。
 * 打开时把会话加进会话列表；发出的消息在本次运行中按账号保存并显示。
 */
public class HyChatActivity extends Activity implements View.OnClickListener {

    /** 账号 -> 发出的消息 */
    private static Map<String, List<String>> messages = new HashMap<String, List<String>>();
    /**
     * This is the list stored in the static map for the current account, so every screen opened
     * for the same account shares it and additions land in the map directly.
     */
    private List<String> list;
    private BaseAdapter adapter;
    private ListView listView;
    private EditText edMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        String userId = getIntent().getStringExtra("userId");
        ((TextView) findViewById(R.id.chat_title)).setText(getIntent().getStringExtra("username"));
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        // An entry is created only when the map has none for this account, so an existing
        // conversation is never replaced.
        if (!conversations.containsKey(userId)) {
            conversations.put(userId, new EMConversation(userId));
        }
        list = messages.get(userId);
        // The first visit to an account creates and registers its list; later visits reuse the
        // stored one.
        if (list == null) {
            list = new ArrayList<String>();
            messages.put(userId, list);
        }
        findViewById(R.id.chat_return).setOnClickListener(this);
        findViewById(R.id.chat_send).setOnClickListener(this);
        edMessage = (EditText) findViewById(R.id.chat_input);
        listView = (ListView) findViewById(R.id.chat_list);
        // The adapter reads the list field on every call, so appending to list and notifying is
        // all a new message needs.
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object getItem(int position) {
                return list.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                if (view == null) {
                    view = View.inflate(HyChatActivity.this, R.layout.chat_item, null);
                    // The time view is hidden only when a row is first inflated; recycled rows
                    // keep it hidden.
                    view.findViewById(R.id.chat_item_time).setVisibility(View.GONE);
                }
                ((TextView) view.findViewById(R.id.chat_item_content)).setText(list.get(position));
                return view;
            }
        };
        listView.setAdapter(adapter);
        // Scrolls to the newest message when the screen opens.
        listView.setSelection(list.size() - 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_return:
                finish();
                break;
            case R.id.chat_send:
                String text = edMessage.getText().toString().trim();
                // Trimming first means input made only of spaces counts as empty and only shows a
                // prompt.
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.showToast(this, "请输入内容");
                    break;
                }
                // The input is cleared before the text is stored, so the next message starts from
                // an empty box.
                edMessage.setText("");
                list.add(text);
                adapter.notifyDataSetChanged();
                listView.setSelection(list.size() - 1);
                break;
        }
    }
}
