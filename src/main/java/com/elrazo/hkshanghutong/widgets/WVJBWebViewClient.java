package com.elrazo.hkshanghutong.widgets;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebViewClient carrying a JavaScript bridge between the app's H5 pages and native handlers.
 * <p>
 * Page side: after every page load the client defines {@code window.WebViewJavascriptBridge} with
 * {@code registerHandler(name, function(data, respond))} and {@code callHandler(name, data, callback)},
 * then fires the document event "WebViewJavascriptBridgeReady" and runs any functions the page
 * queued in {@code window.WVJBCallbacks}. Messages travel as JSON through the JavaScript interface
 * "WVJBInterface": {handlerName, data, callbackId} for calls, {responseId, responseData} for answers.
 * <p>
 * Native side: {@link #registerHandler} and {@link #callHandler}; handlers and callbacks run on the
 * main thread. Calls made while a page is loading are sent once the bridge is in the page.
 * Subclasses that override the page callbacks call super.
 */
public class WVJBWebViewClient extends WebViewClient {

    private static final String TAG = "WVJBWebViewClient";
    private static final String INTERFACE_NAME = "WVJBInterface";

    public interface WVJBResponseCallback {
        void callback(Object data);
    }

    public interface WVJBHandler {
        void request(Object data, WVJBResponseCallback callback);
    }

    protected WebView mWebView;
    private final Map<String, WVJBHandler> messageHandlers = new HashMap<>();
    private final Map<String, WVJBResponseCallback> responseCallbacks = new HashMap<>();
    /** Messages waiting for the bridge to be in the page; null while it is. */
    private List<JSONObject> startupMessageQueue = new ArrayList<>();
    private long uniqueId = 0;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WVJBWebViewClient(WebView webView) {
        mWebView = webView;
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(new BridgeInterface(), INTERFACE_NAME);
        }
    }

    /** The handler answers page calls of this name; a later one replaces it. */
    public void registerHandler(String handlerName, WVJBHandler handler) {
        if (handlerName == null) return;
        if (handler == null) messageHandlers.remove(handlerName);
        else messageHandlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName) {
        callHandler(handlerName, null, null);
    }

    public void callHandler(String handlerName, Object data) {
        callHandler(handlerName, data, null);
    }

    /** Calls the page's handler of this name; its answer, if any, goes to the callback. */
    public void callHandler(String handlerName, Object data, WVJBResponseCallback responseCallback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> callHandler(handlerName, data, responseCallback));
            return;
        }
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            if (data != null) message.put("data", JSONObject.wrap(data));
            if (responseCallback != null) {
                String callbackId = "objc_cb_" + (++uniqueId);
                responseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            Log.e(TAG, "callHandler " + handlerName + ": " + e);
            return;
        }
        queueMessage(message);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The new page has no bridge until it has finished loading.
        if (startupMessageQueue == null) startupMessageQueue = new ArrayList<>();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (view == null) return;
        view.evaluateJavascript(BRIDGE_JS, null);
        List<JSONObject> queued = startupMessageQueue;
        startupMessageQueue = null;
        if (queued != null) {
            for (JSONObject message : queued) dispatchMessage(message);
        }
    }

    private void queueMessage(JSONObject message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> queueMessage(message));
            return;
        }
        if (startupMessageQueue != null) startupMessageQueue.add(message);
        else dispatchMessage(message);
    }

    private void dispatchMessage(final JSONObject message) {
        if (mWebView == null) return;
        // JSON is a JavaScript literal except for these two line separators.
        final String json = message.toString().replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
        final String script = "WebViewJavascriptBridge._handleMessageFromNative(" + json + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) mWebView.evaluateJavascript(script, null);
        else mainHandler.post(() -> mWebView.evaluateJavascript(script, null));
    }

    /** A message from the page, on the main thread. */
    private void processMessage(String json) {
        final JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            Log.e(TAG, "bad message from page: " + json);
            return;
        }
        String responseId = message.optString("responseId", null);
        if (responseId != null) {
            WVJBResponseCallback callback = responseCallbacks.remove(responseId);
            if (callback != null) callback.callback(plain(message.opt("responseData")));
            return;
        }
        final String callbackId = message.optString("callbackId", null);
        WVJBResponseCallback respond = data -> {
            if (callbackId == null) return;
            JSONObject answer = new JSONObject();
            try {
                answer.put("responseId", callbackId);
                if (data != null) answer.put("responseData", JSONObject.wrap(data));
            } catch (JSONException e) {
                Log.e(TAG, "answer: " + e);
                return;
            }
            queueMessage(answer);
        };
        String handlerName = message.optString("handlerName", null);
        WVJBHandler handler = handlerName == null ? null : messageHandlers.get(handlerName);
        if (handler == null) {
            Log.w(TAG, "no native handler for " + handlerName);
            return;
        }
        handler.request(plain(message.opt("data")), respond);
    }

    /** JSON null becomes Java null; objects, arrays, strings and numbers stay as they are. */
    private static Object plain(Object value) {
        return value == JSONObject.NULL ? null : value;
    }

    private class BridgeInterface {
        @JavascriptInterface
        public void notice(final String json) {
            // Called on a WebView thread; handlers run on the main thread.
            mainHandler.post(() -> processMessage(json));
        }
    }

    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=1;"
            + "function send(m){window." + INTERFACE_NAME + ".notice(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "callHandler:function(name,data,cb){if(typeof data==='function'){cb=data;data=null;}"
            + "var m={handlerName:name,data:data};"
            + "if(cb){var id='cb_'+(uid++)+'_'+new Date().getTime();callbacks[id]=cb;m.callbackId=id;}send(m);},"
            + "_handleMessageFromNative:function(m){"
            + "if(m.responseId){var c=callbacks[m.responseId];if(c){delete callbacks[m.responseId];c(m.responseData);}return;}"
            + "var respond=function(d){if(m.callbackId){send({responseId:m.callbackId,responseData:d});}};"
            + "var h=handlers[m.handlerName];if(h){h(m.data,respond);}}"
            + "};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);"
            + "var q=window.WVJBCallbacks;delete window.WVJBCallbacks;"
            + "if(q){for(var i=0;i<q.length;i++){q[i](window.WebViewJavascriptBridge);}}"
            + "})();";
}
