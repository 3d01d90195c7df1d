package cn.sharesdk.tencent.qq;

/** Stand-in for ShareSDK's QQ platform (QQ): only its NAME, the key for ShareSDK.getPlatform. */
public class QQ {
    public static final String NAME = "QQ";
}
