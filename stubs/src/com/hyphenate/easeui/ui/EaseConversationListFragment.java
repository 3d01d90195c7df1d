package com.hyphenate.easeui.ui;

import android.support.v4.app.Fragment;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for EaseUI's EaseConversationListFragment. The app only uses it to load the
 * conversation list, from the in-memory EMClient stand-in.
 */
public class EaseConversationListFragment extends Fragment {

    public List<EMConversation> loadConversationList() {
        return new ArrayList<EMConversation>(EMClient.getInstance().chatManager().getAllConversations().values());
    }
}
