package com.hyphenate.chat;

/**
 * Stand-in for Hyphenate's EMClient (Easemob IM). A plain local stand-in: there is no IM server;
 * contacts and conversations are kept in memory.
 */
public class EMClient {
    private static final EMClient instance = new EMClient();

    private final EMContactManager contactManager = new EMContactManager();
    private final EMChatManager chatManager = new EMChatManager();

    public static EMClient getInstance() {
        return instance;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
