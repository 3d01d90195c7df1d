package com.tencent.mm.sdk.openapi;

/** Stand-in for the old WeChat SDK's IWXAPI (com.tencent.mm.sdk.openapi), not served by Maven Central. */
public interface IWXAPI {
    /** Registers the app id with WeChat; false when WeChat is not there to register with. */
    boolean registerApp(String appId);
}
