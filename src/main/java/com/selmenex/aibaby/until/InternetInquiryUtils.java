/*
 * Reports whether the device currently has a connected network, using the system
 * ConnectivityManager.
 */
package com.selmenex.aibaby.until;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态查询
 */
public class InternetInquiryUtils {

    /**
     * 当前有可用（已连接）的网络时返回 true
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // If there is no connectivity service, the method answers false instead of failing.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network at all.
        return info != null && info.isConnected();
    }
}
