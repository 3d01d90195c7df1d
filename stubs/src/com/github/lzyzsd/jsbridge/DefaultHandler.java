// Stand-in for JsBridge com.github.lzyzsd.jsbridge.DefaultHandler (not on Maven Central): takes the
// messages no registered handler takes and answers them empty, so the page's callback still runs.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
