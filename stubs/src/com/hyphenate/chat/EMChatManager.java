package com.hyphenate.chat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for Hyphenate's EMChatManager: the conversations, kept in memory by user name. */
public class EMChatManager {
    private final Map<String, EMConversation> conversations = new ConcurrentHashMap<String, EMConversation>();

    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }
}
