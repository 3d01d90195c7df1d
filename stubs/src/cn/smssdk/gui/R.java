package cn.smssdk.gui;

/**
 * Stand-in for the resource class of Mob's SMSSDK GUI library. That library's resources are not
 * part of this build, so the id names no resource (0 is never a valid resource id).
 */
public final class R {
    public static final class raw {
        public static final int smssdk_pydb = 0;
    }
}
