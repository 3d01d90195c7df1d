package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.util.Log;

import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;

/**
 * Stand-in for Alibaba's feedback SDK (FeedbackAPI), which Maven Central does not serve. No
 * feedback service is behind it: there is no feedback screen to open, and the unread count
 * answers through onError.
 */
public class FeedbackAPI {
    private static final int ERROR_NO_SERVICE = -1;

    public static void init(Application application, String appKey, String appSecret) {
    }

    /** There is no feedback screen; the request is only logged. */
    public static void openFeedbackActivity() {
        Log.i("FeedbackAPI", "feedback service not available");
    }

    public static void getFeedbackUnreadCount(IUnreadCountCallback callback) {
        callback.onError(ERROR_NO_SERVICE, "feedback service not available");
    }
}
