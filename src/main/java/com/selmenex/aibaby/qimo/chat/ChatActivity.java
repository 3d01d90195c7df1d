/*
 * Chat screen for one customer-service session. It reads the peer id from the "PeerId" extra,
 * takes the message list from the chat SDK's IMChatManager, and shows it in a ListView through
 * MessageAdapter, which reads that same list on every call. Sending trims the input, refuses empty
 * text with a toast, clears the box and passes the text to sendMessage. On success the adapter is
 * refreshed and the list jumps to the last row; on failure a toast is shown. The back button only
 * finishes the activity.
 */
package com.selmenex.aibaby.qimo.chat;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.moor.imkf.ChatListener;
import com.moor.imkf.IMChatManager;
import com.moor.imkf.model.entity.FromToMessage;
import com.selmenex.aibaby.R;
import com.selmenex.aibaby.qimo.utils.FaceConversionUtil;
import com.example.toastutil.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 在线客服聊天：和 extra "PeerId" 指定的技能组（空串表示不指定）的会话，列出本次会话的消息，可发送文字。
 */
public class ChatActivity extends Activity implements View.OnClickListener {

    private String peerId;
    private List<FromToMessage> messages;
    private BaseAdapter adapter;
    private ListView listView;
    private EditText edMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        peerId = getIntent().getStringExtra("PeerId");
        messages = IMChatManager.getInstance().getMessages(peerId);
        findViewById(R.id.chat_return).setOnClickListener(this);
        findViewById(R.id.chat_send).setOnClickListener(this);
        edMessage = (EditText) findViewById(R.id.chat_input);
        listView = (ListView) findViewById(R.id.chat_list);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        // Scrolls to the newest, last message in the list.
        listView.setSelection(messages.size() - 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_return:
                finish();
                break;
            case R.id.chat_send:
                String text = edMessage.getText().toString().trim();
                // The text is trimmed first, so whitespace-only input counts as empty.
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.showToast(this, "请输入内容");
                    break;
                }
                // The box is cleared before the send result is known, so a failed send leaves it
                // empty.
                edMessage.setText("");
                IMChatManager.getInstance().sendMessage(peerId, new FromToMessage(text), new ChatListener() {
                    @Override
                    public void onSuccess() {
                        // The adapter reads messages directly, so notifyDataSetChanged re-reads
                        // whatever the list now holds.
                        adapter.notifyDataSetChanged();
                        listView.setSelection(messages.size() - 1);
                    }

                    @Override
                    public void onFailed() {
                        ToastUtil.showToast(ChatActivity.this, "发送失败");
                    }
                });
                break;
        }
    }

    private class MessageAdapter extends BaseAdapter {
        /**
         * Shows only the time of day as hours and minutes, in 24-hour form.
         */
        private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                // Rows are inflated only when no recycled view is offered; both text fields are
                // rewritten on every call, so a reused row never shows stale content.
                view = View.inflate(ChatActivity.this, R.layout.chat_item, null);
            }
            FromToMessage message = messages.get(position);
            ((TextView) view.findViewById(R.id.chat_item_time)).setText(sdf.format(new Date(message.getWhen())));
            ((TextView) view.findViewById(R.id.chat_item_content)).setText(
                    FaceConversionUtil.getInstace().getExpressionString(ChatActivity.this, message.getMessage()));
            // Content passes through FaceConversionUtil so known [tokens] show as images; this
            // needs the emoji table to have been loaded beforehand.
            return view;
        }
    }
}
