package com.solrenor.lib.activity;

import android.content.Context;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.just.agentweb.AgentWeb;
import com.solrenor.im.IMApp;

/**
 * The "android" object that the H5 pages call. JavaScript calls arrive on a background thread;
 * each one is passed on to the callback on the page's (main) thread. "Back" first goes back in
 * the page's own history. The web view follows any http(s) link, so only the app's own pages
 * reach the callback.
 */
public class WebAndroidInterface {

    private final AgentWeb agentWeb;
    private final WebJsInterfaceCallback callback;
    private WebView plainWebView;

    public WebAndroidInterface(AgentWeb agentWeb, Context context, WebJsInterfaceCallback callback) {
        this.agentWeb = agentWeb;
        this.callback = callback;
    }

    /**
     * For a page shown in a plain WebView (WebActivity).
     */
    public WebAndroidInterface(WebView webView, WebJsInterfaceCallback callback) {
        this(null, null, callback);
        this.plainWebView = webView;
    }

    private WebView webView() {
        return agentWeb != null ? agentWeb.getWebCreator().getWebView() : plainWebView;
    }

    private void post(Runnable action) {
        WebView webView = webView();
        if (webView != null) {
            webView.post(() -> {
                if (isAppPage(webView.getUrl())) {
                    action.run();
                }
            });
        }
    }

    /** Whether the url has the origin (scheme, host and port) of the H5 pages or of the IM web server. */
    private static boolean isAppPage(String url) {
        return sameOrigin(url, IMApp.INSTANCE.getWebH5Url()) || sameOrigin(url, IMApp.INSTANCE.getHOST());
    }

    private static boolean sameOrigin(String url, String base) {
        if (url == null || base == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri own = Uri.parse(base);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(own.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(own.getHost())
                && page.getPort() == own.getPort();
    }

    @JavascriptInterface
    public void toBack() {
        post(() -> {
            WebView webView = webView();
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                callback.toBack();
            }
        });
    }

    @JavascriptInterface
    public void toBrowser(String url) {
        post(() -> callback.toBrowser(url));
    }

    @JavascriptInterface
    public void toChat(String json) {
        post(() -> callback.toChat(json));
    }

    @JavascriptInterface
    public void toEditInfo() {
        post(callback::toEditInfo);
    }

    @JavascriptInterface
    public void toHome() {
        post(callback::toHome);
    }

    @JavascriptInterface
    public void toLogin() {
        post(callback::toLogin);
    }

    @JavascriptInterface
    public void toMessage() {
        post(callback::toMessage);
    }

    @JavascriptInterface
    public void toRemotePlay(String text) {
        post(() -> callback.toRemotePlay(text));
    }

    @JavascriptInterface
    public void toShare(String text) {
        post(() -> callback.toShare(text));
    }

    @JavascriptInterface
    public void toWeb(String url, String text) {
        post(() -> callback.toWeb(url, text));
    }
}
