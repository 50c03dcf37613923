// Stand-in for the AgentWeb library (com.just.agentweb, not served by any registry), written from
// the project's calls; the page is shown by android.webkit.WebView.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

/** Settings a web app needs: JavaScript, DOM storage, wide viewport, no zoom controls. */
public abstract class AbsAgentWebSettings implements IAgentWebSettings {
    private WebSettings webSettings;

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        return this;
    }

    @Override
    public WebSettings getWebSettings() {
        return webSettings;
    }
}
