package com.hyphenate.chat;

/** Stand-in for Hyphenate's EMMessage; the app only names its chat types. */
public class EMMessage {
    /** 单聊, 群聊, 聊天室. */
    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }
}
