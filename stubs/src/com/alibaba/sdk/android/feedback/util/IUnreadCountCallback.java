package com.alibaba.sdk.android.feedback.util;

/** Stand-in for the feedback SDK's IUnreadCountCallback: the answer to getFeedbackUnreadCount. */
public interface IUnreadCountCallback {
    void onSuccess(int unreadCount);

    void onError(int code, String message);
}
