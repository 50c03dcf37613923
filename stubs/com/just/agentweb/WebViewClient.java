// Stand-in for the AgentWeb library (com.just.agentweb, not served by any registry), written from
// the project's calls; the page is shown by android.webkit.WebView.
package com.just.agentweb;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * The WebViewClient AgentWeb takes: it shows the main-frame error view when the page fails, hides
 * it when the next page starts, and handles links to other apps as the OpenOtherPageWays says.
 */
public class WebViewClient extends android.webkit.WebViewClient {
    AgentWeb agentWeb;
    DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.DISALLOW;

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (agentWeb != null) agentWeb.showErrorView(false);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (agentWeb != null && request.isForMainFrame()) agentWeb.showErrorView(true);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleOtherApp(view, request.getUrl());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleOtherApp(view, Uri.parse(url));
    }

    private boolean handleOtherApp(WebView view, Uri uri) {
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        switch (scheme) {
            case "http":
            case "https":
            case "file":
            case "about":
            case "data":
            case "javascript":
                return false;
            default:
                // Only DERECT opens the link in another app; every other way drops the link
                // without asking, while AgentWeb's ask way first shows the user a prompt.
                if (openOtherPageWays == DefaultWebClient.OpenOtherPageWays.DERECT) {
                    try {
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (RuntimeException ignored) {
                        // no app handles the link
                    }
                }
                return true;
        }
    }
}
