package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Mob ShareSDK (cn.sharesdk.framework.ShareSDK), which Maven Central does not serve.
 * No sharing or sign-in service is behind it: it hands out one {@link Platform} per platform name.
 */
public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<String, Platform>();

    /** Nothing to set up: there is no ShareSDK service behind this stand-in. */
    public static void initSDK(Context context) {
    }

    /** The platform named by a platform class's NAME (e.g. Wechat.NAME). */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }

    /** No web authorization page is ever opened, so there are no cookies to drop. */
    public static void removeCookieOnAuthorize(boolean remove) {
    }
}
