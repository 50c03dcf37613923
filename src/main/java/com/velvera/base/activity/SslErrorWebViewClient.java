/*
 * An AgentWeb WebViewClient that answers every certificate error by cancelling the load, so the
 * page is never shown and no prompt appears.
 */
package com.velvera.base.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.just.agentweb.WebViewClient;

/**
 * 证书校验出错时取消加载页面的WebViewClient（AgentWeb的WebViewClient）
 */
public class SslErrorWebViewClient extends WebViewClient {

    public SslErrorWebViewClient() {
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
