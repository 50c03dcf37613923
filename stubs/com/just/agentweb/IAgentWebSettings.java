// Stand-in for the AgentWeb library (com.just.agentweb, not served by any registry), written from
// the project's calls; the page is shown by android.webkit.WebView.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface IAgentWebSettings {
    /** Applies the settings to webView. */
    IAgentWebSettings toSetting(WebView webView);

    WebSettings getWebSettings();
}
