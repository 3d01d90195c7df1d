package com.hyphenate.chat;

/** Stand-in for Hyphenate's EMConversation: a chat with one user, named by that user. */
public class EMConversation {
    private final String userName;

    public EMConversation(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
