// Stand-in for JsBridge com.github.lzyzsd.jsbridge.BridgeHandler (not on Maven Central):
// receives the page's messages sent to the name it is registered under.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
