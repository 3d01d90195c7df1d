package cn.sharesdk.wechat.moments;

/** Stand-in for ShareSDK's WechatMoments platform (微信朋友圈): only its NAME, the key for ShareSDK.getPlatform. */
public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
