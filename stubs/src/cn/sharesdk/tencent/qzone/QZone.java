package cn.sharesdk.tencent.qzone;

/** Stand-in for ShareSDK's QZone platform (QQ空间): only its NAME, the key for ShareSDK.getPlatform. */
public class QZone {
    public static final String NAME = "QZone";
}
