package cn.sharesdk.wechat.favorite;

/** Stand-in for ShareSDK's WechatFavorite platform (微信收藏): only its NAME, the key for ShareSDK.getPlatform. */
public class WechatFavorite {
    public static final String NAME = "WechatFavorite";
}
