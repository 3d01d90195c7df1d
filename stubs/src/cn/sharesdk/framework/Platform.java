package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's Platform (a sharing / third-party sign-in target). There is no sign-in
 * service behind it: no account is ever authorized, and showUser answers through onError.
 */
public class Platform {
    /** ShareSDK's action code for "get user info" (showUser). */
    private static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** No sign-in ever succeeds here, so there is never a valid authorization. */
    public boolean isAuthValid() {
        return false;
    }

    /** No account is ever stored, so there is nothing to remove. */
    public void removeAccount(boolean removeCookie) {
    }

    /** Sign-in is not available: the listener's onError is called, never with an identity. */
    public void showUser(String account) {
        if (listener != null) {
            listener.onError(this, ACTION_USER_INFOR, new Throwable(name + " sign-in is not available"));
        }
    }

    /** The stored account data; empty, since no account is ever authorized. */
    public PlatformDb getDb() {
        return db;
    }
}
