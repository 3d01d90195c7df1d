package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's PlatformDb (the signed-in account of a Platform). No sign-in happens in
 * this stand-in, so no account is stored and every value is null.
 */
public class PlatformDb {
    private String userId;
    private String userIcon;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return userName;
    }
}
