/*
 * Exposes the app's custom push-message permission name as a constant.
 */
package com.selmenex.aibaby;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.selmenex.aibaby.permission.JPUSH_MESSAGE";
    }
}
