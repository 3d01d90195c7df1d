// Stand-in for JsBridge com.github.lzyzsd.jsbridge.BridgeWebView (not on Maven Central).
// When a page has loaded, its default WebViewClient defines window.WebViewJavascriptBridge
// (callHandler(name, data, callback), send(data, callback), init(handler)) and fires the
// "WebViewJavascriptBridgeReady" event. Calls reach the Java object "_jsbridge"; receive() hands the
// message to the handler registered under its name (else the default handler) on the main thread,
// and the handler's answer goes back to the page's callback through evaluateJavascript.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;var cbs={},n=0;"
            + "window.WebViewJavascriptBridge={init:function(h){},"
            + "callHandler:function(name,data,cb){var id='';if(cb){id='cb_'+(++n);cbs[id]=cb;}"
            + "_jsbridge.receive(name||'',data==null?null:(typeof data=='string'?data:JSON.stringify(data)),id);},"
            + "send:function(data,cb){this.callHandler('',data,cb);},"
            + "_respond:function(id,data){var cb=cbs[id];delete cbs[id];if(cb)cb(data);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "_jsbridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.evaluateJavascript(BRIDGE_JS, null);
            }
        });
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /** Called by the page's script (on a binder thread); callbackId is empty when the page wants no answer. */
    @JavascriptInterface
    public void receive(final String handlerName, final String data, final String callbackId) {
        new Handler(Looper.getMainLooper()).post(() -> handleMessage(handlerName, data, callbackId));
    }

    /** Hands a page's message to the handler registered under handlerName, else the default handler. */
    public void handleMessage(String handlerName, String data, final String callbackId) {
        BridgeHandler handler = handlers.get(handlerName);
        if (handler == null) handler = defaultHandler;
        if (handler == null) return;
        handler.handler(data, answer -> {
            if (callbackId != null && !callbackId.isEmpty()) {
                evaluateJavascript("WebViewJavascriptBridge._respond(" + JSONObject.quote(callbackId) + ","
                        + JSONObject.quote(answer) + ");", null);
            }
        });
    }
}
