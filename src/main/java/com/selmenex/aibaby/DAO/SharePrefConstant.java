/*
 * Holds the SharedPreferences key strings for chat-user and signed-in-user fields, so code that
 * writes an entry and code that reads it use the same spelling.
 */
package com.selmenex.aibaby.DAO;

public class SharePrefConstant {
    public static final String ChatUserPic = "ChatUserPic";
    public static final String ChatUserId = "ChatUserId";
    public static final String ChatUserNick = "ChatUserNick";
    public static final String UserId = "UserId";
    public static final String UserName = "UserName";
    public static final String UserPic = "UserPic";
    public static final String UserEmail = "UserEmail";
    public static final String UserChatId = "UserChatId";
    public static final String UserChatPwd = "UserChatPwd";
}
