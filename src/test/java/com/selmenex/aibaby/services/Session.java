package com.selmenex.aibaby.services;

import org.robolectric.RuntimeEnvironment;

/** A seed user logged in the way the login screen leaves it: the "userInfo" values it stores. */
final class Session {

    /** Seed users 1002..1005 (phone 1380000000N). */
    static void login(String userId) {
        String n = userId.substring(3);
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit()
                .putString("USER_ID", userId).putString("ZHUANGTAI", "试管婴儿").putString("USERNAME", "user" + n)
                .putString("USERIMAGE", "https://api.app.example/images/u" + userId + ".png")
                .putString("USER_PHONE", "138000000" + n).putString("AUTO_ISCHECK", "1").commit();
    }

    private Session() {
    }
}
