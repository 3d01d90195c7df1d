// Stand-in for JsBridge com.github.lzyzsd.jsbridge.CallBackFunction (not on Maven Central):
// answers a page's message.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
