package cn.sharesdk.sina.weibo;

/** Stand-in for ShareSDK's SinaWeibo platform (新浪微博): only its NAME, the key for ShareSDK.getPlatform. */
public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
